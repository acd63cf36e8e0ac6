package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The rows of a plain text list, each shown in the given row layout (a TextView).
 */
public class ListItemAdapter extends ArrayAdapter<String> {
    public ListItemAdapter(Context context, int layoutRes, ArrayList<String> items) {
        super(context, layoutRes, items);
    }
}
