/*
 * Fills a list of track rows (title, artist, duration, artwork and a "more" button) from
 * TiDalTracksBaseItem objects, read as AlbumInfo, capping the count at the given limit. Artwork is
 * loaded for every row. The row matching the current device's album info by title, album and
 * artist gets the active title color. The more button reports the position and whole list to
 * TrackClickListener, and a tap on the row reports the position to ItemMoreListener; both are
 * rebound on each getView.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.adapter.PlaceholderAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class WhatsNewTracksAdapter extends PlaceholderAdapter {
    private Context context = null;
    private List<TiDalTracksBaseItem> tracks = new ArrayList<>();
    /**
     * Zero until the constructor sets it; a limit of 0 shows no rows.
     */
    private int limit = 0;
    private boolean hideMore = false;

    public void setHideMore(boolean hideMore) {
        this.hideMore = hideMore;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setTracks(List<TiDalTracksBaseItem> tracks) {
        this.tracks = tracks;
    }

    public WhatsNewTracksAdapter(Context c, int iLimit) {
        context = c;
        limit = iLimit;
    }

    static class WhatsNewHolder {
        View rootView;

        Button moreButton;
        ImageView iconView;
        TextView artistView;
        TextView titleView;
        TextView durationView;
    }

    @Override
    public int getCount() {

        // A limit of -1 shows every track
        if (limit == -1) return tracks == null ? 0 : tracks.size();
        // With limit 5, 3 tracks give 3 rows and 25 tracks give 5.
        return tracks == null ? 0 : tracks.size() < limit ? tracks.size() : limit;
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
        WhatsNewHolder itemHolder = null;

        if (convertView == null) {
            itemHolder = new WhatsNewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_whatsnew_list, null);
            itemHolder.moreButton = (Button) convertView.findViewById(R.id.vmore);
            itemHolder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
            itemHolder.artistView = (TextView) convertView.findViewById(R.id.vsong_singername);
            itemHolder.titleView = (TextView) convertView.findViewById(R.id.vsong_name);
            itemHolder.durationView = (TextView) convertView.findViewById(R.id.vsong_duration);
            itemHolder.rootView = convertView;
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (WhatsNewHolder) convertView.getTag();
        }

        // position must be below getCount, which never exceeds the list size.
        AlbumInfo info = tracks.get(position);

        itemHolder.moreButton.setVisibility(View.VISIBLE);
        // The artist keeps this gray, unlike the title, which is set from the theme below.
        itemHolder.artistView.setTextColor(Color.GRAY);
        itemHolder.titleView.setText(info.title);
        itemHolder.artistView.setText(info.artist);
        itemHolder.durationView.setText(org.teleal.cling.model.ModelUtil.toTimeString(info.duration));

        // Every row loads a square image the size of the width_60 dimension, with the same
        // drawable as placeholder and error image.
        int iSize = WAApplication.applicationInstance.getResources().getDimensionPixelSize(com.galsaza.Stream.R.dimen.width_60);
        ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(iSize, iSize);
        ImageLoadConfig imageLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
                .setErrorResId(R.drawable.sourcemanage_tidalhome_013)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(size)
                .build();
        GlideMgtUtil.loadStringRes(context, itemHolder.iconView, info.albumArtURI, imageLoadConfig, null);

        DeviceItem currDevice = WAApplication.applicationInstance.currentDevice;
        // With no current device the row is not highlighted, but its click listeners are still
        // rebound.
        DeviceInfoExt devExt = currDevice == null ? null : currDevice.devInfoExt;

        // Highlight the track that is currently loaded on the device
        if (currDevice != null && devExt.albumInfo.title.equals(info.title)
                && devExt.albumInfo.album.equals(info.album)
                && devExt.albumInfo.artist.equals(info.artist)) {
            // Both branches set the same background, so only the title color marks the track
            // loaded on the device.
            itemHolder.titleView.setTextColor(ThemeColors.activeTextColor);
            itemHolder.rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);
        } else {
            itemHolder.titleView.setTextColor(ThemeColors.subtitleColor);
            itemHolder.rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }

        // Rebound on each bind, so the captured position matches the row shown.
        itemHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trackListener != null) {
                    // Passes the adapter's whole list, so the index points into it even when the
                    // limit hides later tracks.
                    trackListener.onTrackClick(position, tracks);
                }
            }
        });

        // INVISIBLE keeps the button's space, so rows line up whether or not it shows.
        itemHolder.moreButton.setVisibility(hideMore ? View.INVISIBLE : View.VISIBLE);

        Drawable indicatorDrawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_search_more));
        ColorStateList color = SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.hintColor);
        // The icon is tinted on every bind from the current theme colors.
        indicatorDrawable = SkinUtils.tintDrawable(indicatorDrawable, color);
        itemHolder.moreButton.setBackground(indicatorDrawable);

        // A tap on the row, not the button, goes to moreListener.
        itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreListener != null) {
                    moreListener.onMoreClick(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Null until setTrackListener; button clicks are dropped while it is null.
     */
    private TrackClickListener trackListener;

    public void setTrackListener(TrackClickListener listener) {
        this.trackListener = listener;
    }

    public interface TrackClickListener {
        void onTrackClick(int index, List<TiDalTracksBaseItem> tracks);
    }

    /**
     * Null until setMoreListener; row taps are dropped while it is null.
     */
    ItemMoreListener moreListener;

    public void setMoreListener(ItemMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public interface ItemMoreListener {
        void onMoreClick(int index);
    }
}
