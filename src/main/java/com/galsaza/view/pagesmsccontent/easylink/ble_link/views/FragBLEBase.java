package com.galsaza.view.pagesmsccontent.easylink.ble_link.views;

import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

/**
 * Base of the BLE setup pages. The header helpers they use (back button vback calling onBack, close
 * button vmore leaving the setup) live in FragEasyLinkBackBase, which the other setup pages share.
 */
public class FragBLEBase extends FragEasyLinkBackBase {

    /** The BLE setup ends on this page; pages override it to close the flow. */
    public void onFinish() {
    }
}
