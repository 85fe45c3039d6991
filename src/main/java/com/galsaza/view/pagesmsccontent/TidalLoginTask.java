/*
 * Runnable posted by TidalCallback.onFailure. It runs the same select, restore, pop, menu and
 * refresh sequence as the index task. It then adds a FragTidalLogin, loaded with the string from
 * the failed request, under the host.
 */
package com.galsaza.view.pagesmsccontent;

import com.zentalia.lpmstidalui.page.FragTidalLogin;

class TidalLoginTask implements Runnable {
    final TidalCallback callback;
    /**
     * Holds the raw string from onFailure; it is passed to the page as is, with no check.
     */
    final String loginUrl;

    TidalLoginTask(TidalCallback tidalCallback, String loginUrl) {
        this.callback = tidalCallback;
        this.loginUrl = loginUrl;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callback.host.setSelectedIndex(this.callback.index);
        FragMenuContentAudioproLT fragMenuContentAudioproLT = this.callback.host;
        fragMenuContentAudioproLT.uiHandler.postDelayed(fragMenuContentAudioproLT.pagerRestoreTask, 0L);
        FragmentUtils.noOperation();
        FragmentUtils.popAllFragments(this.callback.host.getHostFragmentActivity());
        FragmentUtils.openMenu(this.callback.host.getHostFragmentActivity());
        this.callback.host.refreshSourcePager();
        FragTidalLogin fragTidalLogin = new FragTidalLogin();
        // Set before addFragment, so the page already carries the URL when it is attached.
        fragTidalLogin.setLoginUrl(this.loginUrl);
        com.zentalia.baseui.FragmentUtils.addFragment(this.callback.host, fragTidalLogin, true);
        this.callback.host.setContentVisible(true);
    }
}
