package com.galsaza.view.pagesmsccontent.easylink.new_easylink;

import com.galsaza.view.pagesmsccontent.easylink.new_easylink.FragEasyNewLinkFailed;

/**
 * The retry step of the new link flow (LINK_NEW_RETRY): the failure page of that flow, whose retry starts the setup again.
 */
public class FragEasyNewLinkRetry extends FragEasyNewLinkFailed {
}
