/*
 * Runnable that AlexaUserInfoCallback.onFailure posts after its failure toast. It logs and shows
 * the Alexa ready screen for the callback's device with loggedIn false, so setup continues after
 * the failed lookup.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o;

import com.galsaza.action.log.LogManager.Logger;

class LoginFailureTask implements Runnable {
    final FragDirectCheckUpgradeStatus.AlexaUserInfoCallback owner;

    LoginFailureTask(FragDirectCheckUpgradeStatus.AlexaUserInfoCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        Logger.e("BLE-SETUP", "AlexaPresenter.getUserInfo:onFailure");
        FragDirectCheckUpgradeStatus.AlexaUserInfoCallback callback = this.owner;
        callback.fragment.showAlexaReadyInfo(callback.item, false);
    }
}
