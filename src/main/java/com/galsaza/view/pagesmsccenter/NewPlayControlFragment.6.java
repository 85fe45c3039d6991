package com.galsaza.view.pagesmsccenter;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.k.amazon.AmazonMusicManager;
import com.k.f.callback.MusicListCallback;
import com.k.util.UiUtils;
import com.zalsabex.SkinUtils;
import com.views.view.CircleImageView;
import com.views.view.blur.BlurUtil;
import com.galsaza.Stream.R;
import com.galsaza.action.AlbumInfoDao;
import com.galsaza.action.douban.DoubanLogin;
import com.galsaza.action.log.printer.LogInstance;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DoubanAlbumInfo;
import com.galsaza.utils.ImageUtils;
import com.galsaza.view.dialog.LinkOkDialog;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;

import config.ThemeColors;
import config.FeatureFlags;
import java.util.Observer;
import org.teleal.cling.didl.b_2;

public class NewPlayControlFragment extends BasePlayView implements Observer {
    public RelativeLayout contentLayout;

    private View rootView;
    private RelativeLayout coverContainer = null;
    private CircleImageView albumCoverView=null;
    private CircleImageView albumCoverSpinView=null;
    private ImageView ihrIcon=null;

    public TextView durationText;
    private TextView deviceNameView;
    private TextView artistText;
    private TextView albumView;
    private SeekBar seekBar;

    private SeekBar progressSeekBar;
    private ImageView nextButton2;
    private ImageView artworkView;
    private ImageView backgroundImage;
    private ImageView albumArtView;
    private ImageView nextButton;
    private ImageView shuffleButton;
    private ImageView iconView;
    private Button backButton;
    private View controlsLayout;

    private LinearLayout bottomLayout;

    Resources resources = null;

    private AlbumInfoDao favoriteManager;

    private static final int COVER_NORMAL_MODE = 0;
    private static final int COVER_RADIO_MODE = 1;
    private static final int COVER_HIDDEN_MODE = 2;

    /**
     * The cover modes switch the visible cover views; coverMode is read by showDefaultCover to
     * pick which view gets the default image.
     */
    private void showNormalCoverMode() {
        coverMode = COVER_NORMAL_MODE;
        backgroundImage.setVisibility(View.VISIBLE);
        albumArtView.setVisibility(View.VISIBLE);
        albumCoverView.setVisibility(View.VISIBLE);
        albumCoverSpinView.setVisibility(View.VISIBLE);
        ihrIcon.setVisibility(View.GONE);
    }

    private void showRadioCoverMode() {
        coverMode = COVER_RADIO_MODE;
        backgroundImage.setVisibility(View.VISIBLE);
        albumArtView.setVisibility(View.VISIBLE);
        albumCoverView.setVisibility(View.GONE);
        albumCoverSpinView.setVisibility(View.GONE);
        ihrIcon.setVisibility(View.VISIBLE);
    }

    private void showHiddenCoverMode() {
        coverMode = COVER_HIDDEN_MODE;
        backgroundImage.setVisibility(View.GONE);
        albumArtView.setVisibility(View.GONE);
        albumCoverView.setVisibility(View.GONE);
        albumCoverSpinView.setVisibility(View.GONE);
        ihrIcon.setVisibility(View.VISIBLE);
    }

    private void updateProgressDrawable() {

        if(progressSeekBar==null)
            return;

        Drawable[] ls = null;
        ColorDrawable background = new ColorDrawable(resources.getColor(R.color.gray));
        ColorDrawable secondary = new ColorDrawable(resources.getColor(R.color.gray));
        // ScaleDrawable with horizontal scale 1 and vertical -1 grows from the left only, and
        // SeekBar drives it through its level (0 to 10000).
        ScaleDrawable progress = new ScaleDrawable(new ColorDrawable(getProgressColor()), Gravity.LEFT, 1, -1);


        if(FeatureFlags.isFragmentNavigationDisabled) {
            ColorDrawable progressColor = new ColorDrawable( Color.WHITE);
            progress = new ScaleDrawable(progressColor, Gravity.LEFT, 1, -1);


            // A disabled bar gets a gray fill so it reads as inactive; the enabled state must be
            // set before this method is called for the colour to match.
            if(!progressSeekBar.isEnabled()) {
                progressColor =  new ColorDrawable( ThemeColors.volumeGrayColor);
                // 灰色进度条
                progress = new ScaleDrawable(progressColor, Gravity.LEFT, 1, -1);
            }

            background= new ColorDrawable(resources.getColor(R.color.color_transwhite));  // 线的颜色
            secondary= new ColorDrawable(resources.getColor(R.color.color_transwhite));  // 线的颜色

        }
        ls = new Drawable[]{
                background,
                secondary,
                progress
        };

        LayerDrawable layerDrawable = new LayerDrawable(ls);
        // LayerDrawable ids let SeekBar find which layer to scale for primary and secondary
        // progress; the order in the array must match these indices.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        // The new progress drawable starts with empty bounds, so the old bounds are copied over;
        // without this the bar stays invisible until the next layout pass.
        Rect bounds = progressSeekBar.getProgressDrawable().getBounds();
        progressSeekBar.setProgressDrawable(layerDrawable);
        progressSeekBar.getProgressDrawable().setBounds(bounds);
    }


