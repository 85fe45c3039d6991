/*
 * A ListView adapter that lists device names and highlights one chosen row. Rows are inflated once
 * and then reused through a view holder kept in the row's tag. Tapping a row calls selectPosition,
 * which clears flags in selectionMap, records the new index and name, redraws the list and then
 * notifies the OnSelectedListener. A row is drawn highlighted only when both the stored index and
 * the stored name match it. The setters store the caller's collections by reference rather than
 * copying them.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SkinLayoutHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class DeviceNameAdapter extends BaseAdapter {
    Context context;
    OnSelectedListener listener;
    Vector<String> names = new Vector<>();
    List<String> selected = new ArrayList();
    Map<String, Boolean> selectionMap = new HashMap();
    /**
     * Starts at 0 with an empty selectedName, so no row is highlighted until a name is recorded.
     */
    private int selectedIndex = 0;
    private String selectedName = "";

    class DeviceNameViewHolder {
        TextView nameView;

        DeviceNameViewHolder() {
        }
    }

    public DeviceNameAdapter(Context context2) {
        this.context = context2;
    }

    public void setNames(Vector<String> names2) {
        this.names = names2;
    }

    public void setSelectionMap(Map<String, Boolean> selectionMap2) {
        this.selectionMap = selectionMap2;
    }

    /**
     * True only for a non-empty selectedName equal to the given name; an empty selectedName never
     * matches, not even a row whose name is empty.
     */
    private boolean isSelected(String name) {
        if (StringUtils2.isEmpty(this.selectedName)) {
            return false;
        }
        if (this.selectedName.equals(name)) {
            return true;
        }
        return false;
    }

    public void setSelectedName(String selectedName2) {
        this.selectedName = selectedName2;
    }

    public void setSelected(List<String> selected2) {
        this.selected = selected2;
    }

    public void setOnSelectedListener(OnSelectedListener listener2) {
        this.listener = listener2;
    }

    public void selectPosition(int position) {
        this.selectedIndex = position;
        // The loop is bounded by the map size and guarded by the names size, so with 3 map entries
        // and 5 names only the first three names are set to false.
        for (int i = 0; i < this.selectionMap.size(); i++) {
            if (i < this.names.size()) {
                this.selectionMap.put(this.names.get(i), Boolean.valueOf(false));
            }
        }
        // An out-of-range position still updates selectedIndex and clears flags, but it returns
        // before the redraw and the listener call.
        if (position >= this.names.size()) {
            return;
        }
        String name = this.names.get(position);
        this.selectedName = name;
        this.selectionMap.put(name, Boolean.valueOf(true));
        notifyDataSetChanged();
        if (this.listener != null) {
            this.listener.onSelected(position, name);
        }
    }

    public int getCount() {
        return this.names.size();
    }

    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        DeviceNameViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_fabriq_devname, null);
            holder = new DeviceNameViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.vname);
            convertView.setTag(holder);
            SkinLayoutHelper.apply((ViewGroup) convertView);
        } else {
            holder = (DeviceNameViewHolder) convertView.getTag();
        }
        String name = this.names.get(position);
        TextView textView = holder.nameView;
        textView.setText(name == null ? "" : name);
        holder.nameView.setTextColor(this.context.getResources().getColor(R.color.white));
        // Both the index and the name must match, so a duplicate name at another row stays
        // unhighlighted.
        if (this.selectedIndex == position && isSelected(name)) {
            holder.nameView.setTextColor(WAApplication.applicationInstance.getResources().getColor(R.color.white));
            convertView.setBackgroundColor(ThemeColors.primaryColor);
        } else {
            holder.nameView.setTextColor(WAApplication.applicationInstance.getResources().getColor(R.color.black));
            convertView.setBackgroundColor(WAApplication.applicationInstance.getResources().getColor(R.color.transparent));
        }
        // The listener is rebound on every call so that a recycled view reports the position it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                DeviceNameAdapter.this.selectPosition(position);
            }
        });
        return convertView;
    }

    public interface OnSelectedListener {
        void onSelected(int position, String name);
    }
}
