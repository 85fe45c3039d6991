/*
 * Drives a Bluetooth scan and the connect-then-pair sequence for one host device, turning each
 * asynchronous BTOperationsImpl reply into calls on a BTConnectCallback view. startDiscovery sends
 * the scan request and, once it is accepted, pollDiscoveryResult fetches the result again every
 * five seconds until the scan reports completion or the retry budget runs out. connect sends the
 * A2DP connect request and, once it is accepted, pollPairStatus fetches the pairing state in the
 * same way. Retries are posted to a main-looper Handler and read the shared device and btDevice
 * fields when they fire. In connect, in startDiscovery and in every onFailure handler, a
 * BTCallbackStatus reply changes the view only when its request URL equals the template of the
 * command being handled.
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
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDiscoveryResultItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTPairStatus;
import com.galsaza.view.pagesdevconfig.bt_transmitter.util.BTConstants;
import com.galsaza.view.pagesdevconfig.bt_transmitter.util.BTDeviceUtils;
import com.galsaza.view.pagesdevconfig.bt_transmitter.callback.BTConnectCallback;

public class DiscoveryPresenter implements DiscoveryView {
  private BTConnectCallback view;
  private BTOperations api;
  /**
   * Holds the last host device and Bluetooth entry passed to any public method. Delayed re-polls
   * read these fields when they run, so a later call for another device redirects any pending poll
   * to that device.
   */
  private DeviceItem device;
  private BTDeviceItem btDevice;
  /**
   * Bound to the main looper, so every scheduled re-poll runs on the main thread.
   */
  Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Counts discovery fetches. It is reset to 1 when a scan request is accepted, each empty or
   * unfinished result adds one, and polling stops once it passes 12.
   */
  int discoveryRetries = 1;
  /**
   * Only scheduled discovery re-polls check this flag; the first poll after startDiscovery is
   * called directly and ignores it.
   */
  private boolean cancelled = false;
  /**
   * Counts pair-status fetches. It is reset to 1 when the connect request is accepted and is
   * capped at 24.
   */
  int pairRetries = 1;

  public DiscoveryPresenter(BTConnectCallback view) {
    this.view = view;
    this.api = new BTOperationsImpl();
  }

  @Override
  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }

  @Override
  public void connect(DeviceItem device, BTDeviceItem btDevice) {
    this.device = device;
    this.btDevice = btDevice;

    view.onComplete();
    view.onConnecting();
    api.connectA2dp(
        device,
        btDevice,
        new ResultCallback() {

          @Override
          public void onSuccess(Object result) {
            LogManager.Logger.e(BTConstants.TAG, "new available connect_bt_a2dpsynk onSuccess");
            if (result instanceof BTCallbackStatus) {
              if (((BTCallbackStatus) result)
                  .mRequestUrl
                  .equals("http://%s/httpapi.asp?command=connectbta2dpsynk:%s")) {

                view.onPairing();
                // The counter is reset before the first poll so that the count from an earlier
                // pairing attempt does not shorten this one.
                pairRetries = 1;
                pollPairStatus(DiscoveryPresenter.this.device, DiscoveryPresenter.this.btDevice);
              }
            }
          }

          @Override
          public void onFailure(Object result, Exception exception) {
            LogManager.Logger.e(
                BTConstants.TAG,
                "new available connect_bt_a2dpsynk failed -> " + exception.getMessage());
            if (result instanceof BTCallbackStatus) {
              if (((BTCallbackStatus) result)
                  .mRequestUrl
                  .equals("http://%s/httpapi.asp?command=connectbta2dpsynk:%s")) {
                view.onConnected();
                view.onStart();
              }
            }
          }
        });
  }

  @Override
  public void startDiscovery(DeviceItem device, BTDeviceItem btDevice) {
    this.device = device;
    this.btDevice = btDevice;

    view.showPairingLayout();
    view.setBusy(true);
    view.onCancel();
    api.startDiscovery(
        device,
        btDevice,
        new ResultCallback() {

          @Override
          public void onSuccess(Object result) {
            LogManager.Logger.e(BTConstants.TAG, "start_bt_discovery onSuccess");
            if (result instanceof BTCallbackStatus) {
              if (((BTCallbackStatus) result)
                  .mRequestUrl
                  .equals("http://%s/httpapi.asp?command=startbtdiscovery:%d")) {
                // Both values are reset before the first poll. Without the reset, a cancel left
                // over from an earlier scan would stop this scan's re-polls after its first reply.
                discoveryRetries = 1;
                cancelled = false;
                pollDiscoveryResult(
                    DiscoveryPresenter.this.device, DiscoveryPresenter.this.btDevice);
              }
            }
          }

          @Override
          public void onFailure(Object result, Exception exception) {
            LogManager.Logger.e(
                BTConstants.TAG, "start_bt_discovery onFailure -> " + exception.getMessage());
            if (result instanceof BTCallbackStatus) {
              if (((BTCallbackStatus) result)
                  .mRequestUrl
                  .equals("http://%s/httpapi.asp?command=startbtdiscovery:%d")) {
                view.onConnected();
              }
            }
          }
        });
  }

  @Override
  public void stopDiscovery(DeviceItem device, BTDeviceItem btDevice) {
    this.device = device;
    this.btDevice = btDevice;

    api.clearDiscoveryResult(device, btDevice, null);
  }

  /**
   * Fetches the current scan result once, then either schedules another fetch in five seconds or
   * ends the scan in the view. Counting from 1 after startDiscovery, at most 12 fetches are made.
   * The reply to fetch 12 raises the counter to 13 and ends polling, about 55 seconds after the
   * first fetch.
   */
  public void pollDiscoveryResult(DeviceItem device, BTDeviceItem btDevice) {
    this.device = device;
    this.btDevice = btDevice;

    api.getDiscoveryResult(
        device,
        btDevice,
        new ResultCallback() {

          @Override
          public void onSuccess(Object result) {
            LogManager.Logger.e(BTConstants.TAG, "get_bt_discovery_result onSuccess");
            // A null reply means no result yet, and it counts against the same budget as an
            // unfinished scan.
            if (result == null) {
              discoveryRetries++;
              // poll again every 5 seconds, up to 12 attempts, unless cancelled
              if (discoveryRetries <= 12) {
                handler.postDelayed(
                    new Runnable() {

                      @Override
                      public void run() {
                        if (!cancelled) {
                          pollDiscoveryResult(
                              DiscoveryPresenter.this.device, DiscoveryPresenter.this.btDevice);
                        }
                      }
                    },
                    5000);
                // Returning here keeps the end-of-scan view updates below from running while a
                // retry is pending.
                return;
              }
            }

            // When the budget runs out on a null reply, this branch is skipped and the closing
            // block below passes null to view.onSuccess.
            if (result != null && result instanceof BTDiscoveryResultItem) {

              // A status_scan of 4 ends the scan at once, whatever the retry count.
              if (((BTDiscoveryResultItem) result).status_scan == 4) {

                view.onComplete();
                view.setBusy(false);
                view.onReset();
                view.setVisible(true);
                view.onSuccess(result);
                return;

              } else {
                // An unfinished scan still passes its partial result to the view before the next
                // fetch is scheduled.
                view.onSuccess(result);

                discoveryRetries++;
                if (discoveryRetries <= 12) {
                  handler.postDelayed(
                      new Runnable() {

                        @Override
                        public void run() {
                          if (!cancelled) {
                            pollDiscoveryResult(
                                DiscoveryPresenter.this.device, DiscoveryPresenter.this.btDevice);
                          }
                        }
                      },
                      5000);
                  return;
                }
              }
            }

            // Reached when retries are exhausted or when the reply is neither null nor a
            // BTDiscoveryResultItem. The view leaves its busy state and receives whatever was
            // returned.
            view.onComplete();
            view.setBusy(false);
            view.onReset();
            view.setVisible(true);
            view.onSuccess(result);
          }

          @Override
          public void onFailure(Object result, Exception exception) {
            LogManager.Logger.e(
                BTConstants.TAG, "get_bt_discovery_result onFailure -> " + exception.getMessage());
            // Only a failure for this command's URL resets the view; any other failure leaves the
            // view as it was, and nothing further is scheduled.
            if (result instanceof BTCallbackStatus) {
              if (((BTCallbackStatus) result)
                  .mRequestUrl
                  .equals("http://%s/httpapi.asp?command=getbtdiscoveryresult")) {
                view.onComplete();
                view.setBusy(false);
                view.setVisible(true);
                view.onReset();
              }
            }
          }
        });
  }

  /**
   * Fetches the pairing state once. NO and PROCESS share one counter and re-poll every five
   * seconds, OK finishes, FAILED returns to the start state, and any other value stops polling
   * without a view update. Counting from 1, a 24th fetch that is still pending raises the counter
   * to 25 and reports "pairing failed", about 115 seconds after the first fetch.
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
            LogManager.Logger.e(BTConstants.TAG, "get_bt_pairstatus onSuccess");

            // A null reply ends polling without any view update.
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
                          // Unlike the discovery re-polls, this re-poll does not check cancelled.
                          pollPairStatus(
                              DiscoveryPresenter.this.device, DiscoveryPresenter.this.btDevice);
                        }
                      },
                      5000);
                } else {
                  view.onConnected();
                  view.onStart();
                  view.onError("pairing failed");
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
                              DiscoveryPresenter.this.device, DiscoveryPresenter.this.btDevice);
                        }
                      },
                      5000);
                } else {
                  view.onConnected();
                  view.onStart();
                  view.onError("pairing failed");
                }

              } else if (pairStatus.mPairStatus
                  == BTDeviceUtils.BT_PairStatus.BT_STATUS_OK.toInt()) {
                view.onConnected();
                view.onFinish();

              } else if (pairStatus.mPairStatus
                  == BTDeviceUtils.BT_PairStatus.BT_STATUS_FAILED.toInt()) {
                // A reported failure returns to the start state without the error message used
                // when retries run out.
                view.onConnected();
                view.onStart();
              }
            }
          }

          @Override
          public void onFailure(Object result, Exception exception) {
            LogManager.Logger.e(
                BTConstants.TAG, "get_bt_pairstatus onFailure -> " + exception.getMessage());
            // A status reply for another URL is ignored, while any non-status reply, null
            // included, still calls onConnected.
            if (result instanceof BTCallbackStatus) {
              if (((BTCallbackStatus) result)
                  .mRequestUrl
                  .equals("http://%s/httpapi.asp?command=getbtpairstatus")) {
                view.onConnected();
              }

            } else {
              view.onConnected();
            }
          }
        });
  }
}
