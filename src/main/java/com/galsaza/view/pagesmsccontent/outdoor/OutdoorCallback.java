/*
 * Result callback for outdoor BLE requests: a string on success, an exception on failure.
 */
package com.galsaza.view.pagesmsccontent.outdoor;

public interface OutdoorCallback {
    void onSuccess(String s);
    void onError(Exception e);
}
