/*
 * Handles an incoming deep-link Uri for the source newTuneIn. When the Uri carries a code whose
 * state matches TuneInTokens.getState, it reports loading and exchanges the code through
 * refreshToken; a state mismatch reports an error. setListener must be called before handleUri for
 * the listener to see these events.
 */
package com.k.i.auth;

import android.net.Uri;

import com.app.playkit.UriHandler;
import com.k.i.callback.LoginListener;

import java.util.Set;

public class TuneInUriHandler implements UriHandler {


    @Override
    public void handleUri(Uri uri) {
        if (uri != null) {
            Set<String> parameterNames = uri.getQueryParameterNames();
            for (String key : parameterNames) {
                if (key.equals("code")) {
                    // String.equals(null) is false, so a missing state parameter also counts as a
                    // mismatch.
                    if (!TuneInTokens.getState().equals(uri.getQueryParameter("state"))) {
                        if (listener != null) {
                            listener.onError();
                        }
                        return;
                    }
                    if (listener != null) {
                        listener.onLoading();
                    }
                    TuneInTokens.refreshToken(uri.getQueryParameter("code"),listener);
                }
            }
        }
    }
    /**
     * May stay null. Every call to it here is guarded, and refreshToken then saves the token
     * without calling back.
     */
    private LoginListener listener = null;
    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public String getSource() {
        return "newTuneIn";
    }
}
