/*
 * Fills a list with one row per gamepad component, each showing the component's icon and how many
 * are still available as a count such as "3 x". getView inflates the row layout only when no
 * recycled row is passed in. It caches the icon and count views in a ViewHolder stored as the
 * row's tag, so later calls for a recycled row skip the findViewById lookups.
 */
package com.bellarex.customgamepad.customization;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import res.Ids;
import res.Layouts;

import com.bellarex.customgamepad.model.GamepadComponentModel;

import java.text.MessageFormat;
import java.util.List;

public class ComponentListAdapter extends ArrayAdapter<GamepadComponentModel> {
    private final Context context;
    /**
     * The list handed to the constructor, kept by reference; getView indexes into it by position
     * and getItems returns this same instance.
     */
    private final List<GamepadComponentModel> items;

    public ComponentListAdapter(Context context, int resource, List<GamepadComponentModel> items) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
    }

    public List<GamepadComponentModel> getItems() {
        return this.items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ComponentListAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(Layouts.componentListItem, parent, false);
            viewHolder = new ComponentListAdapter.ViewHolder();
            viewHolder.icon = convertView.findViewById(Ids.componentIcon);
            viewHolder.countText = convertView.findViewById(Ids.componentCount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ComponentListAdapter.ViewHolder) convertView.getTag();
        }

        GamepadComponentModel item = items.get(position);
        // The count is passed as a string, so MessageFormat applies no number formatting; 1500
        // shows as "1500 x" rather than a grouped "1,500 x".
        viewHolder.countText.setText(MessageFormat.format("{0} x", Integer.toString(item.getComponentAvailability())));

        try {
            Drawable d = ResourcesCompat.getDrawable(context.getResources(), item.getResourceId(), null);
            // A null drawable leaves whatever icon the row's ImageView already holds.
            if (d != null) {
                viewHolder.icon.setImageDrawable(d);
            }
        } catch (Exception e) {
            // a missing or invalid drawable leaves the icon unchanged
            return convertView;
        }

        return convertView;
    }

    private static class ViewHolder {
        ImageView icon;
        TextView countText;
    }
}
