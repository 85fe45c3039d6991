/*
 * A contract for a handler that names its source and processes a Uri.
 */
package com.app.playkit;

import android.net.Uri;

public interface UriHandler {

    String getSource();
    
    void handleUri(Uri uri);
}
