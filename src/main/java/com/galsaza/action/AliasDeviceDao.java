/*
 * Rewrites rows in tb_alias_device whose devname equals the given uuid, setting them to the
 * device's current SSID and name.
 */
package com.galsaza.action;

import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

public class AliasDeviceDao {

	SQLiteDatabase db = WAApplication.applicationInstance.database;

	public void updateAliasDevice(String uuid, DeviceItem device) {
		db.execSQL("update tb_alias_device set devssid=?,devname=? where devname=?",
					new Object[] { device.ssidName, device.Name, uuid });
	}

}
