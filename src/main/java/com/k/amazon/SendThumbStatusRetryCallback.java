/*
 * Bridges a token refresh back to the rating request. With a new token it clears pendingThumbUrl
 * and resends through sendThumbRating with retried true; a refresh error is reported through the
 * parent's onFailure2.
 */
package com.k.amazon;

import com.k.f.callback.TokenCallback;

class SendThumbStatusRetryCallback implements TokenCallback {
    final SendThumbStatusCallback parent;

    SendThumbStatusRetryCallback(SendThumbStatusCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String accessToken) {
        this.parent.manager.pendingThumbUrl = null;
        this.parent.manager.sendThumbRating(this.parent.trackId, this.parent.rating, this.parent.source, this.parent.callback, true);
    }

    @Override
    public void onError(Exception e) {
        this.parent.onFailure2(e);
    }
}
