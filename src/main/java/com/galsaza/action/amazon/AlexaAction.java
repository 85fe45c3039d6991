/*
 * Drives Alexa setup for a speaker: most methods send one device command by GET to a URL from
 * AlexaUrls and pass the raw result straight to the caller's listener. getProfile and
 * getProfileWithSafeWay read the device's client profile, the second decrypting it first. Both
 * parse it with parseProfile, which sets the redirect URL and beta naming through
 * updateProfileInfo. exchangeToken relies on such a profile's client id, secret and url to trade
 * an authorization code for tokens at the OAuth2 token endpoint. getUserInfo asks the device over
 * its DLNA service for login state and reports it through AlexaCallback.
 */
package com.galsaza.action.amazon;

import android.text.TextUtils;

import com.galsaza.action.log.LogManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaAuthInfo;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.callback.ResultCallback;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpClientBase.Header;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;
import config.FeatureFlags;
import com.galsaza.view.pagesmsccontent.easylink.ble_link.utils.AesCipher;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlexaAction {
    /**
     * Sends the logout command; the listener gets the raw HTTP result or failure, with no parsing
     * here.
     */
    public static void logOut(DeviceItem item, final EmptyCallback listener) {
        HttpClientBase client = HttpClientBase.clientForItem(item);
        client.get(AlexaUrls.logOutUrl(item), listener);
    }

  /**
   * Sets profileInfo.url from the profile name and may append a beta suffix to the name; a null
   * profile is ignored. name must be non-null because equals is called on it, and uuid is used
   * only to look up the device's beta setting.
   */
  public static void updateProfileInfo(AlexaProfileInfo profileInfo, String uuid) {
        if (profileInfo == null) return;

        // Names are matched exactly and case-sensitively; any name not listed takes the final else
        // branch.
        if (profileInfo.name.equals("jam_hx_p590"))
            profileInfo.url = "https://a011.speaker-cloud.example/alexa.php";
        else if (profileInfo.name.equals("AudClick"))
            profileInfo.url = "https://a002.speaker-cloud.example/alexa.php";
        else if (profileInfo.name.equals("Edge"))
            profileInfo.url = "https://a000.speaker-cloud.example/alexa.php";
        else if (profileInfo.name.equals("PIKA"))
            profileInfo.url = "https://a004.speaker-cloud.example/alexa.php";
        else if (profileInfo.name.equals("WB_22"))
            profileInfo.url = "https://a003.speaker-cloud.example/alexa.php";
        else profileInfo.url = "https://a000.speaker-cloud.example/alexa.php";

      // Beta builds mark the profile name unless the device reports its own beta setting
      if (FeatureFlags.betaEnabled) {
            // Worked example: name "Foo", betaEnabled on, underscoreBeta false and no device for
            // uuid gives "Foo_BETA"; with underscoreBeta true it becomes "Foo_Beta".
            final String beta = FeatureFlags.underscoreBeta ? "_Beta" : "_BETA";
            // The lowercase check stops the suffix being added when the name already holds beta in
            // any case, so calling this again on the same profile does not add a second suffix.
            if (!profileInfo.name.toLowerCase().contains("beta")) {
                DeviceItem deviceItem = DeviceManager.getInstance().getDeviceByUuid(uuid);
                // An unknown uuid is treated like a device with no alexa_beta_enable value; only a
                // non-empty value there stops the suffix.
                if (null == deviceItem || TextUtils.isEmpty(deviceItem.devStatus.alexa_beta_enable)) {
                    profileInfo.name += beta;
                }
            }
        }
    }

    public static void getCountry(DeviceItem item, final EmptyCallback listener) {
        HttpClientBase client = HttpClientBase.clientForItem(item);
        client.get(AlexaUrls.countryUrl(item), listener);
    }

    public static void getLanguageList(DeviceItem item, final EmptyCallback listener) {
        HttpClientBase client = HttpClientBase.clientForItem(item);
        client.get(AlexaUrls.languageListUrl(item), listener);
    }

    /**
     * Reads the plain profile from the device and passes an AlexaProfileInfo to
     * listener.onSuccess, or null when parseProfile rejects the reply; transport errors and a null
     * response go to listener.onFailure.
     */
    public static void getProfile(final DeviceItem deviceItem, final EmptyCallback listener) {
        HttpClientBase client = HttpClientBase.clientForItem(deviceItem);
        String url = AlexaUrls.getProfileUrl(deviceItem);
        LogManager.error("AMAZON-ALEXA", "getAlexaProfile url: " + url);
        client.get(
                url,
                new EmptyCallback() {
                    @Override
                    public void onSuccess(final Object response) {
                        // A null response is routed through this callback's own onFailure, so the
                        // listener sees a single failure path.
                        if (response == null) {
                            onFailure(new Exception("err"));
                            return;
                        }
                        HttpResult result = (HttpResult) response;
                        AlexaProfileInfo profileInfo = new AlexaProfileInfo();
                        String rString = result.text;
                        LogManager.error(
                                "AMAZON-ALEXA", "getAlexaProfile   onSuccess");

                        // dsn is set first because parseProfile fills only name, client id, secret
                        // and url. On success or a device failure string it returns this same
                        // object, so dsn survives; the beta lookup uses deviceItem.uuid rather
                        // than devStatus.uuid.
                        profileInfo.dsn = deviceItem.devStatus.uuid;
                        profileInfo = parseProfile(profileInfo, deviceItem.uuid, rString);
                        if (listener != null) {
                            listener.onSuccess(profileInfo);
                        }
                    }

                    @Override
                    public void onFailure(final Exception error) {
                        LogManager.error(
                                "AMAZON-ALEXA",
                                "getAlexaProfile   onFailure  : " + error.getMessage());

                        if (listener != null) {
                            listener.onFailure(error);
                        }
                    }
                });
    }

    /**
     * Same flow as getProfile but reads getAvsDevInfo, whose body is decrypted before parseProfile
     * sees it; failures are handled the same way.
     */
    public static void getProfileWithSafeWay(final DeviceItem deviceItem, final EmptyCallback listener) {
        HttpClientBase client = HttpClientBase.clientForItem(deviceItem);
        String jsonUrl = AlexaUrls.getDevInfoUrl(deviceItem);
        LogManager.error("AMAZON-ALEXA", "getAlexaProfilewithSafeWay url: " + jsonUrl);
        client.get(
                jsonUrl,
                new EmptyCallback() {

                    @Override
                    public void onSuccess(final Object response) {
                        if (response == null) {
                            onFailure(new Exception("err"));
                            return;
                        }
                        HttpResult result = (HttpResult) response;
                        AlexaProfileInfo profileInfo = new AlexaProfileInfo();
                        String rString = result.text;

                        // The response is encrypted with the first 16 characters of the device uuid
                        String key = "";
                        // A non-empty uuid must have at least 16 characters, or substring throws.
                        if (deviceItem != null && !StringUtils2.isEmpty(deviceItem.devStatus.uuid)) {
                            key = deviceItem.devStatus.uuid.substring(0, 16);
                        }
                        rString = AesCipher.getInstance().decrypt(rString, key);
                        LogManager.error(
                                "AMAZON-ALEXA", "getAlexaProfile   onSuccess");
                        profileInfo.dsn = deviceItem.devStatus.uuid;
                        profileInfo = parseProfile(profileInfo, deviceItem.uuid, rString);
                        if (listener != null) {
                            listener.onSuccess(profileInfo);
                        }
                    }

                    @Override
                    public void onFailure(final Exception error) {
                        LogManager.error(
                                "AMAZON-ALEXA",
                                "getAlexaProfile   onFailure  : " + error.getMessage());
                        if (listener != null) {
                            listener.onFailure(error);
                        }
                    }
                });
    }

    /**
     * Trades an authorization code, passed as params, for tokens with an OAuth2 authorization_code
     * grant posted as a form; the result arrives later on callback. synchronized only serializes
     * building and sending the request across threads, not the asynchronous reply. A null profile
     * returns without calling callback.
     */
    public static synchronized void exchangeToken(
            final AlexaProfileInfo profile, String params, final AlexaCallback callback) {
        if (profile == null) return;

        String urlStr = "https://api.amazon.com/auth/o2/token";
        List<Header> headerList = new ArrayList<Header>();
        headerList.add(new Header("Host", "api.amazon.com"));
        headerList.add(new Header("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8"));

        // Header objects are reused here as form name/value pairs; client_secret is read from the
        // field spelled client_secert.
        List<Header> params1 = new ArrayList<Header>();
        params1.add(new Header("grant_type", "authorization_code"));
        params1.add(new Header("code", params));
        params1.add(new Header("client_id", profile.client_id));
        params1.add(new Header("client_secret", profile.client_secert));
        try {
            // redirect_uri is the profile url set by updateProfileInfo, URL-decoded first; if
            // decoding throws, the field is left out and the request is still sent.
            params1.add(new Header("redirect_uri", URLDecoder.decode(profile.url, "UTF-8")));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        PlainHttpClient.getInstance()
                .postFormWithHeaders(
                        urlStr,
                        new EmptyCallback() {
                            @Override
                            public void onSuccess(final Object response) {

                                if (response == null) {
                                    onFailure(new Exception("err"));
                                    return;
                                }
                                HttpResult result = (HttpResult) response;
                                String rString = result.text;

                                AlexaAuthInfo authInfo = new AlexaAuthInfo();

                                // authType is always access_token; every other field is copied
                                // only when its key is present, so absent keys keep the
                                // AlexaAuthInfo defaults.
                                try {
                                    JSONObject jObj = new JSONObject(rString);

                                    authInfo.authType = "access_token";
                                    if (jObj.has("access_token")) {
                                        authInfo.accessToken = jObj.getString("access_token");
                                    }
                                    if (jObj.has("refresh_token")) {
                                        authInfo.refreshToken = jObj.getString("refresh_token");
                                    }
                                    if (jObj.has("token_type")) {
                                        authInfo.tokenType = jObj.getString("token_type");
                                    }
                                    if (jObj.has("expires_in")) {
                                        // expires_in is kept as text even when the JSON holds a
                                        // number, because org.json's getString converts it.
                                        authInfo.expiresIn = jObj.getString("expires_in");
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } finally {
                                    // finally delivers authInfo even when the body is not JSON, so
                                    // a bad body reaches onSuccess rather than onError; callers
                                    // need to check whether accessToken was filled.
                                    callback.onSuccess(authInfo);
                                }
                            }

                            @Override
                            public void onFailure(final Exception error) {
                                if (callback != null) {
                                    // Every transport failure, including a null response, is
                                    // reported as ERROR_MESSAGE_FROM_ALEXA with the original
                                    // exception.
                                    int errorID = AlexaCallback.ERROR_MESSAGE_FROM_ALEXA;
                                    callback.onError(errorID, error);
                                }
                            }
                        },
                        headerList,
                        params1);
    }

    /**
     * hostId and clientId are placed into the command URL as given; the listener receives the raw
     * result.
     */
    public static void getLpAuthCode(
            DeviceItem item, String hostId, String clientId, final EmptyCallback listener) {
        HttpClientBase client = HttpClientBase.clientForItem(item);
        client.get(AlexaUrls.lpAuthCodeUrl(item, hostId, clientId), listener);
    }

    public static void getLanguage(
        DeviceItem item, final EmptyCallback listener) {
        HttpClientBase client = HttpClientBase.clientForItem(item);
        client.get(AlexaUrls.getLanguageUrl(item), listener);
    }

    public static void setCountry(
        DeviceItem item, String country, final EmptyCallback listener) {
        HttpClientBase client = HttpClientBase.clientForItem(item);
        client.get(AlexaUrls.setCountryUrl(item, country), listener);
    }

    public static void getAsrStatus(final DeviceItem item, final EmptyCallback listener) {
        HttpClientBase client = HttpClientBase.clientForItem(item);
        client.get(AlexaUrls.asrStatusUrl(item), listener);
    }

    /**
     * Both tokens go to the device in one colon-separated command, as given.
     */
    public static void setAmazonAccessToken(
            DeviceItem item, String token, String refreshToken, final EmptyCallback listener) {
        HttpClientBase client = HttpClientBase.clientForItem(item);
        client.get(AlexaUrls.setAccessTokenUrl(item, token, refreshToken), listener);
    }

    /**
     * Asks the device over DLNA for Alexa login state, passing url through setQueueName, and
     * reports the reply's msg field as AlexaAuthInfo.message. A null deviceItem returns without
     * any callback.
     */
    public static void getUserInfo(
            final DeviceItem deviceItem, final String url, final AlexaCallback callback) {
        if (deviceItem == null) return;

        DlnaServiceProvider helper =
                DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);

        // No DLNA helper registered for this uuid is reported as ERROR_OBJECTS_NIL.
        if (helper == null) {
            int errorID = AlexaCallback.ERROR_OBJECTS_NIL;
            if (callback != null) {
                callback.onError(errorID, new Exception("dlna service is null"));
            }
            return;
        }

        helper.setQueueName(
                url,
                new ResultCallback() {
                    @Override
                    public void onSuccess(final Map result) {
                        if (callback != null) {

                            // The reply map's Result entry holds the JSON text; the map is read
                            // only when callback is non-null.
                            String rString = result.get("Result").toString();
                            LogManager.error(
                                    "AMAZON-ALEXA", "getUserInfo  onSuccess: " + rString);
                            AlexaAuthInfo alexaAuth = parseUserInfo(rString);

                            callback.onSuccess(alexaAuth);
                        }
                    }

                    @Override
                    public void onFailure(final Throwable error) {
                        LogManager.error(
                                "AMAZON-ALEXA", "getUserInfo  onFailure: " + error.getLocalizedMessage());
                        if (callback != null) {
                            int errorID = AlexaCallback.ERROR_GET_USER_INFO;
                            // The original error is only logged; the caller gets
                            // ERROR_GET_USER_INFO with a fixed message.
                            callback.onError(errorID, new Exception("Get User Info Failed."));
                        }
                    }
                });
    }

    /**
     * Outcomes: empty text gives null; the device replies unknown command or Failed return
     * profileInfo untouched. JSON with name, client_id and client_secret fills them and calls
     * updateProfileInfo, and JSON lacking any of the three returns profileInfo unchanged. Text
     * that is not JSON gives null.
     */
    public static AlexaProfileInfo parseProfile(
            AlexaProfileInfo profileInfo, String uuid, String response) {
        boolean bRet = true;
        if (TextUtils.isEmpty(response)) return null;
        if (response == null
                || response.equals("unknown command")
                || response.equals("Failed")) return profileInfo;

        try {
            JSONObject jObj = new JSONObject(response);

            // All three keys must be present; with only some, nothing is copied and url stays
            // unset.
            if (jObj.has("name") && jObj.has("client_id") && jObj.has("client_secret")) {
                profileInfo.name = jObj.getString("name");
                profileInfo.client_id = jObj.getString("client_id");
                profileInfo.client_secert = jObj.getString("client_secret");
                updateProfileInfo(profileInfo, uuid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            bRet = false;
        }
        if (!bRet) profileInfo = null;
        return profileInfo;
    }

    /**
     * Puts the msg field into message; a missing field and unparseable text both yield "not
     * login", so callers cannot tell them apart.
     */
    private static AlexaAuthInfo parseUserInfo(String response) {
        AlexaAuthInfo authInfo = new AlexaAuthInfo();
        try {
            JSONObject jObj = new JSONObject(response);
            if (jObj.has("msg")) {
                authInfo.message = jObj.getString("msg");
            } else {
                authInfo.message = "not login";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            authInfo.message = "not login";
        }

        return authInfo;
    }

    /**
     * Sends code and redirectUri to the device in one command; see setTokenParamsUrl for the
     * layout.
     */
    public static void setTokenParams(
            DeviceItem item, String code, String redirectUri, final EmptyCallback listener) {
        HttpClientBase client = HttpClientBase.clientForItem(item);
        client.get(AlexaUrls.setTokenParamsUrl(item, code, redirectUri), listener);
    }

    public static void setLanguage(
            DeviceItem item, String language, final EmptyCallback listener) {
        HttpClientBase client = HttpClientBase.clientForItem(item);
        client.get(AlexaUrls.setLanguageUrl(item, language), listener);
    }

    public static void setPrompt(
        DeviceItem item, int enable, final EmptyCallback listener) {
        HttpClientBase client = HttpClientBase.clientForItem(item);
        client.get(AlexaUrls.setPromptUrl(item, enable), listener);
    }

    /**
     * Result interface for exchangeToken and getUserInfo: onError carries one of the negative
     * codes below, and onSuccess an AlexaAuthInfo whose fields may be only partly set.
     */
    public interface AlexaCallback {
        // Error Code
        public static final int ERROR_MESSAGE_FROM_ALEXA = -1001;
        /**
         * ERROR_OBJECTS_NIL is used when no DLNA helper exists for the device, ERROR_GET_USER_INFO
         * when the user info request fails.
         */
        public static final int ERROR_OBJECTS_NIL = -300;
        public static final int ERROR_GET_USER_INFO = -301;

        public void onSuccess(AlexaAuthInfo info);

        public void onError(int errorCode, Exception error);
    }
}
