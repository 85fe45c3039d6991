/*
 * Fills list rows from a list of hot album entries, showing each album's title, its play count and
 * a formatted last-update time under labels localized once in the constructor. The owner supplies
 * data with setItems and a click receiver with setListener. getView then binds each row from that
 * list, and a tap hands the row's position and the whole current list back to the receiver. Cover
 * images are requested only when the inherited getEnabled check returns false.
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
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListHotItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;

import java.util.ArrayList;
import java.util.List;

public class AlbumListHotAdapter extends ImageResourceAdapter {

    private Context context = null;
    /**
     * Starts empty so getCount is 0 before setItems is called; setItems stores the caller's list
     * reference directly.
     */
    private List<XmlyNewBaseItem> items = new ArrayList<XmlyNewBaseItem>();
    int position = 0;
    AlbumListHotItemListener listener;

    /**
     * Prefixed straight onto the value with no separator, so a play count of 1200 shows as the
     * label immediately followed by 1200.
     */
    private String playCountLabel = "";
    private String updateLabel = "";

    public AlbumListHotAdapter(Context context) {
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

    public void setListener(AlbumListHotItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list, as setItems(null) would leave, counts as zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the list entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its child views looked up once, then kept in the row's tag so
        // recycled rows skip findViewById.
        AlbumListHotViewHolder holder = null;
        if (convertView == null) {
            holder = new AlbumListHotViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ximalaya_new_albumlist, null);

            holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
            holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
            holder.countView = (TextView) convertView.findViewById(R.id.vnum);
            holder.updateView = (TextView) convertView.findViewById(R.id.vupdtime);
            holder.moreButton = (Button) convertView.findViewById(R.id.vmore);
            holder.rootView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (AlbumListHotViewHolder) convertView.getTag();
        }

        // Every entry must be an XmlyNewAlbumListHotItem; any other XmlyNewBaseItem subtype throws
        // ClassCastException here.
        XmlyNewAlbumListHotItem item = (XmlyNewAlbumListHotItem) items.get(position);

        if (holder.moreButton != null) {
            holder.moreButton.setVisibility(View.GONE);
        }

        holder.titleView.setTag(position);
        holder.titleView.setText(item.album_title);
        holder.countView.setText(playCountLabel + item.play_count);
        holder.updateView.setText(updateLabel + XimalayaApi.formatTimestamp(item.updated_at));

        if (!getEnabled()) {
            // Starts from the helper's default config, keeps the memory cache, decodes as a
            // bitmap, shows the inherited image resource while loading and on error, and caches
            // source data on disk.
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

        // A fresh listener per bind captures this call's position, so a recycled row reports the
        // row it now shows; getItems is read at click time.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, getItems());
                }
            }
        });

        return convertView;
    }

    static class AlbumListHotViewHolder {
        public View rootView = null;
        public Button moreButton = null;
        public ImageView iconView = null;
        public TextView titleView = null;
        public TextView countView = null;
        public TextView updateView = null;
    }

    public interface AlbumListHotItemListener {
        void onItemClick(int position, List<XmlyNewBaseItem> list);
    }
}
