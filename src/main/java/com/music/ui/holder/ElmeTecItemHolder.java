/*
 * Binds one grid tile for a category, favorite or browse entry. It shows the item's name, an
 * overlay view, and the item's image with a placeholder chosen by the item kind. The playlist's
 * header must be an ElmeTecHeader, as the cast requires; when the item or the header is null, the
 * views are left as they were. Favorite and category items open the index page with the item, and
 * all others open the browse detail page.
 */
package com.music.ui.holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.music.ui.DrawableDefaults;
import com.music.ui.ViewIds;
import com.k.state.MusicManager;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradio.bean.ElmeTecHeader;
import com.zentalia.lpmscalmradio.bean.ElmeTecPlayItem;
import com.zentalia.lpmscalmradioui.page.FragElmeTecBrowseDetail;
import com.zentalia.lpmscalmradioui.page.FragElmeTecIndex;
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;

public class ElmeTecItemHolder extends BaseViewHolder {
    private View rootView;
    private ImageView coverImage;
    private View playIndicator;
    private TextView titleText;
    private int placeholderRes;

    private Fragment fragment;

    public ElmeTecItemHolder(Fragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        rootView = view;

        coverImage = view.findViewById(ViewIds.itemImage);
        playIndicator = view.findViewById(ViewIds.itemOverlay);
        titleText = view.findViewById(ViewIds.itemTitle);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void bind(LPPlayMusicList playMusicList, int position) {
        if (playMusicList != null && playMusicList.getList() != null) {
            ElmeTecPlayItem playItem = (ElmeTecPlayItem) playMusicList.getList().get(position);
            ElmeTecHeader elmeTecHeader = (ElmeTecHeader) playMusicList.getHeader();
            if (playItem != null && elmeTecHeader != null) {
                titleText.setText(playItem.getTrackName());
                // The overlay is made visible on every bind; nothing in this holder hides it.
                playIndicator.setVisibility(View.VISIBLE);

                // The placeholder is reset on each bind, so a recycled holder that showed a
                // favorite does not keep the favorite placeholder for an ordinary item.
                placeholderRes = DrawableDefaults.defaultCover;
                if (playItem.isFavoriteItem()) {
                    placeholderRes = DrawableDefaults.favoriteCover;
                }

                GlideImageLoader2.loadImage(
                        MusicManager.context,
                        coverImage,
                        playItem.getTrackImage(),
                        placeholderRes,
                        null
                );

                rootView.setOnClickListener(v -> openDetail(playItem, v));
            }
        }
    }

    private void openDetail(ElmeTecPlayItem playItem, View view) {
        // An item flagged as both favorite and category still goes to the index page, since the
        // check is a single OR.
        if (playItem.isFavoriteItem() || playItem.isCategoryItem()) {
            FragElmeTecIndex fragElmeTecIndex = new FragElmeTecIndex();
            fragElmeTecIndex.setPlayItem(playItem);
            FragmentUtils.replaceFragment(this.fragment, fragElmeTecIndex, true);
        } else {
            FragElmeTecBrowseDetail fragElmeTecBrowseDetail = new FragElmeTecBrowseDetail();
            fragElmeTecBrowseDetail.setPlayItem(playItem);
            FragmentUtils.replaceFragment(this.fragment, fragElmeTecBrowseDetail, true);
        }
    }
}
