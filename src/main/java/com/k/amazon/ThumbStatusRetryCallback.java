package com.k.amazon;

import com.k.f.callback.TokenCallback;

class ThumbStatusRetryCallback implements TokenCallback {
    final ThumbStatusCallback parent;

    ThumbStatusRetryCallback(ThumbStatusCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String accessToken) {
        // Passing true means the reissued request gets no further failure retry or token refresh.
        this.parent.manager.getThumbStatus(this.parent.trackId, true, this.parent.callback);
    }

    @Override
    public void onError(Exception e) {
        this.parent.onFailure2(e);
    }
}
