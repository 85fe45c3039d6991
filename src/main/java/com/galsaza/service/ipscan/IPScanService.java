/*
 * Finds devices on the current Wi-Fi network by probing IP addresses on port 8819 from an Android
 * service. Two paths run side by side. A ScanTask loop on scanExecutor probes up to 40 addresses
 * next to the phone's own. A Timer runs a FileScanTask on fileExecutor every 5 seconds; it
 * re-probes the devices listed in a per-SSID cache file and then rewrites that file. Any host that
 * answers is announced by an "IPSCAN_NOTIFY_DEVICE" broadcast, which the receiver registered in
 * onCreate picks up. EventBus Wi-Fi events restart or stop both paths, and both stop once
 * WifiUtils.isCurrentBssidKnown() is true.
 */
package com.galsaza.service.ipscan;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.text.TextUtils;

import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.WiFiCheckStatus;
import com.galsaza.service.SharedStringCache;
import com.galsaza.service.ipscan.model.DeviceEntry;
import com.galsaza.service.ipscan.util.IpScanUtils;
import com.galsaza.service.ipscan.receiver.IPScanReceiver;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.NetUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.WifiUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 采用IP地址直连的方式发现设备
 */
public class IPScanService extends Service {

	private Timer timer = null;

	private IPScanReceiver receiver = null;

	/**
	 * Every probe from both paths targets this port.
	 */
	private final int port = 8819;

	/**
	 * A single instance is created on first use and reused; each timer tick repoints it with reset
	 * before running it again.
	 */
	FileScanTask fileScanTask = null;

	/**
	 * Each FileScanTask run replaces this list with the parsed cache entries, then prunes it in
	 * place while building the new cache text.
	 */
	private List<DeviceEntry> deviceEntries = new ArrayList<>();

	/**
	 * Only the scan loop reads this flag. stopScanning clears it, and startScanThread sets it
	 * again.
	 */
	private volatile boolean running = true;

	/**
	 * Identity check target: when startScanThread installs a new task, any older ScanTask leaves
	 * its loop because it no longer equals this field.
	 */
	private volatile ScanTask currentScanTask = null;

