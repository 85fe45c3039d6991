/*
 * Binds tracks into numbered rows with album art, title, artist, album and a more button,
 * optionally capped at a row count. getView fetches each cover from an image-server URL built from
 * the album id. It colors the number and title when isCurrentTrack reports the track as playing.
 * More-button taps go to the click listener held by the parent track adapter. setTracks replaces
 * the list and redraws, while setLimit only stores the cap.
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
import com.galsaza.model.rhapsody.Tracks;

import java.util.List;

import config.ThemeColors;

public class TrackAdapter extends RhapsodyTrackAdapter {

    private List<Tracks> tracks;
    /**
     * Only a positive value caps the list; 0 and -1 both mean every track is shown.
     */
    private int limit = -1;
    private LayoutInflater inflater;

    private Fragment fragment;

    public TrackAdapter(Fragment fragment) {
        super();
        this.fragment = fragment;
        inflater = LayoutInflater.from(WAApplication.applicationInstance);
    }

    class TrackViewHolder {
        public ImageView imageView;
        public TextView numberView;
        public TextView nameView;
        public TextView artistView;
        public TextView albumView;
        ImageView moreView;
    }

    @Override
    public int getCount() {
        if (limit > 0) {
            // 25 tracks with limit 10 give 10 rows; 3 tracks with limit 10 give 3.
            return tracks == null ? 0 : (tracks.size() > limit ? limit : tracks.size());
        }

        return tracks == null ? 0 : tracks.size();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(final int position, View cellView, ViewGroup parent) {
        View v = cellView;
        TrackViewHolder holder;
        if (cellView == null) {
            v = inflater.inflate(R.layout.rhapsody_tracks_item, null);

            holder = new TrackViewHolder();

            holder.imageView = (ImageView) v.findViewById(R.id.vimg);
            holder.numberView = (TextView) v.findViewById(R.id.tv_num);
            holder.nameView = (TextView) v.findViewById(R.id.tv_name);
            holder.artistView = (TextView) v.findViewById(R.id.tv_artist_name);
            holder.albumView = (TextView) v.findViewById(R.id.tv_album_name);
            holder.moreView = (ImageView) v.findViewById(R.id.item_more);

            v.setTag(holder);
        } else {
            holder = (TrackViewHolder) v.getTag();
        }

        Tracks track = tracks.get(position);
        // Reads track.album here and track.artist below without null checks, so every track must
        // carry both.
        String url = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", track.album.id);
        loadArtwork(fragment, url, holder.imageView);
        // Numbering is 1-based, so position 0 shows "1.".
        holder.numberView.setText((position + 1) + ".");
        holder.nameView.setText(track.name);

        // The number and title switch to the active color for the playing track; artist and album
        // stay hint-colored in both cases.
        if (isCurrentTrack(track.id)) {
            holder.numberView.setTextColor(ThemeColors.activeTextColor);
            holder.nameView.setTextColor(ThemeColors.activeTextColor);
            holder.artistView.setTextColor(ThemeColors.hintColor);
            holder.albumView.setTextColor(ThemeColors.hintColor);
        } else {
            holder.numberView.setTextColor(ThemeColors.subtitleColor);
            holder.nameView.setTextColor(ThemeColors.subtitleColor);
            holder.artistView.setTextColor(ThemeColors.hintColor);
            holder.albumView.setTextColor(ThemeColors.hintColor);
        }

        holder.artistView.setText(track.artist.name);
        holder.albumView.setText(track.album.name);

        holder.moreView.setImageResource(R.drawable.select_lpms_item_more);
        // Replaced on every bind so a recycled button reports this row's position; the listener is
        // checked at tap time.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Passes the full list, not only the capped portion, along with the position.
                    itemClickListener.onItemClick3(position, tracks);
                }
            }
        });
        // hideMore is inherited from the parent adapter; INVISIBLE keeps the button's space.
        holder.moreView.setVisibility(hideMore ? View.INVISIBLE : View.VISIBLE);

        return v;
    }

    /**
     * Does not redraw, so call it before setTracks or before the list next refreshes.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setTracks(List<Tracks> tracks) {
        this.tracks = tracks;
        notifyDataSetChanged();
    }
}
