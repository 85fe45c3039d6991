/*
 * Renders music menu entries into the item_menu_music layout with a tinted icon, a black title and
 * a localized song count, from a list passed in at construction. Rows are recycled through a
 * holder in the view tag. Each bind treats ItemInfo.count as the icon's drawable resource id and
 * ItemInfo.index as the song count.
 */
package com.galsaza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.model.ItemInfo;

import java.util.List;

public class MusicMenuAdapter extends BaseAdapter {

    Context context;
    List<ItemInfo> items;

    public MusicMenuAdapter(Context context, List<ItemInfo> items) {
        super();
        this.context = context;
        this.items = items;
    }

    class MusicMenuViewHolder {
        public ImageView icon;
        public TextView titleView;
        public TextView songCountView;

    }

    @Override
    public int getCount() {
        // Relies on the constructor's list being non-null.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MusicMenuViewHolder holder = null;
        if (convertView == null) {
            holder = new MusicMenuViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_menu_music, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
            holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
            holder.songCountView = (TextView) convertView.findViewById(R.id.vsongs);

            convertView.setTag(holder);
        } else {
            holder = (MusicMenuViewHolder) convertView.getTag();
        }
        // blackColor is reapplied on each bind, so recycled rows follow the current theme value.
        holder.titleView.setTextColor(config.ThemeColors.blackColor);
        ItemInfo info = items.get(position);
        // The drawable comes from the resource id stored in count, and its tint uses surfaceColor
        // for both states of the colour list.
        Drawable icon = SkinUtils.mutateDrawable(context.getResources().getDrawable(info.count));
        int foregroundColor = config.ThemeColors.surfaceColor;
        Drawable finalIcon = SkinUtils.tintDrawable(icon, SkinUtils.createColorStateList(foregroundColor, foregroundColor));
        // A null result keeps whatever image the recycled row already showed.
        if (finalIcon != null) holder.icon.setImageDrawable(finalIcon);
        holder.titleView.setText(info.name);

        // Singular up to 1, plural from 2: for example, 0 shows "0 " plus mymusic__Song, and 3
        // shows "3 " plus mymusic__Songs.
        if (info.index <= 1) {
            holder.songCountView.setText(info.index + " " +SkinUtils.localize("mymusic__Song"));
        } else {
            holder.songCountView.setText(info.index + " " +SkinUtils.localize("mymusic__Songs"));
        }
        return convertView;
    }
}
