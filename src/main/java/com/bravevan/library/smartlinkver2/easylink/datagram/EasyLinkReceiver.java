/*
 * Owns the UDP socket on port 5789 for the EasyLink listener. open binds it, run loops on receive
 * and forwards each datagram to the owning EasyLinkListenerThread, and stop closes it. open must
 * come before run, because run reads the socket and owner that open sets.
 */
package com.bravevan.library.smartlinkver2.easylink.datagram;

import com.galsaza.action.log.LogManager;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

public class EasyLinkReceiver implements Runnable {

	/**
	 * sock for receiver
	 */

	protected MulticastSocket socket;
	/**
	 * local addr
	 */
	protected InetSocketAddress bindAddress;

	private int port = 5789;
	private EasyLinkListenerThread owner;
	boolean running = true;

	EasyLinkListenerThread getOwner() {
		return owner;
	}

	@SuppressWarnings("deprecation")
	public synchronized void open(InetAddress bindInterface,
			EasyLinkListenerThread easyLinkListenerThread) {

		this.owner = easyLinkListenerThread;
		this.running = true;
		try {
			LogManager.Logger.e("EZLINK", "DatagramIOImpl" + this.port
					+ ": Creating bound socket (for datagram input/output) on: "
					+ bindInterface);
			// Binds to the wildcard address on all interfaces; the bindInterface argument is only
			// logged.
			bindAddress = new InetSocketAddress(InetAddress.getByName("0.0.0.0"), port);

			// Created unbound so setReuseAddress can take effect before the explicit bind.
			socket = new MulticastSocket(null);

			// In this deprecated API, false means loopback stays enabled.
			this.socket.setLoopbackMode(false);
			this.socket.setTimeToLive(4);
			this.socket.setReceiveBufferSize(32768);

			socket.setReuseAddress(true);
			socket.bind(bindAddress);

			LogManager.Logger.i("EZLINK", port + "---open success");
		} catch (Exception ex) {
			// Any setup failure surfaces as IllegalArgumentException, which startReceiver catches.
			throw new IllegalArgumentException("Could not initialize "
					+ getClass().getSimpleName() + ": " + ex);
		}
	}

	@Override
	public void run() {
		LogManager.Logger.i("EZLINK",
				"Entering blocking receiving loop, listening for UDP datagrams on: "
						+ socket.getLocalAddress());
		while (running) {
			try {
				// Blocks until a packet is received
				byte[] buf = new byte[640];
				// A fresh buffer is needed on each pass because onPacket reads the data later on
				// another thread, and a reused buffer could be overwritten by the next receive.
				// Datagrams longer than 640 bytes are cut off.
				DatagramPacket packet = new DatagramPacket(buf, buf.length);
				socket.receive(packet);
				String str = new String(packet.getData());
				LogManager.Logger.i("EZLINK", "UDP datagram received from: "
						+ packet.getAddress().getHostAddress() + ":"
						+ packet.getPort() + " on: " + bindAddress);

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
		// The flag only stops the loop after its current receive returns. Closing the socket is
		// what wakes a receive that is blocked, sending the loop out through the SocketException
		// branch.
		running = false;
		LogManager.Logger.i("EZLINK", port + " stop  it entry------");
		if (socket != null && !socket.isClosed()) {
			socket.close();
			LogManager.Logger.i("EZLINK", port + " stop  it entry------ok");
		}
	}

}
