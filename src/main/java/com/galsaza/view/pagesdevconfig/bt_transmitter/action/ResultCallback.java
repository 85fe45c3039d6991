/*
 * Two callbacks through which an asynchronous operation reports a result or a failure.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter.action;

public interface ResultCallback {
  void onSuccess(Object result);

  void onFailure(Object result, Exception exception);
}
