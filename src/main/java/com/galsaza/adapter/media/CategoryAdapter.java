/*
 * Backs a list of Qingting category rows, inflating one layout per row and reusing it through a
 * ViewHolder kept in the view's tag. Callers set the item list and a mode before the list binds,
 * and getView reads both on each call. In mode 0 each item is a live item, and live ones render as
 * disabled group headers. Mode 1 renders every item as a plain title row.
 */
package com.galsaza.adapter.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.model.qingting.QingtingBaseItem;
import com.galsaza.model.qingting.QingtingLiveItem;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

/**
 * Qingting 分类Adapter
 */
public class CategoryAdapter extends BaseAdapter {
    /**
     * Replaced wholesale by setItems. getCount treats null as an empty list.
     */
    private List<QingtingBaseItem> items = new ArrayList<>();
    private Context context = null;
    private int mode = 0; //0: 带分组标题;1: 其他

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<QingtingBaseItem> items) {
        this.items = items;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the item; callers needing the item read it from
        // the list they passed to setItems.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qingting_main, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
            viewHolder.groupTitleView = (TextView) convertView.findViewById(R.id.vgrouptitle);
            viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.id_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final QingtingBaseItem item = items.get(position);
        // Resets the row to an ordinary enabled title row first, because a recycled view may still
        // carry a header's visibility and disabled state. Any mode other than 0 or 1 keeps just
        // these defaults and sets no text.
        viewHolder.groupTitleView.setVisibility(View.GONE);
        viewHolder.titleView.setVisibility(View.VISIBLE);
        convertView.setEnabled(true);
        if (mode == 0) {
            // Mode 0 requires every item to be a QingtingLiveItem; any other subtype throws
            // ClassCastException here.
            final QingtingLiveItem liveItem = (QingtingLiveItem) item;
            if (liveItem.isLive) {
                viewHolder.groupTitleView.setVisibility(View.VISIBLE);
                viewHolder.titleView.setVisibility(View.GONE);
                viewHolder.groupTitleView.setTextColor(ThemeColors.subtitleColor);
                // Headers are disabled and use the hint colour as background, which sets them
                // apart from the content-coloured rows under them.
                viewHolder.layout.setBackgroundColor(ThemeColors.hintColor);
                viewHolder.groupTitleView.setText(item.name);
                convertView.setEnabled(false);
            } else {
                viewHolder.groupTitleView.setVisibility(View.GONE);
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.titleView.setTextColor(ThemeColors.subtitleColor);
                viewHolder.layout.setBackgroundColor(ThemeColors.contentBackgroundColor);
                viewHolder.titleView.setText(item.name);
                convertView.setEnabled(true);
            }

        } else if (mode == 1) {
            viewHolder.groupTitleView.setVisibility(View.GONE);
            viewHolder.titleView.setTextColor(ThemeColors.subtitleColor);
            viewHolder.layout.setBackgroundColor(ThemeColors.contentBackgroundColor);
            viewHolder.titleView.setText(item.name);
        }

        return convertView;
    }

    public static class ViewHolder {
        public RelativeLayout layout = null;
        public TextView titleView = null;
        public TextView groupTitleView = null;
    }
}
