/*
 * Runs on the fragment's main handler after a successful query and maps the reported login status
 * to the ready-info page's logged-in flag.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq;

import com.galsaza.model.amazon.AlexaAuthInfo;

// Opens the Alexa ready page according to the reported login status
class LoginResultRunnable implements Runnable {

    final LoginCheckCallback callback;
    final AlexaAuthInfo authInfo;

    LoginResultRunnable(LoginCheckCallback check, AlexaAuthInfo authInfo) {
        super();
        this.callback = check;
        this.authInfo = authInfo;
    }

    @Override
    public void run() {
        // Any status other than "login" or "not login" opens nothing; loading was already hidden
        // in onSuccess.
        if (authInfo.loginStatus.equals("login")) {
            callback.step.openAlexaReadyInfo(callback.item, true);
        } else if (authInfo.loginStatus.equals("not login")) {
            callback.step.openAlexaReadyInfo(callback.item, false);
        }
    }
}
