package com.zentalia.statisticslibrary.bean;

/**
 * What is reported when music starts from a service: the source, whether the user is signed in,
 * the user, the device and the app version.
 */
public class MusicServiceBean {

    private String isLogin;
    private String deviceUid;
    private String userId;
    private String version;
    private String source;

    public String getIsLogin() {
        return isLogin;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public String getSource() {
        return source;
    }
}
