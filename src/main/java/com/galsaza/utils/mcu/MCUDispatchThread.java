/*
 * Keeps a non-blocking TCP connection to a device, framing outgoing text with the same 20-byte
 * header and turning each incoming frame into a string for onMessage. run() calls doTask, which
 * repeats connect-then-poll: initClient2 connects and registers for reads, and pollEvents selects
 * once a second and passes readable keys to handleRead. Commands go through the shared executor
 * and are written on the current channel. A failed connect calls reconnect, which marks a retry
 * for doTask. Socket errors while sending or reading call onError, which asks McuThreadRegistry to
 * stop this device's thread. shutdown sets stopped, which ends all retrying.
 */
package com.galsaza.utils.mcu;

import com.galsaza.action.log.LogManager;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.wps.BitMask;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Timer;

public class MCUDispatchThread extends Thread {

	private String deviceId;
	private String host;
	private int port;
	private Selector selector;
	private Timer timer;
	/**
	 * Set after each connect attempt and on each readable event.
	 */
	private long lastActiveTime = System.currentTimeMillis();
	private SocketChannel channel;
	private boolean busy = false;
	public String logTag = "MCUDispatchThread";


	private final int packetMagic = 0x20189618;
	/**
	 * Controls only the pollEvents loop, and each initClient2 sets it again; stopped is permanent
	 * and also ends doTask and reconnect.
	 */
	private boolean running = false;

	public MCUDispatchThread(String deviceId, String host, int port) {
		super();
		this.deviceId = deviceId;
		this.host = host;
		this.port = port;
		running = true;
	}


	

	/**
	 * Uses the fields rather than the argument. Being synchronized keeps a send failure and a read
	 * failure from running this at the same time.
	 */
	private synchronized void onError(String deviceId2) {
		McuThreadRegistry.stopThreadFor(deviceId, host, port);
	}

