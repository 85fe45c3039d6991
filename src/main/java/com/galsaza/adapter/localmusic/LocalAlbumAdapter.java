/*
 * Binds AlbumInfo entries to rows of the local-music folder layout, with the mode field choosing
 * which fields fill the title and subtitle and whether artwork is loaded. Modes 0 to 2 request
 * artwork through GlideMgtUtil and also store each loaded bitmap in LazyListCache, while mode 3
 * shows a fixed folder icon. Row taps go to itemListener, and in mode 0 the more button goes to
 * moreListener; both get the position and the whole album list. setMode also writes
 * ArtworkUrlHelper.mode, so the adapter and that helper share one mode value.
 */
package com.galsaza.adapter.localmusic;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.adapter.ImageResourceAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.localmusic.LocalMusicAlbumInfo;
import com.galsaza.utils.LazyListCache;
import com.galsaza.view.pagesmsccontent.mymusic.ArtworkUrlHelper;
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalPhoneMusicMain;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class LocalAlbumAdapter extends ImageResourceAdapter {

    private Context context = null;
    /**
     * Starts empty. setAlbums may replace it with null, and getCount treats that as empty.
     */
    private List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
    private int mode = 0;

    public List<AlbumInfo> getAlbums() {
        return albums;
    }

    public void setAlbums(List<AlbumInfo> albums) {
        // Keeps the caller's list without copying it and does not notify, so the caller must
        // refresh the list view.
        this.albums = albums;
    }

    public LocalAlbumAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the album; use getAlbums for the data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {

        AlbumViewHolder holder = null;
        View view = convertView;
        if (view == null) {
            holder = new AlbumViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_local_music_folder_detail, null);
            holder.iconView = (ImageView) view.findViewById(R.id.vicon);
            holder.titleView = (TextView) view.findViewById(R.id.vtitle);
            holder.songsView = (TextView) view.findViewById(R.id.vsongs);
            holder.moreView = (ImageView) view.findViewById(R.id.vmore);
            holder.layout = (RelativeLayout) view.findViewById(R.id.relayout1);

            holder.rootView = view;
            view.setTag(holder);
        } else {
            holder = (AlbumViewHolder) view.getTag();
        }

        AlbumInfo info = albums.get(position);
        // Cleared first so that a load still pending for this row's earlier item no longer matches
        // and cannot overwrite the new content. Modes 0 to 2 set it again below.
        holder.imageUrl = null;
        if (mode == 0 || mode == 1 || mode == 2) {
            // Shows the inherited default image until the bitmap arrives.
            holder.iconView.setImageResource(getImageResource());
            // Strips each occurrence of the literal prefix joined with MediaServer.port. The
            // remaining text is the key for both the load and the cache.
            final String imageUrl = info.albumArtURI.replaceAll("http://##:" + org.lanvalia.mediaserver.MediaServer.port, "");
            holder.imageUrl = imageUrl;
            // Both sides use the width_80 dimension, so the bitmap is requested square.
            int dimen = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
            ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(dimen, dimen);
            // The memory cache stays on, and the same default resource serves as both placeholder
            // and error image.
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(getImageResource())
                    .setErrorResId(getImageResource())
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(size)
                    .build();
            // The holder is captured so the callback writes into this row; if the row has been
            // recycled for another URL before the load ends, the result is not shown.
            final AlbumViewHolder finalholder = holder;
            GlideMgtUtil.loadBitmap(context, imageUrl, config, new BitmapLoadingListener() {
                @Override
                public void onError() {
                    if (imageUrl.equals(finalholder.imageUrl))
                        finalholder.iconView.setImageResource(getImageResource());
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (imageUrl.equals(finalholder.imageUrl))
                        finalholder.iconView.setImageBitmap(bitmap);
                    // The bitmap is cached even when the row has moved on to another item, so
                    // later binds of that URL can reuse it.
                    LazyListCache.getInstance(context).cacheBitmap(imageUrl, bitmap);
                }
            });
        }
        // Mode 0 shows title and artist and is the only mode with an active more button.
        if (mode == 0) {
            holder.titleView.setText(info.title);
            holder.songsView.setText(info.artist);
            holder.moreView.setImageResource(R.drawable.select_lpms_item_more);
            holder.moreView.setEnabled(true);
            holder.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreListener != null)
                        moreListener.onMoreClick(position, albums);
                }
            });
            DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
            // With no current device the title colour is not set here, so the row keeps the colour
            // it last had.
            if (currentDevice != null) {
                DeviceInfoExt devInfoExt = currentDevice.devInfoExt;
                // The title is highlighted only when title, album and artist all equal the
                // device's current album info.
                if (devInfoExt.albumInfo.title.equals(info.title) && devInfoExt.albumInfo.album.equals(info.album) &&
                        devInfoExt.albumInfo.artist.equals(info.artist)) {
                    holder.titleView.setTextColor(ThemeColors.activeTextColor);
                } else {
                    holder.titleView.setTextColor(ThemeColors.subtitleColor);
                }
            }
        } else if (mode == 1) {
            // In mode 1 the list must hold LocalMusicAlbumInfo objects, or this cast throws
            // ClassCastException.
            LocalMusicAlbumInfo localInfo = (LocalMusicAlbumInfo) info;
            holder.titleView.setText(localInfo.artist);
            // A count of 0 or 1 uses the singular key and anything larger the plural. For example,
            // 1 gives "1 " plus the localized singular, and 5 gives "5 " plus the plural.
            String songNumTxt = info.songCount <= 1 ? info.songCount + " " + SkinUtils.localize
                    ("mymusic__Song")
                    : info.songCount + " " + SkinUtils.localize("mymusic__Songs");
            holder.songsView.setText(songNumTxt);
            holder.titleView.setTextColor(ThemeColors.subtitleColor);
            holder.moreView.setImageResource(R.drawable.lpms_icon_next_arrow);
            holder.moreView.setEnabled(false);
        } else if (mode == 2) {
            holder.titleView.setText(info.album);
            holder.songsView.setText(info.artist);
            holder.titleView.setTextColor(ThemeColors.subtitleColor);
            holder.moreView.setImageResource(R.drawable.lpms_icon_next_arrow);
            holder.moreView.setEnabled(false);
        } else if (mode == 3) {
            // Mode 3 lists folders. Like mode 1, it needs LocalMusicAlbumInfo items, and it sets
            // no artwork URL, so no load is started.
            LocalMusicAlbumInfo localInfo = (LocalMusicAlbumInfo) info;
            holder.titleView.setText(localInfo.folderName);
            holder.titleView.setTextColor(ThemeColors.subtitleColor);
            String songNumTxt = localInfo.songNum <= 1 ? localInfo.songNum + " " + SkinUtils.localize
                    ("mymusic__Song")
                    : localInfo.songNum + " " + SkinUtils.localize("mymusic__Songs");
            holder.songsView.setText(songNumTxt);
            holder.moreView.setImageResource(R.drawable.lpms_icon_next_arrow);
            holder.moreView.setEnabled(false);
            holder.iconView.setImageResource(R.drawable.sourcemanage_mymusic_001);
        }
        // Runs after every branch, so the more icon ends as select_lpms_item_more in all modes and
        // replaces the arrow set in modes 1 to 3. The enabled state set above is kept.
        holder.moreView.setImageResource(R.drawable.select_lpms_item_more);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the static lastPosition on FragNormalLocalPhoneMusicMain before handing
                // the tap to the listener.
                FragNormalLocalPhoneMusicMain.lastPosition = -1;
                if (itemListener != null) {
                    itemListener.onItemClick(position, albums);
                }
            }
        });

        return view;
    }


    /**
     * Does not notify the list; call it before binding, or refresh afterwards.
     */
    public void setMode(int mode) {
        this.mode = mode;
        ArtworkUrlHelper.mode = mode;
    }

    /**
     * Row holder; imageUrl records the one URL whose load result may still be shown in this row.
     */
    class AlbumViewHolder {
        View rootView;
        RelativeLayout layout;
        public ImageView iconView;
        public TextView titleView = null;
        public TextView songsView = null;
        public ImageView moreView;
        String imageUrl;
    }

    OnItemClickListener2 itemListener;
    OnMoreClickListener moreListener;

    public void setItemListener(OnItemClickListener2 itemListener) {
        this.itemListener = itemListener;
    }

    public void setMoreListener(OnMoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    public interface OnMoreClickListener {
        void onMoreClick(int position, List<AlbumInfo> albums);
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position, List<AlbumInfo> albums);
    }
}
