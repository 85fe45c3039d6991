/*
 * Serializable holder for a Deezer user's login and session strings. Every field starts as ''
 * rather than null.
 */
package com.galsaza.model.deezer;

import java.io.Serializable;

public class DeezerUserInfoItem implements Serializable
{
    public static final String LOGIN = "Auto_Define";
    public static final String Not_Login = "not login";
    public static final String Action_Timeout = "action timeout";


    public String msg = "";
    public String user_name = "";
    public String user_password = "";
    public String access_token = "";
    public String time = "";
    public String fw_cur_time = "";
    public String offset_time = "";
    public String list_url = "";

    public String deezer_secret = "";


    @Override
    public String toString()
    {
        // Concatenates every field verbatim, including user_password, access_token and
        // deezer_secret, so anything that logs or displays this string carries those values.
        return "DeezerUserInfoItem{" +
                "msg='" + msg + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_password='" + user_password + '\'' +
                ", access_token='" + access_token + '\'' +
                ", time='" + time + '\'' +
                ", fw_cur_time='" + fw_cur_time + '\'' +
                ", offset_time='" + offset_time + '\'' +
                ", list_url='" + list_url + '\'' +
                ", deezer_secret='" + deezer_secret + '\'' +
                '}';
    }
}
