package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkNewFailed;

/**
 * The retry step of the link flow (LINK_RETRY): the failure page, whose retry starts the setup again, as the new UI shows for this step.
 */
public class FragEasyLinkRetry extends FragEasyLinkNewFailed {
}
