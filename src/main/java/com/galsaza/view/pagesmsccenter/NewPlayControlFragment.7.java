package com.galsaza.view.pagesmsccenter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.AlbumInfoDao;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.douban.DoubanLogin;
import com.galsaza.action.vtuner.VTunerActionListener;
import com.galsaza.action.vtuner.VTunerService;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DoubanAlbumInfo;
import com.galsaza.model.GuiBehavior;
import com.galsaza.model.playviewmore.PlayMoreCurrentQueue;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.StringUtils2;
import com.galsaza.utils.LanguageUtils;
import com.galsaza.view.pagesmsccenter.playmore.PlayMoreFactory;
import com.galsaza.view.pagesmsccenter.playmore.PlayMoreQueueStore;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.List;
import java.util.Observer;
import org.json.JSONObject;
import org.teleal.cling.didl.b_2;

public class NewPlayControlFragment extends BasePlayView implements Observer {

    Resources resources = null;

    private View rootView;

    private TextView deviceNameView;
    private TextView artistText;
    private TextView titleView;
    private TextView artistView2;
    private TextView infoTextView;
    private ImageView backgroundImage2;

    private RelativeLayout bottomLayout;
    private LinearLayout bottomLayout2;
    private SeekBar progressSeekBar;
    private SeekBar seekBar;
    private ImageView shuffleButton;
    private ImageView playButton;
    private ImageView atmosIcon;
    private ImageView listToggleButton;


    // 导航
    private Button backButton;


    private boolean favorite;


    private AlbumInfoDao favoriteManager;


    Handler tickHandler;


    Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    long lastTickTime;
    private int bubbleOffset;

