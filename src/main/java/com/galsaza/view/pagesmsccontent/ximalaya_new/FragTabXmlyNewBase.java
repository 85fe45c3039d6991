package com.galsaza.view.pagesmsccontent.ximalaya_new;

import com.galsaza.view.pagesmsccontent.FragTabBackBase;

/**
 * Base of the ximalaya_new pages. First cut: only the type; the list, pull-to-refresh and loading helpers
 * its pages call are not written yet.
 */
public class FragTabXmlyNewBase extends FragTabBackBase {
}
