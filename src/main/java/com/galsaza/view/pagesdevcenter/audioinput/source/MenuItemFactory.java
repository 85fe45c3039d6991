/*
 * Turns source keys such as "plm_line-in" into MenuItem rows that carry a title, a drawable id
 * from getIcon, a numeric source id from getSourceId, and a show-info flag. The flag is set only
 * for line-in and optical. getIcon and getSourceId are parallel if/else chains over the same keys,
 * and a key either chain does not know gives -1. Some icons depend on
 * FeatureFlags.isFragmentNavigationDisabled, and the cloud-play icon also depends on whether the
 * current device has a wired address.
 */
package com.galsaza.view.pagesdevcenter.audioinput.source;

import android.annotation.SuppressLint;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.MenuSlidePLMItem;
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.MenuItem;
import config.FeatureFlags;

import java.util.Arrays;
import java.util.List;

public class MenuItemFactory {

    public static MenuItem createMenuItem(MenuSlidePLMItem item) {
        // The item's type is used as the lookup key for the icon and source id.
        return createMenuItem(item.type, item.title);
    }

    public static MenuItem createMenuItem(String type, String title) {
        return new MenuItem(
                type,
                title,
                getIcon(type),
                getSourceId(type)
        ).setShowInfo(InfoSources.infoSources.contains(type));
    }

    /**
     * Keys whose rows show an info marker; the list is fixed-size because it comes from
     * Arrays.asList.
     */
    private static class InfoSources {
        static List<String> infoSources = Arrays.asList(
                "plm_line-in",
                "plm_optical"
        );
    }

    private static boolean isMuzoProDevice() {
        boolean result = false;
        if (FeatureFlags.isFragmentNavigationDisabled) {
            DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
            if (currentDevice != null) {
                if (DeviceProperty.isMuzoProProject(currentDevice.project)
                        && !WAApplication.applicationInstance.currentDevice.devStatus.eth0.equals("0.0.0.0"))
                    result = true;
            }
        }
        return result;
    }

    /**
     * Interns the key before comparing by reference with ==, so any key equal to one of these
     * literals matches. Unmatched keys return -1.
     */
    @SuppressLint("ResourceType")
    public static int getIcon(String sourceKey) {
        int result = -1;
        if (sourceKey != null) sourceKey = sourceKey.intern();
        // Matching is case-sensitive: "PLM_HDMI" matches, but "plm_hdmi" falls through to -1.
        if (sourceKey == "plm_line-in") {
            result = R.drawable.icon_menu_interf_bp;
        } else if (sourceKey == "plm_radio") {
            result = R.drawable.sourcemanage_sourcehome_radio_selected;
        } else if (sourceKey == "plm_line-in2") {
            return FeatureFlags.isFragmentNavigationDisabled
                    ? R.drawable.sourcemanage_sourcehome_linein2_selected_muzo2
                    : R.drawable.sourcemanage_sourcehome_linein2_selected;
        } else if (sourceKey == "plm_bluetooth") {
            result = R.drawable.icon_menu_bt_p;
        } else if (sourceKey == "plm_udisk") {
            result = R.drawable.icon_menu_usb_p;
        } else if (sourceKey == "plm_tfcard") {
            result = R.drawable.icon_menu_tf_pressed;
        } else if (sourceKey == "plm_optical" || sourceKey == "plm_optical2") {
            result = R.drawable.icon_menu_interf_ap;
        } else if (sourceKey == "plm_coaxial2") {
            result = R.drawable.sourcemanage_sourcehome_037_selected;
        } else if (sourceKey == "plm_ext_usb") {
            result = R.drawable.icon_menu_usb_p;
        } else if (sourceKey == "plm_rca") {
            result = FeatureFlags.isFragmentNavigationDisabled ? R.drawable.icon_menu_rcaf_muzo2 : R.drawable.icon_menu_rcaf;
        } else if (sourceKey == "plm_coaxial") {
            result = R.drawable.sourcemanage_sourcehome_037_selected;
        } else if (sourceKey == "plm_xlr") {
            result = R.drawable.sourcemanage_sourcehome_035_selected;
        } else if (sourceKey == "PLM_HDMI") {
            result = R.drawable.sourcemanage_sourcehome_043_selected;
        } else if (sourceKey == "PLM_CD") {
            result = R.drawable.sourcemanage_sourcehome_047_selected;
        } else if (sourceKey == "plm_phono") {
            result = R.drawable.sourcemanage_sourcehome_049_selected;
        } else if (sourceKey == "PLM_CLOUD_PLAY") {
            // Cloud play shows an Ethernet icon when isMuzoProDevice finds a wired address, and a
            // Wi-Fi icon otherwise.
            return isMuzoProDevice() ? R.drawable.ic_browse_audio_input_ethernet : R.drawable.ic_browse_audio_input_wifi;
        } else if (sourceKey == "plm_arc") {
            result = R.drawable.selector_icon_menu_arc;
        } else if (sourceKey == "DAB") {
            return R.drawable.sourcemanage_sourcehome_radio_selected;
        }

        return result;
    }

    /**
     * Unlike getIcon, a null key throws NullPointerException here. For example, "plm_udisk" gives
     * 9999 and "plm_optical2" gives 18; an unknown key gives -1, the same value as cloud play, so
     * the two cannot be told apart.
     */
    public static int getSourceId(String sourceKey) {

        int result = -1;

        if (sourceKey.equals("plm_line-in")) {
            result = 1;
        } else if (sourceKey.equals("plm_radio")) {
            result = 7;
        } else if (sourceKey.equals("plm_line-in2")) {
            result = 8;
        } else if (sourceKey.equals("plm_bluetooth")) {
            result = 2;
        } else if (sourceKey.equals("plm_udisk")) {
            result = 9999;
        } else if (sourceKey.equals("plm_tfcard")) {
            result = 9998;
        } else if (sourceKey.equals("plm_optical")) {
            result = 4;
        } else if (sourceKey.equals("plm_ext_usb")) {
            result = 3;
        } else if (sourceKey.equals("plm_rca")) {
            result = 5;
        } else if (sourceKey.equals("plm_coaxial")) {
            result = 6;
        } else if (sourceKey.equals("plm_xlr")) {
            result = 9;
        } else if (sourceKey.equals("PLM_HDMI")) {
            result = 10;
        } else if (sourceKey.equals("PLM_CD")) {
            result = 11;
        } else if (sourceKey.equals("plm_phono")) {
            result = 16;
        } else if (sourceKey.equals("PLM_CLOUD_PLAY")) {
            // cloud play has no source id
            result = -1;
        } else if (sourceKey.equals("plm_optical2")) {
            result = 18;
        } else if (sourceKey.equals("plm_coaxial2")) {
            result = 19;
        } else if (sourceKey.equals("plm_arc")) {
            result = 22;
        } else if (sourceKey.equals("DAB")) {
            return 17;
        }

        return result;
    }
}