    /**
     * Volume control value 1 hides and disables the volume bar, greys the channel icon and shows
     * the bottom layout; any other value restores the bar, the accent thumb and the mute icon, and
     * hides the bottom layout.
     */
    private void updateVolumeControl() {
        DeviceProperty dp = getDeviceProperty();
        if (dp != null) {
            if (dp.volum_control == 1) {
                if (progressSeekBar != null) {
                    progressSeekBar.setEnabled(false);
                    progressSeekBar.setVisibility(View.GONE);
                    Drawable thumb = SkinUtils.getDrawableWithTint("plyctrl_volume_operate_muzo2_new",
                            ThemeColors.volumeGrayColor);
                    progressSeekBar.setThumb(thumb);
                    updateProgressDrawable();
                }
                if (shuffleButton != null) {
                    shuffleButton.setEnabled(false);

                    int colorNormal = ThemeColors.volumeGrayColor;
                    int colorDisable = ThemeColors.volumeGrayColor;
                    Drawable orgDrawable = SkinUtils.getDrawableByName("icon_channel_vol2");
                    ColorStateList cs = SkinUtils.createColorStateList(colorNormal, colorDisable);
                    // If no color state list is produced, the untinted icon is used rather than
                    // leaving the button empty.
                    if (cs != null) {
                        Drawable destDrawable = SkinUtils.tintDrawable(orgDrawable, cs);
                        shuffleButton.setImageDrawable(destDrawable);
                    } else {
                        shuffleButton.setImageDrawable(orgDrawable);
                    }


                }
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (progressSeekBar != null) {
                    progressSeekBar.setVisibility(View.VISIBLE);
                    progressSeekBar.setEnabled(true);
                    Drawable thumb = SkinUtils.getDrawableWithTint("plyctrl_volume_operate_muzo2_new",
                            ThemeColors.accentColor);
                    progressSeekBar.setThumb(thumb);
                    updateProgressDrawable();
                }
                if (shuffleButton != null) {
                    shuffleButton.setEnabled(true);
                    updateMuteIcon();
                }
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Sends an unlike request for the song; on failure the favorite state reverts to 1 and a toast
     * is shown, on success it becomes 0.
     */
    private void unlikeDoubanSong(DoubanAlbumInfo doubanAlbumInfo) {
        DoubanLogin doubanLogin = new DoubanLogin();
        showLoading();
        doubanLogin.login(doubanAlbumInfo.SongID,
                "unlike_song", new DoubanLogin.LoginCallback() {
            @Override
            public void onError(Throwable e) {
                // The callback may arrive after the fragment has lost its host activity, so
                // nothing is touched then.
                if (getHostActivity() == null) {
                    return;
                }
                hideLoading();
                // Pending UI messages are cleared first so an earlier queued state update cannot
                // overwrite this result.
                if (uiHandler != null) {
                    uiHandler.removeCallbacksAndMessages(null);
                }
                setFavoriteState(1);
                WAApplication.applicationInstance.showToast(getHostActivity(), true,
                        SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
            }

            @Override
            public void onSuccess() {
                if (getHostActivity() == null) {
                    return;
                }
                hideLoading();
                if (uiHandler != null) {
                    uiHandler.removeCallbacksAndMessages(null);
                }

                if (uiHandler != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setFavoriteState(0);
                        }
                    });
                }

            }
        });
    }

    /**
     * Shows the mute icon only when the desired mute value is "1" and the skin provides that
     * drawable; every other case uses the normal channel icon.
     */
    private void updateMuteIcon() {

        if (getDeviceInfoExt() != null) {
            if ("1".equals(getDeviceInfoExt().getDlnaDesireMute())) {

                int id = ResourceLookup.getDrawableId("icon_mute_channel_vol2");
                // getDrawableId returns -1 when the skin lacks the resource, so the bundled icon
                // is used instead.
                if (id != -1) {
                    updateShuffleIcon(id);
                } else {
                    updateShuffleIcon(R.drawable.icon_channel_vol2);
                }
            } else {
                updateShuffleIcon(R.drawable.icon_channel_vol2);
            }
        } else {
            updateShuffleIcon(R.drawable.icon_channel_vol2);
        }
    }

    /**
     * Removes the album from local favorites and marks it unfavorited without waiting for any
     * result.
     */
    private void playAlbumInfo(AlbumInfo current) {
        favoriteManager.removeFavorite(current);
        setFavoriteState(0);
    }


    private void updateSeekBarState(DeviceInfoExt currentDevice) {
        if (currentDevice == null) {
            return;
        }
        String sourceName = currentDevice.getDlnaPlayMedium();
        String dlnaTrackSource = currentDevice.getDlnaTrackSource();
        // The play medium is dereferenced without a null check, so it must be non-null here.
        if (!sourceName.equals("LINE-IN") && !sourceName.equals("BLUETOOTH")
                && !sourceName.equals("OPTICAL")
                && !sourceName.equals("SECOND_OPTICAL")
                && !sourceName.equals("CO_AXIAL")
                && !sourceName.equals("SECOND_CO_AXIAL")
                && !sourceName.equals("ARC")
                && !sourceName.equals("PHONO") &&
                TextUtils.isEmpty(currentDevice.albumInfo.title)) {
            // Empty title on a source outside the fixed inputs (line-in, Bluetooth, optical,
            // coaxial, ARC, phono) means nothing is loaded, so all six transport buttons are
            // disabled; fixed inputs fall through since they never carry a title.
            setButtonsEnabled(new boolean[]{false, false, false, false,
                    false, false});
        } else {
            seekBar.setEnabled(true);
            if (!FeatureFlags.newPlayerStyle) {
                seekBar.setThumb(WAApplication.appResources.getDrawable(R.drawable.selector_plyctrl_seektime_seekbar_thum));
            }
            if (sourceName.equals("AIRPLAY")) {
                setButtonsEnabled(new boolean[]{false, false, false, true, true, true});
            } else {
                if ("SQUEEZELITE".equals(sourceName)) {
                    setButtonsEnabled(new boolean[]{false, false, true, true, true, true});
                } else {
                    if (sourceName.equalsIgnoreCase("ROON")) {
                        final AlbumInfo albumInfo = currentDevice.albumInfo;
                        boolean prevBtnEnable = true;
                        boolean nextBtnEnable = true;
                        boolean seekBarEnable = true;
                        if (albumInfo != null && albumInfo.behavior != null) {
                            GuiBehavior behavior = albumInfo.behavior;
                            if (behavior.getPrev() != null) {
                                prevBtnEnable = behavior.getPrev().getEnabled();
                            }
                            // Next is taken from the behavior only when it carries no message; a
                            // non-empty message leaves next enabled by default.
                            if (behavior.getNext() != null && TextUtils.isEmpty(behavior.getNext().getMessage())) {
                                nextBtnEnable = behavior.getNext().getEnabled();
                            }
                            if (behavior.getSeek() != null) {
                                seekBarEnable = behavior.getSeek().getEnabled();
                            }
                        }

                        seekBar.setEnabled(seekBarEnable);
                        // When seeking is not allowed the progress is reset to 0 so no stale
                        // position is shown on a bar that cannot move.
                        if (!seekBarEnable) {
                            seekBar.setProgress(0);
                        }
                        // Roon always keeps the first three buttons off and the fifth on; prev and
                        // next follow the player's reported behavior, defaulting to enabled when a
                        // field is absent.
                        setButtonsEnabled(new boolean[]{false, false, false, prevBtnEnable, true, nextBtnEnable});
                    } else {
                        if (sourceName.equals("SONGLIST-LOCAL")) {
                            // For local song lists the first button is enabled only when the track
                            // source does not satisfy b_2.m.
                            if (b_2.m(dlnaTrackSource)) {
                                setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
                            } else {
                                setButtonsEnabled(new boolean[]{true, true, true, true, true, true});
                            }
                        } else {
                            if (sourceName.equals("SONGLIST-LOCAL_TF")) {
                                if (b_2.m(dlnaTrackSource)) {
                                    setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
                                } else {
                                    setButtonsEnabled(new boolean[]{true, true, true, true, true, true});
                                }
                            } else {
                                if (sourceName.equals("THIRD-DLNA")) {
                                    setButtonsEnabled(new boolean[]{false, true, false, false, true, false});
                                } else if (sourceName.equals("LINE-IN")
                                        || sourceName.equals("BLUETOOTH")
                                        || sourceName.equals("OPTICAL")
                                        || sourceName
                                        .equals("SECOND_OPTICAL")
                                        || sourceName.equals("CO_AXIAL")
                                        || sourceName
                                        .equals("SECOND_CO_AXIAL")
                                        || sourceName.equals("ARC")
                                        || sourceName.equals("PHONO")) {
                                    // A fixed input with NO_MEDIA_PRESENT disables every button;
                                    // otherwise only the fifth button stays enabled.
                                    if (currentDevice.getDlnaPlayStatus().equals(
                                            "NO_MEDIA_PRESENT")) {
                                        setButtonsEnabled(new boolean[]{false, false, false, false,
                                                false, false});
                                    } else {
                                        setButtonsEnabled(new boolean[]{false, false, false, false,
                                                true, false});
                                        DeviceProperty deviceProperty = getDeviceProperty();
                                        if (deviceProperty != null) {
                                            // On hardware other than A28 and A31, Bluetooth input
                                            // also enables the last three buttons, overriding the
                                            // single-button state set just before.
                                            if (!deviceProperty.hardware
                                                    .equals("A28") && !deviceProperty.hardware
                                                    .equals("A31")) {
                                                if (sourceName.equals("BLUETOOTH")) {
                                                    setButtonsEnabled(new boolean[]{false, false
                                                            , false, true, true, true});
                                                }
                                            }
                                        }
                                    }
                                    // The result of this comparison is discarded; it has no effect
                                    // on the button states chosen above.
                                    sourceName.equals("BLUETOOTH");
                                    // 将进度条设置不可以拖动
                                    disableProgressBar();
                                } else if (sourceName.trim().toUpperCase().equals("SPOTIFY")) {
                                    setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
                                } else if (b_2.g(sourceName)) {
                                    setButtonsEnabled(new boolean[]{false, true, false, true, true, true});
                                } else if (b_2.b(sourceName)) {
                                    setButtonsEnabled(new boolean[]{false, true, false, true, true, true});
                                } else if (sourceName.equals("ALEXA")) {
                                    setButtonsEnabled(new boolean[]{false, false, false, false, true, true});
                                } else if (sourceName.equals("ALEXA_PANDORA")) {
                                    setButtonsEnabled(new boolean[]{false, true, false, false, true, true});
                                } else if (sourceName.equals("SONGLIST-NETWORK") || "TIDAL_CONNECT".equalsIgnoreCase(sourceName)) {
                                    updateTrackButtons(currentDevice);
                                } else if (sourceName.equals("RADIO-NETWORK")) {
                                    updateRadioTrackStates(currentDevice);
                                } else if (sourceName.equals("STATION-NETWORK")) {
                                    updateMenuStates(currentDevice);
                                } else if (TextUtils.equals(sourceName, "CAST") ||
                                        TextUtils.equals(dlnaTrackSource, "CAST")) {
                                    setButtonsEnabled(new boolean[]{false, false, false, true, true, true});
                                } else if (TextUtils.equals(sourceName, "EXTERNAL_USB")) {
                                    setButtonsEnabled(new boolean[]{false, false, false, true, true, true});
                                } else {
                                    setButtonsEnabled(new boolean[]{false, false, false, false,
                                            false, false});
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Chooses how to unfavorite by track source; any source not matched falls back to removing
     * from local favorites.
     */
    private void handleFavoriteAction(String dlnaTrackSource, AlbumInfo info,
                                      long currentSong) {

        if (b_2.i(dlnaTrackSource)) {
            removeFromFavorites(info);
        } else if (b_2.c(dlnaTrackSource)) {
            // Assumes the info for this source is always a DoubanAlbumInfo; any other type would
            // throw ClassCastException.
            DoubanAlbumInfo doubanAlbumInfo = (DoubanAlbumInfo) info;
            unlikeDoubanSong(doubanAlbumInfo);
        } else if (b_2.l(dlnaTrackSource)) {
            playAlbumInfo(info);
        } else if (b_2.p(dlnaTrackSource)) {
            removeSongFromFavorites(currentSong);
        } else {
            removeFromFavorites(info);
        }
    }

    private void updateSourceInfo(final DeviceInfoExt currentDevice, final String s) {
        // No track source together with a missing, UNKNOWN or NONE medium is treated as idle:
        // background hidden, live indicator off and list button disabled.
        if (StringUtils2.isNullOrEmpty(currentDevice.getDlnaTrackSource())
                && (StringUtils2.isNullOrEmpty(currentDevice.getDlnaPlayMedium())
                || currentDevice.getDlnaPlayMedium().equals("UNKNOWN") ||
                currentDevice.getDlnaPlayMedium().equals("NONE"))) {
            this.backgroundImage2.setVisibility(View.INVISIBLE);

            updateLiveIndicator(0);
            if (listToggleButton != null) {
                listToggleButton.setEnabled(false);
            }
            if (FeatureFlags.isFragmentNavigationDisabled){
                playButton.setEnabled(false);
            }else {
                updateVolumeIcon(0);
            }
        } else {
            backgroundImage2.setVisibility(View.VISIBLE);
            updateLiveIndicator(1);
            updateVolumeIcon(1);
            if (listToggleButton != null) {
                // The list button is disabled only when every restriction flag agrees and the
                // track source's play-more manager has no queue support.
                if (FeatureFlags.limitPlayMoreList
                        && !PlayMoreFactory.getPlayMoreManager(currentDevice.getDlnaTrackSource(), false).isQueueSupported() &&
                        (!FeatureFlags.playMoreQueueEnabled || (!FeatureFlags.playMoreQueueAlways) &&
                                !PlayMoreQueueStore.isPlayMoreSupported(WAApplication.applicationInstance.currentDevice))
                        && FeatureFlags.listButtonRestricted && !FeatureFlags.allowPlayMoreList
                ){
                    listToggleButton.setEnabled(false);
                } else {
                    PlayMoreCurrentQueue queue = null;
                    if (getDeviceItem() != null) {
                        queue = PlayMoreQueueStore.getInstance().loadQueue(getDeviceItem().uuid);
                    }
                    // A saved queue whose list name contains "SPDIF Test Audio" keeps the list
                    // button disabled even when lists are otherwise allowed.
                    if (queue != null && queue.getListname() != null && queue.getListname().contains("SPDIF Test Audio")) {
                        listToggleButton.setEnabled(false);
                    } else {
                        listToggleButton.setEnabled(true);
                    }
                }
            }
        }

        // Deezer sources always turn the live indicator off, overriding the state set above; the
        // track source must be non-null at this point.
        if (currentDevice.getDlnaTrackSource().contains("Deezer")) {
            updateLiveIndicator(0);
        }

        if (FeatureFlags.isFragmentNavigationDisabled) {
            updateDolbyLogo(currentDevice);
            updatePlaybackExtras(currentDevice);
            //显示正在播放的歌曲名称
            if (this.titleView != null) {
                String titleValue = ((AlbumInfo) currentDevice.albumInfo).title;
                titleView.setGravity(Gravity.CENTER);
                if (TextUtils.isEmpty(titleValue)) {
                    if (!FeatureFlags.newPlayerStyle) {
                        titleView.setAlpha(0.4F);
                    }
                    titleView.setText(SkinUtils.localize("NewDeviceList_No_Music_Select"));
                    // With no title the list button is disabled as well, regardless of the queue
                    // checks above.
                    listToggleButton.setEnabled(false);
                } else {
                    if (!FeatureFlags.newPlayerStyle) {
                        titleView.setAlpha(0.8F);
                    }

                    // The text is only replaced when it changed, avoiding a redundant relayout on
                    // each refresh.
                    if (!titleValue.equals(String.valueOf(titleView.getText()))) {
                        titleView.setText(titleValue);
                    }
                }
            }

            if (this.artistView2 != null) {

                String txt = currentDevice.albumInfo.album;
                String source = currentDevice.getDlnaTrackSource();

                String artistName = currentDevice.albumInfo.artist;
                // For sources matching b_2.l in simplified Chinese, the artist line is replaced
                // with a localized label.
                if (b_2.l(source) && LanguageUtils.isSimplifiedChinese()) {
                    artistName = SkinUtils.localize("playview_tunein");
                }

                // Album and artist are combined: new style gives "artist, album", otherwise "album
                // / artist"; with an empty album only the artist is shown. Both fields must be
                // non-null since trim is called on them.
                if (!TextUtils.isEmpty(txt.trim())) {
                    if (!TextUtils.isEmpty(artistName.trim())) {
                        if (FeatureFlags.newPlayerStyle) {
                            txt = artistName + ", " + txt;
                        } else {
                            txt += " / " + artistName;
                        }
                    }
                } else {
                    txt = artistName;
                }

                if (TextUtils.isEmpty(txt)) {
                    txt = "";
                }
                this.artistView2.setText(txt);
            }
        } else {
            if (this.titleView != null) {
                String txt = ((AlbumInfo) currentDevice.albumInfo).title;

                if (TextUtils.isEmpty(txt)) {
                    txt = "";
                }
                this.titleView.setText(txt);
            }

            if (this.artistView2 != null) {
                String txt = ((AlbumInfo) currentDevice.albumInfo).artist;

                String source = currentDevice.getDlnaTrackSource();

                if (b_2.l(source) && LanguageUtils.isSimplifiedChinese()) {
                    txt = SkinUtils.localize("playview_tunein");
                }

                this.artistView2.setText(txt);
            }
        }
        updateTrackInfo(currentDevice);
    }

    /**
     * Success and failure both clear loading and post the icon state; failure resets the icon to
     * not favorite.
     */
    private void addSongToFavorites(long currentSong) {
        VTunerService.addFavorite(currentSong, new VTunerActionListener() {
            @Override
            public void onError(Throwable e) {
                hideLoading();
                postFavoriteIcon(false);
                WAApplication.applicationInstance.showToast(getHostActivity(), true,
                        SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
            }

            @Override
            public void onSuccess() {
                hideLoading();
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_collect_success"));
                postFavoriteIcon(true);
            }
        });
    }

    private void updateDeviceName() {
        if (deviceNameView == null) {
            return;
        }
        View headerView = rootView.findViewById(R.id.play_view_header);
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) headerView.getLayoutParams());
        if (FeatureFlags.headerTopMargin) {
            params.topMargin = resources.getDimensionPixelSize(R.dimen.width_24);
        }

        // With a source icon header the device name text is cleared and replaced by a background
        // drawable, and the method returns before the name is written.
        if (FeatureFlags.sourceIconHeader && hasAvailableSource()) {
            deviceNameView.setText("");
            Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0
                    , "select_audioplay_playhome_005");
            if (drawable != null) {
                deviceNameView.setBackground(drawable);
            }
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) deviceNameView.getLayoutParams();
            params2.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            deviceNameView.setLayoutParams(params2);

            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            headerView.setLayoutParams(params);
            return;
        } else {
            // Classic style resets the header to fixed sizes, undoing any wrap-content layout from
            // the source-icon branch.
            if (!FeatureFlags.newPlayerStyle) {
                deviceNameView.setBackground(null);
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) deviceNameView.getLayoutParams();
                params2.width = resources.getDimensionPixelSize(R.dimen.width_150);
                deviceNameView.setLayoutParams(params2);

                params.height = resources.getDimensionPixelSize(R.dimen.width_40);
                headerView.setLayoutParams(params);
            }
        }


        DeviceItem currentDevice = getDeviceItem();
        if (currentDevice == null) {
            deviceNameView.setText("");
            return;
        }
        String txt = currentDevice.Name;

        // Falls back to the SSID when the device name is empty, then to an empty string.
        if (TextUtils.isEmpty(txt)) {
            txt = currentDevice.ssidName;
            if (StringUtils2.isNullOrEmpty(txt)) {
                txt = "";
            }
        }

        if (FeatureFlags.newPlayerStyle) {
            String suffix = "";
            Drawable drawable = SkinUtils.getDrawableByName("icon_plyctrl_device_muzo2_new_single");
            List slaveList = SlaveListDeviceManager.getInstance().getSlavesByMaster(currentDevice.uuid);
            // A master with slaves shows the group icon and a "+count" suffix, e.g. two slaves
            // give "Kitchen  +2".
            if (slaveList != null && slaveList.size() > 0) {
                drawable = SkinUtils.getDrawableByName("icon_plyctrl_device_muzo2_new");
                suffix = "  +" + slaveList.size();
            }

            // Bounds must be set before setCompoundDrawablesRelative, otherwise the drawable draws
            // with zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            deviceNameView.setText(txt + suffix);
            deviceNameView.setCompoundDrawablesRelative(drawable, null, null, null);
        } else {
            deviceNameView.setText(txt);
        }
    }

    /**
     * Even a successful removal posts the not-favorite icon; failure does the same and shows a
     * toast.
     */
    private void removeSongFromFavorites(long currentSong) {
        VTunerService.removeFavorite(currentSong, new VTunerActionListener() {
            @Override
            public void onError(Throwable e) {
                hideLoading();
                postFavoriteIcon(false);
                WAApplication.applicationInstance.showToast(getHostActivity(), true,
                        SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
            }

            @Override
            public void onSuccess() {
                hideLoading();
                postFavoriteIcon(false);
            }
        });
    }

    private void updateBackButton() {
        if (backButton != null) {
            backButton.setText("");

            Drawable drawable = SkinUtils.mutateDrawable(resources.getDrawable(R.drawable.play_home_back_select));
            int colorNormal = getTintColor();
            int colorDisable = ThemeColors.disabledColor;
            // The accent flag replaces both the normal and disabled tint colors.
            if (FeatureFlags.accentBackButton) {
                colorNormal = ThemeColors.accentColor;
                colorDisable = ThemeColors.disabledColor;
            }
            ColorStateList cs = SkinUtils.createColorStateList(colorNormal, colorDisable);
            if (cs != null) {
                drawable = SkinUtils.tintDrawable(drawable, cs);
            }
            setBackButtonBackground(drawable);
        }
    }

    private void setFavorite(boolean isFavorite) {
        this.favorite = isFavorite;
    }

    private void updateDolbyLogo(DeviceInfoExt deviceInfoExt) {

        if (atmosIcon == null) {
            return;
        }

        atmosIcon.setImageDrawable(SkinUtils.getDrawableWithTint("dolby_logo_player",
                ThemeColors.primaryColor));

        // Only the exact value "1" shows the Atmos logo; it stays INVISIBLE rather than GONE so
        // the layout does not shift.
        if (TextUtils.equals(deviceInfoExt.albumInfo.atmos, "1")) {
            atmosIcon.setVisibility(View.VISIBLE);
        } else {
            atmosIcon.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Asks the device for its streaming status and stores is_atmos as "1" or "0" in the album
     * info, then redraws the logo on the UI thread.
     */
    private void fetchAtmosStatus() {

        DeviceItem deviceItem = getDeviceItem();
        DeviceActions.getStreamingStatus(deviceItem, new DeviceActions.StatusCallback() {
            @Override
            public void onSuccess(String response) {

                try {

                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.has("status")) {
                        return;
                    }
                    String status = jsonObject.getString("status");
                    // The status field holds JSON encoded as a string, so it is parsed a second
                    // time.
                    JSONObject jsonObject2 = new JSONObject(status);

                    // A missing is_atmos key leaves the previous Atmos value unchanged.
                    if (!jsonObject2.has("is_atmos")) {
                        return;
                    }
                    if (jsonObject2.getBoolean("is_atmos")) {
                        getDeviceItem().devInfoExt.albumInfo.atmos = "1";
                    } else {
                        getDeviceItem().devInfoExt.albumInfo.atmos = "0";
                    }

                    // The network callback may run off the main thread, so the view update is
                    // posted to the UI handler.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateDolbyLogo(getDeviceItem().devInfoExt);
                        }
                    });

                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    /**
     * Null drawable or missing button is ignored so callers need not check either.
     */
    private void setBackButtonBackground(Drawable drawable) {
        if (drawable == null) {
            return;
        }

        if (backButton == null) {
            return;
        }

        backButton.setBackground(drawable);
    }
}
