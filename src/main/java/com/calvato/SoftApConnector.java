/*
 * Moves the device onto a speaker's own Wi-Fi access point, sends the speaker the router
 * credentials over HTTP, then returns to the router and searches for the speaker there.
 * connectToAp collects the current router endpoint, the target scan result and the saved router
 * configuration into a ConnectionParams. connectToSpeaker then polls for an address on the speaker
 * network and starts a background thread that sends the credentials. Whether the send succeeds or
 * fails, rollbackConnection rejoins the router, and only after a successful send does
 * searchAfterConnect run a DeviceSearcher that shares abortFlag. Results reach the single
 * SearchListener, often on a background thread, and the whole path blocks its caller with repeated
 * sleeps.
 */
package com.calvato;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.util.Log;

import com.calvato.wificonfig.WifiConfigHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * wifi软连接
 */

public class SoftApConnector {

	// 当前设备上下文
	private Context context;
	private WifiManager wifiManager;
    /**
     * Optional target set through setScanResult; when it is null, connectToAp searches by
     * ssidPrefix instead.
     */
    private ScanResult scanResult;
    /**
     * Empty by default, and an empty prefix matches any network that has a non-empty SSID.
     */
    private String ssidPrefix = "";
	private SearchListener listener;
    /**
     * Built anew by each connectToAp call and read afterwards by the connect, rollback and search
     * steps, including from the request thread.
     */
    private ConnectionParams connection;

	private volatile boolean aborted = false;

	/**
	 * Passed into DeviceSearcher so that the search and isAborted read the same flag.
	 */
	private volatile AtomicBoolean abortFlag = new AtomicBoolean(false);
	com.calvato.searchdevice.DeviceSearcher searchDevice = null;

	public SoftApConnector(Context context) {
		this.context = context;
		this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}
	
	
	/**
	 * Opened on the first writeLog call in append mode and reused by later calls.
	 */
	private BufferedWriter mFw = null;

