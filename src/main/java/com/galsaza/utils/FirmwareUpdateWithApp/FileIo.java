/*
 * Static file helpers for the firmware-update code: recursive delete with an error-level log,
 * whole-file read into a byte array, and text write. fileLock is a public shared monitor; none of
 * these methods synchronize on it themselves.
 */
package com.galsaza.utils.FirmwareUpdateWithApp;

import com.galsaza.action.log.LogManager;
import com.galsaza.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

public class FileIo {
    public static Object fileLock = new Object();

    public static void deleteFile(File dirOrFile) {
        // Null input returns before deleting or logging; any other argument is deleted and logged
        // under the same tag and message every time.
        if (dirOrFile == null) return;
        FileUtils.deleteRecursively(dirOrFile);
        LogManager.Logger.e("FIRMWARE-UPDATE", "md5Verify cause deleteFile run");
    }

    /**
     * Reads in 1024-byte chunks until read returns -1; any open or read failure is printed and
     * yields an empty array, so callers see the same result as for an empty file.
     */
    public static byte[] readFileBytes(String path) {
        try {
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(path));
            ByteArrayOutputStream bb = new ByteArrayOutputStream(1024);
            byte[] cache = new byte[1024];
            while (true) {
                int count = in.read(cache);
                if (count == -1) {
                    break;
                } else {
                    bb.write(cache, 0, count);
                }
            }
            in.close();
            byte[] b = bb.toByteArray();
            bb.close();
            return b;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    public static void writeTextFile(String txt, String path) {
        try {
            // FileWriter replaces any existing content at path; on an IOException the stack trace
            // is printed and the method returns normally.
            FileWriter localFileWriter = new FileWriter(path);
            localFileWriter.write(txt, 0, txt.length());
            localFileWriter.flush();
            localFileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
