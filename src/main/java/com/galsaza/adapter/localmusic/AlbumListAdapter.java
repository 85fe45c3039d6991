/*
 * Binds AlbumInfo items to rows of item_local_music_folder_detail in one of four display modes.
 * Mode 0 has a folder-browsing variant, controlled by FeatureFlags.folderModeEnabled and
 * setFolderState. getView fills a holder kept in the row's tag: it picks an icon and an artwork
 * URL and starts an asynchronous bitmap load through GlideMgtUtil, whose callback checks the
 * holder's artworkUrl before writing. It then sets the texts, the more button and the highlight
 * for the item that matches the current device. Row taps and more-button taps go to the two
 * listener interfaces with the position and the adapter's list.
 */
package com.galsaza.adapter.localmusic;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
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
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesmsccontent.mymusic.ArtworkUrlHelper;
import com.galsaza.view.pagesmsccontent.mymusic.phonemusic.FragLocalPhoneMusicMain;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class AlbumListAdapter extends ImageResourceAdapter {

    private Context context = null;
    private List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
    /**
     * 0 shows title and artist, or folders in folder mode, with a more button; 1 shows artist and
     * song count; 2 shows album and artist; 3 shows folder name and song count with the folder
     * icon.
     */
    private int mode = 0;

    /**
     * Set only through setFolderState. It matters only in mode 0 with folderModeEnabled on, where
     * folder items then get the folder icon instead of artwork.
     */
    private boolean inFolderView = false;
    /**
     * Index into each folder item's currDirArr that supplies the row title; it starts at 1.
     */
    private int folderDepth = 1;


    public AlbumListAdapter(Context c) {
        this.context = c;
    }

    public List<AlbumInfo> getAlbums() {
        return albums;
    }

    /**
     * Scans the items in order and compares the uppercase first char of getSortLatters with letter
     * as a char code: for letter 'B' (66), an item whose sort letters are "beatles" matches. Items
     * with empty sort letters are skipped. It returns -1 when nothing matches, including for an
     * empty or null list.
     */
    public int findPositionForLetter(int letter) {
        for (int i = 0; i < getCount(); i++) {
            String sortLetters = albums.get(i).getSortLatters();
            if (!TextUtils.isEmpty(sortLetters)) {
                char firstChar = sortLetters.toUpperCase().charAt(0);
                if (firstChar == letter) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the AlbumInfo.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        AlbumListViewHolder holder;
        if (v == null) {
            holder = new AlbumListViewHolder();
            LayoutInflater li = LayoutInflater.from(context);
            v = li.inflate(R.layout.item_local_music_folder_detail, null);
            holder.iconView = (ImageView) v.findViewById(R.id.vicon);
            holder.titleView = (TextView) v.findViewById(R.id.vtitle);
            holder.songsView = (TextView) v.findViewById(R.id.vsongs);
            holder.moreView = (ImageView) v.findViewById(R.id.vmore);
            holder.containerLayout = (RelativeLayout) v.findViewById(R.id.relayout1);
            holder.rootView = v;
            v.setTag(holder);
        } else {
            holder = (AlbumListViewHolder) v.getTag();
        }
        // Relies on position being below getCount, which the list view supplies.
        AlbumInfo ai = albums.get(position);
        String resImageUrl = "";
        // Cleared on every bind. If this row starts no load, callbacks still pending for an
        // earlier URL no longer match, so they leave the icon alone.
        holder.artworkUrl = null;
        if (mode == 0 || mode == 1 || mode == 2) {
            // Modes 0, 1 and 2 need every item to be a LocalMusicAlbumInfo, or this cast throws
            // ClassCastException; mode 3 casts further down.
            LocalMusicAlbumInfo lmai = (LocalMusicAlbumInfo) ai;
            // Only folder items shown in folder view skip artwork; they get the folder icon and
            // keep an empty URL. Every other item in modes 0 to 2 shows the placeholder and loads
            // its albumArtURI.
            if (mode == 0 && FeatureFlags.folderModeEnabled) {
                if (inFolderView) {
                    if (lmai.isFolder) {
                        holder.iconView.setImageResource(R.drawable.sourcemanage_mymusic_001);
                    } else {
                        resImageUrl = ai.albumArtURI;
                        holder.iconView.setImageResource(getImageResource());
                    }
                } else {
                    resImageUrl = ai.albumArtURI;
                    holder.iconView.setImageResource(getImageResource());
                }
            } else {
                resImageUrl = ai.albumArtURI;
                holder.iconView.setImageResource(getImageResource());
            }


            if (!StringUtils2.isEmpty(resImageUrl)) {
                final String loadUrl = resImageUrl.replaceAll("http://##:" + org.lanvalia.mediaserver.MediaServer.port, "");

                int imgSize = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
                ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(imgSize, imgSize);
                ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                        .setSkipMemoryCache(false)
                        .setAsBitmap(true)
                        .setPlaceHolderResId(getImageResource())
                        .setErrorResId(getImageResource())
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                        .setSize(size)
                        .build();
                // The callback writes to the captured holder only while the row still shows
                // the URL it was started for, so a recycled row keeps its own artwork.
                holder.artworkUrl = loadUrl;
                // Loads a bitmap rather than binding it straight into the view, so the result
                // arrives in the callback, where the holder check decides whether it is shown.
                GlideMgtUtil.loadBitmap(context, loadUrl, config, new BitmapLoadingListener() {
                    @Override
                    public void onError() {
                        if (loadUrl.equals(holder.artworkUrl)) {
                            holder.iconView.setImageResource(getImageResource());
                        }
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        if (loadUrl.equals(holder.artworkUrl)) {
                            holder.iconView.setImageBitmap(bitmap);
                        }
                        // Caches the bitmap in LazyListCache under loadUrl whether or not the row
                        // still shows that URL.
                        LazyListCache.getInstance(context).cacheBitmap(loadUrl, bitmap);
                    }
                });
            }
        }
        // In folder navigation mode, folders show only the name of the current folder level
        if (mode == 0) {
            if (FeatureFlags.folderModeEnabled) {
                if (ai instanceof LocalMusicAlbumInfo) {
                    LocalMusicAlbumInfo lmai = (LocalMusicAlbumInfo) ai;
                    if (lmai.isFolder) {
                        // The title is the path segment at folderDepth: with currDirArr {"",
                        // "Music", "Rock"} and depth 1 the title is "Music". When the array is
                        // null or no longer than folderDepth, the title is empty.
                        if (lmai.currDirArr != null && lmai.currDirArr.length > folderDepth) {
                            holder.titleView.setText(lmai.currDirArr[folderDepth]);
                        } else {
                            holder.titleView.setText("");
                        }

                        String songValue = "";
                        // 0 or 1 songs use the singular mymusic__Song text and larger counts use
                        // mymusic__Songs, so 5 gives "5 " plus the plural text.
                        if (lmai.songNum <= 1) {
                            songValue = lmai.songNum + " " + SkinUtils
                                    .localize("mymusic__Song");
                        } else {
                            songValue = lmai.songNum + " " + SkinUtils
                                    .localize("mymusic__Songs");
                        }
                        holder.songsView.setText(songValue);

                        // In case of Folder view - don't show the 'track' context menu
                        holder.moreView.setVisibility(View.INVISIBLE);
                    } else {
                        // Just a track
                        holder.titleView.setText(ai.title);
                        holder.songsView.setText(ai.artist);
                        holder.moreView.setVisibility(View.VISIBLE);
                    }

                } else {
                    holder.titleView.setText(ai.title);
                    holder.songsView.setText(ai.artist);
                    holder.moreView.setVisibility(View.VISIBLE);
                }

            } else {
                holder.titleView.setText(ai.title);
                holder.songsView.setText(ai.artist);
                holder.moreView.setVisibility(View.VISIBLE);
            }

            // Every mode 0 row gets an enabled more button with a new listener, replacing whatever
            // a recycled row had; folder rows stay invisible.
            holder.moreView.setImageResource(R.drawable.select_lpms_item_more);
            holder.moreView.setEnabled(true);
            holder.moreView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (moreClickListener != null) {
                        // albums here is the adapter field, read at tap time, so a tap after
                        // setAlbums reports the new list.
                        moreClickListener.onMoreClick(position, albums);

                    }
                }
            });
            int textSelectedColor = ThemeColors.activeTextColor;
            DeviceItem item = WAApplication.applicationInstance.currentDevice;
            // Highlighting calls equals on the current device's devInfoExt.albumInfo title, album
            // and artist, so all of them must be non-null; a match needs all three fields to be
            // equal.
            if (item != null) {
                DeviceInfoExt devInfoExt = item.devInfoExt;
                if (devInfoExt.albumInfo.title.equals(ai.title) && devInfoExt.albumInfo.album.equals(ai.album)
                        && devInfoExt.albumInfo.artist.equals(ai.artist)) {
                    holder.titleView.setTextColor(textSelectedColor);
                } else {
                    holder.titleView.setTextColor(ThemeColors.subtitleColor);
                }
            }

        } else if (mode == 1) {
            String value = "";
            LocalMusicAlbumInfo lmai = (LocalMusicAlbumInfo) ai;
            holder.titleView.setText(lmai.artist);
            if (ai.songCount <= 1) {
                value = ai.songCount + " " + SkinUtils
                        .localize("mymusic__Song");
            } else {
                value = ai.songCount + " " + SkinUtils
                        .localize("mymusic__Songs");
            }
            holder.songsView.setText(value);
            holder.titleView.setTextColor(ThemeColors.subtitleColor);

            holder.moreView.setImageResource(R.drawable.lpms_icon_next_arrow);
            holder.moreView.setEnabled(false);
        } else if (mode == 2) {
            holder.titleView.setText(ai.album);
            holder.songsView.setText(ai.artist);
            holder.titleView.setTextColor(ThemeColors.subtitleColor);

            holder.moreView.setImageResource(R.drawable.lpms_icon_next_arrow);
            holder.moreView.setEnabled(false);
        } else if (mode == 3) {
            LocalMusicAlbumInfo lmai = (LocalMusicAlbumInfo) ai;
            holder.titleView.setText(lmai.folderName);
            holder.titleView.setTextColor(ThemeColors.subtitleColor);
            String songValue = "";
            if (lmai.songNum <= 1) {
                songValue = lmai.songNum + " " + SkinUtils
                        .localize("mymusic__Song");
            } else {
                songValue = lmai.songNum + " " + SkinUtils
                        .localize("mymusic__Songs");
            }
            holder.songsView.setText(songValue);

            holder.moreView.setImageResource(R.drawable.lpms_icon_next_arrow);
            holder.moreView.setEnabled(false);
            // Mode 3 always shows the folder icon and never loads art, because resImageUrl stays
            // empty for it.
            holder.iconView.setImageResource(R.drawable.sourcemanage_mymusic_001);
        }
        // Runs after every mode, so this drawable replaces the next-arrow set in modes 1 to 3,
        // while their more button stays disabled.
        holder.moreView.setImageResource(R.drawable.select_lpms_item_more);

        holder.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Resets the static lastPosition in FragLocalPhoneMusicMain on every row tap,
                // whether or not a listener is set.
                FragLocalPhoneMusicMain.lastPosition = -1;
                if (itemClickListener != null) {
                    // Like the more button, this reads the adapter's current list at tap time.
                    itemClickListener.onItemClick(position, albums);
                }
            }
        });
        return v;
    }

    /**
     * Takes effect on the next getView; depth is the index used into each folder item's
     * currDirArr.
     */
    public void setFolderState(boolean inFolder, int depth) {
        this.inFolderView = inFolder;
        this.folderDepth = depth;
    }

    /** Whether the rows are being edited (selected for removal). */
    private boolean editMode = false;

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setAlbums(List<AlbumInfo> albums) {
        // Stores the given list itself, not a copy, so the caller's later changes show up on the
        // next getView.
        this.albums = albums;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Also records the mode in ArtworkUrlHelper.mode, a static shared field, so the
        // last adapter to call setMode decides its value.
        ArtworkUrlHelper.mode = mode;
    }

    public interface AlbumListItemClickListener {
        void onItemClick(int position, List<AlbumInfo> albums);
    }

    /**
     * May be null; a row tap then does nothing beyond resetting lastPosition.
     */
    AlbumListItemClickListener itemClickListener;

    public void setItemClickListener(AlbumListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * May be null, and then the more button does nothing when tapped.
     */
    AlbumListMoreClickListener moreClickListener;

    public interface AlbumListMoreClickListener {
        void onMoreClick(int position, List<AlbumInfo> albums);
    }

    public void setMoreClickListener(AlbumListMoreClickListener listener) {
        this.moreClickListener = listener;
    }

    /**
     * Kept in each row's tag; one holder lasts as long as its row view, across rebinds.
     */
    class AlbumListViewHolder {

        View rootView;
        RelativeLayout containerLayout;
        public ImageView iconView = null;
        public TextView titleView = null;
        public TextView songsView = null;
        public ImageView moreView;
        /**
         * URL of the load this row is currently waiting for, or null; both callbacks compare
         * against it.
         */
        String artworkUrl;
    }

}
