package com.elmetec.manager.data;

import java.io.File;

/** Removes downloaded videos and their resume files. */
public class VideoFileUtils {

    public static boolean deleteFile(File file) {
        return file != null && file.isFile() && file.delete();
    }

    public static boolean deletePath(String path) {
        return path != null && deleteFile(new File(path));
    }
}
