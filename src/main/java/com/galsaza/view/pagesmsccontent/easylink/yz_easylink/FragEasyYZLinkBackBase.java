package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

/**
 * Base of the YZ setup pages (password, connect network, config).
 */
public class FragEasyYZLinkBackBase extends FragEasyLinkBackBase {
}
