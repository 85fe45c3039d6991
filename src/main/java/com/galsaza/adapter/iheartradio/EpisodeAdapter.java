/*
 * Lists the episodes of a show with title, artist and a time string, and highlights the episode
 * the current device is playing. setEpisodes replaces the list and redraws. getView fills a row
 * and calls isCurrentTrack, which compares several episode fields with the album info of the
 * current iHeartRadio playback. Unlike the sibling adapters, it takes no fragment, loads no
 * images, and does not use the like listener or hideLikeButton from the base class.
 */
package com.galsaza.adapter.iheartradio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.model.Episode;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;

import config.ThemeColors;

import java.util.List;

public class EpisodeAdapter extends BaseItemAdapter {
    /**
     * Null until setEpisodes is called; getCount treats null as an empty list.
     */
    private List<Episode> episodes;

    @Override
    public int getCount() {
        return episodes==null?0:episodes.size();
    }

    /**
     * Returns the position itself, boxed as an Integer, not the Episode at that position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final EpisodeHolder holder;
        // Inflates the episode layout once per new row and keeps its three text views in a holder
        // tagged on the view.
        if (convertView == null) {
            holder = new EpisodeHolder();
            convertView = LayoutInflater.from(WAApplication.applicationInstance).inflate(R.layout.iheartradio_episode_item, null);
            holder.titleText = (TextView) convertView.findViewById(com.youth.banner.R.id.title);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.subtitle);
            holder.durationText = (TextView) convertView.findViewById(R.id.duration);
            holder.rootView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (EpisodeHolder) convertView.getTag();
        }

        Episode episode = episodes.get(position);

        holder.titleText.setText(episode.title);
        holder.subtitleText.setText(episode.artist);
        holder.durationText.setText(org.teleal.cling.model.ModelUtil.toTimeString(episode.episodeIndex));

        // Rows that do not match are reset to the list colour, so a recycled row does not keep an
        // old highlight.
        if (isCurrentTrack(episode)) {
            holder.titleText.setTextColor(ThemeColors.activeTextColor);
        }else {
            holder.titleText.setTextColor(ThemeColors.listTextColor);
        }
        holder.subtitleText.setTextColor(ThemeColors.subtitleColor);

        // The listener is checked once, at bind time. Rows bound before setItemClickListener get
        // no click handler until they are bound again.
        if (itemClickListener != null) {
            // Item onclick
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick2(position, episodes);
                }
            });
        }

        return convertView;
    }

    /**
     * Matches only when all four checks pass: artistId equals the playing StationID, itemId equals
     * song_id turned into a string, and both title and artist equal the playing ones. For example,
     * song_id 42 is compared as "42": an episode with itemId "42" and the same station, title and
     * artist is highlighted, while a difference in any one field leaves it in the normal colour.
     */
    protected boolean isCurrentTrack(Episode episode) {
        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        if (device != null) {
            DeviceInfoExt deviceInfoExt = device.devInfoExt;
            if (org.teleal.cling.didl.SourceMatcher.isIHeartRadio(deviceInfoExt.getDlnaTrackSource())) {
                IHeartRadioAlbumInfo iHeartRadioAlbumInfo = null;
                AlbumInfo albumInfo = deviceInfoExt.albumInfo;
                if (albumInfo instanceof IHeartRadioAlbumInfo) {
                    iHeartRadioAlbumInfo = (IHeartRadioAlbumInfo) albumInfo;
                }

                if ((iHeartRadioAlbumInfo != null) && episode.artistId.equals(iHeartRadioAlbumInfo.StationID)
                        && episode.itemId.equals(iHeartRadioAlbumInfo.song_id+"")
                        && episode.title.equals(iHeartRadioAlbumInfo.title)
                        && episode.artist.equals(iHeartRadioAlbumInfo.artist)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Keeps the caller's list by reference and redraws at once.
     */
    public void setEpisodes(List<Episode> episodes) {
        this.episodes = episodes;
        notifyDataSetChanged();
    }

    /**
     * Non-static inner holder, created only inside getView.
     */
    class EpisodeHolder {
        View rootView;
        TextView titleText;
        TextView subtitleText;
        TextView durationText;
    }
}
