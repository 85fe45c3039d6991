/*
 * Keeps a TCP connection to a device at host:port, sends text commands framed with a 20-byte
 * header, and parses replies that start with "MCU+PAS". run() calls initCommandReader to create
 * the selector and connect, then loops on select() and passes each ready key to dispatchKey.
 * postCommand hands each command to the shared executor from McuThreadRegistry, which writes it on
 * whatever channel is current when the task runs. End-of-stream, read errors and write errors all
 * call reinitCommandReader, which replaces both selector and channel. Recognised replies update
 * the reused status object, which is forwarded only while this thread's uuid matches the selected
 * device.
 */
package com.galsaza.utils.mcu;

import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.wps.BitMask;
import com.galsaza.utils.mcu.loogwood.MCUCommandIDEnum;
import com.galsaza.utils.mcu.loogwood.MCUCommandStatus;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public class MCUCommandThreadSample extends Thread {
	private static Object sLock = new Object();

	private String host;
	private int port;
	private Selector selector;
	final private int maxRetries = 5;
	/**
	 * Consecutive failed reconnects; set back to 0 by a successful connect and also after giving
	 * up.
	 */
	private int retryCount = 0;

	private Object commandLock = new Object();
	private LinkedList<String> commandQueue = new LinkedList<String>();

	/**
	 * One instance is reused for every reply, so each reply changes only its own field and cmdID,
	 * and the other fields keep earlier values.
	 */
	MCUCommandStatus status = new MCUCommandStatus();
	private String uuid;
	private boolean running = true;

	private SocketChannel channel;
	private boolean writeBusy = false;

	private int pendingWrites = 0;

	/**
	 * enqueueCommand does not add to commandQueue; the executor task reads channel when it runs,
	 * so a command posted before the first connect finds null and is dropped.
	 */
	private void enqueueCommand(final String s) {
		synchronized (commandLock) {
			log("command:add:ok::" + commandQueue.size());
			
			McuThreadRegistry.getExecutor().execute(new Runnable() {
				@Override
				public void run() {
					if (channel == null) {
						return;
					}
					sendCommand(channel, s);
				}
			});
		}

	}

	private void dispatchKey(SelectionKey key) {
		SocketChannel chan = (SocketChannel) key.channel();
		try {
			if (key.isReadable()) {
				readChannel(chan);
			}

			// Loops only while pendingWrites is positive; dequeueCommand decrements it for each
			// command taken.
			if (key.isWritable()) {
				synchronized (commandLock) {
					if (pendingWrites > 0) {
						while (commandQueue.size() > 0) {
							String comm = dequeueCommand();
							if (comm != null) {
								log("command:writable:out_prepared===========" + comm
										+ " ," + commandQueue.size());
								sendCommand(chan, comm);
							}
						}
					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			reinitCommandReader("from:dispatchKeyChannel");
		}
	}

	/**
	 * Treats one read of up to 2048 bytes as one whole frame. A count of -1 means the peer closed,
	 * which triggers a reconnect.
	 */
	private void readChannel(SocketChannel sc) {

		try {
			byte[] buffer = new byte[2048];
			for (int i = 0; i < buffer.length; i++) {
				byte b0 = buffer[i];

			}
			int count = sc.read(ByteBuffer.wrap(buffer));
			if (count != -1) {
				log("readable===========");

				SsidUtils.readInt(buffer, 0);
				int nLenth = SsidUtils.readInt(buffer, 4);
				SsidUtils.readInt(buffer, 8);
				// The payload must fit in the 2028 bytes after the header. For example, a length
				// of 12 decodes bytes 20 to 31, while a length of 3000 drops the frame without
				// notice.
				if (nLenth < 0 || nLenth > buffer.length - 20) {
					return;
				}

				// payload follows the 20-byte header
				byte[] data = new byte[nLenth];
				for (int i = 0; i < data.length; i++) {
					data[i] = buffer[i + 20];
				}
				String rt = new String(data, "utf-8");

				notifyCommandReadChanged(rt);
			} else {
				reinitCommandReader("from:doreadChannel");
			}

		} catch (IOException e1) {
			reinitCommandReader("from:doreadChannel");
		}

	}

	/**
	 * The selector has to exist first, because reinitCommandReader does nothing while selector is
	 * null. The helper thread asks for status (DAF 000) 5 s after the connect.
	 */
	private void initCommandReader() throws IOException {
		selector = Selector.open();
		reinitCommandReader("from:initCommandReader");

		Thread t = new Thread() {

			@Override
			public void run() {

				try {
					Thread.sleep(1000*5);

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				requestStatus();
			}

		};
		t.start();
	}

	static void log(String s) {
		LogManager.Logger.i("MUZO-UI", "mcu command " + s);
	}

	/**
	 * Example: "MCU+PAS+LWD+KEY+001&" splits into [MCU, PAS, LWD, KEY, 001&]. That gives cmd
	 * "key", para "001" (the last character is cut off) and rest "MCU+PAS+LWD+KEY". Replies with
	 * fewer than five parts are ignored.
	 */
	private void notifyCommandReadChanged(String s) {
		log("notifyCommandReadChanged:" + s);

		if (s == null) {
			return;
		}
		if (!s.startsWith("MCU+PAS")) {
			return;
		}

		// '+' is a regex metacharacter, so split needs it escaped.
		String matchStr = "\\+";
		String[] temp2 = s.split(matchStr);

		if (temp2 == null) {
			return;
		}

		if (temp2.length < 5) {
			return;
		}
		try {
			String cmd = temp2[3].toLowerCase();
			String para = temp2[4].substring(0, temp2[4].length() - 1);

			String rest = s.substring(0, s.lastIndexOf("+"));

			MCUCommandIDEnum cmdID = MCUCommandIDEnum.CMD_UNKNOWN;
			if (cmd.equals("key")) {
				cmdID = MCUCommandIDEnum.CMD_KEY;
				status.key = para;
			} else if (cmd.equals("mst")) {
				cmdID = MCUCommandIDEnum.CMD_MST;
				status.mst = para;
			} else if (cmd.equals("tim")) {
				// A TIM GET request is answered with the local time as HH:mm. cmdID stays unknown,
				// so no status is forwarded.
				if (para.equalsIgnoreCase("get")) {
					Date now = new Date();
					SimpleDateFormat df = new SimpleDateFormat("HH:mm");

					sendTime(df.format(now));
				}
			} else if (cmd.equals("daf")) {

			} else if (cmd.equals("ltg")) {
				cmdID = MCUCommandIDEnum.CMD_LTG;
				status.ltg = para;
			} else if (cmd.equals("ch1")) {
				cmdID = MCUCommandIDEnum.CMD_CH1;
				status.ch1 = para;
			} else if (cmd.equals("ch2")) {
				cmdID = MCUCommandIDEnum.CMD_CH2;
				status.ch2 = para;
			} else if (cmd.equals("ch3")) {
				cmdID = MCUCommandIDEnum.CMD_CH3;
				status.ch3 = para;
			} else if (cmd.equals("rgb")) {
				cmdID = MCUCommandIDEnum.CMD_RGB;
				status.rgb = para;
			}

			// Only the recognised commands reach listeners; unknown ones and TIM and DAF are never
			// forwarded.
			if (cmdID != MCUCommandIDEnum.CMD_UNKNOWN) {
				status.cmdID = cmdID;
				notifyStatus(rest, status);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void notifyStatus(String message, MCUCommandStatus status) {
		if (uuid != null) {
			DeviceItem device = WAApplication.applicationInstance.selectedDevice;
			if (device != null && uuid.equals(device.uuid)) {
				MenuSlideManager.getInstance().notifyLoogwoodMcu(status);
			}
		}
	}

	/**
	 * Does nothing after release() or before initCommandReader. It can run on the selector thread
	 * or on an executor thread, when sendPacket fails.
	 */
	private void reinitCommandReader(String fromWhere) {
		if (selector != null && running) {
			log("reinitCommandReader:writable ......" + fromWhere
					+ System.currentTimeMillis());
			try {
				if (selector.isOpen()) {
					selector.close();
				}
				selector = Selector.open();
				if (channel != null) {
					channel.close();
				}
				channel = SocketChannel.open();
				InetSocketAddress add = new InetSocketAddress(
						InetAddress.getByName(host), port);
				channel.socket().setSoTimeout(20000);
				// In blocking mode connect either returns true or throws, so register() below is
				// reached only with a non-blocking channel.
				if (channel.connect(add)) {
					channel.configureBlocking(false);
					channel.socket().setReuseAddress(true);
				}
				channel.register(selector, SelectionKey.OP_READ);
				retryCount = 0;

			} catch (Exception e) {
				e.printStackTrace();
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}

				// A failed attempt waits 2 s and retries recursively, at most maxRetries times
				// in a row.
				if (retryCount < maxRetries) {
					retryCount++;
					reinitCommandReader("from:reinitCommandReader");
				} else {
					// After maxRetries consecutive failures it gives up. The counter is reset so
					// that a later trigger gets a fresh set of attempts.
					retryCount = 0;
				}
			}
		} else {
			log("reinitCommandReader: null:" + fromWhere);
		}
	}

	/**
	 * Callers must check that the list is not empty first, because remove() throws
	 * NoSuchElementException on an empty list.
	 */
	private String dequeueCommand() {

		synchronized (commandLock) {
			log("command:remove:ok");
			String comm = commandQueue.remove();
			pendingWrites--;
			return comm;

		}

	}

	// 发送命令
	private void sendCommand(SocketChannel chan, String comm) {
		// The length field is the byte count in the platform default charset and the third field
		// is 0. For example, "MCU+PAS+LWD+DAF+000&" gives a 20-byte payload and a 40-byte packet.
		sendPacket(chan, comm, 0x20189618,
				comm.getBytes().length, 0);
	}

	private void sendPacket(SocketChannel chan, String comm, int packetMagic,
			int length, int length2) {
		// The fixed 2048-byte buffer limits payloads to 2028 bytes.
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
				// Makes one write call; the number of bytes written is only logged.
				int nWriteSize = chan.write(writeBuf);
				log("command:writable :out:写入：" + nWriteSize);
			}

		} catch (IOException e) {
			e.printStackTrace();

			reinitCommandReader("from:sendCommand");
		}
		log("command:writable:ok:" + new String(buf, 0, pktlen));

		((Buffer) writeBuf).clear();
	}

	/**
	 * Only stores the target; no connection is made until run() starts.
	 */
	public MCUCommandThreadSample(String uuid, String host, int port) {
		super();
		running = true;
		this.uuid = uuid;
		this.host = host;
		this.port = port;
	}

	/**
	 * Clears running first, so that reinitCommandReader stops reconnecting and the select loop
	 * exits after the selector is closed.
	 */
	public void release() {
		running = false;
		try {
			if (selector != null) {
				selector.close();
				selector = null;
			}
			if (channel != null) {
				channel.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("<<<sock write destory:" + uuid + " , " + host + " , " + port);
	}

	@Override
	protected void finalize() throws Throwable {
		/**
		 * release all resources
		 */
		release();

		super.finalize();
	}

	public void postCommand(String command) {
		enqueueCommand(command);
	}

	@Override
	public void run() {
		super.run();
		try {
			initCommandReader();

		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		while (running) {
			try {
				// select() blocks with no timeout; when it returns zero, the loop selects again.
				int count = selector.select();
				if (count == 0) {
					continue;
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (ClosedSelectorException e2) {
				// Thrown after release() or when a reconnect swaps the selector. The loop retries
				// with the current selector field, or exits if running is false.
				continue;
			}
			try {
				Set<SelectionKey> set = selector.selectedKeys();
				Iterator<SelectionKey> it = set.iterator();
				while (it.hasNext()) {
					SelectionKey key = it.next();
					// The key is removed from the selected set so the next select() does not
					// process it again.
					it.remove();
					dispatchKey(key);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void sendDaf(String s) {
		String cmd = "MCU+PAS+LWD+DAF+" + s + "&";
		postCommand(cmd);
	}

	public void sendTime(String s) {
		String cmd = "MCU+PAS+LWD+TIM+" + s + "&";
		postCommand(cmd);
	}

	/**
	 * Sends DAF with "000", the same request initCommandReader schedules 5 s after connecting.
	 */
	public void requestStatus() {
		sendDaf("000");

	}

}
