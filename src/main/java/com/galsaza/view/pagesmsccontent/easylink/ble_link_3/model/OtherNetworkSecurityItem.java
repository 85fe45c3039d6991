package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.model;

/**
 * One security type offered for a hidden network ("None", "WEP", "WPA", …) and whether it is the
 * checked one.
 */
public class OtherNetworkSecurityItem {
    public String name = "";
    public boolean bChecked = false;
}
