/*
 * Lazily creates one shared instance under the class lock and overrides the two certificate hooks
 * of SecureHttpClient with the asset name certificate_new and a password fetched from
 * WiimuNDK.securityPwd1 on each call.
 */
package com.galsaza.utils.http;

import com.galsaza.ndk.WiimuNDK;

/**
 * 新版证书的单例OkHttpClient
 */
public class NewCertHttpClient extends SecureHttpClient {

    private static NewCertHttpClient instance = null;

    private NewCertHttpClient() {
        super();
    }

    public synchronized static NewCertHttpClient getInstance() {
        if (instance == null) {
            instance = new NewCertHttpClient();
        }
        return instance;
    }

    @Override
    protected String getCertificateAssetName() {
        return "certificate_new";
    }

    @Override
    protected String getCertificatePassword() {
        return new WiimuNDK().securityPwd1();
    }
}
