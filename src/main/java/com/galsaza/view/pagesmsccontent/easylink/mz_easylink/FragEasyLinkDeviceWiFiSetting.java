package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkNewDeviceWiFiSetting;

/**
 * The device Wi-Fi setting step of the link flow (LINK_DEVICES_SETTING and the steps sharing it): the same page as the new-UI one.
 */
public class FragEasyLinkDeviceWiFiSetting extends FragEasyLinkNewDeviceWiFiSetting {
}
