/*
 * Runs the Bluetooth LE search step of device setup and sends the user on according to what the
 * scan finds. onCreateView first binds views and texts through onLocationGranted, then attaches
 * listeners through onPermissionsGranted, then applies colors through refreshView; the later two
 * dereference fields that the first one sets. Scan callbacks and a 15-second timeout on the shared
 * Handler both end in showSearchResult, which opens the device list, redirects to a help step, or
 * reveals the bottom buttons. Cancel, back and the EventBus message all use one exit rule: finish
 * the activity if devices already exist, otherwise return to the device-search step.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.l.a.packet.DeviceInfo;
import com.zentalia.permission.view.BasePermissionFragment;
import com.galsaza.ble.manager.ConnectStateListener;
import com.galsaza.ble.manager.LpBleServiceManager;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.BleSetupManager;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;
import com.galsaza.utils.HtmlImageUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.ble.BleEventLogger;
import com.galsaza.utils.ble.BleServiceManager;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.outdoor.OutdoorManager;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragBLELink3SearchBLE extends FragBLELink3Base {
    SimpleProgressBar loadingBar;
    TextView searchingLabel;
    TextView hintLabel;
    TextView tipLabel1;
    TextView tipLabel2;
    /**
     * bottomLayout holds the default buttons and bottomLayout1 the row used in service-setup mode;
     * showSearchResult and the click handlers switch them so that usually only one is visible.
     */
    private RelativeLayout bottomLayout;
    private RelativeLayout bottomLayout1;
    Button alternativeButton;
    Button cancelButton;
    Button findButton;
    private View logoView;
    private ImageView logoImage;

    /**
     * Filled only by the scan callback in onConnected, after the name, bond and auto-connect
     * filters; showSearchResult reads it to decide whether to leave this page.
     */
    List<DeviceInfo> foundDevices = new ArrayList<DeviceInfo>();

    /**
     * Shared by the search timeout and the delayed service-setup start, so
     * removeCallbacksAndMessages(null) in startTimeout or onPause cancels both at once.
     */
    Handler handler = new Handler();

    private boolean pendingRetry = false;

    /**
     * Set from outside through setScanRunning; the delayed setup runnable checks it to stop and
     * release a running service setup before starting a new one.
     */
    private boolean scanRunning = false;

    /**
     * Called both by scan callbacks and by the timeout, so the first accepted device can end the
     * page at once, without waiting for the 15 seconds.
     */
    private void showSearchResult() {
        if (!isVisible())
            return;

        if (getActivity() == null)
            return;

        // In service-setup mode foundDevices is not consulted; only the button rows change, and
        // the method returns before the device-list path.
        if (FeatureFlags.useBleServiceSetup) {
            if (bottomLayout1 != null)
                bottomLayout1.setVisibility(View.VISIBLE);

            bottomLayout.setVisibility(View.GONE);

            // In outdoor mode this overrides the lines above: bottomLayout1 is hidden again and
            // the screen turns into a "no speakers found" state with the stopped loader replaced
            // by the logo.
            if (FeatureFlags.outdoorModeEnabled && WAApplication.ready) {
                if (tipLabel1 != null)
                    tipLabel1.setVisibility(View.VISIBLE);

                if (tipLabel2 != null)
                    tipLabel2.setVisibility(View.VISIBLE);

                if (bottomLayout1 != null)
                    bottomLayout1.setVisibility(View.GONE);

                bottomLayout.setVisibility(View.VISIBLE);

                loadingBar.setVisibility(View.GONE);
                if (logoImage != null)
                    logoImage.setVisibility(View.VISIBLE);
                searchingLabel.setText(SkinUtils.localize("no_speakers_found"));
            }

            return;
        }

        // Stopping the scan before handing the list over keeps further callbacks from re-running
        // this method and opening a second list fragment.
        if (foundDevices != null && foundDevices.size() > 0) {
            LpBleServiceManager.getInstance().stopScan();

            FragBLELink3DeviceList f = new FragBLELink3DeviceList();
            f.setInitialDevices(foundDevices);
            ((LinkDeviceAddActivity) getActivity()).showFragment(f, true);
        } else {
            // With no devices, under the custom help flow, every model except the two checked ones
            // is sent to the help step, which replaces this fragment without being added to the
            // back stack.
            if (connectHelper != null && FeatureFlags.customHelpFlow
                    && !DeviceProperty.AxModelChecks.is75105AX(connectHelper.productProject)
                    && !DeviceProperty.AxModelChecks.is7148AX(connectHelper.productProject)) {
                LpBleServiceManager.getInstance().stopScan();
                Fraghomewerkstep1 frag = new Fraghomewerkstep1();
                FragmentUtils.replaceFragment(getActivity(), R.id.vlink_add_frame, frag, false);
                return;
            }

            // Otherwise the buttons appear so the user can pick the alternate path, report no
            // device found, or cancel.
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears every pending callback first, so repeated calls from onResume or the Retry buttons
     * restart one 15-second window instead of stacking timeouts; this also drops a pending delayed
     * setup start.
     */
    private void startTimeout() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // INVISIBLE rather than GONE keeps the layout space, so the screen does not shift when
            // the buttons come back.
            if (bottomLayout != null)
                bottomLayout.setVisibility(View.INVISIBLE);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Example: a search with no hits reaches this at 15000 ms, and
                    // showSearchResult then shows the buttons or moves to the help step.
                    if (isVisible())
                        showSearchResult();
                }
            }, 15000);
        }
    }

    private void applyTextColors() {

        if (searchingLabel != null)
            searchingLabel.setTextColor(ThemeColors.cardColor);

        if (hintLabel != null)
            hintLabel.setTextColor(ThemeColors.cardColor);

        if (tipLabel1 != null)
            tipLabel1.setTextColor(ThemeColors.cardColor);

        if (tipLabel2 != null) {
            tipLabel2.setTextColor(ThemeColors.cardColor);

            // In outdoor mode the second tip is recolored after the card color above, so the
            // primary color is what remains.
            if (FeatureFlags.outdoorModeEnabled && WAApplication.ready)
                tipLabel2.setTextColor(ThemeColors.primaryColor);
        }

        // The selected and pressed colors become a state list that tints the button background
        // drawable before it is put on the alternate button.
        ColorStateList systemEffectColors = SkinUtils.createColorStateList(ThemeColors.selectedColor,
                ThemeColors.pressedColor);

        Drawable logoDrawable = SkinUtils.mutateDrawable(getResources().getDrawable(R.drawable.btn_background));
        if (systemEffectColors != null)
            logoDrawable = SkinUtils.tintDrawable(logoDrawable, systemEffectColors);

        if (findButton != null)
            findButton.setTextColor(ThemeColors.listTextColor);

        // For this model under the custom help flow the alternate button is hidden but keeps its
        // space.
        if (connectHelper != null && FeatureFlags.customHelpFlow
                && DeviceProperty.AxModelChecks.is75105AX(connectHelper.productProject)) {
            if (alternativeButton != null)
                alternativeButton.setVisibility(View.INVISIBLE);
        }

        if (logoDrawable != null && alternativeButton != null) {
            // Bounds follow the drawable's minimum size; the background is applied only when the
            // flag allows, while the text color is applied in every case.
            logoDrawable.setBounds(0, 0, logoDrawable.getMinimumWidth(), logoDrawable.getMinimumHeight());
            if (FeatureFlags.buttonBackgroundEnabled)
                alternativeButton.setBackground(logoDrawable);
            alternativeButton.setTextColor(ThemeColors.listTextColor);
        }

        if (cancelButton != null)
            cancelButton.setTextColor(ThemeColors.highlightColor);
    }

    /**
     * Needs onLocationGranted to have run first, because alternativeButton and cancelButton are
     * used here without null checks.
     */
    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();
        alternativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In outdoor mode this button acts as Retry: it restores the searching label and
                // loader and restarts the timeout, but it starts no new scan from here.
                if (FeatureFlags.outdoorModeEnabled && WAApplication.ready) {

                    if (bottomLayout1 != null)
                        bottomLayout1.setVisibility(View.GONE);

                    if (tipLabel1 != null)
                        tipLabel1.setVisibility(View.GONE);

                    if (tipLabel2 != null)
                        tipLabel2.setVisibility(View.GONE);

                    loadingBar.setVisibility(View.VISIBLE);
                    if (logoImage != null)
                        logoImage.setVisibility(View.GONE);
                    searchingLabel.setText(SkinUtils.localize("adddevice_Searching_for_M_ZO_Wireless_Hi_Fi_System"));

                    startTimeout();
                } else {
                    // Outside outdoor mode the scan is stopped and the user leaves for the help
                    // step, kept on the back stack, or for the direct device-selection step.
                    LpBleServiceManager.getInstance().stopScan();

                    if (FeatureFlags.customHelpFlow) {
                        Fraghomewerkstep1 frag = new Fraghomewerkstep1();
                        FragmentUtils.addFragment(getActivity(), R.id.vlink_add_frame, frag, true);
                    } else {
                        ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
                    }
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               LpBleServiceManager.getInstance().stopScan();

                // The selection index is reset to -1 before leaving; which list decides the exit
                // depends on WAApplication.ready, with the outdoor list used when it is true.
                WAApplication.selectedIndex = -1;
                if((!WAApplication.ready && DeviceManager.getInstance().hasDevices())
                        || (WAApplication.ready && (OutdoorManager.getInstance().getDeviceList().size() > 0))){
                    if (getActivity() != null){
                        getActivity().finish();
                    }
                } else {
                    ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
                }
            }
        });

        if (findButton != null)
            findButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Unlike Retry this does not reset the loader or the label; it only hides the
                    // tips and the alternate row and restarts the timeout.
                    if (FeatureFlags.outdoorModeEnabled && WAApplication.ready) {

                        if (bottomLayout1 != null)
                            bottomLayout1.setVisibility(View.GONE);

                        if (tipLabel1 != null)
                            tipLabel1.setVisibility(View.GONE);

                        if (tipLabel2 != null)
                            tipLabel2.setVisibility(View.GONE);

                        startTimeout();
                    } else {
                        // Opens the indicator help page with auto-finish turned off, through
                        // showFragment with false as its second argument.
                        FragBLELink3IndicatorNotOn f = new FragBLELink3IndicatorNotOn();
                        f.setAutoFinish(false);
                        ((LinkDeviceAddActivity) getActivity()).showFragment(f, false);
                    }
                }
            });
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // The step style is applied before the text colors so that the colors set in
        // applyTextColors are the ones that remain.
        applyStepStyle(rootView);
        applyTextColors();
    }

    @Override
    public void onLocationGranted() {
        super.onLocationGranted();

        loadingBar = rootView.findViewById(R.id.anim_load);
        searchingLabel = rootView.findViewById(R.id.tv_label1);
        hintLabel = rootView.findViewById(R.id.tv_label2);
        tipLabel1 = rootView.findViewById(R.id.tv1);
        tipLabel2 = rootView.findViewById(R.id.tv2);
        hintLabel = rootView.findViewById(R.id.tv_label2);
        bottomLayout = rootView.findViewById(R.id.btm_layout);
        bottomLayout1 = rootView.findViewById(R.id.btm_layout1);
        alternativeButton = rootView.findViewById(R.id.btn_alternative);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        findButton = rootView.findViewById(R.id.btn_find);
        logoView = rootView.findViewById(R.id.iv_logo);
        logoImage = rootView.findViewById(R.id.iv1);

        searchingLabel.setText(SkinUtils.localize("adddevice_Searching_for_M_ZO_Wireless_Hi_Fi_System"));

        // The extra sentence is appended to the hint only under the custom help flow; otherwise
        // the hint is just the localized text.
        String tip = "";
        if (FeatureFlags.customHelpFlow)
            tip = "If you still can't discover the device in app, you can try to hold the microphone button(about 5 seconds) until you hear the voice prompt.";
        hintLabel.setText(SkinUtils.localize("adddevice_Keep_your_router__phone__and_device_close_to_each_other_") + tip);

        if (FeatureFlags.outdoorModeEnabled && WAApplication.ready) {
            hintLabel.setVisibility(View.GONE);
        } else {
            hintLabel.setVisibility(View.VISIBLE);
        }

        // The default text is set first and then overridden; outdoor mode takes priority over the
        // custom help flow.
        alternativeButton.setText(SkinUtils.localize("adddevice_Alternate_Way_to_Setup"));

        if (FeatureFlags.outdoorModeEnabled && WAApplication.ready) {
            alternativeButton.setText(SkinUtils.localize("alexa_Retry"));
        } else if (FeatureFlags.customHelpFlow) {
            alternativeButton.setText(SkinUtils.localize("adddevice_Help"));
        }

        cancelButton.setText(SkinUtils.localize("adddevice_Cancel_setup"));

        setTitleText(rootView, SkinUtils.localize("newadddevice_Device_setup"));

        if (FeatureFlags.customHelpFlow)
            setNextText(rootView, SkinUtils.localize("setting_FAQ"));
        else
            setNextText(rootView, SkinUtils.localize("adddevice_Help"));

        ColorStateList textColors = SkinUtils.createColorStateList(ThemeColors.panelColor, ThemeColors.grayColor);
        setNextTextColor(rootView, textColors);

        setNextBackground(rootView, null);

        // The custom help flow always shows the next button, and the arrow style is used only when
        // that flow is off and the arrow flag is on.
        if (FeatureFlags.customHelpFlow)
            setNextVisibleOrInvisible(rootView, true);
        else if (FeatureFlags.nextArrowEnabled)
            setNextArrowButton(rootView, true);
        else
            setNextVisibleOrInvisible(rootView, false);

        setTitleVisibleOrGone(rootView, true);

        // The back button is shown only in service-setup mode while WAApplication.ready is false.
        if (FeatureFlags.useBleServiceSetup) {
            if (WAApplication.ready)
                setPrevVisibleOrInvisible(rootView, false);
            else
                setPrevVisibleOrInvisible(rootView, true);
        } else {
            setPrevVisibleOrInvisible(rootView, false);
        }

        if (tipLabel1 != null)
            if (FeatureFlags.outdoorModeEnabled && WAApplication.ready) {
                tipLabel1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.width_14));
                String primaryColor = HtmlImageUtils.colorToHex(ThemeColors.primaryColor);
                // Builds HTML from a localized template whose placeholder receives the word Retry
                // wrapped in a font tag in the primary color, so the tip highlights the button
                // name.
                Spanned spanned = Html.fromHtml(String.format(SkinUtils.localize("Please_make_sure_your_speakers_enter_outdoor____"), "<font color=" + primaryColor+ ">"
                        + SkinUtils.localize("alexa_Retry") + "</font>"));
                tipLabel1.setText(spanned);
            } else {
                tipLabel1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.width_12));
                tipLabel1.setText(SkinUtils.localize("devicelist_1__Make_sure_the_power_adapter_is_plugged_in_the"));
            }

        if (tipLabel2 != null)
            if (FeatureFlags.outdoorModeEnabled && WAApplication.ready) {
                tipLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.width_14));
                tipLabel2.setText(SkinUtils.localize("how_to_enter_outdoor_mode"));
            } else {
                // Outside outdoor mode the second tip is hidden, though showSearchResult can make
                // it visible again in service-setup outdoor mode.
                tipLabel2.setVisibility(View.INVISIBLE);
                tipLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.width_12));
                tipLabel2.setText(SkinUtils.localize(""));
            }

        if (findButton != null)
            if (FeatureFlags.outdoorModeEnabled && WAApplication.ready) {
                findButton.setText(SkinUtils.localize("alexa_Retry"));
            } else {
                findButton.setText(SkinUtils.localize("newadddevice_Couldn_t_find_device"));
            }
    }

    @Override
    public void onBluetoothEnabled() {
        LogManager.logger.e("BLE-SETUP", logTag +" start scan ble...");
        // Service-setup mode returns before super.onBluetoothEnabled, so the LpBleServiceManager
        // scan and its timeout below never start in that mode.
        if (FeatureFlags.useBleServiceSetup) {

            // The one-second delay runs on the shared handler, so a startTimeout or onPause within
            // that second cancels this setup start.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isVisible() && scanRunning) {
                        BleServiceManager.INSTANCE.stop();
                        BleServiceManager.INSTANCE.release();
                    }
                    BleServiceManager.INSTANCE.startBleSetup(false, new BleSetupManager.SetupListener() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
                }
            }, 1000);
            return;
        }

        super.onBluetoothEnabled();
        startTimeout();
        LpBleServiceManager.getInstance().startScan(new ConnectStateListener() {
            @Override
            public void onConnected(DeviceInfo deviceInfo) {
                // Devices that report no name are dropped before any other filter and never reach
                // foundDevices.
                if (StringUtils2.isEmpty(deviceInfo.getDevice().getName())) {
                    return;
                }

                //去除已经配对设备
                if(FeatureFlags.showBondedDevices == false && deviceInfo.isBonded()){
                    return;
                }

                LogManager.logger.e("BLE-SETUP", "ble scan result add ++");

                // With the flag on, a pairable device is kept only if it also auto-connects; for
                // example pairable true with autoConnect false is dropped, while a device that is
                // not pairable is always kept.
                if (FeatureFlags.requireAutoConnectForPairable) {
                    if (deviceInfo.isPairable()) {
                        if (!deviceInfo.isAutoConnect()) {
                            return;
                        }
                    }
                }

                foundDevices.add(deviceInfo);
                showSearchResult();
            }

            @Override
            public void onDisconnected() {
                // The end of the scan is reported through onDisconnected; the result is shown from
                // whatever was collected.
                LogManager.logger.e("BLE-SETUP", "ble scan finished.");
                showSearchResult();
            }

            @Override
            public void onStatus(int code) {
                // A failure code still goes through showSearchResult before the error is shown, so
                // the buttons or the help redirect appear behind the error.
                LogManager.logger.e("BLE-SETUP", "ble scan failed.");
                showSearchResult();

                BleEventLogger.getInstance().showScanError(getActivity(), code);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The log tag is set before super.onCreate so it is already in place for anything the base
        // class does there.
        logTag = FragBLELink3SearchBLE.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout parameters are not applied
        // against the container.
        rootView = inflater.inflate(R.layout.frag_blelink3_search_ble, null);
        // EventBus rejects a second registration of the same subscriber, so the check guards
        // against registering twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        onLocationGranted();
        onPermissionsGranted();
        refreshView();
        bindButtons(rootView);

        initViews();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreateView; the subscriber stays registered while the
        // view is recreated, until the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

   @Subscribe(threadMode= ThreadMode.MAIN)
    public void onEventMessage(BasePermissionFragment.EmptyHolder message) {

        // Same exit rule as the cancel button and onPrevClicked, but without stopping the scan or
        // resetting the selected index.
        if((!WAApplication.ready && DeviceManager.getInstance().hasDevices())
                || (WAApplication.ready && (OutdoorManager.getInstance().getDeviceList().size() > 0))) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping callbacks here stops the timeout and any pending setup start from running while
        // the page is paused; onResume re-arms the timeout only in service-setup mode.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadingBar != null) {
            loadingBar.start();
        }

        LinkDeviceAddActivity.defaultFlag = true;

        // In the other mode the timeout is started from onBluetoothEnabled right before the scan,
        // not here.
        if (FeatureFlags.useBleServiceSetup)
            startTimeout();

        // The link starts right away when the location check is switched off; otherwise it waits
        // until locationPermissionOk is true.
        if (FeatureFlags.ignoreLocationPermission) {
            startBleLink();
        } else {
            if (locationPermissionOk) {
                startBleLink();
            }
        }
    }

    public void setPendingRetry(boolean pendingRetry) {
        this.pendingRetry = pendingRetry;
    }

    public void setScanRunning(boolean scanRunning) {
        this.scanRunning = scanRunning;
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();
        // The scan is stopped before the web help page opens, so callbacks do not navigate away
        // from it.
        LpBleServiceManager.getInstance().stopScan();
        FragBLELink3HelperH5 frag = new FragBLELink3HelperH5();
        String url = "";
        // Under the custom help flow the page depends on a second flag and then on the product
        // model, and only in this flow is the page title set.
        if (FeatureFlags.customHelpFlow) {
            if (FeatureFlags.useSupportDeskFaq)
                url = "https://helpdesk.example/support/solutions/articles/72000558419";
            else {
                url = "https://faq.example/faq/faqView.html?faqId=1&category=deviceSetup&index=7";
            }

            if (connectHelper != null) {
                if (DeviceProperty.AxModelChecks.is75105AX(connectHelper.productProject)) {
                    url = "https://faq.example/faq/faqView.html?faqId=14&index=269&category=deviceSetup&sign=sign";
                }
            }
            frag.setTitle(SkinUtils.localize("setting_FAQ"));
        }
        frag.setUrl(url);
        FragmentUtils.addFragment(getActivity(),R.id.vlink_add_frame,frag,true);
    }

    @Override
    public void onPrevClicked() {

        super.onPrevClicked();
        // Stops the scan, then leaves by the same rule as cancel: finish if devices already exist,
        // otherwise return to the device-search step.
        LpBleServiceManager.getInstance().stopScan();
        if((!WAApplication.ready && DeviceManager.getInstance().hasDevices())
                || (WAApplication.ready && (OutdoorManager.getInstance().getDeviceList().size() > 0))){
            if (getActivity() != null){
                getActivity().finish();
            }
        } else {
            ((LinkDeviceAddActivity)getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        }
    }
}
