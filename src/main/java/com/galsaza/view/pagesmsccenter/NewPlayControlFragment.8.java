package com.galsaza.view.pagesmsccenter;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cpiz.android.bubbleview.BubbleTextView;
import com.cpiz.android.bubbleview.g;
import com.zentalia.lpmscalmradioui.view.CustomVideoView;
import com.zalsabex.SkinUtils;
import com.views.view.CircleImageView;
import com.galsaza.Stream.R;
import com.galsaza.action.AlbumInfoDao;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DoubanAlbumInfo;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.CountdownTimeUtils;
import com.galsaza.utils.DisplayUtils;
import com.galsaza.utils.MultiroomGroupHelper;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.dialog.PlayMorePopup;
import com.galsaza.view.dialog.RoutineChooseDialog;
import com.galsaza.view.dialog.SleepTimerPopup;
import com.galsaza.view.pagesdevcenter.airplay.AirplayActions;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.List;
import java.util.Observer;
import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.didl.b_2;

/**
 * 新播放器播放界面
 */
public class NewPlayControlFragment extends BasePlayView implements Observer {

    /**
     * Messages are only passed to the base handler; this handler exists so work can be posted to
     * the UI thread.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };

    Resources resources = null;

    private com.cpiz.android.bubbleview.d_2 bubbleHelper;
    private BubbleTextView bubbleText;
    private TextView fixedText;

    private AlbumInfoDao favoriteManager;

    private boolean  coverEnabled=true;
    private RelativeLayout coverContainer=null;

    /**
     * Resets both cover views to smoothness 20, then redraws the controls so the change shows up.
     */
    public void resetCoverAnimation() {
        albumCoverView.setSmoothness(20);
        albumCoverSpinView.setSmoothness(20);
        refreshPlayControls();
    }

    private CircleImageView albumCoverView = null;

    private CircleImageView albumCoverSpinView = null;

    private ImageView ihrIcon = null;

    public ImageView coverIcon;

    private ImageView sourceIcon;

    private ImageView modeIcon;

    private TextView elapsedLabel = null;

    private TextView durationLabel = null;

    private ImageView backgroundImage;

    private ImageView albumArtView;

    private TextView qualityBadge;

    private TextView artistView;

    private TextView albumView;

    private SeekBar seekBar;

    private ImageView nextButton;

    private ImageView likeButton;

    private ImageView artworkView;

    private TextView titleView;

    private LinearLayout bottomLayout2;

    private RelativeLayout bottomLayout;

    private View volumeBox;

    private ImageView playButton;

    private TextView artistView2;

    private TextView viewDeviceName;

    private ImageView shuffleButton;

    private SeekBar progressSeekBar;
    private ImageView favorite;

    private ImageView nextButton3;

    private ImageView nextButton2;

    private ImageView ivExtra;

    private ImageView listToggleButton;

    private RelativeLayout playStatusLayout;

    private Button closeButton;

    private TextView artistText;

    private View rootView;

    public RelativeLayout contentLayout;

    private Button backButton;

    ImageView primeThumbUp;

    ImageView hiResIcon;


    View.OnTouchListener touchListener;

    com.galsaza.service.delayvolume.DelayVolumeListener delayVolumeController;

    private TextView artistText2;

    SeekBar.OnSeekBarChangeListener progressListener;

    View.OnClickListener clickListener;
    PlayMorePopup mDialog;
    private RelativeLayout bubbleLayout;

    private g bubbleHelper2;

    private CustomVideoView videoView;
    private ImageView atmosIcon;

