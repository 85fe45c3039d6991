/*
 * Handles the response to a thumb-status lookup for one track and delivers the parsed result
 * through onMusicList. On a first attempt, a transport failure or an unexpected status reissues
 * getThumbStatus with retried true. A first 401 refreshes the token through
 * ThumbStatusRetryCallback, which also reissues with retried true. Once retried is set, failures
 * reach the callback as exceptions instead of being retried.
 */
package com.k.amazon;

import com.belverel.amazon.auth.AmazonAuthStore;
import com.k.cache.AmazonPlayListParser;
import com.k.f.callback.MusicListCallback;
import com.zentalia.lpmdpkit.okhttp.HttpClientBase;
import com.zentalia.lpmdpkit.okhttp.HttpResponse;
import com.zentalia.lpmdpkit.utils.LogUtils;

class ThumbStatusCallback extends HttpClientBase.ResultCallback {
    final AmazonMusicManager manager;
    final MusicListCallback callback;
    final String trackId;
    // true when this request is already the retry after a failure
    final boolean retried;

    ThumbStatusCallback(AmazonMusicManager amazonMusicManager, MusicListCallback musicListCallback, String trackId, boolean retried) {
        this.manager = amazonMusicManager;
        this.callback = musicListCallback;
        this.trackId = trackId;
        this.retried = retried;
    }

    @Override
    public void onFailure2(Exception e) {
        LogUtils.logDebug("LPMSAmazonMusic", "getThumbStatus error = " + e.getMessage());
        // On the retried request the error is reported if there is a callback, and dropped
        // otherwise.
        if (this.retried) {
            if (this.callback != null) {
                this.callback.onException(e);
                return;
            }
            return;
        }
        // This path also covers non-200 statuses other than a first 401, and a refresh error
        // passed back by ThumbStatusRetryCallback.onError, so on the first attempt those cases
        // reissue the lookup too.
        this.manager.getThumbStatus(this.trackId, true, this.callback);
    }

    @Override
    public void onSuccess(Object response) {
        if (response == null) {
            if (this.callback != null) {
                this.callback.onException(new Exception("response is null"));
            }
            return;
        }
        HttpResponse httpResponse = (HttpResponse) response;
        String result = httpResponse.message;
        LogUtils.logDebug("LPMSAmazonMusic", "getThumbStatus = " + result);
        int code = httpResponse.statusCode;
        if (code == 200) {
            if (this.callback != null) {
                this.callback.onMusicList(AmazonPlayListParser.getInstance().parsePlayList(httpResponse.url, result, ""));
            }
        } else if (code == 401 && !this.retried) {
            // On 401 the token is refreshed and the request is reissued with retried=true by
            // ThumbStatusRetryCallback; a 401 on that request takes the failure path below.
            AmazonAuthStore.refreshAccessToken(new ThumbStatusRetryCallback(this));
        } else {
            onFailure2(new Exception("code = " + httpResponse.statusCode + " result = " + result));
        }
    }
}
