/*
 * Runs the app's tabbed main screen and moves between its Browse, device, settings and optional
 * search pages as feature flags, notifier messages, an EventBus language event, RxBus volume
 * events and the back key require. initTabs builds the tab list and picks the start tab, and the
 * show* methods select tabs by index. The index depends on whether FeatureFlags.newDeviceList is
 * set without newSearchList: the device tab is then 0 and Browse is 1, otherwise Browse is 0 and
 * the device tab is 1. onCreate stores the static instance and registers the observers, onResume
 * starts the delayed app-update check, device rediscovery and the location check, and onDestroy
 * shuts the app down unless the activity is only being recreated.
 */
package com.galsaza.view.pagesmsccontent;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.version.compare.SemanticVersion;
import com.rxjava.rxlife.RxLife;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.account.MusicSourceManager;
import com.galsaza.action.lan.LocaleLanConfigUtil;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.playviewmore.MessageMoreCurrentObject;
import com.galsaza.model.playviewmore.MessageMoreObject;
import com.galsaza.model.playviewmore.PlayMoreCurrentQueue;
import com.galsaza.model.playviewmore.PlayMoreNotifier;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.model.rightfrag_obervable.MessageMenuRightFragObject;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.UpnpSearchManager;
import com.galsaza.utils.CurrentQueueUtils;

import com.galsaza.utils.ModeUtils;
import com.galsaza.utils.ProjectConfig;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.utils.cloudRequest.model.AppUpdateResponse;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.utils.rxjava.RxBus;
import com.galsaza.utils.rxjava.RxBusEvent;
import com.galsaza.utils.rxjava.RxBusEventType;
import com.galsaza.view.pagesdevcenter.local.FAQFragment;
import com.galsaza.view.pagesdevcenter.local.FragSendDebugLogH5;
import com.galsaza.view.pagesdevcenter.local.LogoFragment;
import com.galsaza.view.pagesdevcenter.local.SendDebugLogFragment;
import com.galsaza.view.pagesdevconfig.DeviceForceUpgradeActivity;
import com.galsaza.view.pagesdevconfig.devicesForceOTA.view.AppUpdateTipsDialog;
import com.galsaza.view.pagesmsccenter.NewPlayControlFragment;
import com.galsaza.view.pagesmsccenter.playmore.PlayMoreFactory;
import com.galsaza.view.pagesmsccenter.playmore.PlayMoreQueueStore;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.menu_favorite.FragMenuContentFavorite;
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalPhoneMusicMain;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzLoginWeb;
import com.galsaza.view.pagesmsccontent.qobuz.options.streaming.FragStreaming;
import com.k.util.UiUtils;
import com.common.easylink.EasyLinkFragmentHelper;
import com.ext.result.ResultRecorder;
import com.ext.sort.PinyinCache;
import config.FeatureFlags;
import config.ThemeColors;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Observer so that the album, right-menu and play-more notifiers registered in onCreate
 * can deliver their messages to update().
 */
public class MusicContentPagersActivity extends DeviceLoserFragmentActivity implements Observer {

