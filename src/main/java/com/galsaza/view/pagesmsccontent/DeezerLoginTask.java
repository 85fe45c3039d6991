/*
 * Posted by DeezerUserInfoCallback on the host handler to turn the fetched user info into a
 * screen. A msg of "Auto_Define" saves the info through DeezerUserInfoStore and opens the main
 * content. "not login" opens the login page. "action timeout" and any other message open nothing.
 * When a page is chosen, the task selects the index, queues pagerRestoreTask, refreshes the pager,
 * adds the page under MusicSourceManager's primary fragment and shows the content.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.action.account.MusicSourceManager;
import com.galsaza.action.deezer.DeezerUserInfoStore;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerBase;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerLogin;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerMainContent;

class DeezerLoginTask implements Runnable {
    final DeezerUserInfoCallback callback;
    final DeezerUserInfoItem userInfo;

    DeezerLoginTask(DeezerUserInfoCallback deezerUserInfoCallback, DeezerUserInfoItem deezerUserInfoItem) {
        this.callback = deezerUserInfoCallback;
        this.userInfo = deezerUserInfoItem;
    }

    @Override // java.lang.Runnable
    public void run() {
        FragDeezerBase fragDeezerBase;
        // msg must be non-null because equals is called on it. Matching is exact and
        // case-sensitive.
        if (this.userInfo.msg.equals("Auto_Define")) {
            Logger.e("MUZO-UI", "Deezer 盒子已经有Deezer用户登录！！！      msg: " + this.userInfo.toString());
            DeezerUserInfoStore.getInstance().saveUserInfo(this.userInfo);
            fragDeezerBase = new FragDeezerMainContent();
        } else if (this.userInfo.msg.equals("action timeout")) {
            Logger.e("MUZO-UI", "Deezer 用户登录超时！！！");
            fragDeezerBase = null;
        } else if (this.userInfo.msg.equals("not login")) {
            Logger.e("MUZO-UI", "Deezer 盒子没有Deezer用户登录！！！");
            fragDeezerBase = new FragDeezerLogin();
        } else {
            fragDeezerBase = null;
        }
        // Timeouts and unrecognized messages end here, leaving selection, pager and visibility
        // untouched; the callback has already hidden the loading indicator.
        if (fragDeezerBase == null) {
            return;
        }
        this.callback.host.setSelectedIndex(this.callback.index);
        FragMenuContentAudioproLT fragMenuContentAudioproLT = this.callback.host;
        // A zero delay still queues the restore behind the task that is running, so it runs after
        // addFragment below, not before it.
        fragMenuContentAudioproLT.uiHandler.postDelayed(fragMenuContentAudioproLT.pagerRestoreTask, 0L);
        this.callback.host.refreshSourcePager();
        com.zentalia.baseui.FragmentUtils.addFragment(MusicSourceManager.getInstance().getPrimaryFragment(), fragDeezerBase, true);
        this.callback.host.setContentVisible(true);
    }
}
