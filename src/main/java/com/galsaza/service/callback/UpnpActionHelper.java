/*
 * Static helpers that route UPnP work and its outcome. Actions and subscriptions go to the control
 * point of the application-wide AndroidUpnpService. Failures become an IllegalStateException whose
 * message is a JSON description, and both failures and successes are passed to an optional
 * ResultCallback. Every notify path accepts a null callback and then does nothing.
 */
package com.galsaza.service.callback;

import android.text.TextUtils;

import com.galsaza.app.WAApplication;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;

public abstract class UpnpActionHelper {

    /**
     * When the UPnP service is not bound yet, the action is dropped and its own callback never
     * runs, so the caller hears of neither success nor failure.
     */
    public static void executeAction(org.teleal.cling.controlpoint.ActionCallback action) {
        AndroidUpnpService upnpService = WAApplication.applicationInstance.upnpService;
        if (upnpService == null) {
            return;
        }
        upnpService.getControlPoint().execute(action);
    }

    /** Sends a play, pause, skip or seek command, the same way as any other action. */
    public static void executePlaybackAction(org.teleal.cling.controlpoint.ActionCallback action) {
        executeAction(action);
    }

    /**
     * Follows the same null-service rule as executeAction, but for a subscription callback.
     */
    public static void subscribe(org.teleal.cling.controlpoint.SubscriptionCallback subscription) {
        AndroidUpnpService upnpService = WAApplication.applicationInstance.upnpService;
        if (upnpService == null) {
            return;
        }
        upnpService.getControlPoint().execute(subscription);
    }

    /**
     * Builds a message such as {"action":"Play","errorMessage":"timeout","upnpResponse":"..."}.
     * Each optional key is added only when its source is non-null, and for errorMessage also
     * non-empty.
     */
    public static void reportActionError(String actionName, ActionInvocation actionInvocation, UpnpResponse upnpResponse, String errorString, ResultCallback callback) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", actionName);
            if (actionInvocation != null && actionInvocation.getFailure() != null) {
                jsonObject.put("errorCode", actionInvocation.getFailure().getErrorCode());
            }
            if (!TextUtils.isEmpty(errorString)) {
                jsonObject.put("errorMessage", errorString);
            }
            if (upnpResponse != null) {
                jsonObject.put("upnpResponse", upnpResponse.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // This runs in finally, so the callback gets a failure even when put throws. The
            // message then holds only the keys added before the exception.
            notifyFailure(new IllegalStateException(jsonObject.toString()), callback);
        }
    }

    public static void reportError(String actionName, UpnpResponse upnpResponse, String errorString, ResultCallback callback) {
        // No invocation is passed, so this message never carries an errorCode.
        reportActionError(actionName, null, upnpResponse, errorString, callback);
    }

    public static void notifyFailure(Throwable throwable, ResultCallback callback) {
        if (callback != null) {
            callback.onFailure(throwable);
        }
    }

    public static void notifySuccess(Map keyVals, ResultCallback callback) {
        if (callback != null) {
            callback.onSuccess(keyVals);
        }
    }

}
