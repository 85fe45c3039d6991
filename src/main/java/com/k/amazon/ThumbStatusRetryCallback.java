package com.k.amazon;

import com.k.f.callback.TokenCallback;

class ThumbStatusRetryCallback implements TokenCallback {
    final ThumbStatusCallback parent;

    ThumbStatusRetryCallback(ThumbStatusCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String accessToken) {
        // Passing false means the reissued request still gets its own failure retry.
        this.parent.manager.getThumbStatus(this.parent.trackId, false, this.parent.callback);
    }

    @Override
    public void onError(Exception e) {
        this.parent.onFailure2(e);
    }
}
