/*
 * Shows the "connected" result page of the device-add flow hosted by LinkDeviceAddActivity, and
 * decides where Next leads from there. onCreateView reuses a cached root view, labels the buttons
 * and title, and reveals the mode content with the phone's current Wi-Fi name. Next opens
 * AliasSettingActivity when the device still has no distinct name, finishes the host when the last
 * device lacks Alexa support, or asks for the Alexa login state and swaps in an Alexa ready
 * fragment. Results from the alias screen and from the Alexa query are posted to a main-looper
 * handler before any fragment is shown.
 */
package com.galsaza.view.pagesmsccontent.easylink.new_easylink;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.amazon.AlexaAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceWFUPItem;
import com.galsaza.model.amazon.AlexaAuthInfo;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

public class FragEasyNewLinkSuccess extends FragEasyNewLinkBackBase {
    private Resources resources = null;

    private boolean alexaLogin;
    private View rootView;
    private FrameLayout contentBox;

    /**
     * Bound to the main looper and adds nothing to message handling; it is only used to post
     * runnables, so work triggered by the activity result or the Alexa callbacks runs on the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across onCreateView calls; it must be detached from its old parent
        // first, because Android throws IllegalStateException when a view that already has a
        // parent is added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_new_link_success, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        // initViews must run first because it assigns contentBox, which updateResultView reads
        // when it reveals the mode layout.
        initViews();
        setupListeners();
        updateResultView();
        bindEvents(rootView);
        return rootView;
    }

    /**
     * Reveals the content for the current mode, then calls the onSuccessShown hook, which is empty
     * here.
     */
    public void updateResultView() {
        showSuccessForMode();
        onSuccessShown();
    }

    public void setupListeners() {

    }
    public void onSuccessShown() {

    }

    public void initViews() {
        resources = WAApplication.applicationInstance.getResources();

        contentBox = rootView.findViewById(R.id.vezlink_success_box);

        DeviceItem currentDevice = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
        // A name counts as set when it has non-whitespace text and differs from ssidName. For
        // example, Name "Kitchen" with ssidName "Speaker_1" gives "Finish", while Name "Speaker_1"
        // or "   " gives "NEXT", which leads to the alias screen. onNextClick applies the same
        // test, so the label matches the action.
        if (currentDevice.Name.trim().length() != 0 && !currentDevice.Name.equals(currentDevice.ssidName)) {
            setNextText(rootView, SkinUtils.localize("adddevice_Finish"));
        } else {
            setNextText(rootView, SkinUtils.localize("adddevice_NEXT"));
        }
        setPrevVisibleOrHidden(rootView, false);
        setTitle(rootView, SkinUtils.localize("adddevice_Connected").toUpperCase());
        setNextVisibleOrHidden(rootView, true);
        setTitleVisibleOrGone(rootView, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in onNextClick. Only result code
        // 2 with an "Alexa" extra goes on to the Alexa page; every other outcome closes the host
        // activity.
        if (requestCode == 1 && resultCode == 2) {
            DeviceItem currentDevice = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
            if (currentDevice == null) return;
            if (data.hasExtra("Alexa")) {
                alexaLogin = data.getBooleanExtra("Alexa", false);
                // Posting defers the fragment swap until after onActivityResult returns; the
                // stored flag is read by showAlexaReadyPageIfNeeded when the runnable runs.
                handler.post(() -> showAlexaReadyPageIfNeeded(currentDevice));
            } else {
                getHostActivity().finish();
            }
        } else {
            getHostActivity().finish();
        }
    }

    @Override
    public void onNextClick() {
        super.onNextClick();
        DeviceItem currentDevice = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
        if (currentDevice == null) return;
        if (currentDevice.Name.trim().length() != 0 && !currentDevice.Name.equals(currentDevice.ssidName)) {
            // Alexa support is read from the application's lastDevice status, not from
            // currentDevice.
            if (!WAApplication.applicationInstance.lastDevice.devStatus.isSupportAmazonAlexa()) {
                getHostActivity().finish();
            } else {
                queryAlexaLogin(currentDevice);
            }
        } else {
            // The device is handed to AliasSettingActivity through its static field before the
            // activity starts, and it is wrapped with the "upnp" tag.
            AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp", currentDevice);
            Intent intent = new Intent(getHostActivity(), AliasSettingActivity.class);
            intent.putExtra("fromWPS", "fromWPS");
            startActivityForResult(intent, 1);
        }
    }

    private void queryAlexaLogin(DeviceItem currentDevice) {
        AlexaAction.getUserInfo(currentDevice, "ALEXA", new AmazonLoginCallback(currentDevice));
    }

    private void showAlexaReadyPageIfNeeded(DeviceItem device) {
        showAlexaReadyPage(device, alexaLogin);
    }

    final void showAlexaReadyPage(DeviceItem device, boolean isLoggedIn) {
        // Callbacks can arrive after the fragment has been detached, so this returns without
        // showing anything when there is no host or the fragment is not added.
        if (getHostActivity() == null || !this.isAdded()) {
            return;
        }

        FragAmazonAlexaReadyInfo readyInfo = new FragAmazonAlexaReadyInfo();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = device;
        // Tells the ready fragment which container in the host layout to use; showFragment is then
        // called with false.
        dataInfo.frameId = R.id.vlink_add_frame;
        readyInfo.setDataInfo(dataInfo);
        readyInfo.setLoggedIn(isLoggedIn);
        readyInfo.setIotFromEasylink(true);
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(readyInfo, false);
    }

    /**
     * Keeps the device that was queried so the posted runnables can pass it to showAlexaReadyPage,
     * and moves both outcomes onto the main handler.
     */
    private class AmazonLoginCallback implements AlexaAction.AlexaCallback {
        DeviceItem deviceItem;

        public AmazonLoginCallback(DeviceItem currentDevice) {
            deviceItem =currentDevice;
        }

        @Override
        public void onError(int errorCode, Exception e) {
            // Any error is treated as "not logged in": the ready page is still shown, followed by
            // a failure toast.
            handler.post(new LoginFailRunnable());
        }

        @Override
        public void onSuccess(AlexaAuthInfo authInfo){
            if (handler == null) return;
            LoginStatusRunnable statusTask = new LoginStatusRunnable(authInfo);
            handler.post(statusTask);
        }

        private class LoginStatusRunnable implements Runnable {
            final AlexaAuthInfo info;

            LoginStatusRunnable(AlexaAuthInfo i) {
                info = i;
            }

            @Override
            public void run() {
                // Only the exact statuses "login" and "not login" open the ready page; any other
                // status leaves the success page as it is.
                if (info.loginStatus.equals("login")) {
                    showAlexaReadyPage(deviceItem, true);
                } else if (info.loginStatus.equals("not login")) {
                    showAlexaReadyPage(deviceItem, false);
                }
                // The runnable is already executing here, so this only drops any further queued
                // posts of this same instance.
                handler.removeCallbacks(this);
            }
        }

        private class LoginFailRunnable implements Runnable {
            @Override
            public void run() {
                showAlexaReadyPage(deviceItem, false);
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("adddevice_Fail"));
            }
        }
    }

