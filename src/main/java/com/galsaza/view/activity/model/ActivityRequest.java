/*
 * Collects string parameters in a map and serializes them with Gson into a flat JSON object, such
 * as {"country":"US"} for country code US. Putting a key again replaces its value, and each put
 * returns this so calls can chain.
 */
package com.galsaza.view.activity.model;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ActivityRequest {

    private static final String KEY_COUNTRY = "country";
    private static final String KEY_PRODUCT = "product";
    private Map<String, String> mParameters = new HashMap<>(2);

    public ActivityRequest(String countryCode) {
        putCountry(countryCode);
    }

    public ActivityRequest put(String key, String value) {
        mParameters.put(key, value);
        return this;
    }

    public ActivityRequest putCountry(String value) {
        return put(KEY_COUNTRY, value);
    }

    public ActivityRequest putProduct(String value) {
        return put(KEY_PRODUCT, value);
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(mParameters);
    }
}
