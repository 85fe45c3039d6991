/*
 * Runs the per-device actions of a Bluetooth list screen for one host device: connect with
 * follow-up pairing, disconnect, history deletion and history retrieval. Each action is sent
 * through BTOperationsImpl, and its result is mapped onto a BTDeviceCallback view. An accepted
 * connect request leads to pollPairStatus, which fetches the pairing state every five seconds on a
 * main-looper Handler; a confirmed pairing then calls getHistory so the view receives the new
 * history. Every method overwrites the shared device and btDevice fields, which scheduled polls
 * read when they fire. There is no cancel flag, so polling goes on until a final state or the
 * retry limit.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter.presenter;

import android.os.Handler;
import android.os.Looper;

import com.galsaza.action.log.LogManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.action.BTOperations;
import com.galsaza.view.pagesdevconfig.bt_transmitter.action.BTOperationsImpl;
import com.galsaza.view.pagesdevconfig.bt_transmitter.action.ResultCallback;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTCallbackStatus;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTPairStatus;
import com.galsaza.view.pagesdevconfig.bt_transmitter.util.BTConstants;
import com.galsaza.view.pagesdevconfig.bt_transmitter.util.BTDeviceUtils;
import com.galsaza.view.pagesdevconfig.bt_transmitter.callback.BTDeviceCallback;

public class PairingPresenter implements DeviceActions {
  private BTDeviceCallback view;
  private BTOperations api;
  private DeviceItem device;
  private BTDeviceItem btDevice;
  /**
   * Main-looper handler, so scheduled pair-status fetches run on the main thread.
   */
  Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Counts pair-status fetches. It is reset to 1 per connect and capped at 24.
   */
  int pairRetries = 1;

  public PairingPresenter(BTDeviceCallback view) {
    this.view = view;
    this.api = new BTOperationsImpl();
  }

  @Override
  public void connect(DeviceItem device, BTDeviceItem btDevice) {
    this.device = device;
    this.btDevice = btDevice;

    view.showConnecting();
    api.connectA2dp(
        device,
        btDevice,
        new ResultCallback() {

          @Override
          public void onSuccess(Object result) {
            LogManager.Logger.e(BTConstants.TAG, "connect bt a2dpsynk succsss");
            if (result == null) {
              LogManager.Logger.e(BTConstants.TAG, "connect bt a2dpsynk object is null");
              view.showOverlay();
              view.refreshList();
              return;
            }

            if (result instanceof BTCallbackStatus) {
              if (((BTCallbackStatus) result)
                  .mRequestUrl
                  .equals("http://%s/httpapi.asp?command=connectbta2dpsynk:%s")) {

                view.showPairing();
                // Reset so that each connect gets the full 24 pair-status fetches.
                pairRetries = 1;

                pollPairStatus(PairingPresenter.this.device, PairingPresenter.this.btDevice);
              }
            } else {
              view.showOverlay();
              view.refreshList();
            }
          }

          @Override
          public void onFailure(Object result, Exception exception) {
            LogManager.Logger.e(
                BTConstants.TAG, "connect bt a2dpsynk failed -> " + exception.getMessage());
            // A null failure result is only logged, and the view keeps showing its connecting
            // state.
            if (result == null) {
              return;
            }

            if (result instanceof BTCallbackStatus) {
              if (((BTCallbackStatus) result)
                  .mRequestUrl
                  .equals("http://%s/httpapi.asp?command=connectbta2dpsynk:%s")) {
                view.refreshList();
                view.showOverlay();
              }
            }
          }
        });
  }

  @Override
  public void disconnect(DeviceItem device, BTDeviceItem btDevice) {
    this.device = device;
    this.btDevice = btDevice;

    view.showDisconnecting();
    api.disconnectA2dp(
        device,
        btDevice,
        new ResultCallback() {

          @Override
          public void onSuccess(Object result) {
            LogManager.Logger.e(BTConstants.TAG, "disconnect_bt_a2dpsynk onSuccess");
            if (result instanceof BTCallbackStatus) {
              if (((BTCallbackStatus) result)
                  .mRequestUrl
                  .equals("http://%s/httpapi.asp?command=disconnectbta2dpsynk:%s")) {

                view.refreshList();
                view.showMoreOptions();
              }
            }
          }

          @Override
          public void onFailure(Object result, Exception exception) {
            LogManager.Logger.e(
                BTConstants.TAG, "disconnect_bt_a2dpsynk onFailure -> " + exception.getMessage());
            if (result == null) {
              return;
            }

            if (result instanceof BTCallbackStatus) {
              view.refreshList();
            }
          }
        });
  }

  @Override
  public void deleteHistory(DeviceItem device, BTDeviceItem btDevice) {
    this.device = device;
    this.btDevice = btDevice;

    api.deleteHistory(
        device,
        btDevice,
        new ResultCallback() {

          @Override
          public void onSuccess(Object result) {
            LogManager.Logger.e(BTConstants.TAG, "delete bt history onSuccess");
            if (result == null) {
              return;
            }

            if (result instanceof BTCallbackStatus) {
              if (((BTCallbackStatus) result)
                  .mRequestUrl
                  .equals("http://%s/httpapi.asp?command=delbthistory:%s")) {
                view.refreshList();
                view.showMoreOptions();
              }
            }
          }

          @Override
          public void onFailure(Object result, Exception exception) {
            LogManager.Logger.e(
                BTConstants.TAG, "delete bt history failure -> " + exception.getMessage());
            if (result == null) {
              return;
            }

            if (result instanceof BTCallbackStatus) {
              view.refreshList();
            }
          }
        });
  }

  @Override
  public void getHistory(DeviceItem device, BTDeviceItem btDevice) {
    this.device = device;
    this.btDevice = btDevice;

    api.getHistory(
        device,
        btDevice,
        new ResultCallback() {

          @Override
          public void onSuccess(Object result) {
            LogManager.Logger.e(BTConstants.TAG, "get bt history onSuccess");
            if (result == null) {
              return;
            }

            view.onSuccess(result);
          }

          @Override
          public void onFailure(Object result, Exception exception) {
            LogManager.Logger.e(
                BTConstants.TAG, "get bt history failure -> " + exception.getMessage());
            if (result == null) {
              return;
            }

            if (result instanceof BTCallbackStatus) {
            }
          }
        });
  }

  /**
   * Fetches the pairing state once. NO and PROCESS share pairRetries and re-poll every five
   * seconds; once a 24th fetch is still pending, about 115 seconds after the first, the list is
   * refreshed and "pairing failed" is shown. OK loads history, FAILED shows the overlay, and any
   * other value ends polling silently.
   */
  public void pollPairStatus(DeviceItem device, BTDeviceItem btDevice) {
    this.device = device;
    this.btDevice = btDevice;

    api.getPairStatus(
        device,
        btDevice,
        new ResultCallback() {

          @Override
          public void onSuccess(Object result) {
            LogManager.Logger.e(BTConstants.TAG, "get bt pairstatus onSuccess");
            if (result == null) {
              return;
            }

            if (result instanceof BTPairStatus) {
              BTPairStatus pairStatus = (BTPairStatus) result;

              if (pairStatus.mPairStatus == BTDeviceUtils.BT_PairStatus.BT_STATUS_NO.toInt()) {

                pairRetries++;

                // poll again every 5 seconds, up to 24 attempts
                if (pairRetries <= 24) {
                  handler.postDelayed(
                      new Runnable() {

                        @Override
                        public void run() {
                          pollPairStatus(
                              PairingPresenter.this.device, PairingPresenter.this.btDevice);
                        }
                      },
                      5000);
                } else {
                  view.refreshList();
                  view.showOverlay();
                  view.showError("pairing failed");
                }

              } else if (pairStatus.mPairStatus
                  == BTDeviceUtils.BT_PairStatus.BT_STATUS_PROCESS.toInt()) {
                pairRetries++;

                if (pairRetries <= 24) {
                  handler.postDelayed(
                      new Runnable() {

                        @Override
                        public void run() {
                          pollPairStatus(
                              PairingPresenter.this.device, PairingPresenter.this.btDevice);
                        }
                      },
                      5000);
                } else {
                  view.refreshList();
                  view.showError("pairing failed");
                  view.showOverlay();
                }

              } else if (pairStatus.mPairStatus
                  == BTDeviceUtils.BT_PairStatus.BT_STATUS_OK.toInt()) {

                // getHistory overwrites the shared fields with the same values before fetching, so
                // the history of the confirmed device reaches the view.
                view.refreshList();
                getHistory(PairingPresenter.this.device, PairingPresenter.this.btDevice);

              } else if (pairStatus.mPairStatus
                  == BTDeviceUtils.BT_PairStatus.BT_STATUS_FAILED.toInt()) {

                // A reported failure shows the overlay without the error message used when retries
                // run out.
                view.refreshList();
                view.showOverlay();
              }
            }
          }

          @Override
          public void onFailure(Object result, Exception exception) {
            LogManager.Logger.e(
                BTConstants.TAG, "get bt pairstatus onFailure -> " + exception.getMessage());
            // Any failure of the status request ends polling and returns the list to its overlay
            // state, whatever the result object is.
            view.refreshList();
            view.showOverlay();
          }
        });
  }
}
