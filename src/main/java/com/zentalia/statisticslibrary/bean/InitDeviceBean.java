package com.zentalia.statisticslibrary.bean;

/**
 * JSON body of the device registration with the statistics service: platform, app version and
 * name, OS version, phone model, install id, client type, library version, app id and code base.
 */
public class InitDeviceBean {

    private final String origin;
    private final String versionCode;
    private final String appName;
    private final String osVersion;
    private final String model;
    private final String uuid;
    private final int type;
    private final String sdkVersion;
    private final String appId;
    private final String codeBaseVersion;

    public InitDeviceBean(String origin, String versionCode, String appName, String osVersion, String model,
                          String uuid, int type, String sdkVersion, String appId, String codeBaseVersion) {
        this.origin = origin;
        this.versionCode = versionCode;
        this.appName = appName;
        this.osVersion = osVersion;
        this.model = model;
        this.uuid = uuid;
        this.type = type;
        this.sdkVersion = sdkVersion;
        this.appId = appId;
        this.codeBaseVersion = codeBaseVersion;
    }

    public String getOrigin() {
        return origin;
    }

    public String getAppName() {
        return appName;
    }

    public String getUuid() {
        return uuid;
    }
}
