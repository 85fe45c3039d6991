/*
 * Final page of the direct connect flow for adding a device. It shows the device's Wi-Fi strength,
 * then sends the user on to naming the device, to a voice assistant setup page or to closing the
 * flow. Each time the page resumes it asks the device for its properties and turns the signal
 * reading into a percent, a tip and a bar. The Next button checks the device name first; the
 * result of the naming screen, or the next step of the flow, is worked out in onActivityResult and
 * chooseVoiceService. Account lookups run asynchronously, and fragment switches are posted to a
 * main-looper handler.
 */
package com.galsaza.view.pagesmsccontent.easylink.directez4;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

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
import com.galsaza.utils.DeviceSession;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.UiText;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.view.FragDuerosReadyInfo;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;
import com.galsaza.view.pagesmsccontent.voiceauth.DuerosAccount;
import com.o.d.alexa.AlexaCallback;
import com.o.d.alexa.AlexaHelper;
import com.common.easylink.EasyLinkFragmentHelper;

import config.FeatureFlags;
import config.ThemeColors;

/**
 * Last page of the direct connect flow: shows the device's Wi-Fi strength
 * and leads on to naming and voice assistant setup.
 */
public class FragDirectEZ4ConnectSuccess extends FragDirectLinkBase {

    /**
     * Bar whose progress shows the signal percent; its progress drawable is rebuilt on every
     * reading by updateStrengthDrawable.
     */
    SeekBar strengthSeekBar;
    /**
     * Inflated once and kept across onCreateView calls, so views found here stay the same objects
     * while the fragment lives.
     */
    View rootView;

    private TextView connectedText;
    private TextView wifiStrengthTip;
    private TextView wifiWeakTip;
    private Button nextButton;
    private ImageView successImage;

    /**
     * Bound to the main looper, so any fragment switch posted through it runs on the UI thread,
     * whichever thread the callback arrives on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Font must be applied before the theme here only in the sense that both touch nextButton;
     * findViews must have run first, because every step uses views it sets.
     */
    public void applyStyles() {

        applyFont();

        applyTheme();
    }

    private void applyTheme() {

        wifiStrengthTip.setTextColor(ThemeColors.dividerColor);
        wifiWeakTip.setTextColor(ThemeColors.dividerColor);

        applyStepStyle(rootView);


        nextButton.setTextColor(ThemeColors.listTextColor);
        // The button background comes from a resource and is tinted with a colour state list,
        // using the selected colour normally and the pressed colour when touched.
        Drawable buttonDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);

        Drawable next = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(buttonDrawable),
                SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
        nextButton.setBackground(next);

