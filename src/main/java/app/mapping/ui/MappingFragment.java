package app.mapping.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    /**
     * Builds the page's view, for pages that do not override onCreateView.
     */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        applyInvertState();
    }

    /**
     * Runs each time the page becomes the current one, so that a page can send its checkbox state
     * to the host again.
     */
    public void applyInvertState() {
    }
}
