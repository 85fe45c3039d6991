/*
 * Fills a list of track rows (title, artist, duration, optional artwork and a "more" button) from
 * TiDalTracksBaseItem objects, read as AlbumInfo. The row whose title, album and artist all match
 * the album info of the app's current device gets the active text color. Two listeners take the
 * clicks: the more button calls TrackClickListener with the position and the whole list, and a tap
 * on the row calls ItemMoreListener with the position. showIcon and hideMore are read in getView,
 * so a change applies to rows bound after it.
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

public class TracksDetailAdapter extends PlaceholderAdapter
{
    private Context     context = null;
    /**
     * Set only by the constructor; -1 means no cap.
     */
    private int         limit = -1;
    private boolean showIcon = false;
    /**
     * setTracks stores the caller's list itself, not a copy.
     */
    private List<TiDalTracksBaseItem> tracks = new ArrayList<>();
    private boolean hideMore = false;

    public TracksDetailAdapter(Context c, int iLimit)
    {
        context = c;
        limit = iLimit;
    }

    public List<TiDalTracksBaseItem> getTracks() {
        return tracks;
    }

    public void setHideMore(boolean hideMore) {
        this.hideMore = hideMore;
    }

    public void setTracks(List<TiDalTracksBaseItem> tracks) {
        this.tracks = tracks;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    /** The same as setShowIcon. */
    public void setShowArtwork(boolean showArtwork) {
        setShowIcon(showArtwork);
    }

    static class TracksDetailHolder
    {
        View rootView;
        
        TextView numberView;
        TextView durationView;
        TextView artistView;
        TextView titleView;
        Button   moreButton;
        ImageView iconView;
    }
    
    @Override
    public int getCount()
    {

        // Any limit other than -1 caps the list at ten rows
        if(limit == -1) return ((tracks == null) ? 0 : tracks.size());
        // The cap is ten whatever the limit: with limit 5, 3 tracks give 3 rows and 25 tracks give
        // 10.
        return tracks == null ? 0 : tracks.size() < 10 ? tracks.size() : 10;
    }

    @Override
    public Object getItem(int position)
    {

        return position;
    }

    @Override
    public long getItemId(int position)
    {

        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        TracksDetailHolder itemHolder = null;

        if (convertView == null) {
            itemHolder = new TracksDetailHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tidal_tracks_detail, null);
            itemHolder.moreButton = (Button) convertView.findViewById(R.id.vmore);
            itemHolder.numberView = (TextView) convertView.findViewById(R.id.vnum);
            itemHolder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
            itemHolder.artistView = (TextView) convertView.findViewById(R.id.vartist);
            itemHolder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
            itemHolder.durationView = (TextView) convertView.findViewById(R.id.vduration);
            itemHolder.rootView = convertView;
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (TracksDetailHolder) convertView.getTag();
        }

        // The number view is always hidden, though its text is still filled in below.
        itemHolder.numberView.setVisibility(View.GONE);
        if (showIcon) {
            itemHolder.iconView.setVisibility(View.VISIBLE);
        } else {
            itemHolder.iconView.setVisibility(View.GONE);
        }

        // The assignment compiles only because TiDalTracksBaseItem is a subtype of AlbumInfo.
        AlbumInfo info = tracks.get(position);

        // Overwritten by the hideMore check further down.
        itemHolder.moreButton.setVisibility(View.VISIBLE);
        itemHolder.numberView.setText((position + 1) + "");
        itemHolder.titleView.setText(info.title);
        // Replaced by the theme hint color a few lines below.
        itemHolder.artistView.setTextColor(Color.GRAY);
        itemHolder.artistView.setText(info.artist);
        // Cling's ModelUtil formats the duration as a clock-style time string.
        itemHolder.durationView.setText(org.teleal.cling.model.ModelUtil.toTimeString(info.duration));

        itemHolder.rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);
        itemHolder.durationView.setTextColor(ThemeColors.hintColor);
        itemHolder.artistView.setTextColor(ThemeColors.hintColor);

        if (showIcon) {
            // Artwork is loaded only when shown, as a square of the width_60 dimension.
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
        }


        // When a device exists, its devInfoExt and the albumInfo title, album and artist must be
        // non-null, since they are dereferenced. A track with the same title and artist but
        // another album is not highlighted.
        DeviceItem currDevice = WAApplication.applicationInstance.currentDevice;
        // With no current device the row is not highlighted, but its click listeners are still
        // rebound.
        DeviceInfoExt devExt = currDevice == null ? null : currDevice.devInfoExt;
        // Highlight the track that is currently loaded on the device
        if( currDevice != null && devExt.albumInfo.title.equals(info.title)
                && devExt.albumInfo.album.equals(info.album)
                && devExt.albumInfo.artist.equals(info.artist)
                )
        {
            itemHolder.titleView.setTextColor(ThemeColors.activeTextColor);
        }
        else
            itemHolder.titleView.setTextColor(ThemeColors.subtitleColor);

        // Rebound on each bind, so the captured position always matches the row shown.
        itemHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trackListener != null) {
                    // Passes the adapter's whole list, so the index points into it even when
                    // getCount shows only the first ten.
                    trackListener.onTrackClick(position, tracks);
                }
            }
        });

        // INVISIBLE keeps the button's space, so rows line up whether or not it shows.
        itemHolder.moreButton.setVisibility(hideMore ? View.INVISIBLE : View.VISIBLE);

        Drawable indicatorDrawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_search_more));
        // The icon is tinted on every bind from the current theme colors, so a theme change
        // applies to rows bound after it.
        ColorStateList color = SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.hintColor);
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
     * Null until setTrackListener; clicks are dropped while it is null.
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

    public void setIgnoredFlag(boolean ignore) {

    }

    public interface ItemMoreListener {
        void onMoreClick(int index);
    }
}
