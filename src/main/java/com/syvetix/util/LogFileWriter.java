/*
 * Appends text to timestamped .log files in one directory and rotates to a new file once the
 * current one reaches 1 MB. During rotation it lists the existing .log files oldest first by the
 * time encoded in their names. When their running size passes 20 MB, it deletes the oldest file
 * before creating the next one.
 */
package com.syvetix.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class LogFileWriter {
    private String logDir;
    private File currentFile;
    /**
     * The same pattern is used to name files and to parse names back into dates when sorting.
     */
    private static SimpleDateFormat fileNameFormat = new SimpleDateFormat(
            "yyyyMMddHHmmss");

    public LogFileWriter(String baseDir) {
        this.logDir = baseDir;
    }

    private File createLogFile() {
        if (TextUtils.isEmpty(logDir)) {
            return null;
        }
        
        // ensureFile returns an existing file, so two rotations within the same second reuse one
        // file.
        File f = FileUtils.ensureFile(logDir + File.separator + fileNameFormat.format(new Date()) + ".log");
        return f;
    }
    
    private class FileTimeComparator implements Comparator<File>{

        @Override
        public int compare(File lhsF, File rhsF) {
            // Sorts files oldest first. Names that fail to parse compare as equal.
            boolean bLarge = false;
            
            try
            {
                String strLhs = stripExtension(lhsF.getName());
                String strRhs = stripExtension(rhsF.getName());
                Date lhsDate = fileNameFormat.parse(strLhs);
                Date rhsDate = fileNameFormat.parse(strRhs);
                bLarge = lhsDate.before(rhsDate);
            }
            catch (ParseException e) 
            {
                return 0;
            }
            
            if(bLarge)
            {
                return -1;
            }
            
            return 1;
        }
    }
    
    private FileFilter logFilter = new FileFilter() {
        @Override
        public boolean accept(File pathName) {
            if(pathName.getName().toLowerCase().endsWith(".log")) {
                return true;
            }
            return false;
        }
    };

    /**
     * Takes the part before the first dot. The .log filter guarantees a dot is present.
     */
    private String stripExtension(String name) {
        int len = name.indexOf(".");
        return name.substring(0, len);
    }
    
    private File selectLogFile() {
        if (TextUtils.isEmpty(logDir)) {
            return null;
        }
        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File[] files = new File(logDir).listFiles(logFilter);
        if (files == null || files.length == 0) {
            return createLogFile();
        }

        List<File> sortedFiles = sortFiles(files);
        if (sortedFiles != null && sortedFiles.size() > 0) {
            int count = 0;
            for (File f : sortedFiles) {
                // Adds up sizes from the oldest file onward. Once the total passes 20,971,520
                // bytes, it deletes only the single oldest file and stops.
                count += f.length();
                // Over 20 MB in total: delete the oldest log file.
                if (count > (1024 * 1024 * 20)) {
                    FileUtils.deleteRecursively(sortedFiles.get(0));
                    break;
                }
            }
        }

        // A new file is always created, whether or not pruning happened.
        return createLogFile();
    }

    private List<File> sortFiles(File[] array) {
        if (array == null || array.length == 0) {
            return null;
        }
        List<File> list = Arrays.asList(array);
        Collections.sort(list, new FileTimeComparator());
        return list;
    }

    public void write(String content) {
        // Rotates when nothing is open yet or the current file has reached 1,048,576 bytes.
        if(currentFile == null || currentFile.length() >= (1024 * 1024)) {
            currentFile = selectLogFile();
        }
        
        if(currentFile != null) {
            FileUtils.appendToFile(content, currentFile.getPath());
        }
    }
}
