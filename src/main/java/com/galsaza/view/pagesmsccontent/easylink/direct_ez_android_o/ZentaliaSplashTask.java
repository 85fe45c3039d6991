/*
 * Runnable that AlexaUserInfoCallback.onNotLoggedIn posts to the handler. It logs and opens the
 * Alexa ready screen for the callback's device with loggedIn false, the same screen a lookup
 * failure leads to.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o;

import com.galsaza.action.log.LogManager.Logger;

class ZentaliaSplashTask implements Runnable {
    final FragDirectCheckUpgradeStatus.AlexaUserInfoCallback owner;


    ZentaliaSplashTask(FragDirectCheckUpgradeStatus.AlexaUserInfoCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        Logger.e("BLE-SETUP", "AlexaPresenter.getUserInfo:zentaliaSplash");
        FragDirectCheckUpgradeStatus.AlexaUserInfoCallback callback = this.owner;

        callback.fragment.showAlexaReadyInfo(owner.item, false);
    }
}
