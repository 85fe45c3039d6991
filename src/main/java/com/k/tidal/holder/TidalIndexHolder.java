/*
 * Binds one browse item from a music list into a tile with a cover image and title, and opens an
 * index page for that item when tapped. bind picks the item at the given position and derives the
 * tile size from the screen width and the item's path. It then loads the first cover through
 * GlideImageLoader2 and puts the click handler on the whole row. Image settings are built once per
 * holder and reused on every bind.
 */
package com.k.tidal.holder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.k.state.MusicManager;
import com.app.res.PlaceholderRes;
import com.app.res.ViewResourceIds;
import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.MusicListViewHolder;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.page.FragTidalIndex;

public class TidalIndexHolder extends MusicListViewHolder {
    private Fragment fragment;

    private View rootView;
    private ImageView coverView;
    private ImageView secondCoverView;
    private TextView titleView;
    private ImageLoadConfig imageConfig;

    public TidalIndexHolder(Fragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        coverView = itemView.findViewById(ViewResourceIds.indexItemCover);
        secondCoverView = itemView.findViewById(ViewResourceIds.indexItemSecondCover);
        titleView = itemView.findViewById(ViewResourceIds.indexItemTitle);
        // The whole inflated row takes the tap, not an inner view.
        rootView = itemView;
        buildImageConfig();
    }

    /**
     * Same loading rules as the album tiles, but with the index placeholder for loading and error.
     */
    private void buildImageConfig() {
        imageConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setCrossFade(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(PlaceholderRes.indexPlaceholder)
                .setErrorResId(PlaceholderRes.indexPlaceholder)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(LPPlayMusicList lpPlayMusicList, int position) {
        if (lpPlayMusicList == null || lpPlayMusicList.getList() == null) return;
        final TidalPlayItem item = (TidalPlayItem) lpPlayMusicList.getList().get(position);
        DisplayMetrics dm = MusicManager.resources.getDisplayMetrics();
        // The default tile is square at half the screen width, for example 540 by 540 on a
        // 1080-pixel screen.
        int height = dm.widthPixels / 2;
        // Genre tiles are drawn shorter than the others
        if (!TextUtils.isEmpty(item.getPath()) && item.getPath().contains("genres")) {
            // A path containing "genres" keeps the width and cuts the height to a third of the
            // screen width, for example 540 by 360.
            height = dm.widthPixels / 3;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dm.widthPixels / 2, height);
        coverView.setLayoutParams(params);
        // Both covers share one params instance, but only coverView receives an image below.
        secondCoverView.setLayoutParams(params);

        titleView.setText(item.getTrackName());

        GlideImageLoader2.loadImage(
                MusicManager.context,
                coverView,
                item.getTrackImage(),
                imageConfig,
                null);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After hiding the keyboard, replaces the host fragment with a FragTidalIndex
                // built from this item.
                UiUtils.hideKeyboard(fragment.getActivity());
                FragTidalIndex tidalFrag = new FragTidalIndex();
                tidalFrag.setPlayItem(item);
                FragmentUtils.replaceFragment(fragment, tidalFrag, true);
            }
        });
    }
}
