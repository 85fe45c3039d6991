/*
 * Lists station groups, each row showing the group's name above a two-column ExpendGridView of
 * that group's stations. setItems stores the list and refreshes. getView then builds a fresh
 * RadioDetailsAdapter3 for each row and passes it the like-button flag and any click and like
 * listeners held by BaseItemAdapter, so these must be set before rows are drawn. Theme colours are
 * applied again on every bind.
 */
package com.galsaza.adapter.iheartradio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.newiheartradio.model.StationGroup;
import com.galsaza.view.custom_view.ExpendGridView;

import config.ThemeColors;

import java.util.List;

public class PlaylistAdapter extends BaseItemAdapter {
    private Fragment fragment;

    public PlaylistAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Null until setItems is called; getCount reports 0 while it is null.
     */
    private List<StationGroup> items= null;
    public void setItems(List<StationGroup> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items==null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Expects setItems to have supplied a list; while it is null, getCount returns 0, so the
        // list does not ask for items.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PlaylistViewHolder holder;
        if (convertView == null)
        {
            holder = new PlaylistViewHolder();
            // The row is inflated without a parent, and the holder caches its views so that
            // recycled rows skip the findViewById lookups.
            convertView  = LayoutInflater.from(WAApplication.applicationInstance).inflate(R.layout.iheartradio_playlist_item, null);
            holder.titleView = (TextView)convertView.findViewById(R.id.label);
            holder.gridView = (ExpendGridView)convertView.findViewById(R.id.vgrid);
            holder.rootView = convertView;
            convertView.setTag(holder);
        }
        else {
            // A recycled row reuses the holder stored in its tag.
            holder = (PlaylistViewHolder)convertView.getTag();
        }
        
        StationGroup item = items.get(position);
        holder.titleView.setText(item.name);

        // two-column grid of the group's entries
        RadioDetailsAdapter3 stationAdapter = new RadioDetailsAdapter3(this.fragment);
        // A new station adapter is made on every bind, recycled rows included, so a grid never
        // keeps the entries of the group it showed before.
        stationAdapter.setHideLikeButton(this.hideLikeButton);
        stationAdapter.setItems(item.stations);
        holder.gridView.setAdapter(stationAdapter);
        holder.gridView.setNumColumns(2);
        // Left and right padding and the column gap all use the width_20 dimension, so the grid's
        // edges match the space between its two columns.
        holder.gridView.setPadding(WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_20),
                0,
                WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_20), 0);
        holder.gridView.setVerticalSpacing(0);
        holder.gridView.setHorizontalSpacing(WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_20));
        // Listeners are copied only when set; because the adapter is new, an unset listener leaves
        // the grid with none.
        if (this.itemClickListener!=null)
            stationAdapter.setItemClickListener(this.itemClickListener);
        if (this.likeListener!=null)
            stationAdapter.setLikeListener(this.likeListener);

        // change color
        holder.titleView.setTextColor(ThemeColors.listTextColor);
        holder.titleView.setBackgroundColor(ThemeColors.contentBackgroundColor);
        return convertView;
    }

    class PlaylistViewHolder {
        TextView titleView;
        ExpendGridView gridView;
        View rootView;
    }
}
