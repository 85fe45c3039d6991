/*
 * Receives the result of a setup check: either the device found or the exception that ended it.
 */
package com.galsaza.action.setup;

import com.galsaza.model.DeviceItem;

public interface SetupCallback {
    void onSuccess(DeviceItem device);

    void onFailure(Exception e);
}
