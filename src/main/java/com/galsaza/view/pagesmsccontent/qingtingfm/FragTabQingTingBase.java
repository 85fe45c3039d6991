package com.galsaza.view.pagesmsccontent.qingtingfm;

import com.galsaza.view.pagesmsccontent.FragTabBackBase;

/**
 * Base of the qingtingfm pages: the list, pull-to-refresh and loading helpers come from
 * FragTabBackBase (initViews(View), finishLoadMore, hideLoading).
 */
public class FragTabQingTingBase extends FragTabBackBase {
}
