/*
 * Holds one account and device record through plain getters and setters, including endpoint fields
 * and two DeezerResult values, collection and search. Only two accessors do more than store or
 * return a field. setFirmware strips a known vendor prefix and ignores empty input. getDeviceName
 * formats the stored name on each read. Every other value comes back exactly as it was set.
 */
package com.zentalia.lpmsdeezer.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.utils.LPStringUtils;

import java.util.List;
import java.util.Locale;

public class DeezerUserInfo {
    private String baseUrl;
    private DeezerResult collection;
    private String deviceName;
    private String firmware;
    private String hardware;
    /**
     * The nested lists are stored and returned by reference with no copy, so changes a caller
     * makes to the returned lists show up in this object.
     */
    private List<List<String>> languages;
    private String msg;
    private long offset;
    private String password;
    private String project;
    private String publicIP;
    private String redirectUrl;
    private DeezerResult search;
    private String secret;
    private String showName;
    private String userId;
    private String userName;
    private String uuid;

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public DeezerResult getCollection() {
        return this.collection;
    }

    /**
     * Returns the result of LPStringUtils.formatName applied to the stored value, while
     * setDeviceName keeps its argument unformatted.
     */
    public String getDeviceName() {
        return LPStringUtils.formatName(this.deviceName);
    }

    public String getFirmware() {
        return this.firmware;
    }

    public String getHardware() {
        return this.hardware;
    }

    public List<List<String>> getLanguages() {
        return this.languages;
    }

    public String getMsg() {
        return this.msg;
    }

    public long getOffset() {
        return this.offset;
    }

    public String getPassword() {
        return this.password;
    }

    public String getProject() {
        return this.project;
    }

    public String getPublicIP() {
        return this.publicIP;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public DeezerResult getSearch() {
        return this.search;
    }

    public String getSecret() {
        return this.secret;
    }

    public String getShowName() {
        return this.showName;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setCollection(DeezerResult collection) {
        this.collection = collection;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFirmware(String firmware) {
        if (!TextUtils.isEmpty(firmware)) {
            // Strip the vendor prefix from the firmware version
            if (firmware.toUpperCase(Locale.ROOT).startsWith("ZENTALIA.")) {
                // Nine is the length of "ZENTALIA.", so "ZENTALIA.4.6.1" is stored as "4.6.1"; the
                // original casing of the rest is kept.
                firmware = firmware.substring(9);
            } else if (firmware.toUpperCase(Locale.ROOT).startsWith("WIIMU.")) {
                // Six is the length of the second prefix with its dot, so that prefix followed by
                // 2.0 is stored as 2.0.
                firmware = firmware.substring(6);
            }
            // A value matching neither prefix, in any letter case, is stored unchanged.
            this.firmware = firmware;
        }
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setLanguages(List<List<String>> languages) {
        this.languages = languages;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setPublicIP(String publicIP) {
        this.publicIP = publicIP;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setSearch(DeezerResult search) {
        this.search = search;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
