/*
 * Reports completion with no data: success or cancellation.
 */
package com.k.i.callback;

public interface CompletionCallback {
    void onSuccess();

    void onCancel();
}
