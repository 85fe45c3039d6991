/*
 * Builds network-join command strings and sends them as HTTP GET requests to devices. Each connect
 * method gathers the SSID, channel, security mode and password from a DeviceItem or ApScanItem and
 * encodes the password with SsidUtils.toHex. It then picks a URL builder from DeviceCommands and
 * sends the request with the default header list through a client chosen for the target device.
 * Outcomes arrive only through EmptyCallback overrides or a callback the caller supplies; no
 * method returns a result. connectAp and connectHiddenAp also call AutoTrackReporter.markStart
 * right after sending.
 */
package com.galsaza.action;

import android.text.TextUtils;

import com.galsaza.action.command.DeviceCommands;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.presenter.autotrack.AutoTrackReporter;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpClientBase.Header;
import com.galsaza.utils.http.HttpDefaults;
import com.galsaza.utils.http.PlainHttpClient;
import com.galsaza.view.pagesmsccontent.easylink.ble_link.utils.AesCipher;

import config.FeatureFlags;

import java.util.List;

public class WifiConnector {
	
    static public void connectMasterAp(DeviceItem ds, DeviceItem master) {
        DeviceProperty masterdp = master.devStatus;
        final String ownerSSID = ds.IP;
        final String masterSSID = masterdp.ssid;
        final String masterChannel = masterdp.WifiChannel;
        final String smode = masterdp.securemode;
        final String pwd = masterdp.psk;
        // Encryption is assumed when securemode is "1" or a password is present. For example,
        // securemode "0" with a non-empty psk still gives WPA2PSK/AES; only an empty psk with a
        // mode other than "1" gives OPEN/NONE.
        final boolean encr= TextUtils.equals(smode, "1") || !TextUtils.isEmpty(pwd);
        final String auth = encr ? "WPA2PSK" : "OPEN";
        final String encry = encr ? "AES" : "NONE";
        // toHex output is upper-cased here for both the password and the SSID, unlike in
        // connectMultiroomAp, which sends it as returned.
        final String pwdh = SsidUtils.toHex(pwd.getBytes()).toUpperCase();
        
        String cmd = "ConnectMasterAp:ssid=" + SsidUtils.toHex(masterSSID.getBytes()).toUpperCase() + ":ch=" + masterChannel + ":auth=" + auth + ":encry=" + encry + ":pwd="
                + pwdh + ":chext=0";
        
        if (FeatureFlags.groupJoinEnabled) {
        	if (FeatureFlags.groupJoinCheckEth) {
        		if (!TextUtils.equals(masterdp.eth2, "0.0.0.0") && !TextUtils.equals(ds.devStatus.eth2, "0.0.0.0")) {
        			cmd += ":JoinGroupMaster:eth" + masterdp.eth2 + ":wifi" + masterdp.apcli0 + ":uuid" + masterdp.uuid;
        		}
        	} else {
        		cmd += ":JoinGroupMaster:eth" + masterdp.eth2 + ":wifi" + masterdp.apcli0 + ":uuid" + masterdp.uuid;
        	}
        }
        
        // The request goes to ds, the device that should join, not to the master, and
        // buildSelectRequest turns the command into the URL.
        HttpClientBase httpClient = HttpClientBase.clientForItem(ds);
        String cmdUrl= DeviceCommands.buildSelectRequest(ds, cmd);
        Logger.error("MUZO-UI", "connect ConnectMasterAp:");
        List<Header> headers = HttpDefaults.defaultHeaderList();
        
		// The callback only logs, so callers get no notice of success or failure.
		httpClient.getWithHeaders(headers, cmdUrl, new EmptyCallback() {
			@Override
			public void onError5(Exception e) {
				super.onError5(e);
				Logger.error("MUZO-UI", "connect ConnectMasterAp: Fail: "+e.getLocalizedMessage());
			}
			@Override
			public void onSuccess32(Object var) {
				super.onSuccess32(var);
				Logger.error("MUZO-UI", "connect ConnectMasterAp: OK");
			}
		});
    }
    
