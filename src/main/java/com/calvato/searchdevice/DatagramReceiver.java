/*
 * Receives UDP datagrams on a multicast socket bound to the given interface with a system-chosen
 * port, and passes each one to the DeviceSearcher reached through its SearchWorker. bind must run
 * before run, because run returns at once while no socket exists. The loop continues while running
 * is set and ends on a SocketException, such as a closed socket. It then closes the socket and
 * clears the field, so a later bind opens a fresh one.
 */
package com.calvato.searchdevice;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

public class DatagramReceiver implements Runnable{
	protected MulticastSocket socket;
    protected InetSocketAddress localAddress;

    private boolean running = true;
    private SearchWorker listener;

    SearchWorker getListener() {
        return listener;
    }
    /**
     * Stores the listener and resets running even when a socket already exists; in that case it
     * returns without rebinding, so a repeat call only swaps the listener. Any setup failure is
     * rethrown as IllegalArgumentException carrying the original exception's text.
     */
    public synchronized void bind(InetAddress boundInterface, SearchWorker listener)  {
        this.listener = listener;
        running = true;
        try {
            if (socket!=null) {
                return;
            }
            SearchLog.logInfo("Creating bound socket (for datagram input/output) on: " + boundInterface);
            // Port 0 lets the system pick a free port.
            localAddress = new InetSocketAddress(boundInterface, 0);
            // Created with a null address so it starts unbound, which lets setReuseAddress take
            // effect before the explicit bind below.
            socket = new MulticastSocket(null);
            socket.setLoopbackMode(false);
            socket.setTimeToLive(4);
            socket.setReceiveBufferSize(32 * 1024);

            socket.setReuseAddress(true);
            socket.bind(localAddress);
        } catch (Exception ex) {
            throw new IllegalArgumentException("Could not initialize " + getClass().getSimpleName() + ": " + ex);
        }
    }


    @Override
    public void run() {
        // The lock is held for the whole receive loop, so a bind from another thread waits until
        // the loop ends.
        synchronized (this) {
            if (socket==null) return;
            SearchLog.logVerbose("Entering blocking receiving loop, listening for UDP datagrams on: " + socket.getLocalAddress());
            while (running) {
                try {
                    // A 640-byte buffer per datagram; longer datagrams are cut to 640 bytes.
                    byte[] receiveBuffer = new byte[640];
                    DatagramPacket receivePacket = new DatagramPacket(receiveBuffer, receiveBuffer.length);
                    socket.receive(receivePacket);
                    getListener().getSearcher().onPacket(receivePacket);
                } catch (SocketException e) {
                    SearchLog.logVerbose("Socket closed");
                    break;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            try {
                if (socket!=null) {
                    SearchLog.logVerbose("Closing unicast socket");
                    socket.close();
                    socket = null;
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

}
