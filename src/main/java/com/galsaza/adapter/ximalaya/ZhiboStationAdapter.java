/*
 * Fills list rows from a list of radio station entries, showing each station's name, its play
 * count and, when one is set, a last-update time, using the same row layout as the album list.
 * Data arrives through setItems and a click receiver through setListener; a tap hands the row's
 * position and the current list back to that receiver. While binding, each row's title is coloured
 * by comparing the station name with the album title of the application's current device, so the
 * station matching that title stands out. Cover images are requested only when the inherited
 * getEnabled check returns false.
 */
package com.galsaza.adapter.ximalaya;

import android.content.Context;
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
import com.galsaza.action.ximalaya.XimalayaApi;
import com.galsaza.adapter.ImageResourceAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewZhiboStationItemInfo;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class ZhiboStationAdapter extends ImageResourceAdapter {

    private Context context = null;
    /**
     * Starts empty so getCount is 0 before setItems; setItems stores the caller's list reference
     * directly.
     */
    private List<XmlyNewBaseItem> items = new ArrayList<XmlyNewBaseItem>();
    int position = 0;
    ZhiboStationAdapter.ZhiboStationItemListener listener;

    private String playCountLabel = "";
    private String updateLabel = "";

    public ZhiboStationAdapter(Context context) {
        this.context = context;

        this.playCountLabel = SkinUtils.localize("ximalaya_Play_count__");
        this.updateLabel = SkinUtils.localize("ximalaya_Last_update");
    }

    public List<XmlyNewBaseItem> getItems() {
        return items;
    }

    public void setItems(List<XmlyNewBaseItem> items) {
        this.items = items;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setListener(ZhiboStationAdapter.ZhiboStationItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the station entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ZhiboStationAdapter.ZhiboStationViewHolder holder = null;
        // Views are looked up once per inflated row and kept in its tag, so recycled rows reuse
        // the same holder.
        if (convertView == null) {
            holder = new ZhiboStationAdapter.ZhiboStationViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ximalaya_new_albumlist, null);

            holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
            holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
            holder.countView = (TextView) convertView.findViewById(R.id.vnum);
            holder.updateView = (TextView) convertView.findViewById(R.id.vupdtime);
            holder.moreButton = (Button) convertView.findViewById(R.id.vmore);
            holder.rootView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (ZhiboStationAdapter.ZhiboStationViewHolder) convertView.getTag();
        }

        // Every entry must be an XmlyNewZhiboStationItemInfo, or this cast throws
        // ClassCastException.
        XmlyNewZhiboStationItemInfo item = (XmlyNewZhiboStationItemInfo) items.get(position);

        if (holder.moreButton != null) {
            holder.moreButton.setVisibility(View.GONE);
        }

        holder.titleView.setTag(position);
        holder.titleView.setText(item.radio_name);
        // The label is joined to the count with no separator.
        holder.countView.setText(playCountLabel + item.radio_play_count);

        // A zero timestamp means no update time, so the line is hidden; the else branch sets
        // VISIBLE explicitly because a recycled row may have been hidden by an earlier bind.
        if (item.updated_at == 0) {
            holder.updateView.setVisibility(View.GONE);
        } else {
            holder.updateView.setVisibility(View.VISIBLE);
            holder.updateView.setText(updateLabel + XimalayaApi.formatTimestamp(item.updated_at));
        }

        if (!getEnabled()) {
            // Default helper config with memory cache kept, bitmap decoding, the inherited image
            // resource as placeholder and error image, and source data cached on disk.
            ImageLoadConfig config = ImageLoadConfig
                    .parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(getImageResource())
                    .setErrorResId(getImageResource())
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .build();

            GlideMgtUtil.loadStringRes(context, holder.iconView, item.cover_url_large, config, null);
        }

        // Captures this bind's position, so a recycled row reports the station it currently shows.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, getItems());
                }
            }
        });

        // Highlight the station whose name matches the current device's album title
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        // With no current device the title colour is not set here.
        if (deviceItem != null) {
            // An exact, case-sensitive match of the device's album title against the station name;
            // for example a title equal to this station's radio_name gives the active colour,
            // anything else the subtitle colour.
            boolean isPlaying = deviceItem.devInfoExt.albumInfo.title.equals(item.radio_name);
            if (isPlaying) {
                holder.titleView.setTextColor(ThemeColors.activeTextColor);
            } else {
                holder.titleView.setTextColor(ThemeColors.subtitleColor);
            }
        }

        return convertView;
    }

    static class ZhiboStationViewHolder {
        public View rootView = null;
        public Button moreButton = null;
        public ImageView iconView = null;
        public TextView titleView = null;
        public TextView countView = null;
        public TextView updateView = null;
    }

    public interface ZhiboStationItemListener {
        void onItemClick(int position, List<XmlyNewBaseItem> list);
    }
}
