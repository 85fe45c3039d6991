/*
 * Lists IP addresses from the device's neighbour table and resolves a hostname for each. getArpIps
 * reads the table from the ip neigh command on Android 10 and later, or from /proc/net/arp before
 * that, and keeps the first space-separated column of each line. getArpItems filters those
 * addresses and wraps each one as an ArpItem.
 */
package com.galsaza.utils.device

import android.os.Build
import com.blankj.utilcode.util.ShellUtils
import com.blankj.utilcode.util.FileIOUtils
import io.reactivex.disposables.CompositeDisposable
import java.net.InetAddress

object ArpUtils {

    /**
     * Get all ARP items
     */
    @JvmStatic
    fun getArpItems(): ArrayList<ArpItem> {
        val ips = getArpIps()
        val result = ArrayList<ArpItem>()

        ips.filter {
            // Skips addresses ending in .1 or .254, and any address containing a colon, which
            // means IPv6.
            !(it.endsWith(".1") || it.endsWith(".254") || it.contains(':'))
        }.forEach {
            val addr = InetAddress.getByName(it)
            // hostName does a blocking reverse lookup and returns the IP text when no name is
            // found, so in that case the canonical name is tried instead.
            var hostname = addr.hostName
            if (IPUtils.isIpAddress(hostname)) {
                hostname = addr.canonicalHostName
            }
            result.add(ArpItem(it, hostname))
        }
        return result
    }

    private val disposables = CompositeDisposable()

    /**
     * Get all ARP items' IP
     */
    fun getArpIps(): ArrayList<String> {
        val result = ArrayList<String>()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val commandResult = ShellUtils.execCmd("ip neigh show", false)
                if (commandResult.successMsg.isNotEmpty()) {
                    val resultArr = commandResult.successMsg.split("\n")
                    resultArr.forEach {
                        val lineArr = it.split("[ ]+".toRegex())
                        result.add(lineArr[0])
                    }
                }
            } else {
                val data = FileIOUtils.readFile2String("/proc/net/arp")
                if (data != null && data.length > 0) {
                    // Drops the header row, which starts with IP, and any trailing blank lines, so
                    // only entry rows are split.
                    val resultArr = data.split("\n").dropWhile { line ->
                        line.startsWith("IP")
                    }.dropLastWhile { line ->
                        line.isBlank()
                    }
                    resultArr.forEach {
                        val lineArr = it.split("[ ]+".toRegex())
                        result.add(lineArr[0])
                    }
                }
            }

        } catch (e: Exception) {

        }
        return result
    }

}
