/*
 * Shows the current device's track title, artist, device name and the clock above the keyguard,
 * and lets the user skip tracks, play or pause, and change volume from there. Button clicks become
 * handler messages 1 to 3, which call playPreviousTrack, togglePlayPause and playNextTrack; these
 * send commands through the application's current DLNA service provider. All playback state is
 * read from WAApplication.applicationInstance.currentDevice and its devInfoExt. The activity
 * observes AlbumInfoNotifier from onCreate to onDestroy and posts each notification to the
 * handler, where handleAlbumUpdate chooses a partial or a full refresh. Which buttons are enabled
 * comes from the play medium and track source, encoded as six-entry boolean arrays; a swipe or a
 * close message finishes the activity, and the volume keys route to adjustVolume, which also moves
 * grouped slaves.
 */
package com.galsaza.lock;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.StringUtils;

import config.FeatureFlags;
import config.ThemeColors;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class LPLockActivity extends AppCompatActivity implements SlidingFinishLayout.OnSlidingFinishListener, Observer {
    SlidingFinishLayout slidingLayout;
    TextView timeText;
    TextView dateText;
    TextView audioNameText;
    TextView audioText;
    ImageView nextButton;
    ImageView previousButton;
    ImageView playPauseButton;
    TextView deviceNameText;
    TextView autoHintText;
    ImageView audioImage;
    /**
     * Bound to the main looper, because activities are instantiated on the main thread, so button
     * commands and posted refreshes run there one after another. Message what values are 1 for
     * previous, 2 for play/pause and 3 for next; any other value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1) {
                LPLockActivity.this.playPreviousTrack();
            } else if (message.what == 2) {
                LPLockActivity.this.togglePlayPause();
            } else if (message.what == 3) {
                LPLockActivity.this.playNextTrack();
            }
        }
    };
    /**
     * Set by the first onResume so that refresh runs once per instance; only onSlidingFinish
     * clears it, just before finish().
     */
    boolean resumed = false;
    /**
     * Counts notifications since the last posted refresh; update sets it back to 0 whenever it
     * posts.
     */
    private int updateCount = 0;

    // Indices 3, 4 and 5 enable previous, play/pause and next; the others are not shown here.
    private void setControlsEnabled(boolean[] enabled) {
        // A null or empty array leaves both the buttons and their icons untouched. An array
        // shorter than six sets only the indices it has, e.g. length 4 changes previous alone.
        if (enabled != null && enabled.length != 0) {
            int length = enabled.length;
            for (int i = 0; i < length; i++) {
                if (!(i == 0 || i == 1 || i == 2)) {
                    if (i == 3) {
                        this.previousButton.setEnabled(enabled[3]);
                    } else if (i == 4) {
                        this.playPauseButton.setEnabled(enabled[4]);
                    } else if (i == 5) {
                        this.nextButton.setEnabled(enabled[5]);
                    }
                }
            }
            // The icons are retinted after every enable change so each colour matches the new
            // state.
            refreshControlIcons();
        }
    }

    /**
     * Tints each control with hintColor when it is disabled and selectedColor when it is enabled.
     * Play/pause retints its current drawable so the play or pause glyph is kept, while previous
     * and next reload their named drawables. A null result from SkinUtils leaves the old image in
     * place.
     */
    private void refreshControlIcons() {
        if (this.playPauseButton != null) {
            Drawable drawable = this.playPauseButton.getDrawable();
            Drawable tintAlpha = SkinUtils.tintWithColor(drawable, !this.playPauseButton.isEnabled() ? ThemeColors.hintColor : ThemeColors.selectedColor);
            if (tintAlpha != null) {
                this.playPauseButton.setImageDrawable(tintAlpha);
            }
        }
        if (this.previousButton != null) {
            Drawable drawableWithAlpha = SkinUtils.getDrawableWithTint("ic_notification_previous", !this.previousButton.isEnabled() ? ThemeColors.hintColor : ThemeColors.selectedColor);
            if (drawableWithAlpha != null) {
                this.previousButton.setImageDrawable(drawableWithAlpha);
            }
        }
        if (this.nextButton != null) {
            Drawable drawableWithAlpha2 = SkinUtils.getDrawableWithTint("ic_notification_next", !this.nextButton.isEnabled() ? ThemeColors.hintColor : ThemeColors.selectedColor);
            if (drawableWithAlpha2 != null) {
                this.nextButton.setImageDrawable(drawableWithAlpha2);
            }
        }
    }

    /**
     * Writes title and artist from currentDevice.devInfoExt.albumInfo; a null at any step of that
     * chain blanks both texts instead. isAlbumInfoMissing runs first and may blank them itself.
     */
    private void showAlbumInfo() {
        if (!isAlbumInfoMissing()) {
            if (WAApplication.applicationInstance == null) {
                clearAlbumInfo();
                return;
            }
            DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
            if (deviceItem == null) {
                clearAlbumInfo();
                return;
            }
            DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
            if (deviceInfoExt == null) {
                clearAlbumInfo();
                return;
            }
            AlbumInfo albumInfo = deviceInfoExt.albumInfo;
            if (albumInfo == null) {
                clearAlbumInfo();
                return;
            }
            TextView textView = this.audioNameText;
            if (textView != null) {
                textView.setText(albumInfo.title);
            }
            TextView textView2 = this.audioText;
            if (textView2 != null) {
                textView2.setText(albumInfo.artist);
            }
        }
    }

    /**
     * Skips when the activity is finishing or destroyed, because refreshes posted to the handler
     * can still run after finish(). An empty Name falls back to the device's ssidName.
     */
    private void showDeviceName() {
        if (!this.isFinishing() && !this.isDestroyed()) {
            if (WAApplication.applicationInstance != null) {
                DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
                if (deviceItem != null) {
                    String str = deviceItem.Name;
                    if (StringUtils.isEmpty(str)) {
                        str = WAApplication.applicationInstance.currentDevice.ssidName;
                    }
                    TextView textView = this.deviceNameText;
                    if (textView != null) {
                        textView.setText(str);
                    }
                }
            }
        }
    }

    /**
     * The views stay null until initViews assigns them, hence the null checks.
     */
    private void clearAlbumInfo() {
        TextView textView = this.audioNameText;
        if (textView != null) {
            textView.setText("");
        }
        TextView textView2 = this.audioText;
        if (textView2 != null) {
            textView2.setText("");
        }
    }

    /**
     * Picks the play glyph for STOPPED and PAUSED_PLAYBACK and the pause glyph for PLAYING, tinted
     * by the button's current enabled state; any other status leaves the icon as it is.
     * NO_MEDIA_PRESENT also blanks the texts. getDlnaPlayStatus must not return null, since equals
     * is called on it.
     */
    private void updatePlayPauseIcon() {
        DeviceItem deviceItem;
        DeviceInfoExt deviceInfoExt;
        if (!isAlbumInfoMissing() && (deviceItem = WAApplication.applicationInstance.currentDevice) != null && (deviceInfoExt = deviceItem.devInfoExt) != null) {
            String dlnaPlayStatus = deviceInfoExt.getDlnaPlayStatus();
            if (dlnaPlayStatus.equals("NO_MEDIA_PRESENT")) {
                clearAlbumInfo();
            }
            switch (dlnaPlayStatus) {
                case "STOPPED":
                case "PAUSED_PLAYBACK":
                    if (this.playPauseButton != null) {
                        Drawable drawableWithAlpha2 = SkinUtils.getDrawableWithTint("ic_notification_play", !this.playPauseButton.isEnabled() ? ThemeColors.hintColor : ThemeColors.selectedColor);
                        if (drawableWithAlpha2 != null) {
                            this.playPauseButton.setImageDrawable(drawableWithAlpha2);
                        }
                    }
                    break;
                case "PLAYING":
                    if (this.playPauseButton != null) {
                        Drawable drawableWithAlpha = SkinUtils.getDrawableWithTint("ic_notification_pause", !this.playPauseButton.isEnabled() ? ThemeColors.hintColor : ThemeColors.selectedColor);
                        if (drawableWithAlpha != null) {
                            this.playPauseButton.setImageDrawable(drawableWithAlpha);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps the track source of a radio medium to an enable array. The checks run in order and stop
     * at the first match, so a source containing several markers takes the earliest branch.
     * Example: {true, true, false, false, true, true} leaves previous disabled and play/pause and
     * next enabled. An empty or unmatched source returns without calling setControlsEnabled, so
     * the buttons keep their prior state.
     */
    private void updateRadioControls(DeviceInfoExt deviceInfoExt) {
        boolean[] zArr;
        if (deviceInfoExt != null) {
            String dlnaTrackSource = deviceInfoExt.getDlnaTrackSource();
            if (!StringUtils.isEmpty(dlnaTrackSource)) {
                if (dlnaTrackSource.contains("Douban")) {
                    zArr = new boolean[]{true, true, false, false, true, true};
                } else if (dlnaTrackSource.contains("Pandora")) {
                    zArr = new boolean[]{false, true, false, false, true, true};
                } else if (dlnaTrackSource.contains("TuneIn")) {
                    zArr = new boolean[]{true, true, false, false, true, false};
                } else if (dlnaTrackSource.contains("vTuner")) {
                    zArr = new boolean[]{true, true, false, false, true, false};
                } else if (dlnaTrackSource.contains("iHeartRadio")) {
                    zArr = new boolean[]{false, false, false, false, true, true};
                } else if (dlnaTrackSource.equalsIgnoreCase("RadioNet")) {
                    zArr = new boolean[]{false, true, false, false, true, false};
                } else if (dlnaTrackSource.contains("Qingtingfm")) {
                    zArr = new boolean[]{false, true, false, false, true, false};
                } else if (org.teleal.cling.didl.SourceMatcher.isUpnpServer(dlnaTrackSource)) {
                    zArr = new boolean[]{false, true, true, true, true, true};
                } else if (dlnaTrackSource.contains("Ximalaya")) {
                    zArr = new boolean[]{false, true, false, false, true, false};
                } else {
                    return;
                }
                setControlsEnabled(zArr);
            }
        }
    }

    /**
     * Enable table for the song-list network medium. The first match wins here too, but a
     * non-empty source that matches no branch still gets the default array at the end. Only an
     * empty source or a null devInfoExt leaves the buttons untouched.
     */
    private void updateSongListControls(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt != null) {
            String dlnaTrackSource = deviceInfoExt.getDlnaTrackSource();
            if (!StringUtils.isEmpty(dlnaTrackSource)) {
                if (org.teleal.cling.didl.SourceMatcher.isTuneIn(dlnaTrackSource)) {
                    setControlsEnabled(new boolean[]{true, true, false, false, true, false});
                } else if (org.teleal.cling.didl.SourceMatcher.hasRemoteLocalSuffix(dlnaTrackSource)) {
                    setControlsEnabled(new boolean[]{true, true, true, true, true, true});
                } else if (org.teleal.cling.didl.SourceMatcher.isTtpodOrTianTian(dlnaTrackSource)) {
                    setControlsEnabled(new boolean[]{true, true, true, true, true, true});
                } else if (dlnaTrackSource.contains("Ximalaya")) {
                    setControlsEnabled(new boolean[]{true, true, true, true, true, true});
                } else if (dlnaTrackSource.contains("Qingtingfm")) {
                    setControlsEnabled(new boolean[]{false, true, true, true, true, true});
                } else if (dlnaTrackSource.contains("Tidal")) {
                    setControlsEnabled(new boolean[]{false, true, true, true, true, true});
                } else if (dlnaTrackSource.contains("_RemoteLocal")) {
                    setControlsEnabled(new boolean[]{true, true, true, true, true, true});
                } else if (dlnaTrackSource.contains("Rhapsody") || dlnaTrackSource.contains("AldiLife")) {
                    setControlsEnabled(new boolean[]{false, true, true, true, true, true});
                } else if (dlnaTrackSource.contains("Qobuz")) {
                    setControlsEnabled(new boolean[]{false, true, true, true, true, true});
                } else if (dlnaTrackSource.contains("Deezer")) {
                    setControlsEnabled(new boolean[]{false, true, true, true, true, true});
                } else if (dlnaTrackSource.contains("Prime")) {
                    setControlsEnabled(new boolean[]{false, true, true, true, true, true});
                    String dlnaTrackMetaData = deviceInfoExt.getDlnaTrackMetaData();
                    // 16 is the length of "<upnp:ratingURI>", so the substring starts just after
                    // the opening tag and ends at the last closing tag. A missing closing tag or
                    // null metadata throws inside the try; the exception is only logged, and the
                    // array set just above stays.
                    try {
                        String substring = dlnaTrackMetaData.substring(dlnaTrackMetaData.indexOf("<upnp:ratingURI>") + 16, dlnaTrackMetaData.lastIndexOf("</upnp:ratingURI>"));
                        // When the extracted text is a URL, the array is replaced by one that
                        // differs from the previous call only at index 2.
                        if (Patterns.WEB_URL.matcher(substring).matches() || URLUtil.isValidUrl(substring)) {
                            setControlsEnabled(new boolean[]{false, true, false, true, true, true});
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                } else if (dlnaTrackSource.contains("UPnPServer")) {
                    setControlsEnabled(new boolean[]{true, true, true, true, true, true});
                } else {
                    // Any other non-empty source enables previous, play/pause and next.
                    setControlsEnabled(new boolean[]{false, true, true, true, true, true});
                }
            }
        }
    }

    /**
     * Enable table for the station medium; it has fewer entries than the radio table and a
     * different order. An unmatched source returns and leaves the controls as they were. Example:
     * an array ending in false, true, true keeps previous off while play/pause and next are on.
     */
    private void initStation(DeviceInfoExt deviceInfoExt) {
        boolean[] zArr;
        if (deviceInfoExt != null) {
            String dlnaTrackSource = deviceInfoExt.getDlnaTrackSource();
            if (!StringUtils.isEmpty(dlnaTrackSource)) {
                if (dlnaTrackSource.contains("Douban")) {
                    zArr = new boolean[]{true, true, false, false, true, true};
                } else if (dlnaTrackSource.contains("Pandora")) {
                    zArr = new boolean[]{false, true, false, false, true, true};
                } else if (dlnaTrackSource.contains("iHeartRadio")) {
                    zArr = new boolean[]{false, false, false, false, true, true};
                } else if (dlnaTrackSource.contains("TuneIn")) {
                    zArr = new boolean[]{true, true, false, false, true, false};
                } else if (dlnaTrackSource.contains("Qingtingfm")) {
                    zArr = new boolean[]{false, true, false, false, true, false};
                } else if (dlnaTrackSource.contains("Rhapsody") || dlnaTrackSource.contains("AldiLife")) {
                    zArr = new boolean[]{false, true, false, false, true, true};
                } else if (dlnaTrackSource.contains("Qobuz")) {
                    zArr = new boolean[]{false, true, true, true, true, true};
                } else if (dlnaTrackSource.contains("Deezer")) {
                    zArr = new boolean[]{false, false, false, false, true, true};
                } else {
                    return;
                }
                setControlsEnabled(zArr);
            }
        }
    }

    /**
     * Sends next through the current server provider. For the single source compared with equals
     * below, while the medium is STATION-NETWORK, next is sent only when albumInfo is the album
     * subtype checked here and its skiplimit is 0 or less; otherwise the press does nothing. Both
     * getters must return non-null values.
     */
    private void playNextTrack() {
        DeviceInfoExt deviceInfoExt;
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem != null && (deviceInfoExt = deviceItem.devInfoExt) != null) {
            if (deviceInfoExt.getDlnaTrackSource().equals("Deezer") && deviceInfoExt.getDlnaPlayMedium().equals("STATION-NETWORK")) {
                AlbumInfo albumInfo = deviceInfoExt.albumInfo;
                if (albumInfo instanceof DeezerAlbumInfo) {
                    DeezerAlbumInfo deezerAlbumInfo = (DeezerAlbumInfo) albumInfo;
                    // The skip limit is logged on every such press, whatever its value.
                    LogManager.logger.e("MUZO-UI", "Deezer skiplimit:" + deezerAlbumInfo.skiplimit);
                    if (deezerAlbumInfo.skiplimit <= 0) {
                        DlnaServiceProvider serverProvider = WAApplication.applicationInstance.getCurrentServerProvider();
                        if (serverProvider != null) {
                            serverProvider.next();
                        }
                    }
                }
            } else {
                DlnaServiceProvider serverProvider2 = WAApplication.applicationInstance.getCurrentServerProvider();
                if (serverProvider2 != null) {
                    serverProvider2.next();
                }
            }
        }
    }

    /**
     * Reads the play status, sends play or pause, then writes the expected status locally and
     * redraws the icon without waiting for the device. STOPPED and PAUSED_PLAYBACK send play and
     * PLAYING sends pause; any other status sends nothing and writes the same status back. A null
     * provider returns before anything is written.
     */
    private void togglePlayPause() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem != null) {
            DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
            if (deviceInfoExt != null) {
                // Restamped on every toggle, before the status is read.
                deviceInfoExt.mPausePlayDelayedTimer.updateStartTime();
                String dlnaPlayStatus = deviceInfoExt.getDlnaPlayStatus();
                String dlnaTrackSource = deviceInfoExt.getDlnaTrackSource();
                if (dlnaPlayStatus.equals("STOPPED")) {
                    DlnaServiceProvider serverProvider = WAApplication.applicationInstance.getCurrentServerProvider();
                    if (serverProvider == null) {
                        return;
                    }
                    serverProvider.play();
                    dlnaPlayStatus = "PLAYING";
                } else if (dlnaPlayStatus.equals("PLAYING")) {
                    DlnaServiceProvider serverProvider2 = WAApplication.applicationInstance.getCurrentServerProvider();
                    if (serverProvider2 == null) {
                        return;
                    }
                    serverProvider2.pause();
                    dlnaPlayStatus = "PAUSED_PLAYBACK";
                } else if (dlnaPlayStatus.equals("PAUSED_PLAYBACK")) {
                    DlnaServiceProvider serverProvider3 = WAApplication.applicationInstance.getCurrentServerProvider();
                    if (serverProvider3 == null) {
                        return;
                    }
                    serverProvider3.play();
                    // For this exact source the local status stays PAUSED_PLAYBACK after play is
                    // sent, so the icon keeps showing the play glyph.
                    if (!dlnaTrackSource.equals("Prime")) {
                        dlnaPlayStatus = "PLAYING";
                    }
                }
                deviceInfoExt.setDlnaPlayStatusByLocal(dlnaPlayStatus);
                updatePlayPauseIcon();
            }
        }
    }

    private void playPreviousTrack() {
        DeviceInfoExt deviceInfoExt;
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        // Proceeds only while mPreviousDelayedTimer.isValidate() returns true; the timer's start
        // time is restamped before previous is sent.
        if (deviceItem != null && (deviceInfoExt = deviceItem.devInfoExt) != null && deviceInfoExt.mPreviousDelayedTimer.isValidate()) {
            deviceItem.devInfoExt.mPreviousDelayedTimer.updateStartTime();
            DlnaServiceProvider serverProvider = WAApplication.applicationInstance.getCurrentServerProvider();
            if (serverProvider != null) {
                serverProvider.previous();
            }
        }
    }

    /**
     * Each click only enqueues a message, so the command runs later from handleMessage rather than
     * inside the listener. A button missing from the layout gets no listener.
     */
    private void bindClickListeners() {
        ImageView imageView = this.previousButton;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LPLockActivity.this.handler.sendEmptyMessage(1);
                }
            });
        }
        ImageView imageView2 = this.playPauseButton;
        if (imageView2 != null) {
            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LPLockActivity.this.handler.sendEmptyMessage(2);
                }
            });
        }
        ImageView imageView3 = this.nextButton;
        if (imageView3 != null) {
            imageView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LPLockActivity.this.handler.sendEmptyMessage(3);
                }
            });
        }
    }

    /**
     * Returns true when there is no current device, no devInfoExt or no albumInfo; the last two
     * cases also blank the texts. applicationInstance is read without a null check, so it must
     * already be set.
     */
    private boolean isAlbumInfoMissing() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return true;
        }
        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        if (deviceInfoExt == null) {
            clearAlbumInfo();
            return true;
        } else if (deviceInfoExt.albumInfo != null) {
            return false;
        } else {
            clearAlbumInfo();
            return true;
        }
    }

    /**
     * API 21 and above lay content out under a transparent status bar using the stable fullscreen
     * flags. API 19 and 20 set the translucent-status flag instead, and older versions are left
     * unchanged. It is static, so it only needs the activity passed in.
     */
    public static void enableTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int i2 = Build.VERSION.SDK_INT;
            if (i2 >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (i2 >= Build.VERSION_CODES.KITKAT) {
                Window window2 = activity.getWindow();
                WindowManager.LayoutParams attributes = window2.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window2.setAttributes(attributes);
            }
        }
    }

    /**
     * Must run after setContentView, because every view is looked up by id. Registering this
     * activity as the sliding listener is what lets a swipe finish it.
     */
    private void initViews() {
        this.timeText = (TextView) findViewById(R.id.lock_time);
        this.dateText = (TextView) findViewById(R.id.lock_date);
        this.audioNameText = (TextView) findViewById(R.id.tv_audio_name);
        this.audioImage = (ImageView) findViewById(R.id.iv_audio);
        this.audioText = (TextView) findViewById(R.id.tv_audio);
        this.autoHintText = (TextView) findViewById(R.id.tv_auto_hint);
        this.previousButton = (ImageView) findViewById(R.id.iv_previous);
        this.playPauseButton = (ImageView) findViewById(R.id.iv_play_pause);
        this.nextButton = (ImageView) findViewById(R.id.iv_next);
        this.deviceNameText = (TextView) findViewById(R.id.tv_dev_name);
        this.slidingLayout = (SlidingFinishLayout) findViewById(R.id.lock_root);
        this.slidingLayout.setOnSlidingFinishListener(this);
        // One format call yields both strings, split on '#'. For example "14:05#3 07 Tue" gives
        // the time "14:05" and the date "3 07 Tue" (month, day, weekday). Both are set once, when
        // the views are initialised.
        String[] split = new SimpleDateFormat("HH:mm#M dd E", Locale.getDefault()).format(new Date()).split("#");
        TextView textView = this.timeText;
        if (textView != null) {
            textView.setText(split[0]);
        }
        TextView textView2 = this.dateText;
        if (textView2 != null) {
            textView2.setText(split[1]);
        }
    }

    /**
     * Runs on the handler thread. A cover update refreshes only the cover, and a play-status
     * update refreshes the cover and the play/pause glyph. Every other type, apart from the close
     * type that update handles itself, triggers refreshAll.
     */
    private void handleAlbumUpdate(AlbumMessage message) {
        switch (message.getType()) {
            case TYPE_UPDATE_COVER:
                updateCover();
                return;
            case TYPE_UPDATE_PLAYSTATUS:
                updateCover();
                updatePlayPauseIcon();
                return;
            default:
                refreshAll();
                break;
        }
    }

    /**
     * volume is the target for the current device; decrease is true for a volume decrease. Slaves are
     * not set to volume; each one moves by volumeStep from its own current volume.
     */
    private void adjustVolume(int volume, boolean decrease) {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem != null) {
            String uuid = deviceItem.uuid;
            LogManager.logger.i("MUZO-UI", "seekvol entry:" + deviceItem);
            // pendSlave decides the route. "master" sets this device and then every slave in its
            // group; "slave" sets only this device; any other value does nothing.
            if (deviceItem.pendSlave.equals("master")) {
                DlnaServiceProvider dlnaHelper = DlnaServiceProviderPool.getInstance().getDlnaHelper(uuid);
                if (dlnaHelper != null) {
                    dlnaHelper.setVolume(volume);
                    // The timer is stamped and the local volume recorded right after the command,
                    // so the stored value matches what was just sent.
                    deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    deviceItem.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                    // The slaves are the devices SlaveListDeviceManager lists under this master's
                    // uuid.
                    List<DeviceItem> slavesByRouter = SlaveListDeviceManager.getInstance().getSlavesByRouter(uuid);
                    for (int i = 0; i < slavesByRouter.size(); i++) {
                        DeviceItem slave = slavesByRouter.get(i);
                        if (slave != null) {
                            int dlnaCurrentVolume = slave.devInfoExt.getDlnaCurrentVolume();
                            int slaveVolume = 0;
                            // Decrease: a slave at 3 with a step of 5 gives -2, which fails the
                            // test, so the slave goes to 0. Increase: 98 plus 5 exceeds 100, so
                            // the value is clamped to 100. The int cast truncates any fractional
                            // step.
                            if (true == decrease) {
                                float f = (float) dlnaCurrentVolume;
                                float f2 = FeatureFlags.volumeStep;
                                if (f - f2 >= 0.0f) {
                                    slaveVolume = (int) (f - f2);
                                }
                            } else {
                                float f3 = (float) dlnaCurrentVolume;
                                float f4 = FeatureFlags.volumeStep;
                                if (f3 + f4 <= 100.0f) {
                                    slaveVolume = (int) (f3 + f4);
                                } else {
                                    slaveVolume = 100;
                                }
                            }
                            // With the offline flag set, the slave's volume goes through
                            // MuzoDeviceApi together with the master item. Otherwise it goes
                            // through the slave's own DLNA helper, and a slave without a helper is
                            // skipped.
                            if (WAApplication.applicationInstance.offline) {
                                slave.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                                MuzoDeviceApi.setSlaveVolume(deviceItem, slave, slaveVolume);
                                slave.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                                slave.devInfoExt.setDlnaCurrentVolumeByLocal(slaveVolume);
                            } else {
                                DlnaServiceProvider slaveHelper = DlnaServiceProviderPool.getInstance().getDlnaHelper(slave.uuid);
                                if (slaveHelper != null) {
                                    slave.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                                    slaveHelper.setVolume(slaveVolume);
                                    slave.devInfoExt.setDlnaCurrentVolumeByLocal(slaveVolume);
                                    slave.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                                }
                            }
                        }
                    }
                }
            } else if (deviceItem.pendSlave.equals("slave")) {
                // Online, a slave device is set directly. Offline, the command goes through its
                // master, found by the uuid in its Router field, and is dropped if that master is
                // unknown.
                if (!WAApplication.applicationInstance.offline) {
                    DlnaServiceProvider dlnaHelper = DlnaServiceProviderPool.getInstance().getDlnaHelper(uuid);
                    if (dlnaHelper != null) {
                        dlnaHelper.setVolume(volume);
                        deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                        deviceItem.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                        deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    }
                } else {
                    DeviceItem deviceByUuid = DeviceManager.getInstance().getDeviceByUuid(deviceItem.Router);
                    LogManager.logger.i("MUZO-UI", "masterDev=" + deviceByUuid);
                    if (deviceByUuid != null) {
                        MuzoDeviceApi.setSlaveVolume(deviceByUuid, deviceItem, volume);
                    }
                }
                // Also updates the copy held by SlaveListDeviceManager so its stored volume
                // matches; this happens whichever route was taken above.
                DeviceItem slaveListCopy = SlaveListDeviceManager.getInstance().getDeviceItem(deviceItem.uuid);
                if (slaveListCopy != null) {
                    slaveListCopy.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    slaveListCopy.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                }
            }
        }
    }

    /**
     * Chooses the enable array from the play medium. The network mediums defer to the source
     * tables, and an unknown medium disables everything. Example: the first branch gives {false,
     * true, false, true, true, true}, which enables previous, play/pause and next.
     */
    private void updateControlsForMedium() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem != null) {
            DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
            if (deviceInfoExt != null) {
                String dlnaPlayMedium = deviceInfoExt.getDlnaPlayMedium();
                if (dlnaPlayMedium.equals("AIRPLAY")) {
                    setControlsEnabled(new boolean[]{false, true, false, true, true, true});
                } else if (dlnaPlayMedium.equals("SONGLIST-LOCAL")) {
                    // The two local song-list mediums differ only in their medium string; both
                    // test the source with isUsbDiskQueue and get the same arrays.
                    if (!org.teleal.cling.didl.SourceMatcher.isUsbDiskQueue(deviceInfoExt.getDlnaTrackSource())) {
                        setControlsEnabled(new boolean[]{true, true, true, true, true, true});
                    } else {
                        setControlsEnabled(new boolean[]{false, true, true, true, true, true});
                    }
                } else if (dlnaPlayMedium.equals("SONGLIST-LOCAL_TF")) {
                    if (!org.teleal.cling.didl.SourceMatcher.isUsbDiskQueue(deviceInfoExt.getDlnaTrackSource())) {
                        setControlsEnabled(new boolean[]{true, true, true, true, true, true});
                    } else {
                        setControlsEnabled(new boolean[]{false, true, true, true, true, true});
                    }
                } else if (dlnaPlayMedium.equals("THIRD-DLNA")) {
                    setControlsEnabled(new boolean[]{false, true, false, false, true, false});
                } else if (dlnaPlayMedium.equals("LINE-IN") || dlnaPlayMedium.equals("BLUETOOTH") || dlnaPlayMedium.equals("OPTICAL") || dlnaPlayMedium.equals("SECOND_OPTICAL") || dlnaPlayMedium.equals("CO_AXIAL") || dlnaPlayMedium.equals("ARC") || dlnaPlayMedium.equals("SECOND_CO_AXIAL")) {
                    // For the input mediums, NO_MEDIA_PRESENT disables all controls; otherwise
                    // only index 4 is true.
                    if (deviceInfoExt.getDlnaPlayStatus().equals("NO_MEDIA_PRESENT")) {
                        setControlsEnabled(new boolean[]{false, false, false, false, false, false});
                    } else {
                        setControlsEnabled(new boolean[]{false, false, false, false, true, false});
                    }
                    // Play/pause ends up disabled in both cases; this runs after
                    // setControlsEnabled has already tinted the icons.
                    this.playPauseButton.setEnabled(false);
                } else if (dlnaPlayMedium.trim().toUpperCase().equals("SPOTIFY")) {
                    setControlsEnabled(new boolean[]{false, true, true, true, true, true});
                } else if (org.teleal.cling.didl.SourceMatcher.isQplay(dlnaPlayMedium)) {
                    setControlsEnabled(new boolean[]{false, true, false, true, true, true});
                } else if (org.teleal.cling.didl.SourceMatcher.isAliRpc(dlnaPlayMedium)) {
                    setControlsEnabled(new boolean[]{false, true, false, true, true, true});
                } else if (dlnaPlayMedium.equals("ALEXA")) {
                    setControlsEnabled(new boolean[]{false, false, false, false, true, true});
                } else if (dlnaPlayMedium.equals("ALEXA_PANDORA")) {
                    setControlsEnabled(new boolean[]{false, true, false, false, true, true});
                } else if (dlnaPlayMedium.equals("SONGLIST-NETWORK")) {
                    updateSongListControls(deviceInfoExt);
                } else if (dlnaPlayMedium.equals("RADIO-NETWORK")) {
                    updateRadioControls(deviceInfoExt);
                } else if (dlnaPlayMedium.equals("STATION-NETWORK")) {
                    initStation(deviceInfoExt);
                } else {
                    // An unknown medium disables all three visible controls.
                    setControlsEnabled(new boolean[]{false, false, false, false, false, false});
                }
            }
        }
    }

    /**
     * The controls are enabled before updatePlayPauseIcon runs, because that method tints by the
     * button's isEnabled; in the reverse order the glyph would take the old state's colour.
     */
    private void refreshAll() {
        updateCover();
        showAlbumInfo();
        updateControlsForMedium();
        updatePlayPauseIcon();
        showDeviceName();
    }

    @Override
    public void onSlidingFinish() {
        // Cleared together with finishing, so the flag never outlives a swipe dismissal.
        this.resumed = false;
        finish();
    }

    private void updateCover() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_SHOW_WHEN_LOCKED puts the window above the keyguard, and FLAG_DISMISS_KEYGUARD
        // dismisses a non-secure keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Paired with deleteObserver in onDestroy. Notifications that arrive before the views
        // exist are posted to the main looper, so they run only after onCreate returns.
        AlbumInfoNotifier.getInstance().addObserver(this);
        enableTransparentStatusBar(this);
        setContentView(R.layout.lp_lock_activity);
        initViews();
        bindClickListeners();
        // Tints the skip icons from the buttons' enabled state as inflated from the layout, before
        // any medium has been applied.
        refreshSkipIcons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AlbumInfoNotifier.getInstance().deleteObserver(this);
    }

    /**
     * Same tinting as the previous and next part of refreshControlIcons, leaving play/pause
     * untouched.
     */
    private void refreshSkipIcons() {
        ImageView imageView = this.previousButton;
        if (imageView != null) {
            Drawable drawableWithAlpha = SkinUtils.getDrawableWithTint("ic_notification_previous", !this.previousButton.isEnabled() ? ThemeColors.hintColor : ThemeColors.selectedColor);
            if (drawableWithAlpha != null) {
                this.previousButton.setImageDrawable(drawableWithAlpha);
            }
        }
        ImageView imageView2 = this.nextButton;
        if (imageView2 != null) {
            Drawable drawableWithAlpha2 = SkinUtils.getDrawableWithTint("ic_notification_next", !this.nextButton.isEnabled() ? ThemeColors.hintColor : ThemeColors.selectedColor);
            if (drawableWithAlpha2 != null) {
                this.nextButton.setImageDrawable(drawableWithAlpha2);
            }
        }
    }

    /**
     * Empty, so back does not close the lock screen; only a swipe or a close message does.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return true;
        }
        int dlnaCurrentVolume = deviceItem.devInfoExt.getDlnaCurrentVolume();
        int downVolume = 0;
        if (keyCode == 24) {
            int upVolume = (int) (((float) dlnaCurrentVolume) + FeatureFlags.volumeStep);
            if (upVolume > 100) {
                upVolume = 100;
            }
            adjustVolume(upVolume, false);
        } else if (keyCode == 25) {
            int steppedDown = (int) (((float) dlnaCurrentVolume) - FeatureFlags.volumeStep);
            if (steppedDown >= 0) {
                downVolume = steppedDown;
            }
            adjustVolume(downVolume, true);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!this.resumed) {
            this.resumed = true;
            LogManager.logger.e("MUZO-UI", "onResume");
            showDeviceName();
            updateCover();
            showAlbumInfo();
            updateControlsForMedium();
            updatePlayPauseIcon();
        }
    }

    @Override
    public void update(Observable observable, Object obj) {
        AlbumMessage albumMessage = (AlbumMessage) obj;
        if (albumMessage.getType() == MessageAlbumType.TYPE_CLOSE_LPLOCKACTIVITY) {
            LogManager.logger.e("MUZO-UI", "TYPE_CLOSE_LPLOCKACTIVITY ");
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    LPLockActivity.this.finish();
                }
            });
            return;
        }
        // Every notification triggers a refresh.
        this.updateCount++;
        // The counter is reset on each notification, so every one posts one refresh and none
        // are dropped.
        if (this.updateCount >= 1) {
            this.updateCount = 0;
            this.handler.post(() -> handleAlbumUpdate(albumMessage));
        }
    }
}
