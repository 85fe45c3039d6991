package com.galsaza.adapter.tidal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.adapter.PlaceholderAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a category section. type "playlists" uses the main layout, while "albums" and any
 * other type use the square grid layout. limit caps the number of rows.
 */
public class TidalCategoryAdapter extends PlaceholderAdapter
{

    private Context context = null;
    private Resources resources = null;
    private List<TiDalTracksBaseItem> items = null;
    OnCategoryClickListener categoryListener;
    private String type = "";
    /**
     * -1 means no limit; any other value caps the count, for example 10 items with limit 6 gives 6
     * rows. A limit of 0 gives no rows.
     */
    private int limit = -1;//指定显示的个数

    public TidalCategoryAdapter(Context context, String type, int limit)
    {
        this.context = context;
        this.type = type;
        this.limit = limit;
        resources = WAApplication.applicationInstance.getResources();
        items = new ArrayList<TiDalTracksBaseItem>();
    }

    public List<TiDalTracksBaseItem> getItems()
    {
        return items;
    }

    public void setItems(List<TiDalTracksBaseItem> items)
    {
        this.items = items;
    }

    @Override
    public int getCount()
    {
        // Only -1 means unlimited. Another negative limit makes the count negative whenever the
        // list is not empty.
        if (limit == -1)
        {
            return items != null ? items.size() : 0;
        } else
        {
            int size = 0;
            if (items != null)
            {
                if (items.size() < limit)
                {
                    size = items.size();
                } else
                {
                    size = limit;
                }
            }
            return size;
        }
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

        CategoryHolder holder;
        if (convertView == null)
        {
            holder = new CategoryHolder();
            View v = null;
            if (type.equals("playlists"))
            {
                v = LayoutInflater.from(context).inflate(R.layout.item_whatsnew_main, null);
            } else
            {
                v = LayoutInflater.from(context).inflate(R.layout.item_whatsnew_main_square_gridview, null);
            }
            holder.imageView = (ImageView) v.findViewById(R.id.vicon);
            holder.titleView = (TextView) v.findViewById(R.id.vtitle);
            holder.subtitleView = (TextView) v.findViewById(R.id.vdescription);
            holder.rootView = v;
            v.setTag(holder);
            convertView = v;
        } else
        {
            holder = (CategoryHolder) convertView.getTag();
        }

        // This cast requires every item to be an AlbumInfo; any other subtype throws
        // ClassCastException.
        AlbumInfo item = (AlbumInfo) items.get(position);

        if (type.equals("playlists"))
        {
            holder.titleView.setTextColor(ThemeColors.subtitleColor);
            holder.subtitleView.setTextColor(Color.GRAY);
            // The subtitle shows the track count plus formatted duration, matching the playlist
            // row in TidalTrackListAdapter.
            holder.subtitleView.setText(item.track + " " + com.zalsabex.SkinUtils.localize("tidal_Tracks").toLowerCase() + "(" + org.teleal.cling.model.ModelUtil.toTimeString(item.duration) + ")");
            holder.titleView.setText(item.title);
            holder.imageView.setImageResource(R.drawable.sourcemanage_tidalhome_014);

            ImageLoadConfig imgConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false).setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_014)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_014)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .build();
            GlideMgtUtil.loadStringRes(context, holder.imageView, item.albumArtURI, imgConfig, null);

        } else if (type.equals("albums"))
        {
            holder.titleView.setTextColor(ThemeColors.subtitleColor);
            holder.subtitleView.setTextColor(Color.GRAY);
            holder.subtitleView.setText(item.artist);
            holder.titleView.setText(item.title);
            holder.imageView.setImageResource(R.drawable.sourcemanage_tidalhome_013);

            ImageLoadConfig imgConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false).setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_013)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .build();
            GlideMgtUtil.loadStringRes(context, holder.imageView, item.albumArtURI, imgConfig, null);
        } else
        {
            holder.titleView.setTextColor(ThemeColors.subtitleColor);
            holder.subtitleView.setTextColor(Color.GRAY);
            holder.subtitleView.setText(item.artist);
            holder.titleView.setText(item.title);
            holder.imageView.setImageResource(R.drawable.sourcemanage_tidalhome_013);
            ImageLoadConfig imgConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false).setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_013)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .build();
            GlideMgtUtil.loadStringRes(context, holder.imageView, item.albumArtURI, imgConfig, null);
        }

        // The listener is reset on each bind so that a recycled view reports the current position.
        holder.rootView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (categoryListener != null)
                {
                    categoryListener.onCategoryClick(position);
                }
            }

        });

        return convertView;
    }

    static class CategoryHolder
    {
        View rootView;
        public TextView titleView = null;
        public ImageView imageView = null;
        public TextView subtitleView = null;
    }

    public interface OnCategoryClickListener
    {
        void onCategoryClick(int position);
    }

    /**
     * Refresh requests have no effect here.
     */
    public void setAutoRefresh(boolean refresh)
    {

    }

    public void setCategoryListener(OnCategoryClickListener listener)
    {
        this.categoryListener = listener;
    }

    /** The same as setCategoryListener, under the name most pages call. */
    public void setOnCategoryClickListener(OnCategoryClickListener listener)
    {
        setCategoryListener(listener);
    }

}
