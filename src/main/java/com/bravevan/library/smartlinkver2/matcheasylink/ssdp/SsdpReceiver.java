/*
 * Owns a broadcast-enabled UDP socket on port 18983 for the SSDP listener. open binds it, run
 * loops on receive and hands each datagram to the owning SsdpReceiveThread, and stop closes it.
 * open must run before run, since the loop uses the socket and owner it sets.
 */
package com.bravevan.library.smartlinkver2.matcheasylink.ssdp;

import com.galsaza.action.log.LogManager;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

public class SsdpReceiver implements Runnable {

    /**
     * sock for receiver
     */

    protected MulticastSocket socket;
    /**
     * local addr
     */
    protected InetSocketAddress bindAddress;

    protected final int port = 18983;
    private SsdpReceiveThread owner;
    boolean running = true;

    SsdpReceiveThread getOwner() {
        return owner;
    }

    public synchronized void open(InetAddress bindInterface,
                                  SsdpReceiveThread owner) {

        this.owner = owner;
        this.running = true;
        try {
            LogManager.Logger.e("EZLINK", "DatagramIOImpl" + this.port
                    + ": Creating bound socket (for datagram input/output) on: "
                    + bindInterface);
            // Wildcard bind on all interfaces; bindInterface is only logged.
            bindAddress = new InetSocketAddress(
                    InetAddress.getByName("0.0.0.0"), port);

            // Passing null leaves the socket unbound, so options can be set before the explicit
            // bind below.
            socket = new MulticastSocket(null);
            this.socket.setBroadcast(true);

            socket.bind(bindAddress);

            LogManager.Logger.i("EZLINK", port + " , open success :"
                    + socket.getBroadcast());
        } catch (Exception ex) {
            // Failures are rethrown as IllegalArgumentException. SsdpReceiveThread.startReceiver
            // catches it and then does not start the loop.
            throw new IllegalArgumentException("Could not initialize "
                    + getClass().getSimpleName() + ": " + ex);
        }
    }

    @Override
    public void run() {
        LogManager
                .Logger
                .i("EZLINK",
                        " Entering blocking receiving loop, 18983 listening for UDP datagrams on: "
                                + socket.getLocalAddress()
                                + socket.isConnected());
        while (running) {
            try {
                // Blocks until a packet is received
                byte[] buf = new byte[640];
                // A new buffer is used for each datagram because the owner decodes it later on a
                // pool thread, and reuse would let the next receive overwrite it. Longer datagrams
                // are truncated to 640 bytes.
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                socket.receive(packet);
                String str = new String(packet.getData());
                LogManager.Logger.i("EZLINK",
                        " UDP datagram 18983 received from: "
                                + packet.getAddress().getHostAddress() + ":"
                                + packet.getPort() + " on: " + bindAddress);

                // Only hands off the packet. Parsing happens off this thread, so the loop returns
                // to receive quickly.
                getOwner().onPacket(packet);

            } catch (SocketException ex) { // Thrown by this.stop(), it's ok to
                // swallow it
                LogManager.Logger.i("EZLINK", "DatagramIOImpl" + port
                        + " Socket closed: " + ex.getMessage());
                break;
            } catch (Exception ex) { // Socket problem, we should stop this
                // thread
                throw new RuntimeException(ex);
            }
        }
        // Reached after the break, or when running was cleared between receives. It closes the
        // socket unless stop() already did.
        try {
            if (!this.socket.isClosed()) {
                LogManager.Logger.i("EZLINK", "Closing unicast socket");
                this.socket.close();
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public synchronized void stop() {
        // Clearing the flag does not wake a blocked receive. Closing the socket does, and the loop
        // then exits through the SocketException branch.
        running = false;
        if (socket != null && !socket.isClosed()) {
            socket.close();
        }
        LogManager.Logger.i("EZLINK", " UDP datagram " + port + " stop");
    }

}
