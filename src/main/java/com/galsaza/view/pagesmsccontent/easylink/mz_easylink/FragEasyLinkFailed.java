package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkNewFailed;

/**
 * The failure step of the link flow (LINK_FAILED): the same page as the new-UI one.
 */
public class FragEasyLinkFailed extends FragEasyLinkNewFailed {
}