    private void updateShuffleIcon(int val) {
        this.setIconDrawable(val, shuffleButton);
    }

    private void updateRepeatIcon(int val) {
        this.setIconDrawable(val, nextButton2);
    }

    private void showDefaultCover() {
        // imageLoaded makes this run once per track; setting it before posting stops repeated
        // calls from queuing more loads.
        if(imageLoaded)
            return;

        imageLoaded = true;

        defaultImageName = "";
        if(FeatureFlags.isFragmentNavigationDisabled)
            albumArtView.setVisibility(View.GONE);
        else
            albumArtView.setVisibility(View.VISIBLE);

        LogInstance.e("BasePlayView", "showDefCover");

        // Normal mode draws into the spinning cover, radio and hidden modes into the station icon;
        // any other mode sets no foreground image.
        final ImageView target = coverMode == 0 ? albumCoverSpinView : coverMode==COVER_RADIO_MODE || coverMode==COVER_HIDDEN_MODE ? ihrIcon : null;

        uiHandler.post(new Runnable() {
            public void run() {
                if (target!=null) {
                    target.setImageResource(getDefaultArtworkResId());
                }

                int default_cover = getBackgroundResId();
                CoverImageLoader.loadCover(backgroundImage, getHostActivity(), default_cover);
            }
        });

        // The bitmap is cleared right away, while the images are set later on the UI thread.
        setCoverBitmap(null);
    }

