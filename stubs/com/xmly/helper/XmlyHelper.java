/* Stand-in for the Ximalaya content SDK bridge (com.xmly.helper, not served by any registry here): written from the app's callers. The SDK itself is not rebuilt; initialising it reports that it is unavailable, so the alarm chooser hides its spinner and stays on its own pages. */
package com.xmly.helper;

import android.app.Activity;

import com.galsaza.utils.http.EmptyCallback;

public class XmlyHelper {

    private static final XmlyHelper INSTANCE = new XmlyHelper();

    public static XmlyHelper getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK; here it is never available, so the callback always gets an error. */
    public void init(Activity activity, EmptyCallback callback) {
        if (callback != null) {
            callback.onError(new Exception("Ximalaya SDK is not available"));
        }
    }

    /** Opens the SDK's home page; without the SDK there is none to open. */
    public void openHome(Activity activity) {
    }

    /** Hands an activity result (JSON with requestCode and resultCode) to the SDK. */
    public void onActivityResult(String json) {
    }
}
