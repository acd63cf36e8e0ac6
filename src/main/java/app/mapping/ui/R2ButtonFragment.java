/*
 * Builds the mapping row for the R2 input from the shared mapping_control layout, forwarding user
 * actions to the inherited control host. The mapping button leads to onPrimaryAction and the clear
 * button to onSecondaryAction. The invert checkbox reports R2_BUTTON and its checked state through
 * onInputToggled, on each toggle and on each applyInvertState call. Nothing is forwarded while
 * control is null.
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

import com.bellarex.pspad.R;
import com.bellarex.remoteplay.gamepad.mapping.GamepadMappingInput;

import logging.Log;

public class R2ButtonFragment extends MappingFragment {
    /**
     * Assigned in createView only; the invert handlers read it and so depend on that call having
     * happened.
     */
    private CheckBox checkBox;

    private void onMappingClicked(View v) {
        if (control != null) {
            control.onPrimaryAction();
        }
    }

    private void onClearClicked(View v) {
        if (control != null) {
            control.onSecondaryAction();
        }
    }

    private void onInvertToggled(CompoundButton buttonView, boolean isChecked) {
        if (control != null) {
            // The box's own state is read, which is the same as isChecked inside this listener.
            control.onInputToggled(GamepadMappingInput.R2_BUTTON, checkBox.isChecked());
        }
    }

    @Override
    public void applyInvertState() {
        // After the superclass step, the checkbox state is pushed again so the host and the box
        // agree.
        super.applyInvertState();
        if (control != null) {
            control.onInputToggled(GamepadMappingInput.R2_BUTTON, checkBox.isChecked());
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null container stops creation and returns null.
        if (container == null) {
            return null;
        }
        // Inflated unattached, with container used for layout parameters; the caller attaches the
        // view.
        View fragment = inflater.inflate(R.layout.mapping_control, container, false);
        ImageView icon = fragment.findViewById(R.id.IconImage);
        TextView controlTitle = fragment.findViewById(R.id.ControlTitleText);
        Button mappingButton = fragment.findViewById(R.id.MappingButton);
        mappingButton.setOnClickListener(this::onMappingClicked);
        Button clearButton = fragment.findViewById(R.id.ClearButton);
        clearButton.setOnClickListener(this::onClearClicked);
        checkBox = fragment.findViewById(R.id.InvertCheckbox);
        checkBox.setOnCheckedChangeListener(this::onInvertToggled);
        if (icon != null) {
            icon.setBackgroundResource(R.drawable.control_r2);
        }
        if (controlTitle != null) {
            // The title is the format string filled with "R2".
            controlTitle.setText(fragment.getResources().getString(R.string.mapping_controller_input, "R2"));
        }
        // Limited to API 29 and above; exceptions are logged and do not stop creation.
        if (Build.VERSION.SDK_INT >=29) {
            try {
                // TYPE_NULL hides the mouse pointer over the mapping button and the checkbox.
                mappingButton.setPointerIcon(PointerIcon.getSystemIcon(inflater.getContext(), PointerIcon.TYPE_NULL));
                checkBox.setPointerIcon(PointerIcon.getSystemIcon(inflater.getContext(), PointerIcon.TYPE_NULL));
            }
            catch (Exception ex) {
                Log.error(ex, "Could not hide mouse pointer in fragment from mapping activity");
            }
        }
        return fragment;
    }
}
