/*
 * Feeds a list view of scanned access points: each row shows an icon chosen from the item's Encry
 * value and RSSI, the SSID passed through SsidUtils.decode, and a highlight when the row's index
 * equals selectedPosition. Callers supply data with setItems and the highlighted row with
 * setSelectedPosition. Neither setter refreshes the view, so a notifyDataSetChanged call has to
 * follow. Row taps reach OnApClickListener as a position, which the caller maps back to an item
 * through getItems.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.utils.SsidUtils;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class ApScanAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 before setItems runs; setItems swaps in the caller's
     * list object itself, not a copy.
     */
    List<ApScanItem> items = new ArrayList<>();
    Context context;

    /**
     * -1 matches no row index, so no row is highlighted until a position is set.
     */
    private int selectedPosition = -1;
    String filter = null;
    OnApClickListener listener = null;

    public ApScanAdapter(Context context) {
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public List<ApScanItem> getItems() {
        return items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setItems(List<ApScanItem> items) {
        this.items = items;
    }

    public void setListener(OnApClickListener listener) {
        this.listener = listener;
    }


    public void setFilter(String filter) {
        this.filter = filter;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ApViewHolder holder;
        // Rows are recycled: a new view and holder are made only when the list has none to reuse,
        // and otherwise the holder stored in the tag spares repeated findViewById lookups.
        if (convertView == null) {
            holder = new ApViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fabriq_connect_ap, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.wifi_level);
            holder.nameView = (TextView) convertView.findViewById(R.id.wifi_name);
            convertView.setTag(holder);
        } else {
            holder = (ApViewHolder) convertView.getTag();
        }
        final ApScanItem item = items.get(position);
        // An Encry of exactly "NONE" selects the open icon set and any other value the lock set;
        // within a set, RSSI falls into four bands: below 25, 25 to 59, 60 to 89, and 90 or more.
        // Example: a secured item with RSSI 40 gets icon_wifi_lock_2.
        if (item.Encry.equals("NONE")) {
            if (item.RSSI < 25) {
                holder.iconView.setBackgroundResource(R.drawable.icon_wifi_open_1);
            } else if (item.RSSI < 60) {
                holder.iconView.setBackgroundResource(R.drawable.icon_wifi_open_2);
            } else if (item.RSSI < 90) {
                holder.iconView.setBackgroundResource(R.drawable.icon_wifi_open_3);
            } else {
                holder.iconView.setBackgroundResource(R.drawable.icon_wifi_open_4);
            }
        } else {
            if (item.RSSI < 25) {
                holder.iconView.setBackgroundResource(R.drawable.icon_wifi_lock_1);
            } else if (item.RSSI < 60) {
                holder.iconView.setBackgroundResource(R.drawable.icon_wifi_lock_2);
            } else if (item.RSSI < 90) {
                holder.iconView.setBackgroundResource(R.drawable.icon_wifi_lock_3);
            } else {
                holder.iconView.setBackgroundResource(R.drawable.icon_wifi_lock_4);
            }
        }
        holder.nameView.setText(SsidUtils.decode(item.SSID));
        holder.iconView.setVisibility(View.VISIBLE);
        // Both branches set the text color and the background because a recycled view may still
        // carry the other state from an earlier row.
        if (selectedPosition == position) {
            holder.nameView.setTextColor(WAApplication.applicationInstance.getResources().getColor(R.color.white));
            convertView.setBackgroundColor(ThemeColors.selectedColor);
        } else {
            holder.nameView.setTextColor(ThemeColors.listTextColor);
            convertView.setBackgroundColor(WAApplication.applicationInstance.getResources().getColor(R.color.transparent));
        }
        // A new listener is attached on every bind so the captured position is this row's current
        // one, not the one the recycled view was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onApClick(position);
                }
            }
        });
        return convertView;
    }


    /**
     * Cached child views for one row, kept in the row's tag.
     */
    public final class ApViewHolder {
        public TextView nameView;
        public ImageView iconView;
    }

    public interface OnApClickListener {
        void onApClick(int position);
    }
}
