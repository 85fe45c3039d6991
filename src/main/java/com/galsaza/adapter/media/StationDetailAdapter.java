/*
 * Binds channel items to the station-detail row layout, showing title, description and a thumbnail
 * loaded from each item's small_thumb extra. The preset button in the layout is always hidden, and
 * no click listeners are attached here. After binding, the title is coloured as active when it
 * equals any of the current device's now-playing title, album or artist.
 */
package com.galsaza.adapter.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.adapter.PlaceholderAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.qingting.QingtingChannelItem;
import com.galsaza.model.qingting.QingtingProgramItem;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class StationDetailAdapter extends PlaceholderAdapter {
    private List<QingtingProgramItem> items = new ArrayList<>();

    private Context context = null;

    public StationDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the adapter's own list reference, the one passed to setItems.
     */
    public List<QingtingProgramItem> getItems() {
        return items;
    }

    public void setItems(List<QingtingProgramItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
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
        // INVISIBLE keeps the preset button's space in the shared layout without showing it.
        viewHolder.presetButton.setVisibility(View.INVISIBLE);
        // Items must be QingtingChannelItem at runtime though the list is typed as program items;
        // another subtype throws ClassCastException.
        final QingtingChannelItem item = (QingtingChannelItem) items.get(position);
        viewHolder.titleView.setText(item.title);

        viewHolder.descriptionView.setText(item.desc);

        // The placeholder is set first, replacing whatever image a recycled row held, before the
        // load is requested.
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
            // The image is requested at a square size of width_60 pixels, with the placeholder
            // also used on error.
            GlideMgtUtil.loadStringRes(this.context, viewHolder.iconView, item.extras.get("small_thumb"), imageLoadConfig,null);
        }

        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        // With no current device the method returns before colouring, so a recycled row keeps its
        // earlier title colour.
        if (deviceItem == null)
            return convertView;

        String strArtist = deviceItem.devInfoExt.albumInfo.artist;
        String strAlbum = deviceItem.devInfoExt.albumInfo.album;
        String strTitle = deviceItem.devInfoExt.albumInfo.title;
        // Fields containing '<UNKNOWN>' in any letter case are blanked before the comparison. For
        // example, a device title of '<Unknown>' becomes '', which then equals an item whose title
        // is '' and highlights it.
        if (strArtist.toUpperCase().contains("<UNKNOWN>")) {
            strArtist = "";
        }
        if (strAlbum.toUpperCase().contains("<UNKNOWN>")) {
            strAlbum = "";
        }
        if (strTitle.toUpperCase().contains("<UNKNOWN>")) {
            strTitle = "";
        }
        // All three now-playing fields are compared against the item's title. The title is
        // highlighted when any one equals it.
        if (strTitle.equals(item.title) || strAlbum.equals(item.title) || strArtist.equals(item.title)) {
            viewHolder.titleView.setTextColor(ThemeColors.activeTextColor);
        } else {
            viewHolder.titleView.setTextColor(ThemeColors.subtitleColor);
        }

        return convertView;
    }

    /**
     * Child views of a row, looked up once at inflation and kept in the row's tag.
     */
    public static class ViewHolder {
        public TextView titleView = null;
        public TextView descriptionView = null;
        public Button presetButton = null;
        public ImageView iconView = null;
    }
}
