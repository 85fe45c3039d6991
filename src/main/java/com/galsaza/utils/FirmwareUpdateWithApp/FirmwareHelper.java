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

}
