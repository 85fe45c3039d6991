/*
 * Holds a user's account state as a Serializable object, including credentials, tokens, catalog,
 * suspension flag and a state text. Its String fields start as empty strings rather than null.
 */
package com.galsaza.model.rhapsody;

import java.io.Serializable;

public class RhapsodyGetUserInfoItem implements Serializable {

    public final static String EXPIRED = "EXPIRED";
    public static final String LOGIN = "Auto_Define";
    public static final String Not_Login = "not login";
    public static final String Action_Timeout = "action timeout";

    public String msg = "";
    public String username = "";
    public String passwd = "";
    public String catalog = "";
    public String access_token = "";
    public String refresh_token = "";
    public String expires_in = "";
    public String guid = "";
    /**
     * The only non-string field; it defaults to false.
     */
    public boolean isSuspended = false;
    public String state = "";

    /**
     * Lists all ten fields in declaration order, quoting each string and leaving isSuspended
     * unquoted.
     */
    @Override
    public String toString() {
        return "RhapsodyGetUserInfoItem{" +
                "msg='" + msg + '\'' +
                ", username='" + username + '\'' +
                ", passwd='" + passwd + '\'' +
                ", catalog='" + catalog + '\'' +
                ", access_token='" + access_token + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", expires_in='" + expires_in + '\'' +
                ", guid='" + guid + '\'' +
                ", isSuspended=" + isSuspended +
                ", state='" + state + '\'' +
                '}';
    }
}
