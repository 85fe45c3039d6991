/*
 * Shows the final screen of the BLE setup flow once the device is on Wi-Fi. It names the phone's
 * current network, asks the device for its properties and shows the reported signal as text or as
 * a strength bar. onCreateView reads the DeviceItem from the host LinkDeviceAddActivity, then runs
 * bindViews, setupListeners, setupContent and bindButtons in that order, because the later calls
 * use the views that bindViews looks up. onResume either leaves the screen or starts the status
 * request, and that request's callback writes to the same view fields. Next opens an upgrade
 * check, and onActivityResult sends a returning result on to an Alexa, Dueros or network-switch
 * screen, or ends the flow.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link.views;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.easylink.EasyLinkFragmentHelper;
import com.zentalia.ota.view.DeviceUpgradeActivity;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.firmware.FirmwareUpdater;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.silenceupgrade.TimeFormatUtils;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.view.FragDuerosReadyInfo;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;

import config.FeatureFlags;
import config.ThemeColors;

public class FragBLEConnSuccess extends FragBLEBase {

    private final String logPrefix = "FragBLEConnSuccess ";

    /**
     * Cached from the host activity in onCreateView and read by requestDeviceStatus; setupContent
     * and onNextClicked fetch their own copy from the activity instead.
     */
    DeviceItem deviceItem = null;
    private View rootView;
    private TextView wifiStrengthTip;
    private TextView wifiWeakTip;
    private TextView successHint;
    private Button nextButton;
    SeekBar strengthBar;
    /**
     * Compared with devStatus.hardware in setupContent; only a device reporting exactly this
     * string gets the silent-upgrade request.
     */
    private final String requiredHardware = "AmlogicA113";

    private Handler handler = new Handler();

    /**
     * Builds the Alexa splash fragment targeting the activity's vlink_add_frame container, passes
     * it the profile info taken from the returned intent and marks it as opened from this
     * easy-link flow.
     */
    private void launchAlexaSplash(final DeviceItem deviceItem, AlexaProfileInfo info) {
        FragAlexaSplash fragAlexaSplash = new FragAlexaSplash();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragAlexaSplash.setDataInfo(dataInfo);
        fragAlexaSplash.setProfileInfo(info);
        fragAlexaSplash.setFromEasyLink(true);

        ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragAlexaSplash, false);
    }

    /**
     * Same pattern as launchAlexaSplash, but the ready screen receives the login flag instead of a
     * profile.
     */
    private void launchAlexaReady(final DeviceItem deviceItem, boolean loggedIn) {
        FragAmazonAlexaReadyInfo ready_fragment = new FragAmazonAlexaReadyInfo();
        DataInfo data = new DataInfo();
        data.deviceItem = deviceItem;
        data.frameId = R.id.vlink_add_frame;
        ready_fragment.setDataInfo(data);
        ready_fragment.setLoggedIn(loggedIn);
        ready_fragment.setIotFromEasylink(true);
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(ready_fragment, false);
    }

    /**
     * DuerosDataInfo is built with the argument 1 plus the frame id; unlike the Alexa launchers
     * this one checks for a detached host before the cast, so a late result is dropped rather than
     * failing on a null activity.
     */
    private void launchDuerosReady(final DeviceItem deviceItem, boolean loggedOut) {
        FragDuerosReadyInfo fragmentDuerosReady = new FragDuerosReadyInfo();
        DuerosDataInfo data = new DuerosDataInfo(1);
        data.deviceItem = deviceItem;
        data.frameId = R.id.vlink_add_frame;
        fragmentDuerosReady.setDataInfo(data);
        fragmentDuerosReady.setLoggedOut(loggedOut);
        if (getHostActivity() == null) {
            return;
        }
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragmentDuerosReady, false);
    }

    /**
     * Asks the device for its properties asynchronously; without a cached deviceItem nothing is
     * sent, and errors are only logged, so the strength text keeps the loading placeholder that
     * bindViews set.
     */
    private void requestDeviceStatus() {
        if (deviceItem == null) {
            return;
        }
        Logger.info("BLE-SETUP", "requestDeviceProperty DeviceItem Info: " + deviceItem.toString());
        DeviceActions.getDeviceProperty(deviceItem, new DeviceActions.DevicePropertyCallback() {
            @Override
            public void onSuccess(String ipAddress, DeviceProperty deviceProperty) {
                // With the text-hint flag, WifiUtils formats the raw RSSI into both text views and
                // the bar is hidden; otherwise the RSSI becomes a percentage that drives the text,
                // the weak-signal warning and the bar.
                if (FeatureFlags.useRssiTextHint) {
                    String hint = SkinUtils.localize("adddevice_Current_Wi_Fi_strength_of_device___");
                    WifiUtils.setRssiTextWithHint(deviceProperty.rssi, hint, wifiStrengthTip, wifiWeakTip);
                    if (strengthBar != null) strengthBar.setVisibility(View.GONE);
                } else {
                    int percent = WifiUtils.rssiToPercent(deviceProperty.rssi);
                    String strength = percent + "%";
                    String hint = SkinUtils.localize("adddevice_Current_Wi_Fi_strength_of_device___");
                    wifiStrengthTip.setText(String.format(hint, strength));
                    // The warning shows at 50 percent or less, so 50 shows the advice and 51 hides
                    // it; INVISIBLE keeps the view's layout space, so the screen does not shift
                    // when it toggles.
                    if (percent <= 50) {
                        wifiWeakTip.setVisibility(View.VISIBLE);
                    } else {
                        wifiWeakTip.setVisibility(View.INVISIBLE);
                    }
                    updateStrengthDrawable(percent);
                }
            }
            @Override
            public void onError(Throwable error) {
                if (error != null) {
                    Logger.info("BLE-SETUP", "BLE connect success & get status failed: " + error.getMessage());
                }
            }
        });

    }
    /**
     * Picks one of four skin images by quality and rebuilds the SeekBar's progress drawable around
     * it: 0 to 33, 34 to 66 and 67 to 99 each map to their own image, and 100 or more uses a
     * fourth image tinted with the theme highlight colour. For example, quality 45 selects the 004
     * image.
     */
    private void updateStrengthDrawable(int quality) {
        // Get the existing bounds so we can apply them to the new drawable
        Rect bounds = strengthBar.getProgressDrawable().getBounds();

        Drawable backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
        Drawable secondaryDrawable = new ColorDrawable(Color.TRANSPARENT);
        Drawable progressDrawable = null;

        if (quality <= 33) {
            progressDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_addsucess_003_default_an");
        } else if (quality <= 66) {
            progressDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_addsucess_004_default_an");
        } else if (quality < 100) {
            progressDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_addsucess_005_1_default_an");
        } else {
            progressDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_addsucess_005_default_an");
            if (progressDrawable != null) {
                progressDrawable = SkinUtils.applyDrawableTint(
                        WAApplication.applicationInstance, progressDrawable, ThemeColors.highlightColor);
            }
        }

        // If the skin lacks the chosen image, the bar keeps its previous drawable and progress.
        if (progressDrawable == null) {
            return;
        }

        // Scale the progress drawable
        progressDrawable = new ScaleDrawable(
                progressDrawable, Gravity.LEFT, 1.0f, -1.0f);

        // Set the drawables as the layers for the progress drawable.
        // The order is important here; the first drawable is drawn 'behind' the subsequent
        // drawables. The progress drawable is set last so that it is 'above' the
        // backgroundDrawable and secondaryDrawable.
        Drawable[] layers = {backgroundDrawable, secondaryDrawable, progressDrawable};
        LayerDrawable progress = new LayerDrawable(layers);
        // The ids let the ProgressBar find each layer and set its level; the progress layer sits
        // in a ScaleDrawable anchored left with width factor 1 and no height scaling, so it is
        // drawn as wide as progress divided by max, e.g. 45 on a max of 100 shows the left 45
        // percent of the image.
        progress.setId(0, android.R.id.background);
        progress.setId(1, android.R.id.secondaryProgress);
        progress.setId(2, android.R.id.progress);
        // The bar is made visible only here, after a drawable was found; the old bounds captured
        // above are reapplied so the new drawable occupies the same area.
        strengthBar.setVisibility(View.VISIBLE);
        strengthBar.setProgress(quality);
        // Set our new layers as progress drawable
        strengthBar.setProgressDrawable(progress);

        // Restore the previous bounds on the new drawable.
        strengthBar.getProgressDrawable().setBounds(bounds);
    }

    /**
     * Sends the same two time strings that onCreateView uses to FirmwareUpdater; the outcome is
     * only logged and the flow does not wait for it.
     */
    private void startSilentUpgrade(final DeviceItem deviceItem) {
        FirmwareUpdater.setSilenceUpgrade(deviceItem, "2:0", "5:0", new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                Logger.info("BLE-SETUP", "FragBLEConnSuccess ------Slience Upgrade Successfully!------");
            }

            @Override
            public void onError(Exception e) {
                Logger.error("BLE-SETUP", "FragBLEConnSuccess ------Slience Upgrade Failed------");
            }
        });

    }

    /**
     * Tints a mutated copy of the button background with the selected and pressed theme colours,
     * so one list covers both states; if the list is null the untinted copy is still applied, and
     * bounds come from the original's minimum size.
     */
    private void applyButtonStyle() {
        Drawable btnBackground = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable drawable = SkinUtils.mutateDrawable(btnBackground);
        ColorStateList csl = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        if (csl != null) {
            drawable = SkinUtils.tintDrawable(drawable, csl);
        }
        if (drawable != null && nextButton != null) {
            drawable.setBounds(0, 0, btnBackground.getMinimumWidth(), btnBackground.getMinimumHeight());
            nextButton.setBackground(drawable);
            nextButton.setTextColor(ThemeColors.listTextColor);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // currentStepIndex is a static on the activity shared across the flow. When it is 1 on
        // resume this screen does not stay: the activity finishes if DeviceManager already holds
        // devices, and otherwise it switches to the device search step. Any other value refreshes
        // the signal reading, so the reading is fetched again on every resume.
        if (LinkDeviceAddActivity.currentStepIndex == 1) {
            if (getHostActivity() == null) {
                return;
            }
            if (DeviceManager.getInstance().hasDevices()) {
                getHostActivity().finish();
            } else ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        } else {
            requestDeviceStatus();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ble_conn_success, null);
        deviceItem = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
        initCustomViews();
        // With the flag on, the silence-upgrade time is stored for the device before the views are
        // bound, with a null callback so the result is ignored.
        if (FeatureFlags.silentUpgradeTimeEnabled) {
            if (deviceItem != null) {
                TimeFormatUtils.setSilenceUpgradeTime(deviceItem, "2:0", "5:0", null);
            }
        }

        bindViews();
        setupListeners();
        setupContent();
        bindButtons(rootView);
        return rootView;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only requestCode 1 with resultCode 2 is sorted by its extras, checked in the order
        // Alexa, tvs, DUEROS, and it returns early if the host or its device is missing. Any other
        // result, and a matching result with none of those extras, opens the direct network switch
        // fragment when that flag is on and the current BSSID is known, and otherwise finishes the
        // activity.
        if (requestCode == 1 && resultCode == 2) {
            Logger.info("BLE-SETUP", "FragBLEConnSuccess coming back to choose resource");
            if (getHostActivity() == null) {
                return;
            }
            DeviceItem deivceItem = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
            if (deivceItem == null) return;
            if (intent.hasExtra("Alexa")) {
                boolean status = intent.getBooleanExtra("Alexa", false);
                // With the splash flag, a logged-in result opens the ready screen; a logged-out
                // result opens the splash if the intent carries an AlexaSplash profile, and
                // otherwise opens the ready screen marked logged out. Without the flag, the status
                // goes straight to the ready screen.
                if (FeatureFlags.alexaSplashEnabled) {
                    Logger.info("BLE-SETUP", "FragBLEConnSuccess alexa login:" + status);
                    if (status) {
                        launchAlexaReady(deivceItem, true);
                    } else {
                        if (intent.hasExtra("AlexaSplash")) {
                            Logger.info("BLE-SETUP", "FragBLEConnSuccess goto AlexaSplash");
                            AlexaProfileInfo info = (AlexaProfileInfo) intent.getSerializableExtra("AlexaSplash");
                            launchAlexaSplash(deivceItem, info);
                        } else {
                            launchAlexaReady(deivceItem, false);
                        }
                    }
                } else {
                    launchAlexaReady(deivceItem, status);
                }
            } else if (intent.hasExtra("tvs")) {
                EasyLinkFragmentHelper.getInstance().launchSetup(getHostActivity(), deivceItem);
            } else if (intent.hasExtra("DUEROS")) {
                boolean status = intent.getBooleanExtra("DUEROS", false);
                launchDuerosReady(deivceItem, status);
            } else {
                if (FeatureFlags.directSwitchNetworkEnabled && WifiUtils.isCurrentBssidKnown()) {
                    FragDirectSwitchNetwork_Android_O fragDirectSwitchNetwork_Android_O = new FragDirectSwitchNetwork_Android_O();
                    ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragDirectSwitchNetwork_Android_O, false);
                } else {
                    getHostActivity().finish();
                }
            }
        } else {
            if (FeatureFlags.directSwitchNetworkEnabled && WifiUtils.isCurrentBssidKnown()) {
                FragDirectSwitchNetwork_Android_O fragDirectSwitchNetwork_Android_O = new FragDirectSwitchNetwork_Android_O();
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragDirectSwitchNetwork_Android_O, false);

            } else {
                getHostActivity().finish();
            }
        }
    }

    /**
     * Empty hook, called from onCreateView before the upgrade time is set and before bindViews.
     */
    private void initCustomViews() {
    }

    /**
     * Looks up the views and fills in the static texts; it must run after rootView is inflated and
     * before setupListeners, which uses nextButton.
     */
    public void bindViews() {
        wifiStrengthTip = (TextView) rootView.findViewById(R.id.wifi_strength_tip);
        wifiWeakTip = (TextView) rootView.findViewById(R.id.wifi_strength_tip_wifiweak);
        wifiWeakTip.setVisibility(View.INVISIBLE);
        strengthBar = (SeekBar) rootView.findViewById(R.id.vseek_strength);
        nextButton = (Button) rootView.findViewById(R.id.btn_connect_success_next);
        successHint = (TextView) rootView.findViewById(R.id.vezlink_success_hinta);

        // The SSID comes from the phone's current connection, not from the device; with no
        // connection ssid stays empty and the hint is formatted with an empty name, while a null
        // SSID leaves the hint untouched.
        WifiInfo info = WifiUtils.getCurrentWifiInfo();
        String ssid = "";
        if (info != null) {
            ssid = info.getSSID();
        }
        if (ssid != null) {
            ssid = WAApplication.trimQuotes(ssid);
            if (successHint != null) {
                successHint.setText(String.format(SkinUtils.localize("adddevice_Device_is_connected_to____successfully"), ssid));
            }
        }
        nextButton.setText(SkinUtils.localize("adddevice_Next"));
        String wifiWeakHint = SkinUtils.localize("adddevice_Wi_Fi_strength_is_too_low_to_guarantee_a_smooth_streaming_experience_Suggest_") + "\n"
                + SkinUtils.localize("adddevice_1_Please_move_the_device_closer_to_the_router") + "\n"
                + SkinUtils.localize("adddevice_2_Change_to_another_Wi_Fi_AP_to_connect");
        wifiWeakTip.setText(wifiWeakHint);
        String wifiTip = SkinUtils.localize("adddevice_Current_Wi_Fi_strength_of_device___");
        // Placeholder that stays until requestDeviceStatus succeeds and replaces it with the
        // measured strength.
        wifiStrengthTip.setText(String.format(wifiTip, SkinUtils.localize("adddevice_Loading____")));
        if(deviceItem!=null) {
            // A device name that is set and differs from its ssidName selects Finish; otherwise
            // NEXT is chosen.
            if (!TextUtils.isEmpty(deviceItem.Name)
                    && !deviceItem.Name.equals(deviceItem.ssidName)) {
                setNextText(rootView, SkinUtils.localize("adddevice_Finish"));
            } else {
                setNextText(rootView, SkinUtils.localize("adddevice_NEXT"));
            }
        }

        setTitleText(rootView, SkinUtils.localize("adddevice_Connected").toUpperCase());
        setPrevVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, true);
        setNextVisibleOrInvisible(rootView, false);
        setNextText(rootView, "");
    }

    public void setupListeners() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });
    }

    /**
     * Reads the device again from the host; the silent-upgrade request goes only to devices whose
     * status reports the required hardware, and the step and button styling is then applied either
     * way.
     */
    public void setupContent() {

        DeviceItem deviceItem = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
        if(deviceItem!=null){
            if(deviceItem.devStatus != null && deviceItem.devStatus.hardware.equals(requiredHardware)){
                startSilentUpgrade(deviceItem);
            }
        }
        applyStepStyle(rootView);
        applyButtonStyle();
    }


    /**
     * Nothing happens without a device. With the upgrade-status flag, the static step index is set
     * to -1 and the status fragment is shown inside this activity. Otherwise the OTA activity is
     * started in check-for-update mode, flagged as coming from setup, and this activity finishes.
     */
    @Override
    public void onNextClicked() {
        super.onNextClicked();
        if (getHostActivity() == null) {
            return;
        }

        DeviceItem deviceItem = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
        if (deviceItem != null) {
            if (FeatureFlags.bleCheckUpgradeStatusEnabled) {
                LinkDeviceAddActivity.currentStepIndex = -1;
                FragBLECheckUpgradeStatus fragBLECheckUpgradeStatus = new FragBLECheckUpgradeStatus();
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragBLECheckUpgradeStatus, false);
            } else {
                Intent intent = new Intent(getHostActivity(), DeviceUpgradeActivity.class);
                intent.putExtra("ZENTALIA_OTA_VIEW", "ZENTALIA_CHECK_FOR_UPDATE");
                intent.putExtra("ZENTALIA_OTA_FROM_SETUP", true);
                startActivity(intent);
                getHostActivity().finish();
            }
        }
    }

    /**
     * Back ends the whole add-device activity rather than returning to an earlier step.
     */
    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        if (getHostActivity() == null) {
            return;
        }
        getHostActivity().finish();
    }
}
