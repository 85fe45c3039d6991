/*
 * Posted when the Alexa lookup fails; shows the ready-info page for the callback's device with the
 * logged-in flag false.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.fabriq;

class ShowReadyInfoNoVoiceRunnable implements Runnable{
    final AlexaStatusCallback callback;

    ShowReadyInfoNoVoiceRunnable(AlexaStatusCallback callback){
        this.callback = callback;
    }
    @Override
    public void run() {
        callback.fragment.showAlexaReadyInfo(callback.deviceItem,false);
    }
}
