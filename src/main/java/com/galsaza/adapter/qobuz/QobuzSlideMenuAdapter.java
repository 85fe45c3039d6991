/*
 * Feeds a side-menu list where each entry shows a name and an icon. The entry whose name equals
 * the selected name gets a visible check view and its selected icon. The selection is kept as a
 * name through setSelectedName, so the caller changes it and then has the list redraw. Taps are
 * reported as positions to the registered listener.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.model.qobuz.QobuzSlideMenuItem;

import java.util.List;

public class QobuzSlideMenuAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * Created once in the constructor and reused for every new row.
     */
    private LayoutInflater inflater = null;
    /**
     * Null until a non-empty list is set. getCount returns 0 meanwhile.
     */
    private List<QobuzSlideMenuItem> items = null;

    /**
     * Compared with equals against each item's name. Null means no entry is selected.
     */
    String selectedName = null;

    public QobuzSlideMenuAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * A null or empty list is ignored and the previous items stay, so the menu cannot be emptied
     * through this method.
     */
    public void setItems(List<QobuzSlideMenuItem> list) {
        if (list == null || list.size() <= 0)
            return;
        items = list;
    }

    public void setSelectedName(String name) {
        selectedName = name;
    }

    OnItemClickListener2 clickListener = null;

    public void setClickListener(OnItemClickListener2 listener) {
        this.clickListener = listener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        SlideMenuHolder holder = null;
        // convertView is reassigned to the new row so the same variable is returned in both
        // branches.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_qobuz_slidemenu, null);
            holder = new SlideMenuHolder();
            holder.nameView = convertView.findViewById(R.id.id_txt);
            holder.selectedView = convertView.findViewById(R.id.iv_selected);
            holder.iconView = convertView.findViewById(R.id.vicon);
            holder.rowView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (SlideMenuHolder) convertView.getTag();
        }

        QobuzSlideMenuItem item = items.get(position);
        holder.nameView.setText(item.name);


        // Both branches set visibility and icon because a recycled row may come from the selected
        // entry. Two items with the same name would both show as selected.
        if (selectedName != null && selectedName.equals(item.name)) {
            holder.selectedView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(item.id_selected);
        } else {
            holder.selectedView.setVisibility(View.INVISIBLE);
            holder.iconView.setImageResource(item.id_default);
        }


        // Rebound on each call so a recycled row reports its current position. A tap does nothing
        // without a listener.
        holder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(position);
            }
        });
        return convertView;
    }

    private class SlideMenuHolder {
        public View rowView = null;
        public TextView nameView = null;
        public ImageView selectedView = null;
        public ImageView iconView = null;
    }

    public interface OnItemClickListener2 {
        void onItemClick(int pos);
    }
}
