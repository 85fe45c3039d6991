package com.zentalia.tuneIn.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zentalia.tuneIn.callback.TuneInActionListener;

/**
 * Process-wide static state shared by the TuneIn screens; init must run before handler-dependent
 * calls, which otherwise hit a null handler.
 */
public class LoginHelper {
    public static Application application;
    public static TuneInActionListener handler;

    // when true, the authorize url is returned without its parameters filled in
    public static boolean useDefaultUrl;
    // when true, the login page hands the authorization code to its caller instead of exchanging
    // it for a token
    public static boolean useAuthCodeCallback;
    public static boolean ready = true;

    /**
     * Number of started but not stopped activities; reaching zero means no activity is visible.
     */
    private static int activityCount;
    public static boolean isInited;
    public static boolean isLogged;
    public static boolean uploadAlarm;
    // the host's own style is applied to the TuneIn pages
    public static boolean customStyle;
    // when true, playing needs a TuneIn sign-in first, so the play buttons are hidden
    public static boolean loginRequired;
    // the play and preset buttons of the guide's items are offered
    public static boolean playEnabled = true;

    /**
     * Calling init more than once registers another lifecycle listener, so each start and stop
     * would be counted twice.
     */
    public static void init(Application application, TuneInActionListener handler) {
        LoginHelper.application = application;
        LoginHelper.handler = handler;
        registerLifecycle(application);
    }

    private static void registerLifecycle(Application application) {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                   activityCount++;
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                   // Starts and stops pair up per activity, so the count returns to zero only when
                   // every visible activity has stopped.
                   activityCount--;
                   if (activityCount==0){
                       // Observers receive this exact string, so any listener comparing it must
                       // use the same spelling.
                       Analytics.getInstance().notifyState("backgournd");
                   }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }

}