        loadSuccessImage();
    }

    private void applyFont() {

        // The default font goes only on the Next button; the strength tip gets its font later,
        // when a reading arrives.
        if (FeatureFlags.customFontEnabled) {

            FontApplier.getInstance().applyFont(nextButton, FontConfig.getInstance().getDefaultFont());
        }
    }

    /**
     * Gives the splash page the device and the frame id vlink_add_frame, and marks it as opened
     * from the add flow, before the host activity shows it.
     */
    private void startAlexaSplash(DeviceItem deviceItem, AlexaProfileInfo info) {
        FragAlexaSplash frag = new FragAlexaSplash();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        frag.setDataInfo(dataInfo);
        frag.setProfileInfo(info);
        frag.setFromEasyLink(true);
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, false);
    }

    /**
     * A loading indicator stays up until one of the callback methods below hides it; each outcome
     * then posts the next page to the main handler.
     */
    private void connectAmazonAccount(DeviceItem deviceItem) {
        showLoading();
        AlexaHelper.getUserInfo(deviceItem, new AlexaCallback() {

            @Override
            public void onNotLoggedIn() {
                hideLoading();
                mainHandler.post(() ->
                {
                    showNotLoggedIn(deviceItem);
                });
            }

            // onLoggedIn opens the ready page with isLoggedIn set to true, while
            // onNotLoggedIn and onError both pass false.
            @Override
            public void onLoggedIn() {

                hideLoading();
                mainHandler.post(() ->
                {
                    showLoggedIn(deviceItem);
                });
            }

            @Override
            public void onProfile(AlexaProfileInfo info) {

                hideLoading();
                // A null profile only hides the loading indicator, so the user stays on this page
                // with no further step shown.
                if (null == info) {
                    return;
                }

                mainHandler.post(() ->
                {

                    showSplash(deviceItem, info);
                });
            }

            @Override
            public void onFailure(Exception error) {

                // The failure is logged and a toast shown; the flow then still moves to the Alexa
                // ready page, marked as not logged in.
                LogManager.Logger.error("AMAZON-ALEXA",   getPageTag() + " clickAmazonWithAccount getUserInfo failed: " + error);

                hideLoading();
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("adddevice_Fail"));

                mainHandler.post(() ->
                {
                    showFailed(deviceItem);
                });
            }

            private void showSplash(DeviceItem deviceItem, AlexaProfileInfo info) {
                startAlexaSplash(deviceItem, info);
            }

            private void showNotLoggedIn(DeviceItem deviceItem) {
                showAlexaReady(deviceItem, false);

            }

            private void showFailed(DeviceItem deviceItem) {
                showAlexaReady(deviceItem, false);

            }

            private void showLoggedIn(DeviceItem deviceItem) {
                showAlexaReady(deviceItem, true);
            }
        });
    }

    /**
     * Loading is shown until the DuerOS account lookup answers; only a successful lookup moves the
     * flow on.
     */
    private void connectDueros(DeviceItem deviceItem) {
        showLoading();
        DuerosAccount.fetchUserInfo(deviceItem, "ALEXA", new DuerosAccount.DuerosLoginCallback() {
            @Override
            public void onSuccess(DuerosLoginInfo loginInfo) {
                hideLoading();
                if (mainHandler == null) {
                    return;
                }

                mainHandler.post(() ->
                {
                    showDuerosReady(deviceItem, loginInfo);
                });
            }

            @Override
            public void onError(int errorCode, Exception exception) {
                // The exception may be null, so it is logged only when present; either way a
                // failure toast is shown and the user stays on this page.
                if (null != exception) {
                    LogManager.Logger.error("AMAZON-ALEXA",   getPageTag() + " clickDueros getUserInfo failed: " + exception.getLocalizedMessage());
                }
                hideLoading();
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("adddevice_Fail"));
            }

            private void showDuerosReady(DeviceItem deviceItem, DuerosLoginInfo info) {
                // Logged-in state is true only when the reply's msg is exactly "login"; any other
                // value opens the ready page as logged out.
                FragDirectEZ4ConnectSuccess.this.showDuerosReady(deviceItem, info.msg.equals("login"));
            }
        });
    }

    /**
     * Asks the device whether its name may be changed and picks the next step from the reply text.
     * Example: a reply of "OK" or an empty body opens the alias screen, while "Operation not
     * allowed" skips naming and goes straight to voice service choice.
     */
    private void verifyDeviceCommand(DeviceItem deviceItem) {
        DeviceActions.getDeviceNameChangeable(deviceItem, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                // A failed request is treated like an empty reply: the user is sent to the naming
                // screen.
                super.onFailure(e);

                openAliasSetting(deviceItem);
            }

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (object == null || !(object instanceof HttpResult)) {

                    openAliasSetting(deviceItem);
                    return;
                }

                String command = ((HttpResult) object).text;
                // Both comparisons lower-case the reply first, so "OK", "Ok" and "ok" all match.
                if (TextUtils.isEmpty(command)
                        || TextUtils.equals("ok", command.toLowerCase())
                        || TextUtils.equals("unknown command", command.toLowerCase())) {

                    openAliasSetting(deviceItem);
                    return;
                }

                // Any reply text not matched above or here leaves the page as it is, with no
                // further step taken.
                if (TextUtils.equals(command.toLowerCase(), "operation not allowed")) {

                    chooseVoiceService();
                }
            }
        });
    }

    /**
     * Builds the Alexa ready page with the device, the shared frame id and the logged-in flag, and
     * marks it as reached from the add flow.
     */
    private void showAlexaReady(DeviceItem deviceItem, boolean isLoggedIn) {
        FragAmazonAlexaReadyInfo frag = new FragAmazonAlexaReadyInfo();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        frag.setDataInfo(dataInfo);
        frag.setLoggedIn(isLoggedIn);
        frag.setIotFromEasylink(true);
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, false);
    }

    /**
     * The logged-in flag is handed to the ready page's setLoggedOut as it is; the page is built
     * before the host check, but it is shown only while a host activity exists.
     */
    private void showDuerosReady(DeviceItem deviceItem, boolean isLoggedIn) {
        FragDuerosReadyInfo frag = new FragDuerosReadyInfo();
        DuerosDataInfo dataInfo = new DuerosDataInfo(1);
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        frag.setDataInfo(dataInfo);
        frag.setLoggedOut(isLoggedIn);
        if (getHostActivity() == null)
            return;
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, false);
    }

    /**
     * Adapter so the click listener can call the no-argument onNextClicked.
     */
    private void onNextClicked(View v) {
        onNextClicked();
    }

    /**
     * Works from the application's lastDevice rather than the activity's device item. Checks run
     * in order: Alexa support first, then a non-empty TVS version with the TVS flag, then a
     * non-empty DuerOS version with the DuerOS flag. Only the first match runs.
     */
    private void chooseVoiceService() {
        DeviceItem deviceItem = WAApplication.applicationInstance.lastDevice;
        if (deviceItem == null) {
            return;
        }
        // Reads devStatus without a null check, so lastDevice must already carry its status when
        // this runs.
        LogManager.Logger.error("AMAZON-ALEXA",   getPageTag() + "deviceItem.Name: " + deviceItem.Name + "   " + deviceItem.devStatus.alexa_ver);
        if (WAApplication.applicationInstance.lastDevice.devStatus.isSupportAmazonAlexa()) {
            connectAmazonAccount(deviceItem);
        } else if (!StringUtils2.isEmpty(WAApplication.applicationInstance.lastDevice.devStatus.tvs_ver) && FeatureFlags.tvsEnabled) {
            EasyLinkFragmentHelper.getInstance().startTvsSetup(getHostActivity(), deviceItem);
        } else if (!StringUtils2.isEmpty(WAApplication.applicationInstance.lastDevice.devStatus.dueros_ver) && FeatureFlags.duerosEnabled) {
            connectDueros(deviceItem);
        } else {

            // With no voice service available, the flow either asks the user to change the phone's
            // Wi-Fi, when that feature is on and the check agrees, or closes the host activity.
            if (FeatureFlags.changePhoneWiFiAfterSetup && com.galsaza.utils.WifiUtils.NetworkChecker.shouldChangePhoneWiFi()) {
                FragDirectEZ4ChangePhoneWiFi frag = new FragDirectEZ4ChangePhoneWiFi();
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, false);
            } else {
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
            }
        }
    }

    /**
     * The device is handed over through a static field on the alias screen, set before the host
     * check, and the screen is started with request code 1. onActivityResult looks for that same
     * code.
     */
    private void openAliasSetting(DeviceItem deviceItem) {
        AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp", deviceItem);
        if (getHostActivity() == null) {
            return;
        }
        Intent it = new Intent(getHostActivity(), AliasSettingActivity.class);
        // The extra value repeats its key; it only marks the launch as coming from this flow.
        it.putExtra("fromWPS", "fromWPS");
        startActivityForResult(it, 1);
    }

    /**
     * Called from onCreateView after findViews, since nextButton is null until then.
     */
    public void bindNextButton() {
        nextButton.setOnClickListener((v) -> onNextClicked(v));
    }

    public void findViews() {
        strengthSeekBar = rootView.findViewById(R.id.vseek_strength);
        connectedText = rootView.findViewById(R.id.tv_connect_network);
        wifiStrengthTip = rootView.findViewById(R.id.wifi_strength_tip);
        wifiWeakTip = rootView.findViewById(R.id.wifi_strength_tip_wifiweak);
        successImage = (ImageView) rootView.findViewById(R.id.vezlink_success_imga);

        // The weak-signal tip is three localized lines joined by newlines. It starts INVISIBLE
        // rather than GONE, so its space stays in the layout and nothing shifts when a weak
        // reading reveals it.
        String lowWifiTipText = SkinUtils.localize("adddevice_Wi_Fi_strength_is_too_low_to_guarantee_a_smooth_streaming_experience_Suggest_") + "\n"
                + SkinUtils.localize("adddevice_1_Please_move_the_device_closer_to_the_router") + "\n"
                + SkinUtils.localize("adddevice_2_Change_to_another_Wi_Fi_AP_to_connect");
        SkinTextHelper.setTextWithSlot(wifiWeakTip, lowWifiTipText, -1);
        wifiWeakTip.setVisibility(View.INVISIBLE);

        nextButton = rootView.findViewById(R.id.btn_connect_success_next);

        // Until a reading arrives, the strength line shows its format string filled with a
        // "Loading" placeholder; requestWifiStrength later replaces it with the percent.
        SkinTextHelper.setTextWithSlot(wifiStrengthTip, String.format(SkinUtils.localize("adddevice_Current_Wi_Fi_strength_of_device___"), SkinUtils.localize("adddevice_Loading____")), 0);
        connectedText.setText(SkinUtils.localize("adddevice_Connected_to_Network"));
        nextButton.setText(SkinUtils.localize("adddevice_Next"));


        // The title bar stays, but its own next and previous controls are hidden, so the page's
        // Next button is the only way forward.
        setTitleVisibleOrGone(rootView, true);
        setNextVisibleOrInvisible(rootView, false);
        setPrevVisibleOrInvisible(rootView, false);
        setTitleText(rootView, UiText.translate("adddevice_Connected"));
    }

    /**
     * Order matters. First, if the phone should change Wi-Fi, that page wins. Next, a device that
     * still needs a name goes to naming. Otherwise, voice service choice runs.
     */
    @Override
    public void onNextClicked() {
        super.onNextClicked();
        if (getHostActivity() == null) {
            return;
        }
        LinkDeviceAddActivity parentActivity = ((LinkDeviceAddActivity) getHostActivity());
        DeviceItem device = parentActivity.getDeviceItem();
        if (device == null) {
            return;
        }

        if (com.galsaza.utils.WifiUtils.NetworkChecker.shouldChangePhoneWiFi()) {
            FragDirectEZ4ChangePhoneWiFi frag = new FragDirectEZ4ChangePhoneWiFi();
            parentActivity.showFragment(frag, false);

        } else {
            // A name counts as unset when it is blank after trimming or equals the network SSID.
            // Example: Name "Home" with ssidName "Home" goes to naming, while Name "Kitchen" goes
            // on to chooseVoiceService.
            if ((device.Name.trim().length() == 0) || device.Name.equals(device.ssidName)) {
                // With this flag on, the device is asked first whether renaming is allowed;
                // otherwise the alias screen opens directly.
                if (FeatureFlags.checkNameChangeable) {
                    verifyDeviceCommand(device);
                } else {
                    openAliasSetting(device);
                }
            } else {
                chooseVoiceService();
            }
        }
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
    }

    /**
     * Handles the return from the alias screen. Result code 2 with request code 1 carries which
     * voice setup comes next; any other combination just moves to the phone Wi-Fi page or closes
     * the flow.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (getHostActivity() == null) {
            return;
        }
        LinkDeviceAddActivity parentActivity = (LinkDeviceAddActivity) getHostActivity();

        // Extras are checked in a fixed order, Alexa, then tvs, then DUEROS, so only the first one
        // present decides the next page.
        if (requestCode == 1 && resultCode == 2) {
            DeviceItem deviceItem = parentActivity.getDeviceItem();
            if (deviceItem == null) {
                return;
            }

            if (data.hasExtra("Alexa")) {
                boolean isAlexaLoggedIn = data.getBooleanExtra("Alexa", false);
                // With the splash feature on, a logged-out Alexa result shows the splash page when
                // a profile came back under AlexaSplash. Without that profile, it falls back to
                // the not-logged-in ready page.
                if (FeatureFlags.alexaSplashEnabled) {
                    if (isAlexaLoggedIn) {
                        showAlexaReady(deviceItem, isAlexaLoggedIn);
                    } else {
                        if (data.hasExtra("AlexaSplash")) {
                            startAlexaSplash(deviceItem, (AlexaProfileInfo) data.getSerializableExtra("AlexaSplash"));
                        } else {
                            showAlexaReady(deviceItem, isAlexaLoggedIn);
                        }
                    }
                } else {
                    showAlexaReady(deviceItem, isAlexaLoggedIn);
                }

            } else if (data.hasExtra("tvs")) {
                EasyLinkFragmentHelper.getInstance().startTvsSetup(getHostActivity(), deviceItem);


            } else if (data.hasExtra("DUEROS")) {
                showDuerosReady(deviceItem, data.getBooleanExtra("DUEROS", false));
            } else {
                if (FeatureFlags.changePhoneWiFiAfterSetup && com.galsaza.utils.WifiUtils.NetworkChecker.shouldChangePhoneWiFi()) {
                    parentActivity.showFragment(new FragDirectEZ4ChangePhoneWiFi(), false);
                } else {
                    getHostActivity().finish();
                }
            }
        } else {
            if (FeatureFlags.changePhoneWiFiAfterSetup && com.galsaza.utils.WifiUtils.NetworkChecker.shouldChangePhoneWiFi()) {
                parentActivity.showFragment(new FragDirectEZ4ChangePhoneWiFi(), false);
            } else {
                getHostActivity().finish();
            }
        }
    }

    /**
     * Needs the host to be a LinkDeviceAddActivity already in onCreate, since the cast and
     * getDeviceItem run before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FeatureFlags.selectDeviceOnCreate) {
            DeviceItem device = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
            DeviceSession.INSTANCE.selectDevice(device);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the cached root on later calls, but still finds views, binds the button and
        // applies styles again each time.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.frag_directez3_success, null);
        }
        findViews();
        bindNextButton();
        applyStyles();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The strength is requested again on every resume, so returning from another screen
        // refreshes the reading.
        requestWifiStrength();


        onPageResume();
    }


    /**
     * Quietly does nothing without a host activity or a device item. On error it only logs,
     * leaving the Loading text and the bar as they were.
     */
    private void requestWifiStrength() {
        if (getHostActivity() == null) {
            return;
        }

        DeviceItem deviceItem = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
        if (deviceItem == null) {
            return;
        }

        DeviceActions.getDeviceProperty(deviceItem, new DeviceActions.DevicePropertyCallback() {
            @Override
            public void onSuccess(String deviceItem, DeviceProperty property) {

                // The device's rssi is turned into a percent before it is shown and used for
                // thresholds.
                int rssi = WifiUtils.rssiToPercent(property.rssi);
                LogManager.Logger.info("DirectConnect", "FragDirectEZ4ConnectSuccess:requestDeviceStatus:onSuccess: " + rssi);
                String current_percent = rssi + "%";
                String formatText = SkinUtils.localize("adddevice_Current_Wi_Fi_strength_of_device___");
                if (FeatureFlags.customFontEnabled) {
                    FontApplier.getInstance().applyFont(wifiStrengthTip, FontConfig.getInstance().getDefaultFont());
                    wifiStrengthTip.setText(String.format(formatText, current_percent));
                } else {
                    SkinTextHelper.setTextWithSlot(wifiStrengthTip, String.format(formatText, current_percent), 0);
                }
                // At 50 percent or less the weak-signal advice appears. Example: 50 shows it, 51
                // hides it again.
                if (rssi <= 50) {

                    wifiWeakTip.setVisibility(View.VISIBLE);

                } else {
                    wifiWeakTip.setVisibility(View.INVISIBLE);
                }

                // The same percent drives both the bar's progress and the choice of icon.
                updateStrengthDrawable(rssi);
            }

            @Override
            public void onError(Throwable error) {
                LogManager.Logger.warn("DirectConnect", "FragDirectEZ4ConnectSuccess:requestDeviceStatus:onFailed: " + error.getLocalizedMessage());
            }
        });
    }

    /**
     * Picks a fill image by band: 0 to 33, 34 to 66, 67 to 99, or 100 and above. Example: 40 gives
     * the 004 image and 80 gives the 005_1 image. Only the top two bands may be tinted with the
     * highlight colour.
     */
    private void updateStrengthDrawable(int rssi) {
        // Bounds are saved before the drawable is swapped and put back afterwards, so the new
        // layers draw in the same area as the old one.
        Rect seekbarDrawableBounds = strengthSeekBar.getProgressDrawable().getBounds();

        ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
        ColorDrawable secondDrawable = new ColorDrawable(Color.TRANSPARENT);

        Drawable pd = null;
        if (rssi <= 33) {
            pd = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,
                    0, "deviceaddflow_addsucess_003_default_an");

        } else if (rssi <= 66) {
            pd = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,
                    0, "deviceaddflow_addsucess_004_default_an");

        } else if (rssi < 100) {
            pd = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,
                    0, "deviceaddflow_addsucess_005_1_default_an");
            if (FeatureFlags.tintStrengthIcon) {
                pd = SkinUtils.tintWithColor(pd, ThemeColors.highlightColor);
            }
        } else {
            pd = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,
                    0, "deviceaddflow_addsucess_005_default_an");
            if (FeatureFlags.tintStrengthIcon) {
                pd = SkinUtils.tintWithColor(pd, ThemeColors.highlightColor);
            }
        }

        // Width scale 1 with left gravity makes the image's drawn width follow the drawable's
        // level, which the bar sets from its progress. Height is left unscaled because of the -1.
        ScaleDrawable scaleDrawable = new ScaleDrawable(pd, Gravity.LEFT, 1, -1);

        LayerDrawable ld = new LayerDrawable(new Drawable[]{background, secondDrawable, scaleDrawable});

        // The bar looks up its layers by these standard ids, setting the level on the progress
        // layer. The background and secondary layers are transparent, so only the scaled image is
        // seen.
        ld.setId(0, android.R.id.background);
        ld.setId(1, android.R.id.secondaryProgress);
        ld.setId(2, android.R.id.progress);

        strengthSeekBar.setVisibility(View.VISIBLE);
        // Progress is set before the drawable is swapped; the new progress layer then takes its
        // level from the current progress.
        strengthSeekBar.setProgress(rssi);
        strengthSeekBar.setProgressDrawable(ld);
        strengthSeekBar.getProgressDrawable().setBounds(seekbarDrawableBounds);
    }

    /**
     * Tints the success image with the highlight colour, and sets it only when both the drawable
     * and the view exist.
     */
    private void loadSuccessImage() {
        Drawable loadingDraw = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,
                0, "deviceaddflow_alternateaddsucess_001_2");

        loadingDraw = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, loadingDraw, ThemeColors.highlightColor);

        if (loadingDraw != null && successImage != null) {
            successImage.setImageDrawable(loadingDraw);
        }
    }

}
