/*
 * Builds the mapping row for the d-pad left direction from the mapping_dpad_control layout. Its
 * mapping and clear buttons forward to onPrimaryAction and onSecondaryAction on the inherited
 * control host, and both are ignored while control is null. The row has no invert checkbox and
 * does not override applyInvertState.
 */
package app.mapping.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.PointerIcon;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellarex.pspad.R;

import logging.Log;

public class DpadLeftFragment extends MappingFragment {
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

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container no view is built and null is returned.
        if (container == null) {
            return null;
        }
        // The view is not attached here; container supplies layout parameters and the caller adds
        // the result.
        View fragment = inflater.inflate(R.layout.mapping_dpad_control, container, false);
        ImageView icon = fragment.findViewById(R.id.IconImage);
        TextView controlTitle = fragment.findViewById(R.id.ControlTitleText);
        Button mappingButton = fragment.findViewById(R.id.MappingButton);
        mappingButton.setOnClickListener(this::onMappingClicked);
        Button clearButton = fragment.findViewById(R.id.ClearButton);
        clearButton.setOnClickListener(this::onClearClicked);
        if (icon != null) {
            icon.setBackgroundResource(R.drawable.control_dpad_left);
        }
        if (controlTitle != null) {
            // The title is the d-pad format string filled with "left".
            controlTitle.setText(fragment.getResources().getString(R.string.mapping_gamepad_dpad_button_input, "left"));
        }
        // Limited to API 29 and above; an exception is logged and the view is returned anyway.
        if (Build.VERSION.SDK_INT >=29) {
            try {
                // TYPE_NULL hides the mouse pointer over the mapping button; the clear button
                // keeps its default pointer.
                mappingButton.setPointerIcon(PointerIcon.getSystemIcon(inflater.getContext(), PointerIcon.TYPE_NULL));
            }
            catch (Exception ex) {
                Log.error(ex, "Could not hide mouse pointer in fragment from mapping activity");
            }
        }
        return fragment;
    }
}
