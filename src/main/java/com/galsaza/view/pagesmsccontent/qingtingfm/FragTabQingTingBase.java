package com.galsaza.view.pagesmsccontent.qingtingfm;

import com.galsaza.view.pagesmsccontent.FragTabBackBase;

/**
 * Base of the qingtingfm pages. First cut: only the type; the list, pull-to-refresh and loading helpers
 * its pages call are not written yet.
 */
public class FragTabQingTingBase extends FragTabBackBase {
}
