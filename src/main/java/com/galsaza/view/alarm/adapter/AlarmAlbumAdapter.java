/*
 * Fills a list of album entries for the alarm screens, one row per AlbumInfo in the list handed to
 * setAlbums, using the same row layout as the repeat-rate list. getView recycles rows through a
 * ViewHolder stored as the row's tag. On each bind it resets the title text, its colour and the
 * choice icon, so a recycled row keeps nothing from the album it showed before.
 */
package com.galsaza.view.alarm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.view.dialog.PresetKeyDialog;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class AlarmAlbumAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before setAlbums; setAlbums keeps the caller's list
     * itself rather than a copy, and it must not be null because getCount calls size on it.
     */
    List<AlbumInfo> albums = new ArrayList();
    private Context context;

    public AlarmAlbumAdapter(Context context) {
        this.context = context;
    }

    public void setAlbums(List<AlbumInfo> albums) {
        this.albums = albums;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.albums.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the album; callers that need the AlbumInfo must
        // read albums directly.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_frag_alarm_rate, (ViewGroup) null);
            holder.text = (TextView) convertView.findViewById(R.id.item_rate_text);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_rate_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AlbumInfo albumInfo = albums.get(position);
        // An empty or null title shows the localized empty-preset text; any other title goes
        // through PresetKeyDialog.formatPresetName.
        if (TextUtils.isEmpty(albumInfo.title)) {
            holder.text.setText(SkinUtils.localize("preset_Content_is_empty"));
        } else {
            holder.text.setText(PresetKeyDialog.formatPresetName(albumInfo.title));
        }

        holder.text.setTextColor(ThemeColors.blackColor);
        // An iMoreStatus of 0 hides the icon; any other value shows the choice image.
        if (albumInfo.iMoreStatus == 0) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setImageResource(R.drawable.global_choice_an);
            holder.icon.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        public ImageView icon;
        public TextView text;
    }
}
