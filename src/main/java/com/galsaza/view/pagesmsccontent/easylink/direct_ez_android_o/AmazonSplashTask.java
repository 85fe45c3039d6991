/*
 * Runnable that AlexaUserInfoCallback.onProfile posts to the fragment's handler once a non-null
 * Alexa profile arrives. When it runs, it logs and has the callback's fragment show the Alexa
 * splash for the callback's device, using that profile.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.model.amazon.AlexaProfileInfo;

class AmazonSplashTask implements Runnable {
    final AlexaProfileInfo profileInfo;
    final FragDirectCheckUpgradeStatus.AlexaUserInfoCallback owner;

    AmazonSplashTask(FragDirectCheckUpgradeStatus.AlexaUserInfoCallback owner, AlexaProfileInfo info) {
        super();
        this.owner = owner;
        profileInfo = info;
    }

    @Override
    public void run() {
        Logger.e("BLE-SETUP", "AlexaPresenter.getUserInfo:amazonSplash");
        FragDirectCheckUpgradeStatus.AlexaUserInfoCallback callback = this.owner;
        callback.fragment.showAlexaSplash(callback.item, profileInfo);
    }
}