    private void likeDoubanSong(DoubanAlbumInfo newitem) {

        final DoubanLogin doubanLogin = new DoubanLogin();

        showLoading();

        // A 30 second safety timeout hides the spinner if the login call never answers.
        uiHandler.postDelayed(new Runnable() {
            public void run() {
                hideLoading();
            }
        }, 30000);

        doubanLogin.login(newitem.SongID, "like_song", new DoubanLogin.LoginCallback() {
            public void onSuccess() {

                // The host can be gone by the time the callback arrives, so nothing is touched in
                // that case.
                if (getHostActivity() == null) {
                    return;
                }

                hideLoading();
                // This removes every pending callback on uiHandler, including the timeout above,
                // not just the one posted here.
                if(uiHandler!=null)
                    uiHandler.removeCallbacksAndMessages(null);
                if(uiHandler!=null)
                    uiHandler.post(new Runnable() {
                        public void run() {
                            setFavoriteState(1);
                            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_collect_success"));
                        }
                    });
                return;
            }

            public void onError(Throwable tr) {

                if (getHostActivity() == null) {
                    return;
                }

                hideLoading();
                if(uiHandler!=null)
                    uiHandler.removeCallbacksAndMessages(null);

                setFavoriteState(0);
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));

            }
        });
    }

    private void removeFromFavorites(AlbumInfo info) {
        this.favoriteManager.deleteFavorite(info);
        setFavoriteState(0);
    }

    ImageView primeThumbUp;
    ImageView hiResIcon;
    private String deviceName;
    String currentUrl;
    String currentTitle;
    private void showRemoveConfirmDialog(final String source, final AlbumInfo album, final long trackId) {

        if(getHostActivity()==null) {
            return;
        }

        LinkOkDialog linkDialog = new LinkOkDialog(getHostActivity());
        // Radio stations ask to cancel the named station; other sources get the generic remove
        // text.
        if(b_2.l(source)){
            linkDialog.setHint(SkinUtils.localize("playview_Confirm_to_cancel_collection_of_stations")+": "+album.title);
        }
        else {
            linkDialog.setHint(SkinUtils.localize("playview_Remove_from_the_list_"));
        }


        linkDialog.setHintColor(WAApplication.applicationInstance.getResources().getColor(R.color.black));
        linkDialog.setButtonTexts(SkinUtils.localize("playview_Cancel"), SkinUtils.localize("devicelist_Confirm"));
        linkDialog.setListener(new LinkOkDialog.ConfirmListener() {
            public void onCancel(Dialog dlg) {
                // Cancel also hides the loading indicator.
                linkDialog.dismiss();
                hideLoading();
            }

            public void onConfirm(Dialog dlg) {
                linkDialog.dismiss();
                // The remove itself is done only after the user confirms.
                handleFavoriteAction(source, album, trackId);
            }
        });

        linkDialog.show();
    }

    private void updateControlsForStatus(DeviceInfoExt playingDevice) {
        // 加载中时每2秒最多刷新一次
        if( isLoading ) {
            long stamp = System.currentTimeMillis();
            if( stamp-lastStatusUpdateTime>2000 )
                lastStatusUpdateTime = stamp;
            else
                return;
        }

        if(FeatureFlags.isFragmentNavigationDisabled)
        {
            int padding = 0;
            artworkView.setPadding(padding, padding, padding, padding);
        }

        // With no device or no artwork view, or an empty status, the control falls back to the
        // paused icon.
        if ((playingDevice!=null) && (artworkView!=null)) {
            String status = playingDevice.getDlnaPlayStatus();
            if ((status != null) && (status.length() > 0)) {
                if(FeatureFlags.isFragmentNavigationDisabled) {
                    int padding = 0;
                    artworkView.setPadding(padding, padding, padding, padding);
                }
                setSkipEnabled(true, playingDevice);
                // Amazon Music seeking is switched off first and only turned back on in the
                // PLAYING branch, so seeking is possible only while playing.
                if(playingDevice.isAmazonMusic()) {
                    seekBar.setEnabled(false);
                }

                // The status strings are the UPnP AVTransport states; anything not listed below is
                // drawn as paused with rotation mode 4.
                if (status.equals("STOPPED")) {
                    if(FeatureFlags.isFragmentNavigationDisabled) {
                        setSkipEnabled(false, playingDevice);
                        setArtworkIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                    } else
                        setArtworkIcon(R.drawable.select_icon_playtrl_cvtpaused_main);

                    if(FeatureFlags.isRotationEnabled)
                        updateRotation(3);
                }
                else if (status.equals("PLAYING")) {
                    if(playingDevice.isAmazonMusic()) {
                        seekBar.setEnabled(true);
                    }
                    if(isStreamingSource(playingDevice)) {
                        deviceNameView.setEnabled(true);
                        deviceNameView.setAlpha(1f);
                        checkWindowFocusDelayed(deviceNameView);
                    }

                    if(FeatureFlags.isFragmentNavigationDisabled)
                        setArtworkIcon(R.drawable.select_icon_playtrl_cvtplay_main_muzo2);
                    else
                        setArtworkIcon(R.drawable.select_icon_playtrl_cvtplay_main);

                    if(FeatureFlags.isRotationEnabled)
                        updateRotation(1);
                }
                else if (status.equals("PAUSED_PLAYBACK")) {
                    if(FeatureFlags.isFragmentNavigationDisabled)
                        setArtworkIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                    else
                        setArtworkIcon(R.drawable.select_icon_playtrl_cvtpaused_main);

                    if(FeatureFlags.isRotationEnabled)
                        updateRotation(2);
                }
                else if(status.equals("TRANSITIONING")) {
                    if(FeatureFlags.isFragmentNavigationDisabled) {
                        int padding = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_12);
                        artworkView.setPadding(padding,padding,padding,padding);
                        ImageUtils.loadImage(R.drawable.play_transitioning_muzo2, artworkView);
                        artworkView.setBackgroundResource(R.drawable.icon_play_transitioning_muzo2);
                    }
                    else {
                        ImageUtils.loadImage(R.drawable.play_transitioning, artworkView);
                        artworkView.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
                    }

                }
                else {
                    if(FeatureFlags.isFragmentNavigationDisabled)
                        setArtworkIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                    else
                        setArtworkIcon(R.drawable.select_icon_playtrl_cvtpaused_main);

                    if(FeatureFlags.isRotationEnabled)
                        updateRotation(4);
                }


                if(FeatureFlags.isFragmentNavigationDisabled) {

                    // For these sources the prev and next icons are not replaced and the method
                    // ends here.
                    if(b_2.p(playingDevice.getDlnaTrackSource()) || playingDevice.isRadioParadise()) {
                        return;
                    }
                    setLikeIcon(R.drawable.select_icon_playtrl_cvtprev_main_muzo2);
                    updateSourceIcon(R.drawable.select_icon_playtrl_cvtnext_main_muzo2);

                }else {

                    setLikeIcon(R.drawable.select_icon_playtrl_cvtprev_main);
                    updateSourceIcon(R.drawable.select_icon_playtrl_cvtnext_main);
                }

                return;
            }
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setArtworkIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
            } else {
                setArtworkIcon(R.drawable.select_icon_playtrl_cvtpaused_main);
            }
        } else {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setArtworkIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
            } else {
                setArtworkIcon(R.drawable.select_icon_playtrl_cvtpaused_main);
            }
        }
    }

    /**
     * Resets the bar to zero and removes the thumb, so the user cannot drag it.
     */
    private void disableProgressBar() {
        seekBar.setEnabled(false);
        seekBar.setProgress(0);
        seekBar.setThumb(null);
    }

    /**
     * Blurs the cover off the UI thread; the host is checked first because the fragment may detach
     * while the thread is queued.
     */
    class BlurThread extends Thread {
        private android.graphics.Bitmap bitmap;

        BlurThread(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            // Thread.run does nothing here because the thread was created without a Runnable.
            super.run();
            if(this.bitmap == null) {
                return;
            }
            if(NewPlayControlFragment.this.getHostActivity() == null) {
                return;
            }
            // 做高斯算法
            Bitmap blurBitmap = BlurUtil.blur(this.bitmap, NewPlayControlFragment.this.getHostActivity());
            NewPlayControlFragment.this.showBlurredBackground(blurBitmap);
        }
    }

    /**
     * 更新 thumb rating
     */
    private void updateThumbRating(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) return;
        // Throws if the device reports no track source, since equals is called on the returned
        // value.
        boolean isPrime = deviceInfoExt.getDlnaTrackSource().equals("Prime");
        if (!isPrime) {
            if (primeThumbUp != null) primeThumbUp.setVisibility(View.GONE);
            if (hiResIcon != null) hiResIcon.setVisibility(View.GONE);
            return;
        }
        String trackMetadata = deviceInfoExt.getDlnaTrackMetaData();
        if (trackMetadata.contains("ratingURI")) {
            String ratingUri = null;
            try {
                String start = "<upnp:ratingURI>";
                String end = "</upnp:ratingURI>";
                // If the start tag is absent, indexOf gives -1 and startIndex becomes tag length
                // minus one; a missing end tag or bad range makes substring throw, which leaves
                // ratingUri null and hides both thumbs.
                int startIndex = trackMetadata.indexOf(start) + start.length();
                int endIndex = trackMetadata.lastIndexOf(end);
                ratingUri = trackMetadata.substring(startIndex, endIndex);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (TextUtils.isEmpty(ratingUri)) {
                if (primeThumbUp != null) primeThumbUp.setVisibility(View.GONE);
                if (hiResIcon != null) hiResIcon.setVisibility(View.GONE);
                return;
            }

            // The same rating URI as last time means the thumb state is already shown, so no new
            // request is sent.
            if (TextUtils.equals(ratingUri, deviceName)) {
                return;
            }

            // deviceName caches the last rating URI seen; it is set before the URL check, so an
            // invalid URI is also cached and later repeats of it return early.
            deviceName = ratingUri;
            if (Patterns.WEB_URL.matcher(ratingUri).matches() || URLUtil.isValidUrl(deviceName)) {
                if (primeThumbUp != null) primeThumbUp.setVisibility(View.VISIBLE);
                if (hiResIcon != null) hiResIcon.setVisibility(View.VISIBLE);
            } else {
                if (primeThumbUp != null) primeThumbUp.setVisibility(View.GONE);
                if (hiResIcon != null) hiResIcon.setVisibility(View.GONE);
                return;
            }

            AmazonMusicManager.getInstance().getThumbStatus(deviceName, false, new MusicListCallback() {
                @Override
                public void onMusicList(LPPlayMusicList musicList) {
                    UiUtils.postOnMain(new Runnable() {
                        @Override
                        public void run() {
                            try {
                            View primeRelyout = rootView.findViewById(R.id.rl_prime_thumb);
                            if(primeRelyout!=null) {
                                primeRelyout.setVisibility(View.VISIBLE);
                            }

                            // Only the first item of the returned list is read; an empty list
                            // throws and is swallowed by the catch below, leaving the icons as
                            // they were.
                            currentUrl = deviceName+((AmazonPlayItem) musicList.getList().get(0)).getRatingURI();
                            String config = getPrimeConfigString(currentUrl);
                            // A locally stored rating for this URL overrides the server's value;
                            // an empty string means nothing is stored.
                            String thumbRating = config.equals("") ? ((AmazonPlayItem) musicList.getList().get(0)).getThumbRating() : config;
                            // Any rating other than these three leaves the icons and currentTitle
                            // unchanged.
                            switch (thumbRating) {
                                case "thumbs_up":
                                if (primeThumbUp != null) {
                                    setSkinnedImage(R.drawable.icon_thumb_up_pressed_muzo2_new, primeThumbUp);
                                }
                                if (hiResIcon != null) {
                                    setSkinnedImage(R.drawable.icon_thumb_down_normal_muzo2_new, hiResIcon);
                                }
                                currentTitle = "thumbs_up";
                                break;
                                case "thumbs_down":
                                if (primeThumbUp != null) {
                                    setSkinnedImage(R.drawable.icon_thumb_up_normal_muzo2_new, primeThumbUp);
                                }
                                if (hiResIcon != null) {
                                    setSkinnedImage(R.drawable.icon_thumb_down_pressed_muzo2_new, hiResIcon);
                                }
                                currentTitle = "thumbs_down";
                                break;
                                case "neutral":
                                if (primeThumbUp != null) {
                                    setSkinnedImage(R.drawable.icon_thumb_up_normal_muzo2_new, primeThumbUp);
                                }
                                if (hiResIcon != null) {
                                    setSkinnedImage(R.drawable.icon_thumb_down_normal_muzo2_new, hiResIcon);
                                }
                                currentTitle = "neutral";
                                break;
                            }


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        }
                    });
                }

                @Override
                public void onException(Exception exception) {

                }

                @Override
                public void onMessage(String message) {

                }

                @Override
                public void onCode(int code) {

                }
            });
        } else {
            if (primeThumbUp != null) primeThumbUp.setVisibility(View.GONE);
            if (hiResIcon != null) hiResIcon.setVisibility(View.GONE);
        }
    }


    private void addAlbumToFavorites(String source, final AlbumInfo album) {
        // An album already in favorites is not added twice; tapping again asks to remove it
        // instead.
        if (!this.favoriteManager.existsFavorite(album)) {
            if (this.favoriteManager.addFavorite(album)) {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_collect_success"));
                this.setFavoriteState(1);
                return;
            }
            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
            return;
        }

        showRemoveConfirmDialog(source, album, 0);

    }

    private void addRadioToFavorites(String source, final AlbumInfo album) {
        // Works like addAlbumToFavorites, but against the station list.
        if (!this.favoriteManager.existsTuneInStation(album)) {
            if (this.favoriteManager.addTuneInStation(album)) {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_The_selected_radio_station_is_added_to_My_Stations_in_TuneIn_"));
                this.setFavoriteState(1);
                return;
            }
            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
            return;
        }

        showRemoveConfirmDialog(source, album, 0);

    }


    private int coverMode = 0;

    /**
     * Used only to post runnables and clear them; it handles no messages of its own.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };
    boolean coverLoading;

    private long lastStatusUpdateTime;

    private boolean isLoading;

    /**
     * Deezer Premium 订阅提示的dialog
     */
    private void showSubscribePremiumDialog(String desc) {
        if(getHostActivity()==null)
            return;

        // With no text given, the default Premium skip message is shown.
        if(TextUtils.isEmpty(desc))
            desc = SkinUtils.getLocalizedString(WAApplication.applicationInstance,0,"deezer_Subscribe_to_Premium__to_get_unlimited_skip");

        String finalDesc = desc;
        final MessageDialog dialog = new MessageDialog(getHostActivity(), R.style.CustomDialog);
        // The dialog is shown before its views are set, so the title view exists when it is
        // changed.
        dialog.show();
        dialog.titleView.setSingleLine(false);
        dialog.setTitleText("");
        dialog.setMessageText(finalDesc);
        dialog.setCancelText(SkinUtils.localize("playview_Cancel"));
        dialog.setOptionText(SkinUtils.getLocalizedString(WAApplication.applicationInstance,0, "deezer_Subscribe"));

        dialog.setTwoButtonMode(true);
        // Only the two buttons close the dialog.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setCallback(new MessageDialog.MessageDialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://dzr.fm/airable");
                intent.setData(content_url);
                startActivity(intent);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });


    }

    private void setSkipEnabled(boolean enabled, DeviceInfoExt dlnaDevice) {
        // This applies only when fragment navigation is disabled, and only to the sources tested
        // below; a disabled next button is dimmed to 40% alpha.
        if (!FeatureFlags.isFragmentNavigationDisabled)
            return;
        if (dlnaDevice != null && ((b_2.p(dlnaDevice.getDlnaTrackSource())) || dlnaDevice.isRadioParadise())) {
            this.nextButton.setAlpha(enabled ? 1f : 0.4F);
            this.nextButton.setEnabled(enabled);
        }
    }

}
