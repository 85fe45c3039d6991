package com.galsaza.view.pagesmsccenter;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.elmetec.manager.data.LocalVideoStore;
import com.k.state.MusicManager;
import com.zentalia.lpmscalmradioui.view.CustomVideoView;
import com.zalsabex.SkinUtils;
import com.views.view.CircleImageView;
import com.views.view.blur.BlurUtil;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.tidal2.TidalHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.StringUtils2;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;

import config.FeatureFlags;
import config.ThemeColors;
import java.util.Observer;
import org.teleal.cling.didl.b_2;

public class NewPlayControlFragment extends BasePlayView implements Observer {
    private TextView durationText;
    public TextView lightItemLabel;
    private CircleImageView albumCoverView = null;
    private CircleImageView albumCoverSpinView = null;
    private TextView qobuzQualityText = null;
    private TextView elapsedLabel;
    private TextView artistText;
    private TextView artistText2;
    private TextView qualityBadge;
    private RelativeLayout playStatusLayout;
    private SeekBar seekBar;
    private ImageView backgroundImage2;
    private ImageView nextButton3;
    private ImageView volumeButton;
    private ImageView favorite2;
    /**
     * Root view that the source-specific branches in updateAllUI() restyle at runtime; kept public
     * so other classes can reach it.
     */
    public RelativeLayout contentLayout;
    public static boolean isPrimeSource;
    private CustomVideoView videoView;
    private View volumePanel;
    Resources resources = null;
    private ImageView nextButton2;
    private long lastStatusUpdateTime;
    /**
     * Non-zero disables updateRotation() entirely, so the cover never spins or resets while it is
     * set.
     */
    private int coverMode;

    Handler uiHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * True for 2000 ms after resetPlayStatus() stops playback; cleared by the delayed runnable
     * posted there.
     */
    private boolean isLoading;

    // state: 1 shows the button, 0 hides it keeping its space, -1 removes it
    private void updateLiveIndicator(int state){
        if (FeatureFlags.altPlayerUi){
            favorite2.setVisibility(View.GONE);
        }else  if (state == 1) {
            favorite2.setVisibility(View.VISIBLE);

        }else if (state == 0){
            favorite2.setVisibility(View.INVISIBLE);
        }else if (state == -1){
            favorite2.setVisibility(View.GONE);
        }
    }

    private void refreshPlayControls() {
        updateTextColors();
        if (FeatureFlags.fixedControlLayout) {
            setIconDrawable(R.drawable.select_icon_playtrl_cvtlooplist_main_muzo2, nextButton2);
            if (FeatureFlags.altPlayerUi) {
                if (durationText != null) {
                    durationText.setVisibility(View.GONE);
                }
                if (artistText != null) {
                    artistText.setVisibility(View.VISIBLE);
                }
            }
        }
        updateHeaderSkin();
        updateCollapseButtonSkin();
        if (lightItemLabel != null) {
            final Drawable bgLightItem = SkinUtils.getDrawableWithTint("bg_light_item", ThemeColors.primaryColor);
            lightItemLabel.setBackground(bgLightItem);
            lightItemLabel.setTextColor(Color.BLACK);
        }
    }

