/*
 * OkHttp interceptor that resends a request when the response is not successful, up to retryCount
 * extra attempts. Only a non-2xx status starts a retry; an exception from proceed is rethrown and
 * ends the loop.
 */
package com.galsaza.utils.http

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RetryInterceptor(private var retryCount:Int) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response:Response = chain.proceed(request)
        var counter = 0
        // With retryCount 2, a request answered with 500 three times makes three calls in total
        // and returns the third response.
        while(!response.isSuccessful && counter < retryCount) {
            try {
                // Waits one second between attempts; an interrupt sets the thread's flag again and
                // the retry goes on.
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            }
            // The failed response is closed before the next proceed so its body and connection are
            // released.
            response.close()
            counter++
            response= proceedQuietly(chain, request)!!
        }
        return response
    }

    private fun proceedQuietly(chain: Interceptor.Chain, request: Request): Response? {
        return try {
            chain.proceed(request)
        } catch (ex: Exception) {
            throw ex
        }
    }
}
