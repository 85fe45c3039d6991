/*
 * Runs a wizard for putting a device on the network inside one container view: onCreate reads the
 * launch intent's extras and the FeatureFlags switches to pick the first page, and each later page
 * is a fragment built from a STEPLINK value by createFragmentForStep and swapped into
 * vlink_add_frame by showFragment. Pages share setup progress through public static fields, which
 * outlive any one activity instance and are only partly reset by onCreate, and through the
 * instance getters and setters for SSID, password, ApItem and current device. The back key is
 * routed to the visible page's onPrevClicked or to a double-press exit, and wifi broadcasts go to
 * the visible page's callbacks. onCreate registers with EventBus and the wifi receiver; onDestroy
 * unregisters both and disconnects the BLE service manager.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.common.easylink.EasyLinkFragmentHelper;
import com.l.a.connect.WifiConnectManager;
import com.ixreno.core.util.BleEventBridge;
import com.ixreno.core.log.ConfigListener;
import com.l.a.packet.DeviceInfo;
import com.zentalia.permission.view.PermissionActivity;
import com.zentalia.statisticslibrary.StatisticManager;
import com.zentalia.statisticslibrary.bean.BLEConnectModel;
import com.galsaza.ble.manager.ApItem;
import com.galsaza.ble.manager.LpBleServiceManager;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.AppPrefs;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.IPCacheItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.easylink.SpeakerSelectModeItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.DeviceSession;
import com.galsaza.utils.FileUtils;
import com.galsaza.utils.LanguageUtils;
import com.galsaza.utils.ModeUtils;
import com.galsaza.utils.ProjectConfig;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.StatusBarHelper;
import com.galsaza.utils.ViewUtils;
import com.galsaza.utils.device.IPCacheUtil;
import com.galsaza.utils.upgrade.ForcedUpgradeUtil;
import com.galsaza.utils.upgrade.UpdateInfo2;
import com.galsaza.view.dlg.extenddlg.ExtendDialogListener;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FeedbackActivity;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaLogin;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonBase;
import com.galsaza.view.pagesmsccontent.easylink.ble_link.views.FragBLEBase;
import com.galsaza.view.pagesmsccontent.easylink.ble_link.views.FragBLEConnConfig;
import com.galsaza.view.pagesmsccontent.easylink.ble_link.views.FragBLEConnFailed;
import com.galsaza.view.pagesmsccontent.easylink.ble_link.views.FragBLEConnSuccess;
import com.galsaza.view.pagesmsccontent.easylink.ble_link.views.FragBLEInputPwd;
import com.galsaza.view.pagesmsccontent.easylink.ble_link.views.FragBLELink2P4G;
import com.galsaza.view.pagesmsccontent.easylink.ble_link.views.FragBLEList;
import com.galsaza.view.pagesmsccontent.easylink.ble_link.views.FragBLEWPS;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_2.ui.FragBLELink2Searching;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_2.ui.FragBLELink2SetupMode;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3AudioOutput;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3Connecting;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3Indicator;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3IndicatorNotOn;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3InputPWD;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3PowerOn;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3SearchBLE;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3SelectNetwork;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLElink3Product;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.failed.FragBLELInk3BLEConnectionFailed;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.model.APItemInfo;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectAlmostDone_Android_O;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectChooseNewwork;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectConnectFailed_Android_O;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectConnectSuccess;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectDeviceList;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectResearch_Android_O;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectSelectDevice_Android_O;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.edge.FragDirect2_4G;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.kitsound.FragDirectAlmostDone;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.pure.FragSpotifyBase;
import com.galsaza.view.pagesmsccontent.easylink.directez3.FragDirectEZ3AnotherNetwork;
import com.galsaza.view.pagesmsccontent.easylink.directez3.FragDirectEZ3ConnectFailed;
import com.galsaza.view.pagesmsccontent.easylink.directez3.FragDirectEZ3Connecting;
import com.galsaza.view.pagesmsccontent.easylink.directez3.FragDirectEZ3IntentWiFiPassword;
import com.galsaza.view.pagesmsccontent.easylink.directez3.FragDirectEZ3SelectDevice;
import com.galsaza.view.pagesmsccontent.easylink.directez3.FragDirectEZ3SelectIntentWiFi;
import com.galsaza.view.pagesmsccontent.easylink.directez3.FragDirectEZ3Success;
import com.galsaza.view.pagesmsccontent.easylink.directez4.FragDirectEZ4ChangePhoneWiFi;
import com.galsaza.view.pagesmsccontent.easylink.directez4.FragDirectEZ4ConnectFailed;
import com.galsaza.view.pagesmsccontent.easylink.directez4.FragDirectEZ4ConnectSuccess;
import com.galsaza.view.pagesmsccontent.easylink.directez4.FragDirectEZ4Connecting;
import com.galsaza.view.pagesmsccontent.easylink.directez4.FragDirectEZ4EnterPassword;
import com.galsaza.view.pagesmsccontent.easylink.directez4.FragDirectEZ4WiFiList;
import com.galsaza.view.pagesmsccontent.easylink.directez4.FragDirectEZ4WiFiTips;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkConfig;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkConnectNetwork;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkDeviceWiFiSetting;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkFailed;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkInputPwd;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkRetry;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkSearchDevices;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkSuccess;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkWPS;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyPoweredSpeakerNotice;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasySelectSpeaker;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.FragFabriqEasyLinkAddStep2;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.BTSmartHubTips;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLink2P4G;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkCancel;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkHelp;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkNetWorkConfig;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkNewConfig;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkNewConnectNetwork;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkNewDeviceMode;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkNewDeviceWiFiSetting;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkNewDirectFailed;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkNewDirectSuccess;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkNewFailed;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkNewInputPwd;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkNewSearchDevices;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkNewSuccess;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkNewWPS;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkNoWifi;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkSpeakerCompatible;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragOOBEAlmostDone;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.GetControlFailTips;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.SearchingPageMoreDialog;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.zolo.FragEasyLinkNewPhoneConnectRouterZolo;
import com.galsaza.view.pagesmsccontent.easylink.new_easylink.FragEasyNewLinkConfig;
import com.galsaza.view.pagesmsccontent.easylink.new_easylink.FragEasyNewLinkConnectNetwork;
import com.galsaza.view.pagesmsccontent.easylink.new_easylink.FragEasyNewLinkDeviceWiFiSetting;
import com.galsaza.view.pagesmsccontent.easylink.new_easylink.FragEasyNewLinkFailed;
import com.galsaza.view.pagesmsccontent.easylink.new_easylink.FragEasyNewLinkPwd;
import com.galsaza.view.pagesmsccontent.easylink.new_easylink.FragEasyNewLinkRetry;
import com.galsaza.view.pagesmsccontent.easylink.new_easylink.FragEasyNewLinkSearchDevices;
import com.galsaza.view.pagesmsccontent.easylink.new_easylink.FragEasyNewLinkSuccess;
import com.galsaza.view.pagesmsccontent.easylink.new_easylink.FragEasyNewLinkWPS;

import java.lang.ref.WeakReference;
import java.util.List;

import config.FeatureFlags;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the fragments of the device setup flows (EasyLink, direct and BLE).
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class LinkDeviceAddActivity extends FragmentActivity implements BleEventBridge.BleEventListener, ConfigListener {
    /**
     * BLE device handed to the ble3 pages when onCreate sees a LinkLoader value of ble_aplist,
     * ble_password, audio_out_put or ble_connecting; being static, it has to be filled before that
     * launch and keeps its value into later instances of this activity.
     */
    public static DeviceInfo bleDevice;
    /**
     * Network list passed to both the password page and the network select page by showBleApList,
     * and to the password page alone by showBlePassword.
     */
    public static List<ApItem> apItems;
    /**
     * Chosen network plus its password, read by showBleConnecting; when it is null that method
     * shows no page at all.
     */
    public static APItemInfo apItemInfo;
    public static boolean enabled = true;
    public static String lastPassword = "";
    public static String lastSsid = "";
    public static String pendingSsid = "";
    public static String pendingPassword = "";
    /**
     * When true, a LinkLoader launch only sets fromLinkLoader and onCreate commits no first page,
     * so the container stays empty.
     */
    public static boolean linkLoaderBusy;
    /**
     * Set true for every launch carrying a LinkLoader extra and false only in onCreate's fallback
     * branch; the other launch branches leave whatever value an earlier instance stored.
     */
    public static boolean fromLinkLoader;
    /**
     * Recomputed by updateConnectNetworkFlag on each showStep and switchToStep call; pages
     * committed through showFragment directly, such as the BLE indicator page, leave it unchanged.
     */
    public static boolean connectNetworkStep;
    /**
     * False after onCreate and initActivityState, true once refreshStepState runs; nothing else in
     * this class writes it.
     */
    public static boolean linkFlowActive;
    /**
     * Reset to 0 by onCreate and by initActivityState, the only writes in this class.
     */
    public static int pageIndex;
    public static String targetUuid = "";
    public static boolean bleConnected;
    public static SpeakerSelectModeItem selectModeItem;
    public static ApScanItem apScanItem;
    public static ScanResult scanResult;
    public static WifiInfo lastWifiInfo;
    public static boolean isFromDirect;
    public static WifiInfo currentWifiInfo;
    public static boolean isBleFlow;
    public static boolean isReconnect;
    /**
     * Holds -1 whenever no step is current; onCreate, onDestroy and initActivityState all put it
     * back to -1.
     */
    public static int currentStepIndex = -1;
    // Setup state that the step pages hand to each other.
    public static String lastLinkText = "";
    public static String lastDeviceName = "";
    public static String lastPassphrase = "";
    public static boolean defaultFlag;
    public static boolean wifiConnected;
    public static int retryCount;
    public static boolean backPressed;
    public static boolean bleMode;
    public static boolean directMode;
    /**
     * Static flag returned by isWpsSupported; it is separate from FeatureFlags.wpsMode, which is
     * what onCreate uses to choose the WPS first page.
     */
    public static boolean wpsMode;
    public static boolean settingMode;
    public static boolean linkSucceeded;
    public static boolean directConnectSucceeded;
    // The router password entered during setup.
    public String wifiPassword = "";
    /**
     * Instance field, so unlike the static state it starts false for each new activity instance;
     * written by setCompatibleSpeaker and read by needsCompatibleSelection.
     */
    private boolean compatibleSpeaker = false;
    public String deviceName = "";
    public String deviceAddress = "";
    /**
     * Time in milliseconds of the first back press of a double-press exit; 0 after an exit so the
     * next press starts a new window. Example: a press at 10,000 shows the toast, a press at
     * 11,500 is 1,500 later and exits, while one at 12,500 would be 2,500 later and only show the
     * toast again.
     */
    long lastBackPressTime = 0;
    /**
     * Maps the three custom wifi actions onto onWifiConnected, onWifiDisconnected and
     * onWifiTimeout; the strings compared here have to stay identical to those added to the filter
     * in registerConnectReceiver, or the broadcast is received but matches no branch.
     */
    BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("wifi  connected")) {
                LogManager.Logger.log("EZLINK", "link add activity wifi Connected");
                onWifiConnected();
            } else if (action.equals("wifi disconnected")) {
                LogManager.Logger.log("EZLINK", "link add activity wifi DisConnected");
                onWifiDisconnected();
            } else if (action.equals("wifi connect timeout")) {
                LogManager.Logger.log("EZLINK", "link add activity wifi timeout");
                onWifiTimeout();
            }
        }
    };
    private Intent pendingIntent;
    /**
     * Set only through setCurrentDevice, which ignores null, and returned by getDeviceItem; it
     * stays null until a non-null device is given.
     */
    private DeviceItem currentDevice;
    /**
     * Created lazily by getApItem, so callers of the getter always receive an object even before
     * setApItem is called.
     */
    private ApItem apItem;
    /**
     * Network name chosen during setup, kept per activity instance and exposed through
     * getSelectedSsid and setSelectedSsid.
     */
    private String selectedSsid = "";
    /**
     * Written by setDeviceSelected and read by isDeviceSelected; it starts false for every new
     * instance.
     */
    private boolean deviceSelected = false;
    ForcedUpgradeUtil upgradeUtil = null;
    long lastCheckTime = 0;
    /**
     * At most one more-options dialog is kept; showExtendDialog destroys a still-showing one
     * before building the next, and both listener outcomes clear this field.
     */
    private SearchingPageMoreDialog moreDialog = null;

    /**
     * Builds the ready-info page for the application-wide lastDevice and tells it whether the
     * account login succeeded; with no lastDevice the method returns without showing anything. The
     * page replaces the current one without a back-stack entry.
     */
    private void showAlexaReadyInfo(boolean loginSuccess) {

        DeviceItem device = WAApplication.applicationInstance.lastDevice;
        if (device == null) {
            return;
        }
        FragAmazonAlexaReadyInfo fragment = new FragAmazonAlexaReadyInfo();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = device;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragment.setDataInfo(dataInfo);
        fragment.setLoggedIn(loginSuccess);
        fragment.setIotFromEasylink(true);
        showFragment(fragment, false);
    }

    /**
     * Same construction as showAlexaReadyInfo, but for the splash page with the profile taken from
     * the launch intent; a null lastDevice again means no page is shown.
     */
    private void showAlexaSplash(AlexaProfileInfo profileInfo) {
        DeviceItem device = WAApplication.applicationInstance.lastDevice;
        if (device == null) {
            return;
        }
        FragAlexaSplash fragment = new FragAlexaSplash();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = device;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragment.setDataInfo(dataInfo);
        fragment.setProfileInfo(profileInfo);
        fragment.setFromEasyLink(true);
        showFragment(fragment, false);
    }

    /**
     * From API 31 the work goes to checkSdk31Permission and this method returns, so the logger
     * setup below runs here only on older systems. Location and storage are always asked for;
     * Bluetooth scan and connect are added when either BLE flag is set. Request code 1 is the one
     * onRequestPermissionsResult accepts.
     */
    public void checkPermissions() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            checkSdk31Permission();
            return;
        }

        String[] permission;
        if(!FeatureFlags.legacyBle && !FeatureFlags.bleSetupMode) {
            permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        } else {
            permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_COARSE_LOCATION};
        }

        // The request is asynchronous, so the storage check just below sees the state before the
        // user answers; a grant given in the dialog reaches the logger setup through
        // onRequestPermissionsResult instead.
        if (!ModeUtils.hasAllPermissions(permission)) {
            ModeUtils.requestPermissions(this, permission, 1);
        }
        // With storage already granted the logger starts at once, and on the app's first run the
        // configured storage directory is deleted.
        if (ModeUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            LogManager.Logger.init(this);
            if (AppFirstTimeSessions.getAppRunFirstStatus()) {
                FileUtils.deletePath(FeatureFlags.storageDir);
            }
        }
    }

    /**
     * Builds the same two permission sets as checkPermissions for API 31 and later, but starts no
     * logger itself; on these systems the logger is set up only from onRequestPermissionsResult
     * after a storage grant.
     */
    private void checkSdk31Permission() {
        LogManager.Logger.log("Location", "LinkDeviceAddActivity:checkSDK31Permission:checkSelfPermission: notDetermined");
        String[] permission;
        if(!FeatureFlags.legacyBle && !FeatureFlags.bleSetupMode && !FeatureFlags.bleSetupMode) {
            permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        } else {
            permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_COARSE_LOCATION};
        }
        if (!ModeUtils.hasAllPermissions(permission)) {
            ModeUtils.requestPermissions(this, permission, 1);
        }

    }

    /**
     * Sets connectNetworkStep for the step, builds its page and replaces the container; add
     * decides whether the change goes on the back stack. A step with no case in
     * createFragmentForStep yields null, and showFragment then leaves the current page in place
     * while the flag is still updated.
     */
    public void showStep(final STEPLINK step, final boolean add) {
        updateConnectNetworkFlag(step);
        final Fragment fragment = createFragment(step);
        showFragment(fragment, add);
    }

    /**
     * Passes createFragmentForStep's result through unchanged, null included.
     */
    private Fragment createFragment(STEPLINK step) {
        Fragment fragment = createFragmentForStep(step);
        if (fragment != null) {
            return fragment;
        }
        return null;
    }

    /**
     * Every call constructs a new page instance. Many steps choose between an old and a new page
     * class by FeatureFlags.newLinkUi, several steps share one class, and the two NULL steps throw
     * instead of returning.
     */
    private Fragment createFragmentForStep(STEPLINK step) {
        switch (step) {
            case LINK_ZIP_CODE:
                return new FragEasySpeakerEnterZip();
            // Both BLE search variants use the same page class: LINK_BLE3_SEARCH starts it with
            // the scan marked running, while the outdoor and not-reset variants start it with the
            // scan off; all three set the pending retry.
            case LINK_BLE3_SEARCH:
                FragBLELink3SearchBLE ble_search = new FragBLELink3SearchBLE();
                ble_search.setScanRunning(true);
                ble_search.setPendingRetry(true);
                return ble_search;
            case LINK_OUTDOOR_SEARCH_BLE:
            case LINK_BLE3_SEARCH_NOT_RESET:
                FragBLELink3SearchBLE only_search = new FragBLELink3SearchBLE();
                only_search.setScanRunning(false);
                only_search.setPendingRetry(true);
                return only_search;
            // With newLinkUi clear the old page classes are used, otherwise the new ones; the same
            // test decides the next several cases.
            case LINK_STEP_WPS:
                if (!FeatureFlags.newLinkUi) {
                    return new FragEasyLinkWPS();
                } else {
                    FragEasyLinkNewWPS frag = new FragEasyLinkNewWPS();
                    return frag;
                }

            case LINK_DEVICE_MODE:
                return new FragEasyLinkNewDeviceMode();
            case LINK_INPUT_PWD:
                if (!FeatureFlags.newLinkUi) {
                    return new FragEasyLinkInputPwd();
                } else {
                    return new FragEasyLinkNewInputPwd();
                }

            // The old UI path builds its config page through createEasyLinkConfig rather than a
            // direct constructor call.
            case LINK_STEP_DEVICE_CONFIG:
                if (!FeatureFlags.newLinkUi) {
                    return createEasyLinkConfig();
                } else {
                    FragEasyLinkNewConfig frag = new FragEasyLinkNewConfig();
                    return frag;
                }
            // Asking for LINK_STEP_NULL throws IllegalArgumentException on the calling thread,
            // before showStep reaches showFragment, so no transaction is started.
            case LINK_STEP_NULL:
                throw new IllegalArgumentException("not implements null");
            case LINK_SUCCESS:
                if (!FeatureFlags.newLinkUi) {
                    return new FragEasyLinkSuccess();
                } else {
                    return new FragEasyLinkNewSuccess();
                }

            case LINK_FAILED:
                if (!FeatureFlags.newLinkUi) {
                    return new FragEasyLinkFailed();
                } else {
                    return new FragEasyLinkNewFailed();
                }

            case LINK_DIRECT_FAILED:
                return new FragEasyLinkNewDirectFailed();
            case LINK_DIRECT_SUCCESS:
                return new FragEasyLinkNewDirectSuccess();
            // Under the new UI a retry shows the same failed page class as LINK_FAILED.
            case LINK_RETRY:
                if (!FeatureFlags.newLinkUi) {
                    return new FragEasyLinkRetry();
                } else {
                    return new FragEasyLinkNewFailed();
                }

            case LINK_DEVICES_SEARCH:
                if (!FeatureFlags.newLinkUi) {
                    return new FragEasyLinkSearchDevices();
                } else {
                    return new FragEasyLinkNewSearchDevices();
                }
            // Seven different steps all show FragFabriqEasyLinkAddStep2.
            case LINK_DEWALT_BLE_SEARCH:
            case LINK_DEVICES_SELECT_MODE:
            case LINK_DEVICES_ADDED:
            case LINK_DEVICES_HELP:
            case LINK_DEVICES_ADD_STEP1:
            case LINK_DEVICES_ADD_STEP2:
            case LINK_DEWALT_CONNECT_MODE:
                return new FragFabriqEasyLinkAddStep2();
            // Six steps share the device wifi setting page, old or new by the UI flag; of them
            // only LINK_DEVICES_SETTING sets connectNetworkStep.
            case LINK_DEVICES_SETTING:
            case LINK_DEVICES_ADD_STEP3:
            case LINK_ALEXA_1:
            case LINK_ALEXA_2:
            case LINK_ALEXA_3:
            case LINK_ALEXA_4:
                if (!FeatureFlags.newLinkUi) {
                    return new FragEasyLinkDeviceWiFiSetting();
                } else {
                    return new FragEasyLinkNewDeviceWiFiSetting();
                }
            case LINK_SET_CONNECT_NETWORK:
                if (!FeatureFlags.newLinkUi) {
                    return new FragEasyLinkConnectNetwork();
                } else {
                    return new FragEasyLinkNewConnectNetwork();
                }
            case LINK_USER_CANCEL:
                return new FragEasyLinkCancel();
            case LINK_DEVICE_DROP_MODE:
                return new FragEasySelectSpeaker();

            case LINK_POWER_NOTICE:
                return new FragEasyPoweredSpeakerNotice();
            case LINK_SPEAKER_COMPATIBLE:
                return new FragEasyLinkSpeakerCompatible();
            case LINK_2P4G:
                return new FragEasyLink2P4G();
            case LINK_GET_CTRL_FAIL_TIPS:
                return new GetControlFailTips();
            case LINK_BT_SMART_HUB_TIPS:
                return new BTSmartHubTips();
            case LINK_NEW_STEP_PWD:
                return new FragEasyNewLinkPwd();
            case LINK_NEW_STEP_WPS:
                FragEasyNewLinkWPS frag = new FragEasyNewLinkWPS();
                return frag;
            case LINK_NEW_STEP_DEVICE_CONFIG:
                FragEasyNewLinkConfig new_config_fragment = new FragEasyNewLinkConfig();
                return new_config_fragment;

            case LINK_NEW_STEP_NULL:
                throw new IllegalArgumentException("not implements null");
            case LINK_NEW_SUCCESS:
                FragEasyNewLinkSuccess success = new FragEasyNewLinkSuccess();

                return success;
            case LINK_NEW_FAILED:
                return new FragEasyNewLinkFailed();
            case LINK_NEW_RETRY:
                return new FragEasyNewLinkRetry();
            case LINK_NEW_DEVICES_SEARCH:
                FragEasyNewLinkSearchDevices new_search_fragment = new FragEasyNewLinkSearchDevices();
                return new_search_fragment;
            case LINK_NEW_DEVICES_SETTING:
                return new FragEasyNewLinkDeviceWiFiSetting();
            case LINK_NEW_SET_CONNECT_NETWORK:
                return new FragEasyNewLinkConnectNetwork();
            // Both branches build FragEasyLinkNoWifi, so directListMode does not change this page.
            case LINK_NOWIFI:
                if (!FeatureFlags.directListMode) {
                    return new FragEasyLinkNoWifi();
                } else {
                    return new FragEasyLinkNoWifi();
                }
            // The network config page is the only one built here with its cancel option switched
            // on.
            case LINK_NETWORK_CONFIG:

                FragEasyLinkNetWorkConfig config_frag = new FragEasyLinkNetWorkConfig();
                config_frag.setShowCancel(true);
                return config_frag;
            case LINK_HELP:
                return new FragEasyLinkHelp();
            case LINK_DIRECT_DEVICE_LIST:
                return new FragDirectDeviceList();
            // Precedence is EZ4, then EZ3, then the Android O select page; with both EZ flags set
            // the EZ4 tips page wins.
            case LINK_DIRECT_SELECT_DEVICE:
                if (FeatureFlags.directEz4Enabled) {
                    return new FragDirectEZ4WiFiTips();
                } else if (FeatureFlags.directEz3Enabled) {
                    return new FragDirectEZ3SelectDevice();
                } else {
                    return new FragDirectSelectDevice_Android_O();
                }
            case LINK_DIRECT_CHOOSE_NETWORK:
                FragDirectChooseNewwork nework_fragment = new FragDirectChooseNewwork();
                return nework_fragment;
            case LINK_DIRECTEZ3_CHOOSE_APLIST:
                return new FragDirectEZ3SelectIntentWiFi();
            case LINK_DIRECTEZ3_INPUT_WIFI_PASSWORD:
                return new FragDirectEZ3IntentWiFiPassword();
            case LINK_DIRECTEZ3_ANOTHER_NETWORK:
                return new FragDirectEZ3AnotherNetwork();
            case LINK_DIRECTEZ3_CONNECT_FAILED:
                return new FragDirectEZ3ConnectFailed();
            case LINK_DIRECTEZ3_CONNECTING:
                return new FragDirectEZ3Connecting();
            case LINK_DIRECTEZ3_SUCCESS:
                return new FragDirectEZ3Success();
            case LINK_DIRECTEZ4_CHOOSE_APLIST:
                return new FragDirectEZ4WiFiList();
            case LINK_DIRECTEZ4_INPUT_WIFI_PASSWORD:
                return new FragDirectEZ4EnterPassword();
            case LINK_DIRECTEZ4_CONNECTING:
                return new FragDirectEZ4Connecting();
            case LINK_DIRECTEZ4_SUCCESS:
                return new FragDirectEZ4ConnectSuccess();
            case LINK_DIRECTEZ4_CONNECT_FAILED:
                return new FragDirectEZ4ConnectFailed();
            case LINK_DIRECTEZ4_ANOTHER_NETWORK:
                return new FragDirectEZ4ChangePhoneWiFi();
            // The Android O page is used unless legacyDirectApi is set on a system below Android
            // O.
            case LINK_DIRECT_ALMOST_DONE:
                if (supportsOreoDirect()) {
                    return new FragDirectAlmostDone_Android_O();
                } else {
                    return new FragDirectAlmostDone();
                }
            case LINK_DIRECT_CONNECT_FAILED:
                return new FragDirectConnectFailed_Android_O();
            case LINK_DIRECT_RESEARCH:
                return new FragDirectResearch_Android_O();
            case LINK_DIRECT_CONNECT_SUCCESS:
                FragDirectConnectSuccess fraDirectConnectSuccess = new FragDirectConnectSuccess();
                return fraDirectConnectSuccess;

            case LINK_BLE_24G:
                FragBLELink2P4G ble_fragment = new FragBLELink2P4G();
                return ble_fragment;
            // This is the only case that acts on the activity while building a page: initBle
            // registers BLE listeners each time the step is shown, and only then is the setup-mode
            // or WPS page picked.
            case LINK_BLE_WPS:
                initBle();
                if (FeatureFlags.bleSetupMode) {
                    FragBLELink2SetupMode frag2 = new FragBLELink2SetupMode();
                    return frag2;
                } else {
                    return new FragBLEWPS();
                }

            case LINK_BLE_LIST:
                return new FragBLEList();
            case LINK_BLE_PWD:
                return new FragBLEInputPwd();
            case LINK_BLE_CONFIG:
                return new FragBLEConnConfig();

            case LINK_BLE_SUCCESS:
                return new FragBLEConnSuccess();
            case LINK_BLE_FAILED:
                return new FragBLEConnFailed();

            //ble3 product info
            case LINK_BLE3_PRODUCT:
                return new FragBLElink3Product();

            case LINK_BLE3_POWERON:
                return new FragBLELink3PowerOn();
            case LINK_BLE3_WPS:
                FragBLELink3Indicator fragBLELink3Indicator = new FragBLELink3Indicator();
                return fragBLELink3Indicator;
        }
        // Steps without a case, including most LINK_YZ_ and LINK_BAIDU_ values, end here with
        // null.
        return null;
    }

    /**
     * Equivalent to showStep with add set to true: the new page goes on the back stack, so
     * onKeyDown's first block applies to it.
     */
    public void switchToStep(final STEPLINK step) {
        updateConnectNetworkFlag(step);
        Fragment fragment = createFragment(step);
        showFragment(fragment, true);
    }

    /**
     * Only the four device-setting and connect-network steps, old and new, set the flag; every
     * other step clears it, so the flag describes the latest step shown through showStep or
     * switchToStep.
     */
    private void updateConnectNetworkFlag(STEPLINK step) {
        switch (step) {
            case LINK_DEVICES_SETTING:
            case LINK_SET_CONNECT_NETWORK:
            case LINK_NEW_DEVICES_SETTING:
            case LINK_NEW_SET_CONNECT_NETWORK:
                connectNetworkStep = true;
                break;
            default:
                connectNetworkStep = false;
                break;
        }
    }

    /**
     * Can be called from any thread: runOnUiThread runs the block at once on the UI thread or
     * posts it otherwise, so two calls made from the UI thread commit in call order. commit()
     * throws once the activity has saved its state, so calls must come while it is active.
     */
    public void showFragment(final Fragment fragment, final boolean add) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A null page, as produced for a step with no case, is dropped here and the
                // current page stays.
                if (fragment == null) {
                    return;
                }
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager == null) {
                    return;
                }

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (transaction == null) {
                    return;
                }

                // replace removes whatever page is in the container; with add false no record is
                // kept, so the system back stack cannot restore the page replaced.
                transaction.replace(R.id.vlink_add_frame, fragment);
                // With add true the back stack gains one entry, which makes
                // getBackStackEntryCount() non-zero for onKeyDown.
                if (add) {
                    transaction.addToBackStack(null);
                }
                // commit() is asynchronous; the page is attached when the fragment manager next
                // runs its pending transactions.
                transaction.commit();
            }
        });
    }

    /**
     * Builds the FAQ address for the current product mode and opens it in ContainerActivity. The
     * localized address is the default. In fan mode the current device's project picks between
     * three configured addresses; without a current device with a status, the generic fan
     * address is used.
     */
    public void openFaq(final FragmentActivity activity) {
        String url = SkinUtils.localize("http_wifi_faq_url");
        DeviceItem dev = WAApplication.applicationInstance.currentDevice;
        // The project stays null when there is no current device or it has no status yet; both
        // model checks below then fail and the generic fan address is used.
        String project = (dev != null && dev.devStatus != null) ? dev.devStatus.project : null;
        // aboutAppMode is tested first and blocks the fan and support-site branches, even when the
        // template below is not used and the localized address stays.
        if (FeatureFlags.aboutAppMode) {
            // The configured value is a format template whose placeholder receives the
            // three-letter language code from LanguageUtils, for example eng.
            if (FeatureFlags.isFragmentNavigationDisabled) {
                String prevInfo = ProjectConfig.Companion.getInstance().getConfigValue("about_app_url");
                String isoLang = LanguageUtils.getIso3LanguageCode();
                url = String.format(prevInfo, isoLang);
            }
        } else if (FeatureFlags.fanProductMode) {

            // The project string picks between the mirror, baby-fan and generic fan config keys,
            // in that order.
            if (DeviceProperty.AxModelChecks.is75105AX(project)) {
                url = ProjectConfig.Companion.getInstance().getConfigValue("homewerks_mirror_faq_url");
            } else if (DeviceProperty.AxModelChecks.is7148AX(project)) {
                url = ProjectConfig.Companion.getInstance().getConfigValue("homewerks_baby_fan_faq_url");
            } else {
                url = ProjectConfig.Companion.getInstance().getConfigValue("homewerks_fan_faq_url");
                // In fan mode the support-site address replaces only the generic fan address; the
                // two model-specific addresses are kept.
                if (FeatureFlags.freshdeskMode) {
                    url = "https://fan-support.example/support/solutions?from_type=app";
                }
            }
        } else if (FeatureFlags.freshdeskMode) {
            url = "https://app-support.example/support/solutions?from_type=app";
        }
        // The page tag is chosen apart from the address. Fan mode with the support-site flag gives
        // the pre tag for the 75105AX project and the fresh tag otherwise; fan mode without it
        // gives the pre tag; outside fan mode the support-site flag alone decides fresh or pre.
        Intent intent = new Intent(activity, ContainerActivity.class);
        if (FeatureFlags.fanProductMode) {
            if (FeatureFlags.freshdeskMode) {
                if (DeviceProperty.AxModelChecks.is75105AX(project)) {
                    intent.putExtra("FRAGMENT_TAG", "app pre FAQ");
                } else {
                    intent.putExtra("FRAGMENT_TAG", "app fresh FAQ");
                }
            } else {
                intent.putExtra("FRAGMENT_TAG", "app pre FAQ");
            }
        } else if (FeatureFlags.freshdeskMode) {
            intent.putExtra("FRAGMENT_TAG", "app fresh FAQ");
        } else {
            intent.putExtra("FRAGMENT_TAG", "app pre FAQ");
        }
        intent.putExtra("header_title", SkinUtils.localize("setting_FAQ"));
        intent.putExtra("faq_url", url);
        activity.startActivity(intent);
    }

    private FragEasyLinkConfig createEasyLinkConfig() {
        final WeakReference<FragEasyLinkConfig> fragment = new WeakReference<FragEasyLinkConfig>(new FragEasyLinkConfig());
        return fragment.get();
    }

    /**
     * Registers this activity for BLE events and, when bleConnectEnabled is set, as state listener
     * of LpBleServiceManager; onDestroy clears that listener by passing null.
     */
    public void initBle() {
        BleEventBridge.register(this);
        if (FeatureFlags.bleConnectEnabled) {
            LpBleServiceManager.getInstance().registerStateListener(this);
        }
    }

    /**
     * Sets up the container and listeners, resets part of the static flow state, then chooses
     * exactly one first page from the intent extras or, without a known extra, from the feature
     * flags.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must be balanced by the unregister in onDestroy; appForceUpgrade is this
        // class's subscriber method, and EventBus rejects registering a class that has none.
        EventBus.getDefault().register(this);
        // Only when neither ble3Mode nor the permission page is on are permissions requested here;
        // in the other cases onResume runs checkFirstRunPermissions instead.
        if (!FeatureFlags.ble3Mode && !FeatureFlags.permissionPageEnabled) {
            checkPermissions();
        }
        // The layout supplies vlink_add_frame, the container every page transaction targets, so it
        // has to be set before the first page is committed below.
        setContentView(R.layout.act_link_add);
        ViewUtils.applyStyle(this);
        // These statics keep values from any earlier instance of this activity, so a new flow
        // starts from page 0 with no active step.
        pageIndex = 0;
        linkFlowActive = false;
        currentStepIndex = -1;
        setupStatusBar();
        // Guarded by receiverRegistered, so a second call does not register the same receiver
        // twice.
        registerConnectReceiver();
        Intent intent = getIntent();
        if (intent != null) {
            // A LinkLoader value picks a specific resume point; any value not matched below falls
            // to the device search page.
            if (intent.hasExtra("LinkLoader")) {
                fromLinkLoader = true;
                // While linkLoaderBusy is set no page is shown for this launch.
                if (!linkLoaderBusy) {
                    if (intent.getStringExtra("LinkLoader").equals("no wifi")) {
                        showStep(STEPLINK.LINK_NOWIFI, false);
                    } else if (intent.getStringExtra("LinkLoader").equals("dewalt search")) {
                        showStep(STEPLINK.LINK_DEWALT_BLE_SEARCH, false);

                    } else if (intent.getStringExtra("LinkLoader").equals("ble_aplist")) {
                        showBleApList();
                    } else if (intent.getStringExtra("LinkLoader").equals("ble_password")) {
                        showBlePassword();
                    } else if (intent.getStringExtra("LinkLoader").equals("audio_out_put")) {
                        showAudioOutput(intent);
                    } else if (intent.getStringExtra("LinkLoader").equals("ble_connecting")) {
                        showBleConnecting();
                    } else if (intent.getStringExtra("LinkLoader").equals("oobe_almost_done")) {
                        showOobeAlmostDone(intent);
                    } else if (intent.getStringExtra("LinkLoader").equals("ble_connect_failed")) {
                        showBleConnectFailed(intent);

                    } else {
                        showStep(STEPLINK.LINK_DEVICES_SEARCH, false);
                    }
                }
            } else if (intent.hasExtra("ConnectNetwork")) {
                // The connect-network page is shown first and the launching intent is kept in
                // pendingIntent.
                showStep(STEPLINK.LINK_NEW_SET_CONNECT_NETWORK, false);
                pendingIntent = intent;
            } else if (intent.hasExtra("zipcode")) {
                showStep(STEPLINK.LINK_ZIP_CODE, false);
            } else if (intent.hasExtra("isAlexaLanguage")) {
                showStep(STEPLINK.LINK_ALEXA_LANGUAGE, false);
            } else if (intent.hasExtra("ALEXA_ACCOUNT_STATUS")) {
                    // Both booleans default to false, so without the splash extra the ready-info
                    // page is shown as logged out. lastDevice becomes the current device first,
                    // and a null lastDevice leaves currentDevice unchanged.
                    boolean isLoginAlexa = intent.getBooleanExtra("ALEXA_ACCOUNT_STATUS", false);
                    boolean showSplash = intent.getBooleanExtra("ALEXA_SPLASH", false);
                    setCurrentDevice(WAApplication.applicationInstance.lastDevice);
                    if (showSplash) {
                        AlexaProfileInfo profileInfo = (AlexaProfileInfo) intent.getSerializableExtra("data");
                        showAlexaSplash(profileInfo);
                    } else {
                        showAlexaReadyInfo(isLoginAlexa);
                    }
            } else if (intent.hasExtra("spotify_login")) {
                checkDevice();
            } else if (intent.hasExtra("EASY_RETRY")) {
                showStep(STEPLINK.LINK_DEVICES_ADD_STEP2, false);
            } else if (intent.hasExtra("DIRECTLINK_FROM_EASYLINK")) {
                showStep(STEPLINK.LINK_DIRECT_SELECT_DEVICE, false);
            } else if (intent.hasExtra("fromBLElist")) {
                showStep(STEPLINK.LINK_DEVICES_SEARCH, false);
            } else {
                // No known extra: fromLinkLoader is cleared and the flags are tried in a fixed
                // order, a login page first, then the direct flows when WifiUtils reports a known
                // BSSID, then the BLE flows, then the plain link flows.
                fromLinkLoader = false;
                if (FeatureFlags.baiduLoginEnabled) {
                    showStep(STEPLINK.LINK_BAIDU_LOGIN_READY, false);
                } else if (WifiUtils.isCurrentBssidKnown()) {
                    // Unlike the other first pages, these go through switchToStep and so sit on
                    // the back stack from the start, which routes the first back press through
                    // onKeyDown's first block.
                    if (FeatureFlags.directEz4Enabled) {
                        switchToStep(STEPLINK.LINK_DIRECTEZ4_CHOOSE_APLIST);
                    } else if (FeatureFlags.directEz3Enabled) {
                        switchToStep(STEPLINK.LINK_DIRECTEZ3_CHOOSE_APLIST);
                    } else {
                        // The select page takes the speaker whose access point the phone is on
                        // (lastLinkText, lastDevice) and moves on to the network page at once.
                        switchToStep(STEPLINK.LINK_DIRECT_SELECT_DEVICE);
                    }
                } else if (FeatureFlags.legacyBle || FeatureFlags.bleSetupMode || FeatureFlags.ble3Mode) {

                    // Within ble3Mode the sub-flags are tried as WPS, search, indicator, then
                    // device list or power-on.
                    if (FeatureFlags.ble3Mode) {

                        if (FeatureFlags.ble3WpsMode) {
                            showStep(STEPLINK.LINK_BLE3_WPS, false);
                        } else if(FeatureFlags.ble3SearchMode) {
                            showStep(STEPLINK.LINK_BLE3_SEARCH, false);
                        } else if(FeatureFlags.ble3IndicatorMode) {
                            // The indicator page is committed directly, skipping showStep, so
                            // connectNetworkStep keeps its previous value.
                            showFragment(new FragBLELink3IndicatorNotOn(), false);
                        } else {
                            if (FeatureFlags.directListMode) {
                                showStep(STEPLINK.LINK_DIRECT_DEVICE_LIST, false);
                            } else {
                                showStep(STEPLINK.LINK_BLE3_POWERON, false);
                            }
                        }
                    } else {
                        showStep(STEPLINK.LINK_BLE_WPS, false);
                    }
                } else {
                    if (FeatureFlags.directEnabled) {
                        if (FeatureFlags.directEzEnabled) {
                            showStep(STEPLINK.LINK_DIRECT_DEVICE_LIST, false);
                        } else {
                            showStep(STEPLINK.LINK_DIRECT_SELECT_DEVICE, false);
                        }
                    } else if (FeatureFlags.wpsMode) {
                        showStep(STEPLINK.LINK_STEP_WPS, false);
                    } else if (FeatureFlags.speakerCompatibleEnabled) {
                        // This first page is added to the back stack, unlike its neighbours in
                        // this chain.
                        showStep(STEPLINK.LINK_SPEAKER_COMPATIBLE, true);
                    } else if (FeatureFlags.twoPointFourGEnabled) {
                        showStep(STEPLINK.LINK_2P4G, false);
                    } else if (FeatureFlags.directListMode) {
                        showStep(STEPLINK.LINK_DIRECT_DEVICE_LIST, false);
                    } else {
                        // With none of the link flags set, the flow starts at the password page.
                        showStep(STEPLINK.LINK_INPUT_PWD, false);
                    }
                }
            }

        }

    }

    /**
     * The alternative option on the failure page stays hidden unless the launch intent sets
     * bAlternative.
     */
    private void showBleConnectFailed(Intent intent) {
        FragBLELInk3BLEConnectionFailed fragment = new FragBLELInk3BLEConnectionFailed();
        boolean alternative = intent.getBooleanExtra("bAlternative", false);
        fragment.setAlternativeVisible(alternative);
        showFragment(fragment, false);
    }

    /**
     * The page gets the static bleDevice; setupConfiguration defaults to false when the extra is
     * absent.
     */
    private void showAudioOutput(Intent intent) {
        FragBLELink3AudioOutput fragment = new FragBLELink3AudioOutput();
        fragment.setDeviceInfo(bleDevice);
        boolean configuration = intent.getBooleanExtra("setupConfiguration", false);
        fragment.setUseActiveDevice(configuration);
        showFragment(fragment, false);
    }

    /**
     * Two transactions in order: the password page replaces the container without a record, then
     * the network select page is pushed on top, so one back press returns from the select page to
     * the password page.
     */
    private void showBleApList() {
        FragBLELink3InputPWD input = new FragBLELink3InputPWD();
        input.setLinkMode(bleDevice);
        input.setApItems(apItems);
        showFragment(input, false);
        // The select page gets the same static device and network list as the password page
        // committed just before it.
        FragBLELink3SelectNetwork select = new FragBLELink3SelectNetwork();
        select.setDeviceInfo(bleDevice);
        select.setApList(apItems);
        showFragment(select, true);
    }

    private void showBlePassword() {
        FragBLELink3InputPWD input = new FragBLELink3InputPWD();
        input.setLinkMode(bleDevice);
        input.setApItems(apItems);
        showFragment(input, false);
    }

    /**
     * Needs apItemInfo to hold the chosen network; its SSID and password are passed on with the
     * static bleDevice.
     */
    private void showBleConnecting() {
        if (apItemInfo == null) {
            return;
        }
        ApItem item = apItemInfo.getApItem();
        FragBLELink3Connecting fragment = new FragBLELink3Connecting();
        fragment.setBleDevice(bleDevice);
        fragment.setSsidPassword(item.getSsid(), apItemInfo.getPassword());
        fragment.setApItem(item);
        showFragment(fragment, false);
    }

    /**
     * The page is given whatever DeviceManager returns for the Device_UUID extra, with no check
     * here that a device was found.
     */
    private void showOobeAlmostDone(Intent intent) {
        String uuid = intent.getStringExtra("Device_UUID");
        FragOOBEAlmostDone fragment = new FragOOBEAlmostDone();
        DeviceItem item = DeviceManager.getInstance().getDeviceByUuid(uuid);
        fragment.setDeviceItem(item);
        showFragment(fragment, false);
    }

    /**
     * Android O直连页面: 未设置旧版标志或系统不低于Android O时使用
     */
    private boolean supportsOreoDirect() {
        if (!FeatureFlags.legacyDirectApi) {
            return true;
        }
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only with alexaEnabled is the WifiConnectManager connection closed and its config
        // listener cleared.
        if (FeatureFlags.alexaEnabled) {
            WifiConnectManager.getInstance().disconnect();
            WifiConnectManager.getInstance().addConfigListener(null);
        }
        // The BLE service is disconnected and its state listener cleared on every destroy, whether
        // or not initBle ran.
        LpBleServiceManager.getInstance().disconnect();
        LpBleServiceManager.getInstance().registerStateListener(null);
        currentStepIndex = -1;
        unregisterConnectReceiver();
        EventBus.getDefault().unregister(this);
        // Runs on every destroy of this activity, whatever page the flow had reached.
        DeviceSession.INSTANCE.markOobeDone();
    }

    private void checkDevice() {
        DeviceItem device = WAApplication.applicationInstance.lastDevice;
        if (device == null) {
            return;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Set by registerConnectReceiver after registering; unregisterConnectReceiver reads it to skip
     * the call when nothing was registered.
     */
    private boolean receiverRegistered = false;

    /**
     * 注册wifi连接,断开,超时广播的监听
     */
    private void registerConnectReceiver() {
        // The filter lists the same three action strings that wifiStateReceiver compares against.
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("wifi  connected");
            filter.addAction("wifi disconnected");
            filter.addAction("wifi connect timeout");
            registerReceiver(wifiStateReceiver, filter);
            receiverRegistered = true;
        }
    }

    /**
     * 取消wifi连接,断开,超时广播的监听
     */
    private void unregisterConnectReceiver() {
        // unregisterReceiver throws for a receiver that is not registered, which this check
        // prevents in the normal onCreate to onDestroy order.
        if (!receiverRegistered) {
            return;
        }
        unregisterReceiver(wifiStateReceiver);
    }

    /**
     * A null activity is ignored; otherwise the feedback screen is started from the given activity
     * rather than from this one.
     */
    public void openFeedback(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Leaves the setup flow for the music content screen.
     */
    public void openMusicContent() {
        Intent intent = new Intent(this, MusicContentPagersActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an instance of the music screen already in the task is
        // brought forward and the activities above it, this one among them, are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        // No enter animation, and push_right_out for the outgoing screen.
        overridePendingTransition(0, R.anim.push_right_out);

    }

    /**
     * 处理key down操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled; other keys go to super. A back press that no branch
        // consumes reaches the final return false without calling super.onKeyDown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // The first block applies only when the back stack has entries, that is when the
                // current page came from switchToStep or showStep with add true.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {

                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
                    if (fragment instanceof FragEasyLinkBackBase) {
                        // These four page types get no action in the first block and are handled,
                        // or not, by the second block below.
                        if (fragment instanceof FragEasyLinkSearchDevices ||
                                fragment instanceof FragEasyLinkNetWorkConfig ||
                                fragment instanceof FragEasyLinkNewPhoneConnectRouterZolo || fragment instanceof FragBLEConnConfig) {
                            // handled by the checks below
                        } else if(fragment instanceof FragEasyLinkNewDirectFailed || fragment instanceof FragEasyLinkNoWifi || fragment instanceof FragEasyLinkNewSearchDevices) {
                            // For the failed, no-wifi and new search pages the first back press
                            // shows a toast and a second one inside 2,000 ms exits the app; either
                            // way the event is consumed.
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                long now = System.currentTimeMillis();
                                // Example: last press at 5,000 ms, this one at 6,200 ms gives
                                // 1,200, not over 2,000, so the app exits; at 7,500 ms the gap is
                                // 2,500 and only the toast is shown again.
                                if (now - lastBackPressTime > 2000) {
                                    lastBackPressTime = now;
                                    WAApplication.applicationInstance.showToast(this, true, SkinUtils.localize("content_Exit_application__please_press_Back_Key_again"));
                                } else {
                                    // initPending is set before exitApp, and the timestamp is
                                    // cleared so a later flow starts a fresh window.
                                    WAApplication.applicationInstance.initPending = true;
                                    lastBackPressTime = 0;
                                    WAApplication.applicationInstance.exitApp();
                                }
                                return true;
                            }
                        } else {
                            ((FragEasyLinkBackBase) fragment).onPrevClicked();
                            // Every other page of the mz FragEasyLinkBackBase type steps back
                            // through onPrevClicked and the event ends here.
                            return true;
                        }
                    } else if (fragment instanceof FragAmazonBase) {
                        // The splash page gets the key here and again in the second block, where
                        // it is passed to super.onKeyDown.
                        if (fragment instanceof FragAlexaSplash) {
                            ((FragAlexaSplash) fragment).handleKeyDown(keyCode, event);
                        }

                    }
                }


                {
                    // Runs for every back press not consumed above, including an empty back stack;
                    // the instanceof checks are tried in order and the first match wins.
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
                    // Each of these pages handles back itself through onPrevClicked; unless a
                    // branch returns, the method ends with return false.
                    if (fragment instanceof FragEasyLinkWPS) {
                        ((FragEasyLinkWPS) fragment).onPrevClicked();

                    } else if (fragment instanceof FragBLELink2SetupMode) {
                        ((FragBLELink2SetupMode) fragment).onPrevClicked();
                    } else if (fragment instanceof FragBLELink3PowerOn) {
                        ((FragBLELink3PowerOn) fragment).onPrevClicked();
                    } else if (fragment instanceof FragBLElink3Product) {
                        ((FragBLElink3Product) fragment).onPrevClicked();
                    } else if (fragment instanceof FragEasyLinkSearchDevices ||
                            fragment instanceof FragEasyLinkNewSearchDevices ||
                            fragment instanceof FragEasyLinkNoWifi || fragment instanceof FragBLELink2Searching) {
                        // Same double-press exit as in the first block, here also covering the BLE
                        // searching page.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            long now = System.currentTimeMillis();
                            if (now - lastBackPressTime > 2000) {
                                lastBackPressTime = now;
                                WAApplication.applicationInstance.showToast(this, true, SkinUtils.localize("content_Exit_application__please_press_Back_Key_again"));
                            } else {
                                WAApplication.applicationInstance.initPending = true;
                                lastBackPressTime = 0;
                                WAApplication.applicationInstance.exitApp();
                            }
                            return true;
                        }
                    } else if (fragment instanceof FragEasyLinkInputPwd) {
                        ((FragEasyLinkInputPwd) fragment).onPrevClicked();
                    } else if (fragment instanceof FragEasyLinkNewInputPwd) {
                        ((FragEasyLinkNewInputPwd) fragment).onPrevClicked();
                    } else if (fragment instanceof FragEasyPoweredSpeakerNotice) {
                        ((FragEasyPoweredSpeakerNotice) fragment).onPrevClicked();
                    } else if (fragment instanceof FragBLEWPS) {
                        ((FragBLEWPS) fragment).onPrevClicked();
                    } else if (fragment instanceof FragDirectSelectDevice_Android_O) {
                        ((FragDirectSelectDevice_Android_O) fragment).onPrevClicked();
                    } else if (fragment instanceof FragDirect2_4G) {
                        ((FragDirect2_4G) fragment).onPrevClicked();
                    } else if (fragment instanceof FragDirectDeviceList) {
                        ((FragDirectDeviceList) fragment).onPrevClicked();
                    } else if (fragment instanceof FragSpotifyBase) {
                        ((FragSpotifyBase) fragment).onPrevClicked();
                    } else if (fragment instanceof FragBLEBase) {
                        ((FragBLEBase) fragment).onPrevClicked();
                    } else if (fragment instanceof FragAmazonAlexaLogin) {
                        return super.onKeyDown(keyCode, event);
                    } else if (fragment instanceof FragAlexaSplash) {
                        return super.onKeyDown(keyCode, event);
                    } else {
                        // Pages that EasyLinkFragmentHelper recognises step back; the indicator
                        // page does so only when ble3IndicatorMode is set. Every other page
                        // reaching the last branch is cast to FragEasyLinkBackBase, so pages shown
                        // in this activity are expected to extend it.
                        if (EasyLinkFragmentHelper.getInstance().isEasyLinkFragment(fragment)) {
                            ((FragEasyLinkBackBase) fragment).onPrevClicked();
                        } else if (fragment instanceof FragBLELink3IndicatorNotOn) {
                            if (FeatureFlags.ble3IndicatorMode) {
                                ((FragBLELink3IndicatorNotOn) fragment).onPrevClicked();
                            }
                        } else {
                            ((FragEasyLinkBackBase) fragment).onPrevClicked();
                        }
                    }

                }

            }
            // Ends the back-key case; control reaches the return false below.
            break;
            default:
                return super.onKeyDown(keyCode, event);
        }

        // Reached only for the back key, after the page's own handler ran.
        return false;
    }


    public void setDeviceSelected(boolean deviceSelected) {
        this.deviceSelected = deviceSelected;
    }

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS in the window attributes and writes them back, which
     * is what makes the change take effect.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // OR adds the bit; AND with its complement clears only that bit and keeps the other flags.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * isLegacyLayout returns false, so only the soft input mode is set here.
     */
    private void setupStatusBar() {
        if (!isLegacyLayout()) {
            // SOFT_INPUT_ADJUST_NOTHING stops the window from resizing or panning when the
            // keyboard opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            StatusBarHelper statusBarTintManager = new StatusBarHelper(this);
            statusBarTintManager.setTranslucent(true);
            statusBarTintManager.setFullScreen(true);
            int statusBarColor = android.graphics.Color.TRANSPARENT;
            statusBarTintManager.setStatusColor(statusBarColor);

            statusBarTintManager.setNavColor(android.graphics.Color.TRANSPARENT);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Constant false, so setupStatusBar and translateHeaderMenu return at their first check.
     */
    public static boolean isLegacyLayout() {
        return false;
    }

    /**
     * Shifts the first two children of parent down by the status bar height; parent has to be a
     * ViewGroup with at least two children whose context is an Activity.
     */
    public static void translateHeaderMenu(View parent) {
        if (!isLegacyLayout()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The helper is built from the view's context, which is cast to Activity.
            StatusBarHelper statusBarTintManager = new StatusBarHelper((Activity) parent.getContext());
            int statusBarHeight = statusBarTintManager.getInfo().getStatusBarHeight(false);
            ViewGroup viewGroup = (ViewGroup) parent;
            // Translation moves the drawing position only, not the layout slot of either child.
            viewGroup.getChildAt(0).setTranslationY(statusBarHeight);
            viewGroup.getChildAt(1).setTranslationY(statusBarHeight);
        }
    }

    /**
     * A new intent reaching the running activity only matters when it carries fromOutDoor; the
     * page is replaced without a back-stack entry.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("fromOutDoor")) {
            // onlySearchBLE selects the outdoor variant, which starts the BLE search page with the
            // scan off; otherwise the ble3 search page starts with it running.
            if (intent.hasExtra("onlySearchBLE")) {
                showStep(STEPLINK.LINK_OUTDOOR_SEARCH_BLE, false);
                return;
            }

            showStep(STEPLINK.LINK_BLE3_SEARCH, false);

        }
    }

    /**
     * Builds a fresh more-options dialog for the given activity, first tearing down any previous
     * dialog still showing.
     */
    public void showExtendDialog(final FragmentActivity activity) {
        // A dialog that is no longer showing is just dropped, not destroyed.
        if (moreDialog != null) {

            if (moreDialog.isShowing()) {
                moreDialog.destroy();
            }
            moreDialog = null;
        }
        // The listener's callbacks clear moreDialog, so after either outcome the next call builds
        // a new dialog.
        moreDialog = new SearchingPageMoreDialog(activity);
        moreDialog.setListener(new ExtendDialogListener() {

            @Override
            public void onConfirm(Object arg) {
                moreDialog = null;
                // Only Integer results act: 1 opens the FAQ, 2 opens feedback, any other value or
                // type does nothing.
                if (arg instanceof Integer) {
                    int n = ((Integer) arg).intValue();
                    if (n == 1) { // faq
                        openFaq(activity);
                    } else if (n == 2) {// feedback
                        openFeedback(activity);
                    }
                }
            }

            @Override
            public void onCancel() {
                // A cancel clears the field without opening anything.
                moreDialog = null;
            }
        });
        moreDialog.resume();
    }

    public boolean isDeviceSelected() {
        return deviceSelected;
    }

    /**
     * Both permission requests in this class use code 1, so results with any other code are
     * ignored here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes go only to super, called above.
        if (requestCode != 1) {
            return;
        }

        // permissions and grantResults are parallel arrays indexed together.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int grantResult = grantResults[i];

            // The logger setup runs once for each storage permission granted, so up to twice when
            // both were granted in one answer.
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    LogManager.Logger.init(this);
                    if (AppFirstTimeSessions.getAppRunFirstStatus()) {
                        FileUtils.deletePath(FeatureFlags.storageDir);
                    }
                }
            } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                // A location denial sends the user to the app settings, started from a new
                // background thread.
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    LogManager.Logger.log("Location", "LinkDeviceAddActivity:checkPermission:checkSelfPermission: denied");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ModeUtils.openAppSettings(LinkDeviceAddActivity.this);
                        }
                    }).start();
                } else {
                    LogManager.Logger.log("Location", "LinkDeviceAddActivity:checkPermission:checkSelfPermission: authorized");
                    // A location grant is reported to ModeUtils.onAuthorized.
                    ModeUtils.onAuthorized();
                }
            } else if (Manifest.permission.BLUETOOTH_SCAN.equals(permission)) {
                // A Bluetooth scan denial is only logged; Bluetooth connect and coarse location
                // results have no branch here.
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    LogManager.Logger.log("Location", "LinkDeviceAddActivity:checkPermission:checkSelfPermission: denied");
                }

            }
        }
    }

    /**
     * A wifi timeout calls onFirstInit on the visible page only when it is the mz
     * FragEasyLinkBackBase type; an empty container or any other page ignores it.
     */
    public void onWifiTimeout() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
        if (fragment == null) {
            return;
        }
        // Here FragEasyLinkBackBase is the imported mz_easylink type, not the fabriq one of the
        // same name checked in the two methods below.
        if (fragment instanceof FragEasyLinkBackBase) {
            ((FragEasyLinkBackBase) fragment).onFirstInit();
        }
    }

    /**
     * Dispatches a wifi connect to the visible page: the fabriq base type gets onPrepareStep, the
     * mz base type gets onPostInit, any other page nothing.
     */
    public void onWifiConnected() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);

        if (fragment == null) {
            return;
        }
        // The fabriq type is tested first, so a page of that type never reaches the mz branch.
        if (fragment instanceof com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.FragEasyLinkBackBase) {
            ((com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.FragEasyLinkBackBase) fragment).onPrepareStep();
        } else if (fragment instanceof FragEasyLinkBackBase) {
            ((FragEasyLinkBackBase) fragment).onPostInit();
        }
    }

    /**
     * Dispatches a wifi disconnect: the fabriq base type gets onBackPressed, the mz base type gets
     * onReady.
     */
    public void onWifiDisconnected() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
        if (fragment == null) {
            return;
        }
        // Same order as in onWifiConnected, fabriq type first.
        if (fragment instanceof com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.FragEasyLinkBackBase) {
            ((com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.FragEasyLinkBackBase) fragment).onBackPressed();
        } else if (fragment instanceof FragEasyLinkBackBase) {
            ((FragEasyLinkBackBase) fragment).onReady();
        }
    }

    /**
     * Called on each resume when ble3Mode or the permission page is on. Below API 23 there are no
     * runtime permissions and it returns at once.
     */
    public void checkFirstRunPermissions() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return;
        }
        int per1 = ContextCompat.checkSelfPermission(LinkDeviceAddActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int per2 = ContextCompat.checkSelfPermission(LinkDeviceAddActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        // Bluetooth connect is only a runtime permission from API 31, so below that it is counted
        // as granted just after.
        int per3 = ContextCompat.checkSelfPermission(LinkDeviceAddActivity.this,Manifest.permission.BLUETOOTH_CONNECT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            per3 = PackageManager.PERMISSION_GRANTED;
        }
        // Any one of storage, fine location or, from API 31, Bluetooth connect missing is enough
        // to go on.
        if (per1 != PackageManager.PERMISSION_GRANTED||
                per2 != PackageManager.PERMISSION_GRANTED||
                per3 != PackageManager.PERMISSION_GRANTED){
            // After the first run the page is reopened only when
            // AppFirstTimeSessions.getConnectDevice() is true. Example: first launch with location
            // denied marks the first run done and opens the page; a later resume still denied and
            // with that value false returns here.
            if (!AppFirstTimeSessions.getAppRunFirstStatus()) {
                if (!AppFirstTimeSessions.getConnectDevice()) {
                    return;
                }
            }
            // The first-run status is cleared even when openPermissionPage does nothing, as with
            // ble3Mode on and the permission page off.
            AppFirstTimeSessions.saveAppRunFirstStatus(false);
            openPermissionPage();
        }
    }

    /**
     * Starts the permission screen only with permissionPageEnabled; without it the call does
     * nothing.
     */
    public void openPermissionPage() {
        if (FeatureFlags.permissionPageEnabled) {
            Intent intent = new Intent(this, PermissionActivity.class);
            startActivity(intent);
        }

    }

    /**
     * EasyLinkFragmentHelper gets the result first, and super sees it only when the helper reports
     * it unhandled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!EasyLinkFragmentHelper.getInstance().handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Never returns null: a missing item, including one cleared with setApItem(null), is replaced
     * by a new empty ApItem that is kept for later calls.
     */
    public ApItem getApItem() {
        if (apItem == null) {
            apItem = new ApItem();
        }
        return apItem;
    }

    /**
     * Accepts null; the next getApItem call then creates a fresh item.
     */
    public void setApItem(ApItem ap) {
        apItem = ap;
    }

    public String getSelectedSsid() {
        return selectedSsid;
    }

    /**
     * 设置选中的ssid
     */
    public void setSelectedSsid(String selectedSsid) {
        this.selectedSsid = selectedSsid;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public void setWifiPassword(String password) {
        wifiPassword = password;
    }

    /**
     * Set when the user answers that the speaker is one of the other compatible models.
     */
    public void setCompatibleSpeaker(boolean compatible) {
        compatibleSpeaker = compatible;
    }

    public boolean needsCompatibleSelection() {
        return compatibleSpeaker;
    }

    /**
     * Reads the static wpsMode field, shared by all instances, not FeatureFlags.wpsMode.
     */
    public boolean isWpsSupported() {
        return wpsMode;
    }

    /**
     * Shows the failed step after the link attempt ended in an error.
     */
    public void showLinkError() {
        // The failed page is pushed on the back stack through switchToStep.
        switchToStep(STEPLINK.LINK_FAILED);
    }

    /**
     * Null until setCurrentDevice receives a device.
     */
    public DeviceItem getDeviceItem() {
        return currentDevice;
    }

    /**
     * A direct-setup page starts the flow over: the flow statics go back to the values onCreate
     * gives them.
     */
    public void initActivityState() {
        pageIndex = 0;
        linkFlowActive = false;
        currentStepIndex = -1;
    }

    /**
     * The device selection page is shown: from here on the setup flow is running.
     */
    public void refreshStepState() {
        linkFlowActive = true;
    }

    /**
     * Saves the address of the device that just joined the network in the IP cache, so it is
     * found at that address on the next start. A known entry keeps its other fields.
     */
    public void insert2LastIpFile(DeviceItem device) {
        // Both uuid and IP are needed for a cache key and address; a device missing either is not
        // cached.
        if (device == null || TextUtils.isEmpty(device.uuid) || TextUtils.isEmpty(device.IP)) {
            return;
        }
        // An existing entry has only its IP replaced, so the other fields stored earlier are kept.
        IPCacheItem cacheItem = IPCacheUtil.INSTANCE.getCacheItem(device.uuid);
        if (cacheItem != null) {
            cacheItem.setIp(device.IP);
        } else {
            DeviceProperty status = device.devStatus;
            // A new entry falls back to the device uuid when the status has no upnp_uuid, to an
            // empty security string when none is known, and to an empty name when Name is null;
            // the fifth argument is always empty here.
            cacheItem = new IPCacheItem(device.IP, device.uuid, status != null && status.upnp_uuid != null ? status.upnp_uuid : device.uuid,
                    status != null && status.security != null ? status.security : "", "", device.Name == null ? "" : device.Name);
        }
        IPCacheUtil.INSTANCE.saveCacheItem(cacheItem);
    }

    /**
     * A null device is ignored, so neither the local field nor the application-wide lastDevice is
     * cleared; a non-null one updates both, and the page builders above read lastDevice.
     */
    public void setCurrentDevice(DeviceItem device) {
        if (device != null) {
            currentDevice = device;
            WAApplication.applicationInstance.lastDevice = device;
        }
    }

    /**
     * On every resume the application's multicast lock is acquired, the first-run permission check
     * runs in the ble3 or permission-page modes, and the privacy notice may open.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((WAApplication) getApplication()).acquireMulticastLock();
        // These are the same flags that made onCreate skip checkPermissions, so each launch takes
        // one of the two permission paths.
        if (FeatureFlags.ble3Mode || FeatureFlags.permissionPageEnabled) {
            checkFirstRunPermissions();
        }
        if (FeatureFlags.privacyNoticeEnabled) {
            showPrivacyIfNeeded();
        }

    }

    /**
     * The visible flag is cleared before the notice opens, so it opens once per time AppPrefs
     * marks it visible.
     */
    private void showPrivacyIfNeeded() {
        if (FeatureFlags.privacyNoticeEnabled) {
            if (AppPrefs.isPrivacyVisible()) {
                AppPrefs.setPrivacyVisible(false);
                Intent intent = new Intent(this, ContainerActivity.class);
                intent.putExtra("FRAGMENT_TAG", "privacy_details");
                startActivity(intent);
            }

        }
    }


    /**
     * Called by EventBus on the main thread for each posted UpdateInfo2 while this activity is
     * registered; null info or a negative status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appForceUpgrade(UpdateInfo2 info) {
        if (info == null) {
            return;
        }
        if (info.status < 0) {
            return;
        }
        if (info.needUpdate) {
            if (!TextUtils.isEmpty(info.url)) {
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Forwards log lines from the config listener to LogManager unchanged.
     */
    @Override
    public void onLog(String tag, String log) {
        LogManager.Logger.log(tag, log);
    }

    /**
     * Each call builds a new model, with type stored as the level and info as the payload, and
     * hands it to StatisticManager.
     */
    @Override
    public void onStatistic(String module, String type, String info) {
        BLEConnectModel model = new BLEConnectModel();
        model.setModule(module);
        model.setLevel(type);
        model.setPayload(info);
        StatisticManager.getInstance().AddModule(model);
    }

    /**
     * Names the wizard's steps; createFragmentForStep turns a value into a page, several values
     * share one page class, and values without a case there produce no page.
     */
    public enum STEPLINK {
        LINK_ZIP_CODE("choose language of Alexa"),
        LINK_ALEXA_LANGUAGE("choose language of Alexa"),
        LINK_YZ_STEP1("input pwd"),
        LINK_YZ_STEP2("show wps"),
        LINK_YZ_STEP3("link right now"),
        LINK_YZ_STEP4("link failed and retry"),
        LINK_YZ_OK("link successful"),
        LINK_YZ_OK_THEN_DEVICES_STATUS("link ok then access devices status"),
        LINK_YZ_RETRY("link retry"),
        LINK_YZ_FAILED("link failed"),
        LINK_YZ_DEVICES_SEARCH("device search for 2 seconds"),
        LINK_YZ_DEVICES_SETTING("device setting"),
        LINK_YZ_SET_CONNECT_NETWORK("setting connect network"),
        LINK_STEP_WPS("show wps"),
        LINK_POWER_NOTICE("power notice"),
        LINK_DEVICE_MODE("device mode"),
        LINK_DEVICE_DROP_MODE("device mode"),
        LINK_INPUT_PWD("input pwd"),

        LINK_STEP_DEVICE_CONFIG("link config stop"),

        LINK_STEP_NULL("link failed and retry"),
        LINK_SUCCESS("link successful"),

        LINK_RETRY("link retry"),

        LINK_FAILED("link failed"),

        LINK_DIRECT_FAILED("link direct failed"),

        LINK_DIRECT_SUCCESS("link direct success"),

        LINK_DEVICES_SEARCH("device search for 2 seconds"),
        LINK_DEVICES_SELECT_MODE("fabriq select device mode"),
        LINK_DEVICES_ADDED("fabriq device added"),
        LINK_DEVICES_ADD_STEP1("fabriq device add step1"),
        LINK_DEVICES_ADD_STEP2("fabriq device add step2"),
        LINK_DEVICES_ADD_STEP3("fabriq device add step3"),
        LINK_ALEXA_1("fabriq alexa step 1"),
        LINK_ALEXA_2("fabriq alexa step 2"),
        LINK_ALEXA_3("fabriq alexa step 3"),
        LINK_ALEXA_4("fabriq alexa step 4"),
        LINK_DEVICES_HELP("fabriq link help"),
        LINK_DEVICES_SETTING("device setting"),
        LINK_SET_CONNECT_NETWORK("setting connect network"),
        LINK_SPEAKER_COMPATIBLE("device compatible"),
        LINK_2P4G("2.4G"),
        LINK_USER_CANCEL("link user cancel"),
        LINK_NOWIFI("please open wifi"),
        LINK_NETWORK_CONFIG("network config"),
        LINK_HELP("help"),
        LINK_GET_CTRL_FAIL_TIPS("get_ctrl_fail_tips"),
        LINK_BT_SMART_HUB_TIPS("bt_smart_hub_tips"),

        LINK_NEW_STEP_PWD("input password"),
        LINK_NEW_STEP_WPS("show wps"),
        LINK_NEW_STEP_DEVICE_CONFIG("link config stop"),
        LINK_NEW_STEP_NULL("link failed and retry"),
        LINK_NEW_SUCCESS("link successful"),
        LINK_NEW_RETRY("link retry"),
        LINK_NEW_FAILED("link failed"),
        LINK_NEW_DEVICES_SEARCH("device search for 2 seconds"),
        LINK_NEW_DEVICES_SETTING("device setting"),
        LINK_NEW_SET_CONNECT_NETWORK("setting connect network"),

        LINK_DIRECT_DEVICE_LIST("direct device list"),
        LINK_DIRECT_SELECT_DEVICE("direct select your device"),
        LINK_DIRECT_CHOOSE_NETWORK("direct choose your network"),
        LINK_DIRECT_ALMOST_DONE("direct almost done"),
        LINK_DIRECT_CONNECT_FAILED("direct connect failed"),
        LINK_DIRECT_RESEARCH("direct research"),
        LINK_DIRECT_CONNECT_SUCCESS("direct connect success"),


        LINK_DIRECTEZ3_CHOOSE_APLIST("direct ez3 choose speaker reback aplist"),
        LINK_DIRECTEZ3_INPUT_WIFI_PASSWORD("direct ez3 input wifi password"),
        LINK_DIRECTEZ3_ANOTHER_NETWORK("direct ez3 recheck another"),
        LINK_DIRECTEZ3_CONNECT_FAILED("direct ez3 connect failed"),
        LINK_DIRECTEZ3_CONNECTING("direct ez3 connecting"),
        LINK_DIRECTEZ3_SUCCESS("direct ez3 success"),


        LINK_DIRECTEZ4_CHOOSE_APLIST("direct ez4 choose speaker reback aplist"),
        LINK_DIRECTEZ4_INPUT_WIFI_PASSWORD("direct ez4 input wifi password"),
        LINK_DIRECTEZ4_ANOTHER_NETWORK("direct ez4 recheck another"),
        LINK_DIRECTEZ4_CONNECT_FAILED("direct ez4 connect failed"),
        LINK_DIRECTEZ4_CONNECTING("direct ez4 connecting"),
        LINK_DIRECTEZ4_SUCCESS("direct ez4 success"),

        LINK_BAIDU_DIRECT_SELECT_MODE("select the mode of pair"),
        LINK_BAIDU_DIRECT_READY("ready to direct for baidu"),
        LINK_BAIDU_DIRECT_DEVICE_LIST("device list"),
        LINK_BAIDU_DIRECT_CHOOSE_NETWORK("select device for Baidu"),
        LINK_BAIDU_DIRECT_CONFIGURATION("connect for Baidu"),
        LINK_BAIDU_DIRECT_SUCCESS("connect failed for Baidu"),
        LINK_BAIDU_DIRECT_FAILED("connect success for Baidu"),
        LINK_BAIDU_LOGIN_READY("login in Baidu"),
        LINK_BAIDU_LOGIN_SUCCESS("login success for Baidu"),


        LINK_BLE_24G("the page of ble 24g"),
        LINK_BLE_WPS("the page of ble wps"),
        LINK_BLE_LIST("the list of ble device"),
        LINK_BLE_PWD("input password"),
        LINK_BLE_CONFIG("config device with ble"),
        LINK_BLE_SUCCESS("connect success"),
        LINK_BLE_FAILED("connect failed"),
        LINK_BLE3_PRODUCT("ble3 product"),
        LINK_BLE3_POWERON("ble3 power page"),
        LINK_BLE3_WPS("ble3 wps page"),
        LINK_BLE3_SEARCH("ble3 search page"),
        LINK_BLE3_SEARCH_NOT_RESET("ble3 search page not reset"),

        LINK_DEWALT_CONNECT_MODE("dewalt connect mode"),
        LINK_DEWALT_BLE_SEARCH("dewalt ble search"),

        LINK_OUTDOOR_SEARCH_BLE("outdoor search ble");


        private String desc;

        private STEPLINK(String desc) {
            this.desc = desc;
        }
    }

}
