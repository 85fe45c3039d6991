package com.galsaza.action.upnpstats

/**
 * Counts the UPnP actions sent to each device host and how they ended. Every action records one
 * event before it is sent and one result (success or failure) when it returns.
 */
object UpnpRecordStats {

    private class HostStats {
        var events = 0
        var successes = 0
        var failures = 0
    }

    private val stats = HashMap<String, HostStats>()

    private fun statsFor(host: String?): HostStats = stats.getOrPut(host ?: "") { HostStats() }

    @Synchronized
    fun recordEvent(host: String?) {
        statsFor(host).events++
    }

    @Synchronized
    fun recordResult(success: Boolean, host: String?) {
        val s = statsFor(host)
        if (success) s.successes++ else s.failures++
    }
}
