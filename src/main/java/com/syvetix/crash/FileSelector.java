package com.syvetix.crash;

import java.io.File;
import java.io.FilenameFilter;

/** Picks crash-log files by name. */
public class FileSelector {

    /** Deletes the files in dir that the filter selects (expired logs). */
    public static void selectFiles(String dir, FilenameFilter filter) {
        if (dir == null) {
            return;
        }
        File[] files = new File(dir).listFiles(filter);
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /** The file name without its extension: "crash-2020.log" gives "crash-2020". */
    public static String baseName(String filename) {
        int dot = filename.lastIndexOf('.');
        return dot > 0 ? filename.substring(0, dot) : filename;
    }
}
