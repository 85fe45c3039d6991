/*
 * Holds OTA firmware and MCU version strings read from an assets properties file, together with
 * step timings looked up by model key in a built-in JSON table. Each loader returns a fresh
 * object, leaving fields at their defaults when lookup fails.
 */
package com.zentalia.ota.model;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class OtaConfig {
	public String firmwareVersion = "";
	public String mcuVersion = "";
	/**
	 * Timing fields stay 0 unless parseTimings finds the requested key.
	 */
	public long firmwareDownloadTime = 0;
	public long firmwareWriteTime = 0;
	public long firmwareRebootTime = 0;
	public long mcuDownloadTime = 0;
	public long mcuWriteTime = 0;
	public long mcuRebootTime = 0;

	/**
	 * Looks up strFW under "Firmware" and strMCU under "MCU", copying their Download, Write and
	 * Reboot values. For example, strFW "A98" gives download 125000, write 49000 and reboot 57000.
	 * Because getJSONObject throws on a missing key, an unknown strFW skips the MCU lookup too and
	 * leaves all six timings at 0.
	 */
	public static OtaConfig parseTimings(String strFW, String strMCU) {
		OtaConfig otaConfig = new OtaConfig();
		try {
			String ortJson ="{\n" +
					"    \"Firmware\":{\n" +
					"        \"A98\":{\n" +
					"            \"Write\":49000,\n" +
					"            \"Download\":125000,\n" +
					"            \"Reboot\":57000\n" +
					"        },\n" +
					"        \"A118\":{\n" +
					"            \"Write\":90000,\n" +
					"            \"Download\":124000,\n" +
					"            \"Reboot\":60000\n" +
					"        }\n" +
					"    },\n" +
					"    \"MCU\":{\n" +
					"        \"MCUA\":{\n" +
					"            \"Write\":356000,\n" +
					"            \"Download\":51000,\n" +
					"            \"Reboot\":120000\n" +
					"        },\n" +
					"        \"MCUB\":{\n" +
					"            \"Write\":52000,\n" +
					"            \"Download\":12000,\n" +
					"            \"Reboot\":60000\n" +
					"        }\n" +
					"    }\n" +
					"}";
			JSONObject jsonObject = new JSONObject(ortJson);
			if (jsonObject.getJSONObject("Firmware") != null) {
				JSONObject firmwareObj = jsonObject.getJSONObject("Firmware");
				if (firmwareObj.getJSONObject(strFW) != null) {
					JSONObject timingObj = firmwareObj.getJSONObject(strFW);
					otaConfig.firmwareDownloadTime = timingObj.getLong("Download");
					otaConfig.firmwareWriteTime = timingObj.getLong("Write");
					otaConfig.firmwareRebootTime = timingObj.getLong("Reboot");
				}
			}
			if (jsonObject.getJSONObject("MCU") != null) {
				JSONObject mcuObj = jsonObject.getJSONObject("MCU");
				if (mcuObj.getJSONObject(strMCU) != null) {
					JSONObject timingObj = mcuObj.getJSONObject(strMCU);
					otaConfig.mcuDownloadTime = timingObj.getLong("Download");
					otaConfig.mcuWriteTime = timingObj.getLong("Write");
					otaConfig.mcuRebootTime = timingObj.getLong("Reboot");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return otaConfig;
	}
	
	/**
	 * Reads keys FW and MCU from ota_configuration.properties in the app assets. A null context
	 * returns empty versions.
	 */
	public static OtaConfig loadFromAssets(Context context)
	{
		OtaConfig otaConfig = new OtaConfig();
		if(context == null)
		{
			return otaConfig;
		}
		try {
			InputStream inputStream = context.getAssets().open("ota_configuration.properties");
			Properties properties = new Properties();
			properties.load(inputStream);
			// getProperty yields null for a missing key, replacing the empty-string default.
			otaConfig.firmwareVersion = properties.getProperty("FW");
			otaConfig.mcuVersion = properties.getProperty("MCU");
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return otaConfig;
	}
}
