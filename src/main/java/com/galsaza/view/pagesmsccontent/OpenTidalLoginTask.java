/*
 * Runs on the fragment's handler after a user info request fails. It does the same selection,
 * fragment clearing and menu steps as the index task, but places FragTidalLogin with the url it
 * was built with.
 */
package com.galsaza.view.pagesmsccontent;

import com.zentalia.lpmstidalui.page.FragTidalLogin;

class OpenTidalLoginTask implements Runnable {

    final UserInfoCallback callback;
    /**
     * Holds the response body from UserInfoCallback.onFailure, passed unchanged to the login page.
     */
    final String url;

    OpenTidalLoginTask(UserInfoCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        FragMenuContentLT fragment = callback.fragment;

        fragment.setSelectedIndex(callback.position);
        fragment.getHandler().postDelayed(fragment.showContentRunnable, 0);

        FragmentUtils.noOperation();
        FragmentUtils.popAllFragments(fragment.getHostActivity());
        FragmentUtils.openMenu(fragment.getHostActivity());
        fragment.hideOverlay();
        fragment.setContentVisible(false);
        FragTidalLogin login = new FragTidalLogin();
        // The url is set before replaceFragment hands the page over.
        login.setLoginUrl(url);
        com.zentalia.baseui.FragmentUtils.replaceFragment(fragment, login, true);
        FragMenuContentCT.setCtHeaderVisible(false);
    }
}
