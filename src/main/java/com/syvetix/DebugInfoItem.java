/*
 * Holds one shared set of logging settings: debug and crash-capture flags, filter-log switches, a
 * message queue size, a root log path and a list of tags. The constructor is private, so callers
 * reach the settings only through getmInstance. Setters store values exactly as given. The two
 * directory getters build the App and Crash subdirectory paths from the root path. The root path
 * should be set before either directory is asked for, because an empty root yields "".
 */
package com.syvetix;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 控制debug信息是否需要输出或者控制其他相关功能
 */
public class DebugInfoItem implements Serializable {
    private static final String AppLogDirName = "App";
    private static final String CrashLogDirName = "Crash";
    /**
     * Created when the class loads, so every caller of getmInstance reads and changes this same
     * object.
     */
    private static DebugInfoItem mInstance = new DebugInfoItem();

    // 日志根目录字符串，子目录根据需要分为 App、Crash
    private String rootLogPath = "";
    // 用以标记是否捕获Crash
    private boolean bCatchCrash = true;
    // 用以标记Debug模式下是否需要写APPLICATION日志
    private boolean bDebug = true;
    // 是否收集系统日志，默认为false
    private boolean bWriteSysFilterLog = false;
    // 是否收集指定Tag日志，默认为false
    private boolean bWriteUserFilterLog = false;

    // 服务类型，bLocRunApp为true时crash日志目录位于外部存储根目录下
    // 默认为false，表示常规模式
    private boolean bLocRunApp = false;
    // Handler消息最大队列值
    private int msgQueueSize = 10;

    /**
     * Starts empty; setmTags can replace it with the caller's own list or with null, and addLogTag
     * swaps null for a new list before adding.
     */
    private List<String> mTags = new ArrayList<>();

    private DebugInfoItem() {
        super();
    }

    public void addLogTag(String tag) {
        if (mTags == null) {
            mTags = new ArrayList<>();
        }
        mTags.add(tag);
    }

    /**
     * Adds a separator only when the root does not already end with one: "/sdcard/log" and
     * "/sdcard/log/" both give "/sdcard/log/App", and a null or empty root gives "".
     */
    public String getAppLogDirPath() {
        if (TextUtils.isEmpty(rootLogPath)) {
            return "";
        }
        String rootLogLast;
        if (rootLogPath.length() == 1) {
            rootLogLast = rootLogPath;
        } else {
            rootLogLast = rootLogPath.substring(rootLogPath.length() - 1);
        }
        if (rootLogLast.contains(File.separator)) {
            return rootLogPath + AppLogDirName;
        } else {
            return rootLogPath + File.separator + AppLogDirName;
        }
    }

    public String getCrashLogDirPath() {
        if (TextUtils.isEmpty(rootLogPath)) {
            return "";
        }
        String rootLogLast;
        if (rootLogPath.length() == 1) {
            rootLogLast = rootLogPath;
        } else {
            rootLogLast = rootLogPath.substring(rootLogPath.length() - 1);
        }
        // Checked after the empty-root test, so with an empty root this returns "" even when
        // bLocRunApp is true, instead of the external storage Crash folder.
        if (bLocRunApp) {
            // 直接返回外部存储路径
            return Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + CrashLogDirName;
        } else {
            if (rootLogLast.contains(File.separator)) {
                return rootLogPath + CrashLogDirName;
            } else {
                return rootLogPath + File.separator + CrashLogDirName;
            }
        }
    }

    public int getMsgQueueSize() {
        return msgQueueSize;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up here and in later
     * addLogTag calls.
     */
    public List<String> getmTags() {
        return mTags;
    }

    public boolean isbCatchCrash() {
        return bCatchCrash;
    }

    public boolean isbDebug() {
        return bDebug;
    }

    public boolean isbLocRunApp() {
        return bLocRunApp;
    }

    public boolean isbWriteSysFilterLog() {
        return bWriteSysFilterLog;
    }

    public boolean isbWriteUserFilterLog() {
        return bWriteUserFilterLog;
    }

    /**
     * Stored without any range check, so zero or negative values are kept as given.
     */
    public void setMsgQueueSize(int msgQueSize) {
        this.msgQueueSize = msgQueSize;
    }

    public void setRootLogPath(String rootLogPath) {
        this.rootLogPath = rootLogPath;
    }

    public void setbCatchCrash(boolean bCatchCrash) {
        this.bCatchCrash = bCatchCrash;
    }

    public void setbDebug(boolean bDebug) {
        this.bDebug = bDebug;
    }

    public void setbLocRunApp(boolean bLocRunApp) {
        this.bLocRunApp = bLocRunApp;
    }

    public void setbWriteSysFilterLog(boolean bWriteSysFilterLog) {
        this.bWriteSysFilterLog = bWriteSysFilterLog;
    }

    public void setbWriteUserFilterLog(boolean bWriteUserFilterLog) {
        this.bWriteUserFilterLog = bWriteUserFilterLog;
    }

    public void setmTags(List<String> mTags) {
        this.mTags = mTags;
    }

    public static DebugInfoItem getmInstance() {
        return mInstance;
    }
}
