package com.galsaza.view.pagesdevconfig.bt_transmitter.callback;

/**
 * Callback set for one Bluetooth connect flow, covering result, busy and visibility state, and
 * each connection stage.
 */
public interface BTConnectCallback {
    void onComplete();

    void onSuccess(Object obj);

    void onError(String err);

    void onCancel();
    void onRetry();

    void setVisible(boolean flag);

    void setBusy(boolean flag);
    void onStart();

    /** A discovery started: the page shows its pairing (search) layout. */
    void showPairingLayout();

    void onPairing();
    void onConnecting();
    void onConnected();
    void onFinish();
    void onReset();

}
