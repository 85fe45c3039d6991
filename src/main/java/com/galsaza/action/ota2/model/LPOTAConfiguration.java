/*
 * Holds OTA timing values for the firmware and MCU stages, read once from a JSON asset bundled
 * with the app and shared as one lazily created instance. createConfiguration gets the asset text
 * through getConfigJson, passes it to GsonUtil to fill the public fields, and caches the result
 * for later calls.
 */
package com.galsaza.action.ota2.model;

import android.content.Context;

import com.galsaza.app.WAApplication;
import com.galsaza.view.iotaccountcontrol.registration.GsonUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public class LPOTAConfiguration implements Serializable {

    public static final String CONFIGURATION_FILE_NAME = "ota_configuration.json";

    /**
     * Volatile so that a thread passing the unsynchronized null check sees a fully populated
     * object written by another thread.
     */
    private static volatile LPOTAConfiguration sConfiguration;

    public String firmwareType = "";
    public String mcuType = "";

    public long firmWareDownloadTime = 0;
    public long firmWareWriteTime = 0;
    public long firmWareRebootTime = 0;

    public long mcuDownloadTime = 0;
    public long mcuWriteTime = 0;
    public long mcuRebootTime = 0;

    public static LPOTAConfiguration createConfiguration() {

        // Double-checked locking: the outer check skips the lock once loaded, and the inner one
        // stops two threads that both saw null from parsing twice. If parsing yields null, the
        // field stays null and the next call reads the asset again.
        if (sConfiguration == null) {
            synchronized (LPOTAConfiguration.class) {
                if (sConfiguration == null) {
                    String json = getConfigJson(WAApplication.applicationInstance, CONFIGURATION_FILE_NAME);
                    sConfiguration = GsonUtil.parseJsonToBean(json, LPOTAConfiguration.class);
                }
            }
        }
        return sConfiguration;
    }

    public static String getConfigJson(Context context, String jsonFile) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            InputStream is = context.getAssets().open(jsonFile);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int cur_len;

            // read returns -1 at end of stream; only cur_len bytes of each chunk are copied, so a
            // short final read adds no stale bytes.
            while ((cur_len = bis.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, cur_len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return byteArrayOutputStream.toString();
    }

    @Override
    public String toString() {
        return "LPOTAConfiguration{" +
                "firmWareDownloadTime=" + firmWareDownloadTime +
                ", firmWareWriteTime=" + firmWareWriteTime +
                ", firmWareRebootTime=" + firmWareRebootTime +
                ", mcuDownloadTime=" + mcuDownloadTime +
                ", mcuWriteTime=" + mcuWriteTime +
                ", mcuRebootTime=" + mcuRebootTime +
                '}';
    }
}
