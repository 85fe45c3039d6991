/*
 * Keeps one process-wide vTuner identity made of two parts. The first is a MAC-style user id,
 * resolved once in the private constructor. The second is an encrypted token, obtained from
 * VTunerGetToken when setEncryptedToken receives a password. The id comes from whichever platform
 * path suits the SDK level; if that yields nothing, it falls back to a random address persisted in
 * shared preferences, so the id stays stable across launches. getAccount packages both values into
 * an LPAccount, and station items read the token to fill their play URLs. The static block loads
 * the VTunerTokenJni library when the class initializes.
 */
package com.galsaza.model.vtuner;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.action.vtuner.VTunerUrls;
import com.galsaza.app.WAApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class VTunerTokerItem implements Serializable {
	/**
	 * Stays "" until setEncryptedToken is called with a non-empty password.
	 */
	private String mEncryptedToken = "";
	/**
	 * Set only in the constructor and never reassigned.
	 */
	private String mMacAddress = "";

	private static final String VTUNER_LOCAL_MAC = "vtuner_local_mac";

	private static VTunerTokerItem instance = null;

	/**
	 * Created on the first call; every later call returns the same object, and so the same MAC.
	 */
	public static VTunerTokerItem getInstance() {
		if (instance == null)
			instance = new VTunerTokerItem();

		return instance;
	}

	private VTunerTokerItem() {
		mMacAddress = getMacAddress();
	}

	/**
	 * Reads the stored address from the EVENT_CONFIG preferences. On first use it generates 12
	 * random hex digits and saves the result with apply, so later launches reuse it.
	 */
	private String getLocalMac() {
		SharedPreferences prefs = WAApplication.applicationInstance.getSharedPreferences("EVENT_CONFIG", Context.MODE_PRIVATE);
		String localMac = prefs.getString(VTUNER_LOCAL_MAC, "");
		Logger.e("UI", "getLocalMac: localMac = " + localMac);
		if (TextUtils.isEmpty(localMac)) {
			StringBuilder sb = new StringBuilder(randomHexString(12));
			// Colons go in from the right end so the lower offsets stay valid: "A1B2C3D4E5F6"
			// becomes "A1:B2:C3:D4:E5:F6". A string of any other length, such as "" from
			// randomHexString, gets no colons and leads to the fixed fallback below.
			if (sb.length() == 12) {
				sb.insert(10, ":");
				sb.insert(8, ":");
				sb.insert(6, ":");
				sb.insert(4, ":");
				sb.insert(2, ":");
			}
			localMac = sb.toString();
			Logger.e("UI", "getLocalMac: random localMac = " + localMac);
			WAApplication.applicationInstance.getSharedPreferences("EVENT_CONFIG", Context.MODE_PRIVATE).edit().putString(VTUNER_LOCAL_MAC, localMac).apply();
		}
		return TextUtils.isEmpty(localMac) ? "02:00:00:00:00:00" : localMac;
	}

	/**
	 * Below M it asks WifiManager, on M it reads the wlan0 sysfs file, and from N onward it scans
	 * the network interfaces.
	 */
	private String getMacAddress() {
		String result = "";
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			result = getMacDefault();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			result = getMacAddressM();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			result = getMacFromHardware();
		}

		// TextUtils.isEmpty is also true for null, so a null from any reader falls back to the
		// persisted random address.
		if (TextUtils.isEmpty(result)) {
			result = getLocalMac();
		}
        return result;
	}

	/**
	 * Reads the first line of the wlan0 address file; on an IOException it returns "". The reader
	 * is never closed.
	 */
	private String getMacAddressM() {
		String mac;
		try {
			mac = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address"))).readLine();
		} catch (IOException e) {
			e.printStackTrace();
			mac = "";
		}
		return mac;
	}

	private String getMacDefault() {
		WifiManager wifi = (WifiManager) WAApplication.applicationInstance.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();

	}

	/**
	 * Formats the wlan0 hardware address as colon-separated upper-case hex. It returns "" when
	 * there are no bytes, when wlan0 is absent or when an error occurs.
	 */
	private String getMacFromHardware() {
		try {
			List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				if (!nif.getName().equalsIgnoreCase("wlan0"))
					continue;

				byte[] macBytes = nif.getHardwareAddress();
				if (macBytes == null) {
					return "";
				}

				StringBuilder res1 = new StringBuilder();
				for (byte b : macBytes) {
					// %02X prints each byte as two upper-case digits, with negative bytes shown
					// unsigned: {0x0A, (byte)0xFF} gives "0A:FF:", and the trailing colon is
					// removed below.
					res1.append(String.format("%02X:", b));
				}

				if (!TextUtils.isEmpty(res1)) {
					res1.deleteCharAt(res1.toString().length() - 1);
				}
				return res1.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Each character is a random value from 0 to 15 written in hex and upper-cased, so len 12
	 * gives 12 characters, such as "3F09A1B2C7DE".
	 */
	private String randomHexString(int len) {
		try {
			StringBuffer result = new StringBuffer();
			for (int i = 0; i < len; i++) {
				result.append(Integer.toHexString(new Random().nextInt(16)));
			}
			return result.toString().toUpperCase();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * The user id keeps the MAC's separators, since only setEncryptedToken strips them. The token
	 * is whatever is current, and may be "".
	 */
	public LPAccount getAccount() {
		LPAccount lpAccount = new LPAccount();
		lpAccount.setSource("vTuner");
		lpAccount.setToken(getEncryptedToken());
		lpAccount.setUserId(mMacAddress);
		return lpAccount;
	}

	public String getEncryptedToken() {
		return mEncryptedToken;
	}

	/**
	 * An empty or null password returns early and keeps the previous token. The login URLs, app
	 * key and app id come from VTunerUrls, and the language is fixed to eng. The user name is the
	 * MAC with ':' and '-' removed, so "A1:B2:C3:D4:E5:F6" becomes "A1B2C3D4E5F6".
	 */
	public void setEncryptedToken(String password) {
		if (TextUtils.isEmpty(password)) {
			return;
		}

		String xml = VTunerUrls.loginXmlUrl();
		String url = VTunerUrls.loginUrl();
		String keyFileXML = VTunerUrls.appKey();
		String keyId = VTunerUrls.appId();
		String xmlLang = "eng";

		// the user name
		String userName = mMacAddress;
		userName = userName.replaceAll(":", "");
		userName = userName.replaceAll("-", "");
		
		mEncryptedToken = VTunerGetToken.getEncryptedToken(password, xml, url, userName, keyFileXML,
				keyId, xmlLang);
	}

	static {
		// Runs at class initialization. If the library cannot be found, System.loadLibrary throws
		// UnsatisfiedLinkError and the class cannot be used.
		System.loadLibrary("VTunerTokenJni");
	}

}
