/*
 * Keeps the current Pandora account (name, password, proxy) in static fields and persists it to
 * private shared preferences as one delimited string. saveLoginInfo updates the fields and writes
 * storage, while getLoginInfo reads storage rather than the fields. isLoginOK and the no-argument
 * getLoginProxyInfo use only the in-memory fields, which logout clears without touching storage.
 */
package com.galsaza.action.pandora;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;

import java.io.Serializable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora;

public class PandoraLoginSessions implements Serializable {
    public static String Name = "";
    public static String Pwd = "";
    public static String Proxy = "";

    public static String[] getLoginInfo() {
        return LoginStorage.loadLoginInfo();
    }

    public static String[] getLoginProxyInfo() {
        return getLoginProxyInfo(Proxy);
    }

    /**
     * True only when both name and password contain non-whitespace characters; the proxy is not
     * checked, so Name " " fails.
     */
    public static boolean isLoginOK() {
        if (Name != null && Name.trim().length() > 0) {
            if (Pwd != null && Pwd.trim().length() > 0) {
                return true;
            }
        }
        return false;
    }

    public static void logout() {
        Name = "";
        Pwd = "";
        Proxy = "";
    }

    public static void saveLoginInfo(String userName, String pwd, String proxy) {
        Name = userName;
        Pwd = pwd;
        Proxy = proxy;
        LoginStorage.saveLoginInfo2(userName, pwd, proxy);
    }

    public static String[] getLoginProxyInfo(String proxy) {

        String pathString = "";
        String portString = "";
        String[] ret = new String[]{"", ""};
        if (null != proxy) {
            if (proxy.contains(":")) {
                pathString = proxy.substring(0, proxy.lastIndexOf(":"));
                portString = proxy.substring(proxy.lastIndexOf(":") + 1);
                ret = new String[]{pathString, portString};
            }
        }
        return ret;
    }

    public static void saveLoginInfo(SourceItemPandora item) {
        saveLoginInfo(item.Login_username, item.Login_password, item.Http_proxy);
    }

    private static class LoginStorage{
        private static final SharedPreferences prefs;
        static {
            // Runs on first use of LoginStorage, so WAApplication.applicationInstance must already
            // be set by then.
            prefs = WAApplication.applicationInstance.getSharedPreferences("pandora_shared",Context.MODE_PRIVATE);
        }

        public static String[] loadLoginInfo() {
            String raw = prefs.getString("#EXT_ASSERT#", null);
            if(raw==null){
                return new String[]{"","","",};
            }
            // The same string serves as key and separator; String.split drops trailing empty
            // strings, so a saved empty proxy yields fewer than three elements.
            return raw.split("#EXT_ASSERT#");
        }

        public static void saveLoginInfo2(String userName,String pwd,String proxy) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("#EXT_ASSERT#", userName + "#EXT_ASSERT#" + pwd + "#EXT_ASSERT#" + proxy);
            // commit writes synchronously before returning.
            edit.commit();
        }
    }
}
