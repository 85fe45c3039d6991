/*
 * Shows album search results as rows with artwork fetched by album id, the album name, the artist
 * name and an optional more button. setAlbums replaces the list and refreshes, and getAlbums
 * returns the list as stored. setShowMore only changes a field read in getView, so it needs a
 * refresh before rows change.
 */
package com.galsaza.adapter.rhapsody;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Album;
import config.ThemeColors;

import java.util.List;

public class RhapsodySearchAlbumAdapter extends RhapsodyBaseAdapter {

    private class RhapsodySearchAlbumViewHolder {
        public ImageView image;
        public ImageView moreButton;
        public TextView title;
        public TextView artist;
    }

    private Fragment fragment = null;
    private List<Album> albums = null;
    private LayoutInflater inflater = null;
    /**
     * -1, or any value of zero or less, means the whole list is counted.
     */
    private int limit = -1;
    private boolean showMore = false;

    public RhapsodySearchAlbumAdapter(Fragment frag) {
        super();
        inflater = LayoutInflater.from(WAApplication.applicationInstance);
        fragment = frag;
    }

    public List<Album> getAlbums() {
        return albums;
    }

    public void setAlbums(List<Album> abs) {
        albums = abs;
        notifyDataSetChanged();
    }

    /**
     * Caps the size at limit when limit is positive, otherwise returns the full size. A null list
     * gives 0.
     */
    @Override
    public int getCount() {
        if (this.limit > 0) {
            if (this.albums != null)
                return this.albums.size() > limit ? limit : this.albums.size();
            else
                return 0;
        } else {
            if (this.albums != null)
                return this.albums.size();
            else
                return 0;
        }
    }

    /**
     * Defers to RhapsodyBaseAdapter, so this yields null and getItemId yields 0.
     */
    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RhapsodySearchAlbumViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rhapsody_search_item2, null);
            holder = new RhapsodySearchAlbumViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.vimg);
            holder.title = (TextView) convertView.findViewById(R.id.vtxt1);
            holder.artist = (TextView) convertView.findViewById(R.id.vtxt2);
            holder.moreButton = (ImageView) convertView.findViewById(R.id.item_more);
            convertView.setTag(holder);

        } else {
            holder = (RhapsodySearchAlbumViewHolder) convertView.getTag();
        }

        // Visibility is set on every bind, so recycled rows follow the current showMore value.
        if (showMore) {
            holder.moreButton.setVisibility(View.VISIBLE);
        } else {
            holder.moreButton.setVisibility(View.GONE);
        }
        // album.artist must be non-null, because its name is read below.
        Album album = this.albums.get(position);
        // album.id is formatted into a fixed 500x500 image URL handed to loadArtwork.
        String imUrl = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", album.id);
        loadArtwork(this.fragment, imUrl, holder.image);

        holder.title.setTextColor(ThemeColors.subtitleColor);
        holder.artist.setTextColor(ThemeColors.hintColor);
        holder.title.setText(album.name);
        holder.artist.setText(album.artist.name);

        return convertView;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }
}
