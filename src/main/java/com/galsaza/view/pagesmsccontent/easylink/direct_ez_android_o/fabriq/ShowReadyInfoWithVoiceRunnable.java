/*
 * Posted when the Alexa login is confirmed; shows the ready-info page for the callback's device
 * with the logged-in flag true.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.fabriq;

 class ShowReadyInfoWithVoiceRunnable implements Runnable{

     final AlexaStatusCallback callback;

     ShowReadyInfoWithVoiceRunnable(AlexaStatusCallback callback){
         this.callback  =callback;
     }

    @Override
    public void run(){
        callback.fragment.showAlexaReadyInfo(callback.deviceItem,true);
    }
}
