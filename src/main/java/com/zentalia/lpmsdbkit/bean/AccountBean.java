/*
 * Holds one account record as plain fields: account id, source, login name and password, a token
 * pair with its expiry value, an update stamp and the raw account data string. The fields are
 * filled either all at once through the full constructor or one by one through setters. The
 * setters for source and user id turn null or empty input into an empty string, so once set that
 * way those two fields are never null, but the full constructor copies every argument as given.
 */
package com.zentalia.lpmsdbkit.bean;

import android.text.TextUtils;

/**
 * @ClassName: AccountBean
 * @Description: javabean for an account record
 */

public class AccountBean {
    //id of account
    private Long accountId;
    //user source
    private String source = "";
    //username(email)
    private String userName;
    //password
    private String userPassword;
    //user id
    private String userId = "";
    //token
    private String token;
    //refresh token
    private String refreshToken;
    //the time of token deadline
    private long expressIn;
    //the update time
    private String update;
    //original data
    private String accountData;

    /**
     * Assigns each argument straight to its field without normalisation, so a null source or
     * userId passed here stays null and replaces the empty-string defaults; use the setters when
     * those two fields must be non-null.
     */
    public AccountBean(Long accountId, String source, String userName, String userPassword, String userId, String token, String refreshToken, long expressIn, String update, String accountData) {
        this.accountId = accountId;
        this.source = source;
        this.userName = userName;
        this.userPassword = userPassword;
        this.userId = userId;
        this.token = token;
        this.refreshToken = refreshToken;
        this.expressIn = expressIn;
        this.update = update;
        this.accountData = accountData;
    }

    /**
     * Leaves source and userId at their empty-string initialisers, expressIn at 0 and every other
     * field null until the setters fill them.
     */
    public AccountBean() {
    }

    public String getAccountData() {
        return accountData;
    }

    public Long getAccountId() {
        return accountId;
    }

    public long getExpressIn() {
        return expressIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getSource() {
        return source;
    }

    public String getToken() {
        return token;
    }

    public String getUpdate() {
        return update;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setAccountData(String accountData) {
        this.accountData = accountData;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setExpressIn(long expressIn) {
        this.expressIn = expressIn;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so setSource(null) stores "" rather than
     * null.
     */
    public void setSource(String source) {
        this.source = TextUtils.isEmpty(source) ? "" : source;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    /**
     * Same rule as setSource: a null or empty id is stored as "".
     */
    public void setUserId(String userId) {
        this.userId = TextUtils.isEmpty(userId) ? "" : userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    @Override
    public String toString() {
        // Joins all ten fields in declaration order, each value wrapped in single quotes,
        // including the numeric accountId and expressIn; null fields print as the text null.
        return "AccountBean{" +
                "accountId='" + accountId + '\'' +
                ", source='" + source + '\'' +
                ", userName='" + userName + '\'' +
                ", userPassword='" + userPassword + '\'' +
                ", userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", expressIn='" + expressIn + '\'' +
                ", update='" + update + '\'' +
                ", accountData='" + accountData + '\'' +
                '}';
    }
}