    /**
     * Set in update() just before the upgrade screen is started. While it is true, later "Update
     * Firmware" messages return early. Nothing in this class sets it back to false.
     */
    public static boolean isFirmwareUpdating;
    /**
     * True from onPause until the next onResume. It is static, so code holding no reference to the
     * activity can read it.
     */
    public static boolean isActivityPaused;
    /**
     * Assigned in onCreate before applyViewConfig runs, because applyViewConfig and onEvent reach
     * the activity through this field rather than through this.
     */
    public static MusicContentPagersActivity instance;
    /**
     * Decodes the target activity from msg.obj: arg1 1001 shows its TuneIn content view and 1000
     * hides it. Any other arg1 is ignored.
     */
    public static Handler visibilityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1001) {
                setTuneinContentVisible((FragmentActivity) msg.obj, true);
            } else if (msg.arg1 == 1000) {
                setTuneinContentVisible((FragmentActivity) msg.obj, false);
            }
        }
    };
    /**
     * Created lazily in initTabs when bottom tabs are enabled. initTabs passes only their classes
     * to TabInfo, and showMainPage calls initMenuList on leftMenuFragment.
     */
    FragMenuContentLT leftMenuFragment = null;
    FragMenuContentAudioproLT audioProLeftMenuFragment = null;
    FragMenuContentCT centerMenuFragment = null;
    FragMenuContentRT rightMenuFragment = null;
    FragMenuContentSetting settingMenuFragment = null;
    FragMenuContentFavorite favoriteMenuFragment = null;
    /**
     * Set by either button of the update dialog. Once it is true, onResume stops scheduling
     * version checks for the rest of this activity's life.
     */
    private boolean updateDialogDismissed = false;
    /**
     * Mirrors the pause state so that a version check that fires while the activity is in the
     * background shows no dialog. The next onResume schedules a fresh check.
     */
    private boolean isPausedForDialog = false;
    /**
     * Becomes true when a dialog is shown, and no code here sets it back to false. So each
     * activity instance shows at most one update dialog, even if several scheduled checks fire.
     */
    private boolean isUpdateDialogShowing = false;
    /**
     * Records the default language captured in attachBaseContext. onResume compares it with the
     * current default to notice a language change made while the app was away.
     */
    private String defaultAppLanguage = "";
    /**
     * Time of the first back press in the double-press exit window. 0 means no press is pending.
     */
    long lastBackPressTime = 0L;

    /**
     * Empties the back stack in two passes. The first pops synchronously until empty; if a pop
     * throws, the second queues one asynchronous pop of all remaining entries.
     */
    public synchronized void clearFragmentBackStack() {

        FragmentUtils.popAllFragments(this);
    }

    /**
     * Called from onCreate after instance is set. With bottom tabs, tab 0 passes false and -1 to
     * setStatusBar, while tabs 1 and 2 pass true with the header colour. Any other tab index
     * leaves the status bar alone.
     */
    public void applyViewConfig() {
        if (FeatureFlags.bottomTabEnabled) {
            switch (currentTab) {
                case 0:
                    SkinStyleHelper.ViewUtils.setStatusBar(instance, false, -1);
                    break;
                case 1:
                    SkinStyleHelper.ViewUtils.setStatusBar(instance, true, ThemeColors.headerBackgroundColor);
                    break;
                case 2:
                    SkinStyleHelper.ViewUtils.setStatusBar(instance, true, ThemeColors.headerBackgroundColor);
                    break;
            }
        }

        getWindow().getDecorView().setBackgroundColor(ThemeColors.contentBackgroundColor);

        // Each call starts a new background thread that extends the local-music sort-key cache by
        // another block.
        preloadLocalMusicMap();
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Runs before onCreate. A null context is passed straight through. With the language
        // switch on, the wrapped context goes both to the application and to super, and the
        // default language is recorded for onResume.
        if (context == null) {
            super.attachBaseContext(context);
        } else if(FeatureFlags.appLanguageSwitch){
            LocaleLanConfigUtil mLanConfigUtil = LocaleLanConfigUtil.INSTANCE;
            Context newContext = mLanConfigUtil.changeAppLan(context);
            WAApplication.applicationInstance.context = newContext;
            defaultAppLanguage = mLanConfigUtil.getDefaultAppLan();
            super.attachBaseContext(newContext);
        } else {
            super.attachBaseContext(context);
        }
    }

    @Override
    protected void checkDeviceState() {
        super.checkDeviceState();
        DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
        if (currentDevice == null) {
            LogManager.e("APP-UI", "Current Device lost");
            showDefaultPage(true);
            return;
        }
        if (DeviceManager.getInstance().containsDevice(currentDevice)) {
            return;
        }
        if (DeviceManager.getInstance().getDeviceCount() > 0) {
            return;
        }
        LogManager.e("APP-UI", "No Online Devices");
        showDefaultPage(true);
    }

    /**
     * Selects the Browse tab: 1 in the new-device-list layout without new search, otherwise 0.
     * With bottom tabs it also rebuilds the left menu, and only if that fragment has been created.
     */
    public void showMainPage(boolean withAnimation) {

        if (FeatureFlags.newDeviceList && !FeatureFlags.newSearchList) {
            setCurrentTab(1);
        } else {
            setCurrentTab(0);
        }
        if (FeatureFlags.bottomTabEnabled) {
            FragMenuContentLT f = leftMenuFragment;
            if (f == null)
                return;
            RUDY_BaseFragment.enabled = true;
            f.initMenuList();
            return;
        }
        return;
    }

    /** The tab page's menu selection state. */
    public static class MenuInfo {
        public int mMenuSelectedCount = 0;
    }

    /**
     * Shared selection state. showDefaultPage sets its count to 1 whenever bottom tabs are
     * enabled.
     */
    private final MenuInfo menuInfo = new MenuInfo();

    public MenuInfo getMenuInfo() {
        return menuInfo;
    }

    /**
     * Selects the device tab: 0 in the new-device-list layout, otherwise 1. Without bottom tabs it
     * selects tab 2, the right_page entry initTabs adds.
     */
    public void showDefaultPage(boolean withAnimation) {
        if (FeatureFlags.bottomTabEnabled) {
            if (FeatureFlags.newDeviceList && !FeatureFlags.newSearchList) {
                setCurrentTab(0);
            } else {
                setCurrentTab(1);
            }
            getMenuInfo().mMenuSelectedCount = 1;
        } else {
            setCurrentTab(2);
        }
    }


    public void xmly_home_vip(View view) {
    }

    /**
     * View-argument handler that returns to the Browse page.
     */
    public void xmly_home_click(View view) {
        showMainPage(true);
    }

    /**
     * With bottom tabs this picks the same index that showMainPage uses for Browse. Without them
     * it selects tab 1, the middle_page entry backed by FragMenuContentCT.
     */
    public void showPlayPage(boolean isOpenMenu) {
        if (FeatureFlags.bottomTabEnabled) {
            if (FeatureFlags.newDeviceList && !FeatureFlags.newSearchList) {
                setCurrentTab(1);
            } else {
                setCurrentTab(0);
            }
        } else {
            setCurrentTab(1);
        }
    }

    public void refreshContentPage() {
        FragMenuContentCT.refreshPlayControl(this);
    }

    /**
     * Shows a load-failure toast after 8 seconds unless the current device is playing from TuneIn.
     */
    public void scheduleTuneInCheck() {
        // Each call creates its own Timer, and the check runs on that timer's thread 8000 ms
        // later. It returns quietly if the device, its extension info or its album info is
        // missing. The source-type match is case-sensitive: a source type of "TuneIn Radio"
        // suppresses the toast, while any type without that exact substring shows it.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
                if (currentDevice == null) {
                    return;
                }
                DeviceInfoExt devInfoExt = currentDevice.devInfoExt;
                if (devInfoExt == null) {
                    return;
                }
                AlbumInfo albumInfo = devInfoExt.albumInfo;
                if (albumInfo == null) {
                    return;
                }
                if (!albumInfo.getSourceType().contains("TuneIn")) {
                    WAApplication.applicationInstance.showToastWithType(MusicContentPagersActivity.this, true,
                            SkinUtils.localize("playview_Load_fail"), 17);
                }
            }
        }, 8000L);
    }

    /**
     * Delegates the panel state to FragMenuContentCT. openMenu and setShowMenu both route through
     * here.
     */
    public void setFragmentMenuState(boolean open) {
        FragMenuContentCT.setSlidingPanelExpanded(this, open);
    }

    public void openMenu() {
        setFragmentMenuState(true);
    }

    /** Shows or hides the tab bar; the device page hides it while no speaker is listed. */
    public void setMenuVisible(boolean visible) {
        // indicator is inherited from the tab base class. Nothing happens while it is null.
        if (indicator != null)
            indicator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the Browse page, where a music source's pages open. */
    public void setShowContent(boolean show) {
        // Passing false does nothing. Only true navigates.
        if (show)
            showMainPage(false);
    }

    /** Raises or lowers the sliding menu panel. */
    public void setShowMenu(boolean show) {
        setFragmentMenuState(show);
    }

    /**
     * The following wrappers are aliases: content and close-play go to showMainPage, and both
     * device-list calls go to showDefaultPage.
     */
    public void showContentPage(boolean withAnimation) {
        showMainPage(withAnimation);
    }

    /** true shows the Now playing page, false goes back to Browse. */
    public void showPlayView(boolean show) {
        if (show)
            showPlayPage(false);
        else
            showMainPage(false);
    }

    public void closePlayView(boolean withAnimation) {
        showMainPage(withAnimation);
    }

    public void showDeviceList(boolean withAnimation) {
        showDefaultPage(withAnimation);
    }

    public void openDeviceList(boolean withAnimation) {
        showDefaultPage(withAnimation);
    }

    /** A speaker was picked in the device list: its Now playing page comes up. */
    public void onDeviceSelected() {
        // Routes through showPlayPage, so with bottom tabs the Browse tab index is selected.
        showPlayPage(false);
    }

    public void refreshContent(boolean force) {
        // Delegates to refreshContentPage whatever force is.
        refreshContentPage();
    }

    /** A music service was signed out: its pages are closed. */
    public void handleLogout() {
        FragmentUtils.popAllFragments(this);
    }

    /**
     * 设置tunein内容是否可见
     *
     * @param activity
     * @param isVisible
     */
    private static void setTuneinContentVisible(FragmentActivity activity, boolean isVisible) {
        if (activity != null) {
            View v = activity.findViewById(R.id.tunein_main_content);
            if (v != null) {
                if (isVisible)
                    v.setVisibility(View.VISIBLE);
                else
                    v.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void update(Observable observable, Object obj) {
        if (obj instanceof AlbumMessage) {
            // A slide-to-device-list request selects the same index that showDefaultPage would.
            if (((AlbumMessage) obj).getType() == MessageAlbumType.TYPE_SLIDE_TO_DEVICELIST) {

                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (FeatureFlags.bottomTabEnabled) {
                            if (FeatureFlags.newDeviceList && !FeatureFlags.newSearchList) {
                                setCurrentTab(0);
                            } else {
                                setCurrentTab(1);
                            }
                        } else {
                            setCurrentTab(2);
                        }
                    }
                });
            }
        } else if (obj instanceof MessageMenuRightFragObject) {
            MessageMenuRightFragObject msg = (MessageMenuRightFragObject) obj;
            // The action string is compared case-insensitively.
            if (msg.getType().action.equalsIgnoreCase("Update Firmware")) {
                // Skips the request while an app-side firmware check is running or an upgrade
                // launch has already been started.
                if (com.galsaza.utils.FirmwareUpdateWithApp.UpdateState.checking) {
                    return;
                }
                if (isFirmwareUpdating) {
                    return;
                }
                isFirmwareUpdating = true;
                if (handler == null) {
                    return;
                }

                // The message payload is cast to DeviceItem and stored as lastDevice before the
                // upgrade activity starts with the extra from=music.
                DeviceItem item = (DeviceItem) msg.getMessage();
                WAApplication.applicationInstance.lastDevice = item;
                Intent intent = new Intent(this, DeviceForceUpgradeActivity.class);
                intent.putExtra("from", "music");
                startActivity(intent);

            }
        } else if (obj instanceof MessageMoreObject) {
            if (FeatureFlags.playMoreEnabled) {
                // The back stack is cleared first. The action is then posted with zero delay, so
                // handleMoreAction runs on a later pass of the main loop, after update has
                // returned.
                clearFragmentBackStack();

                final MessageMoreObject msg = (MessageMoreObject) obj;
                handler.postDelayed(() -> handleMoreAction(msg), 0);
            }
        } else if (obj instanceof MessageMoreCurrentObject) {
            if (FeatureFlags.playMoreEnabled) {
                MessageMoreCurrentObject msg = (MessageMoreCurrentObject) obj;
                // A current-queue change refetches the queue, and an index change stores the new
                // index. The string concatenation turns a null message into "null".
                if ((msg.getType().equals("Action_Current_Change")) == true) {
                    CurrentQueueUtils.Companion.getInstance().fetchCurrentQueue();
                } else if (msg.getType().equals("Action_index_change")) {
                    updateLastPlayIndex(msg.getMessage() + "");
                }
            }
        }
    }

    /**
     * Walks the master devices and stops at the first whose firmware string compares at or above
     * "4.6". The comparison is a plain string comparison: "4.7" and "5.0" pass, but "4.10" is
     * skipped because '1' sorts before '6'. Empty firmware is skipped too.
     */
    private void checkDeviceFirmwareUpdate() {
        List<DeviceItem> deviceLists = DeviceManager.getInstance().getMasterDevices();

        if (deviceLists != null && deviceLists.size() > 0) {
            for (DeviceItem devices : deviceLists) {
                String firmware = devices.devStatus.firmware;
                if (TextUtils.isEmpty(firmware) || firmware.compareToIgnoreCase("4.6") < 0) {
                    continue;
                }
                // Builds a response with an empty version and empty notes. showAppUpdateDialog
                // checks only that result exists. If the configured update_app_url is empty,
                // onConfirm falls back to the market link.
                String json = "{\n" +
                        "\t\"code\": 0,\n" +
                        "\t\"message\": \"success\",\n" +
                        "\t\"requestId\": \"\",\n" +
                        "\t\"result\": {\n" +
                        "\t\t\"appVersion\": \"\",\n" +
                        "\t\t\"releaseNotes\": \"\",\n" +
                        "\t\t\"releaseNotesSubject\": \"\",\n" +
                        "\t\t\"storeUri\":\"" + ProjectConfig.Companion.getInstance().getConfigValue("update_app_url") + "\"\n" +
                        "\t}\n" +
                        "}";
                AppUpdateResponse response = com.blankj.utilcode.util.GsonUtils.fromJson(json, AppUpdateResponse.class);
                if (response == null)
                    return;
                showAppUpdateDialog(response);
                // Stops after the first qualifying device, so this path requests at most one
                // dialog.
                break;
            }
        }
    }

    private void scheduleAppVersionCheck() {
        // A one-shot 10-second timer on the io scheduler. The flag is read when the timer fires,
        // and the subscription is tied to this activity through RxLife.as. Every onResume adds
        // another timer, and isUpdateDialogShowing keeps overlapping checks from opening a second
        // dialog.
        Flowable.timer(10, TimeUnit.SECONDS, Schedulers.io())
                .filter(aLong -> FeatureFlags.appUpdateCheck)
                .as(RxLife.as(this))
                .subscribe(this::checkForAppUpdate);
    }

    /**
     * Runs on the io thread from the timer, so the device-firmware path is posted to handler. The
     * network check is observed on the main thread through RxLife.asOnMain.
     */
    private void checkForAppUpdate(Long aLong) {
        if(FeatureFlags.deviceFirmwareAppUpdate && !FeatureFlags.bottomTabEnabled){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    checkDeviceFirmwareUpdate();
                }
            });
            return;
        }
        ApiRequest.instance.checkAppVersion()
                .as(RxLife.asOnMain(this))
                .subscribe(this::parseAppVersionResponse);
    }

    /**
     * Returns without a dialog if the JSON does not parse or has no result. Otherwise it shows the
     * dialog only when SemanticVersion reports the server's version as newer than the app
     * identifier.
     */
    private void parseAppVersionResponse(String json) {
        LogManager.d("OTA","checkAppVersion:resp=" + json);
        AppUpdateResponse response = com.blankj.utilcode.util.GsonUtils.fromJson(json, AppUpdateResponse.class);
        if (response == null)
            return;
        AppUpdateResponse.Result result = response.getResult();
        if (result == null)
            return;
        String newVeriosn = result.getAppVersion();
        String appVersion = WAApplication.applicationInstance.getAppIdentifier();
        LogManager.d("OTA","checkAppVersion:newVersion=" + newVeriosn + ", appVersion=" + appVersion);

        SemanticVersion sv_newVeriosn = new SemanticVersion(newVeriosn);

        if (sv_newVeriosn.isNewerThan(appVersion)) {
            showAppUpdateDialog(response);
        }
    }

    /**
     * Receives debounced RxBus events, so it runs off the main thread. UP and DOWN send one key
     * press with the configured step size. SET turns the preset into a step count: a preset of 30
     * with a current DLNA volume of 22 gives diff 8, sent as VOLUME_UP with step 8. Equal values
     * send nothing.
     */
    private void handleVolumeEvent(RxBusEvent event) {
        DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
        if (currentDevice == null)
            return;

        RxBusEventType type = event.getType();
        if (type == RxBusEventType.VOLUME_UP) {
            dispatchVolumeKey(KeyEvent.KEYCODE_VOLUME_UP,
                    FeatureFlags.volumeKeyStep, null);
        } else if (type == RxBusEventType.VOLUME_DOWN) {
            dispatchVolumeKey(KeyEvent.KEYCODE_VOLUME_DOWN,
                    FeatureFlags.volumeKeyStep, null);
        } else if (type == RxBusEventType.VOLUME_SET) {
            // Unboxes the event data, so VOLUME_SET events must carry an Integer.
            int presetVolume = (Integer) event.getData();
            int currentVolume = currentDevice.devInfoExt.getDlnaCurrentVolume();
            int diff = Math.abs(presetVolume - currentVolume);

            if (presetVolume > currentVolume) {
                dispatchVolumeKey(KeyEvent.KEYCODE_VOLUME_UP, diff, null);
            } else if (presetVolume < currentVolume) {
                dispatchVolumeKey(KeyEvent.KEYCODE_VOLUME_DOWN, diff, null);
            }
        }
    }

    /**
     * Switches to Browse, whose page the sources' pages open in, and resets the fragment stack before
     * opening the requested artist, playlist, album or streaming page; unknown types only get the reset.
     */
    private void handleMoreAction(MessageMoreObject msg) {
        showMainPage(true);
        FragmentUtils.noOperation();
        // Clearing and then opening the menu comes before the page lookup, so the requested page
        // opens on an emptied stack.
        FragmentUtils.popAllFragments(MusicContentPagersActivity.this);
        FragmentUtils.openMenu(MusicContentPagersActivity.this);
        // The message is turned into a string key for PlayMoreFactory. A null message becomes
        // "null".
        String actionObject = msg.getMessage() + "";
        if (msg.getType().equals("Action_Show_Artist")) {
            PlayMoreFactory.getPlayMoreManager(actionObject, false).openArtistDetail(this);
        } else if (msg.getType().equals("Action_Show_PlayList")) {
            PlayMoreFactory.getPlayMoreManager(actionObject, false).addToPlaylist(this);
        } else if (msg.getType().equals("Action_Show_Album")) {
            PlayMoreFactory.getPlayMoreManager(actionObject, false).openAlbumDetail(this);
        } else if (msg.getType().equals("ACTION_Show_Qobuze_quatily")) {
            FragStreaming fragment = new FragStreaming();
            // The streaming-quality page is placed through the primary fragment held by
            // MusicSourceManager rather than through this activity's own manager.
            com.zentalia.baseui.FragmentUtils.replaceFragment(MusicSourceManager.getInstance().getPrimaryFragment(), fragment, true);
        }
    }

    private void requestLocationPermission() {
        // Posted from onResume. When the permission is missing, it asks only if ModeUtils has not
        // recorded a request yet. When the permission is granted, it resets that record. onPause
        // also resets the record while the permission is missing, so a later resume can ask again.
        int locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            // Permission not granted - request it unless already requested
            if (!ModeUtils.isLocationRequested()) {
                ModeUtils.requestLocation(this);
            }
        } else {
            ModeUtils.resetLocationState();
        }
    }

    /**
     * Applies with bottom tabs or on tab 2. A press at 10,000 ms and another at 11,500 ms are 1500
     * ms apart, at most 2000, so the app shuts down. A second press at 12,500 ms instead shows the
     * toast again and restarts the window. On other tabs it switches to tab 2 and returns false.
     */
    private boolean handleExitPress() {
        if (FeatureFlags.bottomTabEnabled || currentTab == 2) {
            //quit on double press
            long now = System.currentTimeMillis();
            if (now - lastBackPressTime <= 2000) {
                lastBackPressTime = 0;
                WAApplication.applicationInstance.shutdownApp();
                WAApplication.applicationInstance.exitApp();
                return true;
            }
            lastBackPressTime = now;
            WAApplication.applicationInstance.showToast(this, true,
                    SkinUtils.localize("content_Exit_application__please_press_Back_Key_again"));
            return true;
        } else {
            setCurrentTab(2);
        }
        return false;
    }

    private void preloadLocalMusicMap() {
        // Preload additional sort-key cache entries in the background
        (new Thread() {
            public void run() {
                // Loads the next 300 entries after those already cached: a map holding 600 entries
                // asks PinyinCache for the range 600 to 900 and merges the result in.
                Map<String, String> parentMap = FragNormalLocalPhoneMusicMain.sortKeyCache;
                final int cacheSize = parentMap.size();
                int dataSize = cacheSize + 300;
                Map<String, String> cacheHashMap = PinyinCache.loadRange(cacheSize, dataSize);
                parentMap.putAll(cacheHashMap);
            }
        }).start();
    }

    /**
     * Marks a pending rediscovery, starts a UPnP search if the coordinator exists, and after 500
     * ms clears the flags and the UUID cache.
     */
    private void restoreDevicesAfterReset() {
        WAApplication.pendingFlag = true;

        UpnpSearchManager dsManager = ((WAApplication) getApplication()).serviceCoordinator;
        if (dsManager != null) {
            dsManager.executeUpnpSearch();
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Must run before stringCache.clear(), because clearDeviceLoading reads the UUIDs
                // from that cache.
                clearDeviceLoading();
                WAApplication.pendingFlag = false;
                WAApplication.stringCache.clear();
                WAApplication.needsRediscovery = false;
            }
        }, 500);
    }

    /**
     * UUIDs that DeviceManager no longer knows are skipped. Known devices have their loading state
     * turned off.
     */
    private void clearDeviceLoading() {
        for (String uuid : WAApplication.stringCache.keySet()) {
            DeviceItem tempItem = DeviceManager.getInstance().getDeviceByUuid(uuid);
            if (tempItem != null) {
                tempItem.needLoading = false;
            }
        }
    }

    /**
     * Read-modify-write of the play-more queue stored under the application's display name. Only
     * the last play index changes before the queue is saved back.
     */
    private void updateLastPlayIndex(String currentIndex) {
        String name = WAApplication.applicationInstance.displayName;

        PlayMoreCurrentQueue queue = PlayMoreQueueStore.getInstance().loadQueue(name);
        queue.setLastPlayIndex(currentIndex);
        PlayMoreQueueStore.getInstance().saveQueue(name, queue);
    }

    /**
     * Returns the index of the start tab. The three default tabs are always added first. With
     * bottom tabs they are cleared and rebuilt, and the device tab is returned in both layouts (0
     * or 1). Without bottom tabs the defaults stay and tab 2 is returned.
     */
    @Override
    protected int initTabs(List<RUDY_IndicatorFragmentActivity.TabInfo> fragmentList) {

        fragmentList.add(
                new RUDY_IndicatorFragmentActivity.TabInfo(0, "left_page", FragMenuContentLT.class));

        fragmentList.add(new RUDY_IndicatorFragmentActivity.TabInfo(1, "middle_page",
                FragMenuContentCT.class));

        fragmentList.add(
                new RUDY_IndicatorFragmentActivity.TabInfo(2, "right_page", FragMenuContentRT.class));

        if (FeatureFlags.bottomTabEnabled) {
            fragmentList.clear();
            if (centerMenuFragment == null) {
                centerMenuFragment = new FragMenuContentCT();
            }

            if (leftMenuFragment == null) {
                leftMenuFragment = new FragMenuContentLT();
            }

            if (rightMenuFragment == null) {
                rightMenuFragment = new FragMenuContentRT();
            }

            if (settingMenuFragment == null) {
                settingMenuFragment = new FragMenuContentSetting();
            }

            if(favoriteMenuFragment == null){
                favoriteMenuFragment = new FragMenuContentFavorite();
            }

            SkinUtils.localize("adddevice_Favorites");

            String titleBrowse = SkinUtils.localize("NewDeviceList_Browse");
            String titleDevice = SkinUtils.localize("NewDeviceList_Device");
            String titleSettings = SkinUtils.localize("NewDeviceList_Settings");
            SkinUtils.localize("NewDeviceList_Routine");
            String titleSearch = SkinUtils.localize("NewDeviceList_Search");

            // New-device-list layout: Device 0, Browse 1 and Settings 2, with the device tab as
            // the start tab.
            if (FeatureFlags.newDeviceList && !FeatureFlags.newSearchList) {
                // With the language switch, each tab also records its localisation key alongside
                // the already localised title.
                if (FeatureFlags.appLanguageSwitch) {
                    RUDY_IndicatorFragmentActivity.TabInfo tabInfo0 = new RUDY_IndicatorFragmentActivity.TabInfo(0, titleDevice, R.drawable.select_btn_tab_dev,
                            rightMenuFragment.getClass());
                    tabInfo0.setTitleKey("NewDeviceList_Device");
                    fragmentList.add(tabInfo0);
                    RUDY_IndicatorFragmentActivity.TabInfo tabInfo1 = new RUDY_IndicatorFragmentActivity.TabInfo(1, titleBrowse, R.drawable.select_btn_tab_source, leftMenuFragment.getClass());
                    tabInfo1.setTitleKey("NewDeviceList_Browse");
                    fragmentList.add(tabInfo1);
                    RUDY_IndicatorFragmentActivity.TabInfo tabInfo2 = new RUDY_IndicatorFragmentActivity.TabInfo(2, titleSettings, R.drawable.select_btn_tab_setting,
                            settingMenuFragment.getClass());
                    tabInfo2.setTitleKey("NewDeviceList_Settings");
                    fragmentList.add(tabInfo2);
                } else {
                fragmentList.add(new RUDY_IndicatorFragmentActivity.TabInfo(0, titleDevice, R.drawable.select_btn_tab_dev,
                        rightMenuFragment.getClass()));
                fragmentList.add(new RUDY_IndicatorFragmentActivity.TabInfo(1, titleBrowse, R.drawable.select_btn_tab_source,
                        leftMenuFragment.getClass()));

                fragmentList.add(new RUDY_IndicatorFragmentActivity.TabInfo(2, titleSettings, R.drawable.select_btn_tab_setting,
                        settingMenuFragment.getClass()));
                }
                return 0;
            } else {
                // Browse is always tab 0 in this layout. The styled flag only adds the extra
                // constructor argument.
                if (FeatureFlags.browseTabStyled) {
                    if (FeatureFlags.appLanguageSwitch) {
                        RUDY_IndicatorFragmentActivity.TabInfo tabInfoLeft = new RUDY_IndicatorFragmentActivity.TabInfo(0, titleBrowse, R.drawable.select_btn_tab_source, true,
                                leftMenuFragment.getClass());
                        tabInfoLeft.setTitleKey("NewDeviceList_Browse");
                        fragmentList.add(tabInfoLeft);
                    } else {
                        fragmentList.add(new RUDY_IndicatorFragmentActivity.TabInfo(0, titleBrowse, R.drawable.select_btn_tab_source, true,
                                leftMenuFragment.getClass()));
                    }
                } else {
                    if (FeatureFlags.appLanguageSwitch) {
                        RUDY_IndicatorFragmentActivity.TabInfo tabInfoLeft = new RUDY_IndicatorFragmentActivity.TabInfo(0, titleBrowse, R.drawable.select_btn_tab_source,
                                leftMenuFragment.getClass());
                        tabInfoLeft.setTitleKey("NewDeviceList_Browse");
                        fragmentList.add(tabInfoLeft);
                    } else {
                        fragmentList.add(new RUDY_IndicatorFragmentActivity.TabInfo(0, titleBrowse, R.drawable.select_btn_tab_source,
                                leftMenuFragment.getClass()));
                    }
                }

                if (FeatureFlags.appLanguageSwitch) {
                    RUDY_IndicatorFragmentActivity.TabInfo tabInfoMid = new RUDY_IndicatorFragmentActivity.TabInfo(1, titleDevice, R.drawable.select_btn_tab_dev,
                            rightMenuFragment.getClass());
                    tabInfoMid.setTitleKey("NewDeviceList_Device");
                    fragmentList.add(tabInfoMid);
                } else {
                fragmentList.add(new RUDY_IndicatorFragmentActivity.TabInfo(1, titleDevice, R.drawable.select_btn_tab_dev,
                        rightMenuFragment.getClass()));
                }

                // The search tab takes id 3 but is added before Settings (id 2). In this layout
                // the list order is Browse, Device, Search, Settings with ids 0, 1, 3, 2.
                if (FeatureFlags.newDeviceList && FeatureFlags.newSearchList) {
                    if (FeatureFlags.appLanguageSwitch) {
                        RUDY_IndicatorFragmentActivity.TabInfo tabInfoRight = new RUDY_IndicatorFragmentActivity.TabInfo(3, titleSearch, R.drawable.select_icon_menu_search,
                                FragMenuContentSearch.class);
                        tabInfoRight.setTitleKey("NewDeviceList_Search");
                        fragmentList.add(tabInfoRight);
                    } else {
                        fragmentList.add(new RUDY_IndicatorFragmentActivity.TabInfo(3, titleSearch, R.drawable.select_icon_menu_search,
                                FragMenuContentSearch.class));
                    }
                }

                if (FeatureFlags.appLanguageSwitch) {
                    RUDY_IndicatorFragmentActivity.TabInfo tabInfoRight1 = new RUDY_IndicatorFragmentActivity.TabInfo(2, titleSettings, R.drawable.select_btn_tab_setting,
                            settingMenuFragment.getClass());
                    tabInfoRight1.setTitleKey("NewDeviceList_Settings");
                    fragmentList.add(tabInfoRight1);

                } else {
                fragmentList.add(new RUDY_IndicatorFragmentActivity.TabInfo(2, titleSettings, R.drawable.select_btn_tab_setting,
                        settingMenuFragment.getClass()));
                }

                return 1;
            }
        } else {
            return 2;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Records every result as a small JSON string, for example requestCode 5 and resultCode -1
        // give { "requestCode":5, "resultCode":-1 }.
        String content = String.format("{ \"requestCode\":%d, \"resultCode\":%d }", requestCode, resultCode);
        ResultRecorder.getInstance().record(content);
        // The EasyLink helper gets first claim. When it handles the result, super is skipped.
        if (EasyLinkFragmentHelper.getInstance().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus registration comes first so that onEvent can receive the language refresh.
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // instance must be set before applyViewConfig, which reaches the activity through it.
        instance = this;
        WAApplication.ready = true;
        applyViewConfig();

        ActivityStack.getInstance().push(MusicContentPagersActivity.this);
        // All three notifiers feed update(). Only the album notifier is removed again in
        // onDestroy.
        AlbumInfoNotifier.getInstance().addObserver(this);
        MenuRightFragNotifier.getInstance().addObserver(this);
        PlayMoreNotifier.getInstance().addObserver(this);

        SkinStyleHelper.ViewUtils.applyStatusBar(MusicContentPagersActivity.this);
        Intent intent = this.getIntent();
        // When launched with FROM_GBMAIN_MUSIC, the extra's text is shown as a toast with a 1000
        // ms loading indicator. The early return then skips both the volume controller start and
        // the RxBus subscription below.
        if (intent != null && intent.hasExtra("FROM_GBMAIN_MUSIC")) {
            WAApplication.applicationInstance.showToast(this, true, intent.getStringExtra("FROM_GBMAIN_MUSIC"));
            UiUtils.showLoading(MusicContentPagersActivity.this, 1000L);
            return;
        } else {
            if (FeatureFlags.volumeKeyControl) {
                WAApplication.applicationInstance.volumeKeyController.start();
            }
        }

        // Volume events are handled only while the app is not in the foreground and volume-key
        // control is on. The 150 ms debounce keeps only the last event of a burst: three VOLUME_UP
        // events within 100 ms yield one handled event.
        RxBus.Companion.getInstance().observeEvents()
              .filter(event -> !com.blankj.utilcode.util.AppUtils.isAppForeground())
              .filter(event -> FeatureFlags.volumeKeyControl)
              .debounce(150, TimeUnit.MILLISECONDS)
              .as(RxLife.as(this))
              .subscribe(this::handleVolumeEvent);
	}

    /**
     * Only the album notifier observer is removed here; the app is also shut down, so destroying
     * this activity ends the app, unless it is only being recreated (a configuration change or
     * recreate()).
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus is unregistered and the volume controller is released under the same flag that
        // guards its start in onCreate.
        EventBus.getDefault().unregister(this);
        if (FeatureFlags.volumeKeyControl) {
            WAApplication.applicationInstance.volumeKeyController.release();
        }
        AlbumInfoNotifier.getInstance().deleteObserver(MusicContentPagersActivity.this);

        if (!isChangingConfigurations()) {
            WAApplication.applicationInstance.shutdownApp();
            WAApplication.applicationInstance.exitApp();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
		LocaleLanConfigUtil mLanConfigUtil = LocaleLanConfigUtil.INSTANCE;
        if (TextUtils.equals(msg, mLanConfigUtil.getEVENT_REFRESH_LANGUAGE()) && FeatureFlags.appLanguageSwitch) {
            Context newContext = mLanConfigUtil.changeAppLan(WAApplication.applicationInstance.context);
            WAApplication.applicationInstance.context = newContext;
            RUDY_BaseFragment.enabled = true;
            MenuSlideManager.getInstance().reloadMenu();
            instance.clearFragmentBackStack();
            recreate();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are tried first with the configured step. If dispatchVolumeKey consumes the
        // key, no back handling runs.
        boolean handled = dispatchVolumeKey(keyCode,
                FeatureFlags.volumeKeyStep, event);
        if (handled) {
            return handled;
        }

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // With the sliding panel expanded on a prime source, back collapses the panel when
            // there is back-stack history. Without history it counts as an exit press.
            if (!FragMenuContentCT.isPanelCollapsed && NewPlayControlFragment.isPrimeSource) {
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    setFragmentMenuState(false);
                    return false;
                }
                return handleExitPress();
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            // While the Browse page is shown, its pages stand on the stack of its RootFragment.
            Fragment browse = MusicSourceManager.getInstance().getPrimaryFragment();
            if (browse != null && browse.isResumed() && browse.getChildFragmentManager().getBackStackEntryCount() > 0)
                fragmentManager = browse.getChildFragmentManager();
            // When neither stack has entries, the press falls through to the double-press exit
            // logic.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                List<Fragment> fragments = fragmentManager.getFragments();

                int count = fragments.size();
                if (count > 0) {
                    // The last entry of getFragments is taken as the top page. When that is the
                    // Qobuz login web page, back acts as an exit press instead of popping.
                    Fragment lastFragment = fragments.get(count - 1);
                    if (lastFragment instanceof FragQobuzLoginWeb) {
                        return handleExitPress();
                    }
                }

                if (FeatureFlags.bottomTabEnabled) {
                    // With bottom tabs, the fragment in the settings container is told onPageShown
                    // before the pop. Only the listed types are notified.
                    Fragment frag1 = fragmentManager.findFragmentById(R.id.vfrag_setting);
                    if (frag1 != null) {
                        if (frag1 instanceof LogoFragment) {
                            LogoFragment logoFragment = (LogoFragment) frag1;
                            logoFragment.onPageShown();
                        }else if (frag1 instanceof SendDebugLogFragment) {
                            SendDebugLogFragment logoFragment = (SendDebugLogFragment) frag1;
                            logoFragment.onPageShown();
                        }else if (frag1 instanceof FragSendDebugLogH5) {
                            FragSendDebugLogH5 fragSendDebugLogH5 = (FragSendDebugLogH5) frag1;
                            fragSendDebugLogH5.onPageShown();
                        }else if(frag1 instanceof FAQFragment) {
                            FAQFragment faqFragment = (FAQFragment) frag1;
                            faqFragment.onPageShown();
                        }else if (frag1 instanceof FragTabBackBase) {
                            FragTabBackBase tabBackBase = (FragTabBackBase) frag1;
                            tabBackBase.onPageShown();
                        }
                    }
                }
                fragmentManager.popBackStack();
                return false;
            }
            handleExitPress();
        }
        return false;
    }

    @Override
    protected void onPause() {
        // Both pause flags are raised before super.onPause. A version check firing while paused
        // therefore shows no dialog.
        isActivityPaused = true;
        isPausedForDialog = true;
        // Check if location permission is still missing
        int locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        // Clearing the recorded location request while the permission is still missing lets
        // requestLocationPermission ask again on the next resume.
        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            ModeUtils.resetLocationState();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
		if (FeatureFlags.appLanguageSwitch) {
			LocaleLanConfigUtil mLanConfigUtil = LocaleLanConfigUtil.INSTANCE;
			String currentAppLan = mLanConfigUtil.getDefaultAppLan();
			// Rebuilds the application context when the default language differs from the one
			// captured at attach time and getLocaleLan() is empty.
			if (!TextUtils.equals(defaultAppLanguage, currentAppLan) && TextUtils.isEmpty(mLanConfigUtil.getLocaleLan())) {
				Context newContext = mLanConfigUtil.changeAppLan(WAApplication.applicationInstance.context);
				WAApplication.applicationInstance.context = newContext;
			}
		}

        isActivityPaused = false;
        isPausedForDialog = false;
        // Schedules another delayed version check on each resume until the user has answered an
        // update dialog.
        if (!updateDialogDismissed) {
            scheduleAppVersionCheck();
        }

        LinkDeviceAddActivity.settingMode = false;
        ((WAApplication) getApplication()).acquireMulticastLock();
        // needsRediscovery triggers the search-and-reset sequence, which clears the flag after 500
        // ms.
        if (WAApplication.needsRediscovery) {
            restoreDevicesAfterReset();
        }

        // Posting with zero delay runs the permission check after onResume has returned.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestLocationPermission();
            }
        }, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Returns early while paused, when there is no result, or when a dialog has already been shown
     * by this instance. The showing flag is set before the dialog is built.
     */
    private void showAppUpdateDialog(AppUpdateResponse response) {
        LogManager.d("OTA","showAppUpdateDialog:showAppUpdateDialog="+isUpdateDialogShowing);
        if (isPausedForDialog) {
            return; // Do not show the dialog while the activity is paused
        }
        if (response == null || response.getResult() == null) {
            return;
        }
        if (isUpdateDialogShowing) {
            return;
        }
        isUpdateDialogShowing = true;
        AppUpdateTipsDialog dialog = new AppUpdateTipsDialog(this, new AppUpdateTipsDialog.UpdateTipsListener() {
            @Override
            public void onCancel() {
                super.onCancel();
                // Cancel and confirm both set updateDialogDismissed, which stops onResume from
                // scheduling further checks.
                updateDialogDismissed = true;

            }

            @Override
            public void onConfirm() {
                super.onConfirm();
                updateDialogDismissed = true;
                String uri = response.getResult().getStoreUri();
                // An empty store URI falls back to the store's details page for this app's package
                // name.
                if (TextUtils.isEmpty(uri)) {
                    uri = "market://details?id=" + com.blankj.utilcode.util.AppUtils.getAppPackageName();
                }
                // startActivity can throw when nothing handles the URI. The exception is printed
                // and the dialog action simply ends.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(uri);
                    intent.setData(content_url);
                    MusicContentPagersActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.showUpdateInfo(response);
        dialog.showInActivity(this);
    }
}
