/*
 * Binds one item from a music list into a tile with a cover image and title, and opens a detail
 * page for it when tapped. The adapter passes the whole list and a position, and bind picks the
 * item at that position. It then sizes the covers from the screen width, loads the first cover
 * through GlideImageLoader2 and sets the click handler. The image settings are built once per
 * holder in the constructor and reused on every bind.
 */
package com.k.tidal.holder;

import android.annotation.SuppressLint;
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
import com.zentalia.lpmstidalui.page.FragTidalDetail;

public class TidalAlbumHolder extends MusicListViewHolder {
    private Fragment fragment;

    private View rootView;
    private ImageView coverView;
    private ImageView secondCoverView;
    private TextView titleView;
    private ImageLoadConfig imageConfig;

    public TidalAlbumHolder(Fragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        rootView = itemView.findViewById(ViewResourceIds.albumItemRoot);
        coverView = itemView.findViewById(ViewResourceIds.albumItemCover);
        secondCoverView = itemView.findViewById(ViewResourceIds.albumItemSecondCover);
        titleView = itemView.findViewById(ViewResourceIds.albumItemTitle);
        buildImageConfig();
    }

    /**
     * Starts from the loader's default settings and uses the album placeholder both while loading
     * and on failure. Cross-fade is off, images decode as bitmaps and the source is disk-cached.
     */
    private void buildImageConfig() {
        imageConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setCrossFade(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(PlaceholderRes.albumPlaceholder)
                .setErrorResId(PlaceholderRes.albumPlaceholder)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(LPPlayMusicList lpPlayMusicList, int position) {
        if (lpPlayMusicList == null || lpPlayMusicList.getList() == null) return;
        // The position is not range-checked here, so it must index the list the adapter passed.
        final TidalPlayItem item = (TidalPlayItem) lpPlayMusicList.getList().get(position);
        DisplayMetrics dm = MusicManager.resources.getDisplayMetrics();
        // Tiles are half the screen wide and one third of its width tall, for example 540 by 360
        // on a 1080-pixel screen. The same params object goes to both cover views.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dm.widthPixels / 2, dm.widthPixels / 3);
        coverView.setLayoutParams(params);
        secondCoverView.setLayoutParams(params);

        titleView.setText(item.getTrackName());

        // Only the first cover view receives an image.
        GlideImageLoader2.loadImage(
                MusicManager.context,
                coverView,
                item.getTrackImage(),
                imageConfig,
                null);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the host fragment is replaced by a FragTidalDetail
                // that carries this item.
                UiUtils.hideKeyboard(fragment.getActivity());
                FragTidalDetail detailFragment = new FragTidalDetail();
                detailFragment.setItem(item);
                FragmentUtils.replaceFragment(fragment, detailFragment, true);
            }
        });
    }
}
