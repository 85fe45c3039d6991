/*
 * Shows a list of albums as rows with a title, a cover image and a tappable preset icon. The
 * caller supplies the album list with setAlbums and an optional click listener. getView reuses row
 * views through a tag-held ViewHolder and binds theme colours, the tinted preset icon and a cover
 * loaded through Glide. The title is highlighted when the album's play URI matches the track URI
 * of the app's current device.
 */
package com.galsaza.adapter;

import android.content.Context;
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
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.List;

public class AlbumListAdapter extends GlobalImageAdapter {
    /**
     * Must be set before the list is shown, because getCount and getView use it without a null
     * check.
     */
    List<AlbumInfo> albums;
    OnAlbumClickListener listener;
    private Context context = null;

    public AlbumListAdapter(Context context) {
        this.context = context;
    }

    public List<AlbumInfo> getAlbums() {
        return albums;
    }

    public void setOnItemClickListener(OnAlbumClickListener l) {
        listener = l;
    }

    /**
     * Only swaps the reference, so the caller must call notifyDataSetChanged afterwards for the
     * rows to change.
     */
    public void setAlbums(List<AlbumInfo> albums) {
        this.albums = albums;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    /**
     * Returns the position itself, not the album, so callers read albums.get(position) through
     * getAlbums instead.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A new row is inflated only when there is no view to reuse; a recycled view already
        // carries its ViewHolder in its tag.
        if(convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_tunein_mystation, null);

            viewHolder.coverImage = (ImageView) convertView.findViewById(R.id.bar_cover);

            viewHolder.titleText = (TextView) convertView.findViewById(R.id.bar_title);
            viewHolder.moreIcon = (ImageView) convertView.findViewById(R.id.vmore);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final AlbumInfo a = albums.get(position);
        viewHolder.titleText.setText(a.title);
        // This resource is replaced below by a tinted copy, so the tinted drawable is what the row
        // shows.
        viewHolder.moreIcon.setImageResource(R.drawable.select_icon_msc_preset);
        if(FeatureFlags.hidePresetButton){
            viewHolder.moreIcon.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.moreIcon.setVisibility(View.VISIBLE);
        }
        // The default colour is set first so a recycled row loses any earlier highlight when no
        // current device is set.
        viewHolder.titleText.setTextColor(config.ThemeColors.subtitleColor);

        convertView.setBackgroundColor(ThemeColors.contentBackgroundColor);

        // The drawable is mutated before tinting so the tint applies to this copy and not to a
        // drawable shared through the resources.
        Drawable drawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_msc_preset));
        drawable = SkinUtils.tintDrawable(drawable, SkinUtils.createColorStateList(config.ThemeColors.subtitleColor, config.ThemeColors.hintColor));
        viewHolder.moreIcon.setImageDrawable(drawable);

        // The position is copied into a final local so the click listener can capture it.
        final int p = position;
        // Only the preset icon takes clicks; the listener receives the position and the whole
        // list.
        viewHolder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onItemClick(p, albums);
                }
            }
        });

        DeviceItem deviceitem = WAApplication.applicationInstance.currentDevice;
        if(deviceitem!=null){
            // Both URIs are trimmed before comparing, and both must be non-null here.
            if( (deviceitem.devInfoExt.getDlnaTrackURI().trim()).equals(a.playUri.trim())){
                viewHolder.titleText.setTextColor(ThemeColors.activeTextColor);
            }else{
                viewHolder.titleText.setTextColor(config.ThemeColors.subtitleColor);
            }
        }
        // Keeps the memory cache, decodes as a bitmap, shows the placeholder while loading and on
        // error, and caches the source image on disk.
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false)
                .setAsBitmap(true).setPlaceHolderResId(getPlaceholderResId()).setErrorResId(getPlaceholderResId()).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build();
        GlideMgtUtil.loadStringRes(context, viewHolder.coverImage, a.albumArtURI, config,null);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView titleText;
        ImageView coverImage;
        ImageView moreIcon;
    }

    public interface OnAlbumClickListener {
        void onItemClick(int position, List<AlbumInfo> albums);
    }
}
