/*
 * Deletes whatever is at the log zip path, using the shared file helper.
 */
package com.galsaza.action.log.feedback;

import com.galsaza.action.log.LogPaths;
import com.galsaza.utils.FileUtils;

public class LogCleaner {

    public static void clearLogDir(){
        FileUtils.deletePath(LogPaths.logZipPath);
    }
}
