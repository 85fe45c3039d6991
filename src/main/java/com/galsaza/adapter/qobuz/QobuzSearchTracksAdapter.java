/*
 * Shows search-result tracks as list rows with a title, an "artist · album" subtitle, cover art
 * and a hi-res badge. setItems supplies the list, and getItems and getItemAt expose it again for
 * callers that receive only positions. getView reuses or inflates a row, rewrites it from the
 * element at its position, and routes taps through the private onRowClick and onMoreClick helpers
 * to whichever listener is registered. The title colour comes from the theme and, while a device
 * is current, from whether the base adapter reports the row as the current track.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.search.SearchTracksItem;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class QobuzSearchTracksAdapter extends BaseQobuzAdapter {
    private Context context = null;
    /**
     * The wildcard type lets callers pass a list of any QobuzBaseItem subtype. getView still casts
     * each element to SearchTracksItem.
     */
    private List<? extends QobuzBaseItem> items = new ArrayList<>();
    private Fragment fragment = null;

    public QobuzSearchTracksAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public List<? extends QobuzBaseItem> getItems() {
        return items;
    }

    /**
     * Returns null instead of throwing when the list is null or pos is at or past its end. For
     * example, with 3 items, pos 3 gives null.
     */
    public QobuzBaseItem getItemAt(int pos) {
        if (items != null && items.size() > pos)
            return items.get(pos);
        return null;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TrackHolder holder = null;
        View rowView = null;
        // Without a recycled row, a new one is inflated and its child views are cached once in the
        // tag. A recycled row supplies its cached holder instead.
        if (convertView == null) {
            holder = new TrackHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.item_qobuz_search_tracks, null);
            holder.rowView = rowView;
            holder.iconView = (ImageView) rowView.findViewById(R.id.vicon);
            holder.titleView = (TextView) rowView.findViewById(R.id.vtxt1);
            holder.subtitleView = (TextView) rowView.findViewById(R.id.vtxt2);
            holder.line3View = (TextView) rowView.findViewById(R.id.vtxt3);
            holder.line4View = (TextView) rowView.findViewById(R.id.vtxt4);
            holder.line5View = (TextView) rowView.findViewById(R.id.vtxt5);
            holder.moreView = (ImageView) rowView.findViewById(R.id.vmore);
            holder.hiResView = (ImageView) rowView.findViewById(R.id.hi_res);
            rowView.setTag(holder);
        } else {
            holder = (TrackHolder) convertView.getTag();
            rowView = convertView;
        }
        // Elements must be SearchTracksItem, or this cast fails.
        SearchTracksItem f = (SearchTracksItem) items.get(position);
        // The title colour is reset first so a recycled row never keeps a highlight colour. The
        // device check below may then override it.
        holder.titleView.setTextColor(ThemeColors.subtitleColor);
        holder.titleView.setText(f.title);
        holder.subtitleView.setTextColor(ThemeColors.hintColor);

        // Builds the subtitle. Artist "A" with album "B" gives "A · B", and a null or empty artist
        // gives just "B".
        String artist = f.album_artist_name;
        if (TextUtils.isEmpty(artist)) {
            artist = f.album_title;
        } else {
            artist = artist + " · " + f.album_title;
        }
        holder.subtitleView.setText(artist);

        // GONE removes the badge's space entirely, so rows without hi-res lay out as if the badge
        // were absent.
        if (f.hires) {
            holder.hiResView.setVisibility(View.VISIBLE);
        } else {
            holder.hiResView.setVisibility(View.GONE);
        }

        loadImage(fragment, holder.iconView, f.album_image_large);

        // The highlight applies only while a device is current. Without one, the colour reset
        // above stays.
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem != null) {
            int color = context.getColor(R.color.song_title_fg);
            if (isCurrentTrack(f))
                holder.titleView.setTextColor(color);
            else
                holder.titleView.setTextColor(ThemeColors.subtitleColor);
        }

        // The more icon and both listeners are set on every bind so a recycled row reports the
        // position it now shows.
        holder.moreView.setImageResource(R.drawable.select_lpms_item_more);
        holder.moreView.setOnClickListener(v -> onMoreClick(position, v));
        holder.rowView.setOnClickListener(v -> onRowClick(position, v));

        return rowView;
    }

    /**
     * Caches the row's child views so lookups happen once per inflated row.
     */
    public class TrackHolder {
        public View rowView = null;
        public ImageView iconView = null;
        public ImageView moreView = null;
        public ImageView hiResView = null;
        public TextView titleView = null;
        public TextView subtitleView = null;
        public TextView line3View = null;
        public TextView line4View = null;
        public TextView line5View = null;
    }

    /**
     * This only swaps the reference, so the adapter must be notified afterwards for the list to
     * redraw.
     */
    public void setItems(List<? extends QobuzBaseItem> list) {
        items = list;
    }

    OnRowClickListener rowListener;

    public interface OnRowClickListener {
        void onRowClick(int pos);
    }

    public void setRowClickListener(OnRowClickListener listener) {
        this.rowListener = listener;
    }

    /**
     * Forwards a row tap as its position. The tap is a no-op while no listener is set.
     */
    private void onRowClick(int pos, View v) {
        if (rowListener != null)
            rowListener.onRowClick(pos);
    }

    OnMoreClickListener moreListener;

    public interface OnMoreClickListener {
        void onMoreClick(int pos);
    }

    public void setMoreClickListener(OnMoreClickListener listener) {
        moreListener = listener;
    }

    private void onMoreClick(int pos, View v) {
        if (moreListener != null)
            moreListener.onMoreClick(pos);
    }

}
