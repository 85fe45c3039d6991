/*
 * Provides synchronized helpers for file creation and recursive deletion, plus an append-mode
 * write that creates a missing file first. Failures are printed and reported as null or false,
 * never thrown.
 */
package com.syvetix.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;

public class FileUtils {

    /**
     * Returns an existing file as-is. Otherwise it creates the parent directories and the file. It
     * returns null for an empty path, a path without a parent, or a failed creation.
     */
    public static synchronized File ensureFile(String path) {
        if(TextUtils.isEmpty(path)) {
            return null;
        }

        File f = new File(path);
        if(f.isFile()) {
            return f;
        }

        File parentFile = f.getParentFile();
        // If the parent dir does not exist yet, we try to create it
        // before creating the file.
        if (parentFile != null
                && (parentFile.isDirectory() || parentFile.mkdirs())) {
            try {
                return f.createNewFile() ? f : null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }

    /**
     * 递归删除文件或目录
     * 
     * @param file
     *            要删除的文件或目录，此方法会删除子目录下的所有文件
     * @return 如果删除成功，返回true，否则false
     */
    public static synchronized boolean deleteRecursively(File file) {
        if (file == null) {
            return true;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if(files != null) {
                for (File subFile : files) {
                    // Stops at the first child that cannot be deleted, leaving any remaining
                    // siblings in place.
                    if (!deleteRecursively(subFile)) {
                        return false;
                    }
                }
            }
        }

        // A file that is already gone counts as deleted.
        if (!file.exists() || file.delete()) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Opens the file in append mode. The return value of ensureFile is ignored here, so creation
     * problems show up as a caught FileWriter error.
     */
    public static void appendToFile(String content, String filePath) {
        FileWriter fw = null;
        try {
            if(TextUtils.isEmpty(filePath)) {
                return;
            }
            
            if(!new File(filePath).exists()) {
                ensureFile(filePath);
            }

            fw = new FileWriter(filePath, true);
            fw.write(content);
            fw.flush();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