    private boolean isStreamingSource(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) {
            return false;
        }
        String dlnaTrackSource = deviceInfoExt.getDlnaTrackSource();
        if (TextUtils.isEmpty(dlnaTrackSource)) {
            return false;
        }
        // The source check only applies when isHomeProject() holds; elsewhere every source counts
        // as non-streaming. "UPnPServer" must match exactly, while the other names may appear
        // anywhere in the source string.
        return isHomeProject() && (dlnaTrackSource.contains(org.teleal.cling.c.a.a.z.a.b)
                || dlnaTrackSource.equals("UPnPServer")
                || dlnaTrackSource.contains("vTuner")
                || dlnaTrackSource.contains("RadioParadise"));
    }

    private void updateQobuzQuality(DeviceInfoExt deviceInfoExt) {
        if (qobuzQualityText == null) {
            return;
        }
        // deviceInfoExt and its track source are used without a null check, so the caller must
        // pass a device whose source is set.
        if (!deviceInfoExt.getDlnaTrackSource().contains("Qobuz")){
            qobuzQualityText.setVisibility(View.GONE);
            return;
        }
        // A quality of 0 falls back to 1, so an unreported quality is shown as the lowest tier
        // rather than hidden.
        int quality = ((AlbumInfo) deviceInfoExt.albumInfo).quality;
        if (quality == 0) {
            quality = 1;
        }
        String text = "";
        switch (quality) {
            case 1:
                text = FeatureFlags.altPlayerUi ? "MP3 QUALITY" : "MP3 - 320kbps";
                break;
            case 2:
                text = FeatureFlags.altPlayerUi ? "CD QUALITY" : "CD - 16 bits / 44,1 kHz";
                break;
            case 3:
                text = FeatureFlags.altPlayerUi ? "Hi-RES / 96.0 kHz" : "HiRes - 24 bits / up to 96 kHz";
                break;
            case 4:
                text = FeatureFlags.altPlayerUi ? "Hi-RES / 192.0 kHz" : "HiRes - 24 bits / up to 192 kHz";
                break;
            // Any quality above 4 leaves the text empty, yet the label is still made visible with
            // that empty text.
            default:
                break;
        }
        text = SkinUtils.localize(text);
        qobuzQualityText.setText(text);
        qobuzQualityText.setVisibility(View.VISIBLE);

    }

    /**
     * Ids of zero or below are ignored before any lookup, so callers can pass 0 to mean "no
     * image". The drawable is mutated before it is set, so tinting this view does not change other
     * users of the same resource.
     */
    final void setSkinnedImage(int skinnedImageResId, ImageView imageView) {
        if (skinnedImageResId <= 0) {
            return;
        }
        Drawable drawable = this.resources.getDrawable(skinnedImageResId);
        if (drawable == null) {
            return;
        }
        drawable = SkinUtils.mutateDrawable(drawable);
        if (drawable == null) {
            return;
        }

        if (drawable != null) {
            imageView.setImageDrawable((Drawable) drawable);
        }
    }

    private int bubbleOffset;

    /**
     * Any pending auto-hide is cancelled first, so a hide queued from an earlier open cannot close
     * a panel reopened later. Opening it queues a new hide after 5000 ms. A panel that is
     * INVISIBLE matches neither branch and is left as it is.
     */
    private void toggleVolumePanel() {
        uiHandler.removeCallbacks(hideVolumeRunnable);
        if (volumePanel.getVisibility() == View.VISIBLE) {
            volumePanel.setVisibility(View.GONE);
            updateRepeatIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        } else if (volumePanel.getVisibility() == View.GONE) {
            volumePanel.setVisibility(View.VISIBLE);
            updateRepeatIcon(R.drawable.select_icon_playtrl_cvtmore_vol_highlighted);
            uiHandler.postDelayed(hideVolumeRunnable, 5000);
        }

    }

    private void updateQobuzQualityBadge(DeviceInfoExt deviceInfoExt) {
        // Here the source must equal "Qobuz" exactly, unlike updateQobuzQuality(), which accepts
        // any source that contains it.
        if (!TextUtils.equals(deviceInfoExt.getDlnaTrackSource(), "Qobuz")) {
            return;
        }
        AlbumInfo album = deviceInfoExt.albumInfo;
        int quality = album.quality;
        String actualQuality = album.actualQuality;

        // A non-empty actualQuality overrides the numeric quality: "5" maps to MP3, "6" to CD, "7"
        // and "27" to Hi-RES. Any other code keeps album.quality as it was.
        if (!TextUtils.isEmpty(actualQuality)) {
            if ("5".equals(actualQuality)) {
                quality = 1;
            } else if ("6".equals(actualQuality)) {
                quality = 2;
            } else if ("7".equals(actualQuality)) {
                quality = 3;
            } else if ("27".equals(actualQuality)) {
                quality = 4;
            }
        }
        String text = "";
        switch (quality) {
            case 1:
                text = "MP3";
                break;
            case 2:
                text = "CD";
                break;
            case 3:
                text = "Hi-RES";
                break;
            case 4:
                text = "Hi-RES";
                break;
            default:
                // With no recognised quality the badge is hidden, not left showing an earlier
                // track's label.
                break;
        }

        if (qualityBadge != null) {
            if (TextUtils.isEmpty(text)) {
                qualityBadge.setVisibility(View.GONE);
            } else {
                qualityBadge.setVisibility(View.VISIBLE);
                qualityBadge.setBackgroundResource(R.drawable.shape_quality_bg);
                qualityBadge.setTextSize(10);
                qualityBadge.setTextColor(MusicManager.context.getColor(R.color.white));
                qualityBadge.getPaint().setFakeBoldText(false);
                qualityBadge.setText(text);
            }
        }
    }

    private void updatePlayStatusVisibility(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) {
            return;
        }
        boolean visible = true;
        // Only the alternative UI hides the status row for NO_MEDIA_PRESENT. It uses INVISIBLE, so
        // the layout keeps its space.
        if (FeatureFlags.altPlayerUi && deviceInfoExt.getDlnaPlayStatus().equals("NO_MEDIA_PRESENT")) {
            visible = false;
        }
        if (visible) {
            playStatusLayout.setVisibility(View.VISIBLE);
        } else {
            playStatusLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void hideVolumePanel() {
        // With the fixed control layout the panel is never hidden here and no pending hide is
        // cancelled.
        if(FeatureFlags.fixedControlLayout) return;
        uiHandler.removeCallbacks(hideVolumeRunnable);
        volumePanel.setVisibility(View.GONE);
        updateRepeatIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
    }


    /**
     * Blurs the cover off the UI thread. It does nothing on a null bitmap or a detached fragment,
     * and it hands the result to showBlurredBackground() from this worker thread.
     */
    class BlurThread extends Thread {

        private Bitmap bitmap;

        BlurThread(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            super.run();

            if (bitmap == null) {
                return;
            }

            // The fragment may detach while the thread waits, so the activity is checked before it
            // is used as the blur context.
            if (getActivity() == null) {
                return;
            }

            Bitmap result = BlurUtil.blur(this.bitmap, getActivity());

            showBlurredBackground(result);
        }
    }

    private void updateTrackInfo(DeviceInfoExt deviceInfoExt) {
        // Tidal sources hide the live indicator but keep its space, state 0.
        if (!TextUtils.isEmpty(deviceInfoExt.getDlnaTrackSource())) {
            if (deviceInfoExt.getDlnaTrackSource().contains("Tidal")) {
                updateLiveIndicator(0);
            }
        }
        DeviceProperty deviceProperty = getDeviceProperty();
        if(deviceProperty != null){
            // The badge is hidden first, so each quality updater below only has to show it when
            // its own source matches. An untitled track returns right after this and leaves it
            // hidden.
            if (qualityBadge != null) {
                qualityBadge.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(deviceInfoExt.albumInfo.title)) {
                return;
            }

            updateTidalQuality(deviceInfoExt);
             updateQualityBadge2(deviceInfoExt);
            updateQualityBadge(deviceInfoExt);
            // Only the alternative UI with short Qobuz labels uses the compact badge. Every other
            // setup writes the long text into qobuzQualityText instead.
            if (FeatureFlags.altPlayerUi && FeatureFlags.shortQobuzQuality) {
                updateQobuzQualityBadge(deviceInfoExt);
            } else {
            updateQobuzQuality(deviceInfoExt);
            }

            if(FeatureFlags.showDeviceInfo){
                refreshDeviceInfo(deviceInfoExt);
            }
        }

    }

    private void updateCurrentTime(long time) {
        // Non-seekable streams keep whatever the elapsed label already shows, for example "Live".
        if (isNonSeekable()){
            return;
        }

        if (elapsedLabel == null) {
            return;
        }

        // A time of 0 is written directly as "00:00", bypassing the tick formatter.
        if (time == 0){
            elapsedLabel.setText("00:00");
        }else{
            elapsedLabel.setText(DlnaPlayerStatus.getTimeTick(time));
        }
        if(FeatureFlags.altPlayerUi){
            updateRemainingTime(time);
        }
    }

    // mode: 1 start, 2 pause, 3 cancel, 4 reset the cover rotation
    private void updateRotation(final int mode) {
        // The rotation calls are posted to uiHandler, so they reach the views on the handler's
        // thread even when this runs from another thread.
        if (this.coverMode != 0) {
            return;
        }
        if (this.uiHandler != null) {
            this.uiHandler.post(new Runnable() {
                public void run() {
                    switch (mode) {
                        case 1:
                            if (NewPlayControlFragment.this.albumCoverSpinView != null) {
                                NewPlayControlFragment.this.albumCoverSpinView.roatateStart();
                            }
                            if (NewPlayControlFragment.this.albumCoverView != null) {
                                NewPlayControlFragment.this.albumCoverView.roatateStart();
                                return;
                            }
                            return;
                        case 2:
                            if (NewPlayControlFragment.this.albumCoverSpinView != null) {
                                NewPlayControlFragment.this.albumCoverSpinView.roatatePause();
                            }
                            if (NewPlayControlFragment.this.albumCoverView != null) {
                                NewPlayControlFragment.this.albumCoverView.roatatePause();
                                return;
                            }
                            return;
                        case 3:
                            if (NewPlayControlFragment.this.albumCoverSpinView != null) {
                                NewPlayControlFragment.this.albumCoverSpinView.roatateCancel();
                            }
                            if (NewPlayControlFragment.this.albumCoverView != null) {
                                NewPlayControlFragment.this.albumCoverView.roatateCancel();
                                return;
                            }
                            return;
                        case 4:
                            if (NewPlayControlFragment.this.albumCoverSpinView != null) {
                                NewPlayControlFragment.this.albumCoverSpinView.resetRoatate();
                            }
                            if (NewPlayControlFragment.this.albumCoverView != null) {
                                NewPlayControlFragment.this.albumCoverView.resetRoatate();
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            });
        }
    }

    private void updateTotalTime(long time) {
        if (durationText == null) {
            return;
        }
        if(time == 0){
            durationText.setText("00:00");
        }else{
            durationText.setText(DlnaPlayerStatus.getTimeTotal(time));
        }
    }

    Runnable hideVolumeRunnable;

    private void updateSourceIcon(DeviceInfoExt deviceStatus) {
        if (this.backgroundImage2 == null) {
            return;
        }
        if (deviceStatus == null) {
            return;
        }

        int iconResId = getSourceIcon(deviceStatus);

        // Both branches call setBackgroundImage() with the same id, so the DLNA icon is handled
        // the same as any other.
        if (iconResId == R.drawable.icon_source_type_dlna) {
            setBackgroundImage(iconResId);
            return;
        }
        setBackgroundImage(iconResId);
    }

    // state: 1 shows the button, 0 hides it keeping its space, -1 removes it
    private void updateVolumeIcon(int state) {
        if (state == 1) {
            volumeButton.setVisibility(View.VISIBLE);
        } else if (state == 0) {
            volumeButton.setVisibility(View.INVISIBLE);
        } else if (state == -1) {
            // The fixed control layout never uses GONE, so the button's space is kept and the
            // other controls do not shift.
            if(FeatureFlags.fixedControlLayout){
                volumeButton.setVisibility(View.INVISIBLE);
            }else {
                volumeButton.setVisibility(View.GONE);
            }
        }
    }

    private void updateAllUI() {
        if (this.getActivity() == null) {
            return;
        }
        DeviceInfoExt deviceInfoExt = this.getDeviceInfoExt();
        if (deviceInfoExt == null) {
            LogManager.Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- deviceInfoExt == null");
            return;
        }

        // Sources with a play page of their own are handed over to FragMenuContentCT
        if (deviceInfoExt.isAlexaOrPandora() && FeatureFlags.alexaPandoraPage) {
            LogManager.Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- isAlexaOrPandora");
            FragMenuContentCT.showPlayControlForDevice(this.getActivity(), deviceInfoExt);
            return;
        }
        else if (deviceInfoExt.isTuneInPlay() && FeatureFlags.tuneInPage) {
            LogManager.Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- isnewTunein");
            FragMenuContentCT.showPlayControlForDevice(this.getActivity(), deviceInfoExt);
            return;
        }

        else if (deviceInfoExt.isNewIHeartRadio() && FeatureFlags.iHeartRadioPage) {
            LogManager.Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- isNewIHeartRadio");
            FragMenuContentCT.showPlayControlForDevice(this.getActivity(), deviceInfoExt);
            return;
        }
        else if (deviceInfoExt.isSpotifyPlay() && FeatureFlags.spotifyPage) {
            LogManager.Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- isSpotifyPlay");
            FragMenuContentCT.showPlayControlForDevice(this.getActivity(), deviceInfoExt);
            return;
        }

        DeviceProperty deviceProperty = getDeviceProperty();
        // The DuerOS page opens whenever the property reports a non-empty dueros_ver, whatever
        // source is playing.
        if (FeatureFlags.duerOsPage && deviceProperty != null && !StringUtils2.isEmpty(deviceProperty.dueros_ver)) {
            LogManager.Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- isXiaoDuPlay");
            FragMenuContentCT.showPlayControlForDevice(this.getActivity(), deviceInfoExt);
            return;
        }
        else if (deviceInfoExt.isZentaliaRadioPlay()) {
            LogManager.Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- isZentaliaRadio");
            FragMenuContentCT.showPlayControlForDevice(this.getActivity(), deviceInfoExt);
            return;
        }else if (deviceInfoExt.isSleepSound() || deviceInfoExt.isDeviceSound()) {
            LogManager.Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- isSleepSound");
            FragMenuContentCT.showPlayControlForDevice(this.getActivity(), deviceInfoExt);
            return;
        }



        // These broadcasts go out only once the source stays on this page, so the header and
        // bottom bar refresh for it.
        if (this.getActivity() != null) {
            Intent wai = new Intent("ct header alias");
            this.getActivity().sendBroadcast(wai);

            Intent baobao = new Intent("bottom alias");
            this.getActivity().sendBroadcast(baobao);
        }

        updateDeviceName();
        updateSourceInfo(deviceInfoExt, "onResume");
        updateProgress(deviceInfoExt);
        updateVolumeProgress(deviceInfoExt);

        updateSeekBarState(deviceInfoExt);
        updateSourceIcon(deviceInfoExt);
        updateQualityBadge(deviceInfoExt);
        updateControlsForStatus(deviceInfoExt);

        updateControlsVisibility(deviceInfoExt);

        updateSongCover(deviceInfoExt);
        updateControlLayout(deviceInfoExt);
        updateAlbumFlags(deviceInfoExt);
        if (FeatureFlags.quaraViaEnabled) {
            updateThumbRating(deviceInfoExt);
            // isPrimeSource is static, so every instance sees it. It is only refreshed while Prime
            // Music is enabled and keeps its last value otherwise.
            isPrimeSource = deviceInfoExt.getDlnaTrackSource().equals("Prime");
        }

        // These seek-bar lockouts run after the general updates above, so their settings are the
        // final ones.
        if (deviceInfoExt.isAlexaOrPandora()) {
            this.seekBar.setEnabled(false);
        }

        if (isSeekDisabled(deviceInfoExt)) {
            disableProgressBar();
        }

        if (deviceInfoExt.isAirPlay()) {
            this.seekBar.setEnabled(false);
            if(!FeatureFlags.altPlayerUi){
            this.seekBar.setThumb(SkinUtils.getDrawableByName("devicemanage_devicelist_009_default_an"));
            }
        }

        if (getDeviceItem() != null) {
            if(FeatureFlags.volumeControlEnabled){
                updateVolumeControl();
            }
        }


        if (FeatureFlags.altPlayerUi) {
            String dlnaTrackSource = deviceInfoExt.getDlnaTrackSource();
            // This branch and the two after it present the source as live: the thumb is removed,
            // seeking is disabled and the time labels read "Live" and blank.
            if (b_2.p(dlnaTrackSource)) {
                setPlayModeIcon(R.drawable.selector_podcast_stop_bg_muzo2_new);
                setLikeIcon(R.drawable.selector_podcast_left_btn_bg_muzo2_new);
                setIconDrawable(R.drawable.selector_podcast_right_btn_bg_muzo2_new, nextButton3);
                elapsedLabel.setText("Live");
                durationText.setText("");
                artistText.setText("");
                seekBar.setThumb(null);
                seekBar.setEnabled(false);
                if (favorite2 != null) {
                    favorite2.setVisibility(View.VISIBLE);
                }
                if (nextButton2 != null) {
                    nextButton2.setVisibility(View.GONE);
                }
            } else  if (b_2.a(dlnaTrackSource)){
                String selectedPath = LocalVideoStore.getInstance().getSelectedPath();
                // The video starts only when a path is selected and the view is not already
                // visible, so repeated refreshes do not restart it. It loops once prepared.
                if(videoView != null && !TextUtils.isEmpty(selectedPath) && videoView.getVisibility() != View.VISIBLE) {
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setVideoPath(selectedPath);
                    videoView.setOnPreparedListener(mp -> {
                        mp.start();
                        mp.setLooping(true);
                    });
                    videoView.start();
                }
                setPlayModeIcon(R.drawable.selector_podcast_stop_bg_muzo2_new);
                seekBar.setThumb(null);
                elapsedLabel.setText("Live");
                seekBar.setEnabled(false);
                durationText.setText("");
                artistText.setText("");
            }  else if(deviceInfoExt.isRadioParadise()){

                setPlayModeIcon(R.drawable.selector_podcast_stop_bg_muzo2_new);
                setLikeIcon(R.drawable.selector_podcast_left_btn_bg_muzo2_new);
                setIconDrawable(R.drawable.selector_podcast_right_btn_bg_muzo2_new, nextButton3);
                elapsedLabel.setText("Live");
                durationText.setText("");
                artistText.setText("");
                seekBar.setThumb(null);
                seekBar.setEnabled(false);
                if (favorite2 != null) {
                    favorite2.setVisibility(View.GONE);
                }
                if (nextButton2 != null) {
                    nextButton2.setVisibility(View.GONE);
                }
            }

            // The video is hidden for every other source, so it stops showing as soon as playback
            // leaves that source.
            if (!b_2.a(dlnaTrackSource)) {
                if (videoView != null) {
                    videoView.setVisibility(View.GONE);
                }
            }
        }
        updateMoreButton();
    }

    /**
     * Writes to the private "QuaraViaConfig" preferences. apply() saves asynchronously, and
     * nothing is written while the fragment is detached.
     */
    final void savePrimeConfig(String key, String value) {
        if (getActivity() == null) {
            return;
        }
        SharedPreferences sp = getActivity().getSharedPreferences("QuaraViaConfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private void updateAlbumFlags(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) {
            return;
        }
        updateFavoriteState(deviceInfoExt);
    }

    private void resetPlayStatus() {
        // defaultImageName is cleared even if the method returns early because there is no device.
        defaultImageName = "";
        DeviceItem deviceItem = getDeviceItem();
        if (deviceItem == null) {
            return;
        }
        final DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }
        String playStatus = deviceInfoExt.getDlnaPlayStatus();
        // The player is stopped only when it is not already STOPPED. If no DLNA provider exists,
        // the method returns before any local state is changed.
        if (!playStatus.equals("STOPPED")) {
            DlnaServiceProvider dlnaSp = WAApplication.applicationInstance.getCurrentServerProvider();
            if (dlnaSp == null) {
                return;
            }
            dlnaSp.stop();
            playStatus = "STOPPED";
        }

        // The local status is set to STOPPED at once, without waiting for the device to report it.
        deviceInfoExt.setDlnaPlayStatusByLocal(playStatus);
        this.lastStatusUpdateTime = 0L;
        isLoading = true;
        updateControlsForStatus(deviceInfoExt);
        // Controls are drawn in the loading state, then redrawn 2000 ms later from the same
        // deviceInfoExt captured here.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isLoading = false;
                updateControlsForStatus(deviceInfoExt);
            }
        }, 2000);
    }

    private void updateTidalQuality(DeviceInfoExt deviceInfoExt) {
        if (!TextUtils.equals(deviceInfoExt.getDlnaTrackSource(), "Tidal")) {
            return;
        }
        // Dolby Atmos tracks show no quality badge
        if (TextUtils.equals(deviceInfoExt.albumInfo.atmos, "1")) {
            if (qualityBadge != null) {
                qualityBadge.setVisibility(View.GONE);
            }
            return;
        }
        if (TidalHelper.isTidal2Device(WAApplication.applicationInstance.currentDevice, false)) {
            String newQuality = deviceInfoExt.albumInfo.actualQuality;
            String text = "";
            boolean supportsQualityLevel = TidalHelper.supportsQualityLevel(WAApplication.applicationInstance.currentDevice);
            // Devices that support quality levels report a string; others report a number from 0
            // to 3, Normal up to Master. Unknown values leave the text empty, which hides the
            // badge.
            if (supportsQualityLevel) {
                // Switching on a String throws NullPointerException when actualQuality is null.
                switch (newQuality) {
                    case "HIGH":
                        text = MusicManager.getStringRes(R.string.new_tidal_HIGH);
                        break;
                    case "HI_RES":
                        text = MusicManager.getStringRes(R.string.new_tidal_MASTER);
                        break;
                    case "LOW":
                        text = MusicManager.getStringRes(R.string.new_tidal_NORMAL);
                        break;
                    case "LOSSLESS":
                        text = MusicManager.getStringRes(R.string.new_tidal_HIFI);
                        break;
                    default:
                        break;
                }
            } else {
                int oldQuality = ((AlbumInfo) deviceInfoExt.albumInfo).quality;
                switch (oldQuality) {
                    case 0:
                        text = MusicManager.getStringRes(R.string.new_tidal_NORMAL);
                        break;
                    case 1:
                        text = MusicManager.getStringRes(R.string.new_tidal_HIGH);
                        break;
                    case 2:
                        text = MusicManager.getStringRes(R.string.new_tidal_HIFI);
                        break;
                    case 3:
                        text = MusicManager.getStringRes(R.string.new_tidal_MASTER);
                        break;
                    default:
                        break;
                }
            }
            if (qualityBadge != null) {
                if (TextUtils.isEmpty(text)) {
                    qualityBadge.setVisibility(View.GONE);
                } else {
                    qualityBadge.setVisibility(View.VISIBLE);
                    qualityBadge.setBackgroundResource(R.drawable.shape_quality_bg);
                    qualityBadge.setTextSize(10);
                    qualityBadge.setTextColor(MusicManager.context.getColor(R.color.white));
                    qualityBadge.getPaint().setFakeBoldText(false);
                    qualityBadge.setText(text);
                }
            }
        }
    }

    private void updateControlLayout(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) {
            return;
        }
        // The fixed layout and Spotify both use the plural updatePlayModeIcons(); every other
        // source uses the single-icon update.
        if (FeatureFlags.fixedControlLayout) {
            updatePlayModeIcons(deviceInfoExt);
            return;
        }
        if (isSpotifySource()){
            updatePlayModeIcons(deviceInfoExt);
        } else {
            updatePlayModeIcon(deviceInfoExt);
        }
    }
}
