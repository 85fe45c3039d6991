/*
 * Reports a result as either a list of ApItem values or an exception.
 */
package com.galsaza.ble.manager;

import java.util.List;

public interface ApListCallback {
    void onSuccess(List<ApItem> list);
    void onFailure(Exception e);
}