    private void loadAudioOutputMode() {
        DeviceItem item = getDeviceItem();
        if (item == null) {
            return;
        }
        DeviceActions.getAudioOutputHardwareMode(item, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                LogManager.logger.e("UI","getNewAudioOutputHardwareMode e:"+e);
            }

            @Override
            public void onSuccess(final Object arg) {
                // A null result is treated as a failure rather than cast, which avoids a
                // NullPointerException on httpResult.text.
                if (arg == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) arg;
                String text = httpResult.text;

                LogManager.logger.e("UI","getNewAudioOutputHardwareMode success:"+text);

                try {
                    JSONObject object = new JSONObject(text);
                    // The device reports "source" and "hardware"; they are joined as
                    // "hardware#source" for getAudioOutputName. Source "1" forces hardware "3", so
                    // e.g. {"source":"1","hardware":"2"} becomes "3#1" and shows the Bluetooth
                    // receiver label instead of Aux Out.
                    String tempSource = object.getString("source");
                    String tempNum = object.getString("hardware");
                    String result = "";
                    if (tempSource.equals("1")) {
                        result = getAudioOutputName("3#" + tempSource);
                    } else {
                        result = getAudioOutputName(tempNum + "#" + tempSource);
                    }
                    // AirPlay being enabled overrides whatever was chosen above: the key becomes
                    // "5#source", which maps to the AirPlay receiver title.
                    if (AirplayActions.isAirplayEnabled(object)) {
                        result = getAudioOutputName(String.format("5#%s", tempSource));
                    }

                    // The callback may finish after the fragment has been detached, so the label
                    // is only updated while an activity is attached, and always on the UI thread.
                    if (getActivity() != null) {
                        final String finalResult = result;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (artistText2 != null) {
                                    artistText2.setText(finalResult);
                                }
                            }
                        });

                    }
                } catch (JSONException e) {
                    // A reply missing "source" or "hardware", or text that is not JSON, goes to
                    // the same failure path as a null reply, so the label keeps its previous text.
                    onFailure(e);
                }

            }
        });
    }

    /**
     * Indexes map to controls in a fixed order: 0 favorite, 1 playButton, 2 nextButton (and
     * nextButton2 when navigation is disabled), 3 likeButton, 4 artworkView, 5 nextButton3. A
     * shorter array leaves the remaining controls untouched, and entries past index 5 are ignored.
     */
    private void setButtonsEnabled(boolean[] enables) {
        if (enables == null || enables.length == 0) {
            return;
        }

        int len = enables.length;

        for (int i = 0; i < len; i++) {
            if (i == 0) {
                favorite.setEnabled(enables[0]);
            } else if (i == 1) {
                playButton.setEnabled(enables[1]);
            } else if (i == 2) {
                nextButton.setEnabled(enables[2]);
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    nextButton2.setEnabled(enables[2]);
                }
            } else if (i == 3) {
                likeButton.setEnabled(enables[3]);
            } else if (i == 4) {
                artworkView.setEnabled(enables[4]);
            } else if (i == 5) {
                nextButton3.setEnabled(enables[5]);
            }
        }

        // Visibility is derived from the enabled state just set, so this block must run after the
        // loop. In compact layout the favorite is always hidden, even when enabled.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            favorite.setVisibility(favorite.isEnabled() ? View.VISIBLE : View.GONE);
            // The play button becomes INVISIBLE rather than GONE, so it still keeps its space in
            // the layout.
            playButton.setVisibility(playButton.isEnabled() ? View.VISIBLE : View.INVISIBLE);
            if (FeatureFlags.isCompactLayout) {
                favorite.setVisibility(View.GONE);
                nextButton.setVisibility(nextButton.isEnabled() ? View.VISIBLE : View.GONE);
                nextButton2.setVisibility(nextButton2.isEnabled() ? View.VISIBLE : View.GONE);
            }
        }
    }

    // 输入格式: "硬件号#source"
    private String getAudioOutputName(String tempSource) {
        String result = "";

        // Source defaults to "0", so only an explicit "#1" selects the Bluetooth receiver name for
        // hardware "3".
        String intsource = "0";
        // Without "#" the whole input is read as the hardware number and the source stays "0".
        // With "3", "0" yields the COAX label, not Bluetooth.
        if (tempSource.contains("#")) {
            String[] temp = tempSource.split("#");
            tempSource = temp[0];
            intsource = temp[1];
        }
        // Unknown hardware numbers fall through every branch and return an empty string, which
        // then clears the label.
        if ("1".equals(tempSource)) {
            result = SkinUtils.localize("devicelist_SPDIF");
        } else if ("2".equals(tempSource)) {
            DeviceItem deviceItem = WAApplication.applicationInstance.selectedDevice;
            if (deviceItem != null && DeviceProperty.isMuzoProProject(deviceItem.project)) {
                result = SkinUtils.localize("NewDeviceList_Line_Out");
            } else {
                result = SkinUtils.localize("devicelist_Aux_Out");
            }
        } else if ("3".equals(tempSource)) {
            if (TextUtils.equals(intsource, "1")) {
                result = SkinUtils.localize("NewDeviceList_Bluetooth_Receiver");
            } else {
                result = SkinUtils.localize("devicelist_COAX_Out");
            }
        } else if ("4".equals(tempSource)) {
            result = SkinUtils.localize("Phone_Jack");
        } else if ("5".equals(tempSource)) {
            result = AirplayActions.shared.airplayReceiverTitle;
        }
        return result;
    }

    private void setCollapseBackground(Drawable background) {
        // Skipped when no view is bound yet or no drawable was built, so it is safe to call before
        // bindViews.
        if (background == null || closeButton == null) {
            return;
        }
        closeButton.setBackground(background);
    }

    private void updateCollapseButtonSkin() {
        if (closeButton == null) {
            return;
        }
        int iconResId = FeatureFlags.isFragmentNavigationDisabled
                ? R.drawable.select_playcontroll_view_collapse_muzo2
                : R.drawable.select_playcontroll_view_collapse;
        Drawable base = SkinUtils.mutateDrawable(resources.getDrawable(iconResId));
        int tintNor = getTintColor();
        int tintPre = ThemeColors.pressedColor;
        // The alternate color theme replaces both tints, including the theme-dependent normal tint
        // from getTintColor.
        if (FeatureFlags.isAltColorTheme) {
            tintNor = ThemeColors.iconColor;
            tintPre = ThemeColors.pressedColor;
        }
        ColorStateList iconStates = SkinUtils.createColorStateList(tintNor, tintPre);
        // If no state list is produced, the drawable is used untinted.
        if (iconStates != null) {
            base = SkinUtils.tintDrawable(base, iconStates);
        }
        setCollapseBackground(base);
    }

    /**
     * Sets the heart icon to -1 (no favorite possible), 0 (not liked) or 1 (liked), depending on
     * the track source. For Prime sources the live indicator is reset instead and the heart is
     * left as it is.
     */
    private void updateFavoriteState(DeviceInfoExt deviceInfoExt) {
        String source = deviceInfoExt.getDlnaTrackSource();
        if (source.contains("Prime")) {
            updateLiveIndicator(0);
            return;
        } else if (b_2.c(source)) {
            // Only Douban album info carries Songlike. For other types the icon is left unchanged.
            if (!(deviceInfoExt.albumInfo instanceof DoubanAlbumInfo)) {
                return;
            }
            DoubanAlbumInfo doubanAlbumInfo = (DoubanAlbumInfo) deviceInfoExt.albumInfo;
            if (favorite.isEnabled()) {
                String like = doubanAlbumInfo.Songlike;
                // Any Songlike value other than "1" or "0" after trimming leaves the icon
                // unchanged.
                if (like.trim().equals("1")) {
                    setFavoriteState(1);
                } else if (like.trim().equals("0")) {
                    setFavoriteState(0);
                }
            } else {
                setFavoriteState(-1);
            }
        } else if (b_2.p(source)) {
            checkTrackInPlaylist(source, deviceInfoExt.albumInfo.song_id);
        } else {
            // The current track URI is written into albumInfo before the lookup, because the
            // favorite check works on that object.
            String uri = deviceInfoExt.getDlnaTrackURI();
            deviceInfoExt.albumInfo.playUri = uri;
            // TuneIn stations are looked up in their own store; every other source uses the
            // general favorites list.
            boolean fav = b_2.l(source)
                    ? favoriteManager.existsTuneInStation(deviceInfoExt.albumInfo)
                    : favoriteManager.existsFavorite(deviceInfoExt.albumInfo);
            if (favorite.isEnabled()) {
                if (fav) {
                    setFavoriteState(1);
                } else {
                    setFavoriteState(0);
                }
            } else {
                setFavoriteState(-1);
            }
        }
    }

    private void updateVolumeProgress(DeviceInfoExt deviceInfoExt) {
        if (seekBar == null) {
            return;
        }
        // When navigation is disabled and this device is the master of a group with slaves, the
        // bar shows the group volume instead of this device's own volume.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            DeviceProperty deviceProperty = getDeviceProperty();
            // Without device properties the group cannot be resolved, so the bar keeps its current
            // value.
            if (deviceProperty == null) {
                return;
            }
            List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(deviceProperty.uuid);
            if (slaves != null && slaves.size() > 0) {
                seekBar.setProgress(MultiroomGroupHelper.getGroupVolume(getDeviceItem()));
                return;
            }
        }
        seekBar.setProgress(deviceInfoExt.getDlnaCurrentVolume());
    }

    private int getProgressColor() {
        return FeatureFlags.isNewThemeEnabled ? ThemeColors.progressColor : ThemeColors.progressColor;
    }

    /**
     * Posted to uiHandler so the icon can be changed from a non-UI thread.
     */
    private void postFavoriteIcon(final boolean isFavorite) {
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                int heartPressed = R.drawable.icon_favorite_p;
                int heartNor = R.drawable.icon_favorite_f;
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    heartPressed = R.drawable.icon_favorite_p_muzo2;
                    heartNor = R.drawable.icon_favorite_f_muzo2;
                }
                if (isFavorite) {
                    setFavoriteIcon(heartPressed, 1);
                } else {
                    setFavoriteIcon(heartNor, 0);
                }
            }
        });
    }

    private int getTintColor() {
        return FeatureFlags.isNewThemeEnabled ? ThemeColors.iconColor : ThemeColors.iconColor;
    }

    /**
     * Resource ids of zero or below are ignored, so the tinted icon is never set from an invalid
     * id.
     */
    private void setFavoriteIcon(int favoriteIcon, int state) {
        if (favoriteIcon <= 0) {
            return;
        }
        setTintedIcon(favoriteIcon, state);
    }

    /**
     * Must run before bindListeners, which dereferences several of these views without null
     * checks.
     */
    public void bindViews() {
        closeButton = (Button) rootView.findViewById(R.id.vcollapse);
        videoView = (CustomVideoView) rootView.findViewById(R.id.calm_radio_video_bg);
        albumCoverSpinView = (CircleImageView) rootView.findViewById(R.id.vcircle_img);
        albumCoverView = (CircleImageView) rootView.findViewById(R.id.vrotate_cover);
        ihrIcon = (ImageView) rootView.findViewById(R.id.vihr_img);
        sourceIcon = (ImageView) rootView.findViewById(R.id.vsource);
        qualityBadge = (TextView) rootView.findViewById(R.id.music_quality);
        modeIcon = (ImageView) rootView.findViewById(R.id.vsubsource);
        elapsedLabel = (TextView) rootView.findViewById(R.id.vquality);
        durationLabel = (TextView) rootView.findViewById(R.id.vquality_new);
        playStatusLayout = (RelativeLayout) rootView.findViewById(R.id.vsong_timebox);
        backgroundImage = (ImageView) rootView.findViewById(R.id.vshadow);
        albumArtView = (ImageView) rootView.findViewById(R.id.vshadow_percent);
        backButton = (Button) rootView.findViewById(R.id.vbtn_back);
        viewDeviceName = (TextView) rootView.findViewById(R.id.vtitle);
        coverContainer = (RelativeLayout) rootView.findViewById(R.id.rl_images);
        primeThumbUp = (ImageView) rootView.findViewById(R.id.prime_thumb_up);
        hiResIcon = (ImageView) rootView.findViewById(R.id.prime_thumb_down);
        if (backButton != null) {
            String sAppName = SkinUtils.localize("app_title");
            backButton.setText(sAppName);
            if (FeatureFlags.isFragmentNavigationDisabled) {
                backButton.setVisibility(View.GONE);
            }
        }

        artistView = (TextView) rootView.findViewById(R.id.vsong_timetick);
        albumView = (TextView) rootView.findViewById(R.id.vsong_timetotal);
        progressSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_time);
        nextButton = (ImageView) rootView.findViewById(R.id.vsong_mode);
        likeButton = (ImageView) rootView.findViewById(R.id.vsong_prev);
        artworkView = (ImageView) rootView.findViewById(R.id.vsong_play);
        nextButton3 = (ImageView) rootView.findViewById(R.id.vsong_next);
        nextButton2 = (ImageView) rootView.findViewById(R.id.vsong_more);
        bottomLayout2 = (LinearLayout) rootView.findViewById(R.id.vcontent);
        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.vfixed_volume);
        fixedText = (TextView) rootView.findViewById(R.id.tv_fixed);
        if (fixedText != null) {
            fixedText.setText(SkinUtils.localize("devicelist_Fixed"));
        }
        artistView2 = (TextView) rootView.findViewById(R.id.vsinger_name);
        titleView = (TextView) rootView.findViewById(R.id.vsong_name);
        volumeBox = rootView.findViewById(R.id.vvolbox);
        shuffleButton = (ImageView) rootView.findViewById(R.id.vvolume_bar);
        seekBar = (SeekBar) rootView.findViewById(R.id.vseek_vol);
        favorite = (ImageView) rootView.findViewById(R.id.vfavorite);
        playButton = (ImageView) rootView.findViewById(R.id.vsong_list);
        listToggleButton = (ImageView) rootView.findViewById(R.id.vsong_operate_more);
        artistText = (TextView) rootView.findViewById(R.id.vsong_remaining_timetotal);
        bubbleLayout = (RelativeLayout) rootView.findViewById(R.id.vdevice_select_volbox);
        atmosIcon = (ImageView) rootView.findViewById(R.id.iv_atmos);


        artistText2 = (TextView) rootView.findViewById(R.id.vaudio_output);
        if (artistText2 != null) {
            artistText2.setText(SkinUtils.localize("devicelist_Aux_Out"));
        }

        // The seek bars are styled only after they have been looked up above.
        styleSeekBar();
        updateProgressDrawable();

        //init bubbleview
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View bubbleText_v = inflater.inflate(R.layout.simple_text_bubble, null);
        bubbleText = (BubbleTextView) bubbleText_v.findViewById(R.id.popup_bubble);
        bubbleHelper = new com.cpiz.android.bubbleview.d_2(bubbleText_v, bubbleText);
        // Bubble popups close on their own after 5000 ms.
        bubbleHelper.h(5000L);
        bubbleHelper2.f(2);

        loadAudioOutputMode();

        // The audio output label is hidden right after the load starts, so the async result above
        // only changes hidden text.
        if (artistText2 != null && getActivity() != null) {
            getDeviceProperty();
            artistText2.setVisibility(View.GONE);
            viewDeviceName.setMaxWidth(DisplayUtils.getScreenWidth(getActivity()));

        }

    }

    /**
     * Accepts -1, 0 or 1; any other value leaves the icon unchanged.
     */
    public void setFavoriteState(int favoriteState) {
        int heartPressed = R.drawable.icon_favorite_p;
        int heartNor = R.drawable.icon_favorite_f;
        if (FeatureFlags.isFragmentNavigationDisabled) {
            heartPressed = R.drawable.icon_favorite_p_muzo2;
            heartNor = R.drawable.icon_favorite_f_muzo2;
        }

        switch (favoriteState) {
            case -1:
                setFavoriteIcon(R.drawable.icon_favorite_none, -1);
                break;
            case 1:
                setFavoriteIcon(heartPressed, 1);
                break;
            case 0:
                setFavoriteIcon(heartNor, 0);
                break;
        }
    }

    /**
     * Expects bindViews to have run first. The views clicked at the top of this method are used
     * without null checks and must exist in the layout.
     */
    public void bindListeners() {
        closeButton.setOnClickListener(clickListener);
        nextButton2.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        nextButton3.setOnClickListener(clickListener);
        artworkView.setOnClickListener(clickListener);
        likeButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        bottomLayout2.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        favorite.setOnClickListener(clickListener);
        // viewDeviceName is given the listener again below behind a null check; this earlier call
        // already fails if the view is missing.
        viewDeviceName.setOnClickListener(clickListener);

        if (shuffleButton != null) {
            shuffleButton.setOnClickListener(clickListener);
        }
        if (artistText2 != null) {
            artistText2.setOnClickListener(clickListener);
        }
        if (listToggleButton != null) {
            listToggleButton.setOnClickListener(clickListener);
        }
        if (viewDeviceName != null) {
            viewDeviceName.setOnClickListener(clickListener);
        }
        if (qualityBadge != null) {
            qualityBadge.setOnClickListener(clickListener);
        }


        setupSwipeToDismiss();
        // 播放进度条
        progressSeekBar.setOnSeekBarChangeListener(progressListener);

        // 音量seekbar
        if (FeatureFlags.isFragmentNavigationDisabled) {
            if (seekBar != null) {
                DeviceProperty deviceProperty = getDeviceProperty();
                if (deviceProperty != null) {
                    seekBar.setOnSeekBarChangeListener(new com.galsaza.service.delayvolume.DelayVolumeSeekBarListener(true, deviceProperty.uuid, delayVolumeController));
                } else {
                    seekBar.setOnSeekBarChangeListener(new com.galsaza.service.delayvolume.DelayVolumeSeekBarListener(delayVolumeController));
                }
            }
        } else {
            if (seekBar != null) {
                seekBar.setOnSeekBarChangeListener(new com.galsaza.service.delayvolume.DelayVolumeSeekBarListener(delayVolumeController));
            }
        }

        if (ivExtra != null) {
            ivExtra.setOnClickListener(clickListener);
        }

        // 拦截触摸事件, 不向下层传递
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        volumeBox.setOnTouchListener(touchListener);

        // Cover sizes depend on measured view sizes, so they are adjusted after the first layout
        // pass. The listener then removes itself so this runs only once.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                adjustCoverSizes();
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        if (hiResIcon != null) {
            hiResIcon.setOnClickListener(new ThumbsDownListener(this));
        }

        if (primeThumbUp != null) {
            primeThumbUp.setOnClickListener(new ThumbsUpListener(this));
        }

        // In compact layout, closing the more-options popup also stops the running countdown.
        if (FeatureFlags.isCompactLayout && mDialog!= null) {
            mDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mDialog != null) {
                        CountdownTimeUtils.Companion.getInstance().stopCountdown();
                    }
                }
            });
        }

        if (contentLayout != null) {
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new sleep-timer popup is created on each tap, with timer type 0.
                    SleepTimerPopup mSleepTimerPopup = new SleepTimerPopup(getActivity(), rootView);
                    mSleepTimerPopup.setTimerType(0);
                    mSleepTimerPopup.showDurationTitle(SkinUtils.localize("Light_Stop_audio_in"));
                    mSleepTimerPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
         }

        if (coverIcon != null && getActivity() != null) {
            coverIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoutineChooseDialog dialog = new RoutineChooseDialog(getActivity());
                    dialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
            });
        }

    }


}
