package com.k.deezer.callback

abstract class RetryCallback {
    /**
     * Never reset, so one instance allows three attempts in total.
     */
    private var retryCount = 0

    abstract fun onMessage(message: String)
    abstract fun onError(e: java.lang.Exception)

    // Counts one more attempt; true while no more than three have been made
    @Synchronized
    fun allowRetry(): Boolean {
        return ++retryCount <= 3
    }
}
