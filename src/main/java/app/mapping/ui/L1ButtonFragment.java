/*
 * Builds the mapping page for the L1 button: it inflates the shared control layout, sets the L1
 * icon and title, and wires a primary button, a secondary button and a checkbox to the host. Every
 * event goes through control, the MappingControlInterface that MappingFragment.onAttach casts from
 * the host context; if that cast failed, control is null and events are dropped. The checkbox
 * state is sent with the L1_BUTTON input both when it changes and each time the fragment resumes,
 * so the host hears the current value again whenever the page comes back.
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

public class L1ButtonFragment extends MappingFragment {
    private CheckBox toggleBox;

    @Override
    public @Nullable
    View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Without a parent container the fragment returns no view, and none of the listeners below
        // are set.
        if (container == null)
            return null;
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; container only supplies the layout parameters.
        View view = inflater.inflate(R.layout.mapping_control, container, false);
        ImageView image = view.findViewById(R.id.IconImage);
        TextView title = view.findViewById(R.id.ControlTitleText);
        Button primary = view.findViewById(R.id.MappingButton);
        primary.setOnClickListener(this::onPrimaryClick);
        Button secondary = view.findViewById(R.id.ClearButton);
        secondary.setOnClickListener(this::onSecondaryClick);
        toggleBox = view.findViewById(R.id.InvertCheckbox);
        // This listener also fires for changes made from code, not only for taps.
        toggleBox.setOnCheckedChangeListener(this::onToggleChanged);
        // Hide the mouse pointer over the controls
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A failure here is only logged, so the icon and title below are still set.
            try {
                primary.setPointerIcon(PointerIcon.getSystemIcon(inflater.getContext(), PointerIcon.TYPE_NULL));
                toggleBox.setPointerIcon(PointerIcon.getSystemIcon(inflater.getContext(), PointerIcon.TYPE_NULL));
            } catch (Exception e) {
                Log.error(e, "Could not hide mouse pointer in fragment from mapping activity");
            }
        }
        // Only the icon and title views are null-checked; the buttons and checkbox above must
        // exist in the layout.
        if (image != null) {
            image.setBackgroundResource(R.drawable.control_l1);
        }
        if (title != null) {
            // "L1" fills the format argument of the mapping_controller_input resource.
            String text = view.getResources().getString(R.string.mapping_controller_input, "L1");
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
            // Reads the checkbox itself; it already holds the new state while this listener runs.
            control.onInputToggled(GamepadMappingInput.L1_BUTTON, toggleBox.isChecked());
        }
    }

    // Reports the current checkbox state again
    @Override
    public void onResume() {
        // Runs MappingFragment.onResume first, whose applyInvertState hook is empty and not
        // overridden here, before this page sends its own state.
        super.onResume();
        if (control != null) {
            control.onInputToggled(GamepadMappingInput.L1_BUTTON, toggleBox.isChecked());
        }
    }
}
