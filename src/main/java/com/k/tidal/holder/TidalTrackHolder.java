/*
 * Binds one result row showing a cover, title, subtitle, release year, and explicit and master
 * badges. bind picks the item at the position, then uses the item type (1, 2 or 3) to choose the
 * subtitle text, cover size, placeholder and base image settings. It loads the cover and sets a
 * tap handler that opens a detail page. Image settings are rebuilt on every bind because the
 * placeholder and base config change from item to item.
 */
package com.k.tidal.holder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.k.state.MusicManager;
import com.app.res.PlaceholderRes;
import com.app.res.StringIds;
import com.app.res.ViewResourceIds;
import com.k.x.tidal.TidalPlaylists;
import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.MusicListViewHolder;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.page.FragTidalDetail;

public class TidalTrackHolder extends MusicListViewHolder {
    private Fragment fragment;

    private ImageView coverView;
    private TextView titleView;
    private TextView artistView;
    private TextView yearView;
    private TextView explicitView;
    private TextView masterView;
    private LinearLayout rootLayout;

    public TidalTrackHolder(Fragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        rootLayout = itemView.findViewById(ViewResourceIds.trackItemRoot);
        coverView = itemView.findViewById(ViewResourceIds.trackItemCover);
        titleView = itemView.findViewById(ViewResourceIds.trackItemTitle);
        artistView = itemView.findViewById(ViewResourceIds.trackItemSubtitle);
        yearView = itemView.findViewById(ViewResourceIds.trackItemYear);
        explicitView = itemView.findViewById(ViewResourceIds.trackItemExplicit);
        masterView = itemView.findViewById(ViewResourceIds.trackItemMaster);
    }

    /**
     * Applies the row's placeholder for both loading and error on top of the given base config.
     * Cross-fade is off, images decode as bitmaps and the source is disk-cached.
     */
    private ImageLoadConfig buildImageConfig(int placeholder, ImageLoadConfig standardConfig) {
        return ImageLoadConfig.parseBuilder(standardConfig)
                .setCrossFade(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(placeholder)
                .setErrorResId(placeholder)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(LPPlayMusicList lpPlayMusicList, int position) {
        if (lpPlayMusicList == null || lpPlayMusicList.getList() == null) return;
        // The position is not range-checked; it must index the list passed by the adapter.
        final TidalPlayItem item = (TidalPlayItem) lpPlayMusicList.getList().get(position);
        TidalHeader header = (TidalHeader) lpPlayMusicList.getHeader();
        titleView.setText(item.getTrackName());

        int placeHolder = PlaceholderRes.defaultPlaceholder;
        ImageLoadConfig defaultConfig = GlideImageLoader2.defaultConfig;
        DisplayMetrics dm = MusicManager.resources.getDisplayMetrics();
        // The division runs before the multiplication and truncates: on a 1080-pixel screen the
        // width is 216 * 2 = 432, and the cover starts square.
        int width = (dm.widthPixels / 5) * 2;
        int height = width;
        // Made visible on every bind because artist rows hide it and holders are recycled.
        artistView.setVisibility(View.VISIBLE);
        // Type 1 items with the mix flag keep the square cover and show the artist line.
        if (item.getItemType() == 1) {
            placeHolder = PlaceholderRes.mixPlaceholder;
            if (!item.isMix()) {
                placeHolder = PlaceholderRes.playlistPlaceholder;
                // Type 1 items without the mix flag get a shorter cover, for example (432 / 3) * 2
                // = 288, and a subtitle of track count plus formatted duration.
                height = (width / 3) * 2;
                String countL = item.getNumberOfTracks() + " " + MusicManager.getStringRes(StringIds.tracksLabel);
                String durationL = TidalPlaylists.formatDurationSuffix(item.getTrackDuration());
                // The two labels are joined with no separator, so any spacing must come from
                // formatDurationSuffix.
                artistView.setText(countL + durationL);
            } else {
                artistView.setText(item.getTrackArtist());
            }
        } else if (item.getItemType() == 2) {
            artistView.setText(item.getTrackArtist());
        } else if (item.getItemType() == 3) {
            // Artist rows hide the subtitle.
            artistView.setVisibility(View.GONE);
            // Type 3 switches to the circle-crop base config and the artist placeholder and keeps
            // the square size.
            defaultConfig = GlideImageLoader2.circleCropConfig;
            placeHolder = PlaceholderRes.artistPlaceholder;
        }
        String year = item.getReleaseYear();

        // A null or empty year hides the year view instead of leaving text from a recycled row.
        if (TextUtils.isEmpty(year)) {
            yearView.setVisibility(View.GONE);
        } else {
            yearView.setVisibility(View.VISIBLE);
            yearView.setText(year);
        }
        // Both badges are set on every bind, so a recycled row never keeps a previous item's
        // badges.
        explicitView.setVisibility(item.isExplicit() ? View.VISIBLE : View.GONE);
        masterView.setVisibility(item.isMaster() ? View.VISIBLE : View.GONE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        coverView.setLayoutParams(params);

        GlideImageLoader2.loadImage(
                MusicManager.context,
                coverView,
                item.getTrackImage(),
                buildImageConfig(placeHolder, defaultConfig),
                null);

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row type opens the same FragTidalDetail with this item, after the keyboard
                // is hidden.
                UiUtils.hideKeyboard(fragment.getActivity());
                FragTidalDetail detailFragment = new FragTidalDetail();
                detailFragment.setItem(item);
                FragmentUtils.replaceFragment(fragment, detailFragment, true);

            }
        });
    }
}
