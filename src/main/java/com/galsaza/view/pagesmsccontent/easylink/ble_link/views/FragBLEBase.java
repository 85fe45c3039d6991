package com.galsaza.view.pagesmsccontent.easylink.ble_link.views;

import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;
public class FragBLEBase extends FragEasyLinkBackBase {
}
