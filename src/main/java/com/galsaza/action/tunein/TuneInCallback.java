/*
 * No-argument completion callback that signals either success or error.
 */
package com.galsaza.action.tunein;

public interface TuneInCallback {
    void onSuccess();
    void onError();
}
