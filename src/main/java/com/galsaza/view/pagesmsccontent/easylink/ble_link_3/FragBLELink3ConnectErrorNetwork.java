/*
 * Error screen shown when the search timed out while the phone was on a different Wi-Fi than the
 * target network. Its button opens the system Wi-Fi settings. Each onResume, including the return
 * from settings, compares the current SSID with the target and, on a match, looks up the device by
 * deviceId and then by deviceAddress. A found device opens the success screen; otherwise a new
 * checker (BLE setup) or the researching screen is shown. The setters have to run before the
 * fragment is shown, since onCreateView and onResume read their values.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.l.a.packet.DeviceInfo;
import com.galsaza.ble.manager.ApItem;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.HtmlImageUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import com.zalsabex.SkinUtils;
import config.FeatureFlags;
import config.ThemeColors;

public class FragBLELink3ConnectErrorNetwork extends FragBLELink3Base {
    private ApItem apItem;
    private String password;
    private String deviceName;
    private String deviceAddress;
    private String deviceId;
    /**
     * Forwarded unchanged to whichever screen onResume opens next.
     */
    private String signalText = "";
    private String extraInfo = "";
    private ImageView failedImage;
    private TextView failedTitle;
    private TextView messageView;
    private Button nextButton;
    private DeviceInfo bleClient;
    private int errorCode = 0;

    /**
     * Only opens the system Wi-Fi settings; the network check happens in onResume when the user
     * comes back.
     */
    private void onChangeWifiClicked(View v) {
        String ssid = apItem != null ? apItem.getDisplaySSID() : "";
        Logger.info("BLE-SETUP", "change target wifi:" + ssid);
        Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(wifiSettingsIntent);
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setBleClient(DeviceInfo bleClient) {
        this.bleClient = bleClient;
    }

    /**
     * deviceId is the UUID lookup key and deviceAddress the IP fallback key in onResume.
     */
    public void setDeviceIds(String deviceAddress, String deviceId) {
        this.deviceAddress = deviceAddress;
        this.deviceId = deviceId;
    }

    /**
     * The button background is tinted with a selected/pressed state list but replaced only under
     * the custom-background flag. The text color is applied whenever a drawable was produced.
     */
    private void applyTheme() {
        if (failedImage != null) {
            Drawable d = SkinUtils.getDrawableWithTint("deviceaddflow_alternateaddfail_002", ThemeColors.highlightColor);
            if (d != null) {
                failedImage.setImageDrawable(d);
            }
        }
        if (failedTitle != null) failedTitle.setTextColor(ThemeColors.cardColor);
        if (messageView != null) messageView.setTextColor(ThemeColors.cardColor);

        ColorStateList cls = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        Drawable btnDrawable = SkinUtils.mutateDrawable(getResources().getDrawable(R.drawable.btn_background));
        if (cls != null) {
            btnDrawable = SkinUtils.tintDrawable(btnDrawable, cls);
        }
        if (btnDrawable != null && nextButton != null) {
            btnDrawable.setBounds(0, 0, btnDrawable.getMinimumWidth(), btnDrawable.getMinimumHeight());
            if (FeatureFlags.customButtonBackground) {
                nextButton.setBackground(btnDrawable);
            }
            nextButton.setTextColor(ThemeColors.listTextColor);
        }
    }

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * the fragment. Message 1 enables the next button and 2 disables it.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (nextButton != null) {
                        nextButton.setEnabled(true);
                    }
                    break;
                case 2:
                    if (nextButton != null) {
                        nextButton.setEnabled(false);
                    }
                    break;
            }
        }
    };

    @Override
    public void onPermissionsGranted() {
        // nextButton is assigned in onLocationGranted, which onCreateView calls first.
        nextButton.setOnClickListener(v -> onChangeWifiClicked(v));

    }

    @Override
    public void refreshView() {
        super.refreshView();
        applyHeaderTheme(rootView);
        applyTheme();
    }

    /**
     * Finds the views and fills the texts. The alternate-text flag hides the header title and
     * replaces all three texts, including the SSID message.
     */
    @Override
    public void onLocationGranted() {
        if (FeatureFlags.nextArrowEnabled) {
            setNextArrowButton(rootView, true);
        } else {
            setNextVisibleOrInvisible(rootView, false);
        }
        setPrevVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, true);
        setTitleText(rootView, SkinUtils.localize("adddevice_Wi_Fi_Setup_Timeout").toUpperCase());

        failedImage = (ImageView) rootView.findViewById(R.id.img_failed);
        failedTitle = (TextView) rootView.findViewById(R.id.tv_failed);
        messageView = (TextView) rootView.findViewById(R.id.tv_message);
        nextButton = (Button) rootView.findViewById(R.id.btn_next);

        nextButton.setText(SkinUtils.localize("adddevice_Next"));
        failedTitle.setText(SkinUtils.localize("adddevice_connection_failed"));

        String ssid = apItem != null ? apItem.getDisplaySSID() : "";

        // The SSID is wrapped in red, enlarged font markup and put into the localized template's
        // placeholder, then parsed by Html.fromHtml; SSID "Home" becomes the highlighted word
        // "Home" inside the sentence.
        String ret = String.format(SkinUtils.localize("adddevice_Change_the_Wi_Fi_of_your_mobile_device_to__________that_is_the_same_network_as_the_speaker_")
                , "<font color='" + HtmlImageUtils.colorToHex(Color.RED) + "'><big>" + ssid + "</big></font>");
        Spanned spanned = Html.fromHtml(ret);
        messageView.setText(spanned);
        if (FeatureFlags.altConnectFailText) {
            setTitleVisibleOrGone(rootView, false);
            failedTitle.setText(SkinUtils.localize("newadddevice_Fail_to_Connect"));
            nextButton.setText(SkinUtils.localize("newadddevice_Go_to_Settings"));
            messageView.setText(SkinUtils.localize("newadddevice_Device_and_your_mobile_device_are_connected_to_two_different_networks_even_though_the_two_have_the_s"));
        }
    }

    @Override
    public void initViews() {
        LPFontUtils.getInstance().applyTextType(failedTitle, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().applyTextType(messageView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyTextType(nextButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the tag is already in place when the base onCreate runs.
        this.logTag = "FragBLELink3ConnectErrorNetwork";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink3_connect_error_network, null);

        onLocationGranted();
        onPermissionsGranted();
        refreshView();
        bindButtons(rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The SSID is read with its surrounding quotes removed.
        String currentSsid = WAApplication.trimQuotes(WifiUtils.getCurrentWifiInfo().getSSID());
        Logger.info("BLE-SETUP", " Current Network: " + currentSsid);

        // Matching uses contains, so a current SSID "Home-5G" also matches the target "Home".
        // Without a target network nothing happens.
        if (apItem != null && currentSsid.contains(apItem.getDisplaySSID())) {
            DeviceItem device = DeviceManager.getInstance().getDeviceByUuid(deviceId);
            if (device == null) {
                device = DeviceManager.getInstance().getDeviceByIp(deviceAddress);
            }
            // The phone is on the right network but the device is unknown. Under BLE setup a fresh
            // checker replaces this screen with the same data; otherwise the researching screen is
            // shown.
            if (device == null) {
                if (FeatureFlags.bleSetupEnabled) {
                    FragBLELink3CheckingDevice frag = new FragBLELink3CheckingDevice();
                    frag.setDeviceInfo(deviceAddress, deviceId, signalText, deviceName, extraInfo);

                    frag.setBleClient(bleClient);
                    frag.setApItem(apItem);
                    ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, false);
                } else {
                    FragBLELink3Researching frg = new FragBLELink3Researching();
                    frg.setDeviceInfo(deviceAddress, deviceId);
                    ((LinkDeviceAddActivity) getHostActivity()).showFragment(frg, true);
                }
            } else {
                // The device is already listed, so the flow jumps straight to the success screen.
                FragBLELink3ConnectSuccess frg = new FragBLELink3ConnectSuccess();
                frg.setDeviceInfo(deviceAddress, deviceId, signalText, deviceName, extraInfo);
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(frg, true);
            }
        }
    }

    public void setApItemAndPassword(ApItem apItem, String password) {
        this.apItem = apItem;
        this.password = password;
    }
}
