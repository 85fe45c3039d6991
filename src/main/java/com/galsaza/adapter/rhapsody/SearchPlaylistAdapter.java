/*
 * Binds search-result playlists into rows of artwork and the playlist name. setPlaylists replaces
 * the list and redraws, and getPlaylists returns the stored list itself. getView reuses rows
 * through a holder kept in the view tag and loads each cover through the parent adapter with the
 * stored fragment.
 */
package com.galsaza.adapter.rhapsody;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Playlists;

import java.util.List;

import config.ThemeColors;

public class SearchPlaylistAdapter extends RhapsodyBaseAdapter {

    private List<Playlists> playlists = null;
    private LayoutInflater inflater = LayoutInflater.from(WAApplication.applicationInstance);
    private Fragment fragment;

    public SearchPlaylistAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public List<Playlists> getPlaylists() {
        return playlists;
    }

    public void setPlaylists(List<Playlists> playlists) {
        this.playlists = playlists;
        notifyDataSetChanged();
    }

    private class SearchPlaylistViewHolder {
        public ImageView imageView;
        public TextView titleView;
    }

    @Override
    public int getCount() {
        // A null list means no rows.
        return this.playlists == null ? 0 : this.playlists.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View cellView, ViewGroup parent) {
        View v = cellView;
        SearchPlaylistViewHolder holder;
        if (cellView == null) {
            v = inflater.inflate(R.layout.rhapsody_search_item3, null);

            holder = new SearchPlaylistViewHolder();

            holder.imageView = (ImageView) v.findViewById(R.id.vimg);
            holder.titleView = (TextView) v.findViewById(R.id.vtxt1);

            v.setTag(holder);
        } else {
            holder = (SearchPlaylistViewHolder) v.getTag();
        }

        Playlists playlist = this.playlists.get(position);
        // Builds the cover URL from the playlist id; unlike the playlist list rows, this request
        // uses montage=3x1 and the uncropped loader.
        String url = String.format("https://api.napster.com/imageserver/v2/playlists/%s/albums/images/500x500.jpeg?montage=3x1", playlist.id);
        loadArtwork(fragment, url, holder.imageView);

        holder.titleView.setTextColor(ThemeColors.subtitleColor);
        // Name and color are set on every bind so a recycled row shows only this playlist's title.
        holder.titleView.setText(playlist.name);

        return v;
    }
}
