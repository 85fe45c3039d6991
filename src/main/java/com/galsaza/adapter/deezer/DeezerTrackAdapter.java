/*
 * Shows DeezerEntry tracks as rows with cover art, a title, an "artist - album" subtitle, a
 * duration and a "more" button, and reuses recycled rows through a ViewHolder kept in the view
 * tag. Covers are loaded through the base class's loadImage with the Fragment given to the
 * constructor. setMaxCount can cap how many rows getCount reports, and setEntries replaces the
 * list and triggers a redraw. Row taps and "more" taps go to the base class's listeners with the
 * position and the whole list.
 */
package com.galsaza.adapter.deezer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.deezer.DeezerEntry;

import config.ThemeColors;

import java.util.List;

public class DeezerTrackAdapter extends DeezerBaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * The owning fragment is kept only to be passed to loadImage for each cover.
     */
    private Fragment fragment = null;
    private List<DeezerEntry> entries;
    private int maxCount = -1;

    public DeezerTrackAdapter(Fragment frag) {
        inflater = LayoutInflater.from(WAApplication.applicationInstance);
        fragment = frag;
    }

    /**
     * An entry counts as playable when its streams field is non-null; a null entry is never
     * playable.
     */
    private boolean hasStreams(DeezerEntry entry) {
        if (entry == null) return false;
        boolean ret = false;
        ret = entry.streams != null;
        return ret;
    }

    @Override
    public void setClickListener(ItemClickListener clickListener) {
        super.setClickListener(clickListener);
    }

    @Override
    public void setMoreListener(MoreClickListener moreListener) {
        super.setMoreListener(moreListener);
    }

    /**
     * With maxCount at -1 (no cap) every entry is shown. With a cap of 5, 12 entries give 5 rows
     * and 3 entries give 3.
     */
    @Override
    public int getCount() {
        if ( maxCount < 0 ) {
            return entries != null ? entries.size() : 0;
        }
        else{
            // a non-negative maxCount caps the number of rows shown
            int cnt = 0;
            if ( entries != null ) {
                cnt = entries.size() <= maxCount ? entries.size() : maxCount;
            }
            return cnt;
        }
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
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.deezer_tracks_item,
                    null);
            holder = new ViewHolder();

            holder.cover = (ImageView) convertView.findViewById(R.id.vimg);
            holder.title = (TextView) convertView.findViewById(com.youth.banner.R.id.title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            holder.duration = (TextView) convertView.findViewById(R.id.duration);
            holder.moreButton = (ImageView) convertView.findViewById(R.id.item_more);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DeezerEntry entry = entries.get(position);

        // The subtitle joins artist and album titles. Artist "A" with album "B" gives "A - B",
        // artist only gives "A", album only gives " - B", and neither gives an empty string.
        String subtitle = "";
        if ( entry.artist != null ) {
            subtitle = subtitle + entry.artist.title;
        }
        if ( entry.album != null ) {
            subtitle = subtitle + " - " + entry.album.title;
        }

        holder.title.setText(entry.title);
        // The current track gets the active colour. Other tracks use the subtitle colour if they
        // have streams, or the hint colour if not.
        if ( isCurrentTrack(entry) ) {
            holder.title.setTextColor(ThemeColors.activeTextColor);
        }
        else {
            holder.title.setTextColor(hasStreams(entry) ? ThemeColors.subtitleColor : ThemeColors.hintColor);
        }
        holder.subtitle.setText(subtitle);
        holder.subtitle.setTextColor(ThemeColors.hintColor);
        holder.duration.setText(DlnaPlayerStatus.getTimeTotal(entry.duration));
        holder.duration.setTextColor(ThemeColors.hintColor);

        // getCoverUrl picks a URL from the entry's images, and loadImage puts that image into the
        // row's cover view.
        String imgUrl = getCoverUrl(entry.images);
        loadImage(fragment, imgUrl, holder.cover);

        holder.moreButton.setImageResource(R.drawable.select_lpms_item_more);
        // Both listeners are set again on every bind so that a recycled row reports its current
        // position.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( moreListener != null ) {
                    moreListener.onMoreClick(position, entries);
                }
            }
        });

        convertView.setBackgroundResource(R.drawable.select_playing_item_bg);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ( clickListener != null ) {
                    clickListener.onItemClick(position, entries);
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {

        ImageView cover;
        TextView title;
        TextView subtitle;
        TextView duration;
        ImageView moreButton;
    }

    public List<DeezerEntry> getEntries() {
        return entries;
    }

    /**
     * Negative values are ignored, so a cap set once cannot be turned back into "no cap" through
     * this method.
     */
    public void setMaxCount(int count) {
        if ( count < 0 ) return ;
        maxCount = count;
    }

    public void setEntries(List<DeezerEntry> list) {
        this.entries = list;
        notifyDataSetChanged();
    }

}
