/*
 * View contract for a playback listener that reacts to an expired token, refreshes it through a
 * callback and dismisses its loading indicator.
 */
package com.zentalia.tuneIn.view.account.token;

import com.zentalia.tuneIn.PlaybackListener;
import com.zentalia.tuneIn.bean.callback.RefreshTokenCallBack;

public interface TokenView extends PlaybackListener {
    void onTokenExpired();

    void refreshToken(RefreshTokenCallBack refreshTokenCallBack);

    void dismissLoading();
}