	private void closeChannel() {
		if (channel != null) {
			try {
				channel.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void sendCommand(SocketChannel chan, String comm) {
		sendPacket(chan, comm, packetMagic, comm.getBytes().length, 0);
	}

	/**
	 * A failure is not retried here; any Exception or AssertionError goes to onError.
	 */
	private void sendPacket(SocketChannel chan, String comm, int packetMagic, int length, int length2) {
		byte[] buf = new byte[2048];
		int nPacketMagic = (int) BitMask.toLong(packetMagic);
		int nLength = (int) BitMask.toLong(length);
		int nLength2 = (int) BitMask.toLong(length2);

		// 20-byte header: magic, payload length, third field, 8 zero bytes
		SsidUtils.writeInt(buf, 0, nPacketMagic);
		SsidUtils.writeInt(buf, 4, nLength);
		SsidUtils.writeInt(buf, 8, nLength2);

		for (int i = 12; i < 20; i++) {
			buf[i] = 0;
		}

		byte[] data = comm.getBytes();
		for (int i = 0; i < data.length; i++) {
			buf[i + 20] = data[i];
		}

		final int pktlen = data.length + 20;
		char outData[] = new char[pktlen];
		for (int i = 0; i < pktlen; i++) {
			outData[i] = (char) buf[i];
		}
		ByteBuffer writeBuf = ByteBuffer.wrap(buf, 0, pktlen);

		try {
			if (chan.isConnected()) {
				chan.write(writeBuf);
			}
		} catch (AssertionError e) {
			e.printStackTrace();
			onError("sendCommand AssertionError 327");
		} catch (Exception e) {
			e.printStackTrace();
			onError("sendCommand Exception 331");
		}

		((Buffer) writeBuf).clear();
	}

	private boolean stopped = false;
	private boolean retryPending = false;

	/**
	 * Sets stopped before closing, so the retry loop in doTask and any later reconnect exit. The
	 * closed and nulled selector ends pollEvents.
	 */
	public void shutdown() {
		stopped = true;
		closeChannel();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (selector != null && selector.isOpen()) {
			try {
				selector.close();
				selector = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Leaves stopped false but does not set retryPending, so after end-of-stream doTask returns
	 * and the thread ends without reconnecting.
	 */
	public void closeSelector(){
		running = false;
		closeChannel();
		if (selector != null && selector.isOpen()) {
			try {
				selector.close();
				selector = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void dispose(){
		shutdown();
	}

	@Override
	protected void finalize() throws Throwable {
		/**
		 * release all resources
		 */
		shutdown();
		super.finalize();
	}

	/**
	 * Connects, then blocks in pollEvents until the selector closes or running is false. After a
	 * failed connect, reconnect() flags a retry and doTask loops to connect again.
	 */
	public void doTask() {
		if (stopped) {
			return;
		}
		LogManager.Logger.e(logTag, "doTask");
		do {
			retryPending = false;
			try {
				initClient2(host, port);
				pollEvents();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} while (retryPending && !stopped);
		// A retry only happens when reconnect ran on this thread during initClient2 and set
		// retryPending.
		busy = false;
	}

	/**
	 * finishConnect is called at most twice, about 1 s apart: the first false makes reTry 1 and
	 * sleeps, and the second false makes reTry 2 and breaks.
	 */
	public void initClient2(String host, int port) {
		running = true;
		try {
			channel = SocketChannel.open();
			channel.configureBlocking(false);
			selector = Selector.open();
			channel.socket().setSoTimeout(1000 * 10);
			channel.connect(new InetSocketAddress(host, port));

			int reTry = 0;
			boolean shouldFirstTry = true;// 是否是第一次
			boolean success = false;
			while (true) {
				try {
					if (channel.finishConnect()) {
						success = true;
						break;
					}
					if (++reTry >= 2) {
						break;
					}
				} catch (AssertionError e) {
					e.printStackTrace();
					return;
				} catch (Exception e) {
					// a failure on any attempt is treated as not connected
					success = false;
					e.printStackTrace();
					break;
				}
				try {
					Thread.sleep(1000);
					// Issues connect again only when no connection attempt is still pending.
					if (!channel.isConnectionPending()) {
						channel.connect(new InetSocketAddress(host, port));
					}
					shouldFirstTry = false;
				} catch (AssertionError e) {
					e.printStackTrace();
					return;
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
			if (success) {
				channel.register(selector, SelectionKey.OP_READ);
				LogManager.Logger.e(logTag, host + " " + deviceId + " 连接成功");
				onConnected();
			} else {
				LogManager.Logger.e(logTag, host + " " + deviceId + " 连接不成功");
				// On this thread this only sets retryPending, and pollEvents then exits at once
				// because the selector is null.
				reconnect();
			}
			lastActiveTime = System.currentTimeMillis();
		} catch (AssertionError e) {
			e.printStackTrace();
			LogManager.Logger.report(logTag, "initClient AssertionError " + e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			LogManager.Logger.report(logTag, "initClient Exception " + e.getMessage());
		}
	}

	// 连通后
	public void onConnected() {

	}

	public void pollEvents() throws IOException {
		while (running) {
			if (selector == null || !selector.isOpen()) {
				break;
			}
			// The 1 s timeout makes the loop check running and the selector at least once a
			// second.
			int eventCount = selector.select(1000);
			if (eventCount < 1) {
				continue;
			}

			Iterator<SelectionKey> iter = selector.selectedKeys().iterator();
			while (iter.hasNext()) {
				SelectionKey key = iter.next();
				iter.remove();
				if (key.isConnectable()) {
					SocketChannel sc = (SocketChannel) key.channel();
					if (sc.isConnectionPending()) {
						sc.finishConnect();
					}
					sc.configureBlocking(false);
					sc.register(selector, SelectionKey.OP_READ);
				} else if (key.isReadable()) {
					lastActiveTime = System.currentTimeMillis();
					handleRead(key);
				}
			}
		}
	}

	// reads one frame: payload length at offset 4, payload after the 20-byte header
	public void handleRead(SelectionKey key) throws IOException {
		SocketChannel sc = (SocketChannel) key.channel();

		// The 256-byte buffer limits payloads to 236 bytes; longer frames fail the bound check and
		// are dropped.
		byte[] buf = new byte[256];
		ByteBuffer bb = ByteBuffer.wrap(buf);
		try {
			if (sc.read(bb) > 0) {
				SsidUtils.readInt(buf, 0);
				int nLenth = SsidUtils.readInt(buf, 4);
				SsidUtils.readInt(buf, 8);
				if (nLenth < 0 || nLenth > buf.length - 20) {
					return;
				}

				byte[] data = new byte[nLenth];
				for (int i = 0; i < data.length; i++) {
					data[i] = buf[i + 20];
				}
				String rt = new String(data, "utf-8");
				LogManager.Logger.e(logTag, Thread.currentThread().getId() + " " + host + " " + deviceId + " " + rt);
				onMessage(rt);
			} else {
				// A read of 0 or -1 bytes stops polling.
				closeSelector();
			}
		} catch (SocketException e1) {
			e1.printStackTrace();
			onError("initClient() AssertionError");
		}
		((Buffer) bb).clear();
	}

	public void onMessage(String mcuMessage) {

	}

	/**
	 * The executor task reads channel when it runs, so a command posted before the first connect
	 * is dropped.
	 */
	public void postCommand(final String command) {
		LogManager.Logger.e(logTag, "command: " + command);
		McuThreadRegistry.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				if (channel == null) {
					return;
				}
				sendCommand(channel, command);
			}
		});
	}

	@Override
	public void run() {
		super.run();
		doTask();
	}

	public void reconnect() {
		if (stopped) {
			return;
		}
		running = false;
		closeChannel();
		if (selector != null && selector.isOpen()) {
			try {
				selector.close();
				selector = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// On this thread, doTask's loop does the retry; called from any other thread, the
		// reconnect runs on the caller's thread.
		if (Thread.currentThread() == this) {
			retryPending = true;
			return;
		}
		doTask();
	}
}
