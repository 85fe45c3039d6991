/*
 * Builds list rows for AlbumInfo entries, showing title and artist, a tinted "more" button and
 * album art loaded through GlideMgtUtil. The caller supplies the list with setAlbumList and can
 * add listeners. getView reuses rows through a ViewHolder kept in the view tag and rebinds every
 * field and click handler on each call. Title and background colors depend on the application's
 * current device: the entry whose playUri matches the device's DLNA track URI gets its own title
 * color. Both listeners receive the clicked position together with the whole list.
 */
package com.galsaza.adapter;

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
import com.galsaza.action.skin.SkinViews;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;

import config.ThemeColors;

import java.util.List;

public class AlbumAdapter extends GlobalImageAdapter {
    Context context;
    /**
     * Must be set through setAlbumList before the list asks for rows, because getCount and getView
     * read it without a null check.
     */
    List<AlbumInfo> albumList;
    MoreClickListener moreClickListener;
    ItemClickListener itemClickListener;


    public AlbumAdapter(Context context) {
        this.context = context;
    }

    public List<AlbumInfo> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<AlbumInfo> albumList) {
        this.albumList = albumList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMoreClickListener(MoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public int getCount() {
        return albumList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than an AlbumInfo, so callers wanting the entry
        // should index getAlbumList() with it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A new row is inflated and its child views are looked up once into a ViewHolder stored as
        // the tag. A recycled row reuses that holder, so only the binding below runs.
        if (convertView == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_music_play_history, null);
            holder = new ViewHolder();
            holder.moreButton = view.findViewById(R.id.vmore);
            holder.titleView = view.findViewById(R.id.vsong_name);
            holder.artistView = view.findViewById(R.id.vsinger);
            holder.iconView = view.findViewById(R.id.vIcon);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        holder.rootView = view;

        AlbumInfo musicContent = albumList.get(position);
        holder.titleView.setText(musicContent.title);
        holder.artistView.setText(musicContent.artist);

        // Clearing the image resource leaves only the tinted background drawable visible on the
        // more button.
        holder.moreButton.setImageResource(0);
        Drawable addButtonDrawable = context.getResources().getDrawable(R.drawable.select_icon_search_more);
        {
            // The drawable goes through mutateDrawable before tintDrawable applies a state list
            // built from subtitleColor and hintColor. The background is replaced only when tinting
            // returns a drawable, so a null result keeps the previous background.
            Drawable drawable = SkinUtils.mutateDrawable(addButtonDrawable);
            ColorStateList list = SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.hintColor);
            drawable = SkinUtils.tintDrawable(drawable, list);

            if (null != drawable) {
                holder.moreButton.setBackground(drawable);
            }
        }

        holder.iconView.setVisibility(View.GONE);

        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        // Colors are set only when a current device exists. With no device, the row keeps the
        // colors it was inflated or last bound with.
        if (deviceItem != null) {
            DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;

            int titleNormalColor = ThemeColors.activeTextColor;
            int titleHighLightColor = ThemeColors.subtitleColor;

            // Both URIs are trimmed before comparing, so surrounding whitespace does not prevent a
            // match. The matching entry gets activeTextColor and every other entry gets
            // subtitleColor.
            if (deviceInfoExt.getDlnaTrackURI().trim().equals(musicContent.playUri.trim())) {
                holder.titleView.setTextColor(titleNormalColor);
            } else {
                holder.titleView.setTextColor(titleHighLightColor);

            }
            holder.rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }

        // One dimension resource serves as both width and height, so the art is requested at a
        // square size.
        int widthHeight = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_80);

        ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(widthHeight, widthHeight);

        // Starting from the shared default configuration, memory caching stays on, the image loads
        // as a bitmap, the adapter's default image serves as both placeholder and error image, and
        // the disk cache keeps the source.
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(getDefaultImageResId())
                .setErrorResId(getDefaultImageResId())
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(size)
                .build();
        GlideMgtUtil.loadStringRes(this.context, holder.iconView, musicContent.albumArtURI, config, null);

        // The handler is replaced on every bind, so a recycled row reports the position captured
        // when this call ran.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (moreClickListener != null) {
                    moreClickListener.onMoreClick(position, albumList);
                }
            }
        });
        SkinViews.applyIconSkin(holder.moreButton);
        holder.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, albumList);
                }
            }
        });
        return view;
    }


    class ViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView artistView;
        private ImageView moreButton;
        private View rootView;
    }

    public interface MoreClickListener {
        void onMoreClick(int position, List<AlbumInfo> datas);
    }

    public interface ItemClickListener {
        void onItemClick(int position, List<AlbumInfo> datas);
    }
}
