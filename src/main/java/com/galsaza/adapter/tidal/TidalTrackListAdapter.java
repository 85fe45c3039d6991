/*
 * Shows tracks or albums with a row layout, subtitle and placeholder art that depend on a view
 * type passed together with the data in setData. Type 0 is a playlist-style row with track count
 * and duration, and type 2 is a square grid cell. Type 3 is a list row with duration, a More
 * button and a title colour chosen by whether the current device is playing the track. Any other
 * value gives a plain list row. Types other than 0 use the artist as subtitle. getView first works
 * out the subtitle and image into fields, then applies them along with a size-capped image load.
 * Row taps go to OnItemClickListener2 with the position; More taps go to OnTrackMoreListener with
 * the position and the full list.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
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

public class TidalTrackListAdapter extends PlaceholderAdapter
{

    private Context context = null;
    private List<TiDalTracksBaseItem> tracks = null;
    private OnItemClickListener2 itemListener;
    private OnTrackMoreListener moreListener;

    /**
     * Scratch values for the row being bound: getView resets them at the start of each bind and
     * reads them at the end, so they carry nothing between rows.
     */
    private String subtitle;
    private int imageRes;
    private int viewType;

    public TidalTrackListAdapter(Context context)
    {
        this.context = context;
        tracks = new ArrayList<TiDalTracksBaseItem>();
    }

    /**
     * The list is stored as given. The type is read on every bind, but the layout only when a row
     * is inflated, so recycled rows keep the layout they were created with.
     */
    public void setData(List<TiDalTracksBaseItem> list, int type)
    {
        this.tracks = list;
        viewType = type;
    }

    public void setItemListener(OnItemClickListener2 listener)
    {
        this.itemListener = listener;
    }

    /** The same as setItemListener. */
    public void setOnItemClickListener(OnItemClickListener2 listener)
    {
        // Both setters write the same field, so the last call wins.
        setItemListener(listener);
    }

    public interface OnItemClickListener2
    {
        void onItemClick(int position);
    }

    public interface OnTrackMoreListener
    {
        void onTrackMore(int position, List<TiDalTracksBaseItem> tracks);
    }

    public void setMoreListener(OnTrackMoreListener moreListener)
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
        TrackListHolder holder;
        if (convertView == null)
        {
            holder = new TrackListHolder();
            View v = null;
            // Type 0 and type 2 have their own layouts; every other type, including 3, shares the
            // list-row layout.
            if (viewType == 0)
            {
                v = LayoutInflater.from(context).inflate(R.layout.item_whatsnew_main, null);
            } else if (viewType == 2)
            {
                v = LayoutInflater.from(context).inflate(R.layout.item_whatsnew_main_square_gridview, null);
            } else
            {
                v = LayoutInflater.from(context).inflate(R.layout.item_whatsnew_listview, null);
            }
            holder.rootView = v;
            holder.imageView = (ImageView) v.findViewById(R.id.vicon);
            holder.titleView = (TextView) v.findViewById(R.id.vtitle);
            holder.subtitleView = (TextView) v.findViewById(R.id.vdescription);
            // These lookups can come back null in layouts without a More button or duration view.
            // That is why the type 3 code checks them before use.
            holder.moreButton = (Button) v.findViewById(R.id.vmore);
            holder.durationView = (TextView) v.findViewById(R.id.vsong_duration);
            v.setTag(holder);

            convertView = v;
        } else
        {
            holder = (TrackListHolder) convertView.getTag();
        }

        AlbumInfo track = (AlbumInfo) tracks.get(position);
        // A null entry leaves the row as it was, fresh or recycled, and attaches no click
        // listener.
        if (track == null) return convertView;
        // These defaults cover every type except 0, which overrides both below.
        subtitle = track.artist;
        imageRes = R.drawable.sourcemanage_tidalhome_013;

        if (viewType == 0)
        {
            // Built as the track count, a space, the localized "tidal_Tracks" label in lower case,
            // then the formatted duration in parentheses.
            subtitle = track.track + " " + SkinUtils.localize("tidal_Tracks").toLowerCase() + "(" + org.teleal.cling.model.ModelUtil.toTimeString(track.duration) + ")";
            imageRes = R.drawable.sourcemanage_tidalhome_014;
        } else if (viewType == 3)// 列表,有More按钮
        {
            Button mBtnMore = holder.moreButton;
            // Only a layout that contains the More button gets a listener and a tinted icon.
            if (mBtnMore != null)
            {
                mBtnMore.setVisibility(View.VISIBLE);
                mBtnMore.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Log.d("TidalPlay", " 点击了mListener vmore="+itemListener);
                        if (moreListener != null)
                        {
                            moreListener.onTrackMore(position,tracks);
                        }
                    }
                });

                // The icon is fetched again for each bind and tinted from the theme's subtitle and
                // hint colours before it is set as the button background.
                Drawable icon_more = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_search_more);
                icon_more = SkinUtils.mutateDrawable(icon_more);
                ColorStateList iconMoreList = SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.hintColor);
                icon_more = SkinUtils.tintDrawable(icon_more,
                        iconMoreList);
                mBtnMore.setBackground(icon_more);
            }
            TextView durationView = holder.durationView;
            if (durationView != null)
            {
                durationView.setText(org.teleal.cling.model.ModelUtil.toTimeString(track.duration));
            }

            DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
            // The device's album info is compared only when a current device exists. A track must
            // match its title, album and artist to count as current.
            if (deviceItem != null)
            {
                DeviceInfoExt devExt = deviceItem.devInfoExt;
                if (devExt.albumInfo.title.equals(track.title) && devExt.albumInfo.album.equals(track.album) && devExt.albumInfo.artist.equals(track.artist))
                {
                    holder.titleView.setTextColor(ThemeColors.activeTextColor);
                    holder.rootView.setBackgroundColor(
                            ThemeColors.contentBackgroundColor);
                } else
                {
                    holder.titleView.setTextColor(ThemeColors.subtitleColor);
                    holder.rootView.setBackgroundColor(
                            ThemeColors.contentBackgroundColor);
                }
            }
        }

        // These lines run for every type and set the title colour, subtitle, title and placeholder
        // image for the row.
        holder.titleView.setTextColor(ThemeColors.subtitleColor);
        holder.subtitleView.setTextColor(Color.GRAY);
        holder.subtitleView.setText(subtitle);
        holder.titleView.setText(track.title);
        holder.imageView.setImageResource(imageRes);

        // The image request is capped to a square of the width_60 dimension in pixels, whatever
        // the layout's image size.
        int size = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size, size);
        //使用 GlideMgtUtil 加载图片的通用方法
        ImageLoadConfig imgConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false).setAsBitmap(true)
                .setPlaceHolderResId(imageRes)
                .setErrorResId(imageRes)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(overrideSize)
                .build();
        // Placeholder and error image are the same imageRes chosen above, so a missing albumArtURI
        // still shows the type's icon.
        GlideMgtUtil.loadStringRes(context, holder.imageView, track.albumArtURI, imgConfig, null);

        // The listener is attached on each bind so a recycled row reports its current position.
        holder.rootView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (itemListener != null)
                {
                    itemListener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    static class TrackListHolder
    {
        View rootView;
        public TextView titleView = null;
        public ImageView imageView = null;
        public TextView subtitleView = null;
        Button moreButton;
        TextView durationView;
    }

}
