package com.zentalia.statisticslibrary.bean;

import java.util.Map;

/**
 * A log upload in progress: the parameters it was asked with and the packed log file.
 */
public class UploadLogData {

    private Map<String, String> uploadParams;
    private String logFilePath;

    public Map<String, String> getUploadParams() {
        return uploadParams;
    }

    public void setUploadParams(Map<String, String> uploadParams) {
        this.uploadParams = uploadParams;
    }

    public String getLogFilePath() {
        return logFilePath;
    }

    public void setLogFilePath(String logFilePath) {
        this.logFilePath = logFilePath;
    }
}
