package adapter;

import android.content.Context;

import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The profile chooser's list: template entries and stored profile names, one text row each.
 */
public class ProfileNameAdapter extends ArrayAdapter<String> {

    public ProfileNameAdapter(Context context, int resource, ArrayList<String> names) {
        super(context, resource, names);
    }

    public String getEntry(int position) {
        return getItem(position);
    }
}