	/**
	 * Threads grow to 8, then tasks queue up to 512, then threads grow to 16. A task is rejected
	 * only when 16 threads are busy and 512 tasks are already queued.
	 */
	private Executor createExecutor() {
		ThreadPoolExecutor executor = new ThreadPoolExecutor(8, 16, 5, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(512)) {
			@Override
			protected void beforeExecute(Thread t, Runnable r) {
				super.beforeExecute(t, r);
				// Renames each worker to show its id and the pool's active count at the moment a
				// task starts, so log lines show load.
				t.setName("Thread " + t.getId() + " (Active: " + getActiveCount() + ")");
			}
		};
		// On saturation, the handler empties the queue except for its oldest task, logs, and lets
		// DiscardPolicy drop the new task. A burst therefore leaves at most one queued task
		// behind.
		executor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy() {
			@Override
			public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
				BlockingQueue<Runnable> q = e.getQueue();
				Runnable firstQueuedRunnable = q.peek();
				if (q != null) {
					q.clear();
					if (firstQueuedRunnable != null) {
						// Keep only the oldest queued task and drop the current
						// request
						q.add(firstQueuedRunnable);
					}
				}

				// Log the saturation
				LogManager.i("IPSCAN", "Thread pool saturated, discarding execution of '" + r.getClass() + "', consider raising the maximum pool or queue size");
				super.rejectedExecution(r, e);
			}
		});
		return executor;
	}

	private void startScanThread() {

		// Must be set back to true because an earlier stopScanning may have cleared it, and the
		// new loop would otherwise exit at once.
		running = true;
		currentScanTask = new ScanTask();
		scanExecutor.execute(currentScanTask);
	}

	private class ScanTask implements Runnable {
		private void notifyIfOnline(String ip) {
			// Addresses already recorded for a known device are not probed again.
			if (DeviceManager.ipByUuid.containsValue(ip)) {
				return;
			}

			IPScanService.this.scanExecutor.execute(new Runnable() {
				public void run() {
					if (IpScanUtils.isHostOnline(ip, port)) {
						// The address is remembered here so the next FileScanTask run re-probes it
						// through probeIp.
						SharedStringCache.values.put(ip, ip);
						Intent intentNotify = new Intent("IPSCAN_NOTIFY_DEVICE");
						intentNotify.putExtra("ip", ip);
						sendBroadcast(intentNotify);
					}
				}
			});
		}

		/**
		 * Returns an empty list when Wi-Fi is down, no local address is found, or the BSSID is
		 * already known; the loop treats empty as "wait and retry".
		 */
		private List<String> buildCandidateIps() {
			List<String> listIPs = new ArrayList<String>();
			if (!WifiUtils.isWifiConnected()) {
				return listIPs;
			}
			String ipMine = NetUtils.getLocalIpAddress(WAApplication.applicationInstance.getApplicationContext());
			if (StringUtils2.isEmpty(ipMine)) {
				return listIPs;
			}

			if (WifiUtils.isCurrentBssidKnown()) {
				return listIPs;
			}

			String strIPMineLastNumber = ipMine.substring(ipMine.lastIndexOf(".") + 1);
			int ipMinelast = Integer.parseInt(strIPMineLastNumber);
			String ipRange = ipMine.substring(0, ipMine.lastIndexOf("."));

			int step = 20;
			// The list alternates above and below the local last octet, keeping 1..253. Example:
			// last octet 5 gives 6,4,7,3,8,2,9,1,10,11,…,25, which is 24 addresses. Last octet 250
			// gives 251,249,252,248,253,247,246,…,230.
			for (int i = 1; i < step + 1; i++) {
				int above = ipMinelast + i;
				int below = ipMinelast - i;
				if (above < 254) {
					listIPs.add(ipRange + "." + above);
				}
				if (below > 0) {
					listIPs.add(ipRange + "." + below);
				}
			}
			return listIPs;
		}

		@Override
		public void run() {
			List<String> listIPs = buildCandidateIps();
			while (running && currentScanTask == this) {

				// While the app is in the background, the loop polls every 5 s and probes nothing.
				if (!((WAApplication) getApplication()).isAppForeground()) {
					try {
						Thread.sleep(5000);
						continue;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}

				LogManager.e("IPSCAN", "SCAN THREAD RUNNING...");

				if (WifiUtils.isCurrentBssidKnown()) {
					cancelTimer();
					stopScanning();
					break;
				}
				// An empty list (for example, no IP yet) is rebuilt every 3 s.
				if (listIPs == null || listIPs.isEmpty()) {

					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					listIPs = buildCandidateIps();
					continue;
				}

				for (int i = 0; i < listIPs.size(); i++) {
					String ip = listIPs.get(i);
					if (WifiUtils.isCurrentBssidKnown()) {
						cancelTimer();
						stopScanning();
						// This only leaves the inner for loop. The outer loop then sleeps 3 s,
						// sees running cleared by stopScanning and exits.
						break;
					}

					/** Wifi切换 找出ip段 */
					if (!IpScanUtils.isSameIp(ip, NetUtils.getLocalIpAddress(WAApplication.applicationInstance.getApplicationContext()))) {
						break;
					}
					// Probes are submitted asynchronously to scanExecutor, so this loop only paces
					// how fast they are submitted.
					notifyIfOnline(ip);

					// Pauses after indices 0, 5, 10, 15 and 20. A 24-address pass therefore takes
					// at least 5 × 3.3 s plus the 3 s wait below.
					if (i % 5 == 0) {
						try {
							Thread.sleep(3300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}

				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// The list is rebuilt every pass so a changed local address or network is picked
				// up.
				listIPs = buildCandidateIps();
			}
		}
	}

	/**
	 * 从缓存文件中读取device_ip设备并进行解析，判断在线添加到列表中
	 */
	private class FileScanTask implements Runnable {

		/**
		 * The streams are instance fields so onDestroy can close a read that is still in progress
		 * through closeStreams.
		 */
		FileInputStream inputStream = null;
		InputStreamReader streamReader = null;
		BufferedReader bufferedReader = null;
		private File file;
		private String ssid;
		private String localIp;

		public FileScanTask(File file, String ssid, String localIp) {
			this.file = file;
			this.ssid = ssid;
			this.localIp = localIp;
		}

		private void closeStreams() {
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}

				if (streamReader != null) {
					streamReader.close();
				}

				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Never returns null. Only lines containing "@" with at least three fields become entries:
		 * "a@b@c@d" yields a, b and c, and "a@b" is skipped. A read failure returns whatever was
		 * parsed before it.
		 */
		private List<DeviceEntry> readEntries() {
			List<DeviceEntry> entries = new ArrayList<DeviceEntry>();
			try {
				if (inputStream == null) {
					inputStream = new FileInputStream(file);
				}
				if (inputStream == null) {
					return entries;
				}
				if (streamReader == null) {
					streamReader = new InputStreamReader(inputStream);
				}
				if (streamReader == null) {

					inputStream.close();
					return entries;
				}
				if (bufferedReader == null) {
					bufferedReader = new BufferedReader(streamReader);
				}
				if (bufferedReader == null) {

					streamReader.close();
					return entries;
				}
				String line = null;
				while ((line = bufferedReader.readLine()) != null) {
					if (line.contains("@")) {
						String[] params = line.split("@");
						if (params != null) {

							try {
								if (params.length > 2) {
									DeviceEntry entry = new DeviceEntry(params[0], params[1], params[2]);
									entries.add(entry);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (bufferedReader != null) {
						bufferedReader.close();
						// Fields are nulled so the next run on this reused instance reopens the
						// file from the start.
						bufferedReader = null;
					}

					if (streamReader != null) {
						streamReader.close();
						streamReader = null;
					}

					if (inputStream != null) {
						inputStream.close();
						inputStream = null;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return entries;
		}

		private void probeEntry(final DeviceEntry entry) {
			fileExecutor.execute(new Runnable() {
				public void run() {
					if (IpScanUtils.isHostOnline(entry.getIp(), port)) {
						Intent intentNotify = new Intent("IPSCAN_NOTIFY_DEVICE");
						intentNotify.putExtra("ip", entry.getIp());
						// Carries both ids from the cache so the receiver gets them along with the
						// address.
						intentNotify.putExtra("uuid", entry.getUpnpUuid());
						intentNotify.putExtra("statUUID", entry.getUuid());
						sendBroadcast(intentNotify);
					}
				}
			});
		}

		private void probeIp(final String ip) {
			// Compared against the local address captured when this scan started, not the current
			// one.
			if (!IpScanUtils.isSameIp(ip, localIp)) {
				return;
			}
			fileExecutor.execute(new Runnable() {
				public void run() {
					if (DeviceManager.ipByUuid.containsValue(ip)) {
						return;
					}

					if (IpScanUtils.isHostOnline(ip, port)) {
						Intent intentNotify = new Intent("IPSCAN_NOTIFY_DEVICE");
						intentNotify.putExtra("ip", ip);
						sendBroadcast(intentNotify);
					}
				}
			});
		}

		/**
		 * Lets the reused instance be pointed at the SSID, file and local address of the current
		 * tick.
		 */
		public void reset(File file2, String ssidCurrent, String localIpCurrent) {
			file = file2;
			ssid = ssidCurrent;
			localIp = localIpCurrent;
		}

		@Override
		public void run() {
			List<DeviceEntry> entries = readEntries();
			if (entries == null) {
				return;
			}

			deviceEntries = entries;

			for (int i = 0; i < entries.size(); i++) {
				DeviceEntry entry = entries.get(i);
				// The first entry outside the local address's network deletes the whole SSID cache
				// and ends the run without rewriting it.
				if (!IpScanUtils.isSameIp(entry.getIp(), localIp)) {
					IpScanUtils.deleteCacheFile(ssid);
					return;
				}
				if (TextUtils.isEmpty(entry.getIp())) {
					continue;
				}

				// Unknown devices are probed. For known devices, the entry takes the device's
				// current IP so the rewritten cache holds it.
				DeviceItem device = DeviceManager.getInstance().getDeviceByUuid(entry.getUpnpUuid());
				if (device == null) {
					probeEntry(entry);
				} else if (!entry.getIp().equals(device.IP)) {
					entry.setIp(device.IP);
				}
			}

			if (!SharedStringCache.values.isEmpty()) {
				Iterator<Entry<String, String>> iterator = SharedStringCache.values.entrySet().iterator();
				while (iterator.hasNext()) {
					Entry<String, String> next = iterator.next();
					probeIp(next.getKey());
				}
			}

			// Built cache text: kept cache entries, then entries from IpScanUtils.devices, then
			// one line per current device. Lines are separated by "\r\n".
			StringBuffer sb2 = new StringBuffer();
			HashMap<String, Integer> upnpUuids = new HashMap<String, Integer>();

			StringBuffer linesScanned = new StringBuffer();
			final List<DeviceItem> listDevices = DeviceManager.getInstance().getDeviceItems();
			if (!listDevices.isEmpty()) {
				for (int j = 0; j < listDevices.size(); j++) {
					DeviceEntry element = new DeviceEntry(listDevices.get(j).IP, listDevices.get(j).uuid, listDevices.get(j).devStatus.uuid);
					linesScanned.append(element.toString() + "\r\n");
					// Marks every current device's id as seen, so cached or mapped duplicates of
					// it are not written twice.
					upnpUuids.put(element.getUpnpUuid(), 1);
				}
			}

			if (!deviceEntries.isEmpty()) {
				// Walks backwards so remove(j) does not shift entries that are still unvisited.
				// With duplicate ids in the file, the last one in the file is kept.
				for (int j = deviceEntries.size() - 1; j >= 0 && j < deviceEntries.size(); j--) {
					DeviceEntry element = deviceEntries.get(j);
					Integer value = upnpUuids.get(element.getUpnpUuid());
					if (value == null) {
						value = 0;
					}

					if (IpScanUtils.devices.containsKey(element.getUpnpUuid()) || value > 0) {
						deviceEntries.remove(j);
						continue;
					}
					// Entries with an empty field still count as seen, which blocks later
					// duplicates of their id, but they are not written.
					upnpUuids.put(element.getUpnpUuid(), ++value);
					if (TextUtils.isEmpty(element.getIp()) || TextUtils.isEmpty(element.getUpnpUuid()) || TextUtils.isEmpty(element.getUuid())) {
						continue;
					}
					sb2.append(element.toString() + "\r\n");
				}
			}

			if (!IpScanUtils.devices.isEmpty()) {
				Iterator<Entry<String, DeviceEntry>> iterator = IpScanUtils.devices.entrySet().iterator();
				while (iterator.hasNext()) {
					Entry<String, DeviceEntry> next = iterator.next();
					DeviceEntry value = next.getValue();
					Integer valCount = upnpUuids.get(value.getUpnpUuid());
					if (valCount == null) {
						valCount = 0;
					}
					// Only map entries whose id is not already written from the cache or the
					// device list are added.
					if (valCount > 0) {
						continue;
					}

					if (TextUtils.isEmpty(value.getIp()) || TextUtils.isEmpty(value.getUpnpUuid()) || TextUtils.isEmpty(value.getUuid())) {
						continue;
					}
					sb2.append(value.toString() + "\r\n");
				}
			}

			sb2.append(linesScanned.toString());

			IpScanUtils.writeCacheFile(sb2.toString(), ssid);
		}

	}

	private Executor fileExecutor, scanExecutor;

	private void startFileScan() {

		if (!WifiUtils.isWifiConnected()) {
			return;
		}

		WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
		if (wifiManager == null) {
			return;
		}
		final String ssid = wifiManager.getConnectionInfo().getSSID();
		// The local address is taken from WifiManager's integer address, formatted by the library
		// helper.
		final String localIp = com.bravevan.library.smartlinkver2.easylink.datagram.WifiUtils.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
		File file = IpScanUtils.getCacheFile(ssid);
		if (file == null) {
			return;
		}

		if (WifiUtils.isCurrentBssidKnown()) {
			return;
		}

		// Nothing runs until onCreate has created fileExecutor.
		if (fileExecutor != null) {
			if (fileScanTask == null) {
				fileScanTask = new FileScanTask(file, ssid, localIp);
			}
			fileScanTask.reset(file, ssid, localIp);
			fileExecutor.execute(fileScanTask);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		EventBus.getDefault().register(this);
		// The executors are created before startTimer and startScanThread, because both submit
		// work to them immediately.
		fileExecutor = createExecutor();
		scanExecutor = createExecutor();

		receiver = new IPScanReceiver();

		IntentFilter filter = new IntentFilter("IPSCAN_NOTIFY_DEVICE");
		// Registered before scanning starts, so the first notify broadcasts are received.
		registerReceiver(receiver, filter);

		startTimer();

		startScanThread();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}

		EventBus.getDefault().unregister(this);

		if (fileScanTask != null) {
			fileScanTask.closeStreams();
			fileScanTask = null;
		}
		cancelTimer();
		// The scan loop stops at its next check of running; probes already queued still run.
		stopScanning();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWiFiStatus(WiFiCheckStatus event) {
		if (event == null) {
			return;
		}
		// Status strings are matched exactly; any other value leaves scanning unchanged.
		if (event.getWifiStatus().equals("Connected")) {
			NetUtils.getLocalIpAddress(WAApplication.applicationInstance.getApplicationContext());
			cancelTimer();
			stopScanning();
			// A new Timer is needed because a cancelled Timer cannot schedule again.
			startTimer();
			// Replacing currentScanTask makes any old loop exit through its identity check, even
			// though running is true again.
			startScanThread();

		} else if (event.getWifiStatus().equals("Disconnnected")) {
			cancelTimer();
			stopScanning();
		}
	}

	private void stopScanning() {
		running = false;

	}

	private void startTimer() {
		timer = new Timer();
		// First tick after 1 s, then every 5 s. Ticks while the app is in the background do
		// nothing.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (!((WAApplication) getApplication()).isAppForeground()) {
					return;
				}
				startFileScan();
			}
		}, 1000, 5000);
	}

	private void cancelTimer() {
		if (timer != null) {
			timer.cancel();
		}
	}
}
