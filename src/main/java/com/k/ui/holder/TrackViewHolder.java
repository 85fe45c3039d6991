/*
 * Row holder for one track inside a playlist; it is bound with the whole playlist and the row
 * position, as PlayListAdapter does in Intact mode. bind fills the image and title, highlights the
 * title when the track id matches MusicManager.metaData, and wires two clicks. Both clicks wrap
 * the track in a one-item playlist through buildSingleItemList and hand it to
 * MusicManager.service, and they do nothing when that service is null.
 */
package com.k.ui.holder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.k.res.ColorResIds;
import com.k.res.PlaceholderResIds;
import com.k.res.ViewIds;
import com.k.state.MusicManager;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;

import java.util.ArrayList;
import java.util.List;

public class TrackViewHolder extends BaseViewHolder {

    private ImageView imageView;
    private TextView titleView;
    private ImageView actionButton;
    private View itemView;
    private Fragment fragment;
    private ImageLoadConfig imageConfig;

    public TrackViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        // Runs before the other fields are set; it depends only on static configuration.
        initImageConfig();
        this.fragment = fragment;
        this.imageView = itemView.findViewById(ViewIds.trackImage);
        this.titleView = itemView.findViewById(ViewIds.trackName);
        this.actionButton = itemView.findViewById(ViewIds.trackAction);
        this.itemView = itemView;
    }

    /**
     * Builds a playlist holding only the given track, with the template's account and a copy of
     * its header rewritten to the track's name, URL, id and image. The JSON copy leaves the
     * template's header unchanged. With a null item the copied header keeps the template's values
     * and the list holds a single null; index 0 points at that one entry.
     */
    private LPPlayMusicList buildSingleItemList(LPPlayMusicList template,LPPlayItem item){
        LPPlayMusicList mockList = new LPPlayMusicList();
        mockList.setAccount(template.getAccount());

        LPPlayHeader header = GsonUtils.fromJson(GsonUtils.toJson2(template.getHeader()),LPPlayHeader.class);
        List<LPPlayItem> singleItems = new ArrayList<>();
        if (item != null && header != null) {
            header.setHeadTitle(item.getTrackName());
            header.setSearchUrl(item.getTrackUrl());
            header.setHeadId(item.getTrackId());
            header.setImageUrl(item.getTrackImage());
        }
        mockList.setHeader(header);
        singleItems.add(item);
        mockList.setList(singleItems);
        mockList.setIndex(0);
        return mockList;
    }
    private void initImageConfig() {
        // Built once per holder from the shared default config and reused for every bind.
        this.imageConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig).setSkipMemoryCache(false).setCrossFade(true).setPlaceHolderResId(PlaceholderResIds.PLACEHOLDER_RES_A).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setAsBitmap(true).setThumbnailSize(20).build();
    }

    private void onPlayClicked(LPPlayMusicList template,LPPlayItem item, View v) {
        if (MusicManager.service != null) {
            MusicManager.service.openPlaylistDetail(fragment, buildSingleItemList(template,item));
        }
    }

    private void onAddClicked(LPPlayMusicList template,LPPlayItem item, View v) {
        if (MusicManager.service == null) {
            return;
        }
        // When ready is set, the track opens as a playlist; otherwise a dialog for adding it to a
        // playlist is shown, keyed by the track id.
        if (MusicManager.ready) {
            MusicManager.service.openPlaylist(fragment,buildSingleItemList(template,item));
        } else {
            MusicManager.service.addToPlaylistDialog(fragment.getActivity(), buildSingleItemList(template,item), item.getTrackId());
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void bind(LPPlayMusicList item, int position) {
        if (item == null || item.getList() == null) {
            return;
        }
        // The position indexes the playlist's track list, so it must be below that list's size.
        LPPlayItem lpPlayItem = item.getList().get(position);
        GlideImageLoader2.loadImage(MusicManager.context, imageView, lpPlayItem.getTrackImage(), imageConfig, null);
        titleView.setText(lpPlayItem.getTrackName());
        // The comparison ignores case, and an empty track id or empty metaData always gets the
        // normal colour.
        if (!TextUtils.isEmpty(lpPlayItem.getTrackId()) && !TextUtils.isEmpty(MusicManager.metaData) && lpPlayItem.getTrackId().equalsIgnoreCase(MusicManager.metaData)) {
            titleView.setTextColor(MusicManager.resources.getColor(ColorResIds.COLOR_RES_A));
        } else {
            titleView.setTextColor(MusicManager.resources.getColor(ColorResIds.COLOR_RES_B));
        }
        // While active or ready is set, the play button is hidden but stays in the layout
        // (INVISIBLE, not GONE), so the row keeps its size.
        if (MusicManager.active || MusicManager.ready) {
            actionButton.setVisibility(View.INVISIBLE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(v -> onPlayClicked(item,lpPlayItem, v));
        }

        itemView.setOnClickListener(v -> onAddClicked(item,lpPlayItem, v));
    }
}
