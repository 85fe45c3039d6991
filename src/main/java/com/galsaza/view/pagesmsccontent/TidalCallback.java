/*
 * Handles the three outcomes of a Tidal request for the host. Each outcome first hides loading.
 * onError only prints and logs the exception, with no toast and no page change. onFailure posts a
 * TidalLoginTask that carries the returned string. onSuccess posts a TidalIndexTask. Both tasks
 * run on the host's uiHandler and are skipped when it is null.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Handler;

import com.app.playkit.callback.RequestCallback;
import com.galsaza.action.log.LogManager.Logger;

class TidalCallback implements RequestCallback {
    final FragMenuContentAudioproLT host;
    final int index;

    @Override // com.app.playkit.callback.RequestCallback
    public void onError(Exception exc) {
        exc.printStackTrace();
        Logger.e("MUZO-UI", "get user info error = " + exc.getMessage());
        this.host.hideLoading();
    }

    @Override // com.app.playkit.callback.RequestCallback
    public void onFailure(String str) {
        this.host.hideLoading();
        Handler handler = this.host.uiHandler;
        if (handler == null) {
            return;
        }
        // The failure string becomes the login URL that TidalLoginTask sets on the login page.
        handler.post(new TidalLoginTask(this, str));
    }

    @Override // com.app.playkit.callback.RequestCallback
    public void onSuccess(String str) {
        this.host.hideLoading();
        Handler handler = this.host.uiHandler;
        if (handler == null) {
            return;
        }
        // The success payload is not used; the index page is opened without it.
        handler.post(new TidalIndexTask(this));
    }

    TidalCallback(FragMenuContentAudioproLT fragMenuContentAudioproLT, int index) {
        this.host = fragMenuContentAudioproLT;
        this.index = index;
    }
}