    /**
     * Unlike connectMasterAp, the request is sent to self, and the command embeds slave's IP. The
     * SSID and password hex are not upper-cased, and chext is 1.
     */
    static public void connectMultiroomAp(DeviceItem slave, DeviceItem self, DeviceItem master) {
        String ownerip = slave.IP;
        final String ownerSSID = self.IP;
        
        DeviceProperty masterdp = master.devStatus;
        final String masterSSID = masterdp.ssid;
        final String masterChannel = masterdp.WifiChannel;
        final String smode = masterdp.securemode;
        final String pwd = masterdp.psk;
        final boolean encr= TextUtils.equals(smode, "1") || !TextUtils.isEmpty(pwd);
        final String auth = encr ? "WPA2PSK" : "OPEN";
        final String encry = encr ? "AES" : "NONE";
        final String pwdh = SsidUtils.toHex(pwd.getBytes());
        

        String cmd = "multiroom:ConnnectAP:" + ownerip + ":ConnectMasterAp:ssid=" + SsidUtils.toHex(masterSSID.getBytes()) +
                ":ch=" + masterChannel +
                ":auth=" + auth +
                ":encry=" + encry +
                ":pwd=" + pwdh +
                ":chext=1";
        
        
      HttpClientBase httpClient = HttpClientBase.clientForItem(self);
      // Uses buildSetValueCommand rather than the select request used by connectMasterAp.
      String cmdUrl= DeviceCommands.buildSetValueCommand(self, cmd);
      Logger.error("MUZO-UI", "connect multiroom:ConnnectAP ");
      List<Header> headers = HttpDefaults.defaultHeaderList();
      
		httpClient.getWithHeaders(headers, cmdUrl, new EmptyCallback() {
			@Override
			public void onError5(Exception e) {
				super.onError5(e);
				Logger.error("MUZO-UI", "connect multiroom:ConnnectAP Fail: "+e.getLocalizedMessage());
			}
			@Override
			public void onSuccess32(Object var) {
				super.onSuccess32(var);
				Logger.error("MUZO-UI", "connect multiroom:ConnnectAP Success");
			}
		});
        
        
    }

