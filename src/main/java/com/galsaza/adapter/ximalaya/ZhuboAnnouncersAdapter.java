/*
 * Fills list rows from a list of announcer entries, showing each announcer's nickname, follower
 * count and, when nonzero, released track count, reusing the album list's row layout. The owner
 * sets data with setItems and a click receiver with setListener; getView binds each row and a tap
 * passes the row's position and the current list to the receiver. Avatars are loaded at a fixed
 * square size taken from a dimension resource, and only when the inherited getEnabled check
 * returns false.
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
import com.galsaza.adapter.ImageResourceAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewZhuboAnnouncersItemInfo;

import java.util.ArrayList;
import java.util.List;

public class ZhuboAnnouncersAdapter extends ImageResourceAdapter {

    private Context context = null;
    /**
     * Starts empty so getCount is 0 before setItems; setItems stores the caller's list reference
     * directly.
     */
    private List<XmlyNewBaseItem> items = new ArrayList<XmlyNewBaseItem>();
    int position = 0;
    ZhuboAnnouncersItemListener listener;

    /**
     * Unlike the play-count labels elsewhere, these are joined to their value with a single space,
     * so 350 followers shows as the fans label, a space, then 350.
     */
    private String fansLabel = "";
    private String songsLabel = "";

    public ZhuboAnnouncersAdapter(Context context) {
        this.context = context;

        this.fansLabel = SkinUtils.localize("zhubo_fans");
        this.songsLabel = SkinUtils.localize("zhubo_public_songs_account");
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

    public void setListener(ZhuboAnnouncersAdapter.ZhuboAnnouncersItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the announcer entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ZhuboAnnouncersViewHolder holder = null;
        // Views are looked up once per inflated row and kept in its tag for reuse when the row is
        // recycled.
        if (convertView == null) {
            holder = new ZhuboAnnouncersViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ximalaya_new_albumlist, null);

            holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
            holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
            holder.countView = (TextView) convertView.findViewById(R.id.vnum);
            holder.updateView = (TextView) convertView.findViewById(R.id.vupdtime);
            holder.moreButton = (Button) convertView.findViewById(R.id.vmore);
            holder.rootView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (ZhuboAnnouncersViewHolder) convertView.getTag();
        }

        // Every entry must be an XmlyNewZhuboAnnouncersItemInfo, or this cast throws
        // ClassCastException.
        final XmlyNewZhuboAnnouncersItemInfo item = (XmlyNewZhuboAnnouncersItemInfo) items.get(position);

        if (holder.moreButton != null) {
            holder.moreButton.setVisibility(View.GONE);
        }

        holder.titleView.setTag(position);
        holder.titleView.setText(item.nickname);
        holder.countView.setText(fansLabel + " " + item.follower_count);

        // The update-time view is reused here for the track count; it is hidden at zero and set
        // VISIBLE otherwise, since a recycled row may arrive hidden.
        if (item.released_track_count == 0) {
            holder.updateView.setVisibility(View.GONE);
        } else {
            holder.updateView.setVisibility(View.VISIBLE);
            holder.updateView.setText(songsLabel + " " + item.released_track_count);
        }

        if (!getEnabled()) {
            // The width_60 dimension, converted to pixels, is used for both sides of the requested
            // avatar size.
            int picSize = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
            ImageLoadConfig.OverrideSize mSize = new ImageLoadConfig.OverrideSize(picSize, picSize);
            // Same default-based config as the other lists, plus the override size so the avatar
            // is requested at picSize by picSize.
            ImageLoadConfig config = ImageLoadConfig
                    .parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(getImageResource())
                    .setErrorResId(getImageResource())
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(mSize)
                    .build();

            GlideMgtUtil.loadStringRes(context, holder.iconView, item.avatar_url, config, null);
        }

        // Captures this bind's position, so a recycled row reports the announcer it now shows;
        // getItems is read at click time.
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

    static class ZhuboAnnouncersViewHolder {
        public View rootView = null;
        public Button moreButton = null;
        public ImageView iconView = null;
        public TextView titleView = null;
        public TextView countView = null;
        public TextView updateView = null;
    }

    public interface ZhuboAnnouncersItemListener {
        void onItemClick(int position, List<XmlyNewBaseItem> list);
    }
}
