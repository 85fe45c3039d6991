/*
 * Broadcasts equalizer MCU command statuses to registered observers through one shared, lazily
 * created instance. Each status is wrapped together with the tag "object_eq".
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.observer;

import com.galsaza.view.pagesdevcenter.equalizersettings.model.MCUCmdCallbackStatus;

import java.util.Observable;

public class EqSettingsObservable extends Observable {

    public static EqSettingsObservable instance;

    private EqSettingsObservable() {

    }

    public static EqSettingsObservable getInstance() {
        if (instance == null) {
            instance = new EqSettingsObservable();
        }
        return instance;
    }


    public void publishStatus(MCUCmdCallbackStatus status) {
        // setChanged must come first, because Observable.notifyObservers does nothing unless the
        // changed flag is set.
        this.setChanged();
        MessageTag msgTag = new MessageTag();
        msgTag.tag = "object_eq";
        notifyObservers(new MCUMsgObject(msgTag, status));
    }

}
