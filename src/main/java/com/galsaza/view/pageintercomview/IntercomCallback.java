/*
 * Receives each device's classified first reply from IntercomSender.receiveReplies.
 */
package com.galsaza.view.pageintercomview;

public interface IntercomCallback
{
    void onFree(IntercomDevice strIP);
    void onBusy(IntercomDevice strIP);
    void onNoMemory(IntercomDevice strBuff);
}
