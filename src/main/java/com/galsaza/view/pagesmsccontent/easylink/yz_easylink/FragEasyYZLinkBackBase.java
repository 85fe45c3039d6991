package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;
public class FragEasyYZLinkBackBase extends FragEasyLinkBackBase {
}
