/*
 * Runnable that AlexaUserInfoCallback.onLoggedIn posts to the handler. It logs and, through the
 * fragment the callback holds, opens the Alexa ready screen for the callback's device with
 * loggedIn true.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o;

import com.galsaza.action.log.LogManager.Logger;

class UserLoggedTask implements Runnable {
    final FragDirectCheckUpgradeStatus.AlexaUserInfoCallback owner;

    UserLoggedTask(FragDirectCheckUpgradeStatus.AlexaUserInfoCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        Logger.e("BLE-SETUP", "AlexaPresenter.getUserInfo:userAlreadyLogged");
        FragDirectCheckUpgradeStatus.AlexaUserInfoCallback callback = this.owner;
        callback.fragment.showAlexaReadyInfo(callback.item, true);
    }

}
