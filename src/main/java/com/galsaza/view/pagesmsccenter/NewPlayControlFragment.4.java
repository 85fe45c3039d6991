package com.galsaza.view.pagesmsccenter;

import android.content.BroadcastReceiver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.k.amazon.AmazonMusicManager;
import com.k.state.MusicManager;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zalsabex.SkinUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.views.view.CircleImageView;
import com.views.view.blur.BlurUtil;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceApi;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.action.vtuner.PlayListListener;
import com.galsaza.action.vtuner.VTunerService;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.GuiBehavior;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.StringUtils2;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;
import config.FeatureFlags;
import java.util.Observer;
import org.teleal.cling.didl.b_2;

public class NewPlayControlFragment extends BasePlayView implements Observer {
    private SeekBar seekBar;
    private ImageView albumArtView;
    private ImageView nextButton2;
    private ImageView playButton;
    public TextView durationText;
    private boolean coverEnabled = true;
    private LinearLayout bottomLayout2;
    private View controlsView;
    private ImageView backgroundImage, backgroundImage2;
    private CircleImageView albumCoverView = null;
    private CircleImageView albumCoverSpinView = null;
    private ImageView ihrIcon = null;
    private TextView artistView, albumView, artistText, qualityBadge;
    private boolean favorite;
    private View rootView;
    private int coverMode;
    Resources resources = null;

    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    BroadcastReceiver actionReceiver;

    class BlurThread extends Thread {
        private Bitmap bitmap;