    static public void connectAp(DeviceItem ds, ApScanItem apitem, String pwd, EmptyCallback responseCallback) {
        String ssid = apitem.SSID;
        int iCh = apitem.Channel;
        // A channel of -1 leaves both ch and chext empty. Any other channel, e.g. 6, gives ch=6
        // and chext=1.
        String ch = iCh == -1 ? "" : "" + iCh;
        String chext = iCh == -1 ? "" : "1";
        String encr = apitem.Encry;
        String encry;
        String pwdhex;
        String auth;
        // Only the exact string "NONE" counts as open; the password is then ignored and sent
        // empty. Otherwise the scanned Auth and Encry are sent with the hex password.
        if (encr.equals("NONE")) {
            encry = "NONE";
            pwdhex = "";
            auth = "OPEN";
        } else {
            encry = apitem.Encry;
            pwdhex = SsidUtils.toHex(pwd.getBytes());
            auth = apitem.Auth;
        }
        String cmd ;
        
        String cmdname = "wlanConnectApEx:";
        // A non-empty password on a device reporting security "https 2.0" (any case) with
        // security_version "3.0" keeps wlanConnectApEx and the plain hex password. This test runs
        // first, so it wins even when isSecurity3 is also set.
        if ((!TextUtils.isEmpty(pwdhex)
				&& ds != null
				&& ds.devStatus != null
				&& "https 2.0".equalsIgnoreCase(ds.devStatus.security)
				&& "3.0".equals(ds.devStatus.security_version))) {
        	// these devices keep the plain command
        } else if (!TextUtils.isEmpty(pwdhex) && ds.devStatus != null && ds.devStatus.isSecurity3) {
			// For other isSecurity3 devices, the hex password is AES-encrypted using the first 16
			// characters of the device uuid as the key. Newlines are stripped, and the result is
			// hex-encoded again and upper-cased. If encryption throws, the exception is only
			// printed and the plain hex password is hex-encoded a second time.
			cmdname = "wlanConnectApExAES:";
			int keyLength = 16;
			// A uuid shorter than 16 characters makes substring throw before the try, so that
			// exception reaches the caller.
			String key = ds.devStatus.uuid.substring(0, keyLength);
			try {
				pwdhex = AesCipher.encrypt(pwdhex, "", key, "").replace("\n", "");

			} catch (Exception e) {
				e.printStackTrace();
			}
			pwdhex = SsidUtils.toHex(pwdhex.getBytes()).toUpperCase();
		}
        
        // The SSID is sent as given, not hex-encoded as it is in connectMasterAp.
        cmd =  cmdname + "ssid=" + ssid + ":ch=" + ch + ":auth=" + auth+ ":encry=" + encry + ":pwd=" + pwdhex + ":chext=" + chext;
        
        HttpClientBase httpClient = HttpClientBase.clientForItem(ds);
        String cmdUrl= DeviceCommands.buildDebugCommand(ds, cmd);
        Logger.error("DirectConnect", "connectAp:");
        
        List<Header> headers = HttpDefaults.defaultHeaderList();
        // The caller's callback receives the outcome. markStart is called as soon as
        // getWithHeaders returns.
        httpClient.getWithHeaders(headers, cmdUrl, responseCallback);
		AutoTrackReporter.getInstance().markStart();

    }
    /** Connects the device to a hidden SSID. */
	static public void connectHiddenAp(DeviceItem ds, ApScanItem apitem, String pwd, EmptyCallback callback) {
		// wlanConnectHideApEx:ssid
		String cmdname = "wlanConnectHideApEx:";
		// The device name is followed directly by the SSID. A ':' and the hex password are
		// appended only when pwd is non-empty. No channel, auth or encryption fields are sent, and
		// the AES path does not apply.
		String cmd = cmdname + apitem.SSID;
		if (!TextUtils.isEmpty(pwd)) {
			cmd += ":" + SsidUtils.toHex(pwd.getBytes());
		}
		
        HttpClientBase httpClient = HttpClientBase.clientForItem(ds);
        String cmdUrl= DeviceCommands.buildDebugCommand(ds, cmd);
        Logger.error("DIRECT-LINK", "connectHiddenNetwork:");
        List<Header> headers = HttpDefaults.defaultHeaderList();
        
        httpClient.getWithHeaders(headers, cmdUrl, callback);
        AutoTrackReporter.getInstance().markStart();
	}

    /**
     * A null device returns without ever calling the callback, so a caller waiting on it receives
     * nothing.
     */
    public static void getConnectState(DeviceItem device, EmptyCallback callback) {
        if (device == null) {
            return;
        }
        HttpClientBase httpClient = HttpClientBase.clientForItem(device);
        
        // The URL comes from buildModelCommand for the device, unlike getConnectStateByIp, which
        // names wlanGetConnectState directly.
        String cmdUrl = DeviceCommands.buildModelCommand(device);
        
		Logger.error("MUZO-UI", "getConnectState url " + cmdUrl);
        List<Header> headers = HttpDefaults.defaultHeaderList();
		httpClient.getWithHeaders(headers, cmdUrl, callback);
    }
    
    /**
     * A null ip returns silently. Otherwise the request goes over plain http through the shared
     * PlainHttpClient instance rather than a per-device client, so only an IP is needed.
     */
    public static void getConnectStateByIp(String ip, EmptyCallback callback) {
        if (ip == null) {
            return;
        }
        String url = String.format("http://%s/httpapi.asp?command=wlanGetConnectState", ip);
        Logger.error("MUZO-UI", "getConnectState url " + url);
        List<Header> headers = HttpDefaults.defaultHeaderList();
        PlainHttpClient.getInstance().getWithHeaders(headers, url, callback);
    }

}
