package com.zentalia.statisticslibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentalia.statisticslibrary.bean.DeviceBackData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helpers of the statistics library: its settings (install id, service settings, setup versions,
 * the device being set up), time stamps, hashes and signing, and copying and zipping logs.
 */
public class ToolUtils {

    private static final String PREFS = "statistics_config";
    private static final String AWS_MSG = "AWS_MSG";
    private static final String BLE_VERSION = "BLE_VERSION";
    private static final String DIRECT_VERSION = "DIRECT_VERSION";
    private static final String OPTION_DEVICE = "NOW_OPTION_DEVICE";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String ReadConfigStringData(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void WriteConfigData(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String randomHexString(int length) {
        byte[] bytes = new byte[(length + 1) / 2];
        new SecureRandom().nextBytes(bytes);
        return bytesToHex(bytes).substring(0, length);
    }

    public static DeviceBackData.ApiBean.DataBean ReadAwsMsg(Context context) {
        return GsonCore.fromJson(ReadConfigStringData(context, AWS_MSG, ""), DeviceBackData.ApiBean.DataBean.class);
    }

    public static void saveAwsMsg(Context context, DeviceBackData.ApiBean.DataBean data) {
        WriteConfigData(context, AWS_MSG, GsonCore.toJson(data));
    }

    /** The saved service settings are to be asked for again when there are none or they ran out. */
    public static boolean isExpire(DeviceBackData.ApiBean.DataBean data) {
        return data == null || data.getExpiration() <= System.currentTimeMillis();
    }

    public static String getNowTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
    }

    public static String getBLEVersion(Context context) {
        return ReadConfigStringData(context, BLE_VERSION, "");
    }

    public static void setBLEVersion(Context context, String version) {
        WriteConfigData(context, BLE_VERSION, version);
    }

    public static String getDirectVersion(Context context) {
        return ReadConfigStringData(context, DIRECT_VERSION, "");
    }

    public static void setDirectVersion(Context context, String version) {
        WriteConfigData(context, DIRECT_VERSION, version);
    }

    public static String getNowOptionDevice(Context context) {
        return ReadConfigStringData(context, OPTION_DEVICE, "");
    }

    public static void setNowOptionDevice(Context context, String uuid) {
        WriteConfigData(context, OPTION_DEVICE, uuid);
    }

    public static byte[] HmacSHA256(String data, byte[] key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    public static String getSHA256(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return bytesToHex(digest.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }

    /** Copies the file, or the folder's files, into the folder destDir. */
    public static void copy(String source, String destDir) throws IOException {
        File from = new File(source);
        File to = new File(destDir);
        to.mkdirs();
        File[] children = from.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    copy(child.getPath(), new File(to, child.getName()).getPath());
                } else {
                    copyFile(child, new File(to, child.getName()));
                }
            }
        } else if (from.isFile()) {
            copyFile(from, new File(to, from.getName()));
        }
    }

    private static void copyFile(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Packs the folder's files (with their paths under it) into the zip file. */
    public static void makeZIP(String sourceDir, String zipPath) throws IOException {
        File zip = new File(zipPath);
        if (zip.getParentFile() != null) {
            zip.getParentFile().mkdirs();
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            addToZip(out, new File(sourceDir), "", zip);
        }
    }

    private static void addToZip(ZipOutputStream out, File file, String prefix, File zip) throws IOException {
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.equals(zip)) {
                continue;
            }
            if (child.isDirectory()) {
                addToZip(out, child, prefix + child.getName() + "/", zip);
            } else {
                out.putNextEntry(new ZipEntry(prefix + child.getName()));
                try (InputStream in = new FileInputStream(child)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
        }
    }
}
