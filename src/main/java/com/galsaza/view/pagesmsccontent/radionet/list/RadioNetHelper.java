/*
 * Stores radio-net settings and session state in SharedPreferences, and runs login and logout over
 * HTTP. The LED and touch-control flags each live in their own preference file, and the
 * open-network list is kept as one JSON string. login and logout post forms asynchronously. Their
 * callbacks write the session state, and for login the credentials, into the "radionetconfig"
 * file, then post a message to RadioNetNotifier. So getRadioState and getSavedCredentials change
 * only after a server reply arrives. A shared location listener keeps the latest position fix in a
 * static field.
 */
package com.galsaza.view.pagesmsccontent.radionet.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.OpenNetWorkStream;
import com.galsaza.utils.LanguageTagUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;
import com.galsaza.view.iotaccountcontrol.registration.GsonUtil;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;
import com.galsaza.view.pagesmsccontent.radionet.model.AuthActions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioNetHelper {
    /**
     * Latest fix from locationListener, shared across all callers; it stays null until the first
     * update and is not cleared when a provider is disabled.
     */
    static Location lastLocation = null;
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Only position updates change lastLocation; enable, disable and status events leave it as it
     * was.
     */
    public static final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastLocation = location;
            logLocation(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
            logLocation(null);
        }

        @Override
        public void onProviderEnabled(String provider) {}

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}
    };
    /**
     * A device that never saved the flag reports the LED as on, because the default is true.
     */
    public static boolean isLedOn(Context context){
        SharedPreferences prefs = context.getSharedPreferences(
                "LED_STATUS", Context.MODE_PRIVATE);

        // restore
        return prefs.getBoolean("LEDSTATUS",true);
    }
    /**
     * Reads back the "data" string written by saveOpenNetworks, which serializes with GsonUtil
     * while this parses with GsonUtils, so both must agree on the JSON shape; with nothing saved,
     * the parser receives an empty string.
     */
    public static List<OpenNetWorkStream> getOpenNetworks(Context context){
        SharedPreferences prefs = context.getSharedPreferences(
                "OPEN_NETWORKS_STREAM", Context.MODE_PRIVATE);

        String data=prefs.getString("data","");
        Log.i("MUSSF","data="+data);
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds OpenNetWorkStream objects rather than generic maps.
        TypeToken< List<OpenNetWorkStream>> token = new TypeToken< List<OpenNetWorkStream>>() {};
        List<OpenNetWorkStream> saved_ip =
                GsonUtils.fromModelJson(data, token);
        return saved_ip;
    }
    /**
     * As with the LED flag, an unset value counts as enabled.
     */
    public static boolean isTouchControlEnabled(Context context){
        SharedPreferences prefs = context.getSharedPreferences(
                "Touch_Control", Context.MODE_PRIVATE);

        // restore
        return prefs.getBoolean("TouchControlsStatus",true);
    }
    /**
     * apply() writes to disk in the background, but isLedOn sees the new value at once through the
     * in-memory copy.
     */
    public static void setLedOn(Context context,boolean value){
        SharedPreferences prefs = context.getSharedPreferences(
                "LED_STATUS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("LEDSTATUS",value);
        editor.apply();
    }

    /**
     * Uses commit(), which blocks until the JSON is written, unlike the boolean setters that use
     * apply().
     */
    public static void saveOpenNetworks(Context context,List<OpenNetWorkStream> value){
        SharedPreferences prefs = context.getSharedPreferences(
                "OPEN_NETWORKS_STREAM", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Log.i("MUSSF","sdata="+ GsonUtil.toJson(value));
        editor.putString("data", GsonUtil.toJson(value));
        editor.commit();
    }
    public static void setTouchControlEnabled(Context context,boolean value){
        SharedPreferences prefs = context.getSharedPreferences(
                "Touch_Control", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("TouchControlsStatus",value);
        editor.apply();
    }
    /**
     * Returns "logout" until a state has been stored; the login callback stores
     * AuthActions.actionLoggedIn and the logout callbacks store "logout".
     */
    public static String getRadioState(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "radionetconfig", Context.MODE_PRIVATE);

        // restore
        return prefs.getString("state", "logout");
    }

    /**
     * Uses the application instance, so it needs no Context; a missing key yields "".
     */
    public static String getDefaultPref(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(WAApplication.applicationInstance);
        String value = prefs.getString(key, "");
        return value;
    }

    /**
     * Both keys are always present in the returned map, with "" for a missing username. The
     * password is decrypted from the form that saveCredentials stored.
     */
    public static HashMap<String, String> getSavedCredentials(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "radionetconfig", Context.MODE_PRIVATE);

        // restore
        String username = prefs.getString("username", "");
        String password = LPStringUtils.decrypt(context, prefs.getString("password", ""));

        HashMap<String, String> credentials = new HashMap<>();
        credentials.put("username", username);
        credentials.put("password", password);

        return credentials;
    }

    /**
     * login, password and apikey go in the form body and the language tag goes in a header. The
     * call returns before the reply, so nothing local changes until onSuccess runs.
     */
    public static void login(final Context context, final String login, final String password) {
        String url = String.format("https://%s/info/partner_v3/user/login", RadioNetApi.HOST);
        List<HttpClientBase.Header> params = new ArrayList<>();
        params.add(new HttpClientBase.Header("login", login));
        params.add(new HttpClientBase.Header("password", password));
        params.add(new HttpClientBase.Header("apikey", RadioNetApi.API_KEY));

        List<HttpClientBase.Header> header = new ArrayList<>();

        header.add(new HttpClientBase.Header("Accept-Language", LanguageTagUtils.getLanguageTag()));

        EmptyCallback callback = new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onSuccess(Object result) {
                // A null result neither notifies listeners nor stores anything, so the previous
                // state and credentials remain.
                if (result == null) {
                    return;
                }

                HttpResult response = (HttpResult) result;

                Message msg = new Message();
                // what=1 marks a login message; obj carries a map with login, pass and state for
                // the listeners.
                msg.what = 1;
                Map<String, String> data = new HashMap<>();
                data.put("login", login);
                data.put("pass", password);
                data.put("state", AuthActions.actionLoggedIn);
                msg.obj = data;
                RadioNetNotifier.getInstance().sendMessage(msg);
                // Credentials and state are persisted only after the message has been sent.
                saveCredentials(context, login, password);
                setRadioState(context, AuthActions.actionLoggedIn);
            }
        };

        // The header list goes as request headers and the params list as form fields, in that
        // argument order.
        PlainHttpClient.getInstance().postFormWithHeaders(url, callback, header, params);
    }

    /**
     * Only the API key is sent; the stored credentials are not cleared.
     */
    public static void logout(final Context context) {
        String url = String.format("https://%s/info/partner_v3/user/logout", RadioNetApi.HOST);

        List<HttpClientBase.Header> params = new ArrayList<>();
        params.add(new HttpClientBase.Header("apikey", RadioNetApi.API_KEY));

        List<HttpClientBase.Header> header = new ArrayList<>();

        header.add(new HttpClientBase.Header("Accept-Language", LanguageTagUtils.getLanguageTag()));

        EmptyCallback callback = new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                // Even when the request fails, the local state becomes "logout", so the app treats
                // the user as signed out anyway.
                setRadioState(context, "logout");
            }

            @Override
            public void onSuccess(Object result) {
                // Unlike the error path, a null result leaves the stored state unchanged and sends
                // no message.
                if (result == null) {
                    return;
                }

                HttpResult response = (HttpResult) result;
                setRadioState(context, "logout");

                Message msg = new Message();
                // what=2 marks logout and carries no payload.
                msg.what = 2;
                RadioNetNotifier.getInstance().sendMessage(msg);
            }
        };

        PlainHttpClient.getInstance().postFormWithHeaders(url, callback, header, params);
    }

    public static void setRadioState(Context context, String value) {
        SharedPreferences prefs = context.getSharedPreferences(
                "radionetconfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("state", value);
        // commit() is synchronous, so a getRadioState call that follows reads the new value.
        editor.commit();
    }

    public static void saveCredentials(Context context, String username, String password) {
        SharedPreferences prefs = context.getSharedPreferences(
                "radionetconfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("username", username);
        // Stores the password in encrypted form via LPStringUtils; getSavedCredentials reverses
        // this with decrypt.
        editor.putString("password", LPStringUtils.encrypt(context, password));
        editor.commit();
    }

    public static void setDefaultPref(String key, String value) {
        // Writes to the same default preference file that getDefaultPref reads, and blocks until
        // it is saved.
        PreferenceManager.getDefaultSharedPreferences(WAApplication.applicationInstance).edit().putString(key, value).commit();
    }

    /**
     * Returns its argument unchanged, including null, and has no other effect that the caller can
     * see.
     */
    private static Location logLocation(Location location) {
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
        }
        return location;
    }
}
