/*
 * A ListView adapter for the playback queue; each row shows a title, an "artist-album" line and a
 * duration. getView reuses rows through a view holder. It reads the current device from
 * WAApplication to hide durations for some track sources and to colour rows matching the track now
 * playing. Row taps pass the position and the whole album list to QueueItemClickListener.
 * playingIndex, set by the caller, is treated as 1-based and picks one row when several queue
 * entries match the playing track.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.utils.LanguageUtils;
import com.galsaza.utils.SkinLayoutHelper;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.ModelUtil;

public class PlayingQueueAdapter extends GlobalImageAdapter {
    Context context;
    List<AlbumInfo> albums = new ArrayList();
    QueueItemClickListener listener;
    private int playingIndex = 0;

    class QueueViewHolder {
        View rootView;
        TextView songNameView;
        TextView singerNameView;
        TextView durationView;

        QueueViewHolder() {
        }
    }

    public interface QueueItemClickListener {
        void onItemClick(int position, List<AlbumInfo> list);
    }

    /**
     * Returns the first entry whose trimmed playUri equals the trimmed argument, or 0 when none
     * match. A miss therefore looks the same as a match on the first entry, and a null playUri on
     * either side throws.
     */
    public int findPlayingIndex(String playUri) {
        for (int i = 0; i < this.albums.size(); i++) {
            if (this.albums.get(i).playUri.trim().equals(playUri.trim())) {
                return i;
            }
        }
        return 0;
    }

    public List<AlbumInfo> getAlbums() {
        return this.albums;
    }

    public PlayingQueueAdapter(Context context2) {
        this.context = context2;
    }

    public void setPlayingIndex(int playingIndex2) {
        this.playingIndex = playingIndex2;
    }

    public void setListener(QueueItemClickListener listener2) {
        this.listener = listener2;
    }

    public void setAlbums(List<AlbumInfo> albums2) {
        // The list is stored by reference. getCount tolerates null, but getView does not.
        this.albums = albums2;
    }

    public int getCount() {
        if (this.albums == null) {
            return 0;
        }
        return this.albums.size();
    }

    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        QueueViewHolder holder;
        if (convertView == null) {
            holder = new QueueViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_current_playing_queue, null);
            holder.songNameView = (TextView) convertView.findViewById(R.id.vsong_name);
            holder.singerNameView = (TextView) convertView.findViewById(R.id.vsinger_name);
            holder.durationView = (TextView) convertView.findViewById(R.id.vduration);
            SkinLayoutHelper.apply((ViewGroup) convertView);
            holder.rootView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (QueueViewHolder) convertView.getTag();
        }
        AlbumInfo albumInfo = this.albums.get(position);
        holder.songNameView.setText(albumInfo.title);
        String id = albumInfo.artist;
        // The artist "tunein" (in any case) is replaced only under a simplified-Chinese UI; the
        // artist must not be null.
        if (id.equalsIgnoreCase("tunein") && LanguageUtils.isSimplifiedChinese()) {
            id = SkinUtils.localize("content_TuneIn");
        }
        holder.singerNameView.setText(id + "-" + albumInfo.album);
        holder.singerNameView.setTextColor(ThemeColors.hintColor);
        holder.durationView.setTextColor(ThemeColors.hintColor);
        // Durations of 0 or 1 are treated as unknown and shown blank. Other values are
        // milliseconds divided down to seconds, so 215000 becomes 215 before formatting.
        if (albumInfo.duration == 0 || albumInfo.duration == 1) {
            holder.durationView.setText("");
        } else {
            holder.durationView.setText(ModelUtil.toTimeString(albumInfo.duration / 1000));
        }
        // Without a current device the title colour is not set here, so a recycled row keeps the
        // colour from its previous use.
        if (WAApplication.applicationInstance.currentDevice != null) {
            DeviceInfoExt DevInfoExt = WAApplication.applicationInstance.currentDevice.devInfoExt;
            String dlnaTrackSource = DevInfoExt.getDlnaTrackSource();
            // INVISIBLE rather than GONE keeps the duration's space in the row, so layouts line up
            // with rows that do show a duration.
            if (TextUtils.isEmpty(dlnaTrackSource) || !dlnaTrackSource.contains("Prime")) {
                holder.durationView.setVisibility(View.VISIBLE);
            } else {
                holder.durationView.setVisibility(View.INVISIBLE);
            }
            int int_playingtext = ThemeColors.activeTextColor;
            // A row counts as playing when its title, album and artist all equal the device's
            // current album info; those three fields must be non-null.
            if (DevInfoExt.albumInfo.title.equals(albumInfo.title) && DevInfoExt.albumInfo.album.equals(albumInfo.album) && DevInfoExt.albumInfo.artist.equals(albumInfo.artist)) {
                // With playingIndex in 1..size, only the row at playingIndex-1 among matches is
                // highlighted. For example, the same song queued at rows 1 and 4 with playingIndex
                // 5 lights only row 4. Otherwise every matching row is highlighted.
                if (this.playingIndex > 0 && this.playingIndex <= this.albums.size()) {
                    if(position == this.playingIndex - 1){
                        holder.songNameView.setTextColor(int_playingtext);
                    } else {
                        holder.songNameView.setTextColor(ThemeColors.subtitleColor);
                    }
                }else{
                    holder.songNameView.setTextColor(int_playingtext);
                }
            } else {
                holder.songNameView.setTextColor(ThemeColors.subtitleColor);
            }
        }
        holder.rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);
        holder.rootView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (PlayingQueueAdapter.this.listener != null) {
                    PlayingQueueAdapter.this.listener.onItemClick(position, PlayingQueueAdapter.this.getAlbums());
                }
            }
        });
        return convertView;
    }
}
