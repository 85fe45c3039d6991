/*
 * Shows the alternate setup step that sends the user to the system Wi-Fi settings to join the
 * device's own network, then waits for that device to appear in the device list. onCreateView
 * builds the view once and runs initViews, setListeners and applySkin in that order, so the later
 * two find the views that initViews looked up. Each onResume checks the current BSSID. When it is
 * known, the current SSID is stored into the shared lastDevice and the LinkDeviceAddActivity
 * statics, and onNextClicked starts ConnectWaitThread. That thread matches device list entries
 * against the SSID, then either switches the activity to the network step or shows a timeout
 * toast.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.NetUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import config.FeatureFlags;
import config.ThemeColors;

public class FragEasyLinkNewDeviceWiFiSetting extends FragEasyLinkBackBase {
    /**
     * Inflated once and kept, so a later onCreateView reuses the same view tree instead of
     * inflating again.
     */
    private View rootView = null;
    private Button settingsButton = null;
    private ImageView firstIcon, secondIcon;
    private TextView returnHintText;
    private RelativeLayout contentLayout;
    TextView label1;
    int[] intList = null;
    String[] stringListA = null;
    String[] stringListB = null;
    String[] stringListC = null;
    private ImageView networkStatusImage;
    private TextView cancelText;

    /**
     * Apply theme colors
     */
    private void applySkinColors() {
        // Apply colors to root view and dividers
        applyStepStyle(rootView);

        // Update all text views using ThemeColors
        TextView spLine1 = rootView.findViewById(R.id.txt_dev_setting_wifi_1);
        if (spLine1 != null) {
            spLine1.setTextColor(ThemeColors.cardColor);
            // Refresh dynamic text with device name
            String deviceNa = SkinUtils.localize("Device_name_header");
            // Builds the same text as initViews, with the localized device name header passed as
            // the format argument and the result parsed as HTML, so reapplying the skin refreshes
            // the label too.
            String finalStr = String.format(SkinUtils.localize("adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_"), deviceNa);
            spLine1.setText(Html.fromHtml(finalStr));
        }

        if (returnHintText != null) {
            returnHintText.setTextColor(ThemeColors.cardColor);
        }

        // Update button with ThemeColors
        Drawable shape = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable tinted = SkinUtils.mutateDrawable(shape);
        ColorStateList themeColorStateList = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        // Tinting is skipped when no color state list is made, which leaves the untinted copy; the
        // background is then set only if the original drawable loaded and the button exists.
        if (themeColorStateList != null) {
            tinted = SkinUtils.tintDrawable(tinted, themeColorStateList);
        }
        if (shape != null && settingsButton != null) {
            settingsButton.setBackground(tinted);
            settingsButton.setTextColor(ThemeColors.listTextColor);
        }

        // Update images with ThemeColors (tinted icons)
        Drawable img1 = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "devicemanage_devicerename_002_selected");
        // Both icons use the same named drawable with fallback id 0, each tinted with the accent
        // color; a missing view or drawable leaves that icon as it was.
        if (firstIcon != null && img1 != null) {
            img1 = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, img1, ThemeColors.accentColor);
            firstIcon.setImageDrawable(img1);
        }

        Drawable img2 = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "devicemanage_devicerename_002_selected");
        if (secondIcon != null && img2 != null) {
            img2 = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, img2, ThemeColors.accentColor);
            secondIcon.setImageDrawable(img2);
        }

        // Update Cancel text
        if (cancelText != null) {
            cancelText.setTextColor(ThemeColors.highlightColor);
        }
    }

    @Override
    protected boolean shouldTranslateHeader() { return false; }

    public void setListeners() {
        // settingsButton needs no null check here because initViews assigns it before any early
        // return; the click opens the system Wi-Fi settings, and onResume checks the connection
        // again when the fragment resumes.
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });

        if (cancelText != null) {
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBackPressed();
                }
            });
        }
    }

    public void applySkin() { applySkinColors(); }

    /**
     * If there is no current Wi-Fi info or SSID, this returns before any view other than
     * settingsButton is looked up.
     */
    public void initViews() {
        settingsButton = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
        WifiInfo connectWifi = WifiUtils.getCurrentWifiInfo();
        if (connectWifi == null) {
            return;
        }
        String str = connectWifi.getSSID();
        if (str == null) {
            return;
        }
        // Surrounding quotes are removed, and the bare SSID is stored in the application-wide tag
        // field.
        str = WifiUtils.stripQuotes(str);
        if (str != null) {
            WAApplication.applicationInstance.tag = str;
        }
        firstIcon = (ImageView) rootView.findViewById(R.id.img1);
        secondIcon = (ImageView) rootView.findViewById(R.id.img2);
        returnHintText = (TextView) rootView.findViewById(R.id.txt_dev_setting_wifi_2);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.content);
        cancelText = (TextView) rootView.findViewById(R.id.cancel_all);

        // Set network status image
        networkStatusImage = (ImageView) rootView.findViewById(R.id.img_network_status);
        networkStatusImage.setImageResource(R.drawable.deviceaddflow_directlyconnecttips_002_an);

        label1 = (TextView) rootView.findViewById(R.id.txt_dev_setting_wifi_1);

        // Set localized text
        if (cancelText != null) {
            cancelText.setText(SkinUtils.localize("adddevice_Cancel_setup"));
        }

        settingsButton.setText(SkinUtils.localize("adddevice_Settings"));
        if (returnHintText != null) {
            returnHintText.setText(SkinUtils.localize("adddevice_Then__come_back_to_this_App_"));
        }

        String deviceName = SkinUtils.localize("Device_name_header");
        String finalStr = String.format(SkinUtils.localize("adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_"), deviceName);
        label1.setText(Html.fromHtml(finalStr));

        // Set title
        setTitleText(rootView, SkinUtils.localize("adddevice_Alternate_Way_to_Setup").toUpperCase());

        // Hide default next button
        setNextVisibleOrInvisible(rootView, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_link_dev_wifi_setting_new, null);
        // Order matters: setListeners and applySkin use the views that initViews assigns. When
        // initViews returns early, only settingsButton is set, and the null checks in the later
        // methods cover the other views.
        initViews();
        setListeners();
        applySkin();

        // Hide the previous button
        setPrevVisibleOrInvisible(rootView, false);
        bindButtons(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the current BSSID is known, the current connection is recorded as the device being
        // added and the wait starts; otherwise the step stays on the settings prompt with Next
        // hidden and the settings button shown.
        if (WifiUtils.isCurrentBssidKnown()) {
            Logger.e("EZLINK", "FragEasyLinkNewDeviceWiFiSetting Device WiFi Setting");
            // 需要重置lastDevice故重新生成
            WAApplication.applicationInstance.lastDevice = new DeviceItem();

            //设备信息
            String ip = NetUtils.getIpAddress(getActivity());
            WAApplication.applicationInstance.lastDevice.IP = ip;
            String curWifi24;
            curWifi24 = WifiUtils.getCurrentWifiInfo().getSSID();

            // The same trimmed SSID becomes the device's ssidName and Name and both
            // LinkDeviceAddActivity statics; ConnectWaitThread later compares device list entries
            // against lastLinkText.
            curWifi24 = WAApplication.trimQuotes(curWifi24);
            WAApplication.applicationInstance.lastDevice.ssidName = curWifi24;
            WAApplication.applicationInstance.lastDevice.Name = curWifi24;

            LinkDeviceAddActivity.lastLinkText = curWifi24;
            LinkDeviceAddActivity.lastDeviceName = curWifi24;

            Logger.e("MUZO-UI", "FragEasyLinkNewDeviceWiFiSetting direct curr wifi " + curWifi24);

            // Each call starts a new ConnectWaitThread, so every resume with a known BSSID starts
            // another poll.
            onNextClicked();
        } else {
            setNextVisibleOrInvisible(rootView, false);
            settingsButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();
        new ConnectWaitThread().start();
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();

        // With the flag set, the fragment is popped off the back stack; otherwise the activity
        // jumps to the LINK_FAILED step.
        if (FeatureFlags.popBackOnPrev) {
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }

        ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_FAILED);
    }

    /**
     * Polls the device list until the device with the current SSID appears or the wait times out.
     */
    class ConnectWaitThread extends Thread {
        boolean finished = false;
        /**
         * The 30000 ms budget is cut by 2000 ms per pass. After pass 14, remainingMs is 2000 and
         * the list is still searched; pass 15 brings it to 0, which is not above zero, so the
         * timeout branch runs about 30 seconds in, after 14 searches.
         */
        int remainingMs = 30000;
        int pollIntervalMs = 2000;

        ConnectWaitThread() {
        }

        @Override
        public void run() {
            super.run();
            showLoading();
            while (!finished) {
                try {
                    // An interrupt only prints the stack trace; the budget is still reduced below,
                    // so the loop stays bounded.
                    Thread.sleep(pollIntervalMs);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                remainingMs -= pollIntervalMs;

                if (remainingMs > 0) {
                    for (DeviceItem item : DeviceManager.getInstance().getDeviceItems()) {
                        String ssidName = WAApplication.trimQuotes(item.ssidName);
                        String lastLinkText = LinkDeviceAddActivity.lastLinkText;

                        // equals is called on the device's trimmed SSID. The first entry that
                        // matches becomes lastDevice, and no further entries are checked.
                        if (ssidName.equals(lastLinkText)) {
                            WAApplication.applicationInstance.lastDevice = item;

                            // If the fragment is no longer attached, the thread ends here without
                            // hiding the loading view or switching steps.
                            if (getActivity() == null)
                                return;

                            // A Looper is prepared so UI calls made from this background thread
                            // have a message queue; the loop is asked to quit once pending
                            // messages are handled, so the lines after Looper.loop then run.
                            Looper.prepare();
                            hideLoading();
                            ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_SET_CONNECT_NETWORK);
                            Looper.myLooper().quitSafely();
                            Looper.loop();
                            // Setting finished and breaking ends both the device loop and the
                            // polling loop after the step switch.
                            finished = true;
                            break;
                        }
                    }
                } else {

                    Logger.e("MUZO-UI", "FragEasyLinkNewDeviceWiFiSetting direct 设备连接失败");
                    // With the budget used up, polling stops, the loading view is hidden and the
                    // localized timeout message is shown as a toast on the activity.
                    finished = true;
                    hideLoading();
                    String strUI = SkinUtils.localize("adddevice_Wi_Fi_Setup_Timeout");
                    WAApplication.applicationInstance.showToast(getActivity(), true, strUI);
                    return;
                }
            }


        }
    }

}
