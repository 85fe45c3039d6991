/*
 * Opens web pages in a Custom Tab and routes the redirect URI back into the app. launchCustomTab
 * records the calling activity's class before opening the decoded URL. When the redirect arrives,
 * dispatchUri hands the URI to at most one registered UriHandler and then brings the recorded
 * activity back to the front without animation. The handler list and the recorded class are
 * static, so they are shared across the process. isChromeInstalled checks whether Chrome provides
 * the Custom Tabs service.
 */
package com.zentalia.lpmdpkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

import com.app.playkit.UriHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomTabsUtils {
    private static Class<?> activityClass = null;
    /**
     * registerCallback only adds, skipping any handler already present by equals, so handlers stay
     * listed for the life of the process.
     */
    private static List<UriHandler> callbacks = new ArrayList();

    public static void registerCallback(UriHandler uriHandler) {
        if (!callbacks.contains(uriHandler)) {
            callbacks.add(uriHandler);
        }
    }

    public static void dispatchUri(Activity activity, Uri uri) {
        String uri2 = uri.toString();
        if (!TextUtils.isEmpty(uri2)) {
            Iterator<UriHandler> it = callbacks.iterator();
            while (true) {
                if (it.hasNext()) {
                    UriHandler next = it.next();
                    // A handler is used only when the URI contains service=tunein and its source
                    // is newTuneIn. The first such handler gets the URI and the loop stops; any
                    // other URI reaches no handler.
                    if (!uri2.contains("service=tunein") || !"newTuneIn".equals(next.getSource())) {
                    } else {
                        next.handleUri(uri);
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // The activity is relaunched whether or not a handler matched. It is not relaunched if
        // launchCustomTab was never called, because activityClass is still null.
        Class<?> cls = activityClass;
        if (cls != null && activity != null) {
            Intent intent = new Intent(activity, cls);
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the recorded activity and
            // closes anything above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }
    }

    public static boolean isChromeInstalled(Context context) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        intent.setPackage("com.android.chrome");
        List<ResolveInfo> queryIntentServices = context.getPackageManager().queryIntentServices(intent, 0);
        return queryIntentServices != null && !queryIntentServices.isEmpty();
    }

    public static void launchCustomTab(Activity activity, String str) {
        if (activity != null && !TextUtils.isEmpty(str)) {
            activityClass = activity.getClass();
            // The string is percent-decoded before parsing, so an encoded URL opens as its decoded
            // form.
            new CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(Uri.decode(str)));
        }
    }
}
