/*
 * Success screen shown after a device joins Wi-Fi during setup. It shows the network name and the
 * device's signal strength, and on Next it opens a naming screen or a voice-assistant step.
 * onCreateView inflates the layout once, then runs initViews, bindClickListeners and applyStyles
 * in that order, because listeners and styling need the views found first. Async results from the
 * property, Alexa and Dueros requests arrive through callbacks, and screen changes reach the host
 * LinkDeviceAddActivity through showFragment. The naming screen answers through onActivityResult,
 * which picks the same follow-up screens from its result extras.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.o.d.alexa.AlexaHelper;
import com.common.easylink.EasyLinkFragmentHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DeviceWFUPItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.view.FragDuerosReadyInfo;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyConnSuccess;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;
import com.galsaza.view.pagesmsccontent.voiceauth.DuerosAccount;

import config.FeatureFlags;
import config.ThemeColors;

public class FragEasyLinkNewSuccess extends FragEasyLinkBackBase {
    View rootView;

    FrameLayout successBox;
    private Button connSuccessButton;
    private Button addAnotherButton;
    private TextView wifiStrengthTip;
    private TextView wifiWeakTip;
    private Button nextButton;
    private TextView hintText;
    private SeekBar strengthSeekBar;

    /**
     * Created with the fragment, so it posts to the looper of the thread that built it.
     * AlexaAuthCallback and the Dueros callback post their screen changes here instead of running
     * them inside the callback.
     */
    Handler handler = new Handler();

    /**
     * Shared listener for the two optional buttons. Adding another device starts
     * LinkDeviceAddActivity again and finishes the current host, while the success button shows
     * FragEasyConnSuccess in place of this screen.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == addAnotherButton) {
                Intent intent = new Intent(getHostActivity(), LinkDeviceAddActivity.class);
                startActivity(intent);
                getHostActivity().finish();
            } else if (v == connSuccessButton) {
                FragEasyConnSuccess newFrag = new FragEasyConnSuccess();

                ((LinkDeviceAddActivity) getHostActivity()).showFragment(newFrag, true);
            }
        }
    };

    /**
     * Builds the Alexa splash fragment with the device, the vlink_add_frame container and the
     * profile, and marks it as coming from easy-link. It is called by SplashRunnable and by
     * onActivityResult.
     */
    final void showAlexaSplash(DeviceItem deviceItem, AlexaProfileInfo alexaProfileInfo) {
        FragAlexaSplash fragAlexaSplash = new FragAlexaSplash();
        DataInfo mDataInfo = new DataInfo();
        mDataInfo.deviceItem = deviceItem;
        mDataInfo.frameId = R.id.vlink_add_frame;
        fragAlexaSplash.setDataInfo(mDataInfo);
        fragAlexaSplash.setProfileInfo(alexaProfileInfo);
        fragAlexaSplash.setFromEasyLink(true);
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragAlexaSplash, false);
    }

    /**
     * Loading stays visible until AlexaAuthCallback hides it and picks the ready or splash screen.
     */
    private void startAlexaFlow(DeviceItem deviceItem) {
        showLoading();
        AlexaHelper.getUserInfo(deviceItem, new AlexaAuthCallback(this, deviceItem));
    }

    /**
     * Dueros counterpart of startAlexaFlow, where the loading indicator stays up until onError or
     * onSuccess hides it.
     */
    private void startDuerosFlow(DeviceItem deviceItem) {
        showLoading();
        DuerosAccount.fetchUserInfo(deviceItem, "ALEXA", new DuerosAccount.DuerosLoginCallback() {
            @Override
            public void onError(int i, Exception exception) {
                // On error the user only sees a toast and stays on this screen.
                hideLoading();
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("adddevice_Fail"));
            }

            private void handleLoginInfo(DuerosLoginInfo duerosLoginInfo, DeviceItem deviceItem) {
                // Only a msg of exactly "login" counts as logged in, so "not login" and any other
                // value both open the ready screen with false. msg is expected to be non-null
                // here.
                boolean b = duerosLoginInfo.msg.equals("login");
                if (b) {
                    showDuerosReady(deviceItem, true);
                } else if (duerosLoginInfo.msg.equals("not login")) {
                    showDuerosReady(deviceItem, false);
                } else {
                    showDuerosReady(deviceItem, false);
                }
            }

            @Override
            public void onSuccess(DuerosLoginInfo duerosLoginInfo) {
                // A null host means the fragment is no longer attached, so the result is dropped
                // without touching the UI.
                if (getHostActivity() == null) {
                    return;
                }
                hideLoading();
                if (handler == null) {
                    return;
                }
                // The screen choice runs on the handler's thread, after loading has been hidden.
                handler.post(() -> handleLoginInfo(duerosLoginInfo, deviceItem));
            }
        });
    }

    /**
     * Shared end point of the Alexa paths: z is passed on as the logged-in state, and the screen
     * is marked as reached from easy-link. It uses the same container id as the splash screen.
     */
    final void showAlexaReady(DeviceItem deviceItem, boolean z) {
        FragAmazonAlexaReadyInfo fragAmazonAlexaReadyInfo = new FragAmazonAlexaReadyInfo();
        DataInfo mDataInfo = new DataInfo();
        mDataInfo.deviceItem = deviceItem;
        mDataInfo.frameId = R.id.vlink_add_frame;
        fragAmazonAlexaReadyInfo.setDataInfo(mDataInfo);
        fragAmazonAlexaReadyInfo.setLoggedIn(z);
        fragAmazonAlexaReadyInfo.setIotFromEasylink(true);
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragAmazonAlexaReadyInfo, false);
    }

    /**
     * Dueros version of showAlexaReady, reached from the async login callback and from
     * onActivityResult. It returns without navigating when the fragment is detached, and z is
     * handed to setLoggedOut as given.
     */
    private void showDuerosReady(DeviceItem deviceItem, boolean z) {
        if (getHostActivity() == null) {
            return;
        }
        FragDuerosReadyInfo fragDuerosReadyInfo = new FragDuerosReadyInfo();
        DuerosDataInfo duerosDataInfo = new DuerosDataInfo(1);
        duerosDataInfo.deviceItem = deviceItem;
        duerosDataInfo.frameId = R.id.vlink_add_frame;
        fragDuerosReadyInfo.setDataInfo(duerosDataInfo);
        fragDuerosReadyInfo.setLoggedOut(z);
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragDuerosReadyInfo, false);
    }

    /**
     * Shows the percentage on the seek bar by installing a new progress drawable whose image
     * depends on the band of i. Values up to 33, including any below zero, take the first image,
     * 34 to 66 the second, 67 to 99 the third, and 100 or more the fourth. For example, 50 gives
     * the second image and 100 the fourth.
     */
    private void updateSignalStrength(int i) {
        SeekBar seekBar = strengthSeekBar;
        // Saved so the replacement drawable can get the same size, because a newly built drawable
        // has empty bounds until the next layout.
        Rect bounds = seekBar.getProgressDrawable().getBounds();
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        ColorDrawable colorDrawable2 = new ColorDrawable(Color.TRANSPARENT);
        Drawable drawable;
        if (i <= 33) {
            drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_addsucess_003_default_an");
        } else if (i <= 66) {
            drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_addsucess_004_default_an");
        } else if (i < 100) {
            drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_addsucess_005_1_default_an");
        } else {
            drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_addsucess_005_default_an");
        }
        // LEFT gravity with horizontal scale 1.0, so the clip level set by setProgress
        // reveals the image from the left. The -1 vertical value means no vertical scaling.
        ScaleDrawable scaleDrawable = new ScaleDrawable(drawable, Gravity.LEFT, 1.0f, -1.0f);
        // The two transparent layers fill the background and secondary-progress slots, so only the
        // chosen image is visible.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{colorDrawable, colorDrawable2, scaleDrawable});
        // These ids tell the seek bar which layer is the progress layer, the one it clips by
        // level.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        seekBar.setVisibility(View.VISIBLE);
        seekBar.setProgress(i);
        seekBar.setProgressDrawable(layerDrawable);
        seekBar.getProgressDrawable().setBounds(bounds);
    }

    /**
     * Applies theme colors: red for the weak-signal tip, the hint color for the hint, and a button
     * background tinted with the normal and pressed colors for Next. Tinting is skipped when no
     * color state list is made, and the background is set only when both the drawable and the
     * button exist.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyButtonStyle() {
        applyStepStyle(rootView);

        if (this.wifiWeakTip != null) {
            this.wifiWeakTip.setTextColor(ThemeColors.b_font_red);
        }
        if (this.hintText != null) {
            this.hintText.setTextColor(ThemeColors.hintColor);
        }

        Drawable baseDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
        baseDrawable = SkinUtils.mutateDrawable(baseDrawable);
        ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.buttonColor, ThemeColors.pressedColor);
        if (colorStateList != null) {
            baseDrawable = SkinUtils.tintDrawable(baseDrawable, colorStateList);
        }
        if (baseDrawable != null && this.nextButton != null) {
            this.nextButton.setBackground(baseDrawable);
            this.nextButton.setTextColor(ThemeColors.buttonTextColor);
        }
    }

    /**
     * nextButton is used without a null check, so initViews must have found it first. The two
     * optional buttons are bound only when both exist.
     */
    public void bindClickListeners() {
        if (this.addAnotherButton != null && this.connSuccessButton != null) {
            this.addAnotherButton.setOnClickListener(this.clickListener);
            this.connSuccessButton.setOnClickListener(this.clickListener);
        }
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragEasyLinkNewSuccess.this.onNextClicked();
            }
        });
    }

    public void applyStyles() {
        preStyleHook();
        applyButtonStyle();
    }

    private void preStyleHook() {
    }

    /**
     * Finds the views and fills in their texts, then starts an async property query whose answer
     * fills in the strength. The device is read from the host, so the host must be a
     * LinkDeviceAddActivity that holds a device.
     */
    public void initViews() {
        this.successBox = rootView.findViewById(R.id.vezlink_success_box);
        this.wifiStrengthTip = (TextView) rootView.findViewById(R.id.wifi_strength_tip);

        this.wifiWeakTip = rootView.findViewById(R.id.wifi_strength_tip_wifiweak);
        // The tip stays hidden, but still takes up space, until the property query reports 50
        // percent or less.
        this.wifiWeakTip.setVisibility(View.INVISIBLE);

        this.nextButton = (Button) rootView.findViewById(R.id.btn_connect_success_next);
        this.hintText = (TextView) rootView.findViewById(R.id.vezlink_success_hinta);
        this.strengthSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_strength);

        String wifiWeakString = SkinUtils.localize("adddevice_Wi_Fi_strength_is_too_low_to_guarantee_a_smooth_streaming_experience_Suggest_") + "\n" +
                SkinUtils.localize("adddevice_1_Please_move_the_device_closer_to_the_router") + "\n" +
                SkinUtils.localize("adddevice_2_Change_to_another_Wi_Fi_AP_to_connect");
        this.wifiWeakTip.setText(wifiWeakString);
        if (this.nextButton != null) {
            this.nextButton.setText(SkinUtils.localize("adddevice_Next"));
        }
        if (this.wifiWeakTip != null) {
            wifiWeakString = SkinUtils.localize("adddevice_Wi_Fi_strength_is_too_low_to_guarantee_a_smooth_streaming_experience_Suggest_") + "\n" +
                    SkinUtils.localize("adddevice_1_Please_move_the_device_closer_to_the_router") + "\n" +
                    SkinUtils.localize("adddevice_2_Change_to_another_Wi_Fi_AP_to_connect");
            this.wifiWeakTip.setText(wifiWeakString);
        }

        // With no current Wi-Fi the SSID stays empty and the hint still shows, with a blank name.
        // getSSID wraps UTF-8 names in double quotes, so the name goes through trimQuotes first.
        WifiInfo currentWifi = WifiUtils.getCurrentWifiInfo();
        String ssid = "";
        if (currentWifi != null) {
            ssid = currentWifi.getSSID();
        }
        if (ssid != null) {
            ssid = WAApplication.trimQuotes(ssid);
            if (this.hintText != null) {
                String format = String.format(SkinUtils.localize("adddevice_Device_is_connected_to____successfully"), ssid);
                this.hintText.setText(format);
            }
        }
        String format2 = SkinUtils.localize("adddevice_Current_Wi_Fi_strength_of_device___");
        // Until the query answers, the strength line shows the loading text in place of the
        // percentage.
        String strengthTip = String.format(format2, SkinUtils.localize("adddevice_Loading____"));
        this.wifiStrengthTip.setText(strengthTip);

        DeviceItem deviceItem = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
        // A blank name, or one equal to ssidName, means the device still needs naming.
        // onNextClicked applies the same test when it decides to open the alias screen.
        if (deviceItem.Name.trim().length() == 0 || deviceItem.Name.equals(deviceItem.ssidName)) {
            setNextText(rootView, SkinUtils.localize("adddevice_NEXT"));
        } else {
            setNextText(rootView, SkinUtils.localize("adddevice_Finish"));
        }

        setTitleText(rootView, SkinUtils.localize("adddevice_Connected").toUpperCase());
        setPrevVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, true);
        setNextVisibleOrInvisible(rootView, false);
        setNextText(rootView, "");

        // Errors are ignored, which leaves the loading text in place and the weak-signal tip
        // hidden.
        DeviceActions.getDeviceProperty(deviceItem, new DeviceActions.DevicePropertyCallback() {
            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onSuccess(String str, DeviceProperty deviceProperty) {
                // Example: if rssiToPercent gives 50, the line reads 50%, the second bar image is
                // used and the weak-signal tip appears. A value of 51 would hide the tip.
                int rssiToPercent = WifiUtils.rssiToPercent(deviceProperty.rssi);
                String strLocalize = SkinUtils.localize("adddevice_Current_Wi_Fi_strength_of_device___");
                String strengthTip = String.format(strLocalize, rssiToPercent + "%");
                wifiStrengthTip.setText(strengthTip);

                updateSignalStrength(rssiToPercent);
                if (rssiToPercent <= 50) {
                    wifiWeakTip.setVisibility(View.VISIBLE);
                } else {
                    wifiWeakTip.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Request code 1 is the alias screen started in onNextClicked, and only result code 2 from it
     * continues the flow. Any other pair finishes the host. The extras are checked in the order
     * tvs, Alexa, DUEROS, and a result with none of them also finishes the host.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == 2) {
            DeviceItem n = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
            if (n == null) {
                return;
            }

            if (intent.hasExtra("tvs")) {
                EasyLinkFragmentHelper.getInstance().startTvsFlow(getHostActivity(), n);
            } else if (!intent.hasExtra("Alexa")) {
                if (intent.hasExtra("DUEROS")) {
                    showDuerosReady(n, intent.getBooleanExtra("DUEROS", false));
                } else {
                    getHostActivity().finish();
                }
            } else {
                // With the splash feature on, a logged-out result shows the splash only when it
                // carries an AlexaSplash profile, otherwise the ready screen. With the feature
                // off, the login flag goes straight to the ready screen.
                boolean getLoggedIn = intent.getBooleanExtra("Alexa", false);
                if (FeatureFlags.alexaSplashEnabled) {
                    if (getLoggedIn) {
                        showAlexaReady(n, true);
                    } else {
                        if (intent.hasExtra("AlexaSplash")) {
                            AlexaProfileInfo alexaProfileInfo = (AlexaProfileInfo) intent.getSerializableExtra("AlexaSplash");
                            showAlexaSplash(n, alexaProfileInfo);
                        } else {
                            showAlexaReady(n, false);
                        }
                    }
                } else {
                    showAlexaReady(n, getLoggedIn);
                }
            }
        } else {
            getHostActivity().finish();
        }
    }

    /**
     * The root view is inflated once and reused if the view is created again, but every call still
     * finds the views, binds the listeners and restyles.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.frag_link_success_new, null);
        }
        preViewHook();

        initViews();
        bindClickListeners();
        applyStyles();
        bindButtons(rootView);
        return rootView;
    }

    /**
     * Sends an unnamed device to AliasSettingActivity for a result, otherwise starts a
     * voice-assistant step. The order of choice is Dueros when enabled with a non-empty
     * dueros_ver, then TVS when enabled with a non-empty tvs_ver, then Alexa when the device
     * supports it. If none applies, the host finishes.
     */
    @Override
    public void onNextClicked() {
        super.onNextClicked();

        DeviceItem n = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
        if (n == null) {
            return;
        }
        if (n.Name.trim().length() == 0 || n.Name.equals(n.ssidName)) {
            // AliasSettingActivity reads the device from this static field, so the field is set
            // before the activity starts.
            AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp", n);
            Intent intent = new Intent(getHostActivity(), AliasSettingActivity.class);
            intent.putExtra("fromWPS", "fromWPS");
            startActivityForResult(intent, 1);
            return;
        }
        // From this point the application's lastDevice is used rather than the activity's item. A
        // null lastDevice ends the click with no change.
        DeviceItem lastDevice = WAApplication.applicationInstance.lastDevice;
        if (lastDevice == null) {
            return;
        }
        Logger.e("AMAZON-ALEXA", "deviceItem.Name: " + lastDevice.Name + "   " + lastDevice.devStatus.alexa_ver);
        if (FeatureFlags.duerosEnabled && !StringUtils2.isEmpty(WAApplication.applicationInstance.lastDevice.devStatus.dueros_ver)) {
            startDuerosFlow(lastDevice);
        } else if (!FeatureFlags.tvsEnabled || StringUtils2.isEmpty(WAApplication.applicationInstance.lastDevice.devStatus.tvs_ver)) {
            if (WAApplication.applicationInstance.lastDevice.devStatus.isSupportAmazonAlexa()) {
                startAlexaFlow(lastDevice);
            } else {
                getHostActivity().finish();
            }
        } else {
            EasyLinkFragmentHelper.getInstance().startTvsFlow(getHostActivity(), lastDevice);
        }
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
    }

    private void preViewHook() {
    }
}
