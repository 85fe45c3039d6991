/*
 * Callbacks through which a view is given its list data, progress text, error overlay and errors;
 * FragBTDevicesInfo implements it.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter.callback;

public interface BTDeviceCallback {
    void onSuccess(Object obj);
    void showOverlay();
    void showPairing();
    void showDisconnecting();
    void refreshList();
    void showError(String err);
    void showConnecting();
    void showMoreOptions();
}
