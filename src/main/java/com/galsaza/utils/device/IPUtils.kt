/*
 * Checks whether a LAN device can be reached and whether it is on the phone's Wi‑Fi subnet.
 * isReachable tries a TCP connect on the given port, then on a fixed fallback port. pingHost runs
 * the system ping and reports 1 or 0 through EmptyCallback.onSuccess. isSameSubnetAsPhone turns
 * the phone's address, the target and the mask into 32-bit ints and compares the masked values.
 * These calls block the calling thread, for up to several seconds.
 */
package com.galsaza.utils.device

import android.os.Build
import com.blankj.utilcode.util.NetworkUtils
import com.galsaza.action.log.LogManager
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.mcu.Socket8819CommThread
import java.io.InputStream
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.math.BigInteger
import java.net.Inet4Address
import java.net.InetSocketAddress
import java.net.Socket

object IPUtils {

    /**
     * 通过socket连接判断设备是否可达，超时为5000ms，失败后再尝试59152端口
     */
    @JvmStatic
    @Throws(java.io.IOException::class)
    fun isReachable(ip: String, port: Int): Boolean {
        // The fallback attempt only runs after this one fails, so an unreachable host can block
        // for two 5000 ms timeouts.
        val isReachable = tryConnect(ip, port, 5000)
        return if (isReachable) {
            isReachable
        } else {
            tryConnect(ip, 59152, 5000)
        }
    }


    @JvmStatic
    @Throws(java.io.IOException::class)
    fun tryConnect(ip: String, port: Int, timeOut: Int): Boolean {
        var connected = false
        val socket = Socket()
        try {
            socket.soTimeout = timeOut
            // Refusal or timeout throws, and the catch turns that into false. The finally closes
            // the socket either way, so true only means a connect succeeded.
            socket.connect(InetSocketAddress(ip, port), timeOut)
            connected = socket.isConnected
        } catch (ex: Exception) {
            connected = false
        } finally {
            socket.close()
        }
        return connected
    }

    /**
     * 启动Socket通信线程
     */
    @JvmStatic
    fun startCommThread(uuid: String?, ip: String?, port: Int, listener: EmptyCallback) {
        val commThread = Socket8819CommThread(uuid, ip, port)
        commThread.setListener(listener)
        commThread.start()
    }

    //获取掩码
    private fun getNetMaskInt(): Int {
        val mask = NetworkUtils.getNetMaskByWifi()
        val address = Inet4Address.getByName(mask)
        val copiedVarInt = BigInteger(address.address).toInt()
        return if (copiedVarInt == 0) 0xffffff00.toInt() else copiedVarInt
    }

    /**
     * 判断是否是合法的IP地址
     */
    @JvmStatic
    fun isIpAddress(ip: String): Boolean {
        // matches() requires the whole string to fit four dot-separated digit runs; only the shape
        // is checked.
        return ipRegex.matches(ip)
    }

    @JvmStatic
    fun isSameSubnetAsPhone(targetIp: String): Boolean {
        val phoneIp = NetworkUtils.getIpAddressByWifi()
        val netMaker = getNetMaskInt()
        //用位并运算 来算是否是用一个子网
        return isSameNetwork(phoneIp, targetIp, netMaker)
    }


    private fun isSameNetwork(ip1: String, ip2: String, mask: Int): Boolean {
        val ip1Int = BigInteger(Inet4Address.getByName(ip1).address).toInt()
        val ip2Int = BigInteger(Inet4Address.getByName(ip2).address).toInt()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            val ip1Long = java.lang.Integer.toUnsignedLong(ip1Int)
            val ip2Long = java.lang.Integer.toUnsignedLong(ip2Int)
            val maskLong = java.lang.Integer.toUnsignedLong(mask)
            if ((ip1Long and maskLong) == (ip2Long and maskLong)) {
                return true
            }
        } else {
            if ((ip1Int and mask) == (ip2Int and mask)) {
                return true
            }
        }
        return false
    }


    val ipRegex by lazy {
        "(\\d+\\.){3}\\d+".toRegex()
    }


    /**
     * ping 通信
     */
    fun pingHost(uuid: String, ip: String, count: Int, listener: EmptyCallback) {
        var count = count
        // A count of zero or less becomes 1, so at least one packet is sent.
        if (count <= 0) count = 1
        try {
            val p = Runtime.getRuntime().exec(arrayOf("ping", "-c", "$count", "-i", "1", ip)) // ping的地址
            val ins: InputStream = p.getInputStream()
            val isr = InputStreamReader(ins)
            val br = LineNumberReader(isr)
            var line: String?
            val echo = StringBuilder()
            // Reading to EOF waits for ping to exit, about count seconds at one packet per second.
            while (br.readLine().also { line = it } != null) {
                echo.append(line).append('\n')
            }
            LogManager.d(" PingResult:$echo")
            // Only total loss counts as unreachable, so a run with some replies reports 1.
            val pingLoss = echo.toString().indexOf("100% packet loss")
            if (pingLoss != -1) {
                //不通
                listener.onSuccess(0)
            } else {
                //通
                listener.onSuccess(1)
            }
        } catch (e: java.lang.Exception) {
            listener.onSuccess(0)
        }
    }
}
