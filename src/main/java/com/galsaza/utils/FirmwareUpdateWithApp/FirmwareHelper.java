/*
 * Each lookup delegates straight to NetUtils; getFirmwareDir and getStoragePath return the
 * identical value, so both name the same directory.
 */
package com.galsaza.utils.FirmwareUpdateWithApp;

import android.content.Context;

import com.galsaza.utils.NetUtils;

public class FirmwareHelper {

	/*
	 * 获取存放固件下载文件的目录地址
	 * */
	public static String getFirmwareDir(Context context) {
		return NetUtils.getStoragePath(context);
	}

	public static String getStoragePath(Context context) {
		return NetUtils.getStoragePath(context);
	}

	/* 手机在当前网络中的IP地址，设备从这里下载固件 */
	public static String getIpAddress(Context context) {
		return NetUtils.getIpAddress(context);
	}

}
