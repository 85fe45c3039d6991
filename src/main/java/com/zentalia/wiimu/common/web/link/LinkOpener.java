package com.zentalia.wiimu.common.web.link;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * Opens links: a web link or an app link is handed to whichever app handles it. A link into this
 * app comes back through DeepLinkHandler, which gives its parameters to a LinkListener.
 */
public class LinkOpener {

    /** Receives the query parameters of a link that opened the app. */
    public interface LinkListener {
        void onLink(Map<String, String> params);
    }

    /** Told whether the link could be opened. */
    public interface OpenListener {
        void onOpen(boolean opened);
    }

    /** Nothing opens for a missing activity or an empty link (the listener hears false). */
    public static void openLink(Activity activity, String url, OpenListener listener) {
        boolean opened = false;
        if (activity != null && !TextUtils.isEmpty(url)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                opened = true;
            } catch (ActivityNotFoundException e) {
                opened = false;
            }
        }
        if (listener != null) {
            listener.onOpen(opened);
        }
    }
}
