/*
 * Binds a list of TuneRadioItem entries to list rows, each with a cover image, a title and a
 * preset icon. Rows are recycled through a BrowseViewHolder kept in the view's tag. The cover
 * comes from one of three places: the fixed icon table in main mode, a named skin drawable for
 * custom URL entries, or an asynchronous Glide bitmap load. Audio items get a clickable preset
 * icon that hands the position and whole list to the registered listener, and their title is
 * highlighted when it matches the selected device's album title. setType must run before rows are
 * drawn, because only it fills the icon table.
 */
package com.galsaza.action.tune.model;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.tunein.TuneRadioItem;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.List;

public class TuneBrowseAdapter extends BaseAdapter {

    /**
     * Picks how getView chooses covers: TYPE_MAIN uses the icon table for leading rows, and the
     * other two values both take the per-item image path.
     */
    public enum TuneBroweAdapterType {
        TYPE_MAIN, TYPE_LINKS, TYPE_TUNE_SEARCH,
    }

    Context context;
    List<TuneRadioItem> items;
    OnTuneItemClickListener itemClickListener;
    /**
     * Assigned only by setType(TYPE_MAIN). While it is null, main-mode rows show the global_images
     * drawable.
     */
    int[] mainIcons = null;
    TuneBroweAdapterType type = TuneBroweAdapterType.TYPE_LINKS;
    /**
     * When true, the preset icon on audio rows stays hidden even if the feature flag allows it.
     */
    private boolean hideMore = false;

    public TuneBrowseAdapter(Context context) {
        this.context = context;
    }

    public List<TuneRadioItem> getItems() {
        return items;
    }

    public void setHideMore(boolean hideMore) {
        this.hideMore = hideMore;
    }

