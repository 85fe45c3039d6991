package com.calvato.searchdevice;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;

public class SsdpSearcher implements Runnable {
	/**
	 * The ST header is fixed; the searchTarget set later is used only for MAC matching.
	 */
	private String searchRequest = "M-SEARCH * HTTP/1.1\r\n" + "Man: \"ssdp:discover\"\r\n" + "Mx: 3\r\n" + "Host: 239.255.255.250:1900 \r\n" + "St: ssdp:wiimudevice\r\n"
			+ "\r\n";
	private MulticastSocket socket;
	private InetAddress group;
	private SearchWorker listener;
	private final String multicastAddress = "239.255.255.250";
	protected final int port = 1900;
	protected static DatagramSocket sharedSocket;
	boolean running = true;
	int tickCount = 0;
	/**
	 * 90 one-second ticks, so stop fires about 90 s after run begins.
	 */
	final int maxTicks = 30*3;
	private String searchTarget;

	public SsdpSearcher() {
		
	}

	private void openSocket() {
		try {
			socket = new MulticastSocket();
			// A blocked receive gives up after 10 s with SocketTimeoutException, which drives a
			// resend in run.
			socket.setSoTimeout(10000);
			socket.setLoopbackMode(false);
			socket.setTimeToLive(4);
			group = InetAddress.getByName(multicastAddress);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first tick fires immediately, so the count exceeds 90 on the 91st tick; the timer
	 * cancels itself only then.
	 */
	private void startTimeoutTimer() {
		tickCount = 0;
		final Timer timer = new Timer();
		// one tick per second; stops the search once maxTicks is exceeded
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				tickCount++;
				if (tickCount > maxTicks) {
					stop();
					timer.cancel();
				}
			}
		}, 0, 1000);
	}

	SearchWorker getListener() {
		return listener;
	}

	/**
	 * Only the first bind opens, joins and sends; later calls just replace the listener.
	 */
	public synchronized void bind(InetAddress boundInterface, SearchWorker listener) {
		this.listener = listener;
		running = true;
		try {
			SearchLog.logInfo("Creating bound socket (for datagram input/output) on: " + boundInterface);
			if (socket == null) {
				openSocket();
				joinGroup();
				sendSearch();
			}
			SearchLog.logInfo("1900 , 所在端口开启成功");
		} catch (Exception ex) {
			throw new IllegalArgumentException("Could not initialize " + getClass().getSimpleName() + ": " + ex);
		}
	}

	void joinGroup() {
		try {
			socket.joinGroup(group);
		} catch (Exception e) {
			System.out.println("*****加入组播失败*****");
			e.printStackTrace();
		}
	}

	void sendSearch() {
		try {
			byte[] send = searchRequest.getBytes();
			final DatagramPacket packet = new DatagramPacket(send, send.length, group, 1900);
			// The datagram is sent on a new thread, so sendSearch returns before it goes out.
			new Thread(){
				public void run() {
					try {
						socket.send(packet);
					} catch (IOException e) {
						e.printStackTrace();
					}
				};
			}.start();
			System.out.println("*****已发送请求*****");
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("*****查找出错*****");
		}
	}

	public void setSearchTarget(String searchTarget) {
		this.searchTarget = searchTarget;
	}

	@Override
	public void run() {
		startTimeoutTimer();

		InetAddress localAddress = null;
		try {
			localAddress = InetAddress.getLocalHost();
		} catch (UnknownHostException e1) {
			e1.printStackTrace();
		}
		// Without a local address run returns before receiving, although the timer has already
		// started.
		if (localAddress == null) return;
		String address = localAddress.getHostAddress().toString();

		if (socket == null) return;
		try {
			InetAddress.getLocalHost();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		SearchLog.logVerbose("Entering blocking receiving loop, " + port +" listening for UDP datagrams on: " + socket.getLocalAddress() + socket.isConnected());
		int timesTimeout = 0;
		int timesToReceive = 15;
		// Worked case with no replies: 15 timeouts of 10 s each plus a 1 s sleep after each take
		// about 165 s, but stop from the timer is noticed only when the current receive returns or
		// times out.
		while (running && timesTimeout < timesToReceive) {
			try {
				byte[] receiveBuffer = new byte[640];
				// receive overwrites this address with the sender's, so only the buffer matters
				// here.
				DatagramPacket receivePacket = new DatagramPacket(receiveBuffer, receiveBuffer.length,
						 InetAddress.getByName(address), 1900);

				socket.receive(receivePacket);
				Log.i("RECEIVE", "DATA: " + new String(receivePacket.getData()));
				boolean result = getListener().getSearcher().matchPacket(receivePacket,searchTarget);
				if (result) {
					running = false;
				}
			} catch (SocketException e) {
				Log.e("SocketException", e.getMessage());
				SearchLog.logVerbose("Socket closed");
				break;
			} catch (SocketTimeoutException e3) {
				Log.e("SocketTimeoutException", "SocketTimeout...");
				timesTimeout++;
				sendSearch();
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			if (socket != null) {
				SearchLog.logVerbose("Closing unicast socket");
				socket.leaveGroup(group);
				socket.close();
				socket = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears running so the loop stops at its next check; the socket is released here only when
	 * sharedSocket is set.
	 */
	public synchronized void stop() {
		running = false;
		try {
			if (sharedSocket != null) {
					socket.leaveGroup(group);
					socket.close();
					socket = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
