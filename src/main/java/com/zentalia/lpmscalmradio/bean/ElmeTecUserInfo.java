/*
 * Holds the signed-in account's name, password, access token, server message and license count.
 * isFree derives the free-or-paid state from that count.
 */
package com.zentalia.lpmscalmradio.bean;

/**
 * Account data for the signed-in ElmeTec user.
 */
public class ElmeTecUserInfo {
    private String userName;
    private String password;
    private String accessToken;
    private String msg;
    private int license_count;//大于0为高级用户,其余为免费

    public String getAccessToken() {
        return accessToken;
    }

    public int getLicense_count() {
        return license_count;
    }

    public String getMsg() {
        return msg;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Zero or negative counts mean free: 0 and -1 return true, while 1 returns false.
     */
    public boolean isFree() {
        return license_count <= 0;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setLicense_count(int license_count) {
        this.license_count = license_count;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
