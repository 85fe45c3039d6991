/*
 * Binds one music browse entry to a list row and decides what a tap on that row does. bindData
 * fills the cover, title, subtitle, arrow, quality badges and play button from the item at the
 * given position, and resets visibilities because holders are reused. The row click listener walks
 * a fixed priority chain: settings, upsell banner, explicit warning, child navigation, error
 * report, playback, and otherwise a not-playable toast. Playback depends on the static state in
 * MusicManager (ready, active, service).
 */
package com.app.amazonui.holder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.k.amazon.AmazonMusicManager;
import com.k.f.callback.PlayListCallback;
import com.app.amazonui.AmazonStrings;
import com.app.amazonui.ColorIds;
import com.app.amazonui.DrawableIds;
import com.app.amazonui.ViewIds;
import com.elmetec.ui.util.AmazonItemUtils;
import com.k.state.MusicManager;
import com.k.util.UiUtils;
import com.zentalia.baseui.LoadingBaseFragment;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsamazonmusicui.page.FragAMDetail;
import com.zentalia.lpmsamazonmusicui.page.FragAMIndex;
import com.zentalia.lpmsamazonmusicui.page.FragAMSettings;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;

import java.util.Locale;

public class AmazonTrackViewHolder extends com.zentalia.lpmsrecyclerview.holder.BaseViewHolder {

    private Fragment fragment;
    private ImageView coverImage, arrowIcon, playButton;
    private TextView titleView, subtitleView;
    private ImageView uhdIcon;
    private ImageView hdIcon;
    private ImageView atmosIcon;
    private View rootView;
    private ImageLoadConfig imageLoadConfig;

    public AmazonTrackViewHolder(Fragment mFragment, View mConvertView) {
        super(mConvertView);
        this.fragment = mFragment;
        initImageConfig();
        rootView = mConvertView.findViewById(ViewIds.itemRoot);
        coverImage = (ImageView) mConvertView.findViewById(ViewIds.cover);
        arrowIcon = (ImageView) mConvertView.findViewById(ViewIds.arrow);
        playButton = (ImageView) mConvertView.findViewById(ViewIds.play);
        titleView = (TextView) mConvertView.findViewById(ViewIds.title);
        subtitleView = (TextView) mConvertView.findViewById(ViewIds.subtitle);
        uhdIcon = (ImageView) mConvertView.findViewById(ViewIds.uhdBadge);
        hdIcon = (ImageView) mConvertView.findViewById(ViewIds.hdBadge);
        atmosIcon = (ImageView) mConvertView.findViewById(ViewIds.atmosBadge);

    }

    /**
     * Returns null past the end of the list, so the next-item lookup yields null for the last row.
     */
    private AmazonPlayItem getItemAt(LPPlayMusicList musicList, int index) {
        if (musicList == null || musicList.getList() == null || musicList.getList().size() <= index) {
            return null;
        }
        return (AmazonPlayItem) musicList.getList().get(index);
    }

    private void initImageConfig() {
        // The memory cache stays on, images decode as bitmaps, source data is cached on disk, and
        // the placeholder covers both loading and failed loads.
        imageLoadConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(DrawableIds.placeholderImage)
                .setErrorResId(DrawableIds.placeholderImage)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();
    }

