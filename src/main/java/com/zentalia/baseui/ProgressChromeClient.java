/*
 * Mirrors a WebView's load progress in a ProgressBar, hiding the bar when loading reaches 100 and
 * showing it again for any lower value.
 */
package com.zentalia.baseui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class ProgressChromeClient extends WebChromeClient {
    private ProgressBar progressBar;

    public ProgressChromeClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            if (null != progressBar) {
                progressBar.setVisibility(View.GONE);
            }

        } else {
            if (null != progressBar) {
                // A bar hidden at 100 becomes visible again when a new load reports progress, for
                // example 10 after a finished page; a null bar is ignored.
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }
        super.onProgressChanged(view, newProgress);
    }
}
