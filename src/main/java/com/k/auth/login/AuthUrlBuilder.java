/*
 * Builds the authorization page URL from values supplied by the LoginCallback, with the client key
 * as client_id, a fixed scope, response_type=code, and the decoded redirect URL appended last.
 */
package com.k.auth.login;

import android.content.Context;

import com.zentalia.amazonmusic_library.view.account.callback.LoginCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class AuthUrlBuilder  {
    private LoginCallback accountView;
    private Context context;
    public AuthUrlBuilder(Context context, LoginCallback accountView) {
        this.context = context;
        this.accountView = accountView;
    }

    public String buildAuthUrl() {
        String urlPattern = "https://www.amazon.com/ap/oa?client_id=%s";
        // The pattern has a single %s, so only getClientKey() is placed in the URL.
        String url = String.format(urlPattern, accountView.getClientKey(), accountView.getClientId());
        url += "&scope=amazon_music:access profile&response_type=code&redirect_uri=";
        try {
            // If decoding throws, the URL ends with an empty redirect_uri= value.
            String arl = accountView.getAlexaUrl();
            arl = URLDecoder.decode(arl, "UTF-8");
            url += arl;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }
}
