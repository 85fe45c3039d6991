/*
 * Reports when an app moves between foreground and background by counting the activities that have
 * started across the whole Application. register attaches one lifecycle callback whose counter
 * begins at zero. The first start fires onForeground, and the stop that brings the count back to
 * zero fires onBackground. Each resume is logged with the activity's simple class name. The
 * listener may be null, in which case only the counting and logging run.
 */
package com.renlelor.sdk.discovery;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.belverel.util.log.LogRouter;

public class ActivityTracker {

    public interface LifecycleListener {
        void onForeground();
        void onBackground();
    }

    public static void register(Context context, LifecycleListener listener) {
        if (context == null || !(context instanceof Application)) {
            throw new IllegalArgumentException("Context must be your ApplicationContext");
        }
        Application application = (Application)context;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Number of activities between start and stop; each register call gets its own
            // counter. Example: A starts (0 to 1, foreground), B starts (2), A stops (1), B stops
            // (0, background).
            int started = 0;
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

            @Override
            public void onActivityStarted(Activity activity) {
                if (started == 0) {
                    if (null != listener) {
                        listener.onForeground();
                    }
                }
                started += 1;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogRouter.info("UI", "page=" + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityPaused(Activity activity) { }

            @Override
            public void onActivityStopped(Activity activity) {
                started -= 1;
                if (started == 0) {
                    if (null != listener) {
                        listener.onBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

            @Override
            public void onActivityDestroyed(Activity activity) { }
        });
    }
}
