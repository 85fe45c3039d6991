/*
 * Binds a list of artist album entries into rows of the shared new-releases row layout, each
 * showing cover art, title, artist name and a hi-res badge. The list comes in through setItems,
 * and setLimit can cut it short in getCount, so the list view only asks for the first rows.
 * getView reuses row views through a holder kept in the view tag. It loads the cover with its own
 * fixed-size image settings rather than the inherited loadImage, using the adapter's own context
 * instead of a fragment.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.artist.ArtistAlbumTracks;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class ArtistAlbumTracksAdapter extends BaseQobuzAdapter
{
    private Context context = null;
    private List<QobuzBaseItem> items = new ArrayList<QobuzBaseItem>();
    /**
     * Zero or below means no cap; getCount then reports the whole list.
     */
    private int limit = 0;


    public ArtistAlbumTracksAdapter(Context context)
    {
        this.context = context;
    }

    public List<QobuzBaseItem> getItems() {
        return items;
    }

    public void setItems(List<QobuzBaseItem> items) {
        this.items = items;
    }

    public void setLimit(int limit)
    {
        this.limit = limit;
    }

    @Override
    public int getCount()
    {
        // A positive limit caps the number of rows shown
        if(limit > 0)
        {
            // For example, with limit 4 a list of 10 yields 4 rows and a list of 3 yields 3; a
            // null list yields 0 in either case.
            return (items == null ? 0 : ((items.size() <= limit) ? items.size() : limit));
        }
        return (items == null ? 0 : items.size());
    }

    /**
     * Returns the boxed position, not the list element; callers reach the data through getItems.
     */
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
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ArtistAlbumViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ArtistAlbumViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qobuz_new_releases, null);

            holder.icon = (ImageView)convertView.findViewById(R.id.vicon);
            holder.title = (TextView)convertView.findViewById(R.id.vtitle);
            holder.description = (TextView)convertView.findViewById(R.id.vdesc);
            holder.hiResBadge = (ImageView)convertView.findViewById(R.id.hi_res);

            // The holder stored in the tag lets a recycled row skip the findViewById lookups, as
            // in the else branch.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ArtistAlbumViewHolder)convertView.getTag();
        }

        // Every element up to getCount must be an ArtistAlbumTracks, or this cast throws.
        ArtistAlbumTracks item = (ArtistAlbumTracks)items.get(position);

        holder.title.setText(item.title);
        holder.title.setTextColor(ThemeColors.subtitleColor);

        holder.description.setTextColor(ThemeColors.hintColor);
        holder.description.setText(item.artist_name);

        // Visibility is set in both branches so a recycled row never keeps the previous item's
        // badge.
        if(item.hires)
        {
            holder.hiResBadge.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.hiResBadge.setVisibility(View.GONE);
        }

        // The cover is requested at the width_60 dimension in pixels for both sides, decoded as a
        // bitmap, with memory caching left on, source disk caching, and global_images as both
        // placeholder and error image.
        int picSize = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
        ImageLoadConfig.OverrideSize mImageLoadOverrideSize = new ImageLoadConfig.OverrideSize(picSize, picSize);
        ImageLoadConfig imageLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(R.drawable.global_images).setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(mImageLoadOverrideSize).build();
        GlideMgtUtil.loadStringRes(context, holder.icon, item.image_large, imageLoadConfig, null);

        return convertView;
    }

    public class ArtistAlbumViewHolder
    {
        public ImageView icon = null;
        public TextView title = null;
        public TextView description = null;
        public ImageView spareImage = null;
        public ImageView hiResBadge = null;
        public TextView unusedText1 = null;
        public TextView unusedText2 = null;
    }
}
