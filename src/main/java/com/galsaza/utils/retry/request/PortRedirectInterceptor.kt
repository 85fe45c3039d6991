/*
 * When secure HTTP is on, rewrites each request's URL to port 8443 and changes nothing else in it;
 * otherwise the request passes through unchanged.
 */
package com.galsaza.utils.retry.request

import config.FeatureFlags
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class PortRedirectInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        if (FeatureFlags.secureHttpEnabled) {
            val url = request.url.newBuilder()
                .port(defaultPort)
                .build()

            request = request.newBuilder()
                .url(url)
                .build()
        }

        return chain.proceed(request)
    }

    companion object {
        /**
         * Lives in the companion, so every instance uses the same port.
         */
        private var defaultPort = 8443
    }
}
