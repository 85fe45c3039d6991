/*
 * Shows the result page once a device has joined the network directly, reports the device's Wi-Fi
 * strength, and routes the Next button to the following setup step. onCreateView reads the device
 * item from the host LinkDeviceAddActivity and builds the views. onResume either leaves the page,
 * when the activity's static currentStepIndex is 1, or asks the device for its RSSI and draws it
 * as a percentage on a SeekBar. Next picks, by feature flags and the device's reported
 * voice-service versions, among a BLE upgrade check, alias naming, voice login, a network switch
 * or finishing the activity. Login results come back through callbacks that post to the shared
 * handler before swapping fragments, and alias naming returns through onActivityResult with
 * request code 1.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zentalia.ota.view.DeviceUpgradeActivity;
import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.o.d.alexa.AlexaHelper;
import com.common.easylink.EasyLinkFragmentHelper;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DeviceWFUPItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.service.DeviceManager;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.silenceupgrade.TimeFormatUtils;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.view.FragDuerosReadyInfo;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.ble_link.views.FragBLECheckUpgradeStatus;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;
import com.galsaza.view.pagesmsccontent.voiceauth.DuerosAccount;

import config.FeatureFlags;
import config.ThemeColors;

/**
 * Every getHostActivity() cast here assumes the host is a LinkDeviceAddActivity; any other host
 * throws ClassCastException.
 */
public class FragDirectConnectSuccess extends FragEasyLinkBackBase {
    /**
     * Inflated only on the first onCreateView and reused afterwards, so view state survives when
     * the fragment's view is rebuilt.
     */
    View rootView;
    Resources resources = WAApplication.applicationInstance.getResources();
    private TextView wifiStrengthTip, wifiWeakTip;
    private Button nextButton;
    private ImageView successImage;
    SeekBar strengthSeekBar;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the fragment. AmazonLoginCallback and the dueros login callback use it to delay fragment
     * swaps to a later message.
     */
    Handler handler = new Handler();

