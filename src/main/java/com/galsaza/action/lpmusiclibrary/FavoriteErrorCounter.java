/*
 * Counts reported failures and calls the error callback once the count reaches the limit.
 */
package com.galsaza.action.lpmusiclibrary;

import com.galsaza.action.lpmusiclibrary.callback.LibraryCallback;

public class FavoriteErrorCounter {
  private int failureCount;
  private int maxFailures;
  private LibraryCallback callback;

  public FavoriteErrorCounter(int maxFailures, LibraryCallback callback) {
    this.maxFailures = maxFailures;
    this.callback = callback;
  }

  public synchronized void recordFailure() {
    failureCount++;
    // Uses >=, so every failure from the limit onward reports again; e.g. a limit of 2 fires on
    // the 2nd and 3rd failures.
    if (failureCount >= maxFailures && callback != null) {
      callback.onError(new Exception("get favorite error"));
    }
  }
}