    public void setItemClickListener(OnTuneItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the caller's list reference and redraws. A null list gives zero rows through getCount.
     */
    public void setItems(List<TuneRadioItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setType(TuneBroweAdapterType type) {
        this.type = type;
        if (type == TuneBroweAdapterType.TYPE_MAIN) {
            mainIcons = new int[]{R.drawable.icon_tunein_02, R.drawable.icon_tunein_02_02, R.drawable.icon_tunein_02_03,
                    R.drawable.icon_tunein_02_04, R.drawable.icon_tunein_02_05,
                    R.drawable.icon_tunein_02_06,
                    R.drawable.icon_tunein_02_07};
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row before setItems
        // supplies data.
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
    public View getView(final int position, View view, ViewGroup parent) {
        BrowseViewHolder holder = null;
        if (view == null) {
            holder = new BrowseViewHolder();
            // Inflated without a parent, then the holder is stored as the tag so later recycled
            // views skip the findViewById lookups.
            view = LayoutInflater.from(context).inflate(R.layout.item_tune_browse,
                    null);
            holder.cover = (ImageView) view.findViewById(R.id.bar_cover);
            holder.title = (TextView) view.findViewById(R.id.bar_title);
            holder.more = (ImageView) view.findViewById(R.id.vmore);
            view.setTag(holder);
        } else {
            holder = (BrowseViewHolder) view.getTag();
        }
        TuneRadioItem item = items.get(position);
        // Clearing the token first makes any pending load for this recycled row's previous item
        // fail its token check, so a late result cannot overwrite this item's cover.
        holder.loadToken = null;
        holder.title.setText(item.text);

        view.setBackgroundColor(ThemeColors.contentBackgroundColor);
        holder.title.setTextColor(ThemeColors.subtitleColor);
        // Only items whose type is exactly "audio" get the preset click handler and
        // current-station highlighting. Other rows hide the icon with INVISIBLE, which keeps its
        // layout space.
        if (item.type != null && item.type.equals("audio")) {
            Drawable moreIcon = context.getResources().getDrawable(R.drawable.select_icon_msc_preset);
            moreIcon = SkinUtils.mutateDrawable(moreIcon);
            ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.hintColor);
            moreIcon = SkinUtils.tintDrawable(moreIcon, colorStateList);
            if (moreIcon != null) {
                holder.more.setImageDrawable(moreIcon);
            }
            // The icon shows only when both switches are off. For example, hidePresetIcon false
            // and hideMore false gives VISIBLE, while either one true gives INVISIBLE.
            if (!FeatureFlags.hidePresetIcon && !hideMore) {
                holder.more.setVisibility(View.VISIBLE);

            } else {
                holder.more.setVisibility(View.INVISIBLE);
            }
            // The listener receives the row position captured for this bind, plus the adapter's
            // list as it stands at click time.
            holder.more.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, getItems());
                    }
                }
            });
            // Highlight the station currently playing on the selected device
            DeviceItem devItem = WAApplication.applicationInstance.selectedDevice;
            // Titles are compared after trimming both, so " Jazz " matches "Jazz". With no
            // selected device, the color set above remains.
            if (devItem != null) {
                if (devItem.devInfoExt.getAlbumInfo().getTitle().trim().equals(item.text.trim())) {
                    holder.title.setTextColor(ThemeColors.activeTextColor);
                } else {
                    holder.title.setTextColor(ThemeColors.subtitleColor);
                }
            }
        } else {
            holder.more.setVisibility(View.INVISIBLE);
        }

        // Applies the tinted preset drawable to every row, including non-audio rows where the icon
        // is hidden.
        Drawable moreIcon = context.getResources().getDrawable(R.drawable.select_icon_msc_preset);
        moreIcon = SkinUtils.mutateDrawable(moreIcon);
        ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.hintColor);
        moreIcon = SkinUtils.tintDrawable(moreIcon, colorStateList);
        if (moreIcon != null) {
            holder.more.setImageDrawable(moreIcon);
        }

        holder.cover.setVisibility(View.VISIBLE);
        if (type == TuneBroweAdapterType.TYPE_MAIN) {
            if (mainIcons != null) {
                // With the seven-entry table, positions 0 to 6 get fixed icons. Position 7 and
                // later fall to the custom-URL drawable or global_images.
                if (position < mainIcons.length) {
                    holder.cover.setImageResource(mainIcons[position]);
                } else {
                    // If the named skin drawable is not found, the cover keeps whatever image the
                    // recycled view last showed.
                    if (item.key != null && item.key.equals("custom_url_key")) {
                        Drawable drawable = SkinUtils.getDrawableByName(item.image);
                        if (drawable != null) {
                            holder.cover.setImageDrawable(drawable);
                        }
                    } else {
                        holder.cover.setImageResource(R.drawable.global_images);
                    }
                }
            } else {
                holder.cover.setImageResource(R.drawable.global_images);
            }

        } else {
            final ImageView cover = holder.cover;
            final TextView title = holder.title;
            if (item.key != null && item.key.equals("custom_url_key")) {
                Drawable drawable = SkinUtils.getDrawableByName(item.image);
                if (drawable != null) {
                    cover.setImageDrawable(drawable);
                }
            } else {
                // The width_60 dimension is used for both sides, so Glide decodes a square bitmap
                // at that pixel size.
                int w = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
                ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(w, w);
                // Starts from the shared default config and keeps memory caching, bitmap output
                // and source-level disk caching.
                ImageLoadConfig imageLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                        .setSkipMemoryCache(false)
                        .setAsBitmap(true)
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                        .setSize(overrideSize)
                        .build();
                cover.setVisibility(View.VISIBLE);
                final BrowseViewHolder boundHolder = holder;
                // A fresh object per bind gives each load a unique identity to compare against
                // when its result arrives.
                final Object loadToken = new Object();
                holder.loadToken = loadToken;
                GlideMgtUtil.loadBitmap(context.getApplicationContext(), item.image, imageLoadConfig, new BitmapLoadingListener() {
                    @Override
                    public void onError() {
                        // Ignores the result if the row has since been rebound, because rebinding
                        // replaced or cleared the holder's token.
                        if (boundHolder.loadToken != loadToken) {
                            return;
                        }
                        cover.setImageResource(R.drawable.global_images);
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        if (boundHolder.loadToken != loadToken) {
                            return;
                        }
                        cover.setImageBitmap(bitmap);
                    }
                });
            }
        }

        return view;
    }

    class BrowseViewHolder {
        ImageView cover;
        TextView title;
        ImageView more;
        /**
         * Identity of the latest bitmap load for this row, or null when no load is pending.
         */
        Object loadToken;
    }

    /**
     * Invoked from the preset icon's click with the row position and the adapter's current list.
     */
    public interface OnTuneItemClickListener {
        void onItemClick(int position, List<TuneRadioItem> items);
    }

}
