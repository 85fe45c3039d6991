package com.galsaza.action.log;

import com.galsaza.action.log.firmware.DeviceInfoParam;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Where the feedback report's files live (under the app's files directory, beside the "log"
 * folder LogManager flushes to), and whom and which speakers a report goes to.
 */
public final class LogPaths {

    public static final String logsDir = base() + File.separator + "log";
    public static final String firmwareLogDir = logsDir + File.separator + "firmware";
    public static final String pictureLogDir = logsDir + File.separator + "picture";
    public static final String logZipPath = base() + File.separator + "feedback_log.zip";

    private LogPaths() {
    }

    private static String base() {
        WAApplication app = WAApplication.applicationInstance;
        if (app != null && app.getFilesDir() != null) {
            return app.getFilesDir().getAbsolutePath();
        }
        return System.getProperty("java.io.tmpdir");
    }

    /** The speakers listed now (the masters; their slaves' logs come through them). */
    public static List<DeviceInfoParam> getDeviceInfoList() {
        List<DeviceInfoParam> list = new ArrayList<>();
        for (DeviceItem item : DeviceManager.getInstance().getMasterDevices()) {
            DeviceInfoParam param = new DeviceInfoParam();
            param.setbMasterDev(true);
            param.masterName = item.Name;
            param.masterDevIP = item.IP;
            param.uuid = item.uuid;
            if (item.devStatus != null) {
                param.security = item.devStatus.security;
            }
            list.add(param);
        }
        return list;
    }

    /**
     * The mail receivers of a report for one product line. The app ships no receiver list of its
     * own: the feedback service routes the report, so the list is empty.
     */
    public static String getEmailRecipients(String product) {
        return "";
    }

    /** The receivers of a report: those of the item's app. */
    public static String getFeedbackEmail(LogInfoItem item) {
        return getEmailRecipients(item == null ? null : item.appName);
    }
}
