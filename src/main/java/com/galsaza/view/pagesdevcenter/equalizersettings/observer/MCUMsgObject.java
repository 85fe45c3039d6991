package com.galsaza.view.pagesdevcenter.equalizersettings.observer;

import com.galsaza.view.pagesdevcenter.equalizersettings.model.MCUCmdCallbackStatus;

/**
 * What EqSettingsObservable hands its observers: the message kind (tag) and the device's reply.
 */
public class MCUMsgObject {
    public final MessageTag tag;
    public final MCUCmdCallbackStatus status;

    public MCUMsgObject(MessageTag tag, MCUCmdCallbackStatus status) {
        this.tag = tag;
        this.status = status;
    }
}
