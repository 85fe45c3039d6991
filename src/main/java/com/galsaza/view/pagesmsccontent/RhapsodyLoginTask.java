/*
 * Posted by RhapsodyUserInfoCallback to pick a page from the fetched user info. "Auto_Define"
 * saves the info through UserLoginStore and opens the main content. "action timeout" and "not
 * login" both open the login page. Any other msg leaves the screen alone. For a chosen page, the
 * task selects the index, queues pagerRestoreTask, refreshes the pager, adds the page under
 * MusicSourceManager's primary fragment and shows the content.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.action.rhapsody.UserLoginStore;
import com.galsaza.action.account.MusicSourceManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyBase;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyLogin;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyMainContent;

class RhapsodyLoginTask implements Runnable {
    final RhapsodyUserInfoCallback callback;
    final RhapsodyGetUserInfoItem userInfo;

    RhapsodyLoginTask(RhapsodyUserInfoCallback rhapsodyUserInfoCallback, RhapsodyGetUserInfoItem rhapsodyGetUserInfoItem) {
        this.callback = rhapsodyUserInfoCallback;
        this.userInfo = rhapsodyGetUserInfoItem;
    }

    @Override // java.lang.Runnable
    public void run() {
        FragRhapsodyBase fragRhapsodyMainContent;
        if (this.userInfo.msg.equals("Auto_Define")) {
            Logger.e("MUZO-UI", "RHAPSODY 盒子已经有RHAPSODY用户登录！！！      msg: " + this.userInfo.toString());
            // Saved with the uuid of WAApplication's current device and the account string
            // captured by the callback when the request was made.
            UserLoginStore.getInstance().saveUserInfo(this.userInfo, WAApplication.applicationInstance.currentDevice.uuid, this.callback.account);
            fragRhapsodyMainContent = new FragRhapsodyMainContent();
        } else if (this.userInfo.msg.equals("action timeout")) {
            Logger.e("MUZO-UI", "RHAPSODY 用户登录超时！！！");
            // A timeout gives the same login page as "not login", so the user can sign in again
            // rather than being left on the old screen.
            fragRhapsodyMainContent = new FragRhapsodyLogin();
        } else if (this.userInfo.msg.equals("not login")) {
            Logger.e("MUZO-UI", "RHAPSODY 盒子没有RHAPSODY用户登录！！！");
            fragRhapsodyMainContent = new FragRhapsodyLogin();
        } else {
            fragRhapsodyMainContent = null;
        }
        // Reached with null only for unrecognized messages; the method then returns without
        // changing the selection.
        if (fragRhapsodyMainContent == null) {
            return;
        }
        this.callback.host.setSelectedIndex(this.callback.index);
        FragMenuContentAudioproLT fragMenuContentAudioproLT = this.callback.host;
        // Zero delay still defers the restore until after this task finishes, which is after the
        // page has been added.
        fragMenuContentAudioproLT.uiHandler.postDelayed(fragMenuContentAudioproLT.pagerRestoreTask, 0L);
        this.callback.host.refreshSourcePager();
        com.zentalia.baseui.FragmentUtils.addFragment(MusicSourceManager.getInstance().getPrimaryFragment(), fragRhapsodyMainContent, true);
        this.callback.host.setContentVisible(true);
    }
}
