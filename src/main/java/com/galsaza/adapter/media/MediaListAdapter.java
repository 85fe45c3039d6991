/*
 * Binds media search results to rows of one inflated layout, drawing each row in one of four
 * styles chosen by mode. Callers set the items, the mode and up to two listeners before the list
 * binds, and getView reads them on each call. Every bind loads the item's image into a square
 * thumbnail. In modes 0 and 3 the item is also compared with the now-playing album info of the
 * application's current device to colour the title. Tapping a row reports to moreClickListener
 * with the whole list, while the more button, when presets are enabled, reports the single item
 * through itemClickListener.
 */
package com.galsaza.adapter.media;

import android.content.Context;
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
import com.galsaza.model.media.search.AlbumMediaItem;
import com.galsaza.model.media.search.BaseMediaItem;
import com.galsaza.model.media.search.ChannelItem;
import com.galsaza.utils.SkinLayoutHelper;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class MediaListAdapter extends PlaceholderAdapter {

    private List<BaseMediaItem> items = new ArrayList<>();
    private Context context;
    private int mode = 0; //取值 0-3，决定各行的显示方式

    public MediaListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Forwards a more-button tap to itemClickListener with the row's position and item; with no
     * listener set the tap is dropped.
     */
    private void dispatchItemClick(int position, BaseMediaItem item, View itemView) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, item);
        }
    }

    /**
     * Returns the list reference held by the adapter, the same one passed to setItems, so row
     * clicks hand listeners the live list.
     */
    public List<BaseMediaItem> getItems() {
        return items;
    }

    public void setItems(List<BaseMediaItem> items) {
        this.items = items;
    }

    /**
     * A value outside 0–3 skips every per-mode branch in getView, so only the image load and click
     * listeners are applied.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public PresetListAdapter.OnItemClickListener2 itemClickListener;

    public void setItemClickListener(PresetListAdapter.OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMoreClickListener(OnItemClickListener2 moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    /**
     * Receives row taps, with the position and the full item list rather than one item.
     */
    OnItemClickListener2 moreClickListener;


    public void setSectionListener(OnSectionListener sectionListener) {
        this.sectionListener = sectionListener;
    }

    OnSectionListener sectionListener;


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the item; listeners get items through getItems or the click
        // callbacks.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_niheartradio_search_main, null);
            viewHolder.thumbView = (ImageView) convertView.findViewById(R.id.vsong_img);
            viewHolder.durationView = (TextView) convertView.findViewById(R.id.vsong_duration);
            viewHolder.moreButton = (Button) convertView.findViewById(R.id.vmore);
            viewHolder.singerView = (TextView) convertView.findViewById(R.id.vsong_singername);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.vsong_name);
            viewHolder.itemView = convertView;
            {
                // The tinted preset icon does not depend on the row, so it is set once when the
                // view is inflated and survives recycling.
                if (FeatureFlags.presetEnabled) {
                    Drawable drawable = SkinUtils.getTintedDrawable("select_icon_msc_preset", ThemeColors.subtitleColor, ThemeColors.hintColor);
                    viewHolder.moreButton.setBackground(drawable);
                }
            }
            convertView.setTag(viewHolder);
            SkinLayoutHelper.applyTo((ViewGroup) convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final BaseMediaItem item = items.get(position);
        // Each branch sets visibility for the optional views itself, since a recycled view may
        // have been drawn under a different mode.
        if (mode == 0) {
            viewHolder.durationView.setVisibility(View.GONE);
            viewHolder.thumbView.setVisibility(View.VISIBLE);
            viewHolder.moreButton.setVisibility(View.GONE);

            viewHolder.nameView.setText(item.title);
            viewHolder.singerView.setTextColor(ThemeColors.hintColor);
            // Channel results show their subtitle under the name; other items show their
            // description.
            if (item instanceof ChannelItem) {
                final ChannelItem channelItem = (ChannelItem) item;
                viewHolder.singerView.setText(channelItem.subtitle);
            } else {
                viewHolder.singerView.setText(item.description);
            }

            viewHolder.nameView.setCompoundDrawables(null, null, null, null);
            viewHolder.thumbView.setImageResource(R.drawable.global_images);

            {
                // With presets enabled only album results show the more button; with them disabled
                // the GONE set above stands.
                if (FeatureFlags.presetEnabled) {
                    if (item instanceof AlbumMediaItem) {
                        viewHolder.moreButton.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.moreButton.setVisibility(View.GONE);
                    }
                }
            }

            DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
            if (deviceItem != null) {
                DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
                AlbumInfo albumInfo = deviceInfoExt.albumInfo;
                // The checks are chained, so isArtist is true only when title, album and artist
                // all match. For example, an equal title and album with a different artist leaves
                // the name in the subtitle colour. Unlike mode 3, a '<UNKNOWN>' value on the
                // device is compared as is.
                boolean isTitle = albumInfo.title.equals(item.title);
                boolean isAlbum = isTitle && albumInfo.album.equals(item.album);
                boolean isArtist = isAlbum && albumInfo.artist.equals(item.artist);
                if (isTitle && isAlbum && isArtist) {
                    viewHolder.nameView.setTextColor(ThemeColors.activeTextColor);
                } else {
                    viewHolder.nameView.setTextColor(ThemeColors.subtitleColor);
                }
            }

        } else if (mode == 1) {
            viewHolder.thumbView.setVisibility(View.VISIBLE);
            viewHolder.singerView.setVisibility(View.VISIBLE);
            viewHolder.durationView.setVisibility(View.GONE);
            viewHolder.moreButton.setVisibility(View.GONE);
            // Mode 1 shows the more button for every row when presets are enabled, not only for
            // albums.
            if (FeatureFlags.presetEnabled) {
                viewHolder.moreButton.setVisibility(View.VISIBLE);
            }
            viewHolder.nameView.setText(item.title);
            viewHolder.singerView.setText(item.description);
            viewHolder.nameView.setCompoundDrawables(null, null, null, null);
            viewHolder.nameView.setTextColor(ThemeColors.subtitleColor);
            viewHolder.thumbView.setImageResource(R.drawable.global_images);

        } else if (mode == 2) {
            viewHolder.thumbView.setVisibility(View.VISIBLE);
            viewHolder.singerView.setVisibility(View.VISIBLE);
            viewHolder.moreButton.setVisibility(View.GONE);
            // Mode 2 sets no placeholder image here; the thumbnail comes from the image load after
            // the branches.
            if (viewHolder.durationView != null) {
                viewHolder.durationView.setVisibility(View.GONE);
            }

            viewHolder.nameView.setText(item.title);
            viewHolder.nameView.setCompoundDrawables(null, null, null, null);
            viewHolder.nameView.setTextColor(ThemeColors.subtitleColor);
            viewHolder.singerView.setText(item.description);
        } else if (mode == 3) {
            viewHolder.thumbView.setVisibility(View.VISIBLE);
            viewHolder.singerView.setVisibility(View.VISIBLE);
            viewHolder.durationView.setVisibility(View.GONE);
            viewHolder.moreButton.setVisibility(View.GONE);

            // Mode 3 requires every item to be a ChannelItem; another subtype throws
            // ClassCastException.
            final ChannelItem channelItem = (ChannelItem) item;
            viewHolder.nameView.setText(item.title);
            viewHolder.singerView.setText(channelItem.subtitle);
            viewHolder.nameView.setCompoundDrawables(null, null, null, null);
            viewHolder.thumbView.setImageResource(R.drawable.global_images);

            DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
            // Without a current device the highlight is skipped; the image load and click listeners below still run.
            if (deviceItem != null) {

            String strArtist = deviceItem.devInfoExt.albumInfo.artist;
            String strAlbum = deviceItem.devInfoExt.albumInfo.album;
            String strTitle = deviceItem.devInfoExt.albumInfo.title;
            // Any field containing '<UNKNOWN>' in any letter case is blanked so it can equal an
            // empty item field. For example, a device album of '<Unknown>' becomes '' and matches
            // an item whose album is ''.
            if (strArtist.toUpperCase().contains("<UNKNOWN>")) {
                strArtist = "";
            }
            if (strAlbum.toUpperCase().contains("<UNKNOWN>")) {
                strAlbum = "";
            }
            if (strTitle.toUpperCase().contains("<UNKNOWN>")) {
                strTitle = "";
            }
            // Highlighting needs all three fields to match exactly after blanking.
            if (strTitle.equals(item.title) && strAlbum.equals(item.album) && strArtist.equals(item.artist)) {
                viewHolder.nameView.setTextColor(ThemeColors.activeTextColor);
            } else {
                viewHolder.nameView.setTextColor(ThemeColors.subtitleColor);
            }
            }
        }
        {
            // The thumbnail is requested at a square size of the width_60 dimension in pixels,
            // with the shared placeholder shown while loading and on error. This runs for every
            // mode.
            final int c = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
            ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(c, c);
            ImageLoadConfig imageLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.global_images)
                    .setErrorResId(R.drawable.global_images)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(overrideSize)
                    .build();
            GlideMgtUtil.loadStringRes(this.context, viewHolder.thumbView,item.imageUrl, imageLoadConfig,null);
        }

        // Listeners are set on every bind so the captured position matches the row a recycled view
        // now shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreClickListener != null) {
                    moreClickListener.onItemClick(position, getItems());
                }
            }
        });
        {
            // The listener is attached only when presets are enabled, the same condition under
            // which the button can be visible in modes 0 and 1.
            if (FeatureFlags.presetEnabled) {
                viewHolder.moreButton.setOnClickListener(view -> dispatchItemClick(position, item, view));
            }
        }
        return convertView;
    }

    /**
     * Holds the row's child views, found once at inflation and stored in the row's tag so
     * rebinding skips findViewById.
     */
    static class ViewHolder {
        TextView nameView;
        TextView singerView;
        TextView durationView;
        ImageView thumbView;
        Button moreButton;
        View itemView;
    }


    /**
     * Callback for row taps, receiving the tapped position and the adapter's whole item list.
     */
    public interface OnItemClickListener2 {
        void onItemClick(int index, List<BaseMediaItem> items);
    }

    public interface OnSectionListener {
    }
}
