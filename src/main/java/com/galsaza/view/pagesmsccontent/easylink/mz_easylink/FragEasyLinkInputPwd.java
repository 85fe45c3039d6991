package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkNewInputPwd;

/**
 * The password step of the link flow (LINK_INPUT_PWD): the same page as the new-UI one.
 */
public class FragEasyLinkInputPwd extends FragEasyLinkNewInputPwd {
}
