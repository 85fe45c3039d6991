/*
 * Binds one cover tile. It takes the item at the bound position from the playlist, sizes the tile
 * as a square from the screen width, loads its image and opens a detail page on click. The size
 * depends on the list header: an ElmeTecHeader that is not for played channels gives larger tiles
 * and a top margin on the first two positions, while any other header keeps small tiles with no
 * margin.
 */
package com.music.ui.holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.music.ui.DrawableDefaults;
import com.music.ui.ResourceIds;
import com.music.ui.ViewIds;
import com.k.state.MusicManager;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradio.bean.ElmeTecHeader;
import com.zentalia.lpmscalmradio.bean.ElmeTecPlayItem;
import com.zentalia.lpmscalmradioui.page.FragElmeTecDetail;
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;

public class ElmeTecCoverHolder extends BaseViewHolder {
    private ImageView coverImage;
    private TextView titleText;
    private View rootView;

    private Fragment fragment;

    public ElmeTecCoverHolder(Fragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        rootView = view;
        coverImage = (ImageView) view.findViewById(ViewIds.coverImage);
        titleText = (TextView) view.findViewById(ViewIds.coverTitle);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void bind(LPPlayMusicList playMusicList, int position) {
        if (playMusicList != null && playMusicList.getList() != null) {
            ElmeTecPlayItem playItem = (ElmeTecPlayItem) playMusicList.getList().get(position);

            // The default side is 9/32 of the screen width; for example, 1080 px gives 9720 / 32 =
            // 303 px after integer division.
            int width = (MusicManager.resources.getDisplayMetrics().widthPixels * 9) / 32;
            int height = width;
            int marginTop = 0;

            if (playMusicList.getHeader() instanceof ElmeTecHeader && !((ElmeTecHeader) playMusicList.getHeader()).isPlayedChannels()) {
                // The larger side is 33/72 of the width; for example, 1080 px gives 35640 / 72 =
                // 495 px.
                width = (MusicManager.resources.getDisplayMetrics().widthPixels * 33) / 72;
                height = width;
                if (position == 0 || position == 1) {
                    marginTop = MusicManager.resources.getDimensionPixelSize(ResourceIds.itemTopMargin);
                }
            }

            // Each bind builds fresh LayoutParams, so a recycled tile that had a margin loses it
            // when it moves off positions 0 and 1.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            lp.topMargin = marginTop;
            rootView.setLayoutParams(lp);

            GlideImageLoader2.loadImage(MusicManager.context, coverImage,
                    playItem.getTrackImage(),
                    DrawableDefaults.defaultCover, null);

            rootView.setOnClickListener(v -> openDetail(playItem, v));
        }
    }

    private void openDetail(ElmeTecPlayItem playItem, View view) {
        FragElmeTecDetail fragElmeTecDetail = new FragElmeTecDetail();
        fragElmeTecDetail.setPlayItem(playItem);
        FragmentUtils.replaceFragment(this.fragment, fragElmeTecDetail, true);
    }
}
