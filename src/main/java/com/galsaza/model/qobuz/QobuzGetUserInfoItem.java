/*
 * Holds a Qobuz user's account and login data, with string fields defaulting to empty, plus three
 * status strings as constants.
 */
package com.galsaza.model.qobuz;

public class QobuzGetUserInfoItem extends QobuzBaseItem {
    public static final String Action_Timeout = "action timeout";
    public static final String LOGIN = "Auto_Define";
    public static final String Not_Login = "not login";
    public String auth_token = "";
    public String avatar = "";
    public String country = "";
    public String country_code = "";
    /**
     * Created up front, so the credential item is never null unless it is replaced.
     * player_settings, by contrast, starts as null.
     */
    public QobuzCredentialItem credentialItem = new QobuzCredentialItem();
    public String email = "";
    public String externals = "";
    public String firstname = "";
    public String guid = "";
    public String language_code = "";
    public String lastname = "";
    public String login = "";
    public String msg = "";
    public String password = "";
    public String[] player_settings = null;
    public String store = "";
    public String username = "";
    public String zone = "";
}