	// The timestamped line is built but not written anywhere.
	private void writeLog(String log) {

		// If opening the file throws, the exception is printed and mFw stays null, so the next
		// call tries again.
		if (mFw == null) {
			try {
				File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "muzo-test.txt");
				mFw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		StringBuffer buf = new StringBuffer();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		String timeNow = format.format(new Date());

		buf.append(timeNow + " ");
		buf.append(log + "\r\n");
    }
	
	public synchronized void setScanResult(ScanResult scanResult) {

		this.scanResult = scanResult;
	}
	
	public void setListener(SearchListener listener) {

	    this.listener = listener;
	}

	public void setSsidPrefix(String prefix) {
	    this.ssidPrefix = prefix;
    }

    /**
     * Checks its preconditions in order: an active Wi-Fi endpoint, a target scan result, a local
     * address, and a saved configuration for ssid. The first one missing is reported through
     * onFailure and nothing else happens.
     */
    public void connectToAp(String ssid, String password) {

	    WifiInfo currentWifiInfo = WifiUtils.getWifiInfo(context);
	    String ipAddress = WifiUtils.getLocalIp(context);
        WifiEndpoint current = WifiEndpoint.fromWifiInfo(currentWifiInfo);
        if (current == null)
        {
            log("1、当前  ap 连接不存在");
            notifyFailure("1、当前  ap 连接不存在");
            return;
        }
		// A scan result given through setScanResult takes priority, and copying it to a local
		// keeps one value for the rest of the call.
		ScanResult scanResult = this.scanResult;
		if (scanResult == null)
        {

            // May block for about 8 seconds when cached results have no match and a fresh scan is
            // needed.
            scanResult = WifiUtils.findNetworkBySsidPrefix(context, this.ssidPrefix);
        }
        if(scanResult == null)
        {
            log("2、当前  wifi 连接不存在");
            notifyFailure("2、当前  wifi 连接不存在");
            return;
        }

        if (ipAddress == null)
        {
            log("2、当前  wifi 连接 IP 不存在");
            notifyFailure("2、当前  wifi 连接 IP 不存在");
            return;
        }
		// This saved configuration is what rollbackConnection later reconnects to, so it must be
		// the network the device returns to.
		WifiConfiguration wifiConfig = WifiUtils.getConfiguredNetwork(context, ssid);
	    if (wifiConfig == null)
        {
            log("2、当前  wifi 连接  WifiConfiguration 不存在");
            notifyFailure("2、当前  wifi 连接 WifiConfiguration 不存在");
            return;
        }
        this.connection = new ConnectionParams();

	    connection.setCurrentEndpoint(current);
	    WifiEndpoint target = WifiEndpoint.fromScanResult(scanResult);
        connection.setTargetEndpoint(target);
		// The password is stored on the current endpoint because connectToSpeaker later sends that
		// endpoint's SSID and password to the speaker.
		current.setPassword(password);
        connection.setWifiConfig(wifiConfig);
        connection.setIpAddress(ipAddress);

        connectToSpeaker();

    }

    private void rollbackConnection(String error, final boolean connectSuccess)
    {
        WifiConfiguration currentWifiConfig = connection.getWifiConfig();
        WifiUtils.reconnectTo(context, currentWifiConfig);
        final int MAX_TIME = 30;
        for (int time=0;time<=MAX_TIME;time++) {

            String ip = WifiUtils.getLocalIp(context);
            Log.i("GET_WIFI_IP", "IP: " + ip + " MAC: " + connection.getTargetEndpoint().getBssid());
            if (ip != null && !ip.startsWith("0")) {
                if (WifiUtils.getWifiInfo(context).getSSID().equals(currentWifiConfig.SSID)){
                    WifiInfo wifiInfo = WifiUtils.getWifiInfo(context);
                    String msg = "当前连接的WIFI：  SSID: " + wifiInfo.getSSID() + " BSSID: " + wifiInfo.getBSSID();
                    Log.i("doRollbackConnection", msg);
                    writeLog(msg + " hasMSearch: " + connectSuccess);
                    // After a successful send the speaker is searched for on the router. After a
                    // failed send the listener still gets onSuccess with code 2, reporting that
                    // the phone is back on the router.
                    if(connectSuccess) {
                        searchAfterConnect();
                    } else {
                        notifySuccess(2, ErrorSoftApCode.MSG_ROLLBACK_SUCCESS.toString());
                    }
                    return;
                } else{
                    Log.i("GET_WIFI_IP", "当前没有连回到路由器");
                    WifiUtils.reconnectTo(context, currentWifiConfig);
                    try {
                        Thread.sleep(1000 * 5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            } else {
                try {
                    Thread.sleep(1000 * 2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }

        log("获取不到路由器网络IP地址");

        notifyFailure("获取不到路由器网络IP地址");
        return;

    }

    /**
     * Confirms the target is visible and saved, then waits up to about 43 s (a 2 s pause plus 41
     * polls 1 s apart) for a local address starting with 10.10, which is treated as being on the
     * speaker network.
     */
    private void connectToSpeaker()
    {
        writeLog("开始连接音箱设备...");
        log("connectToSpeaker...");
        final WifiEndpoint target = connection.getTargetEndpoint();
        ScanResult scanResult = findScanResult(target.getSsid());
        log("------wifi---connect ok ---" + (scanResult == null));
        if (scanResult == null)
        {
            log("3、当前  wifi 对应的 scanResult 连接不存在");
            notifyFailure("3、当前  wifi scanResult 连接不存在");
            return;
        }
        int networkId = WifiConfigHelper.getNetworkId(context,scanResult.SSID);
        Log.i("", "networkId: " + networkId);
        // A result of -1 is treated as the speaker network being unavailable and ends the attempt.
        if (networkId == -1)
        {
            log("错误，切换音箱网络失败");
            notifyFailure("错误，切换音箱网络失败");
            return;
        }
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        final int MAX_TIME = 40;
        for (int time=0;time<=MAX_TIME;time++) {

            String ip = WifiUtils.getLocalIp(context);
            if(ip != null && ip.startsWith("10.10"))
            {
                writeLog("连接音箱设备设备成功，IP：" + ip);
                final WifiEndpoint current = connection.getCurrentEndpoint();
                // Quotes are stripped so that the hex-encoded SSID sent to the speaker holds only
                // the name itself.
                final String ssid = WifiUtils.stripQuotes(current.getSsid());
                final String pwd = current.getPassword();
                // The gateway of the speaker network becomes the host of the HTTP request.
                final String gateway = WifiUtils.getGatewayIp(context);
                final String ipAddress = connection.getIpAddress();

                // The HTTP retries can take minutes, so they run on a separate thread and this
                // method returns at once. Rollback and listener calls then happen on that thread.
                new Thread() {
                    @Override
                    public void run() {
                        SpeakerHost.configureHost(com.galsaza.utils.WifiUtils.speakerApAddress());
                        writeLog("发送 HTTP-GET connect ap 指令...");
                        sendConnectApRequest(gateway, ssid, pwd, ipAddress, new SearchListener() {
                            @Override
                            public void onFailure(String error) {

                                log("4、------send http get connect ap  failure ---" + error);
                                writeLog("发送SSID和PWD给音箱去连接AP请求失败");
                                rollbackConnection("http failure", false);
                            }

                            @Override
                            public void onSuccess(int errcode, String message) {

                                log("4、------send http get connect ap success ---" + message);
                                Log.i("M_SEARCH", "SOFTAPCONNECTOR-sendHttpConnectAp-success...");

                                writeLog("发送SSID和PWD给音箱去连接AP请求成功");
                                WifiUtils.selectNetwork(context, networkId);
                                rollbackConnection("http ok", true);
                            }
                        });
                    }
                }.start();
                return;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        log("获取不到音箱Wifi网络IP地址");
        writeLog("连接音箱设备失败，原因：获取不到音箱Wifi网络IP地址");
        // Falls back to the router even though the speaker network was never reached.
        rollbackConnection("http failure", false);
    }

	private boolean isAborted()
    {
        return abortFlag.get();
    }

	private static void log(String message) {

		SoftApLog.logConfig(message);
	}

	private void notifyFailure(String error) {

		// Reading the field once keeps the null check and the call on the same listener even if
		// setListener runs in between.
		SearchListener listener = this.listener;
		if (listener != null) {
			listener.onFailure(error);
		}
	}

	private void notifySuccess(int errcode, String message) {

		SearchListener listener = this.listener;
		if (listener != null) {
			listener.onSuccess(errcode, message);
		}
	}

	private ScanResult findScanResult(String ssid)
    {
        return WifiUtils.findScanResultBySsid(ssid, context);
    }

    /**
     * Returns OK only for status 200, and null for any other status or any exception, so callers
     * only test for null. Each attempt may wait up to 30 s to connect and another 30 s to read.
     */
    private String sendHttpGet(String url)
    {
        String result = null;
        HttpURLConnection conn = null;
        try {
            URL realUrl = new URL(url);
            conn = (HttpURLConnection) realUrl.openConnection();
            // 打开和URL之间的连接
            // 设置超时
            final int TIME_OUT = 30 * 1000;
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            // 设置请求方式
            conn.setRequestMethod("GET");
            // 进行连接
            conn.connect();
            // 根据ResponseCode判断连接是否成功
            int responseCode = conn.getResponseCode();
            log("CODE: " + responseCode);
            Log.i("RESPONSE_CODE", "CODE: " + responseCode);
            if (responseCode == 200) {
                result = "OK";
            }
        } catch (Exception e) {

            writeLog("sendHttpConnectAp 发生异常，原因：" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception ex) {
                }
            }
        }
        return result;
    }

    /**
     * Hex-encodes the SSID and password with the platform default charset, so Home becomes
     * 486f6d65. It then builds the command wlanConnectHideApEx:ssidHex:pwdHex:ipAddress and sends
     * it to the speaker.
     */
    private void sendConnectApRequest(String ip, String ssid, String password,
            String ipAddress, final SearchListener callback) {

		String ssidHex = WifiUtils.toHex(ssid.getBytes());
		String pwdHex = WifiUtils.toHex(password.getBytes());
		String command = "wlanConnectHideApEx:" + ssidHex + ":" + pwdHex + ":"
				+ ipAddress;
		String url = "http://" + ip + "/httpapi.asp?command=" + command;
		log("wlanConnectHideAp: http://" + ip + "/httpapi.asp");
        String result = null;
		boolean success = false;
		int count = 0;
		final int MAX_TIME = 5;
		// count is tested before it is incremented, so values 0 through 5 pass: up to six
		// attempts, with a 1.5 s pause after each failure.
		while (count ++ <= MAX_TIME)
        {
            result = sendHttpGet(url);
            if(result != null)
                break;

            try {
				Thread.sleep(1000 * 1 + 500);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
        success = result != null;
        log("----sendHttpConnectAp  over ----" + (result == null));
        writeLog("----sendHttpConnectAp  over ---- response is null: " + (result == null));

        // The callback runs on the calling thread once the retries end.
        if(callback != null)
        {
            if (success) {
                callback.onSuccess(1, " send http wlan connect ap success");
            } else {
                callback.onFailure(" send http wlan connect ap failure");
            }
        }
	}

    /**
     * Waits 3 s for the speaker to join the router, then stops early if abortFlag is set.
     */
    private void searchAfterConnect()
    {
        try {
            Thread.sleep(1000 * 3);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        log("6、------wifi---connect ap ok --- delayed 5 seconds to m-search");
        if (isAborted()) {
            return;
        }
		// The search gets the target endpoint and the shared abortFlag. Its results become
		// listener calls, and failures are prefixed with the search timeout code.
		DeviceSearcher searchTask = new DeviceSearcher(abortFlag, connection.getTargetEndpoint(), context);

		searchTask.setConnectListener(new SearchListener() {

			@Override
			public void onFailure(String error) {

				log("7、------wifi---connect finished--- device disconnected to ap");
                writeLog("搜索设备超时");
				notifyFailure(ErrorSoftApCode.ERROR5_SEARCH_DEVICE_TIMEOUT_FAILURE.toString() + " ," + error);
			}

			@Override
			public void onSuccess(int errcode, String message) {

                log("7、------wifi---connect finished--- device connected to ap");
                Log.i("M_SEARCH", "SOFTAPCONNECTOR SUCCESS...");
                notifySuccess(errcode, message);
			}
		});
		// 启动
		searchTask.startSearch();
	}
}
