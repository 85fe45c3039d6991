/*
 * Holds a user's login status message, name, password, session and profile IDs, a country code
 * defaulting to US, and an API base URL.
 */
package com.galsaza.model.newiheartradio;

import com.galsaza.action.iheart.endpoints.ApiUrls;

import java.io.Serializable;

public class NIHeartRadioGetUserInfoItem implements Serializable {

    public String msg = "";// 用户是否登陆
    public String name = "";// 用户名
    public String user_password = "";// 用户密码

    public static final String Not_Login = "not login";// 未登录
    public static final String Action_Timeout = "action timeout";// 操作超时
    public static final String LOGIN = "Auto_Define";// 已登录
    
    public String sessionId = "";
    public String profileId = "";
    public String customRadio = "";
    public String countryCode = "US";// ":"US"


    /**
     * Copied from ApiUrls.baseUrl when the object is built, so later changes there don't reach
     * existing objects.
     */
    public String apiUrl = ApiUrls.baseUrl;
    public String hostName = "";
}
