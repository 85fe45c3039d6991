/*
 * Binds program items to rows showing a title, a subtitle, a thumbnail and a preset button. Each
 * bind loads the thumbnail from the item's small_thumb extra, tints the preset button and wires it
 * to clickListener with the row's item. The title is coloured as active when it matches the
 * now-playing title, album and artist of the application's current device. Visibility of the
 * preset button follows both a global flag and the per-adapter hidden flag set by setHidden.
 */
package com.galsaza.adapter.media;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.galsaza.model.DeviceItem;
import com.galsaza.model.qingting.QingtingProgramItem;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class PresetListAdapter extends PlaceholderAdapter {

    private List<QingtingProgramItem> items = new ArrayList<>();
    private Context context;
    /**
     * When true, the preset button is made invisible for every row, whatever the global flag says.
     */
    private boolean hidden = false;

    public PresetListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the adapter's own list reference, the one given to setItems.
     */
    public List<QingtingProgramItem> getItems() {
        return items;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setItems(List<QingtingProgramItem> items) {
        this.items = items;
    }

    public OnItemClickListener2 clickListener;

    public void setClickListener(OnItemClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the item.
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
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_qingting_station_detail, null);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
            viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.vdescription);

            viewHolder.presetButton = (Button) convertView.findViewById(R.id.vpreset);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final QingtingProgramItem item = items.get(position);
        viewHolder.titleView.setText(item.title);

        viewHolder.descriptionView.setText(item.subtitle);

        viewHolder.iconView.setImageResource(R.drawable.global_images);
        {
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
            // The thumbnail URL is the 'small_thumb' entry of the item's extras map; the
            // placeholder stays if loading fails.
            GlideMgtUtil.loadStringRes(this.context, viewHolder.iconView, item.extras.get("small_thumb"), imageLoadConfig,null);
        }

        {
            // On each bind the preset icon is tinted with the subtitle and hint colours through a
            // colour state list and then applied.
            final Drawable drawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_msc_preset));
            final ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.hintColor);
            final Drawable tintDrawable = SkinUtils.tintDrawable(drawable, colorStateList);
            viewHolder.presetButton.setBackground(tintDrawable);
        }

        // INVISIBLE rather than GONE keeps the button's space, so rows line up whether or not
        // presets are shown.
        if (FeatureFlags.presetHidden || hidden) {
            viewHolder.presetButton.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.presetButton.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on each bind so it captures the position and item of the row
        // now shown.
        viewHolder.presetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position, item);
                }
            }
        });

        // With no current device the title colour is not set here.
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null)
            return convertView;

        String strArtist = deviceItem.devInfoExt.albumInfo.artist;
        String strAlbum = deviceItem.devInfoExt.albumInfo.album;
        String strTitle = deviceItem.devInfoExt.albumInfo.title;
        // Fields containing '<UNKNOWN>' in any letter case become '' so they can match empty item
        // fields.
        if (strArtist.toUpperCase().contains("<UNKNOWN>")) {
            strArtist = "";
        }
        if (strAlbum.toUpperCase().contains("<UNKNOWN>")) {
            strAlbum = "";
        }
        if (strTitle.toUpperCase().contains("<UNKNOWN>")) {
            strTitle = "";
        }
        // The device artist is compared with the item's subtitle, not an artist field. For
        // example, title 'A', album 'B' and artist 'C' on the device highlight an item with title
        // 'A', album 'B' and subtitle 'C'.
        if (strTitle.equals(item.title) && strAlbum.equals(item.album) && strArtist.equals(item.subtitle)) {
            viewHolder.titleView.setTextColor(ThemeColors.activeTextColor);
        } else {
            viewHolder.titleView.setTextColor(ThemeColors.subtitleColor);
        }

        return convertView;
    }

    /**
     * Child views of a row, found once at inflation and kept in the row's tag.
     */
    public static class ViewHolder {
        public TextView titleView = null;
        public TextView descriptionView = null;
        public Button presetButton = null;
        public ImageView iconView = null;
    }

    /**
     * Callback for a preset-button tap, receiving the row position and its program item.
     */
    public interface OnItemClickListener2 {
        void onItemClick(int index, QingtingProgramItem item);
    }
}
