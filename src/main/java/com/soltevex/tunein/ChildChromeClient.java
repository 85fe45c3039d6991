package com.soltevex.tunein;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client for the popup WebView; closing the popup takes it out of the shared layout.
 */
class ChildChromeClient extends WebChromeClient{



    final PopupChromeClient parent;


    ChildChromeClient(PopupChromeClient parent) {
        this.parent = parent;
    }


    @Override
    public void onCloseWindow(WebView view) {
        // Removes the parent's popup view, not the view passed in.
        this.parent.layout.removeView(this.parent.webView);
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
    }
}
