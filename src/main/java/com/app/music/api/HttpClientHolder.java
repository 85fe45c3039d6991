/*
 * Lazily builds one shared OkHttpClient behind a holder-class singleton. getInstance returns the
 * single HttpClientHolder, and getClient creates the client on its first call and hands back the
 * stored instance afterwards.
 */
package com.app.music.api;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class HttpClientHolder {

    /**
     * The JVM initialises this nested class only on the first getInstance call, so the holder is
     * created on demand.
     */
    private static class SingletonHolder {

        private static final HttpClientHolder INSTANCE = new HttpClientHolder();
    }

    public static final HttpClientHolder getInstance() {

        return SingletonHolder.INSTANCE;
    }

    private OkHttpClient client;

    public OkHttpClient getClient() {

        if ( client == null ) {

            // Restricts connections to HTTP/1.1 and sets 15-second connect, write and read
            // timeouts. The pool keeps at most 5 idle connections, each for 5 seconds.
            client = new OkHttpClient.Builder()
                    .protocols( Arrays.asList( Protocol.HTTP_1_1 ) )
                    .connectTimeout( 15, TimeUnit.SECONDS )
                    .writeTimeout( 15, TimeUnit.SECONDS )
                    .readTimeout( 15, TimeUnit.SECONDS )
                    .connectionPool( new ConnectionPool( 5, 5L, TimeUnit.SECONDS ) )
                    .build();
        }

        return client;
    }

    private HttpClientHolder() {

    }
}
