/*
 * Builds the mapping page for the up direction of the input labelled SECOND: it inflates the
 * directional control layout, sets its icon and a two-argument title, and passes primary and
 * secondary button clicks to the host through control. control comes from the host context in
 * MappingFragment.onAttach and is null if that cast failed, in which case the clicks are ignored.
 * No checkbox is wired and onResume is not overridden, so resuming runs only MappingFragment's
 * empty applyInvertState.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellarex.pspad.R;

import logging.Log;

public class SecondUpFragment extends MappingFragment {
    @Override
    public @Nullable
    View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // With no container the fragment returns no view and sets no listeners.
        if (container == null)
            return null;
        // attachToRoot is false since the fragment manager attaches the view to container.
        View view = inflater.inflate(R.layout.mapping_dpad_control, container, false);
        ImageView image = view.findViewById(R.id.IconImage);
        TextView title = view.findViewById(R.id.ControlTitleText);
        Button primary = view.findViewById(R.id.MappingButton);
        primary.setOnClickListener(this::onPrimaryClick);
        Button secondary = view.findViewById(R.id.ClearButton);
        secondary.setOnClickListener(this::onSecondaryClick);
        // Hide the mouse pointer over the controls
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Only the primary button's pointer is hidden; a failure is logged and setup
            // continues.
            try {
                primary.setPointerIcon(PointerIcon.getSystemIcon(inflater.getContext(), PointerIcon.TYPE_NULL));
            } catch (Exception e) {
                Log.error(e, "Could not hide mouse pointer in fragment from mapping activity");
            }
        }
        // The icon and title views are optional in the layout and checked for null.
        if (image != null) {
            image.setBackgroundResource(R.drawable.control_second_up);
        }
        if (title != null) {
            // "SECOND" and "up" fill the two format arguments of mapping_analog_stick_input, in
            // that order.
            String text = view.getResources().getString(R.string.mapping_analog_stick_input, "SECOND", "up");
            title.setText(text);
        }
        return view;
    }

    private void onPrimaryClick(View view) {
        // The click is passed straight to the host, which decides what the primary action does.
        if (control != null) {
            control.onPrimaryAction();
        }
    }

    private void onSecondaryClick(View view) {
        if (control != null) {
            control.onSecondaryAction();
        }
    }
}
