package com.zentalia.statisticslibrary.utils;

import java.io.File;

/**
 * File helpers of the statistics library.
 */
public class FileUtil {

    /** Deletes the file, or the folder with everything in it. */
    public static void deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
