/*
 * After BLE setup, this fragment waits, then polls the device's properties to see whether a
 * firmware update is available, and finally either opens the upgrade screen or moves on to naming
 * the device and voice-assistant setup. Every step runs through one Handler keyed on message
 * codes. Code 1 shows an upgrade notice and then sends 3, which opens the upgrade activity. Codes
 * 2 and 5 lead to 4, which runs proceedAfterUpgrade. Code 6 shows an offline notice and then sends
 * 7, which finishes or returns to device search. The polling counters are shared by
 * requestDeviceProperty and onCheckRetry, and onResume uses the host's static step index to
 * re-enter the handler after the upgrade screen returns.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.easylink.EasyLinkFragmentHelper;
import com.o.d.alexa.AlexaHelper;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DeviceWFUPItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesdevconfig.DeviceUpgradeActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.view.FragDuerosReadyInfo;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;

import config.FeatureFlags;
import config.ThemeColors;

public class FragBLECheckUpgradeStatus extends FragBLEBase {
    private final String logTag = "FragBLECheckUpgradeStatus ";
    /**
     * Taken from the host activity in initViews. When it is null, polling is skipped: message 2
     * leads to 4, and proceedAfterUpgrade then finishes the host.
     */
    DeviceItem deviceItem = null;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.e("BLE-SETUP", "msg:" + msg.what);
            // Code 1 means a new version was found. The host is checked first because this message
            // can arrive after the fragment has been detached.
            if (1 == msg.what) {
                if (FragBLECheckUpgradeStatus.this.getHostActivity() == null) {
                    return;
                }
                if (toastInfoView != null) {
                    toastInfoView.setVisibility(View.VISIBLE);
                    toastInfoView.setText(SkinUtils.localize("adddevice_This_update_contains_important_feature_upgrades__It_may_take_up_to_3_minutes_to_complete___"));
                    // The 5000 ms alpha animation works as a display delay. The notice stays
                    // visible for about five seconds, and only when the animation ends is the view
                    // hidden and message 3 sent.
                    toastInfoView.animate().alpha(1.0f).setDuration(5000).setListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            Logger.e("BLE-SETUP", "go upgrade");
                            toastInfoView.setVisibility(View.GONE);
                            handler.sendEmptyMessage(3);
                        }
                    });
                }
            } else if (2 == msg.what) {
                // Code 2 covers two cases: no device at all, or a device that is online after
                // every check was used up. Both skip the notice and go straight to the next step.
                handler.sendEmptyMessage(4);
            } else if (5 == msg.what) {
                if (toastInfoView != null) {
                    toastInfoView.setVisibility(View.VISIBLE);
                    toastInfoView.setText(SkinUtils.localize("devicelist_Current_version_is_up_to_date"));
                    toastInfoView.animate().alpha(1.0f).setDuration(5000).setListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            Logger.e("BLE-SETUP", "current version is up to date");
                            toastInfoView.setVisibility(View.GONE);
                            handler.sendEmptyMessage(4);
                        }
                    });
                }
            } else if (6 == msg.what) {
                // Code 6 means the checks ran out while the device reported no internet. After the
                // five-second notice, message 7 decides where to go back to.
                if (toastInfoView != null) {
                    toastInfoView.setVisibility(View.VISIBLE);
                    toastInfoView.setText(SkinUtils.localize("devicelist_Device_aren_t_online"));
                    toastInfoView.animate().alpha(1.0f).setDuration(5000).setListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            Logger.e("BLE-SETUP", "device are not online");
                            toastInfoView.setVisibility(View.GONE);
                            handler.sendEmptyMessage(7);
                        }
                    });
                }
            } else if (3 == msg.what) {
                // Code 3 opens DeviceUpgradeActivity. When that activity returns, this fragment
                // continues from onResume, not from here.
                if (FragBLECheckUpgradeStatus.this.getHostActivity() == null) {
                    return;
                }
                Intent intent = new Intent(FragBLECheckUpgradeStatus.this.getHostActivity(), DeviceUpgradeActivity.class);
                getHostActivity().startActivity(intent);
            } else if (4 == msg.what) {
                Logger.e("BLE-SETUP", "goto next step");
                proceedAfterUpgrade();
            } else if (7 == msg.what) {
                // Code 7: if other devices are already known, the whole add flow is closed.
                // Otherwise the host, which must be a LinkDeviceAddActivity, returns to the search
                // step.
                if (DeviceManager.getInstance().hasDevices()) {
                    FragBLECheckUpgradeStatus.this.getHostActivity().finish();
                } else {
                    ((LinkDeviceAddActivity) (FragBLECheckUpgradeStatus.this.getHostActivity())).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
                }
            }
        }
    };
    private View rootView;
    private TextView labelView;
    private TextView toastInfoView;
    /**
     * Seeded from the device's update_check_count in initViews and only written to the log. The
     * update decision does not read it.
     */
    private int lastCheckCount = -1;
    /**
     * Counts the checks that ended in an error or found no update. resetAndRequestStatus sets it
     * back to zero.
     */
    private int checkCount;
    /**
     * Starts at 2, but resetAndRequestStatus sets it to 4 before the first request, so polling
     * really allows four attempts.
     */
    private int maxChecks = 2;

    /**
     * Amazon Alexa: 进入登录前的Presplash
     */
    final void showAlexaSplash(DeviceItem deviceItem, AlexaProfileInfo alexaProfileInfo) {
        FragAlexaSplash fragAlexaSplash = new FragAlexaSplash();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragAlexaSplash.setDataInfo(dataInfo);

        // 设置已登录信息...
        fragAlexaSplash.setProfileInfo(alexaProfileInfo);
        // 从EasyLink中进入 ....
        fragAlexaSplash.setFromEasyLink(true);
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragAlexaSplash, false);
    }

    /**
     * Queries the Amazon Alexa login state of the device.
     * @param item
     */
    private void checkAmazonLogin(DeviceItem item) {
        // The loading indicator is shown before the asynchronous lookup. AlexaLoginCallback gets
        // this fragment and the item, so it can show the result.
        showLoading();
        AlexaHelper.getUserInfo(item, new AlexaLoginCallback(this, item));
    }

    private void requestDeviceProperty() {
        Logger.e("BLE-SETUP", "requestDeviceProperty DeviceItem Info: " + deviceItem);

        // The request is delayed through the handler, so the fragment may already be detached when
        // it runs.
        if (FragBLECheckUpgradeStatus.this.getHostActivity() == null) {
            return;
        }

        DeviceItem deviceItem = this.deviceItem;
        if (deviceItem == null) {
            handler.sendEmptyMessage(2);
        } else {
            // The property fetch is asynchronous. An error and a reply with no update both go to
            // onCheckRetry, so failed requests also count toward maxChecks.
            DeviceActions.getDeviceProperty(deviceItem, new DeviceActions.DevicePropertyCallback() {
                @Override
                public void onError(Throwable e) {
                    if (e != null) {
                        Logger.e("BLE-SETUP", "BLE connect success & get status failed: " + e.getMessage());
                    }
                    onCheckRetry();
                }

                @Override
                public void onSuccess(String paramString, DeviceProperty paramDeviceProperty) {
                    Logger.e("BLE-SETUP", "last check count:" + lastCheckCount + ", curr check count:" + paramDeviceProperty.update_check_count);
                    // The decision reads hasNewVersion() from the fragment's own deviceItem
                    // status. The returned DeviceProperty is only used for the log line above.
                    if (FragBLECheckUpgradeStatus.this.deviceItem.devStatus.hasNewVersion()) {
                        handler.sendEmptyMessage(1);
                    } else {
                        onCheckRetry();
                    }
                }
            });
        }


    }

    final void showAlexaReadyInfo(DeviceItem deviceItem, boolean newStatus) {
        // Opens the Alexa ready screen in the add-device frame. newStatus is passed on as the
        // logged-in flag, and the screen is marked as reached from EasyLink.
        FragAmazonAlexaReadyInfo fragAlexaReadyInfo = new FragAmazonAlexaReadyInfo();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragAlexaReadyInfo.setDataInfo(dataInfo);
        fragAlexaReadyInfo.setLoggedIn(newStatus);
        fragAlexaReadyInfo.setIotFromEasylink(true);

        ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragAlexaReadyInfo, false);
    }

    /**
     * 进入到Dueros 配置模式
     * @param paramBoolean
     */
    private void showDuerosReadyInfo(DeviceItem paramDeviceItem, boolean paramBoolean) {
        // The data object is built before the host check. If the host is gone, nothing is shown
        // and the flag passed to setLoggedOut is dropped.
        FragDuerosReadyInfo fragAmazonAlexaReadyInfo = new FragDuerosReadyInfo();
        DuerosDataInfo dataInfo = new DuerosDataInfo(1);
        dataInfo.deviceItem = paramDeviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragAmazonAlexaReadyInfo.setDataInfo(dataInfo);
        fragAmazonAlexaReadyInfo.setLoggedOut(paramBoolean);
        if (FragBLECheckUpgradeStatus.this.getHostActivity() == null) {
            return;
        }
        ((LinkDeviceAddActivity) (FragBLECheckUpgradeStatus.this.getHostActivity())).showFragment(fragAmazonAlexaReadyInfo, false);
    }

    private void proceedAfterUpgrade() {
        // With no device there is nothing to rename or set up, so the host is simply closed.
        if (deviceItem == null) {
            if (getHostActivity() != null) {
                getHostActivity().finish();
            }
            return;
        }

        // A rename is needed when the name is blank after trimming (for example "  " trims to
        // length 0) or still equals the SSID name. The rename screen is started with request code
        // 1, which onActivityResult checks for.
        if (deviceItem.Name.trim().length() == 0 || deviceItem.Name.equals(deviceItem.ssidName)) {
            Logger.e("BLE-SETUP", "come to rename");
            AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp", deviceItem);
            Intent intent = new Intent(FragBLECheckUpgradeStatus.this.getHostActivity(), AliasSettingActivity.class);
            intent.putExtra("fromWPS", "fromWPS");
            startActivityForResult(intent, 1);
        } else {
            Logger.e("BLE-SETUP", "choose resource");
            // The Alexa branch reads the application's lastDevice, not this fragment's deviceItem.
            // If lastDevice is null, the method returns without finishing the host.
            if (WAApplication.applicationInstance.lastDevice == null) {
                return;
            }
            DeviceItem selItem = WAApplication.applicationInstance.lastDevice;
            Logger.e("BLE-SETUP", "deviceItem.Name: " + selItem.Name + ", IP: " + selItem.IP + ", alexa_ver: " + selItem.devStatus.alexa_ver);
            // Only devices that support Alexa get the login check. All others end the flow here.
            if (WAApplication.applicationInstance.lastDevice.devStatus.isSupportAmazonAlexa()) {
                this.checkAmazonLogin(selItem);
            } else {
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
            }
        }
    }

    /**
     * Polling begins here: the counter is cleared and the limit raised to 4 before the first
     * property request.
     */
    private void resetAndRequestStatus() {
        checkCount = 0;
        maxChecks = 4;
        requestDeviceProperty();
    }

    private void scheduleStatusCheck() {
        // The first check waits five seconds. The handler holds the pending runnable, which
        // onDestroyView removes.
        handler.postDelayed(this::resetAndRequestStatus, 5000);
    }

    // Polls the device status again until maxChecks attempts have been made.
    private void onCheckRetry() {
        // With maxChecks at 4, failures 1 to 3 each schedule another request five seconds later.
        // The fourth failure ends polling: getInternet() == 1 sends 2 to move on, and any other
        // value sends 6 for the offline notice.
        checkCount++;
        if (checkCount >= maxChecks) {
            if (deviceItem.devStatus.getInternet() == 1) {
                handler.sendEmptyMessage(2);
            } else {
                handler.sendEmptyMessage(6);
            }
        } else {
            handler.postDelayed(() -> requestDeviceProperty(), 5000);
        }
    }

    private void updateLabelStyle() {
        if (labelView != null) {
            labelView.setTextColor(ThemeColors.cardColor);
        }
        // The header theme is applied to the root view after the label color, so rootView must
        // already be inflated.
        applyHeaderTheme(rootView);
    }

    private void applyFont() {
        // The custom font is applied only when the feature flag is on. Otherwise the label keeps
        // its layout font.
        if (FeatureFlags.customFontEnabled) {
            FontApplier.getInstance().applyFont(labelView, FontConfig.getInstance().getDefaultFont());
        }
    }

    public void applyStyles() {

        applyFont();
        updateLabelStyle();
    }

    public void initViews() {
        // This runs from onCreateView, so the host must already be a LinkDeviceAddActivity that
        // can supply the device item.
        this.labelView = (TextView) rootView.findViewById(R.id.tv_label0);
        this.toastInfoView = (TextView) rootView.findViewById(R.id.toast_info);
        deviceItem = ((LinkDeviceAddActivity) (getHostActivity())).getDeviceItem();

        if (labelView != null) {
            labelView.setText(SkinUtils.localize("adddevice_Checking_the_firmware_version___"));
            // Bold is applied on top of the label's current typeface, so it keeps any font set
            // earlier.
            labelView.setTypeface(labelView.getTypeface(), Typeface.BOLD);
        }
        if (toastInfoView != null) {
            toastInfoView.setVisibility(View.GONE);
        }
        if (deviceItem != null) {
            // Records the device's check count before polling starts, for comparison in the log.
            lastCheckCount = deviceItem.devStatus.update_check_count;
        }
        // This is the only place polling starts, so each created view triggers one polling run.
        scheduleStatusCheck();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);

        // Request code 1 with result 2 is the rename screen reporting success. The extras it
        // returns choose the next screen; any other result takes the same fallback as the else
        // branch at the bottom.
        if (requestCode == 1 && responseCode == 2) {
            Logger.e("BLE-SETUP", "FragBLECheckUpgradeStatus coming back to choose resource");
            if (getHostActivity() == null) {
                return;
            }

            // 刷新最新的DItem..
            DeviceItem deviceItem = ((LinkDeviceAddActivity) (getHostActivity())).getDeviceItem();
            if (deviceItem == null) {
                return;
            }

            if (data.hasExtra("Alexa")) {
                boolean alexa = data.getBooleanExtra("Alexa", false);
                // With the splash enabled, a logged-in result shows the ready screen. A logged-out
                // result goes to the splash only when profile info came back, and otherwise to the
                // ready screen marked logged out.
                if (FeatureFlags.alexaSplashEnabled) {
                    // 已登录显示Echo相关信息, 未登录显示Amazon登录信息...
                    Logger.e("BLE-SETUP", "FragBLECheckUpgradeStatus alexa login:" + alexa);
                    if (alexa) {
                        showAlexaReadyInfo(deviceItem, true);
                    } else {
                        if (data.hasExtra("AlexaSplash")) {
                            Logger.e("BLE-SETUP", "FragBLECheckUpgradeStatus goto AlexaSplash");
                            showAlexaSplash(deviceItem, (AlexaProfileInfo) data.getSerializableExtra("AlexaSplash"));
                        } else {
                            showAlexaReadyInfo(deviceItem, false);
                        }
                    }
                } else {
                    showAlexaReadyInfo(deviceItem, alexa);
                }

            } else if (data.hasExtra("tvs")) {
                // The tvs extra hands setup of this device to the shared EasyLink helper.
                EasyLinkFragmentHelper.getInstance().startTvsSetup(getHostActivity(), deviceItem);
            } else if (data.hasExtra("DUEROS")) {
                boolean isDueros = data.getBooleanExtra("DUEROS", false);
                showDuerosReadyInfo(deviceItem, isDueros);
            } else {
                // With no assistant extra, the network-switch page is shown only if the feature is
                // on and the current BSSID is known. Otherwise the host closes.
                if (FeatureFlags.directSwitchNetworkEnabled && WifiUtils.isCurrentBssidKnown()) {
                    FragDirectSwitchNetwork_Android_O fragDirectSwitchNetwork_Android_O = new FragDirectSwitchNetwork_Android_O();
                    ((LinkDeviceAddActivity) (getHostActivity())).showFragment(fragDirectSwitchNetwork_Android_O, false);
                } else {
                    getHostActivity().finish();
                }
            }
        } else {

            if (FeatureFlags.directSwitchNetworkEnabled && WifiUtils.isCurrentBssidKnown()) {
                FragDirectSwitchNetwork_Android_O fragDirectSwitchNetwork_Android_O = new FragDirectSwitchNetwork_Android_O();
                ((LinkDeviceAddActivity) (getHostActivity())).showFragment(fragDirectSwitchNetwork_Android_O, false);
            } else {
                getHostActivity().finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the view is returned to the fragment manager, which attaches
        // it.
        rootView = inflater.inflate(R.layout.frag_ble_check_upgrade_status, null);

        initViews();
        initListeners();
        applyStyles();
        initPageView(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("BLE-SETUP", "update Status:" + LinkDeviceAddActivity.currentStepIndex);
        // The host's static step index decides the next move. This runs on every resume, including
        // the first display: index 1 sends 7 (close or search), and index 0 sends 2, which
        // proceeds to renaming or voice setup.
        if (LinkDeviceAddActivity.currentStepIndex == 1) {
            if (getHostActivity() == null) {
                return;
            }

            handler.sendEmptyMessage(7);
        } else if (LinkDeviceAddActivity.currentStepIndex == 0) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (toastInfoView != null) {
            // The listener is cleared before the cancel, so cancelling does not fire the end
            // callback that would post the next message.
            toastInfoView.animate().setListener(null);
            toastInfoView.animate().cancel();
        }
        // Removes pending retries and queued codes, so nothing runs against a destroyed view.
        handler.removeCallbacksAndMessages(null);
    }

    public void initListeners() {

    }
}