    /**
     * Refreshed on every onCreateView from the host activity; queryWifiStrength reads this field,
     * while onNextClicked fetches its own copy.
     */
    DeviceItem deviceItem = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_direct_connect_success, null);
        }
        // Read before initViews so that queryWifiStrength, called later from onResume, has a
        // device to query; a null item makes that query a no-op.
        deviceItem = ((LinkDeviceAddActivity) this.getHostActivity()).getDeviceItem();


        if (FeatureFlags.setupRecordEnabled) {
            // Only when setup recording is enabled, the device item and the two time strings are
            // handed to TimeFormatUtils.
            TimeFormatUtils.setSilenceUpgradeTime(deviceItem, "2:0", "5:0", null);
        }

        // initViews must run first: setupNextClick and applyStyles use nextButton and the text
        // views it looks up, and would hit null without it.
        initViews();
        setupNextClick();
        applyStyles();
        return rootView;
    }

    public void initViews() {
        strengthSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_strength);
        wifiStrengthTip = rootView.findViewById(R.id.wifi_strength_tip);
        wifiWeakTip = rootView.findViewById(R.id.wifi_strength_tip_wifiweak);
        successImage = (ImageView) rootView.findViewById(R.id.vezlink_success_imga);

        // Three localized lines joined by newlines form the weak-signal advice, which stays
        // invisible until a strength result of 50% or less arrives.
        String str = SkinUtils.localize("adddevice_Wi_Fi_strength_is_too_low_to_guarantee_a_smooth_streaming_experience_Suggest_") + "\n" + SkinUtils.localize("adddevice_1_Please_move_the_device_closer_to_the_router") + "\n" + SkinUtils.localize("adddevice_2_Change_to_another_Wi_Fi_AP_to_connect");
        SkinTextHelper.setTextWithSlot(wifiWeakTip, str, -1);
        wifiWeakTip.setVisibility(View.INVISIBLE);

        nextButton = (Button) rootView.findViewById(R.id.btn_connect_success_next);
        String str1 = SkinUtils.localize("adddevice_Current_Wi_Fi_strength_of_device___");

        // The strength format string gets a localized loading placeholder until queryWifiStrength
        // formats it again with the real percentage.
        SkinTextHelper.setTextWithSlot(wifiStrengthTip, String.format(str1, SkinUtils.localize("adddevice_Loading____")), 0);
        nextButton.setText(SkinUtils.localize("adddevice_Next"));
        setTitleVisibleOrGone(rootView, true);
        // The header's next and previous controls are hidden, so nextButton is the only way
        // forward from this page.
        setNextVisibleOrInvisible(rootView, false);
        setPrevVisibleOrInvisible(rootView, false);
        setTitleText(rootView, SkinUtils.localize("adddevice_Connected"));
    }

    public void setupNextClick() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When upgradeCheckAfterSetup is on, it takes precedence: openUpgradeCheck
                // finishes the host, and the alias and voice-login routing in onNextClicked never
                // runs.
                if (FeatureFlags.upgradeCheckAfterSetup) {
                    openUpgradeCheck();
                } else {
                    onNextClicked();
                }
            }
        });
    }

    public void applyStyles() {
        applyButtonFont();
        applyButtonStyle();
    }

    private void applyButtonFont() {
        if (FeatureFlags.customFontEnabled) {
            FontApplier.getInstance().applyFont(nextButton, FontConfig.getInstance().getSecondaryFont());
        }
    }

    /**
     * The annotation only silences lint's API-level warnings for this method; it does not guard
     * the calls at run time.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyButtonStyle() {
        wifiStrengthTip.setTextColor(ThemeColors.dividerColor);
        wifiWeakTip.setTextColor(ThemeColors.dividerColor);
        applyStepStyle(rootView);
        nextButton.setTextColor(ThemeColors.listTextColor);


        // The shared background resource goes through SkinUtils.mutateDrawable before being tinted
        // with a state list of selectedColor and pressedColor, then set on the button.
        Drawable buttonImg = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
        buttonImg = SkinUtils.mutateDrawable(buttonImg);
        buttonImg = SkinUtils.tintDrawable(buttonImg, SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
        nextButton.setBackground(buttonImg);

        setSuccessImage();

    }

    private void setSuccessImage() {
        Drawable d = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_alternateaddsucess_001_2");
        d = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, d, ThemeColors.highlightColor);
        // If either the drawable lookup or the image view yields null, the layout's own image is
        // kept.
        if (d != null && successImage != null) successImage.setImageDrawable(d);
    }

    @Override
    public void onResume() {
        super.onResume();
        // currentStepIndex is static state shared with the activity. At 1 this page is left at
        // once: the activity finishes if DeviceManager already has devices, otherwise it moves to
        // the search step. Any other value triggers a fresh strength query.
        if (LinkDeviceAddActivity.currentStepIndex == 1) {
            // Returning here also skips deleteWifiConfiguration below, so nothing is deleted when
            // the host is gone.
            if (this.getHostActivity() == null)
                return;
            if (DeviceManager.getInstance().hasDevices()) {
                this.getHostActivity().finish();
            } else {
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
            }
        } else {
            queryWifiStrength();
        }
        // Runs on every resume after the branch above, whether the page stays or is being left.
        deleteWifiConfiguration();
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();
        // Shadows the field on purpose so the routing always uses the activity's current device
        // item; a null item makes Next do nothing.
        DeviceItem deviceItem = ((LinkDeviceAddActivity) this.getHostActivity()).getDeviceItem();
        if (deviceItem == null)
            return;
        if (FeatureFlags.bleUpgradeCheckEnabled) {
            // Resetting the shared step index to -1 keeps onResume from treating a later return to
            // this page as step 1.
            LinkDeviceAddActivity.currentStepIndex = -1;
            FragBLECheckUpgradeStatus fragment = new FragBLECheckUpgradeStatus();
            ((LinkDeviceAddActivity) this.getHostActivity()).showFragment(fragment, false);
        } else {
            // A blank name (for example "  ", which trims to length 0) or a name still equal to
            // the SSID sends the user to alias naming first. The alias result then arrives in
            // onActivityResult with request code 1.
            if (deviceItem.Name.trim().length() == 0 || deviceItem.Name.equals(deviceItem.ssidName)) {
                LogManager.logger.e("DIRECT-LINK", "FragDirectConnectSuccess  invoke AliasSetting Activity");
                AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp", deviceItem);
                final Intent it = new Intent(this.getHostActivity(), AliasSettingActivity.class);
                it.putExtra("fromWPS", "fromWPS");
                startActivityForResult(it, 1);
            } else {
                // The voice-login branches use the application's lastDevice, not the host's device
                // item, and silently stop if it is null.
                DeviceItem device = WAApplication.applicationInstance.lastDevice;
                if (device == null) {
                    return;
                }
                if (this.getHostActivity() == null)
                    return;
                LogManager.logger.e("EZLINK", "FragDirectConnectSuccess login alexa|tvs|dueros|switch network.");
                // Services are tried in a fixed order, and the first match wins: Alexa support,
                // then a non-empty tvs_ver with TVS enabled, then a non-empty dueros_ver with
                // dueros enabled. After those come a network switch, when allowed and possible,
                // and finally finishing the activity.
                if (WAApplication.applicationInstance.lastDevice.devStatus.isSupportAmazonAlexa()) {
                    LogManager.logger.e("EZLINK", "FragDirectConnectSuccess invoke amazon login request, " + device.devStatus.alexa_ver);
                    loginAmazon(device);
                } else if (!StringUtils2.isEmpty(WAApplication.applicationInstance.lastDevice.devStatus.tvs_ver) && FeatureFlags.tvsEnabled) {
                    LogManager.logger.e("EZLINK", "FragDirectConnectSuccess invoke tvs login request, " + device.devStatus.tvs_ver);
                    EasyLinkFragmentHelper.getInstance().startTvsLogin(this.getHostActivity(), device);
                } else if (!StringUtils2.isEmpty(WAApplication.applicationInstance.lastDevice.devStatus.dueros_ver) && FeatureFlags.duerosEnabled) {
                    LogManager.logger.e("EZLINK", "FragDirectConnectSuccess invoke dueros_ver login request, " + device.devStatus.dueros_ver);
                    // The dueros branch logs in through requestAlexaLogin, which fetches the
                    // account through DuerosAccount and ends on the dueros ready page.
                    requestAlexaLogin(device);
                } else {
                    if (FeatureFlags.switchNetworkEnabled && WifiUtils.canSwitchNetwork()) {
                        LogManager.logger.e("EZLINK", "FragDirectConnectSuccess Switch network");
                        FragDirectSwitchNetwork_Android_O fragment = new FragDirectSwitchNetwork_Android_O();
                        ((LinkDeviceAddActivity) this.getHostActivity()).showFragment(fragment, false);
                    } else {
                        LogManager.logger.e("EZLINK", "FragDirectConnectSuccess direct network ended.");
                        this.getHostActivity().finish();
                    }
                }
            }
        }
    }

    private void queryWifiStrength() {
        // Without a device no request is made, and the tip keeps its loading placeholder.
        if (deviceItem == null) return;
        DeviceActions.getDeviceProperty(deviceItem, new DeviceActions.DevicePropertyCallback() {
            @Override
            public void onError(Throwable error) {
                // Errors are only logged, so a failed query leaves the loading text, the hidden
                // weak tip and the seek bar as they were.
                if (error != null) {
                    LogManager.logger.e("DIRECT-LINK", "FragDirectConnectSuccess requestDeviceProperty failed: " + error.getLocalizedMessage());
                }
            }

            @Override
            public void onSuccess(String msg, DeviceProperty deviceProperty) {
                LogManager.logger.e("DIRECT-LINK", "FragDirectConnectSuccess requestDeviceProperty success: " + msg);
                // rssiToPercent maps the reported RSSI to a percentage that drives the text, the
                // weak tip and the bar below.
                int percent = WifiUtils.rssiToPercent(deviceProperty.rssi);
                String pstr = percent + "%";
                String str1 = SkinUtils.localize("adddevice_Current_Wi_Fi_strength_of_device___");

                // With a custom font, the text is set directly after applying the primary font
                // instead of going through SkinTextHelper.
                if (FeatureFlags.customFontEnabled) {
                    FontApplier.getInstance().applyFont(wifiStrengthTip, FontConfig.getInstance().getPrimaryFont());
                    wifiStrengthTip.setText(String.format(str1, pstr));
                } else {
                    SkinTextHelper.setTextWithSlot(wifiStrengthTip, String.format(str1, pstr), 0);
                }

                // 50 is the cut-off: 50% shows the weak-signal advice, while 51% hides it.
                if (percent <= 50) {
                    wifiWeakTip.setVisibility(View.VISIBLE);
                } else {
                    wifiWeakTip.setVisibility(View.INVISIBLE);
                }
                updateStrengthBar(percent);
            }
        });
    }

    private void updateStrengthBar(int val) {
        // The current bounds are saved because the replacement layer has none of its own; they are
        // put back at the end so the bar draws at the same size.
        Rect progressRect = strengthSeekBar.getProgressDrawable().getBounds();
        Drawable d0 = new ColorDrawable(Color.TRANSPARENT);
        Drawable d1 = new ColorDrawable(Color.TRANSPARENT);
        Drawable d2;
        // The percentage picks one of four images: up to 33, 34 to 66, 67 to 99, and 100 or more.
        // For example, 70 falls into the third band and uses the 005_1 image.
        if (val <= 33) {
            d2 = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_addsucess_003_default_an");
        } else if (val <= 66) {
            d2 = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_addsucess_004_default_an");
        } else if (val < 100) {
            d2 = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_addsucess_005_1_default_an");
        } else {
            d2 = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_addsucess_005_default_an");
        }
        // With a scale width of 1.0 and gravity LEFT, the image is drawn from the left in
        // proportion to the drawable's level. The -1 height leaves the vertical size unscaled.
        ScaleDrawable d3 = new ScaleDrawable(d2, Gravity.LEFT, 1.0f, -1);
        // transparent background and secondary progress, strength image as progress
        LayerDrawable layer = new LayerDrawable(new Drawable[]{d0, d1, d3});
        // These IDs let the ProgressBar find the layer it sets the progress level on; the strength
        // image sits in the progress slot.
        layer.setId(0, android.R.id.background);
        layer.setId(1, android.R.id.secondaryProgress);
        layer.setId(2, android.R.id.progress);

        strengthSeekBar.setVisibility(View.VISIBLE);
        strengthSeekBar.setProgress(val);
        strengthSeekBar.setProgressDrawable(layer);
        strengthSeekBar.getProgressDrawable().setBounds(progressRect);
    }

    private void loginAmazon(DeviceItem item) {
        // The loading indicator shown here is hidden by AmazonLoginCallback in each of its four
        // callbacks.
        showLoading();
        AlexaHelper.getUserInfo(item, new AmazonLoginCallback(this, item));
    }

    /**
     * Reached from the runnables posted by AmazonLoginCallback and from onActivityResult; hasInfo
     * becomes the ready page's logged-in flag. The new page is shown in the activity's
     * vlink_add_frame container through the host's showFragment.
     */
    final void showAlexaReady(final DeviceItem item, final boolean hasInfo) {
        FragAmazonAlexaReadyInfo fragment = new FragAmazonAlexaReadyInfo();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = item;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragment.setDataInfo(dataInfo);
        fragment.setLoggedIn(hasInfo);
        fragment.setIotFromEasylink(true);
        ((LinkDeviceAddActivity) FragDirectConnectSuccess.this.getHostActivity()).showFragment(fragment, false);
    }

    /**
     * Like showAlexaReady, but opens the splash page with the given profile and marks it as coming
     * from easylink.
     */
    final void showAlexaSplash(final DeviceItem item, final AlexaProfileInfo info) {
        FragAlexaSplash fragment = new FragAlexaSplash();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = item;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragment.setDataInfo(dataInfo);
        fragment.setProfileInfo(info);
        fragment.setFromEasyLink(true);
        ((LinkDeviceAddActivity) FragDirectConnectSuccess.this.getHostActivity()).showFragment(fragment, false);
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
    }

    /**
     * Loading is hidden in both outcomes. An error stays on this page with a toast, while success
     * posts the switch to the dueros ready page through the handler.
     */
    private void requestAlexaLogin(final DeviceItem device) {
        showLoading();
        DuerosAccount.fetchUserInfo(device, "ALEXA", new DuerosAccount.DuerosLoginCallback() {
            @Override
            public void onError(int i, Exception e) {
                hideLoading();
                WAApplication.applicationInstance.showToast(
                        getHostActivity(), true,
                        SkinUtils.localize("adddevice_Fail"));
            }

            @Override
            public void onSuccess(final DuerosLoginInfo info) {
                hideLoading();
                if (handler == null) return;
                handler.post(() -> {
                    handleLogin(device, info);
                });
            }

            private void handleLogin(DeviceItem device, DuerosLoginInfo info) {
                // A msg equal to "login" is read as logged out and passed to the ready page as
                // such.
                boolean isLoggedOut = info.msg.equals("login");
                showDuerosReady(device, isLoggedOut);
            }
        });
    }

    private void showDuerosReady(final DeviceItem device, final boolean loggedOut) {
        FragDuerosReadyInfo frgDueros = new FragDuerosReadyInfo();
        // The DuerosDataInfo is built with the constructor argument 1, alongside the device and
        // the container frame.
        DuerosDataInfo dataInfo = new DuerosDataInfo(1);
        dataInfo.deviceItem = device;
        dataInfo.frameId = R.id.vlink_add_frame;
        frgDueros.setDataInfo(dataInfo);
        frgDueros.setLoggedOut(loggedOut);
        // The fragment is built first, but nothing is shown if the host has detached in the
        // meantime.
        if (this.getHostActivity() == null)
            return;
        ((LinkDeviceAddActivity) this.getHostActivity()).showFragment(frgDueros, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the alias page's request (1) with result code 2 goes through the extra-based
        // routing below. The extras are checked in this order: Alexa, tvs, DUEROS, then a network
        // switch or finish. Any other request or result falls to the final
        // network-switch-or-finish branch.
        if (requestCode == 1 && resultCode == 2) {
            DeviceItem curItem = ((LinkDeviceAddActivity) this.getHostActivity()).getDeviceItem();
            if (curItem == null) return;
            if (data.hasExtra("Alexa")) {
                boolean isGotInfo = data.getBooleanExtra("Alexa", false);
                // With the splash flag on, a true Alexa extra shows the logged-in ready page.
                // Otherwise an AlexaSplash profile opens the splash page, and without one the
                // not-logged-in ready page opens. With the flag off, the Alexa extra is passed
                // straight through.
                if (FeatureFlags.alexaSplashEnabled) {
                    if (isGotInfo) {
                        showAlexaReady(curItem, true);
                    } else if (data.hasExtra("AlexaSplash")) {
                        AlexaProfileInfo info = (AlexaProfileInfo) data.getSerializableExtra("AlexaSplash");
                        showAlexaSplash(curItem, info);
                    } else {
                        showAlexaReady(curItem, false);
                    }
                } else {
                    showAlexaReady(curItem, isGotInfo);
                }
            } else if (data.hasExtra("tvs")) {
                EasyLinkFragmentHelper.getInstance().startTvsLogin(this.getHostActivity(), curItem);
            } else if (data.hasExtra("DUEROS")) {
                boolean isGotInfo = data.getBooleanExtra("DUEROS", false);
                showDuerosReady(curItem, isGotInfo);
            } else {
                if (FeatureFlags.switchNetworkEnabled && WifiUtils.canSwitchNetwork()) {
                    FragDirectSwitchNetwork_Android_O fragment = new FragDirectSwitchNetwork_Android_O();
                    ((LinkDeviceAddActivity) this.getHostActivity()).showFragment(fragment, false);
                } else {
                    this.getHostActivity().finish();
                }
            }
        } else {
            if (FeatureFlags.switchNetworkEnabled && WifiUtils.canSwitchNetwork()) {
                FragDirectSwitchNetwork_Android_O fragment = new FragDirectSwitchNetwork_Android_O();
                ((LinkDeviceAddActivity) this.getHostActivity()).showFragment(fragment, false);
            } else {
                this.getHostActivity().finish();
            }
        }
    }

    private void openUpgradeCheck() {
        // No device leaves out the upgrade activity, but the host still finishes, so setup always
        // ends here once a host exists.
        if (this.getHostActivity() == null) return;
        DeviceItem item = ((LinkDeviceAddActivity) this.getHostActivity()).getDeviceItem();
        if (item != null) {
            Intent it = new Intent(this.getHostActivity(), DeviceUpgradeActivity.class);
            it.putExtra("ZENTALIA_OTA_VIEW", "ZENTALIA_CHECK_FOR_UPDATE");
            it.putExtra("ZENTALIA_OTA_FROM_SETUP", true);
            startActivity(it);
        }
        this.getHostActivity().finish();
    }

}
