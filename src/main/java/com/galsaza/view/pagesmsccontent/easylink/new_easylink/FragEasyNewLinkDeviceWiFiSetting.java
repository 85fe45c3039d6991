/*
 * Guides the user to join the phone to the device's Wi-Fi, then waits for the device to appear
 * before moving on. onResume reads the phone's connection: on Wi-Fi it seeds a fresh lastDevice
 * and LinkDeviceAddActivity.lastLinkText with that SSID and shows Next; otherwise it shows a
 * button that opens the system Wi-Fi settings. Next starts WifiCheckThread, which polls
 * DeviceManager for a device whose SSID matches lastLinkText. On a match it switches to the
 * connect-network step; otherwise it reports failure once its time budget runs out.
 */
package com.galsaza.view.pagesmsccontent.easylink.new_easylink;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.NetUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity.STEPLINK;

import java.util.List;

/**
 * 指导用户去修改手机的网络信号，点击下一项，程序自动检查手机网络是否变更成功。
 * 不成功，继续等待;成功则跳转。
 */
public class FragEasyNewLinkDeviceWiFiSetting extends FragEasyNewLinkBackBase {

    private View   rootView        = null;

    private Button         settingButton   = null;
    private TextView       wifiHintText1    = null;
    private TextView       wifiHintText2    = null;
    private Resources resources        = null;

    /**
     * Each loop sleeps for interval and then subtracts it from limit, failing once limit reaches
     * zero or below. With 15000 and 2000, checks run after sleeps 1 to 7 (limit 13000 down to
     * 1000), and the eighth sleep drives limit to -1000 and fails, about 16 s in. finished ends
     * the loop on either outcome.
     */
    class WifiCheckThread extends Thread {
        boolean finished = false;
        int     limit    = 15 * 1000;
        int     interval = 2 * 1000;

        @Override
        public void run() {
            super.run();

            while (!finished) {
                try {
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                limit -= (interval);
                if (limit <= 0) {
                    finished = true;

                    hideLoading();

                    String error = com.zalsabex.SkinUtils.localize("adddevice_Fail");
                    WAApplication.applicationInstance.showToast(getActivity(), true, error);
                    break;
                }

                // 判断是否有
                boolean isExsited = false;
                // A device matches when its quote-trimmed ssidName exactly equals lastLinkText.
                // The match becomes lastDevice, and finished stops the loop after the step switch
                // below.
                List<DeviceItem> list = DeviceManager.getInstance().getDeviceItems();
                for (DeviceItem item : list) {
                    String ssid = WAApplication.trimQuotes(item.ssidName);
                    if (ssid.equals(LinkDeviceAddActivity.lastLinkText)) {
                        isExsited = true;
                        WAApplication.applicationInstance.lastDevice = item;
                        finished = true;
                        break;
                    }
                }

                if (isExsited) {
                    // A Looper is prepared on this worker thread before the step switch; it is
                    // asked to quit, so loop() returns once pending messages are handled.
                    Looper.prepare();
                    hideLoading();
                    ((LinkDeviceAddActivity) getActivity()).switchToStep(STEPLINK.LINK_NEW_SET_CONNECT_NETWORK);

                    Looper.myLooper().quitSafely();
                    Looper.loop();
                }

            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_new_link_dev_wifi_setting, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        initViews();
        initListeners();
        initAfterViews();

        bindEvents(rootView);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean shouldTranslateHeader() {
        return false;
    }

    public void initViews() {
        resources = WAApplication.applicationInstance.getResources();

        settingButton = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
        wifiHintText1 = (TextView) rootView.findViewById(R.id.txt_dev_setting_wifi_1);
        wifiHintText2 = (TextView) rootView.findViewById(R.id.txt_dev_setting_wifi_2);
        settingButton.setText(com.zalsabex.SkinUtils.localize("adddevice_Settings"));

        // The localized hint is a format string that gets the selected mode's ssid inserted.
        String str = String.format(com.zalsabex.SkinUtils.localize("adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_"), LinkDeviceAddActivity.selectModeItem.ssid);
        wifiHintText1.setText("1. " + str);
        wifiHintText2.setText("2. " + com.zalsabex.SkinUtils.localize("adddevice_Then__come_back_to_this_App_"));

        setPrevText(rootView, com.zalsabex.SkinUtils.titleCase(com.zalsabex.SkinUtils.localize("adddevice_BACK")));
        setNextVisibleOrHidden(rootView, false);

    }

    public void initListeners() {
        settingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the phone is on Wi-Fi, a new lastDevice is built from the phone's own IP and
        // current SSID, replacing any earlier one.
        if (WifiUtils.isWifiConnected()) {
            setNextVisibleOrGone(rootView, true);
            setNextText(rootView, SkinUtils.localize("adddevice_NEXT"));
            settingButton.setVisibility(View.INVISIBLE);

            WAApplication.applicationInstance.lastDevice = new DeviceItem();
            String ip = NetUtils.getIpAddress(getActivity());
            WAApplication.applicationInstance.lastDevice.IP = ip;

            String ssid = WAApplication.trimQuotes(WifiUtils.getConnectionInfo().getSSID());
            WAApplication.applicationInstance.lastDevice.ssidName = ssid;
            WAApplication.applicationInstance.lastDevice.Name = ssid;
            // lastLinkText is the value WifiCheckThread compares device SSIDs against, so it must
            // be set here before Next is tapped.
            LinkDeviceAddActivity.lastLinkText = ssid;
            LinkDeviceAddActivity.lastSsid = ssid;

        } else {
            setNextVisibleOrHidden(rootView, false);
            // Without Wi-Fi, Next stays hidden and the settings button is shown instead.
            settingButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onNextClick() {
        super.onNextClick();

        // Check if connected to the correct network
        String text = com.zalsabex.SkinUtils.localize("adddevice_Please_wait") + "...";
        showLoadingText(text);

        {
            // Each tap starts a separate thread, and each one polls and times out independently.
            new WifiCheckThread().start();
        }

    }

    @Override
    public void onPrevClick() {
        super.onPrevClick();

        LinkDeviceAddActivity pairActivity = (LinkDeviceAddActivity) getActivity();
        // Back returns to the LINK_NEW_STEP_DEVICE_CONFIG step.
        pairActivity.switchToStep(STEPLINK.LINK_NEW_STEP_DEVICE_CONFIG);
    }

    public void initAfterViews() {
        applyDefaults();
    }

    public void applyDefaults() {
    }

}
