/*
 * Shows a list of minute choices, each row a label with a chosen or not-chosen icon. setItems
 * supplies the labels and setSelectedPosition marks one row, and getView compares each row's index
 * with that mark as it binds.
 */
package com.galsaza.adapter.timer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;

import java.util.ArrayList;
import java.util.List;

public class TimerAdapter extends BaseAdapter {

    private List<String> items = new ArrayList<>();
    private Context context = null;
    /**
     * The value -1 matches no row index, so no row shows as chosen until a position is set.
     */
    private int selectedPosition = -1;

    public TimerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Neither setter notifies the view, so the caller must refresh for a change to show.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_timer_onoff, null);
            holder.textView = (TextView) convertView.findViewById(R.id.vtitle);
            holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String strName = items.get(position);
        // Appends the localized minute unit in lower case to the raw label; an item "30" with the
        // unit "Min" reads "30min".
        holder.textView.setText(strName+ SkinUtils.localize("devicelist_Min").toLowerCase());
        // Both branches set the icon, so a reused row never keeps the chosen state of a previous
        // row.
        if (selectedPosition == position) {
            holder.iconView.setBackgroundResource(R.drawable.global_choice);
        } else {
            holder.iconView.setBackgroundResource(R.drawable.global_nochoice);
        }

        return convertView;
    }


    static class ViewHolder {
        private TextView textView;
        private ImageView iconView;
    }
}
