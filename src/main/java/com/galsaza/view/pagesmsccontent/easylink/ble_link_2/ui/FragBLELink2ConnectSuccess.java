/*
 * Shows the last page of the BLE setup flow inside a LinkDeviceAddActivity host and decides where
 * the user goes next. onCreateView looks up the views, wires them and themes them, and the device
 * being set up is read from the host wherever it is needed. The continue button opens the
 * update-check activity in setup mode and closes the host. A result coming back from the
 * resource-choice page leads to an Alexa or Dueros ready page, a setup opened by
 * EasyLinkFragmentHelper, the direct network-switch page, or closes the host. On resume at step
 * index 1, the user is sent to the search step or the host is closed.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_2.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.easylink.EasyLinkFragmentHelper;
import com.zentalia.ota.view.DeviceUpgradeActivity;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.silenceupgrade.TimeFormatUtils;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.view.FragDuerosReadyInfo;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;

import config.FeatureFlags;
import config.ThemeColors;

public class FragBLELink2ConnectSuccess extends FragBLELink2Base {
    ImageView iconBg, icon;
    TextView infoText;

    Button continueButton;

    /**
     * Taken from the host once in findViews and used only by checkDeviceStatus; the result and
     * click handlers read the host again instead of relying on this copy.
     */
    DeviceItem deviceItem = null;
    private Handler handler = new Handler();

    public FragBLELink2ConnectSuccess() {

    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });
    }

    @Override
    public void initTheme() {
        super.initTheme();
        applyTextColors();
        applyButtonBackground();
    }

    @Override
    public void findViews() {
        super.findViews();
        iconBg = (ImageView) rootView.findViewById(R.id.iv_icon_bg);
        icon = (ImageView) rootView.findViewById(R.id.iv_icon);
        infoText = (TextView) rootView.findViewById(R.id.tv_info1);

        continueButton = (Button) rootView.findViewById(R.id.btn_continue);
        infoText.setText(SkinUtils.localize("newble_030"));
        continueButton.setText(SkinUtils.localize("newble_031"));

        // The cast means this fragment only works inside LinkDeviceAddActivity; any other host
        // throws ClassCastException here.
        deviceItem = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();

        if ((FeatureFlags.enableSetupStatus)) {
            if (deviceItem != null) {
                // The fixed values "2:0" and "5:0" are handed to TimeFormatUtils only when the
                // setup-status flag is on and the host has a device; otherwise no silent-upgrade
                // time is set here.
                TimeFormatUtils.setSilenceUpgradeTime(deviceItem, "2:0", "5:0", null);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 如果从选择资源页过来
        if (requestCode == 1 && resultCode == 2) {
            LogManager.Logger.info("BLE-SETUP", getPageTag() + "coming back to choose resource");
            // Both the host and its device must be present; if either is missing, the result is
            // dropped and no navigation happens.
            if (getHostActivity() == null) return;
            final DeviceItem deviceItem = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
            if (deviceItem == null) return;

            // Extras are checked in a fixed order (Alexa, then tvs, then DUEROS), so when several
            // are present only the first is handled. With none of them, the code falls through to
            // the network-switch or finish fallback.
            if (data.hasExtra("Alexa")) {
                boolean hasLoggedInAlexa = data.getBooleanExtra("Alexa", false);
                // With the login check on, a logged-in result shows the ready page as logged in.
                // Otherwise, an AlexaSplash profile extra leads to the splash page, and without it
                // the ready page is shown as not logged in. With the check off, the boolean passes
                // through unchanged and any splash extra is ignored.
                if (FeatureFlags.enableAlexaLoginCheck) {
                    LogManager.Logger.info("BLE-SETUP", getPageTag() + "alexa login:" + hasLoggedInAlexa);
                    if (hasLoggedInAlexa) {
                        showAlexaReadyInfo(deviceItem, true);
                    } else {
                        if (data.hasExtra("AlexaSplash")) {
                            LogManager.Logger.info("BLE-SETUP", getPageTag() + "goto AlexaSplash");
                            showAlexaSplash(deviceItem, (AlexaProfileInfo) data.getSerializableExtra("AlexaSplash"));
                        } else {
                            showAlexaReadyInfo(deviceItem, false);
                        }
                    }
                } else {
                    showAlexaReadyInfo(deviceItem, hasLoggedInAlexa);
                }
            } else if (data.hasExtra("tvs")) {
                EasyLinkFragmentHelper.getInstance().openSetup(getHostActivity(), deviceItem);
            } else if (data.hasExtra("DUEROS")) {
                boolean hasLoggedIn = data.getBooleanExtra("DUEROS", false);
                showDuerosReadyInfo(deviceItem, hasLoggedIn);
            } else if (FeatureFlags.enableDirectSwitchNetwork && WifiUtils.isCurrentBssidKnown()) {
                FragDirectSwitchNetwork_Android_O fragDirectSwitchNetwork = new FragDirectSwitchNetwork_Android_O();
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragDirectSwitchNetwork, false);
            } else {
                getHostActivity().finish();
            }
        } else {
            if (FeatureFlags.enableDirectSwitchNetwork && WifiUtils.isCurrentBssidKnown()) {
                FragDirectSwitchNetwork_Android_O fragDirectSwitchNetwork = new FragDirectSwitchNetwork_Android_O();
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragDirectSwitchNetwork, false);
            } else {
                getHostActivity().finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findViews must run before bindListeners and initTheme, because both use the views it
        // looks up.
        rootView = inflater.inflate(R.layout.frag_blelink2_connect_success, null);
        findViews();
        bindListeners();
        initTheme();
        return rootView;
    }

    /**
     * The splash page gets the device, the profile from the result extra and the host's add frame
     * as its container, and is marked as opened from easy link.
     */
    private void showAlexaSplash(final DeviceItem deviceItem, final AlexaProfileInfo profileInfo) {
        FragAlexaSplash fragAlexaSplash = new FragAlexaSplash();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragAlexaSplash.setDataInfo(dataInfo);
        fragAlexaSplash.setProfileInfo(profileInfo);
        fragAlexaSplash.setFromEasyLink(true);
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragAlexaSplash, false);
    }

    private void checkDeviceStatus() {
        DeviceActions.getDeviceProperty(deviceItem, new DeviceActions.DevicePropertyCallback() {
            @Override
            public void onSuccess(String uuid, DeviceProperty deviceProperty) {

            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    private void showAlexaReadyInfo(final DeviceItem deviceItem, boolean isAmazonLogin) {
        FragAmazonAlexaReadyInfo fragAmazonAlexa = new FragAmazonAlexaReadyInfo();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragAmazonAlexa.setDataInfo(dataInfo);
        fragAmazonAlexa.setLoggedIn(isAmazonLogin);
        fragAmazonAlexa.setIotFromEasylink(true);
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragAmazonAlexa, false);
    }

    /**
     * Unlike the Alexa helpers, this one returns without showing anything when the host is gone,
     * after the page has already been built.
     */
    private void showDuerosReadyInfo(final DeviceItem deviceItem, boolean isDuerosLogin) {
        FragDuerosReadyInfo fragDuerosReadyInfo = new FragDuerosReadyInfo();
        DuerosDataInfo duerosDataInfo = new DuerosDataInfo(1);
        duerosDataInfo.deviceItem = deviceItem;
        duerosDataInfo.frameId = R.id.vlink_add_frame;
        fragDuerosReadyInfo.setDataInfo(duerosDataInfo);
        fragDuerosReadyInfo.setLoggedOut(isDuerosLogin);
        if (getHostActivity() == null) {
            return;
        }
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragDuerosReadyInfo, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // currentStepIndex is a static field of the host class, so it holds whatever step was last
        // set. On step 1 the host is closed when DeviceManager already has devices, or switched
        // back to the search step when it has none. Any other step only triggers
        // checkDeviceStatus.
        if (LinkDeviceAddActivity.currentStepIndex == 1) {
            if (getHostActivity() == null) return;
            if (DeviceManager.getInstance().hasDevices()) {
                getHostActivity().finish();
            } else {
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
            }
        } else {
            checkDeviceStatus();
        }
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();
        if (getHostActivity() == null) return;
        DeviceItem deviceItem = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
        if (deviceItem == null) return;

        // Opens the update screen in check-for-update mode, flagged as coming from setup, then
        // finishes the host so the setup activity does not stay underneath it.
        Intent intent = new Intent(getHostActivity(), DeviceUpgradeActivity.class);
        intent.putExtra("ZENTALIA_OTA_VIEW", "ZENTALIA_CHECK_FOR_UPDATE");
        intent.putExtra("ZENTALIA_OTA_FROM_SETUP", true);
        startActivity(intent);
        getHostActivity().finish();
    }

    private void applyTextColors() {
        if (infoText != null) infoText.setTextColor(ThemeColors.cardColor);
        if (continueButton != null) continueButton.setTextColor(ThemeColors.listTextColor);
    }

    private void applyButtonBackground() {
        // The btn_background drawable goes through mutateDrawable and is tinted only when a
        // selected/pressed color list was built. Its bounds are set to its minimum size, and a
        // missing drawable or button leaves the background as it was.
        ColorStateList csl = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        Drawable drawable = getResources().getDrawable(R.drawable.btn_background);
        drawable = SkinUtils.mutateDrawable(drawable);
        if (csl != null) {
            drawable = SkinUtils.tintDrawable(drawable, csl);
        }
        if (drawable != null && continueButton != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            continueButton.setBackground(drawable);
        }
    }

}
