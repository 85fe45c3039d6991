/*
 * Binds a list of playlists into rows showing cover art, name, a line of sample artist names and a
 * line of hashtags. setPlaylists swaps the list and redraws. getView reuses row views through a
 * holder stored in the view tag and rewrites every field, so recycled rows show no stale text.
 * Cover art comes from an image-server URL built from the playlist id and is loaded through the
 * parent adapter's cropped loader together with the given fragment.
 */
package com.galsaza.adapter.rhapsody;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Tag;

import java.util.List;

import config.ThemeColors;

public class PlaylistAdapter extends RhapsodyBaseAdapter {

    private List<Playlists> playlists = null;
    /**
     * Handed to the artwork loader with every image request.
     */
    private Fragment fragment = null;
    private LayoutInflater inflater = LayoutInflater.from(WAApplication.applicationInstance);

    public PlaylistAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setPlaylists(List<Playlists> playlists) {
        this.playlists = playlists;
        notifyDataSetChanged();
    }

    private class PlaylistViewHolder {
        public ImageView imageView;
        public TextView nameView;
        public TextView includingView;
        public TextView tagsView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be shown before any data has been set.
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
        PlaylistViewHolder holder;
        if (cellView == null) {
            v = inflater.inflate(R.layout.rhapsody_playlist_item, null);

            holder = new PlaylistViewHolder();

            holder.imageView = (ImageView) v.findViewById(R.id.vimg);
            holder.nameView = (TextView) v.findViewById(R.id.tv_name);
            holder.includingView = (TextView) v.findViewById(R.id.tv_including);
            holder.tagsView = (TextView) v.findViewById(R.id.tv_tags);

            v.setTag(holder);
        } else {
            holder = (PlaylistViewHolder) v.getTag();
        }

        // Assumes the list is set whenever getCount reported rows, since it is read here without a
        // null check.
        Playlists playlist = playlists.get(position);

        // The playlist id is substituted into a fixed image-server URL for a square cover; FIT_XY
        // below stretches the result to fill the view.
        String url = String.format("https://api.napster.com/imageserver/v2/playlists/%s/albums/images/500x500.jpeg?montage=1x1", playlist.id);
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        loadArtworkCropped(fragment, url, holder.imageView);

        holder.nameView.setText(playlist.name);
        holder.nameView.setTextColor(ThemeColors.subtitleColor);

        holder.includingView.setTextColor(ThemeColors.hintColor);
        holder.tagsView.setTextColor(ThemeColors.hintColor);

        // Builds the localized prefix, a space, then the names joined by ", " with none after the
        // last; artists A and B give "<prefix> A, B".
        if (playlist.sampleArtists != null && playlist.sampleArtists.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(SkinUtils.localize("napster_Including") + " ");
            for (int i = 0; i < playlist.sampleArtists.size(); i++) {
                stringBuffer.append(playlist.sampleArtists.get(i).name);
                if(i != playlist.sampleArtists.size()-1) {
                    stringBuffer.append(", ");
                }
            }
            holder.includingView.setText(stringBuffer.toString());
        } else {
            // Cleared explicitly, since a recycled row would otherwise keep the previous
            // playlist's artist line.
            holder.includingView.setText("");
        }

        if (playlist.tags != null && playlist.tags.size() > 0) {
            StringBuffer sf = new StringBuffer();
            for (int i = 0; i < playlist.tags.size(); i++) {
                // Tags are joined with no separator, so tags rock and pop give "#rock#pop".
                sf.append("#" + playlist.tags.get(i).name);
            }
            holder.tagsView.setText(sf);

        } else {
            // Cleared for the same reason as the artist line, so recycled rows lose old tags.
            holder.tagsView.setText("");
        }

        return v;
    }
}
