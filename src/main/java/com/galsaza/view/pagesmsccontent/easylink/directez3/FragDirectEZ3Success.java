/*
 * Shows the last screen of a direct device-link flow: the device has joined the network, its Wi-Fi
 * signal strength is reported, and Next routes the user on to naming or voice-assistant setup.
 * onCreateView inflates the layout once and reuses it. initViews must run before the click
 * listener and the styles are set, because those read the views it looks up. onResume refreshes
 * the signal strength from the device's properties. Next either starts the alias setting screen,
 * whose result comes back through onActivityResult, or picks a voice-service flow from the last
 * device's status; each path ends by showing another fragment through the host
 * LinkDeviceAddActivity or by finishing the activity.
 */
package com.galsaza.view.pagesmsccontent.easylink.directez3;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.easylink.EasyLinkFragmentHelper;
import com.o.d.alexa.AlexaHelper;
import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager;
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
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;
import com.galsaza.view.pagesmsccontent.voiceauth.DuerosAccount;

import config.FeatureFlags;
import config.ThemeColors;

public class FragDirectEZ3Success extends FragDirectLinkBase {

    /**
     * Inflated once and kept, so a recreated view hierarchy reuses the same root and the same
     * child views.
     */
    View rootView;

    /**
     * Shows the strength percentage; updateStrengthProgress rebuilds its progress drawable on each
     * update.
     */
    SeekBar strengthSeekBar;
    private TextView connectNetworkText;
    private TextView wifiStrengthTip;
    private TextView wifiWeakTip;
    private ImageView successImage;
    private Button nextButton;

    /**
     * Bound to the main looper, so work posted by AmazonLoginCallback and by the account lookup
     * callback runs on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows the loading indicator and asks DuerosAccount for the account state with the "ALEXA"
     * tag. Both outcomes hide the indicator. An error also shows a failure toast and leaves this
     * screen in place; a success opens the Dueros ready screen.
     */
    private void fetchAlexaUserInfo(final DeviceItem deviceItem) {
        showLoading();
        DuerosAccount.fetchUserInfo(deviceItem, "ALEXA", new DuerosAccount.DuerosLoginCallback() {
            @Override
            public void onError(int duerosCode, Exception error) {
                if (error != null) {
                    LogManager.e("AMAZON-ALEXA", getPageTag() + " clickDueros getUserInfo failed: " + error.getLocalizedMessage());
                }
                FragDirectEZ3Success.this.hideLoading();
                WAApplication.applicationInstance.showToast(FragDirectEZ3Success.this.getHostActivity(), true, SkinUtils.localize("adddevice_Fail"));
            }

            @Override
            public void onSuccess(final DuerosLoginInfo info) {
                FragDirectEZ3Success.this.hideLoading();
                if (mainHandler == null)
                    return;
                // The ready screen is opened through the main handler so that the fragment change
                // runs on the UI thread.
                mainHandler.post(() -> onLoginResult(deviceItem, info));
            }

            private void onLoginResult(DeviceItem deviceItem, DuerosLoginInfo info) {
                // The flag passed is true exactly when the reply message equals "login".
                showDuerosReady(deviceItem, info.msg.equals("login"));
            }
        });
    }

    /**
     * Shows the loading indicator; every method of AmazonLoginCallback hides it again before
     * choosing the next screen.
     */
    private void loginAlexaWithAccount(DeviceItem deviceItem) {
        showLoading();
        AlexaHelper.getUserInfo(deviceItem, new AmazonLoginCallback(this, deviceItem));
    }

    /**
     * Builds the Dueros ready fragment for the add-device frame; when there is no host activity,
     * the fragment is built but never shown.
     */
    private void showDuerosReady(DeviceItem deviceItem, boolean isLoggedOut) {
        FragDuerosReadyInfo fragment = new FragDuerosReadyInfo();
        DuerosDataInfo dataInfo = new DuerosDataInfo(1);
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragment.setDataInfo(dataInfo);
        fragment.setLoggedOut(isLoggedOut);
        if (this.getHostActivity() == null) {
            return;
        }
        ((LinkDeviceAddActivity) this.getHostActivity()).showFragment(fragment, false);
    }

    /**
     * Opens the Alexa ready screen in the add-device frame, marked as coming from the easy-link
     * flow. It is called from the posted tasks and from onActivityResult.
     */
    final void showAlexaReady(DeviceItem deviceItem, boolean isLoggedIn) {
        FragAmazonAlexaReadyInfo fragment = new FragAmazonAlexaReadyInfo();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragment.setDataInfo(dataInfo);
        fragment.setLoggedIn(isLoggedIn);
        fragment.setIotFromEasylink(true);
        ((LinkDeviceAddActivity) this.getHostActivity()).showFragment(fragment, false);
    }

