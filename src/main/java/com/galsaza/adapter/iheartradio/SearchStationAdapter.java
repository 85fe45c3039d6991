/*
 * Lists podcast search results as rows with an image, a title and a subtitle. The more button is
 * hidden on every bind. Tapping a row passes the position and the whole list to the item listener.
 * setStations only stores the list, and SearchResultAdapter2 notifies after calling it.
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
import com.galsaza.model.newiheartradio.model.SearchPodcastItem;

import config.ThemeColors;

import java.util.List;

public class SearchStationAdapter extends BaseItemAdapter {
    private Fragment fragment;

    public SearchStationAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Null until set; getCount returns 0 while it is null.
     */
    private List<SearchPodcastItem> stations = null;
    /**
     * Does not notify; the caller must call notifyDataSetChanged.
     */
    public void setStations(List<SearchPodcastItem> stations) {
        this.stations = stations;
    }

    @Override
    public int getCount() {
        return stations==null ? 0 : stations.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the podcast entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StationViewHolder holder;
        if (convertView == null)
        {
            convertView  = LayoutInflater.from(WAApplication.applicationInstance).inflate(R.layout.iheartradio_search_result_item, null);
            holder = new StationViewHolder();
            holder.imageView = convertView.findViewById(R.id.vimg);
            holder.titleView = convertView.findViewById(com.youth.banner.R.id.title);
            holder.subtitleView = convertView.findViewById(R.id.subtitle);
            holder.moreButton = convertView.findViewById(R.id.vmore);
            holder.rootView = convertView;
            convertView.setTag(holder);
        }
        else {
            holder = (StationViewHolder)convertView.getTag();
        }
        
        SearchPodcastItem podcastItem = stations.get(position);
        holder.titleView.setText(podcastItem.title);
        holder.subtitleView.setText(podcastItem.subtitle);
        // GONE removes the button's space; the like listener is never wired for these rows.
        holder.moreButton.setVisibility(View.GONE);

        loadImage(fragment, holder.imageView, podcastItem.imageUrl);

        // change color
        holder.titleView.setTextColor(ThemeColors.listTextColor);
        holder.subtitleView.setTextColor(ThemeColors.subtitleColor);

        // The listener field is read at click time; with no item listener the tap does nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null) {
                    itemClickListener.onItemClick2(position, stations);
                }
            }
        });
        return convertView;
    }

    class StationViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView subtitleView;
        ImageView moreButton;
        View rootView;
    }
}
