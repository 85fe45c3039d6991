/*
 * Backs a grid of radio entries by turning each RadioItem into a row with a title, a description
 * and artwork loaded from a URI. The caller builds the adapter with a category and an optional
 * cap, then supplies the list through setItems. getCount decides how many rows the grid asks for,
 * and getView fills each one. The category string picks what the description shows and which
 * drawable is used as the placeholder and fallback image.
 */
package com.galsaza.view.pagesmsccontent.radionet.list;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.adapter.PlaceholderAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.zalsabex.SkinUtils;
import config.ThemeColors;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import java.util.ArrayList;
import java.util.List;

public class RadioGridAdapter extends PlaceholderAdapter {

    /**
     * Used both to inflate row layouts and as the context for image loads.
     */
    private Context context = null;

    /**
     * Taken from the application instance rather than the passed context.
     */
    private Resources resources = null;

    private List<RadioItem> items = new ArrayList<>();

    private String category = "";

    /**
     * -1 means no cap; any other value limits how many rows are reported.
     */
    private int maxCount = -1;

    public RadioGridAdapter(Context contextIn, String categoryIn, int maxCountIn) {
        context = contextIn;
        category = categoryIn;
        maxCount = maxCountIn;
        resources = WAApplication.applicationInstance.getResources();
    }

    public void setItems(List<RadioItem> itemsIn) {
        // Stores the caller's list by reference, so later changes to that list show up on the next
        // getCount and getView.
        items = itemsIn;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows. With a cap, the count is the smaller of size and cap: 10 items
        // and a cap of 6 give 6, and 3 items give 3.
        int count = 0;
        if (maxCount == -1) {
            if (items != null) {
                count = items.size();
            }
        } else {
            if (items != null && items.size() < maxCount) {
                count = items.size();
            } else if (items != null) {
                count = maxCount;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int item) {
        // Returns the position, boxed, not the RadioItem at that position.
        return item;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        RadioGridAdapter.ViewHolder viewHolder;
        // Inflates and looks up the child views only for new rows; recycled rows get their holder
        // back from the tag.
        if (convertView == null) {
            viewHolder = new RadioGridAdapter.ViewHolder();
            vi = LayoutInflater.from(context).inflate(R.layout.item_radionet_gridview, null);
            viewHolder.iconView = (ImageView) vi.findViewById(R.id.vicon);
            viewHolder.titleView = (TextView) vi.findViewById(R.id.vtitle);
            viewHolder.descriptionView = (TextView) vi.findViewById(R.id.vdescription);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (RadioGridAdapter.ViewHolder) vi.getTag();
        }

        // The element is read through its AlbumInfo fields.
        AlbumInfo info = items.get(position);
        if (category.equals("playlists")) {
            viewHolder.titleView.setTextColor(ThemeColors.subtitleColor);
            viewHolder.descriptionView.setTextColor(ThemeColors.hintColor);
            // Builds the track count, a space, the lowercased localized word, then the duration in
            // parentheses with no space before it.
            viewHolder.descriptionView.setText(info.track + " " + SkinUtils.localize("radionet_Tracks").toLowerCase() + "(" + org.teleal.cling.model.ModelUtil.toTimeString(info.duration) + ")");
            viewHolder.titleView.setText(info.title);
            // Sets the fallback drawable before the async load so a recycled row does not keep
            // showing the previous entry's artwork.
            viewHolder.iconView.setImageResource(R.drawable.sourcemanage_tidalhome_014);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_014)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_014)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .build();
            // The same drawable serves as placeholder and error image, so a missing or failing URI
            // leaves the fallback shown.
            GlideMgtUtil.loadStringRes(context, viewHolder.iconView, info.albumArtURI, config, null);
        } else if (category.equals("albums")) {
            viewHolder.titleView.setTextColor(ThemeColors.subtitleColor);
            viewHolder.descriptionView.setTextColor(ThemeColors.hintColor);
            viewHolder.descriptionView.setText(info.artist);
            viewHolder.titleView.setText(info.title);
            viewHolder.iconView.setImageResource(R.drawable.sourcemanage_tidalhome_013);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_013)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .build();
            GlideMgtUtil.loadStringRes(context, viewHolder.iconView, info.albumArtURI, config, null);
        } else {
            viewHolder.titleView.setTextColor(ThemeColors.subtitleColor);
            viewHolder.descriptionView.setTextColor(ThemeColors.hintColor);
            viewHolder.descriptionView.setText(info.artist);
            viewHolder.titleView.setText(info.title);

            //set image
            viewHolder.iconView.setImageResource(R.drawable.sourcemanage_tidalhome_013);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_013)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .build();
            GlideMgtUtil.loadStringRes(context, viewHolder.iconView, info.albumArtURI, config, null);
        }

        return vi;
    }

    /**
     * Caches the three child views per inflated row so findViewById runs once per row view.
     */
    static class ViewHolder {
        public TextView titleView = null;
        public ImageView iconView = null;
        public TextView descriptionView = null;

    }
}
