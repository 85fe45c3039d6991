package com.zentalia.statisticslibrary.bean;

/**
 * Settings the app gives the statistics library at start: its id on the statistics service, the
 * code base version and whether reporting is forbidden.
 */
public class InitParams {

    private final String appId;
    private final String codeBaseVersion;
    private final boolean reportForbidden;

    public InitParams(String appId, String codeBaseVersion, boolean reportForbidden) {
        this.appId = appId;
        this.codeBaseVersion = codeBaseVersion;
        this.reportForbidden = reportForbidden;
    }

    public String getAppId() {
        return appId;
    }

    public String getCodeBaseVersion() {
        return codeBaseVersion;
    }

    public boolean isReportForbidden() {
        return reportForbidden;
    }
}
