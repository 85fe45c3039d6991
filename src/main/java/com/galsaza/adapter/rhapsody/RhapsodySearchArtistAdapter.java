/*
 * Shows artist search results as rows with artwork fetched by artist id and the artist name.
 * setArtists replaces the list and refreshes, and getArtists returns the list as stored. Artwork
 * loading runs through loadArtwork in RhapsodyBaseAdapter and is skipped while the fragment has no
 * activity.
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
import com.galsaza.model.rhapsody.Artist;
import config.ThemeColors;

import java.util.List;

public class RhapsodySearchArtistAdapter extends RhapsodyBaseAdapter {

    private class RhapsodySearchArtistViewHolder {
        public ImageView image;
        public TextView title;
    }

    private List<Artist> artists = null;
    private LayoutInflater inflater = null;
    private Fragment fragment = null;
    /**
     * -1, or any value of zero or less, means no cap on the row count.
     */
    private int limit = -1;

    public RhapsodySearchArtistAdapter(Fragment frag) {
        super();
        inflater = LayoutInflater.from(WAApplication.applicationInstance);
        fragment = frag;
    }

    public List<Artist> getArtists() {
        return artists;
    }

    public void setArtists(List<Artist> abs) {
        artists = abs;
        notifyDataSetChanged();
    }

    /**
     * Caps the size at limit when limit is positive; for example, limit 5 with 9 artists gives 5.
     * Otherwise it returns the full size, or 0 for a null list.
     */
    @Override
    public int getCount() {
        if (this.limit > 0) {
            if (this.artists != null)
                return this.artists.size() > limit ? limit : this.artists.size();
            else
                return 0;
        } else {
            if (this.artists != null)
                return this.artists.size();
            else
                return 0;
        }
    }

    /**
     * Defers to RhapsodyBaseAdapter, so this returns null and getItemId returns 0.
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
        RhapsodySearchArtistViewHolder holder = null;
        if (convertView == null) {
            // Uses the single-text search row layout, so only the image and title are cached in
            // the holder.
            convertView = inflater.inflate(R.layout.rhapsody_search_item1, null);
            holder = new RhapsodySearchArtistViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.vimg);
            holder.title = (TextView) convertView.findViewById(R.id.vtxt1);

            convertView.setTag(holder);

        } else {
            holder = (RhapsodySearchArtistViewHolder) convertView.getTag();
        }

        // artist.id is formatted into a fixed 500x500 image URL.
        Artist artist = this.artists.get(position);
        String imUrl = String.format("https://api.napster.com/imageserver/v2/artists/%s/images/500x500.png?montage=1x1", artist.id);
        loadArtwork(this.fragment, imUrl, holder.image);

        // Unlike RhapsodyArtistAdapter, search titles are shown without a position number.
        holder.title.setTextColor(ThemeColors.subtitleColor);
        holder.title.setText(artist.name);

        return convertView;
    }
}
