package com.galsaza.ble.manager;

/**
 * How a speaker's attempt to join the chosen Wi-Fi network over BLE went, as it reports it.
 */
public enum BLEConnectApResult {
    /** The speaker started joining. */
    LP_CONNECT_AP_START,
    LP_CONNECT_AP_SUCCESS,
    LP_CONNECT_AP_PASSWORD_ERROR,
    LP_CONNECT_AP_WIFI_TIMEOUT,
    LP_CONNECT_AP_DHCP_TIMEOUT,
    LP_CONNECT_AP_NO_SSID,
    LP_CONNECT_AP_NO_SUPPORT_SECRET,
    LP_CONNECT_AP_PARAMETER_ERROR,
    /** The speaker tries again; the app restarts its Wi-Fi timer. */
    LP_CONNECT_AP_RETRY,
    LP_CONNECT_AP_OTHER_ERROR,
    /** The speaker joined the router but the app could not find it on the network afterwards. */
    LP_CONNECT_Type_Connect_Router_Success_App_Not_Found,
    /** The user turned Bluetooth off during setup. */
    LP_CONNECT_Type_User_Close_Bluetooth
}