    /**
     * Opens the Alexa splash screen with the given profile in the add-device frame. It is reached
     * from ShowAlexaSplashTask and from an alias-setting result that carries a profile.
     */
    final void showAlexaSplash(DeviceItem deviceItem, AlexaProfileInfo alexaProfileInfo) {
        FragAlexaSplash fragment = new FragAlexaSplash();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragment.setDataInfo(dataInfo);
        fragment.setProfileInfo(alexaProfileInfo);
        fragment.setFromEasyLink(true);
        ((LinkDeviceAddActivity) this.getHostActivity()).showFragment(fragment, false);
    }

    /**
     * Reads the device's properties and turns its RSSI into a percentage for the tip text, the
     * weak-signal warning and the seek bar. Without a host activity or a device, nothing is
     * requested; on error, the tip keeps the loading text set by initViews.
     */
    private void refreshWifiStrength() {
        if (this.getHostActivity() == null)
            return;
        DeviceItem deviceItem = ((LinkDeviceAddActivity) this.getHostActivity()).getDeviceItem();
        if (deviceItem == null)
            return;
        DeviceActions.getDeviceProperty(deviceItem, new DeviceActions.DevicePropertyCallback() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onSuccess(String ip, DeviceProperty deviceProp) {
                int progress = WifiUtils.rssiToPercent(deviceProp.rssi);
                // For example, a percentage of 72 becomes "72%", which is passed as the argument
                // to the localized tip template.
                String text = progress + "%";
                String tmpStrop = SkinUtils.localize("adddevice_Current_Wi_Fi_strength_of_device___");
                if (FeatureFlags.customFontEnabled) {
                    FontApplier.getInstance().applyFont(wifiStrengthTip, FontConfig.getInstance().getPrimaryFont());
                    wifiStrengthTip.setText(String.format(tmpStrop, text));
                } else {
                    SkinTextHelper.setTextWithSlot(wifiStrengthTip, String.format(tmpStrop, text),
                            0);
                }
                // The warning appears at 50% or less, so 50 shows it and 51 hides it.
                if (progress <= 50) {
                    wifiWeakTip.setVisibility(View.VISIBLE);
                } else {
                    wifiWeakTip.setVisibility(View.INVISIBLE);
                }
                updateStrengthProgress(progress);
            }
        });
    }

    /**
     * Rebuilds the seek bar's progress drawable with an image chosen by strength band: up to 33,
     * 34 to 66, 67 to 99, and exactly 100. For example, 50 falls in the second band.
     */
    private void updateStrengthProgress(int progress) {
        Rect bounds = strengthSeekBar.getProgressDrawable().getBounds();
        Drawable bg = new ColorDrawable(Color.TRANSPARENT);
        Drawable secondary = new ColorDrawable(Color.TRANSPARENT);
        Drawable progressDr = null;
        if (progress <= 33) {
            progressDr = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0,
                    "deviceaddflow_addsucess_003_default_an");
        } else if (progress <= 66) {
            progressDr = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0,
                    "deviceaddflow_addsucess_004_default_an");
        } else if (progress < 100) {
            progressDr = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0,
                    "deviceaddflow_addsucess_005_1_default_an");
        } else {
            progressDr = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0,
                    "deviceaddflow_addsucess_005_default_an");
        }
        // With a width scale of 1 and a height scale of -1, the image is drawn from the left at a
        // width proportional to the drawable's level, which the progress bar sets from its
        // progress; the height is not scaled.
        Drawable progress_drawable = new ScaleDrawable(progressDr, Gravity.LEFT, 1f, -1f);
        // The background and secondary layers are transparent, so only the progress image is
        // visible.
        LayerDrawable progressLayerDrawable = new LayerDrawable(new Drawable[]{bg, secondary, progress_drawable});
        // The progress bar finds its layers by these standard ids; without them the progress layer
        // would not follow the progress value.
        progressLayerDrawable.setId(0, android.R.id.background);
        progressLayerDrawable.setId(1, android.R.id.secondaryProgress);
        progressLayerDrawable.setId(2, android.R.id.progress);
        strengthSeekBar.setVisibility(View.VISIBLE);
        strengthSeekBar.setProgress(progress);
        strengthSeekBar.setProgressDrawable(progressLayerDrawable);
        // Replacing the drawable resets its bounds, so restore the previous ones
        strengthSeekBar.getProgressDrawable().setBounds(bounds);
    }

    /**
     * Tints the success image with the highlight colour; if tinting yields null or the image view
     * is missing, the layout's own image stays.
     */
    private void loadSuccessImage() {
        Drawable dr = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0,
                "deviceaddflow_alternateaddsucess_001_2");
        Drawable tintDR = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, dr,
                ThemeColors.highlightColor);
        if(tintDR != null && this.successImage != null) {
            this.successImage.setImageDrawable(tintDR);
        }
    }

    /**
     * Colours the tips and the Next button from the theme, and tints the button background with a
     * state list of the selected and pressed colours. It reads views set in initViews, so it must
     * run after it.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyTheme() {
        this.wifiStrengthTip.setTextColor(ThemeColors.dividerColor);
        this.wifiWeakTip.setTextColor(ThemeColors.dividerColor);
        applyStepStyle(this.rootView);
        this.nextButton.setTextColor(ThemeColors.listTextColor);
        Drawable tintDR = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(
                R.drawable.btn_background)),
                SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
        this.nextButton.setBackground(tintDR);
        this.loadSuccessImage();
    }

    private void applyNextButtonFont() {
        if(FeatureFlags.customFontEnabled) {
            FontApplier.getInstance().applyFont(this.nextButton, FontConfig.getInstance().getSecondaryFont());
        }
    }

    /**
     * Next runs the same routing as onNextClicked.
     */
    public void setNextClickListener() {
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragDirectEZ3Success.this.onNextClicked();
            }
        });
    }

    /**
     * Applies the font first, then the theme colours and images; both steps need the views from
     * initViews.
     */
    public void setupStyles() {
        this.applyNextButtonFont();
        this.applyTheme();
    }

    /**
     * Only request code 1 with result code 2 is checked for voice-service extras. Any other result
     * goes to the network-switch screen when that is enabled and needed, or else finishes the
     * activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the alias setting screen started from onNextClicked
        if (requestCode == 1 && resultCode == 2) {
            if (getHostActivity() == null)
                return;
            DeviceItem device = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
            if (device == null)
                return;
            // Extras are checked in the order Alexa, tvs, DUEROS, so the first one present decides
            // the next screen.
            if (data.hasExtra("Alexa")) {
                boolean isLogedAlexa = data.getBooleanExtra("Alexa", false);
                // With the splash flag on, a logged-in result shows the ready screen, a
                // not-logged-in result with an "AlexaSplash" profile shows the splash, and any
                // other result shows the not-logged-in ready screen. With the flag off, the Alexa
                // value is passed straight through.
                if (FeatureFlags.alexaSplashEnabled) {
                    if (isLogedAlexa) {
                        showAlexaReady(device, true);
                    } else if (data.hasExtra("AlexaSplash")) {
                        AlexaProfileInfo info = (AlexaProfileInfo) data.getSerializableExtra("AlexaSplash");
                        showAlexaSplash(device, info);
                    } else {
                        showAlexaReady(device, false);
                    }
                } else {
                    showAlexaReady(device, isLogedAlexa);
                }
            } else if (data.hasExtra("tvs")) {
                Activity parentActivity = this.getHostActivity();
                DeviceItem deviceItem = device;
                EasyLinkFragmentHelper.getInstance().startTvsLink(parentActivity, deviceItem);
            } else if (data.hasExtra("DUEROS")) {
                boolean isLogout = data.getBooleanExtra("DUEROS", false);
                showDuerosReady(device, isLogout);
            } else if (FeatureFlags.switchNetworkEnabled && WifiUtils.needSwitchNetwork()) {
                FragDirectSwitchNetwork_Android_O fragment = new FragDirectSwitchNetwork_Android_O();
                ((LinkDeviceAddActivity) this.getHostActivity()).showFragment(fragment, false);
            } else {
                this.getHostActivity().finish();
            }
        } else if (FeatureFlags.switchNetworkEnabled && WifiUtils.needSwitchNetwork()) {
            FragDirectSwitchNetwork_Android_O fragment = new FragDirectSwitchNetwork_Android_O();
            ((LinkDeviceAddActivity) this.getHostActivity()).showFragment(fragment, false);
        } else {
            this.getHostActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only the first time; later calls reuse the cached root but still rerun
        // the view lookup and styling.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_directez3_success, null);
        }

        this.initViews();
        // These two steps depend on the views looked up by initViews, so the order matters.
        this.setNextClickListener();
        this.setupStyles();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogManager.e("DIRECT-LINK", getPageTag() + "Direct EZLink Success.");
        // Refreshed on each resume, so returning from another screen updates the strength reading.
        this.refreshWifiStrength();
        deleteWifiConfiguration();
    }

    public void initViews() {
        this.strengthSeekBar = rootView.findViewById(R.id.vseek_strength);
        this.connectNetworkText = rootView.findViewById(R.id.tv_connect_network);
        this.wifiStrengthTip = rootView.findViewById(R.id.wifi_strength_tip);
        this.wifiWeakTip = rootView.findViewById(R.id.wifi_strength_tip_wifiweak);
        this.successImage = rootView.findViewById(R.id.vezlink_success_imga);
        // The weak-signal warning joins three localized lines with newlines. It starts invisible
        // and appears once a strength of 50% or less is reported.
        String tmpStr = SkinUtils.localize("adddevice_Wi_Fi_strength_is_too_low_to_guarantee_a_smooth_streaming_experience_Suggest_");
        tmpStr = tmpStr + "\n" + SkinUtils.localize("adddevice_1_Please_move_the_device_closer_to_the_router");
        tmpStr = tmpStr + "\n" + SkinUtils.localize("adddevice_2_Change_to_another_Wi_Fi_AP_to_connect");
        SkinTextHelper.setTextWithSlot(wifiWeakTip, tmpStr, -1);
        this.wifiWeakTip.setVisibility(View.INVISIBLE);
        this.nextButton = rootView.findViewById(R.id.btn_connect_success_next);
        tmpStr = SkinUtils.localize("adddevice_Current_Wi_Fi_strength_of_device___");
        // The strength tip shows a loading placeholder in its template until refreshWifiStrength
        // succeeds.
        SkinTextHelper.setTextWithSlot(wifiStrengthTip, String.format(tmpStr, SkinUtils.localize("adddevice_Loading____")), 0);
        this.connectNetworkText.setText(SkinUtils.localize("adddevice_Connected_to_Network"));
        this.nextButton.setText(SkinUtils.localize("adddevice_Next"));

        // The title is shown and the step navigation arrows are hidden, so the layout's Next
        // button drives the flow.
        this.setTitleVisibleOrGone(rootView, true);
        this.setNextVisibleOrInvisible(rootView, false);
        this.setPrevVisibleOrInvisible(rootView, false);
        this.setTitleText(rootView, SkinUtils.localize("adddevice_Connected").toUpperCase());
    }

    /**
     * Routes the user on from the success screen: an unnamed device goes to alias setting first;
     * otherwise the last device's status selects a voice-service flow.
     */
    @Override
    public void onNextClicked() {
        super.onNextClicked();
        if (getHostActivity() == null)
            return;
        DeviceItem device = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
        if (device == null)
            return;
        // A device without a name of its own is sent to the alias setting screen first
        if ((device.Name.trim().length() == 0) || device.Name.equals(device.ssidName)) {
            // A blank name, or one equal to the SSID name, counts as unnamed; for example, a name
            // made only of spaces goes here. Request code 1 is the code that onActivityResult
            // checks.
            AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp", device);
            Intent intent = new Intent(getHostActivity(), AliasSettingActivity.class);
            intent.putExtra("fromWPS", "fromWPS");
            startActivityForResult(intent, 1);
        } else {
            // From here on, the routing reads WAApplication.lastDevice rather than the host
            // activity's device, and it stops silently when that is null.
            DeviceItem deviceItem = WAApplication.applicationInstance.lastDevice;
            if (deviceItem == null) {
                return;
            }
            LogManager.e("AMAZON-ALEXA", getPageTag() + "deviceItem.Name: " + deviceItem.Name + "   " + deviceItem.devStatus.alexa_ver);
            // Services are tried in the order Alexa, TVS, Dueros. TVS and Dueros each also need
            // their feature flag; Alexa needs no flag.
            if (WAApplication.applicationInstance.lastDevice.devStatus.isSupportAmazonAlexa()) {
                this.loginAlexaWithAccount(deviceItem);
            } else if ((!StringUtils2.isEmpty(WAApplication.applicationInstance.lastDevice.devStatus.tvs_ver)) && FeatureFlags.tvsEnabled) {
                EasyLinkFragmentHelper.getInstance().startTvsLink(getHostActivity(), deviceItem);
            }else if ((!StringUtils2.isEmpty(WAApplication.applicationInstance.lastDevice.devStatus.dueros_ver)) && FeatureFlags.duerosEnabled) {
               this.fetchAlexaUserInfo(deviceItem);
            } else if (FeatureFlags.switchNetworkEnabled && WifiUtils.needSwitchNetwork()) {
                FragDirectSwitchNetwork_Android_O fragment = new FragDirectSwitchNetwork_Android_O();
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragment, false);
            } else {
                getHostActivity().finish();
            }
        }
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
    }
}
