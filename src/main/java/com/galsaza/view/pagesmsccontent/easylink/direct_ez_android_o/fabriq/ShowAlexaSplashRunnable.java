/*
 * Carries an Alexa profile from the status callback to the handler's thread, where it opens the
 * Alexa splash page for the callback's device.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.fabriq;

import com.galsaza.model.amazon.AlexaProfileInfo;

class ShowAlexaSplashRunnable implements Runnable {
    final AlexaProfileInfo profileInfo;

    final AlexaStatusCallback callback;

    ShowAlexaSplashRunnable(AlexaStatusCallback callback,AlexaProfileInfo profile){
        profileInfo = profile;
        this.callback = callback;
    }

    @Override
    public void run(){
        callback.fragment.showAlexaSplash(callback.deviceItem,profileInfo);
    }
}
