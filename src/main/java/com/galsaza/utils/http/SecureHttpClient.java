/*
 * Builds two OkHttp clients that present a client certificate over TLS, sharing one socket factory
 * and the trustManager field: a main client with longer timeouts and optional interceptors, and a
 * short client with five-second timeouts and no interceptors. The certificate is a PKCS12 file
 * kept in the app's files directory. On first use it is written there from a packaged asset by
 * XOR-ing every byte with getXorKey(). Subclasses must override getCertificateAssetName and
 * getCertificatePassword, because the constructor reaches them through createSslSocketFactory and
 * the base versions throw.
 */
package com.galsaza.utils.http;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.retry.request.AuthHeaderInterceptor;
import com.galsaza.utils.retry.request.PortRedirectInterceptor;

import config.FeatureFlags;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * 带证书的OkHttpClient基类
 */
public class SecureHttpClient extends HttpClientBase {

    /**
     * Field initializers run after super() and before the constructor body, so this is already set
     * when createSslSocketFactory and both builders use it.
     */
    private TrustAllManager trustManager = new TrustAllManager();

    public SecureHttpClient() {
        super();
        // This call sits outside the try, so an exception escaping it, such as the one from an
        // un-overridden getCertificatePassword, leaves the constructor. A null factory from a
        // caught failure is passed to both builders inside the try, where exceptions are only
        // logged.
        SSLSocketFactory sslSocketFactory = createSslSocketFactory();
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .hostnameVerifier((hostname, session) -> true)
                    .sslSocketFactory(sslSocketFactory, trustManager);

            // isLogEnabled is false here, so this interceptor is added only by subclasses that
            // override it. With the feature flag also on, the chain holds two RetryInterceptor
            // instances.
            if (isLogEnabled()) {
                builder.addInterceptor(new RetryInterceptor(1));
            }

            // Interceptors run in the order added: auth header, then port redirect, then retry.
            if (FeatureFlags.useRequestInterceptors) {
                builder.addInterceptor(new AuthHeaderInterceptor())
                        .addInterceptor(new PortRedirectInterceptor())
                        .addInterceptor(new RetryInterceptor(2));
            }

            // client and shortClient are not declared in this class; they are assigned only if
            // every builder step succeeds.
            client = builder.build();

            shortClient = new OkHttpClient.Builder()
                    .readTimeout(5, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.SECONDS)
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .hostnameVerifier((hostname, session) -> true)
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    .build();
        } catch (Exception e) {
            // If building fails, the failure is only logged and neither client field is assigned
            // here.
            Logger.e("Device", "initHttpClient failed:" + e.getLocalizedMessage());
        }
    }

    /**
     * Writes the decoded asset to path one byte at a time and returns true. On IOException it
     * deletes the partly written file and returns false.
     */
    protected boolean copyCertificate(final String path) {
        try {
            InputStream inputStream = WAApplication.appResources.getAssets().open(getCertificateAssetName());
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream outputStream = new FileOutputStream(path);
            int data = inputStream.read();
            while (data != -1) {
                outputStream.write(data ^ getXorKey());
                data = inputStream.read();
            }
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            new File(path).delete();
            return false;
        }

        return true;
    }

    /**
     * Returns null if any step inside the try throws. The caller's return value from
     * copyCertificate is ignored: when the copy fails the file has been deleted, so the
     * FileInputStream below throws FileNotFoundException, which is caught and yields null.
     */
    protected SSLSocketFactory createSslSocketFactory() {
        // This runs outside the try, so the base method's NullPointerException propagates to the
        // caller.
        String pwd = getCertificatePassword();
        SSLSocketFactory ssfFactory = null;
        try {
            // 客户端证书文件，不存在时从assets解出
            String filePath = WAApplication.applicationInstance.getFilesDir().getAbsolutePath() + File.separator + getCertificateAssetName();
            File file = new File(filePath);
            FileInputStream inputStream;
            if (!file.exists()) {
                copyCertificate(filePath);
                inputStream = new FileInputStream(file);
            } else {
                inputStream = new FileInputStream(file);
            }
            KeyStore clientKeyStore = KeyStore.getInstance("PKCS12");
            // The same password opens the store here and unlocks the private key at
            // keyFactory.init.
            clientKeyStore.load(inputStream, pwd.toCharArray());
            // 用客户端证书生成 KeyManager[] 数组
            KeyManagerFactory keyFactory = KeyManagerFactory.getInstance("X509");
            keyFactory.init(clientKeyStore, pwd.toCharArray());

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Key managers come from the client certificate and trust decisions come from
            // trustManager; each call creates a new SecureRandom.
            sslContext.init(keyFactory.getKeyManagers(), new X509TrustManager[]{trustManager}, new SecureRandom());
            ssfFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    /**
     * Called inside createSslSocketFactory's try, so without an override that method returns null
     * rather than throwing.
     */
    protected String getCertificateAssetName() {
        throw new NullPointerException("needs override");
    }

    protected String getCertificatePassword() {
        throw new NullPointerException("needs override");
    }

    /**
     * Declared final so subclasses cannot change how the asset bytes are decoded.
     */
    protected final int getXorKey() {
        return 0x02;
    }

    /**
     * Hook for subclasses; true adds a RetryInterceptor(1) to the main client.
     */
    protected boolean isLogEnabled() {
        return false;
    }
}
