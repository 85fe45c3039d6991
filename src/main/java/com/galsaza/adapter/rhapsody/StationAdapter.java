/*
 * Binds radio stations into rows with artwork, name, an artist line and a more button,
 * highlighting the station the current device is playing. getView checks each station against the
 * application's current device through isCurrentStation and colors the name to match. The more
 * button reports the tapped position and the whole list to an optional listener. Switches for the
 * artist line and the more button are plain fields read during binding.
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
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.Station;

import java.util.List;

import config.ThemeColors;

public class StationAdapter extends RhapsodyBaseAdapter {

    private List<Station> stations;
    /**
     * Read when the button is tapped, not when the row is bound, so a listener set later still
     * applies to rows already shown.
     */
    private StationMoreClickListener moreClickListener;

    /**
     * Both flags are read only in getView and their setters do not redraw, so a change shows on
     * the next bind or refresh.
     */
    private boolean artistsVisible = true;
    private boolean moreHidden = false;

    private LayoutInflater inflater = LayoutInflater.from(WAApplication.applicationInstance);
    private Fragment fragment;

    public StationAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * True only if a current device exists, its track source string contains this adapter's
     * service name, and its album info is a RhapsodyAlbumInfo whose StationId equals id; every
     * other case gives false.
     */
    private boolean isCurrentStation(String id) {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (null == deviceItem) {
            return false;
        }

        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        // Screens out playback from other sources before any station ids are compared.
        if (!devInfoExt.getDlnaTrackSource().contains(getServiceName())) {
            return false;
        }

        AlbumInfo info = devInfoExt.albumInfo;
        if (info instanceof RhapsodyAlbumInfo) {
            RhapsodyAlbumInfo raInfo = (RhapsodyAlbumInfo) info;
            return raInfo != null && raInfo.StationId.equals(id);
        }

        return false;
    }

    class StationViewHolder {
        public ImageView imageView;
        public TextView nameView;
        public TextView artistView;
        ImageView moreView;
    }

    @Override
    public int getCount() {
        return stations == null ? 0 : stations.size();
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
    public View getView(int position, View cellView, ViewGroup parent) {
        View v = cellView;
        StationViewHolder holder;
        if (cellView == null) {
            v = inflater.inflate(R.layout.rhapsody_station_item, null);

            holder = new StationViewHolder();

            holder.imageView = (ImageView) v.findViewById(R.id.vimg);
            holder.nameView = (TextView) v.findViewById(R.id.tv_name);
            holder.artistView = (TextView) v.findViewById(R.id.tv_artist);
            holder.moreView = (ImageView) v.findViewById(R.id.item_more);

            v.setTag(holder);
        } else {
            holder = (StationViewHolder) v.getTag();
        }

        if (this.artistsVisible) {
            holder.artistView.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the artist line's space entirely, unlike the more button, which uses
            // INVISIBLE.
            holder.artistView.setVisibility(View.GONE);
        }

        Station station = stations.get(position);
        // Uses the station's large image URL directly instead of building one from the id.
        String url = station.images.large;
        loadArtwork(fragment, url, holder.imageView);
        holder.nameView.setText(station.name);

        if (isCurrentStation(station.id)) {
            holder.nameView.setTextColor(ThemeColors.activeTextColor);
            // Only the name color depends on playback state; the artist line uses the hint color
            // in both branches.
            holder.artistView.setTextColor(ThemeColors.hintColor);
        } else {
            holder.nameView.setTextColor(ThemeColors.subtitleColor);
            holder.artistView.setTextColor(ThemeColors.hintColor);
        }

        holder.artistView.setText(station.artists);

        // A new listener replaces the old one on each bind, so a recycled button reports this
        // row's position.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreClickListener != null) {
                    moreClickListener.onMoreClick(position, stations);
                }
            }
        });

        holder.moreView.setImageResource(R.drawable.select_lpms_item_more);
        // INVISIBLE keeps the button's space, so the row layout is the same whether the button is
        // shown or not.
        holder.moreView.setVisibility(this.moreHidden ? View.INVISIBLE : View.VISIBLE);

        return v;
    }

    public void setMoreHidden(boolean enabled) {
        this.moreHidden = enabled;
    }

    public void setArtistsVisible(boolean visible) {
        this.artistsVisible = visible;
    }

    public interface StationMoreClickListener {
        void onMoreClick(int position, List<Station> stations);
    }

    public void setOnMoreClickListener(StationMoreClickListener listener) {
        this.moreClickListener = listener;
    }

    /**
     * Stores the list and redraws; the more listener receives this same list.
     */
    public void setStations(List<Station> stations) {
        this.stations = stations;
        notifyDataSetChanged();
    }
}
