/*
 * Binds the entries of one USB folder level to list rows, each showing either a track with its
 * title, artist and album, or a subfolder with its album count and an arrow. Rows are recycled
 * through a view holder kept in the view tag. Each bind re-attaches a click handler that reports
 * the position and entry to the listener given to setItemClickListener. The list passed to
 * setItems is held as given, not copied.
 */
package com.galsaza.view.pagesmsccontent.mymusic.usb;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.adapter.GlobalImageAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class UsbDiskDetailAdapter extends GlobalImageAdapter {
    /**
     * Starts empty; setItems may replace it with null, which getCount reads as zero rows.
     */
    List<USBDiskContentItem> items = new ArrayList<>();

    private Context context;

    public UsbDiskDetailAdapter(Context c) {
        this.context = c;
    }

    public List<USBDiskContentItem> getItems() {
        return items;
    }

    public void setItems(List<USBDiskContentItem> items) {
        this.items = items;
    }

    private DetailItemClickListener itemClickListener;

    public void setItemClickListener(DetailItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface DetailItemClickListener {
        public void onItemClick(int position, USBDiskContentItem info);
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    /**
     * Returns the position itself rather than the entry; outside code reaches entries through
     * getItems or the click listener.
     */
    @Override
    public Object getItem(int arg0) {
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DetailViewHolder holder = null;

        // Child views are inflated and looked up only for a fresh row; a recycled row brings its
        // holder back from the tag, so the tag must be set on every newly inflated view.
        if (convertView == null) {
            holder = new DetailViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_usbdisk_detail, null);
            holder.icon = convertView.findViewById(R.id.iv_icon);
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.moreIcon = convertView.findViewById(R.id.iv_more);
            holder.countText = convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (DetailViewHolder) convertView.getTag();
        }

        // Position indexes items directly, so it must stay below getCount.
        final USBDiskContentItem item = items.get(position);
        if (item.isMedia) {
            holder.title.setText(item.albumInfo.title);
            holder.countText.setText(item.albumInfo.artist + " - " + item.albumInfo.album);
            holder.moreIcon.setVisibility(View.INVISIBLE);
            holder.moreIcon.setEnabled(false);
            holder.moreIcon.setClickable(false);
            // The title is highlighted only when the current device's album info matches this
            // track on title, album and artist alike; with no current device, the color is left
            // unset here.
            DeviceItem selDev = WAApplication.applicationInstance.currentDevice;
            if (selDev != null) {
                DeviceInfoExt devInfoExt = selDev.devInfoExt;
                int colorPlayingItemLabel = ThemeColors.activeTextColor;
                if (devInfoExt.albumInfo.title.equals(item.albumInfo.title)
                        && devInfoExt.albumInfo.album.equals(item.albumInfo.album)
                        && devInfoExt.albumInfo.artist.equals(item.albumInfo.artist)) {
                    holder.title.setTextColor(colorPlayingItemLabel);
                } else {
                    holder.title.setTextColor(ThemeColors.subtitleColor);
                }
            }

            // Track art is requested as a square of the width_60 size from albumArtURI, with the
            // media icon shown while loading and on failure.
            int parentSize = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
            ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(parentSize, parentSize);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false).setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.icon_usbdisk_media)
                    .setErrorResId(R.drawable.icon_usbdisk_media)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(overrideSize)
                    .build();

            GlideMgtUtil.loadStringRes(context, holder.icon, item.albumInfo.albumArtURI, config, null);
        } else {
            // A folder row shows its name and the number of albums under it; countText is made
            // visible again because the row may be reused.
            holder.title.setText(item.name);
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText("" + item.number);

            // The more drawable is mutated before it is tinted with the subtitle and hint colors;
            // the icon is disabled and not clickable, so taps reach the row's own listener.
            Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_local_more);
            drawable = SkinUtils.mutateDrawable(drawable);
            ColorStateList csl = SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.hintColor);
            drawable = SkinUtils.tintDrawable(drawable, csl);
            holder.moreIcon.setImageDrawable(drawable);

            holder.moreIcon.setVisibility(View.VISIBLE);
            holder.moreIcon.setEnabled(false);
            holder.moreIcon.setClickable(false);

            int parentSize = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
            ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(parentSize, parentSize);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false).setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.icon_usbdisk_folder)
                    .setErrorResId(R.drawable.icon_usbdisk_folder)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(overrideSize)
                    .build();

            // The folder picture comes from the albumArtURI of the first album found under the
            // folder, and the folder icon is the fallback.
            GlideMgtUtil.loadStringRes(context, holder.icon, item.albumInfo.albumArtURI, config, null);
        }

        // A new listener is set on every bind so that a recycled row reports its current position
        // and entry, not the ones it was built for.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, item);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the four child views of a row so rebinding skips findViewById.
     */
    class DetailViewHolder {
        public ImageView icon;
        public TextView title;
        public ImageView moreIcon;
        public TextView countText;
    }



}
