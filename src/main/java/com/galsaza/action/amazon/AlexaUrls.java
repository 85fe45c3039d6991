/*
 * Builds device command URLs by appending a command name, then any arguments separated by colons,
 * to the base URL that HttpClientBase gives for the device. Arguments are concatenated as given,
 * without encoding. countryUrl and setCountryUrl build their base from a DeviceInfoParam holding
 * only IP and security, instead of passing the whole DeviceItem.
 */
package com.galsaza.action.amazon;

import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.http.HttpClientBase;

public class AlexaUrls {

    public static String getProfileUrl(DeviceItem item) {
        return HttpClientBase.baseUrlForItem(item) + "getAlexaProfile";
    }

    public static String getDevInfoUrl(DeviceItem item) {
        return HttpClientBase.baseUrlForItem(item) + "getAvsDevInfo";
    }

    public static String logOutUrl(DeviceItem item) {
        return HttpClientBase.baseUrlForItem(item) + "alexaLogOut";
    }

    public static String countryUrl(DeviceItem item) {
        // Only IP and security are copied, so nothing else in the item affects the base; item and
        // its devStatus must be non-null.
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = item.IP;
        param.security = item.devStatus.security;
        return HttpClientBase.baseUrlForDevice(param) + "getAlexaCountry";
    }

    public static String languageListUrl(DeviceItem item) {
        return HttpClientBase.baseUrlForItem(item) + "alexaLanguageListGet";
    }

    public static String asrStatusUrl(DeviceItem item) {
        return HttpClientBase.baseUrlForItem(item) + "getAsrStatus";
    }

    /**
     * Example: hostId h1 and clientId c2 give base + getLPAuthCode:hostId=h1:clientId=c2.
     */
    public static String lpAuthCodeUrl(DeviceItem item, String hostId, String clientId) {
        return HttpClientBase.baseUrlForItem(item)
                + "getLPAuthCode:hostId="
                + hostId
                + ":clientId="
                + clientId;
    }

    public static String getLanguageUrl(DeviceItem item) {
        return HttpClientBase.baseUrlForItem(item) + "alexaGetLanguage";
    }

    public static String setCountryUrl(DeviceItem item, String country) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = item.IP;
        param.security = item.devStatus.security;
        return HttpClientBase.baseUrlForDevice(param) + "setAlexaCountry:" + country;
    }

    /**
     * Example: code abc and uri x give base + setTokenParams:code=abc:redirect_uri=x.
     */
    public static String setTokenParamsUrl(DeviceItem item, String code, String uri) {
        return HttpClientBase.baseUrlForItem(item)
                + "setTokenParams:code="
                + code
                + ":redirect_uri="
                + uri;
    }

    public static String setLanguageUrl(DeviceItem item, String language) {
        return HttpClientBase.baseUrlForItem(item) + "alexaSetLanguage:" + language;
    }

    /**
     * enable is appended as a decimal integer, e.g. base + talksetPrompt:1.
     */
    public static String setPromptUrl(DeviceItem item, int enable) {
        return HttpClientBase.baseUrlForItem(item) + "talksetPrompt:" + enable;
    }

    /**
     * Token and refresh token follow the command, separated by a single colon, e.g.
     * setAmazonAccessToken:t1:r1.
     */
    public static String setAccessTokenUrl(DeviceItem item, String token, String refreshToken) {
        return HttpClientBase.baseUrlForItem(item)
                + "setAmazonAccessToken:"
                + token
                + ":"
                + refreshToken;
    }
}
