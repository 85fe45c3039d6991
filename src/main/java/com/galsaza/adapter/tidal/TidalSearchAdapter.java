/*
 * Binds search results into rows of one layout that holds four alternative boxes, showing only the
 * box for the current viewType. Type 0 shows the artist name with an image. Type 1 shows a track
 * row with title, artist, duration, a highlight for the track the current device is playing, and a
 * More button. Type 2 shows title and artist with an image, and type 3 shows a title with an
 * image. The caller sets viewType, hideMore and the track list, and each applies to every row
 * bound afterwards. Row taps go to OnTrackClickListener and More taps to OnMoreClickListener; both
 * receive the position and the adapter's whole list.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class TidalSearchAdapter extends PlaceholderAdapter
{

    private Context context = null;
    /**
     * The list passed to setTracks is stored as given, so the list handed to the listeners is the
     * caller's own; a null list yields zero rows.
     */
    private List<TiDalTracksBaseItem> tracks;
    /**
     * Only the values 0 to 3 bind content. For any other value no box visibility is changed and no
     * text or image is set; only the row click listener is attached.
     */
    private int viewType = 0;
    /**
     * Only the viewType 1 box has a More button, so this flag has no effect for the other types.
     */
    private boolean hideMore = false;

    OnTrackClickListener trackListener;
    private OnMoreClickListener moreListener;

    public TidalSearchAdapter(Context mContext)
    {
        context = mContext;
        tracks = new ArrayList<>();
    }

    public List<TiDalTracksBaseItem> getTracks()
    {
        return tracks;
    }

    public void setHideMore(boolean hideMore)
    {
        this.hideMore = hideMore;
    }

    public void setTracks(List<TiDalTracksBaseItem> tracks)
    {
        this.tracks = tracks;
    }

    public void setViewType(int viewType)
    {
        this.viewType = viewType;
    }

    public interface OnTrackClickListener
    {
        void onTrackClick(int position, List<TiDalTracksBaseItem> tracks);
    }

    public interface OnMoreClickListener
    {
        void onMoreClick(int position, List<TiDalTracksBaseItem> tracks);
    }

    public void setTrackListener(OnTrackClickListener trackListener)
    {
        this.trackListener = trackListener;
    }

    public void setMoreListener(OnMoreClickListener moreListener)
    {
        this.moreListener = moreListener;
    }

    @Override
    public int getCount()
    {
        return tracks == null ? 0 : tracks.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position rather than the track; the track list itself is reachable through
        // getTracks().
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
        final TrackViewHolder holder;
        // Only rootView is cached in the holder. The content views are looked up again on each
        // bind because which box they come from depends on viewType at bind time.
        if (convertView == null)
        {
            holder = new TrackViewHolder();
           convertView = LayoutInflater.from(context).inflate(R.layout.item_tidal_search_main, null);
            holder.rootView = convertView;
            convertView.setTag(holder);
        } else
        {
            holder = (TrackViewHolder) convertView.getTag();
        }

        AlbumInfo track = tracks.get(position);

        // Every box's visibility is set explicitly on each bind, so a recycled row that last
        // showed a different type ends up with only the right box visible.
        if (viewType == 0)
        {
            ((RelativeLayout) convertView.findViewById(R.id.vbox1)).setVisibility(View.VISIBLE);
            ((RelativeLayout) convertView.findViewById(R.id.vbox2)).setVisibility(View.GONE);
            ((RelativeLayout) convertView.findViewById(R.id.vbox3)).setVisibility(View.GONE);
            ((RelativeLayout) convertView.findViewById(R.id.vbox4)).setVisibility(View.GONE);

            holder.imageView = (ImageView) convertView.findViewById(R.id.vicon1);
            holder.titleView = (TextView) convertView.findViewById(R.id.vtitle1);
            holder.titleView.setTextColor(ThemeColors.subtitleColor);
            holder.rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);

            // In this type the artist field is the row's only label.
            holder.titleView.setText(track.artist);


            // Types 0 and 3 use the 016 drawable as placeholder and error image; types 1 and 2 use
            // 013.
            ImageLoadConfig imgConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false).setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_016)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_016)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build();

            GlideMgtUtil.loadStringRes(context, holder.imageView, track.albumArtURI,
                    imgConfig, null);

        } else if (viewType == 1)
        {
            ((RelativeLayout) convertView.findViewById(R.id.vbox1)).setVisibility(View.GONE);
            ((RelativeLayout) convertView.findViewById(R.id.vbox2)).setVisibility(View.VISIBLE);
            ((RelativeLayout) convertView.findViewById(R.id.vbox3)).setVisibility(View.GONE);
            ((RelativeLayout) convertView.findViewById(R.id.vbox4)).setVisibility(View.GONE);

            // These holder fields are re-pointed to the box 2 views on each bind, replacing
            // whatever a previous bind stored.
            holder.imageView = (ImageView) convertView.findViewById(R.id.vicon2);
            holder.titleView = (TextView) convertView.findViewById(R.id.vtitle21);
            holder.artistView = (TextView) convertView.findViewById(R.id.vtitle22);
            holder.durationView = (TextView) convertView.findViewById(R.id.vsong_duration2);
            holder.moreButton = (Button) convertView.findViewById(R.id.vmore2);


            holder.titleView.setTextColor(ThemeColors.subtitleColor);
            holder.titleView.setText(track.title);
            holder.artistView.setText(track.artist);


            String s = org.teleal.cling.model.ModelUtil.toTimeString(track.duration);
            holder.durationView.setText(s);


            DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
            // Without a current device the row is not highlighted, but the image, the More listener
            // and the row click listener are still rebound.
            DeviceInfoExt devExt = deviceItem == null ? null : deviceItem.devInfoExt;
            // A row counts as the current track only when title, album and artist all match the
            // device's album info. For example, a track with the same title and artist but a
            // different album is not highlighted.
            if (deviceItem != null && devExt.albumInfo.title.equals(track.title) && devExt.albumInfo.album.equals(track.album) && devExt.albumInfo.artist.equals(track.artist))
            {
                holder.titleView.setTextColor(ThemeColors.activeTextColor);
                // Both branches set the same background, so only the title colour shows the
                // difference.
                holder.rootView.setBackgroundColor(
                        ThemeColors.contentBackgroundColor);
            } else
            {
                holder.titleView.setTextColor(ThemeColors.subtitleColor);
                holder.rootView.setBackgroundColor(
                        ThemeColors.contentBackgroundColor);
            }


            ImageLoadConfig imgConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false).setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_013)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build();

            GlideMgtUtil.loadStringRes(context, holder.imageView, track.albumArtURI,
                    imgConfig, null);

            // The listener is reattached on each bind so a recycled row passes its current
            // position.
            holder.moreButton.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    if (moreListener != null)
                    {
                        moreListener.onMoreClick(position, tracks);
                    }
                }

            });
            // INVISIBLE rather than GONE keeps the button's space, so the rest of the row lays out
            // the same whether or not More is shown.
            if (hideMore)
            {
                holder.moreButton.setVisibility(View.INVISIBLE);
            } else
            {
                holder.moreButton.setVisibility(View.VISIBLE);
            }

            // The More icon is fetched, passed through SkinUtils.mutateDrawable, tinted with a
            // colour state list built from the theme's subtitle and hint colours, and set as the
            // button background. This happens on every bind, so the current theme colours are
            // picked up.
            Drawable icon_more = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_search_more);
            icon_more = SkinUtils.mutateDrawable(icon_more);
            ColorStateList iconMoreList = SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.hintColor);
            icon_more = SkinUtils.tintDrawable(icon_more,
                    iconMoreList);
            holder.moreButton.setBackground(icon_more);
        } else if (viewType == 2)
        {
            ((RelativeLayout) convertView.findViewById(R.id.vbox1)).setVisibility(View.GONE);
            ((RelativeLayout) convertView.findViewById(R.id.vbox2)).setVisibility(View.GONE);
            ((RelativeLayout) convertView.findViewById(R.id.vbox3)).setVisibility(View.VISIBLE);
            ((RelativeLayout) convertView.findViewById(R.id.vbox4)).setVisibility(View.GONE);

            // Box 3 colours both its title and artist lines with the subtitle colour.
            holder.imageView = (ImageView) convertView.findViewById(R.id.vicon3);
            holder.titleView = (TextView) convertView.findViewById(R.id.vtitle3);
            holder.artistView = (TextView) convertView.findViewById(R.id.vsong_singername3);


            holder.titleView.setTextColor(ThemeColors.subtitleColor);
            holder.artistView.setTextColor(ThemeColors.subtitleColor);
            holder.rootView.setBackgroundColor(
                    ThemeColors.contentBackgroundColor);

            holder.titleView.setText(track.title);
            holder.artistView.setText(track.artist);


            ImageLoadConfig imgConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false).setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_013)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build();

            GlideMgtUtil.loadStringRes(context, holder.imageView, track.albumArtURI,
                    imgConfig, null);
        } else if (viewType == 3)
        {
            ((RelativeLayout) convertView.findViewById(R.id.vbox1)).setVisibility(View.GONE);
            ((RelativeLayout) convertView.findViewById(R.id.vbox2)).setVisibility(View.GONE);
            ((RelativeLayout) convertView.findViewById(R.id.vbox3)).setVisibility(View.GONE);
            ((RelativeLayout) convertView.findViewById(R.id.vbox4)).setVisibility(View.VISIBLE);

            // Box 3 shows the track's title, unlike type 0 which shows the artist.
            holder.titleView = (TextView) convertView.findViewById(R.id.vtitle4);
            holder.imageView = (ImageView) convertView.findViewById(R.id.vicon4);


            holder.titleView.setTextColor(ThemeColors.subtitleColor);

            holder.rootView.setBackgroundColor(
                    ThemeColors.contentBackgroundColor);

            holder.titleView.setText(track.title);

            ImageLoadConfig imgConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false).setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_016)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_016)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build();

            GlideMgtUtil.loadStringRes(context, holder.imageView, track.albumArtURI,
                    imgConfig, null);
        }


        // Row taps are attached for every viewType, including values that bound no content.
        holder.rootView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (trackListener != null)
                {
                    trackListener.onTrackClick(position, tracks);
                }
            }

        });
        return convertView;
    }


    /**
     * rootView stays fixed for the life of the row. The view fields are reassigned on each bind to
     * the views of the visible box.
     */
    static class TrackViewHolder
    {
        public View rootView = null;
        public TextView titleView = null;
        public ImageView imageView = null;
        public TextView subtitleView = null;
        public TextView extraView = null;

        private Button moreButton = null;
        private TextView durationView = null;
        private TextView artistView = null;
    }

}
