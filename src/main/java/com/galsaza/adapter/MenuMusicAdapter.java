/*
 * Shows music menu entries, each with a tinted icon, a title and a localized song count. The list
 * is given to the constructor and kept by reference; getItems returns that same list. getView
 * reuses rows through a holder stored in the view tag. On every bind it reads ItemInfo.count as
 * the icon's drawable resource id and ItemInfo.index as the number of songs.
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

public class MenuMusicAdapter extends BaseAdapter {
    Context context;
    List<ItemInfo> items;

    public MenuMusicAdapter(Context context, List<ItemInfo> items) {
        super();
        this.context = context;
        this.items = items;
    }

    public List<ItemInfo> getItems() {
        return items;
    }

    class MenuMusicViewHolder {
        public ImageView icon;
        public TextView titleView;
        public TextView songCountView;
    }

    @Override
    public int getCount() {
        // Needs the constructor's list to be non-null; nothing checks it.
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
        MenuMusicViewHolder holder = null;
        if (convertView == null) {
            holder = new MenuMusicViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_music, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
            holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
            holder.songCountView = (TextView) convertView.findViewById(R.id.vsongs);

            convertView.setTag(holder);
        } else {
            holder = (MenuMusicViewHolder) convertView.getTag();
        }
        holder.titleView.setTextColor(config.ThemeColors.subtitleColor);
        ItemInfo info = items.get(position);
        // count holds a drawable resource id here, not a tally. The icon is tinted with
        // surfaceColor, passed for both states, so it shows one colour whatever its state.
        Drawable icon = SkinUtils.mutateDrawable(context.getResources().getDrawable(info.count));
        int foregroundColor = config.ThemeColors.surfaceColor;
        Drawable finalIcon = SkinUtils.tintDrawable(icon, SkinUtils.createColorStateList(foregroundColor, foregroundColor));
        // If tinting yields null the image is left as it was, which on a recycled row is the
        // previous entry's icon.
        if (finalIcon != null) holder.icon.setImageDrawable(finalIcon);
        holder.titleView.setText(info.name);

        // index is the song count: 0 and 1 take the singular key, so 1 gives "1 " plus the
        // mymusic__Song text; 2 or more take the plural.
        if (info.index <= 1) {
            holder.songCountView.setText(info.index + " " +SkinUtils.localize("mymusic__Song"));
        } else {
            holder.songCountView.setText(info.index + " " +SkinUtils.localize("mymusic__Songs"));
        }
        return convertView;
    }
}
