/*
 * Looks up a device by uuid and asks AlexaHelper for its Alexa login state, folding the four
 * AlexaCallback outcomes into the three-method IAlexaLoginCallback. An unknown device and a
 * failure both become failed(), a logged-in state becomes logged(), and both "not logged in" and a
 * received profile become login(). A null loginCallback is allowed and simply receives nothing.
 */
package com.zentalia.alexa;

import com.o.d.alexa.AlexaCallback;
import com.o.d.alexa.AlexaHelper;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.service.DeviceManager;

import java.io.Serializable;

public class AlexaActionUtil implements Serializable {
    public static synchronized void getUserInfo(String uuid, final IAlexaLoginCallback loginCallback) {
        DeviceItem deviceItem = DeviceManager.getInstance().getDeviceByUuid(uuid);
        // An unknown uuid reports failure at once, without calling AlexaHelper.
        if (deviceItem == null) {
            if (loginCallback != null) loginCallback.failed();
            return;
        }
        AlexaHelper.getUserInfo(deviceItem, new AlexaCallback() {
            @Override
            public void onFailure(Exception e) {
                if (loginCallback != null) loginCallback.failed();
            }

            @Override
            public void onNotLoggedIn() {
                // The not-logged-in case reuses login() with a null profile, so implementers must
                // accept null there.
                if (loginCallback != null) loginCallback.login(null);
            }

            @Override
            public void onLoggedIn() {
                if (loginCallback != null) loginCallback.logged();
            }

            @Override
            public void onProfile(AlexaProfileInfo mAlexaProfileInfo) {
                if (loginCallback != null) loginCallback.login(mAlexaProfileInfo);
            }
        });
    }

    /**
     * Serializable, so an anonymous implementation also needs a serializable enclosing instance if
     * it is ever serialized.
     */
    public interface IAlexaLoginCallback extends Serializable {
        void failed();

        void logged();

        void login(AlexaProfileInfo mAlexaProfileInfo);
    }
}
