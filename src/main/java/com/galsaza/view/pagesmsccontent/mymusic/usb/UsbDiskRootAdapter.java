/*
 * Binds the top level of the USB tree to list rows: a track at root shows its title and artist -
 * album, and a folder shows its name, album count and a next arrow. getView recycles rows through
 * a holder stored in the view tag, and every bind installs a click handler that hands the position
 * and entry to the registered listener. setItems keeps the caller's list itself, so getCount
 * follows any later change to it.
 */
package com.galsaza.view.pagesmsccontent.mymusic.usb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class UsbDiskRootAdapter extends GlobalImageAdapter {

    /**
     * May become null through setItems, which getCount treats as an empty list.
     */
    List<USBDiskContentItem> items = new ArrayList<>();

    private Context context;

    public UsbDiskRootAdapter(Context c) {
        this.context = c;
    }

    public List<USBDiskContentItem> getItems() {
        return items;
    }

    public void setItems(List<USBDiskContentItem> items) {
        this.items = items;
    }

    private RootItemClickListener itemClickListener;

    public void setItemClickListener(RootItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface RootItemClickListener {
        public void onItemClick(int position, USBDiskContentItem info);
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    /**
     * Hands back the position, not the entry; the entry itself is given to the click listener.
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
        RootViewHolder holder = null;

        // Inflate only when no row is offered for reuse; otherwise the holder is read back from
        // the tag set here.
        if (convertView == null) {
            holder = new RootViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_usbdisk_root, null);
            holder.icon = convertView.findViewById(R.id.iv_icon);
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.moreIcon = convertView.findViewById(R.id.iv_more);
            holder.countText = convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (RootViewHolder) convertView.getTag();
        }

        // The entry is looked up by position, so items must still hold at least position + 1
        // entries when the row is drawn.
        final USBDiskContentItem item = items.get(position);
        if (item.isMedia) {
            holder.title.setText(item.albumInfo.title);
            holder.moreIcon.setVisibility(View.INVISIBLE);
            holder.moreIcon.setEnabled(false);
            holder.moreIcon.setClickable(false);
            holder.countText.setText(item.albumInfo.artist + " - " + item.albumInfo.album);

            DeviceItem selDev = WAApplication.applicationInstance.currentDevice;
            // When a device is selected, the title gets the active color only if that device's
            // album info equals this track on title, album and artist, and the subtitle color
            // otherwise.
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
            // Cover art is loaded from albumArtURI as a width_60 square, showing the media icon as
            // placeholder and error image.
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
            // Folder rows show how many albums lie under the folder, and the arrow marks that
            // tapping opens it; the arrow itself is disabled and not clickable.
            holder.title.setText(item.name);
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText("" + item.number);
            holder.moreIcon.setImageResource(R.drawable.lpms_icon_next_arrow);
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

            // A folder has no cover of its own, so the art of the first album under it is tried,
            // with the folder icon as fallback.
            GlideMgtUtil.loadStringRes(context, holder.icon, item.albumInfo.albumArtURI, config, null);
        }

        // Replaced on every bind, so that a reused row reports the position and entry it now
        // shows.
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
     * Holds the row's icon, title, arrow and count views so rebinding needs no lookups.
     */
    class RootViewHolder {
        public ImageView icon;
        public TextView title;
        public ImageView moreIcon;
        public TextView countText;
    }

}
