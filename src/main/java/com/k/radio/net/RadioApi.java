/*
 * Singleton HTTP client that posts the radio list request with signed headers. Its four keys start
 * from string resources read through RadioManager's Context and can be replaced with
 * setCredentials.
 */
package com.k.radio.net;

import com.k.radio.RadioManager;
import com.k.radio.StringResIds;
import com.zentalia.lpmdpkit.okhttp.HttpClientBase;
import com.zentalia.lpmdpkit.utils.SignUtils;

import java.util.Locale;

public class RadioApi extends HttpClientBase {

    private static RadioApi instance;
    private String authKeyA;
    private String authKeyB;
    private String authKeyC;
    private String authKeyD;

    /**
     * Keys are filled from resources C, B, D and A in that order, so the field letters do not
     * match the resource letters.
     */
    private RadioApi() {
        this.authKeyA = RadioManager.getInstance().getContext().getString(StringResIds.STRING_RES_C);
        this.authKeyB = RadioManager.getInstance().getContext().getString(StringResIds.STRING_RES_B);
        this.authKeyC = RadioManager.getInstance().getContext().getString(StringResIds.STRING_RES_D);
        this.authKeyD = RadioManager.getInstance().getContext().getString(StringResIds.STRING_RES_A);
    }

    public static synchronized RadioApi getInstance() {
        if (instance == null) {
            instance = new RadioApi();
        }
        return instance;
    }

    public void fetchRadioList(ResultCallback callback) {
        // The body carries only the default locale's language code; for example, an English locale
        // gives {"Accept-Language":"en"}.
        String language = Locale.getDefault().getLanguage();
        String jsonBody = "{\"Accept-Language\":\"" + language + "\"}";
        // The keys are handed to the signer in the order A, B, D, C.
        postJson("https://cloud-api.example/prod/radio/list", callback, SignUtils.buildSignHeaders(authKeyA, authKeyB, authKeyD, authKeyC), jsonBody);
    }

    public void setCredentials(String authKeyA, String authKeyB, String authKeyC, String authKeyD) {
        this.authKeyA = authKeyA;
        this.authKeyB = authKeyB;
        this.authKeyC = authKeyC;
        this.authKeyD = authKeyD;
    }
}
