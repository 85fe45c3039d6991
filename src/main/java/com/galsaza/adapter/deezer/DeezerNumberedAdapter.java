/*
 * Shows DeezerEntry tracks as numbered rows with a title, a duration and a "more" button, and
 * reuses recycled rows through a ViewHolder kept in the view tag. Title colour depends on whether
 * the entry is the current track (checked by the base class) and whether it has streams. Row taps
 * go to the base class's click listener and "more" taps go to its more listener, each with the
 * position and the whole entry list. setEntries replaces the list and triggers a redraw.
 */
package com.galsaza.adapter.deezer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.deezer.DeezerEntry;

import config.ThemeColors;

import java.util.List;

public class DeezerNumberedAdapter extends DeezerBaseAdapter {

    private LayoutInflater inflater = null;
    private List<DeezerEntry> entries;
    private int maxCount = -1;

    public DeezerNumberedAdapter() {
        inflater = LayoutInflater.from(WAApplication.applicationInstance);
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
     * With the default maxCount of -1 every entry is shown. A cap of 5 shows 5 of 12 entries, or
     * all 3 of 3.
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
            convertView = inflater.inflate(R.layout.deezer_tracks_item1,
                    null);
            holder = new ViewHolder();

            holder.number = (TextView) convertView.findViewById(R.id.vnum);
            holder.title = (TextView) convertView.findViewById(com.youth.banner.R.id.title);
            holder.duration = (TextView) convertView.findViewById(R.id.duration);
            holder.moreButton = (ImageView) convertView.findViewById(R.id.item_more);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        DeezerEntry entry = entries.get(position);
        int index = position + 1;
        // Row numbers are 1-based and padded to two digits: position 0 shows "01", position 8
        // shows "09", and position 9 shows "10".
        holder.number.setText(index < 10 ? ("0" + index) : (index + ""));
        holder.number.setTextColor(ThemeColors.subtitleColor);
        holder.title.setText(entry.title);
        // The current track gets the active colour. Other tracks use the subtitle colour if they
        // have streams, or the dimmer hint colour if they do not.
        if ( isCurrentTrack(entry) ) {
            holder.title.setTextColor(ThemeColors.activeTextColor);
        }
        else {
            holder.title.setTextColor(hasStreams(entry) ? ThemeColors.subtitleColor : ThemeColors.hintColor);
        }
        // Duration text is built by DlnaPlayerStatus.getTimeTotal from the entry's duration field.
        holder.duration.setText(DlnaPlayerStatus.getTimeTotal(entry.duration));
        holder.duration.setTextColor(ThemeColors.hintColor);


        holder.moreButton.setImageResource(R.drawable.select_lpms_item_more);
        // Both listeners are set again on every bind so that a recycled row reports its new
        // position, not the one it was first built for.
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

        TextView number;
        TextView title;
        TextView duration;
        ImageView moreButton;
    }

    public List<DeezerEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<DeezerEntry> list) {
        this.entries = list;
        notifyDataSetChanged();
    }

}