    /**
     * Selector values for the layout variants; getCurrentMode returns modeA, so showSuccessForMode
     * takes the showModeASuccess branch.
     */
    private int modeA = 0x41;
    private int modeB = 0x42;

    private int getCurrentMode()
    {
        return modeA;
    }

    private void showSuccessForMode()
    {
        int currentMode = getCurrentMode();

        if(currentMode == modeA)
        {
            showModeASuccess();
        }
        else if(currentMode == modeB)
        {
            showModeBSuccess();
        }
    }

    private void showModeASuccess()
    {
        View contentLayout = contentBox.findViewById(R.id.vcontent_layout_modeA);
        contentLayout.setVisibility(View.VISIBLE);

        TextView hint = contentLayout.findViewById(R.id.vezlink_success_hinta);
        hint.setTextColor(Color.BLACK);

        WifiInfo currentWifiInfo = WifiUtils.getCurrentWifiInfo();
        // The name defaults to "" so that a missing WifiInfo still produces the message with an
        // empty network name.
        String ssID = "";
        if(currentWifiInfo != null)
        {
            ssID = currentWifiInfo.getSSID();
        }

        if(ssID != null)
        {
            // WifiInfo.getSSID wraps UTF-8 network names in double quotes, which is why trimQuotes
            // runs before the name is put into the localized format string.
            ssID = WAApplication.trimQuotes(ssID);
            String connectedStr = String.format(SkinUtils.localize("adddevice_Device_is_connected_to____successfully"), ssID);
            hint.setText(connectedStr);
        }
    }

    private void showModeBSuccess()
    {
        View contentLayout = contentBox.findViewById(R.id.vcontent_layout_modeB);
        contentLayout.setVisibility(View.VISIBLE);

        // Unlike mode A, the hint is looked up in the whole contentBox and null-checked before it
        // is set.
        TextView hint = contentBox.findViewById(R.id.vezlink_success_hintb);

        WifiInfo currentWifiInfo = WifiUtils.getCurrentWifiInfo();
        String ssID = "";
        if(currentWifiInfo != null)
        {
            ssID = currentWifiInfo.getSSID();
        }

        if(ssID != null)
        {
            ssID = WAApplication.trimQuotes(ssID);
            String connectedStr = String.format(SkinUtils.localize("adddevice_Device_is_connected_to____successfully"), ssID);

            if(hint != null)
            {
                hint.setText(connectedStr);
            }
        }
    }
}
