/*
 * Shows artists related to one artist as titled groups, each row holding a two-column grid of that
 * group's artists. The constructor sorts the supplied lists into named groups once. getView picks
 * a group by position, builds a fresh grid adapter for its artists and forwards grid taps to an
 * optional artist listener. Row order and row count come from a key list and a map that are filled
 * together, so they stay in step.
 */
package com.galsaza.adapter.rhapsody;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.SimilarArtist;
import com.galsaza.view.custom_view.ExpendGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import config.ThemeColors;

public class SimilarArtistAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * Insertion order fixes the row order: contemporaries, followers, influencers, related,
     * skipping any list that is null or empty.
     */
    private List<String> groupKeys = null;
    private Resources resources;
    /**
     * Keyed by the same strings as groupKeys; each key is added at most once, so the map's size
     * equals the key list's size.
     */
    private HashMap<String, List<Artist>> artistsByGroup;
    private ArtistClickListener listener;
    private Fragment fragment;

    public SimilarArtistAdapter(Fragment fragment, SimilarArtist similarArtists) {
        this.inflater = LayoutInflater.from(WAApplication.applicationInstance);
        this.resources = WAApplication.applicationInstance.getResources();
        this.fragment = fragment;

        // The argument is dereferenced without a null check, so it must not be null.
        populateGroups(similarArtists);
    }

    private void populateGroups(SimilarArtist similarArtist) {

        // Fresh collections are created on each call, so the groups are replaced rather than
        // appended to.
        artistsByGroup = new HashMap<String, List<Artist>>();
        groupKeys = new ArrayList<String>();

        if (similarArtist.contemporaries != null && similarArtist.contemporaries.size() > 0) {
            groupKeys.add("contemporaries");
            artistsByGroup.put("contemporaries", similarArtist.contemporaries);
        }
        if (similarArtist.followers != null && similarArtist.followers.size() > 0) {
            groupKeys.add("followers");
            artistsByGroup.put("followers", similarArtist.followers);
        }
        if (similarArtist.influencers != null && similarArtist.influencers.size() > 0) {
            groupKeys.add("influencers");
            artistsByGroup.put("influencers", similarArtist.influencers);
        }
        if (similarArtist.related != null && similarArtist.related.size() > 0) {
            groupKeys.add("related");
            artistsByGroup.put("related", similarArtist.related);
        }
    }

    private class SimilarArtistViewHolder {
        public TextView titleView;
        public ExpendGridView gridView;
    }


    public interface ArtistClickListener {
        void onArtistClick(Artist artist);
    }

    public void setOnArtistClickListener(ArtistClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // If only followers and related are non-empty, this gives 2 rows, with positions 0 and 1
        // mapping to "followers" and "related".
        return artistsByGroup.size();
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
        SimilarArtistViewHolder holder = null;

        if (cellView == null) {
            v = inflater.inflate(R.layout.rhapsody_similar_artist_item, null);

            holder = new SimilarArtistViewHolder();

            holder.titleView = (TextView) v.findViewById(R.id.vtxt_groupname);
            holder.gridView = (ExpendGridView) v.findViewById(R.id.vgrid);

            v.setTag(holder);
        } else {
            holder = (SimilarArtistViewHolder) v.getTag();
        }

        String groupKey = groupKeys.get(position);
        final List<Artist> artists = artistsByGroup.get(groupKey);

        holder.titleView.setTextColor(ThemeColors.subtitleColor);
        // The raw key string is shown as the heading, not a localized label.
        holder.titleView.setText(groupKey);

        holder.gridView.setNumColumns(2);
        // The same dimension is used for the gap between columns and for the left and right
        // padding; vertical spacing is zero.
        holder.gridView.setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));
        holder.gridView.setVerticalSpacing(0);
        holder.gridView.setPadding(resources.getDimensionPixelSize(R.dimen.width_20), 0, resources.getDimensionPixelSize(R.dimen.width_20), 0);

        // A new inner adapter is built on every bind, including for recycled rows, so the grid
        // always shows the current group's artists.
        RhapsodyArtistAdapter artistAdapter = new RhapsodyArtistAdapter(fragment);
        artistAdapter.setArtists(artists);
        holder.gridView.setAdapter(artistAdapter);
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (listener != null) {
                    // Grid index position lines up with artists because the inner adapter was given this
                    // same list. The listener is read at click time, so setting it later still
                    // works.
                    listener.onArtistClick(artists.get(position));
                }
            }
        });

        return v;
    }

}
