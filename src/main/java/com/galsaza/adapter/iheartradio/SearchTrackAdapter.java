/*
 * Lists track search results as rows with an image, the track name, the artist and a more button;
 * SearchResultAdapter2 uses it for its track category. setTracks only stores the list, so the
 * caller must notify afterwards. Each bind colours the title by isCurrentStation on the track id.
 * The more button goes to the like listener and the row to the item listener, each with the
 * position and the full list.
 */
package com.galsaza.adapter.iheartradio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.newiheartradio.model.SearchStationItem;

import config.ThemeColors;

import java.util.List;

public class SearchTrackAdapter extends BaseItemAdapter {
    private Fragment fragment;

    public SearchTrackAdapter(Fragment fragment) {
        this.fragment =fragment;
    }

    /**
     * Null until set; getCount reports 0 while it is null.
     */
    private List<SearchStationItem> tracks = null;
    /**
     * No notifyDataSetChanged here; SearchResultAdapter2 calls it after setting.
     */
    public void setTracks(List<SearchStationItem> tracks) {
        this.tracks = tracks;
    }

    @Override
    public int getCount() {
        return tracks==null ? 0 : tracks.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the track entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TrackViewHolder holder;
        if (convertView == null)
        {
            convertView  = LayoutInflater.from(WAApplication.applicationInstance).inflate(R.layout.iheartradio_search_result_item, null);
            holder = new TrackViewHolder();
            holder.imageView = convertView.findViewById(R.id.vimg);
            holder.titleView = convertView.findViewById(com.youth.banner.R.id.title);
            holder.subtitleView = convertView.findViewById(R.id.subtitle);
            holder.moreButton = convertView.findViewById(R.id.vmore);
            holder.rootView = convertView;
            convertView.setTag(holder);
        }
        else {
            holder = (TrackViewHolder)convertView.getTag();
        }
        
        SearchStationItem stationItem = tracks.get(position);
        holder.titleView.setText(stationItem.trackName);
        holder.subtitleView.setText(stationItem.trackArtist);
        // Both branches set a colour so a recycled row does not keep the active colour of an
        // earlier track.
        if (isCurrentStation(stationItem.trackId)) {
            holder.titleView.setTextColor(ThemeColors.activeTextColor);
        }
        else {
            holder.titleView.setTextColor(ThemeColors.listTextColor);
        }
        holder.subtitleView.setTextColor(ThemeColors.subtitleColor);
        // The image is loaded through the inherited loadImage, tied to the fragment.
        loadImage(fragment, holder.imageView, stationItem.trackImage);

        // more button click listener
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeListener!=null) {
                    likeListener.onLikeClick(position, tracks);
                }
            }
        });

        // INVISIBLE keeps the button's space, so row layout stays the same when likes are hidden.
        holder.moreButton.setVisibility(hideLikeButton ? View.INVISIBLE : View.VISIBLE);

        // The listener is read at click time, so an item listener set after binding still gets the
        // tap.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null) {
                    itemClickListener.onItemClick2(position, tracks);
                }
            }
        });

        return convertView;
    }

    class TrackViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView subtitleView;
        ImageView moreButton;
        View rootView;
    }

}
