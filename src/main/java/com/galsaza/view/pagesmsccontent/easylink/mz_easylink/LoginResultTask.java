/*
 * Runs on the success page's handler after the Alexa query succeeds, and opens the Alexa ready
 * page logged in or not according to the reported login status.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import com.galsaza.model.amazon.AlexaAuthInfo;

class LoginResultTask implements Runnable {
    final AlexaStatusCallback callback;
    final AlexaAuthInfo info;

    LoginResultTask(AlexaStatusCallback callback, AlexaAuthInfo alexaAuthInfo) {
        this.callback = callback;
        info = alexaAuthInfo;
    }

    @Override
    public void run() {
        // A status other than "login" or "not login" opens nothing.
        if (info.loginStatus.equals("login")) {
            callback.success.openAlexaReadyPage(callback.deviceItem, true);
        } else if (info.loginStatus.equals("not login")) {
            callback.success.openAlexaReadyPage(callback.deviceItem, false);
        }
    }
}
