// Stand-in for the Spotify Android auth library (com.spotify.android:auth, not served by any
// registry here). Sign-in with Spotify is a service that is not rebuilt: no login screen opens, and
// a result read back carries the code the result intent holds (none unless a caller put one).
package com.spotify.sdk.android.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AuthorizationClient {

    /** The Spotify login screen is not available here: nothing opens. */
    public static void openLoginActivity(Activity activity, int requestCode, AuthorizationRequest request) {
    }

    /** The answer a login screen gave back, read from its result intent. */
    public static AuthorizationResponse getResponse(int resultCode, Intent intent) {
        String code = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getStringExtra("code");
        return new AuthorizationResponse(code == null ? AuthorizationResponse.Type.EMPTY : AuthorizationResponse.Type.CODE, code);
    }

    /** No login web view keeps cookies here. */
    public static void clearCookies(Context context) {
    }
}
