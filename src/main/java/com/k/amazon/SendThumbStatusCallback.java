/*
 * Handles the response to a thumb-rating request for one track. A 200 reports success through
 * onMusicList(null). A first 401 refreshes the token through SendThumbStatusRetryCallback, which
 * resends the rating with retried set. Any other status, a 401 on the resend, or a transport
 * failure goes to onFailure2, which logs and reports the exception. The 200 and failure paths both
 * clear the manager's pendingThumbUrl.
 */
package com.k.amazon;

import com.belverel.amazon.auth.AmazonAuthStore;
import com.k.f.callback.MusicListCallback;
import com.zentalia.lpmdpkit.okhttp.HttpClientBase;
import com.zentalia.lpmdpkit.okhttp.HttpResponse;
import com.zentalia.lpmdpkit.utils.LogUtils;

class SendThumbStatusCallback extends HttpClientBase.ResultCallback {
    final AmazonMusicManager manager;
    final MusicListCallback callback;
    final String trackId;
    final String rating;
    final String source;
    // true when this request is already the resend after a token refresh
    final boolean retried;

    SendThumbStatusCallback(AmazonMusicManager amazonMusicManager, MusicListCallback musicListCallback, String trackId, String rating, String source, boolean retried) {
        this.manager = amazonMusicManager;
        this.callback = musicListCallback;
        this.trackId = trackId;
        this.rating = rating;
        this.source = source;
        this.retried = retried;
    }

    @Override
    public void onFailure2(Exception e) {
        LogUtils.logDebug("LPMSAmazonMusic", "sendThumbStatus error = " + e.getMessage());
        if (this.callback != null) {
            this.callback.onException(e);
        }
        this.manager.pendingThumbUrl = null;
    }

    @Override
    public void onSuccess(Object response) {
        // A null response reports an exception but leaves pendingThumbUrl set, unlike the other
        // outcomes.
        if (response == null) {
            if (this.callback != null) {
                this.callback.onException(new Exception("response is null"));
            }
            return;
        }
        HttpResponse httpResponse = (HttpResponse) response;
        String result = httpResponse.message;
        LogUtils.logDebug("LPMSAmazonMusic", "sendThumbStatus = " + result);
        int code = httpResponse.statusCode;
        if (code == 200) {
            if (this.callback != null) {
                this.callback.onMusicList(null);
            }
            this.manager.pendingThumbUrl = null;
        } else if (code == 401 && !this.retried) {
            // On 401 the token is refreshed and the rating is resent once with the same track,
            // rating and source; a 401 on that resend is reported below.
            AmazonAuthStore.refreshAccessToken(new SendThumbStatusRetryCallback(this));
        } else {
            // Error statuses reuse onFailure2, so they are logged, reported and cleared the same
            // way as transport failures.
            onFailure2(new Exception("code = " + httpResponse.statusCode + " result = " + result));
        }
    }
}
