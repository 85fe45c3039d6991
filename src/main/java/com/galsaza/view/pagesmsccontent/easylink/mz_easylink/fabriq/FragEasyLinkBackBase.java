package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq;

/**
 * Base page of the Fabriq setup flow: the link-flow base plus the speaker model the user picked
 * (fabriqVariant: 0 none yet, 1 and 2 the two models), which later pages read for their images
 * and texts.
 */
public class FragEasyLinkBackBase extends com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase {
    public static int fabriqVariant = 0;

    /** The link activity calls this when the phone has joined a Wi-Fi network; pages override it. */
    public void onPrepareStep() {
    }

    /** The link activity calls this when the phone has left its Wi-Fi network; pages override it. */
    public void onBackPressed() {
    }
}
