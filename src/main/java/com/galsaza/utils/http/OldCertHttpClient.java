/*
 * Lazily creates one shared instance under the class lock and overrides the two certificate hooks
 * of SecureHttpClient with the asset name certificate_old and a password fetched from
 * WiimuNDK.securityPwd on each call.
 */
package com.galsaza.utils.http;

import com.galsaza.ndk.WiimuNDK;

/**
 * 旧版证书的单例OkHttpClient
 */
public class OldCertHttpClient extends SecureHttpClient {

    private static OldCertHttpClient instance = null;

    private OldCertHttpClient() {
        super();
    }

    public synchronized static OldCertHttpClient getInstance() {
        if (instance == null) {
            instance = new OldCertHttpClient();
        }
        return instance;
    }

    @Override
    protected String getCertificateAssetName() {
        return "certificate_old";
    }

    @Override
    protected String getCertificatePassword() {
        return new WiimuNDK().securityPwd();
    }
}
