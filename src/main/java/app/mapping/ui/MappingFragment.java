package app.mapping.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;

import logging.Log;

public abstract class MappingFragment extends Fragment {
    protected MappingControlInterface control;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement the interface, control stays null and every click and
            // toggle is silently dropped.
            control = (MappingControlInterface) context;
        } catch (ClassCastException e) {
            Log.error(e, "Context doesn't implement MappingControlInterface");
        }
    }
}
