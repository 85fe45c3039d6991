/*
 * When secure HTTP is on, adds an Authorization header holding the session token of the device
 * whose IP matches the request host; otherwise the request passes through unchanged.
 */
package com.galsaza.utils.retry.request

import com.galsaza.service.DeviceManager
import com.galsaza.utils.DeviceSession
import config.FeatureFlags
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        if (FeatureFlags.secureHttpEnabled) {
            val host = request.url.host

            val device = DeviceManager.getInstance().getDeviceByIp(host)

            val deviceStatus = device?.devStatus

            // An unknown host or missing status gives an empty uuid, which is still passed to
            // getToken.
            val uuid = deviceStatus?.uuid ?: ""
            val authToken = DeviceSession.getToken(uuid)

            // With an empty token the original request is sent without the header.
            if (authToken.isNotEmpty()) {
                request = request.newBuilder()
                    .addHeader("Authorization", authToken)
                    .build()
            }
        }

        return chain.proceed(request)
    }
}
