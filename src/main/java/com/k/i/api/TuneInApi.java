/*
 * A singleton HTTP client that adds TuneIn headers to GET, DELETE and form POST requests. Each
 * request first asks TuneInTokens.requestAccessToken for a token. On success it sends an
 * Authorization bearer header followed by Accept-Language. On a token error it still sends the
 * request, with Accept-Language alone, leaving the server to answer an unauthenticated call. The
 * result reaches the caller only through the HttpClientBase.ResultCallback passed in.
 */
package com.k.i.api;

import com.soltevex.tunein.TuneInManager;
import com.k.i.auth.TuneInTokens;
import com.k.i.callback.TokenCallback;
import com.zentalia.lpmdpkit.okhttp.HttpClientBase;
import com.zentalia.lpmdpkit.okhttp.LanguageHelper;

import java.util.ArrayList;
import java.util.List;

public class TuneInApi extends HttpClientBase {


    private static TuneInApi instance;
    private TuneInApi() {

    }

    /**
     * Synchronized, so concurrent first calls create a single instance.
     */
    public static synchronized TuneInApi getInstance() {
        if (instance == null) {
            instance = new TuneInApi();
        }
        return instance;
    }

    public void requestDelete(final String url, final HttpClientBase.ResultCallback callback) {
        // If requestAccessToken never calls back, as on its expired-token path when the manager
        // has no callback, no request is sent and callback never fires.
        TuneInTokens.requestAccessToken(new TokenCallback() {
            @Override
            public void onSuccess(String token) {
                List<HttpHeader> headerList = new ArrayList<>();
                headerList.add(new HttpClientBase.HttpHeader("Authorization", "Bearer " + token));
                headerList.add(new HttpClientBase.HttpHeader("Accept-Language", LanguageHelper.getLanguageTag()));
                executeDelete(url,callback,headerList);
            }

            @Override
            public void onError(Exception e) {
                // A token failure does not fail the request; it is sent without Authorization.
                List<HttpClientBase.HttpHeader> headerList = new ArrayList<>();
                headerList.add(new HttpClientBase.HttpHeader("Accept-Language", LanguageHelper.getLanguageTag()));
                executeDelete(url,callback, headerList);
            }
        });
    }
    public void requestGet(final String url, final HttpClientBase.ResultCallback callback) {
        TuneInTokens.requestAccessToken(new TokenCallback() {
            @Override
            public void onSuccess(String token) {
                List<HttpHeader> headerList = new ArrayList<>();
                headerList.add(new HttpClientBase.HttpHeader("Authorization", "Bearer " + token));
                headerList.add(new HttpClientBase.HttpHeader("Accept-Language", LanguageHelper.getLanguageTag()));
                getWithHeaders(headerList,url,callback);
            }

            @Override
            public void onError(Exception e) {
                List<HttpClientBase.HttpHeader> headerList = new ArrayList<>();
                headerList.add(new HttpClientBase.HttpHeader("Accept-Language", LanguageHelper.getLanguageTag()));
                getWithHeaders(headerList,url,callback);
            }
        });
    }

    public void requestPostWithHeaders(final String url, final List<HttpHeader> headers, final HttpClientBase.ResultCallback callback) {
        TuneInTokens.requestAccessToken(new TokenCallback() {
            @Override
            public void onSuccess(String token) {
                List<HttpHeader> headerList = new ArrayList<>();
                headerList.add(new HttpClientBase.HttpHeader("Authorization", "Bearer " + token));
                headerList.add(new HttpClientBase.HttpHeader("Accept-Language", LanguageHelper.getLanguageTag()));
                // The caller's headers are passed as a separate argument next to the built list;
                // they are not merged into headerList.
                executeForm(url,callback,headerList,headers);
            }

            @Override
            public void onError(Exception e) {
                List<HttpClientBase.HttpHeader> headerList = new ArrayList<>();
                headerList.add(new HttpClientBase.HttpHeader("Accept-Language", LanguageHelper.getLanguageTag()));
                executeForm(url,callback,headerList,headers);
            }
        });
    }

}
