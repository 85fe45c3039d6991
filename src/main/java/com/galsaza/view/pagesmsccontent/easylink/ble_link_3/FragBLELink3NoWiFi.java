/*
 * Shows a page saying the device is not connected to Wi-Fi, styled with the failure icon and the
 * theme colors. onCreateView binds the two labels with their texts, colors them, wires the step
 * buttons and applies fonts. When the base class calls onPostInit, the page logs and at once opens
 * the BLE device list page. The back action pops the host's fragment back stack.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.FeatureFlags;
import config.ThemeColors;

public class FragBLELink3NoWiFi extends FragBLELink3Base {

    ImageView iconView;
    TextView titleView;
    TextView subtitleView;

    /**
     * The icon and labels are themed only when bound. The icon keeps its layout image if no tinted
     * drawable is returned.
     */
    private void applyStyles() {
        if (iconView != null) {
            Drawable d = SkinUtils.getDrawableWithTint("deviceaddflow_addfail_001_an_2", ThemeColors.highlightColor);
            if (d != null)
                iconView.setImageDrawable(d);
        }
        if (titleView != null)
            titleView.setTextColor(ThemeColors.cardColor);

        if (subtitleView != null)
            subtitleView.setTextColor(ThemeColors.cardColor);
    }

    @Override
    public void onPostInit() {
        super.onPostInit();
        // Logs the move under the BLE-SETUP tag, then pushes the device list page right away.
        Logger.e("BLE-SETUP", getPageTag() + " from no wi-fi to input password page");
        FragBLELink3DeviceList f = new FragBLELink3DeviceList();
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(f, true);
    }

    @Override
    public void onReady() {
        super.onReady();
        Logger.e("BLE-SETUP", getPageTag() + " no wi-fi");
    }

    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();
    }

    @Override
    public void refreshView() {
        super.refreshView();
        applyStepStyle(rootView);
        applyStyles();
    }

    @Override
    public void onLocationGranted() {
        super.onLocationGranted();
        // Binds and fills the labels. refreshView and onBluetoothDisabled use these fields, so
        // onCreateView calls this first.
        iconView = rootView.findViewById(R.id.iv_icon);
        titleView = rootView.findViewById(R.id.tv_label1);
        subtitleView = rootView.findViewById(R.id.tv_label2);

        titleView.setText(SkinUtils.localize("adddevice_Your_device_is_not_connected_to_Wi_Fi"));
        subtitleView.setText(SkinUtils.localize("adddevice_Lost_Wi_Fi_connection"));

    }

    @Override
    public void onBluetoothDisabled() {
        // This page runs the base behavior before applying its own fonts.
        super.onBluetoothDisabled();
        if (FeatureFlags.useCustomFont) {
            FontApplier.getInstance().applyFont(titleView, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(subtitleView, FontConfig.getInstance().getPrimaryFont());
        } else {
            LPFontUtils.getInstance().applyTextType(titleView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
            LPFontUtils.getInstance().applyTextType(subtitleView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logTag = "FragBLELink3NoDevice";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink3_no_wifi, null);
        onLocationGranted();
        onPermissionsGranted();
        refreshView();
        bindButtons(rootView);
        onBluetoothDisabled();
        return rootView;
    }


    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        // Returns to whatever page is below on the back stack instead of switching to a fixed
        // step.
        if (getHostActivity() != null)
            FragmentUtils.popBackStack(getHostActivity());
    }
}
