/*
 * Callback that reports whether an action finished or failed with a Throwable.
 */
package com.galsaza.action.vtuner;

public interface VTunerActionListener {
    void onError(Throwable throwable);

    void onSuccess();
}
