package com.galsaza.view.pagesmsccontent.radiodouban;

import com.galsaza.view.pagesmsccontent.FragTabBackBase;

/**
 * Base of the Douban pages. Each page builds its view in onCreateView and then calls its own
 * choice of these hooks in order (findViews, bindListeners, setupView; or initViews, bindListeners, applyTheme).
 */
public class FragTabDoubanBase extends FragTabBackBase {

    public void findViews() {
    }

    public void initViews() {
    }

    public void setupView() {
    }

    public void bindListeners() {
    }

    public void applyTheme() {
    }
}
