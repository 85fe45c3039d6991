/*
 * Binds AlbumInfo entries to rows of the local-music folder layout, and adds letter section
 * headers, a round icon for mode 1, a hideImages switch and a default image that depends on mode.
 * Mode 0 shows title and artist, 1 artist and song count, 2 album and artist, and 3 a folder name
 * or path. getSectionForPosition and getPositionForSection map between rows and the first
 * character of each entry's sort letters, which lets getView show a header on the first row of
 * each letter. Artwork loads through GlideMgtUtil into the square or round icon, and each loaded
 * bitmap is also stored in LazyListCache.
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
import com.views.view.images.roundimage.RoundImageView;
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
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalPhoneMusicMain;

import config.FeatureFlags;
import config.ThemeColors;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalIndexedAlbumAdapter extends ImageResourceAdapter {

    private Context context = null;
    private List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
    private int mode = 0;
    /**
     * When true, getView starts no artwork load and leaves the mode's default image. setAlbums
     * resets it to false.
     */
    public boolean hideImages = false;

    /**
     * Mode 0 also depends on FeatureFlags.isFragmentNavigationDisabled, and any mode outside 0 to
     * 3 gets global_images.
     */
    @Override
    public int getImageResource() {
        switch (mode) {
            case 0:
                return FeatureFlags.isFragmentNavigationDisabled ? R.drawable.sourcemanage_mymusic_track_an_muzo2 : R.drawable.sourcemanage_mymusic_track_an;
            case 1:
                return R.drawable.sourcemanage_mymusic_artist_02_an;
            case 2:
                return R.drawable.sourcemanage_mymusic_album_an;
            case 3:
                return R.drawable.sourcemanage_mymusic_001;
            default:
                return R.drawable.global_images;
        }
    }

    public List<AlbumInfo> getAlbums() {
        return albums;
    }

    /**
     * Linear scan that returns the first row whose sort letters, upper-cased, start with the
     * character whose code equals section, or -1 if none does. Rows with empty sort letters are
     * skipped. For rows "Abba" and "bee" and section 66 ('B'), it returns 1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = albums.get(i).getSortLatters();
            if (StringUtils2.isEmpty(sortStr)) {
                continue;
            }
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A new list always starts with images shown again. The list is not copied and the list view
     * is not notified.
     */
    public void setAlbums(List<AlbumInfo> albums) {
        hideImages = false;
        this.albums = albums;
    }

    public LocalIndexedAlbumAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        return albums == null ? 0 : albums.size();
    }

    /**
     * Returns the boxed position, not the album.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {

        IndexedViewHolder holder = null;
        View view = convertView;
        if (view == null) {
            holder = new IndexedViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_local_music_folder_detail, null);
            holder.sectionView = (TextView) view.findViewById(R.id.tv_catalog);
            holder.iconView = (ImageView) view.findViewById(R.id.vicon);
            holder.roundIconView = view.findViewById(R.id.vicon1);
            holder.titleView = (TextView) view.findViewById(R.id.vtitle);
            holder.songsView = (TextView) view.findViewById(R.id.vsongs);
            holder.moreView = (ImageView) view.findViewById(R.id.vmore);
            holder.layout = (RelativeLayout) view.findViewById(R.id.relayout1);

            holder.rootView = view;
            view.setTag(holder);
        } else {
            holder = (IndexedViewHolder) view.getTag();
        }

        AlbumInfo info = albums.get(position);
        // Visibility is reset on every bind. Only mode 1 swaps in the round icon, so a recycled
        // row from mode 1 does not keep it.
        holder.iconView.setVisibility(View.VISIBLE);
        holder.roundIconView.setVisibility(View.INVISIBLE);
        holder.iconView.setImageResource(getImageResource());
        // Cleared so that loads still pending from the row's previous item no longer match and are
        // dropped.
        holder.loadingUrl = null;
        if (!hideImages) {
            holder.iconView.setImageResource(getImageResource());
            holder.roundIconView.setImageResource(getImageResource());
            // A null info or an empty art URI starts no load and leaves the default image.
            if (info != null && !TextUtils.isEmpty(info.albumArtURI)) {
                final int dimen = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
                // Strips the literal prefix joined with MediaServer.port. The rest is the key for
                // both the load and the cache.
                final String imageUrl = info.albumArtURI.replaceAll("http://##:" + org.lanvalia.mediaserver.MediaServer.port, "");
                holder.loadingUrl = imageUrl;
                ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(dimen, dimen);
                ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                        .setSkipMemoryCache(false)
                        .setAsBitmap(true)
                        .setPlaceHolderResId(getImageResource())
                        .setErrorResId(getImageResource())
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                        .setSize(size)
                        .build();

                // Mode 1 loads into the round icon and every other mode into the square icon. The
                // callbacks differ only in that target view.
                if (mode != 1) {
                    final IndexedViewHolder finalholder = holder;
                    GlideMgtUtil.loadBitmap(context, imageUrl, config, new BitmapLoadingListener() {
                        @Override
                        public void onError() {
                            if (imageUrl.equals(finalholder.loadingUrl)) finalholder.iconView.setImageResource(getImageResource());

                        }

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (imageUrl.equals(finalholder.loadingUrl)) finalholder.iconView.setImageBitmap(bitmap);
                            // The bitmap is cached even if the row has been rebound, so the result
                            // is not lost for later binds.
                            LazyListCache.getInstance(context).cacheBitmap(imageUrl, bitmap);
                        }
                    });

                } else {
                    final IndexedViewHolder finalholder = holder;
                    GlideMgtUtil.loadBitmap(context, imageUrl, config, new BitmapLoadingListener() {
                        @Override
                        public void onError() {
                            if (imageUrl.equals(finalholder.loadingUrl)) finalholder.roundIconView.setImageResource(getImageResource());
                        }

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (imageUrl.equals(finalholder.loadingUrl)) finalholder.roundIconView.setImageBitmap(bitmap);
                            LazyListCache.getInstance(context).cacheBitmap(imageUrl, bitmap);
                        }
                    });
                }
            }
        }
        if (mode == 0) {
            holder.titleView.setText(info.title);
            holder.songsView.setText(info.artist);
            holder.moreView.setImageResource(R.drawable.select_lpms_item_more);
            holder.moreView.setClickable(true);
            holder.moreView.setEnabled(true);
            holder.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreListener != null)
                        moreListener.onMoreClick(position, albums);
                }
            });
            // The device check below picks between this colour and subtitleColor.
            int activeColor = ThemeColors.activeTextColor;
            DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
            // With no current device the title colour is not set here, so the row keeps its
            // previous colour.
            if (currentDevice != null) {
                DeviceInfoExt devInfoExt = currentDevice.devInfoExt;
                // The title stays subtitle-coloured if any non-empty field of this album differs
                // from the device's current album, or if the device track source is not the
                // constant org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX; empty fields here are not compared.
                if ((!StringUtils2.isEmpty(info.title) && !devInfoExt.albumInfo.title.equals(info.title))
                        || (!StringUtils2.isEmpty(info.album) && !devInfoExt.albumInfo.album.equals(info.album))
                        || (!StringUtils2.isEmpty(info.artist) && !devInfoExt.albumInfo.artist.equals(info.artist))
                        || !devInfoExt.getDlnaTrackSource().equals(org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX)) {
                    holder.titleView.setTextColor(ThemeColors.subtitleColor);
                } else {
                    holder.titleView.setTextColor(activeColor);
                }
            }
        } else if (mode == 1) {
            // Mode 1 requires LocalMusicAlbumInfo items, or the cast throws ClassCastException.
            LocalMusicAlbumInfo localInfo = (LocalMusicAlbumInfo) info;
            holder.iconView.setVisibility(View.INVISIBLE);
            holder.roundIconView.setVisibility(View.VISIBLE);
            holder.titleView.setText(localInfo.artist);
            // Shows the bare number, for example "12", without the localized word used in mode 3.
            holder.songsView.setText("" + info.songCount);
            holder.titleView.setTextColor(ThemeColors.subtitleColor);
            holder.moreView.setImageResource(R.drawable.lpms_icon_next_arrow);
            holder.moreView.setClickable(false);
            holder.moreView.setEnabled(false);
        } else if (mode == 2) {
            holder.titleView.setText(info.album);
            holder.songsView.setText(info.artist);
            holder.titleView.setTextColor(ThemeColors.subtitleColor);
            holder.moreView.setImageResource(R.drawable.lpms_icon_next_arrow);
            holder.moreView.setClickable(false);
            holder.moreView.setEnabled(false);
        } else if (mode == 3) {
            LocalMusicAlbumInfo localInfo = (LocalMusicAlbumInfo) info;

            // With showFolderPath on, only the first element of currDirArr is shown after the
            // separator, so {"Music", "Rock"} displays "/Music". A null or empty array gives an
            // empty title.
            if (FeatureFlags.showFolderPath) {
                String[] arr = localInfo.currDirArr;
                if (arr != null && arr.length > 0) {
                    holder.titleView.setText(File.separator + arr[0]);
                } else {
                    holder.titleView.setText("");
                }
            } else {
                holder.titleView.setText(localInfo.folderName);
            }

            holder.titleView.setTextColor(ThemeColors.subtitleColor);
            // Counts of 0 and 1 use the singular key and larger counts the plural. For example, 3
            // gives "3 " plus the localized plural.
            String songNumTxt = localInfo.songNum <= 1 ? localInfo.songNum + " " + SkinUtils.localize
                    ("mymusic__Song")
                    : localInfo.songNum + " " + SkinUtils.localize("mymusic__Songs");
            holder.songsView.setText(songNumTxt);
            holder.moreView.setImageResource(R.drawable.lpms_icon_next_arrow);
            holder.moreView.setClickable(false);
            holder.moreView.setEnabled(false);
            holder.iconView.setImageResource(getImageResource());
        }

        // section headers only for the track, artist and album modes
        boolean isFirstIndexWord = false;
        if (mode == 0 || mode == 1 || mode == 2) {
            // A header shows only on the first row with this leading character. For sort letters
            // "A", "A", "B", rows 0 and 2 show headers and row 1 hides its header. When section is
            // -1, visibility is left as the recycled row had it. A lower-case first letter never
            // matches after getPositionForSection upper-cases it, so that row shows no header.
            int section = getSectionForPosition(position);
            if (section >= 0) {
                if (position == getPositionForSection(section)) {
                    isFirstIndexWord = true;
                }
                if (isFirstIndexWord) {
                    holder.sectionView.setVisibility(View.VISIBLE);
                    // The header shows the whole sort-letters string, not just its first
                    // character.
                    holder.sectionView.setText(albums.get(position).getSortLatters());
                } else {
                    holder.sectionView.setVisibility(View.GONE);
                }
            }
        } else {
            holder.sectionView.setVisibility(View.GONE);
        }

        holder.sectionView.setTextColor(ThemeColors.subtitleColor);
        // Set on every bind, so theme colours apply to reused rows as well.
        holder.rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the static lastPosition on FragNormalLocalPhoneMusicMain before passing
                // the tap to itemListener.
                FragNormalLocalPhoneMusicMain.lastPosition = -1;
                if (itemListener != null) {
                    itemListener.onItemClick(position, albums);
                }
            }
        });

        return view;
    }

    /**
     * Returns the code of the first sort-letter character without upper-casing it, or -1 when the
     * string is null or empty. The position is not range-checked.
     */
    public int getSectionForPosition(int position) {
        if (TextUtils.isEmpty(albums.get(position).getSortLatters())) {
            return -1;
        }
        return albums.get(position).getSortLatters().charAt(0);
    }


    /**
     * Also writes ArtworkUrlHelper.mode and does not notify, so refresh the list after changing
     * mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        ArtworkUrlHelper.mode = mode;
    }

    /**
     * Row holder; loadingUrl records the one URL whose load result may still be shown in this row.
     */
    class IndexedViewHolder {
        View rootView;
        public TextView sectionView = null;
        public ImageView iconView = null;
        public RoundImageView roundIconView = null;
        public TextView titleView = null;
        public TextView songsView = null;
        RelativeLayout layout;
        String loadingUrl;

        public ImageView moreView = null;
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
