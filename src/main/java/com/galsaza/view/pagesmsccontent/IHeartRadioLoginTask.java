/*
 * Posted by IHeartRadioUserInfoCallback to turn the fetched iHeartRadio user info into a page.
 * "Auto_Define" stores the info keyed by the device UUID and opens the private main content. "not
 * login" and "action timeout" both open the tab index page. Any other msg opens nothing. Each page
 * chosen receives one IHeartItemInfo bound to the host activity and the vfrag frame. Before adding
 * the page under MusicSourceManager's primary fragment, the task pops the host activity's
 * fragments, opens the menu and refreshes the pager.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.Stream.R;
import com.galsaza.action.account.MusicSourceManager;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragPrivateMainContent;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragTabIndexPage;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioBase;
import com.galsaza.view.pagesmsccontent.newiheartradio.utils.IHeartItemInfo;

class IHeartRadioLoginTask implements Runnable {
    final IHeartRadioUserInfoCallback callback;
    final NIHeartRadioGetUserInfoItem userInfo;

    IHeartRadioLoginTask(IHeartRadioUserInfoCallback iHeartRadioUserInfoCallback, NIHeartRadioGetUserInfoItem nIHeartRadioGetUserInfoItem) {
        this.callback = iHeartRadioUserInfoCallback;
        this.userInfo = nIHeartRadioGetUserInfoItem;
    }

    @Override // java.lang.Runnable
    public void run() {
        IHeartRadioBase nFragPrivateMainContent;
        // Built before msg is checked, so it is created even when no page ends up opening.
        IHeartItemInfo iHeartItemInfo = new IHeartItemInfo(this.callback.host.getHostFragmentActivity(), R.id.vfrag, 0);
        if (this.userInfo.msg.equals("Auto_Define")) {
            Logger.e("MUZO-UI", "IHEART_NEW 盒子已经有iHeartRadio用户登录！！！      msg: " + this.userInfo.msg + "  customRadio: " + this.userInfo.customRadio + ", name: " + this.userInfo.name + ", profileId: " + this.userInfo.profileId);
            // The UUID comes from the DeviceInfoExt captured by the callback, not from
            // WAApplication's current device as in the Rhapsody task.
            String deviceUUID = this.callback.deviceInfo.getDeviceUUID();
            IHeartRadioAccountStore.getInstance().saveUserInfo(this.userInfo, deviceUUID);
            nFragPrivateMainContent = new NFragPrivateMainContent();
            nFragPrivateMainContent.setItemInfo(iHeartItemInfo);
        } else if (this.userInfo.msg.equals("not login")) {
            Logger.e("MUZO-UI", "IHEART_NEW 盒子没有iHeartRadio用户登录！！！");
            nFragPrivateMainContent = new NFragTabIndexPage();
            nFragPrivateMainContent.setItemInfo(iHeartItemInfo);
        } else if (this.userInfo.msg.equals("action timeout")) {
            // A timeout is handled like "not login" and lands on the same tab index page; the
            // Deezer task opens nothing in this case.
            Logger.e("MUZO-UI", "IHEART_NEW 用户登录超时！！！");
            nFragPrivateMainContent = new NFragTabIndexPage();
            nFragPrivateMainContent.setItemInfo(iHeartItemInfo);
        } else {
            nFragPrivateMainContent = null;
        }
        if (nFragPrivateMainContent == null) {
            return;
        }
        this.callback.host.setSelectedIndex(this.callback.index);
        FragMenuContentAudioproLT fragMenuContentAudioproLT = this.callback.host;
        // Zero delay: the restore runs only after this run() returns, which is after the pop, menu
        // and add steps below.
        fragMenuContentAudioproLT.uiHandler.postDelayed(fragMenuContentAudioproLT.pagerRestoreTask, 0L);
        FragmentUtils.noOperation();
        // Pop and menu steps come before refreshSourcePager and addFragment; the Deezer and
        // Rhapsody tasks have no such steps.
        FragmentUtils.popAllFragments(this.callback.host.getHostFragmentActivity());
        FragmentUtils.openMenu(this.callback.host.getHostFragmentActivity());
        this.callback.host.refreshSourcePager();
        com.zentalia.baseui.FragmentUtils.addFragment(MusicSourceManager.getInstance().getPrimaryFragment(), nFragPrivateMainContent, true);
        this.callback.host.setContentVisible(true);
    }
}
