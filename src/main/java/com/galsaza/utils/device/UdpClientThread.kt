/*
 * Sends the message text to host and port as one UDP datagram on its own thread, then waits for
 * one reply and logs it. The socket is closed in finally on both success and failure.
 */
package com.galsaza.utils.device

import com.galsaza.action.log.LogManager
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

internal class UdpClientThread(private var host: String, private var port: Int, private var message: String) : Thread() {

    private var socket: DatagramSocket? = null
    private var address: InetAddress? = null

    override fun run() {
        try {
            socket = DatagramSocket()
            address = InetAddress.getByName(host)

            //send message
            val buf = ByteArray(256)
            val bytes = message.toByteArray()
            // The length is the encoded byte count, so multibyte text is sent whole.
            val packet = DatagramPacket(bytes, bytes.size, address, port)
            socket!!.send(packet)

            //get response
            val packet2 = DatagramPacket(buf, 256)
            // No timeout is set, so this blocks until a reply arrives; a reply longer than 256
            // bytes is cut to fit buf.
            socket!!.receive(packet2)
            val result = packet2.data
            // length is the received byte count, so only that part of the buffer is decoded.
            val length = packet2.length

            LogManager.instance.info("Device", "UdpClientThread:run:response=${String(result, 0, length)}")
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            socket?.close()
        }
    }
}
