/*
 * Lists language names and marks the one equal to selectedValue with white text and a check icon;
 * the others get gray text with the icon hidden. setItems and setSelectedValue only store their
 * values. The caller refreshes the list afterwards, and getView reads both values on each bind.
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

import java.util.ArrayList;

public class LanguageAdapter extends BaseAdapter {
    private ArrayList<String> items;
    private LayoutInflater inflater;
    private String selectedValue;
    private Context context;

    public LanguageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public ArrayList<String> getItems() {
        return items;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through getItem or getItemId; callers read names through getItems
        // and the chosen one through getSelectedValue.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LanguageViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_languase_item, null);
            holder = new LanguageViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.iconView = (ImageView) convertView.findViewById(R.id.vimg);
            convertView.setTag(holder);
        } else {
            holder = (LanguageViewHolder) convertView.getTag();
        }

        String item = items.get(position);
        holder.nameView.setText(item);
        // The comparison is exact and case-sensitive, and a null selection marks no row. Both
        // branches set the text colour and the icon visibility because recycled rows carry the
        // previous row's look.
        if (selectedValue != null && selectedValue.equals(item)) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
            holder.iconView.setImageResource(R.drawable.devicemanage_devicerename_003);
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setVisibility(View.GONE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.gray));
        }

        return convertView;
    }

    private class LanguageViewHolder {
        TextView nameView;
        ImageView iconView;
    }
}
