/*
 * Shows one play item's cover, title and description, with buttons to play it, to open it as a
 * playlist and to mark it as a favourite. setPlayItem stores a copy that initView, onDelayedInit
 * and the click handlers read; initView picks the action button label and initData then wires the
 * clicks. Favourite state comes from the service's favourites list on delayed init and changes
 * with each successful add or remove call. wasFavorite keeps the state found on load and
 * isFavorite the current one, and onDestroy sends a notification only when they differ.
 */
package com.zentalia.lpmscalmradioui.page;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmetec.manager.ElmeTecAccountHelper;
import com.elmetec.manager.ElmeTecService;
import com.elmetec.manager.callback.IntListCallback;
import com.music.ui.DrawableDefaults;
import com.music.ui.StringIds;
import com.music.ui.ViewIds;
import com.music.ui.ViewTypes;
import com.k.state.MusicManager;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmscalmradio.bean.ElmeTecPlayItem;
import com.zentalia.lpmscalmradio.bean.ElmeTecUserInfo;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationCenter;

import java.util.Iterator;
import java.util.List;

public class FragElmeTecDetail extends FragElmeTecBase {
    private ElmeTecPlayItem playItem;
    private View backButton;
    private ImageView coverImage;
    private TextView titleView;
    private ImageView playButton;
    private ImageView favoriteButton;
    private Button actionButton;
    private TextView descriptionView;
    /**
     * Set true only when the loaded favourites contain this track. It stays false when the request
     * fails, is not made, or finds no match.
     */
    private boolean wasFavorite;
    private boolean isFavorite;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Wired to playButton. A premium item only shows a toast; otherwise a playlist is built from
     * the item and its detail page is opened, and nothing happens when no music service is
     * present.
     */
    private void onAddToPlaylistClick(View view) {
        if (this.playItem != null) {
            if (this.playItem.isPremium()) {
                LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(StringIds.premiumToast));
            } else if (MusicManager.service != null) {
                LPPlayMusicList playMusicList = ElmeTecService.getInstance().buildPlayMusicList(this.playItem);
                MusicManager.service.openPlaylistDetail(this, playMusicList);
            }
        }

    }

    /**
     * Wired to actionButton, whose label initView picks in the same order. A premium item shows a
     * toast; when MusicManager.ready is set the playlist is opened; otherwise the add-to-playlist
     * dialog is offered with the item's track id.
     */
    private void onPlayClick(View view) {
        if (this.playItem != null) {
            if (this.playItem.isPremium()) {
                LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(StringIds.premiumToast));
            } else if (MusicManager.service != null) {
                LPPlayMusicList playMusicList = ElmeTecService.getInstance().buildPlayMusicList(this.playItem);
                if (MusicManager.ready) {
                    MusicManager.service.openPlaylist(this, playMusicList);
                } else {
                    MusicManager.service.addToPlaylistDialog(this.getHostActivity(), playMusicList, this.playItem.getTrackId());
                }

            }
        }
    }

    /**
     * isFavorite is written only here, so the toggle in onFavoriteClick and the check in onDestroy
     * both see the last state confirmed by the service.
     */
    private void updateFavoriteIcon(boolean isFav) {
        this.isFavorite = isFav;
        if (this.isFavorite) {
            this.favoriteButton.setImageResource(DrawableDefaults.favoriteOn);
        } else {
            this.favoriteButton.setImageResource(DrawableDefaults.favoriteOff);
        }

    }

    private void postFavoriteIcon(boolean isFav) {
        // Service callbacks reach the icon only through the main-looper handler, so the image
        // change runs on the UI thread.
        handler.post(() -> this.updateFavoriteIcon(isFav));
    }

    private void onBackClick(View view) {
        FragmentUtils.popBackStack(FragElmeTecDetail.this);
    }

    private void onFavoriteClick(View view) {
        // Needs a non-empty track id, and the current isFavorite picks remove or add. Loading is
        // hidden on both outcomes; on error the icon and isFavorite stay unchanged. Example:
        // isFavorite is false, so a tap calls addFavorite; on success the icon turns on and
        // isFavorite becomes true, and if wasFavorite was false, onDestroy sends type 4.
        if (this.playItem != null && !TextUtils.isEmpty(this.playItem.getTrackId())) {
            this.showLoading();
            if (this.isFavorite) {
                ElmeTecService.getInstance().removeFavorite(this.playItem.getTrackId(), new IntListCallback() {
                    @Override
                    public void onError(Exception e) {
                        FragElmeTecDetail.this.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<Integer> data) {
                        FragElmeTecDetail.this.hideLoading();
                        FragElmeTecDetail.this.postFavoriteIcon(false);
                    }
                });
            } else {
                ElmeTecService.getInstance().addFavorite(this.playItem.getTrackId(), new IntListCallback() {
                    @Override
                    public void onError(Exception e) {
                        FragElmeTecDetail.this.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<Integer> data) {
                        FragElmeTecDetail.this.hideLoading();
                        FragElmeTecDetail.this.postFavoriteIcon(true);
                    }
                });
            }

        }
    }

    /**
     * Call before the view is created, since initView already reads the item.
     */
    public void setPlayItem(ElmeTecPlayItem playItem) {
        // Keeps a private copy so edits here do not touch the caller's item
        this.playItem = GsonUtils.fromJson(GsonUtils.toJson2(playItem), ElmeTecPlayItem.class);
    }

    @Override
    protected int getLayoutId() {
        return ViewTypes.fragDetail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Type 4 is sent when the item ends as a favourite and 5 when it ends as not one. Adding
        // and then removing in one visit leaves both flags equal, so nothing is sent. The
        // "ElmeTec" source matches the filter in FragElmeTecIndex.onNotification, which refetches
        // a favourites list.
        if (this.isFavorite != this.wasFavorite) {
            NotificationCenter.getInstance().notifyObservers(LPMSNotification.builder().source("ElmeTec").type(this.isFavorite ? 4 : 5).build());
        }

    }

    @Override
    protected void onDelayedInit() {
        if (this.playItem != null) {
            // playButton is made visible only when MusicManager.active is false and the service
            // uses bitrate mapping; otherwise its visibility is left as it is.
            if (!MusicManager.active && ElmeTecService.getInstance().isUseBitrateMapping()) {
                this.playButton.setVisibility(View.VISIBLE);
            }

            this.titleView.setText(this.playItem.getTrackName());
            this.descriptionView.setText(this.playItem.getDescription());
            GlideImageLoader2.loadImage(MusicManager.context, this.coverImage, this.playItem.getTrackImage(), DrawableDefaults.coverPlaceholder, null);
            ElmeTecUserInfo userInfo = ElmeTecAccountHelper.getUserInfo();
            // With no user info, or with a user who is not free, the favourite button is shown and
            // the favourites are fetched. Free users get neither.
            if (userInfo == null || !userInfo.isFree()) {
                this.favoriteButton.setVisibility(View.VISIBLE);
                this.showLoading();
                ElmeTecService.getInstance().getFavorites(new IntListCallback() {
                    @Override
                    public void onError(Exception e) {
                        FragElmeTecDetail.this.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<Integer> data) {
                        FragElmeTecDetail.this.hideLoading();
                        // Walks the ids and compares the track id with each id's decimal string,
                        // and returns at the end if none matches. Example: track id "17" with data
                        // [3, 17] matches on the second id, so wasFavorite is set and the icon
                        // turns on. An empty list or an empty track id leaves the state as it is.
                        if (data != null && !data.isEmpty()) {
                            if (!TextUtils.isEmpty(FragElmeTecDetail.this.playItem.getTrackId())) {
                                Iterator<Integer> iterator = data.iterator();

                                Integer id;
                                do {
                                    if (!iterator.hasNext()) {
                                        return;
                                    }

                                    id = iterator.next();
                                } while (!TextUtils.equals(FragElmeTecDetail.this.playItem.getTrackId(), String.valueOf(id)));

                                FragElmeTecDetail.this.wasFavorite = true;
                                FragElmeTecDetail.this.postFavoriteIcon(true);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void initData() {
        this.backButton.setOnClickListener(v -> {
            this.onBackClick(v);
        });
        this.favoriteButton.setOnClickListener(v -> {
            this.onFavoriteClick(v);
        });
        // playButton leads to onAddToPlaylistClick and actionButton to onPlayClick.
        this.playButton.setOnClickListener(v -> {
            this.onAddToPlaylistClick(v);
        });
        this.actionButton.setOnClickListener(v -> {
            this.onPlayClick(v);
        });
    }

    @Override
    protected void initView() {
        this.backButton = this.contentView.findViewById(ViewIds.backButton);
        this.coverImage = (ImageView) this.contentView.findViewById(ViewIds.coverImage);
        this.titleView = (TextView) this.contentView.findViewById(ViewIds.detailTitle);
        this.playButton = (ImageView) this.contentView.findViewById(ViewIds.playButton);
        this.favoriteButton = (ImageView) this.contentView.findViewById(ViewIds.favoriteButton);
        this.actionButton = (Button) this.contentView.findViewById(ViewIds.actionButton);
        // The premium check comes first, then MusicManager.ready; this is the same order of
        // branches as in onPlayClick.
        if (this.playItem != null && this.playItem.isPremium()) {
            this.actionButton.setText(MusicManager.getStringRes(StringIds.premiumAction));
        } else if (MusicManager.ready) {
            this.actionButton.setText(MusicManager.getStringRes(StringIds.openAction));
        } else {
            this.actionButton.setText(MusicManager.getStringRes(StringIds.playAction));
        }

        this.descriptionView = (TextView) this.contentView.findViewById(ViewIds.descriptionText);
    }
}
