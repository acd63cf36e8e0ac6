/*
 * Builds the mapping page for the touchpad button: it inflates the shared control layout, sets the
 * touchpad icon and title, and wires a primary button, a secondary button and a checkbox to the
 * host. Every event goes through control, which MappingFragment.onAttach casts from the host
 * context; if the host does not implement MappingControlInterface, control is null and the events
 * are dropped. The checkbox is reported with the TOUCH_PAD_BUTTON input on each change and again
 * on each resume, so the host receives the current value whenever the page comes back into view.
 */
package app.mapping.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.PointerIcon;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellarex.pspad.R;
import com.bellarex.remoteplay.gamepad.mapping.GamepadMappingInput;

import logging.Log;

public class TouchpadButtonFragment extends MappingFragment {
    private CheckBox toggleBox;

    @Override
    public @Nullable
    View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // A missing container means no view and none of the listeners set below.
        if (container == null)
            return null;
        // The fragment manager places the view in container, so attachToRoot stays false and
        // container only gives layout parameters.
        View view = inflater.inflate(R.layout.mapping_control, container, false);
        ImageView image = view.findViewById(R.id.IconImage);
        TextView title = view.findViewById(R.id.ControlTitleText);
        Button primary = view.findViewById(R.id.MappingButton);
        primary.setOnClickListener(this::onPrimaryClick);
        Button secondary = view.findViewById(R.id.ClearButton);
        secondary.setOnClickListener(this::onSecondaryClick);
        toggleBox = view.findViewById(R.id.InvertCheckbox);
        // Fires on every checked change, including those made by setChecked from code.
        toggleBox.setOnCheckedChangeListener(this::onToggleChanged);
        // Hide the mouse pointer over the controls
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Pointer errors are logged instead of propagating, so the icon and title are still
            // set.
            try {
                primary.setPointerIcon(PointerIcon.getSystemIcon(inflater.getContext(), PointerIcon.TYPE_NULL));
                toggleBox.setPointerIcon(PointerIcon.getSystemIcon(inflater.getContext(), PointerIcon.TYPE_NULL));
            } catch (Exception e) {
                Log.error(e, "Could not hide mouse pointer in fragment from mapping activity");
            }
        }
        // The icon and title may be missing from the layout; the buttons and checkbox are used
        // unchecked.
        if (image != null) {
            image.setBackgroundResource(R.drawable.control_touchpad);
        }
        if (title != null) {
            // "Touchpad button" is inserted as the format argument of mapping_controller_input.
            String text = view.getResources().getString(R.string.mapping_controller_input, "Touchpad button");
            title.setText(text);
        }
        return view;
    }

    private void onPrimaryClick(View view) {
        if (control != null) {
            control.onPrimaryAction();
        }
    }

    private void onSecondaryClick(View view) {
        if (control != null) {
            control.onSecondaryAction();
        }
    }

    private void onToggleChanged(CompoundButton buttons, boolean isChecked) {
        if (control != null) {
            // Reads the checkbox directly; its state already equals the change being reported.
            control.onInputToggled(GamepadMappingInput.TOUCH_PAD_BUTTON, toggleBox.isChecked());
        }
    }

    // Reports the current checkbox state again
    @Override
    public void onResume() {
        // The base onResume runs first and calls applyInvertState, which is empty in
        // MappingFragment and not overridden here.
        super.onResume();
        if (control != null) {
            control.onInputToggled(GamepadMappingInput.TOUCH_PAD_BUTTON, toggleBox.isChecked());
        }
    }
}