    @Override
    public void bindData(final LPPlayMusicList musicList, final int position) {
        // Missing or out-of-range data returns early and leaves the views from the previous bind
        // untouched.
        if (musicList == null || musicList.getList() == null || musicList.getList().size() <= position) {
            return;
        }
        final AmazonPlayItem item = (AmazonPlayItem) musicList.getList().get(position);
        // The header is needed later to build play lists and to derive the names of child items.
        final AmazonPlayHeader header = (AmazonPlayHeader) musicList.getHeader();

        // Without an image URL, only settings rows keep a cover, which uses the default drawable.
        if (!TextUtils.isEmpty(item.getTrackImage())) {
            GlideImageLoader2.loadImage(MusicManager.context, coverImage, item.getTrackImage(), imageLoadConfig, null);
            coverImage.setVisibility(View.VISIBLE);
        } else {
            if (item.isSettingItem()) {
                coverImage.setVisibility(View.VISIBLE);
                coverImage.setImageResource(DrawableIds.defaultImage);
            } else {
                coverImage.setVisibility(View.GONE);
            }
        }

        // Settings rows override this with the localized settings title.
        final String trackName = TextUtils.isEmpty(item.getTrackName()) ? "" : item.getTrackName();
        titleView.setText(trackName);
        if (item.isSettingItem()) {
            titleView.setText(MusicManager.getStringRes(AmazonStrings.settingsTitle));
        }

        // The subtitle falls back to the artist; when both are empty, the line is hidden.
        if(!TextUtils.isEmpty(item.getSubTitle())){
            subtitleView.setText(item.getSubTitle());
            subtitleView.setVisibility(View.VISIBLE);
        }else if (!TextUtils.isEmpty(item.getTrackArtist())) {
            subtitleView.setText(item.getTrackArtist());
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        if (arrowIcon != null) {
            // The arrow marks rows that open another page.
            arrowIcon.setVisibility(item.isHavChild() || item.isSettingItem() ? View.VISIBLE : View.GONE);
        }

        // All badges are reset first because a reused holder may still show the badges of a
        // previous row.
        uhdIcon.setVisibility(View.GONE);
        hdIcon.setVisibility(View.GONE);
        atmosIcon.setVisibility(View.GONE);

        // Badges apply only to item type 5; UHD takes precedence over HD, and Atmos can show
        // alongside either.
        if (item.getItemType() == 5) {
            if (item.isUHD()) {
                uhdIcon.setVisibility(View.VISIBLE);
            } else if (item.isHD()) {
                hdIcon.setVisibility(View.VISIBLE);
            }

            if (item.isAtmos()) {
                atmosIcon.setVisibility(View.VISIBLE);
            }
        }
        final int explicitSetting = AmazonItemUtils.getExplicitSetting();
        // An item counts as explicit only when it is flagged and the explicit setting is nonzero;
        // with setting 0, flagged items behave as normal.
        final boolean explicit = item.isExplicit() && explicitSetting != 0;
        // update title color
        updateTitleColor(explicit, item);

        if (playButton != null) {
            playButton.setVisibility(View.GONE);
            // The button shows only for non-explicit leaf play nodes, and then only for type 5
            // items or while MusicManager is not active; for example, a flagged track with setting
            // 1 gets no button.
            if (!explicit && !item.isHavChild() && item.isPlayNode() && (item.getItemType() == 5 || !MusicManager.active)) {
                playButton.setVisibility(View.VISIBLE);
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a browse play list from the header and this item and shows it in
                        // a track popup.
                        final LPPlayMusicList list = AmazonMusicManager.getInstance().buildBrowsePlayList(header, item, false);
                        com.zentalia.lpmsamazonmusicui.view.AMTrackPopup.show(fragment, list);
                    }
                });
            }
        }

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Conditions are checked in this order and the first match handles the tap; for
                // example, an explicit item with children shows the warning instead of navigating.
                if (item.isSettingItem()) {
                    com.zentalia.baseui.FragmentUtils.replaceFragment(fragment, new FragAMSettings(), true);
                } else if (!TextUtils.isEmpty(item.getTrackName()) && item.getTrackName().toUpperCase(Locale.ROOT).contains("UNLIMITED") && !TextUtils.isEmpty(item.getDetailPath()) && item.getDetailPath().toUpperCase(Locale.ROOT).contains("UPSELL-BANNER")) {
                    if (MusicManager.service != null) {
                        MusicManager.service.refresh();
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.amazon.com/music/unlimited?&linkCode=ll2&tag=AFFILIATE_TAG&linkId=LINK_ID&ref_=as_li_ss_tl"));
                    fragment.startActivity(intent);
                } else if (explicit) {
                    final String title = MusicManager.getStringRes(AmazonStrings.explicitDialogTitle);
                    final String content = MusicManager.getStringRes(AmazonStrings.explicitDialogMessage);
                    final String ok = MusicManager.getStringRes(AmazonStrings.dialogOk);
                    UiUtils.showAlertDialog(fragment.getActivity(), title, content, "", ok, null);
                } else if (item.isHavChild()) {
                    // A JSON round trip copies the item, so renaming the copy leaves the bound
                    // item unchanged.
                    final AmazonPlayItem mAMPlayItem = com.zentalia.lpmdpkit.utils.GsonUtils.fromJson(com.zentalia.lpmdpkit.utils.GsonUtils.toJson2(item), AmazonPlayItem.class);
                    // Under a type 3 parent, a type 0 child gets the parent name as a prefix; for
                    // example, parent 'Jazz' and child 'Hits' give 'Jazz Hits'.
                    if (mAMPlayItem != null
                            && header.getFatherPlayItem() != null
                            && header.getFatherPlayItem().getItemType() == 3
                            && item.getItemType() == 0) {
                        mAMPlayItem.setTrackName(header.getFatherPlayItem().getTrackName() + " " + item.getTrackName());
                    }
                    // Types 1 and 2 open a detail page and other types open an index page; the
                    // local variable named fragment shadows the field, which is why the field is
                    // accessed through the qualified form.
                    if (item.getItemType() == 2 || item.getItemType() == 1) {
                        final FragAMDetail fragment = new FragAMDetail();
                        fragment.setPlayItem(mAMPlayItem);
                        com.zentalia.baseui.FragmentUtils.replaceFragment(AmazonTrackViewHolder.this.fragment, fragment, true);
                    } else {
                        FragAMIndex fragment = new FragAMIndex();
                        fragment.setPlayItem(mAMPlayItem);
                        com.zentalia.baseui.FragmentUtils.replaceFragment(AmazonTrackViewHolder.this.fragment, fragment, true);
                    }
                } else if (item.getErrorReportData() != null) {
                    AmazonItemUtils.showErrorReport(fragment.getActivity(), item.getErrorReportData());
                } else if (item.isPlayNode()) {
                    final LPPlayMusicList browseList = AmazonMusicManager.getInstance().buildBrowsePlayList(header, item, !MusicManager.ready);
                    // With no service set, the tap does nothing; when ready, the list opens
                    // directly.
                    if (MusicManager.service != null) {// play track
                        if (MusicManager.ready) {
                            MusicManager.service.openPlaylist(fragment, browseList);
                        } else {
                            if (fragment instanceof LoadingBaseFragment) {
                                ((LoadingBaseFragment) fragment).showLoading();
                            }
                            // Before the service is ready, a fast-play path prepares this item and
                            // the next one. When the host is a LoadingBaseFragment, it shows a
                            // loading state until the callback returns.
                            AmazonMusicManager.getInstance().prepareFastPlay(browseList, item, getItemAt(musicList, position + 1), new PlayListCallback() {
                                @Override
                                public void onPlayList(LPPlayMusicList playList) {
                                    if (fragment instanceof LoadingBaseFragment) {
                                        ((LoadingBaseFragment) fragment).hideLoading();
                                    }
                                    // The prepared list is offered through the add-to-playlist
                                    // dialog, together with this item's track id.
                                    MusicManager.service.addToPlaylistDialog(fragment.getActivity(), playList, item.getTrackId());
                                }
                            });
                        }
                    }
                } else {
                    com.zentalia.lpmdpkit.utils.LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(AmazonStrings.notPlayable));
                }

            }
        });

    }

    /**
     * Explicit rows use the explicit color. Otherwise the default color marks the now-playing
     * item, or a type 4 item whose name equals the current meta info, and every other row gets the
     * disabled color.
     */
    private void updateTitleColor(boolean explicit, AmazonPlayItem item) {
        if (explicit) {
            titleView.setTextColor(MusicManager.resources.getColor(ColorIds.colorExplicit));
        } else {
            // && binds tighter than ||, so the type 4 check and the name match apply together as a
            // single alternative.
            if (AmazonItemUtils.isNowPlaying(item) || item.getItemType() == 4 && TextUtils.equals(MusicManager.metaInfo, item.getTrackName())) {
                titleView.setTextColor(MusicManager.resources.getColor(ColorIds.colorDefault));
            } else {
                titleView.setTextColor(MusicManager.resources.getColor(ColorIds.colorDisabled));
            }
        }
    }
}
