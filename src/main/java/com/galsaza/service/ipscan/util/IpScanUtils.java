/*
 * Static helpers for an IP scan feature. They turn dotted IPv4 strings into ints with the first
 * octet in the lowest byte, compare the first three octets, and test reachability. They also keep
 * cache files in a directory that is created when the class loads. File creation, writes and
 * deletes all take the shared reentrant lock. CACHE_DIR reads WAApplication.applicationInstance
 * when the class is initialized, so that instance must be set before any member here is used.
 */
package com.galsaza.service.ipscan.util;

import android.text.TextUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.service.ipscan.model.DeviceEntry;
import com.galsaza.utils.wps.BitMask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class IpScanUtils {
    public static int ipToInt(String ip) {
        String[] gateArr = ip.split("\\.");

        if (gateArr.length != 4) {
            return 0;
        }

        byte[] bytes = new byte[gateArr.length];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(gateArr[i]);
        }

        return bytesToInt(bytes);
    }

    public static boolean isSameIp(String strIp1, String strIp2) {
        int ip1 = (int) (BitMask.toLong(ipToInt(strIp1)) & 0x00FFFFFF);
        int ip2 = (int) (BitMask.toLong(ipToInt(strIp2)) & 0x00FFFFFF);

        return ip1 == ip2;
    }

    public static final String CACHE_DIR = WAApplication.applicationInstance.getCacheDir().getAbsolutePath() + File.separator + "ipscan";

    private static ReentrantLock fileLock = new ReentrantLock();

    public static ConcurrentHashMap<String, DeviceEntry> devices = new ConcurrentHashMap<String, DeviceEntry>();


    private static int bytesToInt(byte[] bytes) {
        // Each shifted byte is masked because a byte widens to int with its sign, and a value such
        // as 0xC0 would otherwise fill the upper bits with ones.
        return (bytes[0] & 0xFF) | ((bytes[1] << 8) & 0xFF00) | ((bytes[2] << 16) & 0xFF0000) | ((bytes[3] << 24) & 0xFF000000);
    }

    /**
     * The port is ignored, and the check is only an ICMP/echo reachability test.
     */
    public static boolean isHostOnline(String hostIp, int port) {
        return isReachable2(hostIp);
    }

    /**
     * The lock is reentrant, so writeCacheFile can reach this method through getCacheFile while it
     * already holds the lock. If createNewFile fails, the returned File may not exist.
     */
    public static File createFileIfAbsent(String filePath) {
        fileLock.lock();
        File file = null;
        file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        fileLock.unlock();
        return file;
    }

    public static File getCacheFile(String fileName) {
        if (null == fileName) {
            return null;
        }
        String filePath = CACHE_DIR + File.separator + fileName;
        File file = new File(filePath);
        if (file.exists()) {
            return file;
        }
        return createFileIfAbsent(filePath);
    }

    public static void writeCacheFile(String content, String fileName) {
        fileLock.lock();
        File file = getCacheFile(fileName);
        FileOutputStream bwOutStream = null;
        try {
            // Passing false truncates, so each write replaces the previous content.
            bwOutStream = new FileOutputStream(file, false);

            bwOutStream.write(content.getBytes());
            bwOutStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (AssertionError e) {
            e.printStackTrace();
        } finally {
            if (bwOutStream != null) {
                try {
                    bwOutStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        fileLock.unlock();
    }

    public static void deleteCacheFile(String fileName) {
        fileLock.lock();
        File file = null == fileName ? null : new File(CACHE_DIR + File.separator + fileName);
        if (file != null) {
            file.delete();
        }
        fileLock.unlock();
    }

    static {
        File cacheDir = new File(CACHE_DIR);
        if (!cacheDir.exists() || !cacheDir.isDirectory()) {
            cacheDir.mkdirs();
        }
    }

    public static boolean isSupportedDevice(String project) {
        if (TextUtils.isEmpty(project)) {
            return false;
        }
        // Prefix matching is case-sensitive.
        return project.startsWith("HMDX")
                || project.startsWith("bk")
                || project.startsWith("HX-P590")
                || project.startsWith("HX-P790")
                || project.startsWith("HX-W200");
    }

    static public boolean isReachable2(String ipAddr) {
        boolean reachable = false;
        try {
            InetAddress address = InetAddress.getByName(ipAddr);
            //check reachable for port is not implemented
            reachable = address.isReachable(3000);
        } catch (IOException e) {
        }
        return reachable;
    }

}
