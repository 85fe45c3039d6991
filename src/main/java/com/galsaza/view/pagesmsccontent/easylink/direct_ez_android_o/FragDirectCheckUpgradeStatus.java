/*
 * Drives the setup step that checks a newly joined device's firmware and then sends the user to an
 * upgrade, a rename screen or a voice-assistant screen. onCreateView reads the device from the
 * host LinkDeviceAddActivity and, after 5 seconds, polls the device's properties until a new
 * version shows up or the check limit runs out. Every later step goes through messageHandler as a
 * numbered message, so toasts, screen switches and Activity launches run one after another on the
 * handler's thread. onDestroyView drops pending messages and toast listeners so that no step fires
 * once the view is gone.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.o.d.alexa.AlexaCallback;
import com.o.d.alexa.AlexaHelper;
import com.common.easylink.EasyLinkFragmentHelper;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.DeviceActions.DevicePropertyCallback;
import com.galsaza.action.firmware.VersionUtils;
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
import com.galsaza.view.pagesmsccontent.easylink.ble_link.views.FragBLEBase;

import config.FeatureFlags;
import config.ThemeColors;

public class FragDirectCheckUpgradeStatus extends FragBLEBase {
    private View view;
    private TextView labelView;
    private TextView toastView;
    /**
     * Device being set up, taken from the host activity in initViews. chooseResource ends the flow
     * when it is null, and retryOrFinish reads its internet flag.
     */
    DeviceItem deviceItem = null;
    /**
     * Holds update_check_count as read when the view is built; it is only written to the log next
     * to each new poll result.
     */
    private int lastCheckCount = -1;

    /**
     * Message codes: 1 shows the upgrade notice and then sends 3; 3 opens DeviceUpgradeActivity; 2
     * forwards to 4; 4 runs chooseResource; 5 shows the up-to-date notice and then sends 4; 6
     * shows the offline notice and then sends 7; 7 closes setup or returns to device search. The
     * no-argument Handler binds to the looper of the thread that creates the fragment.
     */
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (1 == msg.what) {
                // When the fragment is detached nothing happens, so no toast is shown and code 3
                // is never sent.
                if(FragDirectCheckUpgradeStatus.this.getHostActivity() != null) {

                    if(toastView != null){
                        toastView.setVisibility(View.VISIBLE);
                        toastView.setText(SkinUtils.localize("adddevice_This_update_contains_important_feature_upgrades__It_may_take_up_to_3_minutes_to_complete___"));
                        // The 5000 ms alpha animation acts as the notice's display time. Only its
                        // end callback hides the toast and sends 3, so the upgrade screen opens
                        // about 5 seconds after the notice appears.
                        toastView.animate().alpha(1.0f).setDuration(5000).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                Logger.e("BLE-SETUP", "go upgrade");
                                toastView.setVisibility(View.GONE);
                                messageHandler.sendEmptyMessage(3);
                            }
                        });
                    }
                }
            } else if(2 == msg.what){

                // Reached when no device is held, when checks run out while the device reports
                // internet, or from onResume at step 0; it goes on to chooseResource.
                messageHandler.sendEmptyMessage(4);
            } else if(5 == msg.what){
                if(toastView != null) {
                    toastView.setVisibility(View.VISIBLE);
                    toastView.setText(SkinUtils.localize("devicelist_Current_version_is_up_to_date"));
                    // Same 5-second toast pattern; the end callback moves on to chooseResource
                    // through 4.
                    toastView.animate().alpha(1.0f).setDuration(5000).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            Logger.e("BLE-SETUP", "current version is up to date");
                            toastView.setVisibility(View.GONE);
                            messageHandler.sendEmptyMessage(4);
                        }

                    });
                }
            } else if(6 == msg.what) {
                if(toastView != null) {
                    toastView.setVisibility(View.VISIBLE);
                    toastView.setText(SkinUtils.localize("devicelist_Device_aren_t_online"));
                    // Same 5-second toast pattern, but it ends in 7, which leaves setup instead of
                    // choosing a next screen.
                    toastView.animate().alpha(1.0f).setDuration(5000).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            Logger.e("BLE-SETUP", "device are not online");
                            toastView.setVisibility(View.GONE);
                            messageHandler.sendEmptyMessage(7);
                        }

                    });
                }

            } else if(3 == msg.what){
                Intent it = new Intent(getHostActivity(), DeviceUpgradeActivity.class);
                FragDirectCheckUpgradeStatus.this.getHostActivity().startActivity(it);
            } else if(4 == msg.what){
                FragDirectCheckUpgradeStatus.this.chooseResource();

            } else if(7 == msg.what){

                // If other devices are already known, the whole add-device activity closes.
                // Otherwise the user goes back to searching, which requires the host to be a
                // LinkDeviceAddActivity.
                if(DeviceManager.getInstance().hasDevices() == true){
                    FragDirectCheckUpgradeStatus.this.getHostActivity().finish();
                } else {
                    ((LinkDeviceAddActivity) FragDirectCheckUpgradeStatus.this.getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
                }
            }
        }

    };

    /**
     * Opens the Alexa splash inside the add-device frame with the device and profile. It is
     * reached from AmazonSplashTask and from the rename result in onActivityResult.
     */
    final void showAlexaSplash(DeviceItem deviceItem, AlexaProfileInfo info){
        FragAlexaSplash alexaSplash = new FragAlexaSplash();
        DataInfo data = new DataInfo();
        data.deviceItem = deviceItem;
        data.frameId = R.id.vlink_add_frame;
        alexaSplash.setDataInfo(data);
        alexaSplash.setProfileInfo(info);
        alexaSplash.setFromEasyLink(true);
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(alexaSplash,false);
    }

    /**
     * Shows a loading indicator and asks AlexaHelper for the user's Alexa state. Each of
     * AlexaUserInfoCallback's four outcomes hides the indicator again.
     */
    private void requestAlexaUserInfo(DeviceItem item)
    {
        showLoading();
        AlexaHelper.getUserInfo(item, new AlexaUserInfoCallback(this, item));

    }

    /**
     * Runs one poll. A failed request, or a reply without a new version, counts as one try in
     * retryOrFinish. A new version stops polling and sends 1. The new-version test reads
     * deviceItem.devStatus, not the property passed to onSuccess.
     */
    private void requestDeviceProperty(){
        Logger.e("BLE-SETUP", "requestDeviceProperty DeviceItem Info: " + deviceItem.toString());
        // With no device, polling is skipped and the flow goes to chooseResource through 2.
        if(deviceItem == null) {
            messageHandler.sendEmptyMessage(2);
            return;
        }

        DeviceActions.getDeviceProperty(deviceItem, new DevicePropertyCallback() {
            @Override
            public void onError(Throwable error) {

                // The error may be null, so the message is logged only when one is present; either
                // way the try is counted.
                if(error != null){
                    Logger.e("BLE-SETUP", "BLE connect success & get status failed: "+error.getMessage());
                }
                retryOrFinish();
            }

            @Override
            public void onSuccess(String result, DeviceProperty property) {
                Logger.e("BLE-SETUP", "last check count:"+lastCheckCount+", curr check count:"+property.update_check_count);

                if(deviceItem.devStatus.hasNewVersion()){
                    messageHandler.sendEmptyMessage(1);
                } else {
                    retryOrFinish();
                }
            }
        });
    }

    /**
     * Shows the Alexa ready screen in the add-device frame, with loggedIn setting the screen's
     * signed-in state. The three Alexa tasks and onActivityResult use it.
     */
    final void showAlexaReadyInfo(DeviceItem deviceItem, boolean loggedIn)
    {
        FragAmazonAlexaReadyInfo fragapi = new FragAmazonAlexaReadyInfo();
        com.galsaza.view.pagesmsccontent.amazon.DataInfo data = new com.galsaza.view.pagesmsccontent.amazon.DataInfo();
        data.deviceItem = deviceItem;
        data.frameId = R.id.vlink_add_frame;
        fragapi.setDataInfo(data);
        fragapi.setLoggedIn(loggedIn);
        fragapi.setIotFromEasylink(true);
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragapi,false);
    }
    /**
     * Builds the Dueros ready screen first. The host is checked for null only afterwards, so
     * nothing is shown while the fragment is detached.
     */
    private void showDuerosReadyInfo(DeviceItem item, boolean loggedIn) {
        FragDuerosReadyInfo readyInfo = new FragDuerosReadyInfo();
        DuerosDataInfo dataInfo = new DuerosDataInfo(1);
        dataInfo.deviceItem = item;
        dataInfo.frameId = R.id.vlink_add_frame;
        readyInfo.setDataInfo(dataInfo);
        readyInfo.setLoggedOut(loggedIn);
        if (this.getHostActivity() == null) {
            return;
        }

        ((LinkDeviceAddActivity)this.getHostActivity()).showFragment(readyInfo, false);
    }

    /**
     * Picks the step after the version check. A device whose Name is not blank and differs from
     * its ssidName counts as already named. It goes to Alexa sign-in if the selected remote device
     * supports Alexa; otherwise setup ends. Any other device opens AliasSettingActivity with
     * request code 1, and onActivityResult handles the result. Example: Name "Kitchen" with
     * ssidName "Speaker_1A" takes the Alexa branch, while a Name equal to ssidName, or only
     * spaces, opens renaming.
     */
    private void chooseResource(){

        if(this.deviceItem == null){
            if(getHostActivity() != null){
                getHostActivity().finish();
            }
            return;
        }
        boolean setName = false;
        if(!deviceItem.Name.trim().isEmpty() && !deviceItem.Name.equals(deviceItem.ssidName)) {
            setName = true;
        }

        if(setName) {
            Logger.e("BLE-SETUP", "choose resource");
            // This branch uses the application's selected remote device, not deviceItem. If no
            // device is selected, it returns and stays on this screen.
            DeviceItem item = WAApplication.applicationInstance.selectedRemoteDevice;

            if (item == null)
                return;

            Logger.e("BLE-SETUP", "deviceItem.Name: " + item.Name + ", IP: " + item.IP + ", alexa_ver: " + item.devStatus.alexa_ver);
            if (WAApplication.applicationInstance.selectedRemoteDevice.devStatus.isSupportAmazonAlexa()) requestAlexaUserInfo(item);
            else {
                if(getHostActivity() != null){
                    getHostActivity().finish();
                }
            }

        } else {
            Logger.e("BLE-SETUP", "come to rename");

            DeviceItem item = this.deviceItem;
            // The device reaches the rename screen through AliasSettingActivity's static
            // currentDevice field, not through the Intent.
            AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp", item);
            Intent it = new Intent(getHostActivity(), AliasSettingActivity.class);
            it.putExtra("fromWPS", "fromWPS");
            startActivityForResult(it, 1);
        }

    }

    /**
     * Poll limit and tries made so far, compared in retryOrFinish. With maxChecks 4, the fourth
     * poll that fails or finds no update ends polling.
     */
    int maxChecks = 4;
    int checkCount = 0;
    /**
     * Resets the try count and reads the device from the host into a local variable that shadows
     * the field. The limit goes up to 6 when the normalized firmware string equals "3.6.6923";
     * nothing lowers it again, so later runs keep 6.
     */
    private void startVersionCheck(){
        checkCount = 0;
        if(this.getHostActivity() == null)
            return;

        DeviceItem deviceItem = ((LinkDeviceAddActivity)this.getHostActivity()).getDeviceItem();
        if(deviceItem != null && VersionUtils.normalizeVersion(deviceItem.devStatus.firmware).equals("3.6.6923")){
            maxChecks = 6;
        }

        requestDeviceProperty();
    }

    /**
     * Gives the device 5 seconds before the first poll. The posted runnable is dropped if
     * onDestroyView clears the handler first.
     */
    private void scheduleVersionCheck(){
        messageHandler.postDelayed(()->startVersionCheck(), 5000);
    }

    // Polls the device again until the check limit is reached, then moves on.
    private void retryOrFinish(){
        // Example with maxChecks 4: tries 1 to 3 each schedule another poll 5 seconds later. The
        // fourth makes checkCount 4, so the device's internet flag decides: 1 goes on to
        // chooseResource via 2, and any other value shows the offline notice via 6.
        checkCount++;
        if(checkCount >= maxChecks){

            if(this.deviceItem.devStatus.getInternet() == 1){
                messageHandler.sendEmptyMessage(2);
            } else {
                messageHandler.sendEmptyMessage(6);
            }

        } else {
            FragDirectCheckUpgradeStatus ref = FragDirectCheckUpgradeStatus.this;
            // The next request is posted 5 seconds after the reply or error, so polls never
            // overlap.
            messageHandler.postDelayed(()->ref.requestDeviceProperty(), 5000);
        }
    }

    /**
     * Each outcome hides the loading indicator and posts a task to messageHandler, so the screen
     * change runs on the handler's thread. Failure and not-logged-in both lead to the ready screen
     * with loggedIn false, logged-in leads to it with true, and a profile leads to the splash.
     */
    class AlexaUserInfoCallback implements AlexaCallback {
        final DeviceItem item;
        final FragDirectCheckUpgradeStatus fragment;
        AlexaUserInfoCallback(FragDirectCheckUpgradeStatus fragDirectCheckUpgradeStatus, DeviceItem deviceItem) {
            super();
            fragment = fragDirectCheckUpgradeStatus;
            item = deviceItem;
        }

        @Override
        public void onFailure(Exception e) {
            fragment.hideLoading();
            WAApplication.applicationInstance.showToast(fragment.getHostActivity(),true, SkinUtils.localize("adddevice_Fail"));
            // The failure toast appears right away; the follow-up ready screen waits for the
            // handler.
            fragment.messageHandler.post(new LoginFailureTask(this));
        }

        @Override
        public void onLoggedIn() {
            fragment.hideLoading();
            fragment.messageHandler.post(new UserLoggedTask(this));
        }

        @Override
        public void onNotLoggedIn() {
            fragment.hideLoading();
            fragment.messageHandler.post(new ZentaliaSplashTask(this));
        }

        @Override
        public void onProfile(AlexaProfileInfo profileInfo) {
            fragment.hideLoading();
            // A null profile stops here with only the loading indicator hidden, so the screen
            // stays where it is.
            if (profileInfo == null) {
                return;
            }

            fragment.messageHandler.post(new AmazonSplashTask(this, profileInfo));
        }

    }

    private void applyTextColor() {
        if (labelView != null) {
            labelView.setTextColor(ThemeColors.cardColor);
        }

        // Applies the shared step styling to the whole inflated layout after the label color.
        applyStepStyle(view);
    }

    private void applyFont() {
        // The custom default font goes to the label only, and only when the feature flag is on.
        if (FeatureFlags.useCustomFont)
            FontApplier.getInstance().applyFont(labelView, FontConfig.getInstance().getDefaultFont());
    }

    public void applyStyle() {
        applyFont();
        applyTextColor();
    }

    /**
     * Needs view to be inflated first, which onCreateView does, and needs the host to be a
     * LinkDeviceAddActivity. It stores the device, hides the toast, sets the checking label and
     * starts the delayed version check.
     */
    public void initViews() {

        labelView = (TextView) view.findViewById(R.id.tv_label0);
        toastView = (TextView) view.findViewById(R.id.toast_info);
        deviceItem = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
        if(labelView != null){
            labelView.setText(SkinUtils.localize("adddevice_Checking_the_firmware_version___"));
        }
        if(toastView != null){
            toastView.setVisibility(View.GONE);
        }

        // Dereferences the device right away, so a host with no device fails here before any
        // polling.
        lastCheckCount = deviceItem.devStatus.update_check_count;
        scheduleVersionCheck();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result from the rename screen (request 1) with result code 2 reads the extras.
        // Any other result, including a cancel, goes to the network switch or finishes.
        if(requestCode == 1 && resultCode == 2 ){
                DeviceItem item = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
            if(item == null)
                return;

            // Extras are checked in the order Alexa, tvs, DUEROS, and the first key present wins.
            // With the Alexa splash enabled, a logged-out result that carries an AlexaSplash
            // profile shows the splash instead of the ready screen.
            if(data.hasExtra("Alexa")){
                boolean alexaLoggedIn = data.getBooleanExtra("Alexa", false);
                if(FeatureFlags.alexaSplashEnabled) {
                    if(alexaLoggedIn){
                        showAlexaReadyInfo(item, alexaLoggedIn);
                    } else if(data.hasExtra("AlexaSplash")) {
                        showAlexaSplash(item, (AlexaProfileInfo) data.getSerializableExtra("AlexaSplash"));
                    } else {
                        showAlexaReadyInfo(item, alexaLoggedIn);
                    }
                } else
                    showAlexaReadyInfo(item, alexaLoggedIn);
            } else if(data.hasExtra("tvs")){
                EasyLinkFragmentHelper.getInstance().showTvsReadyInfo(this.getHostActivity(), item);
            } else if (data.hasExtra("DUEROS")) {
                boolean duerosLoggedIn = data.getBooleanExtra("DUEROS", false);
                this.showDuerosReadyInfo(item, duerosLoggedIn);
            } else {
                // The network switch is shown only when the flag is on and the current BSSID is
                // known; otherwise setup ends.
                if(FeatureFlags.directSwitchNetwork && WifiUtils.isCurrentBssidKnown()){
                    FragDirectSwitchNetwork_Android_O switchNetwork_p2PFragment = new FragDirectSwitchNetwork_Android_O();
                    ((LinkDeviceAddActivity) getHostActivity()).showFragment(switchNetwork_p2PFragment,false);
                } else {
                    getHostActivity().finish();
                }
            }

        } else {

            if(FeatureFlags.directSwitchNetwork && WifiUtils.isCurrentBssidKnown()){
                FragDirectSwitchNetwork_Android_O switchNetwork_p2PFragment = new FragDirectSwitchNetwork_Android_O();
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(switchNetwork_p2PFragment,false);
            } else {
                getHostActivity().finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root. initViews must come after this because it looks views up in view.
        view = inflater.inflate(R.layout.frag_direct_check_upgrade_status, null);
        initViews();
        onViewInflated();
        applyStyle();
        initPageView(this.view);
        return view;
    }

    /**
     * Empty hook called after initViews and before styling; subclasses can override it.
     */
    public void onViewInflated() {

    }

    @Override
    public void onDestroyView() {
        if (toastView != null) {
            // The listener is cleared before cancel so that the cancelled toast animation cannot
            // post a step through its end callback.
            toastView.animate().setListener(null);
            toastView.animate().cancel();
        }
        // The null token removes every pending poll and step, so no Activity is launched and no
        // fragment is swapped after the view is destroyed.
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("BLE-SETUP", "update Status:"+LinkDeviceAddActivity.currentStepIndex);
        // currentStepIndex, a static on the host activity, decides what resume does: 1 leaves
        // setup via 7, 0 jumps to chooseResource via 2, and any other value does nothing here.
        if(LinkDeviceAddActivity.currentStepIndex == 1){
            if(getHostActivity() == null)
                return;

            messageHandler.sendEmptyMessage(7);
        } else if(LinkDeviceAddActivity.currentStepIndex == 0){
            messageHandler.sendEmptyMessage(2);
        }

    }

}