        BlurThread(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            super.run();
            if (this.bitmap == null)
                return;
            if (getHostActivity() == null)
                return;
            Bitmap blurredBitmap = BlurUtil.blur(bitmap, NewPlayControlFragment.this.getHostActivity());
            showBlurredBackground(blurredBitmap);
        }
    }
    private void updateProgress(DeviceInfoExt dlnaStatus) {
        updatePlayStatusVisibility(dlnaStatus);
        if (dlnaStatus == null || (this.albumView == null) || (this.artistView == null) || (this.seekBar == null))
            return;
        // Tick and total are seconds-based values from the device; the checks below force both to
        // 0 when they cannot describe a valid position, e.g. tick 200 with total 180.
        long trackTime = dlnaStatus.getDlnaTickTime();
        long totalTime = dlnaStatus.getDlnaTotalTime();
        String currentTime = artistView.getText().toString();
        String totalTimeStr = albumView.getText().toString();
        // When the device reports tick equal to total, the position shown on screen is trusted
        // instead; e.g. shown "01:10" with total 180 gives tick 70 and is written back to the
        // status. If the shown time is within one second of the end, or already equals the shown
        // total, both reset to 0.
        if (trackTime == totalTime) {
            if (!currentTime.trim().equals(totalTimeStr.trim())) {
                trackTime = DlnaPlayerStatus.fromTimeString(currentTime);
                if (trackTime + 1 < totalTime) {
                    dlnaStatus.setDlnaTickTime(trackTime);
                } else {
                    trackTime = 0;
                    totalTime = 0;
                }
            } else {
                trackTime = 0;
                totalTime = 0;
            }
        }
        // A tick past the total cannot be drawn on the bar, so the bar is treated as empty.
        if (trackTime > totalTime) {
            trackTime = 0;
            totalTime = 0;
        }
        boolean sc = seekBar.isEnabled();
        // With seeking disabled, only Alexa/Pandora, seek-disabled, AirPlay, Bluetooth and Amazon
        // Music sources still fall through and get a real total and position; every other source
        // shows 0:00 / 0:00 and stops here.
        if (!sc) {
            if (dlnaStatus.isAlexaOrPandora()) {
                DlnaPlayerStatus.fromTimeString(currentTime);
                DlnaPlayerStatus.fromTimeString(totalTimeStr);
            } else {
                if (isSeekDisabled(dlnaStatus) || dlnaStatus.isAirPlay() || dlnaStatus.isBluetoothPlay() || dlnaStatus.isAmazonMusic()) {
                } else {
                    updateCurrentTime(0);
                    updateTotalTime(0);
                    return;
                }
            }
        }
        updateTotalTime(totalTime);
        // The seek bar counts in the same units as the total, so the cast assumes a total that
        // fits in an int.
        seekBar.setMax((int) totalTime);
        // Progress is only pushed to the bar while this flag is set; otherwise only the total
        // label and the max change.
        if (favorite) {
            // small forward offsets are left alone so the bar does not jump back
            int offset = (int) (this.seekBar.getProgress() - trackTime);
            // Example: bar at 52 and tick 50 gives offset 2, so the bar keeps 52; offset 3 or a
            // negative offset moves it to the tick.
            if (0 < offset && 2 >= offset)
                return;
            this.seekBar.setProgress((int) trackTime);
            updateCurrentTime(trackTime);
        }

    }
    /**
     * Fetches the cover bytes through the device's own HTTP client rather than the image library;
     * anything not starting with "http", or empty, gets the default artwork. With no current
     * device nothing is shown at all.
     */
    private void loadRemoteCover(String url, final ImageView target) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            CoverImageLoader.loadDefaultCover(target, getHostActivity(), getDefaultArtworkResId());
            return;
        }
        DeviceItem device = getDeviceItem();
        if (device == null)
            return;
        HttpClientBase client = HttpClientBase.clientForItem(device);
        client.get(url, new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof HttpResult) {
                    HttpResult bytesResult = (HttpResult) result;
                    // A result that is not an HttpResult is ignored, leaving the previous image in
                    // place.
                    showBitmap(BitmapFactory.decodeByteArray(bytesResult.bytes, 0, bytesResult.bytes.length), target);
                }
            }

            @Override
            public void onFailure(Exception error) {
                CoverImageLoader.loadDefaultCover(target, getHostActivity(), getDefaultArtworkResId());
            }
        });
    }
    /**
     * Picks the cover layout by source: Spotify hides it, both Deezer variants use the radio
     * layout, everything else the normal one. Spotify is checked again at the end so it also
     * overrides the feature-flag branch.
     */
    private void updateControlsVisibility(DeviceInfoExt dlnaStatus) {
        if (isSpotifySource()) {
            showHiddenCoverMode();
        } else if (dlnaStatus != null && ("Deezer".equals(dlnaStatus.getDlnaTrackSource())
                || "Deezer2".equals(dlnaStatus.getDlnaTrackSource()))) {
            showRadioCoverMode();
        } else {
            showNormalCoverMode();
        }
        // Under this flag the radio layout is always used, and the album art view is hidden when
        // title, artist and album are all empty. This branch dereferences the status and its album
        // info, so both must be non-null here.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            {
                showRadioCoverMode();
            }
            if (TextUtils.isEmpty(((AlbumInfo) dlnaStatus.albumInfo).title) && TextUtils.isEmpty(dlnaStatus.albumInfo.artist) &&
                    TextUtils.isEmpty(dlnaStatus.albumInfo.album)) {
                albumArtView.setVisibility(View.GONE);
            } else {
                albumArtView.setVisibility(View.VISIBLE);
            }
        }
        if (isSpotifySource()) {
            backgroundImage.setVisibility(View.GONE);
            albumArtView.setVisibility(View.GONE);
        }
    }

    /**
     *  Loads the cover art at the given url into the current cover view.
     */
    private void loadCover(String imageName) {
        // Cover hosts under the older domains are rewritten to one API host before comparison, so
        // the same image under either host counts as unchanged.
        if (null != imageName && (imageName.contains("direct.rhapsody.com") || imageName.contains("direct.napster.com") || imageName.contains("direct-ns.rhapsody.com"))) {
            imageName = imageName.replace("direct.rhapsody.com", "api.napster.com")
                    .replace("direct.napster.com", "api.napster.com")
                    .replace("direct-ns.rhapsody.com", "api.napster.com");
        }
        // The same URL as last time is not reloaded. A null URL never matches here and always goes
        // on to load.
        if (null != imageName && imageName.equals(defaultImageName))
            return;
        imageLoaded = false;
        // The latest requested URL is remembered; callbacks compare against it so that a slow
        // response for an older track cannot overwrite a newer cover.
        this.defaultImageName = imageName;
        Logger.e("PLAYER-UI", "NewPlayControlFragment request Cover url: " + defaultImageName);
        // Cover mode 0 draws into the spinning view, 1 and 2 into the iHeart icon view, any other
        // mode has no target.
        final ImageView target = coverMode == 0 ? albumCoverSpinView : coverMode == 1 ||
                coverMode == 2 ? ihrIcon : null;
        int width = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_300);
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(width, width);
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setCropType(1)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setPlaceHolderResId(getDefaultArtworkResId())
                .setErrorResId(getDefaultArtworkResId())
                .setSize(overrideSize)
                .build();
        // AirPlay and Roon covers are fetched through the device HTTP client and skip the caching
        // image loader, the blur and the palette steps.
        if (WAApplication.applicationInstance.currentDevice.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("AIRPLAY")
                || WAApplication.applicationInstance.currentDevice.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("ROON")) {
            loadRemoteCover(imageName, target);
            return;
        }
        String finalImageName = imageName;
        ImageView finalTarget = target;
        GlideMgtUtil.loadBitmap(getHostActivity().getApplicationContext(), imageName, config, new BitmapLoadingListener() {
            @Override
            public void onSuccess(Bitmap resource) {
                if (TextUtils.equals(finalImageName, defaultImageName)) {
                    showBitmap(resource, finalTarget);
                    // Tablet layouts with blur covers enabled derive colors from the bitmap;
                    // otherwise the background blur runs on its own thread. Both are skipped when
                    // covers are turned off.
                    if (FeatureFlags.isTabletLayout && FeatureFlags.isBlurCoverEnabled && coverEnabled) {
                        applyPaletteFromBitmap(resource);
                    } else {
                        if (coverEnabled)
                            new BlurThread(resource).start();
                    }
                }
            }

            @Override
            public void onError() {
                if (TextUtils.equals(finalImageName, defaultImageName)) {
                    // On failure the cover and blurred background are cleared, but only if this is
                    // still the latest request.
                    showBitmap(null, finalTarget);
                    showBlurredBackground(null);
                }
            }
        });
    }

    /**
     * Alexa/Pandora always load their art URI even with empty metadata. Otherwise empty title,
     * artist and album mean the default cover, and Sound Machine uses a bundled image instead of
     * any URI.
     */
    private void updateSongCover(DeviceInfoExt dlnaStatus) {
        Logger.e("BasePlayView", "updateSongCover");
        if (dlnaStatus.isAlexaOrPandora()) {
            Logger.e("BasePlayView", "updateSongCover --- isAlexaOrPandora");
            loadCover(dlnaStatus.albumInfo.albumArtURI);
            return;
        }
        if ((TextUtils.isEmpty(((AlbumInfo) dlnaStatus.albumInfo).title)) && TextUtils.isEmpty(dlnaStatus.albumInfo.artist) &&
                TextUtils.isEmpty(dlnaStatus.albumInfo.album)) {
            showDefaultCover();
            setAlbumArtBitmap(null);
        } else if (dlnaStatus.isIxsaVex()) {
            this.imageLoaded = false;
            final ImageView imgv = (coverMode == 0 ? albumCoverSpinView :
                    (coverMode == 1 || coverMode == 2 ? ihrIcon : null));
            Bitmap bitmap = BitmapFactory.decodeResource(MusicManager.resources, R.mipmap.sound_machine_play_view_cover);
            showBitmap(bitmap, imgv);
            if (FeatureFlags.isTabletLayout && FeatureFlags.isBlurCoverEnabled && coverEnabled) {
                applyPaletteFromBitmap(bitmap);
            } else {
                if (coverEnabled)
                    new BlurThread(bitmap).start();
            }
        } else {
            loadCover(dlnaStatus.albumInfo.albumArtURI);
        }
    }

    /**
     * Sets the volume locally first so the UI reflects it at once. A master also copies the value
     * to every slave grouped under its uuid and sends each slave command through the UI handler.
     * Non-masters do nothing while the app is offline.
     */
    private void applyVolume(final int v) {
        final DeviceItem curDev = getDeviceItem();
        if (curDev == null) {
            return;
        }
        final DlnaServiceProvider srv = WAApplication.applicationInstance.getCurrentServerProvider();
        if (curDev.pendSlave.equals("master")) {
            final DeviceItem master = curDev;
            for (DeviceItem slaveDev : SlaveListDeviceManager.getInstance().getSlavesByRouter(curDev.uuid)) {
                slaveDev.devInfoExt.setDlnaCurrentVolumeByLocal(v);
                uiHandler.post(() -> DeviceApi.setSlaveVolume(master, slaveDev, v));
            }
            curDev.devInfoExt.setDlnaCurrentVolumeByLocal(v);
            if (srv != null) {
                srv.setVolume(v);
            }
        } else {
            if (WAApplication.applicationInstance.offline)
                return;
            curDev.devInfoExt.setDlnaCurrentVolumeByLocal(v);
            if (srv != null) {
                srv.setVolume(v);
            }
        }
    }
    /**
     * Each array is passed to setButtonsEnabled in a fixed slot order; the first matching source
     * wins, so a more specific check must come before a broader substring check.
     */
    private void updateTrackButtons(DeviceInfoExt device) {
        if (device == null)
            return;
        String source = device.getDlnaTrackSource();
        String medium = device.getDlnaPlayMedium();
        if (StringUtils2.isEmpty(source)) {
            return;
        }
        if (b_2.l(source)) {
            setButtonsEnabled(new boolean[]{true, true, false, false, true, false});
        } else if (b_2.i(source)) {
            setButtonsEnabled(new boolean[]{true, true, true, true, true, true});
        } else if (b_2.k(source)) {
            setButtonsEnabled(new boolean[]{true, true, true, true, true, true});
        } else if (b_2.a(source)) {
            setButtonsEnabled(new boolean[]{false, false, false, false, true, false});
        } else if (source.contains("Ximalaya")) {
            setButtonsEnabled(new boolean[]{true, true, true, true, true, true});
        } else if (source.contains("Qingtingfm")) {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (source.contains("Tidal") || "TIDAL_CONNECT".equalsIgnoreCase(medium)) {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (source.contains("_RemoteLocal")) {
            setButtonsEnabled(new boolean[]{true, true, true, true, true, true});
        } else if (source.contains("IxsaVex")) {
            setButtonsEnabled(new boolean[]{false, false, false, false, true, true});
        } else if (source.contains("Rhapsody") || source.contains("AldiLife")) {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (source.contains("Qobuz")) {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (source.contains("Deezer")) {
            // "Deezer2" lets the service's GUI behavior decide the previous and next slots; a
            // missing behavior or entry keeps them enabled.
            if ("Deezer2".equals(source)) {
                boolean prevButtonEnabled = true;
                boolean nextButtonEnabled = true;
                if (device.albumInfo != null && device.albumInfo.behavior != null) {
                    GuiBehavior behavior = device.albumInfo.behavior;
                    if (behavior.getPrev() != null) {
                        prevButtonEnabled = behavior.getPrev().getEnabled();
                    }
                    if (behavior.getNext() != null) {
                        nextButtonEnabled = behavior.getNext().getEnabled();
                    }
                }
                setButtonsEnabled(new boolean[]{false, true, true, prevButtonEnabled, true, nextButtonEnabled});
            } else {
                setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
            }
        } else if (source.contains("Prime")) {
            // Prime starts fully enabled. If the metadata carries a ratingURI that parses as a
            // URL, the first three slots are disabled. A missing tag or null metadata throws
            // inside the try and leaves the buttons as first set.
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
            String metadata = device.getDlnaTrackMetaData();
            try {
                String prefix = "<upnp:ratingURI>";
                String suffix = "</upnp:ratingURI>";
                String dest = metadata.substring(metadata.indexOf(prefix) + prefix.length(), metadata.lastIndexOf(suffix));
                // 检查是否为有效的 URL
                if (Patterns.WEB_URL.matcher(dest).matches() || URLUtil.isValidUrl(dest)) {
                    setButtonsEnabled(new boolean[]{false, false, false, true, true, true});
                }
            } catch (Exception e) {
                e.printStackTrace();                        //如果没有截取到有效的ratingURI，则不禁用上一首和下一首按钮
            }
        } else if (source.contains("UPnPServer")) {
            setButtonsEnabled(new boolean[]{true, true, true, true, true, true});
        } else {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        }
    }
    /**
     * The cover is square and sized from the image area. Tablets use the smaller of area height
     * and screen width. Phones use 80% of the width when the area is taller than that, else 90% of
     * the height; e.g. width 1000 and area 900 give 800, and the spinning view gets 65% of that,
     * 520. A zero height before layout gives zero-size covers.
     */
    private void adjustCoverSizes() {
        if (getHostActivity() == null) {
            return;
        }
        int rlHeight = ((RelativeLayout) rootView.findViewById(R.id.rl_images)).getHeight();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = rlHeight > width ? width : rlHeight;
        if (!FeatureFlags.isTabletLayout) {
            height = rlHeight > 0.8f * width ? (int) (0.8f * width) : (int) (0.9f * rlHeight);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.albumCoverView.getLayoutParams();
        params.height = height;
        params.width = height;
        this.albumCoverView.setLayoutParams(params);
        RelativeLayout.LayoutParams ihrParams = (RelativeLayout.LayoutParams) this.ihrIcon.getLayoutParams();
        ihrParams.height = height;
        ihrParams.width = height;
        this.ihrIcon.setLayoutParams(ihrParams);
        int spinHeight = (int) (0.65f * height);
        RelativeLayout.LayoutParams spinnerParams = (RelativeLayout.LayoutParams) this.albumCoverSpinView.getLayoutParams();
        spinnerParams.height = spinHeight;
        spinnerParams.width = spinHeight;
        this.albumCoverSpinView.setLayoutParams(spinnerParams);
    }

    private void updateStatusIcon(final int status) {
        setIconDrawable(status, this.playButton);
    }

    /**
     * Loads the favorites first to decide between adding and removing. A match is a track id equal
     * to the decimal form of trackId; an empty or failed list counts as not present, and a failure
     * also resets the icon and shows a toast.
     */
    private void addToFavorites(final String trackName, final long trackId) {
        VTunerService.loadFavorites(new PlayListListener() {
            @Override
            public void onLoaded(LPPlayMusicList musicList) {
                hideLoading();
                boolean exist = false;
                if (musicList != null && musicList.getList() != null && !musicList.getList().isEmpty()) {
                    for (LPPlayItem item : musicList.getList()) {
                        if (item == null)
                            continue;
                        if (!TextUtils.isEmpty(item.getTrackId()) && item.getTrackId().equals(String.valueOf(trackId))) {
                            exist = true;
                            break;
                        }
                    }
                }
                if (exist)
                    showRemoveConfirmDialog(trackName, null, trackId);
                else
                    addSongToFavorites(trackId);
            }

            @Override
            public void onError(Exception error) {
                hideLoading();
                postFavoriteIcon(false);
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        });
    }

    /**
     * Only Prime with HD available changes the badge: "UHD" shows as "ULTRA HD", "HD" as "HD", any
     * other value hides it. A null quality string would throw in the switch.
     */
    private void updateQualityBadge2(DeviceInfoExt dlnaStatus) {
        String trackSource = dlnaStatus.getDlnaTrackSource();
        if (!TextUtils.equals(trackSource, "Prime"))
            return;  // Currently we only support "Prime" source
        if (AmazonMusicManager.getInstance().hasHD()) {
            String displayName = dlnaStatus.albumInfo.actualQuality;
            switch(displayName) {
                case "UHD":
                    displayName = "ULTRA HD";
                    break;
                case "HD":
                    displayName = "HD";
                    break;
                default:
                    displayName = "";
                    break;
            }
            if (qualityBadge != null) {
                if (!TextUtils.isEmpty(displayName)) {
                    qualityBadge.setVisibility(View.VISIBLE);
                    qualityBadge.setBackgroundResource(R.drawable.shape_play_view_hd_bg);
                    qualityBadge.setTextColor(MusicManager.context.getColor(R.color.color_prime_play_view_hd));
                    qualityBadge.setTextSize(12f);
                    qualityBadge.getPaint().setFakeBoldText(true);
                    qualityBadge.setText(displayName);
                } else {
                    qualityBadge.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setBackgroundImage(int resId) {
        // Ids of zero or below are ignored. The drawable is mutated so tinting it does not change
        // other users of the same resource.
        if (resId <= 0)
            return;
        if (backgroundImage2 == null)
            return;
        Drawable d = resources.getDrawable(resId);
        if (d == null)
            return;
        d = SkinUtils.mutateDrawable(d);
        if (d == null)
            return;
        if (d != null)
            backgroundImage2.setImageDrawable(d);
    }

    private void setupSwipeToDismiss() {
        if (!FeatureFlags.isFragmentNavigationDisabled) {
            return;
        }
        if (bottomLayout2 == null) {
            return;
        }
        // Holds the down position; -1 after release. A downward drag of more than 80 px that
        // strays under 50 px sideways closes the host activity. Every touch is consumed, so
        // children of this layout get none.
        final float[] touchStart = new float[2];
        bottomLayout2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStart[0] = event.getX();
                        touchStart[1] = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        touchStart[0] = -1;
                        touchStart[1] = -1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float x = event.getX();
                        float y = event.getY();
                        if (Math.abs(x - touchStart[0]) < 50 &&
                                Math.abs(y - touchStart[1]) > 80 &&
                                y >= touchStart[1]) {
                            if (getHostActivity() != null) {
                                getHostActivity().finish();
                            }
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Like updateTrackButtons but with a separate source table. Sources not listed leave the
     * buttons unchanged rather than falling back to a default.
     */
    private void updateMenuStates(DeviceInfoExt dlnaStatus) {
        if (dlnaStatus == null)
            return;
        String source = dlnaStatus.getDlnaTrackSource();
        if (StringUtils2.isEmpty(source)) {
            return;
        }
        if (source.contains("Douban")) {
            setButtonsEnabled(new boolean[]{true, true, false, false, true, true});
        } else if (source.contains("Pandora")) {
            setButtonsEnabled(new boolean[]{false, true, false, false, true, true});
        } else if (source.contains("iHeartRadio")) {
            setButtonsEnabled(new boolean[]{false, false, false, false, true, true});
        } else if (source.contains("TuneIn")) {
            setButtonsEnabled(new boolean[]{true, true, false, false, true, false});
        } else if (source.contains("Qingtingfm")) {
            setButtonsEnabled(new boolean[]{false, true, false, false, true, false});
        } else if (source.contains("Rhapsody") || source.contains("AldiLife")) {
            setButtonsEnabled(new boolean[]{false, true, false, false, true, true});
        } else if (source.contains("Qobuz")) {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (source.contains("Deezer")) {
            if ("Deezer2".equals(source)) {
                boolean prevButtonEnabled = true;
                boolean nextButtonEnabled = true;
                if (dlnaStatus.albumInfo != null && dlnaStatus.albumInfo.behavior != null) {
                    if (dlnaStatus.albumInfo.behavior.getPrev() != null) {
                        prevButtonEnabled = dlnaStatus.albumInfo.behavior.getPrev().getEnabled();
                    }
                    // For "Deezer2", next follows the behavior's enabled flag only when it has no
                    // message; with a message it stays enabled.
                    if (dlnaStatus.albumInfo.behavior.getNext() != null && TextUtils.isEmpty(dlnaStatus.albumInfo.behavior.getNext().getMessage())) {
                        nextButtonEnabled = dlnaStatus.albumInfo.behavior.getNext().getEnabled();
                    }
                }
                setButtonsEnabled(new boolean[]{false, false, false, prevButtonEnabled, true, nextButtonEnabled});
            } else {
                setButtonsEnabled(new boolean[]{false, false, false, false, true, true});
            }
        } else if (source.contains("IxsaVex")) {
            setButtonsEnabled(new boolean[]{false, false, false, false, true, true});
        }
    }
}
