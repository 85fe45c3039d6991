/*
 * Lazily created singleton holding request state: access token, device id and user id. It signs
 * requests with an app key and secret read from string resources. sign merges caller parameters
 * into a fixed set of common parameters. It then passes the merged map with the app secret to
 * SignatureGenerator. Because the map is a TreeMap, entries reach the generator sorted by key.
 */
package com.galsaza.action.ximalaya;

import com.galsaza.Stream.R;
import com.galsaza.action.ximalaya.sign.SignatureGenerator;
import com.k.state.MusicManager;

import java.util.Map;
import java.util.TreeMap;

import org.lanvalia.mediaserver.NetworkInfo2;

public class XmlyRequestBuilder {

    private static XmlyRequestBuilder sInstance;

    /**
     * Creates the single instance on first call; later calls return the same object.
     */
    public static XmlyRequestBuilder getInstance() {
        if (sInstance == null) {
            sInstance = new XmlyRequestBuilder();
        }
        return sInstance;
    }

    private XmlyRequestBuilder() {
    }


    /**
     * Sent as access_token in every signed parameter set, so it should be assigned before signing
     * requests that need it.
     */
    public String accessToken = "";
    public String deviceId = NetworkInfo2.getDeviceId();
    public String userId = "";

    private Map<String, String> buildSignedParams(Map<String, String> bizParams) {
        // The common keys go in first, so a caller parameter with the same key, such as device_id,
        // replaces the common value.
        Map<String, String> params = new TreeMap<>();
        params.put("app_key", getAppKey());
        params.put("device_id", deviceId);
        params.put("client_os_type", "2");
        params.put("pack_id", "com.galsaza");
        params.put("access_token", accessToken);
        // A null or empty map signs only the common parameters.
        if (bizParams != null && bizParams.size() > 0) {
            params.putAll(bizParams);
        }
        return params;
    }

    public String sign(Map<String, String> params) {
        return SignatureGenerator.generateSignature(getAppSecret(), buildSignedParams(params));
    }

    public String getAppKey() {
        return MusicManager.getStringRes(R.string.xmly_app_key);
    }

    public String getAppSecret() {
        return MusicManager.getStringRes(R.string.xmly_app_secret);
    }
}
