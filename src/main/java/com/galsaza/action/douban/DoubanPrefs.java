/*
 * Holds Douban credentials in two static fields and persists them in the private douban_shared
 * preferences file as one string. saveCredentials updates both the fields and the file.
 * clearCredentials resets only the fields. loadCredentials reads the file without touching the
 * fields.
 */
package com.galsaza.action.douban;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;

public class DoubanPrefs {
    public static String username = "";
    public static String password = "";
    private static class CredentialStore{
        final static String keyExt = "#EXT_ASSERT#";
        final static SharedPreferences prefs = WAApplication.applicationInstance.getSharedPreferences("douban_shared", Context.MODE_PRIVATE);
        public static String[] loadCredentials(){
            String s = prefs.getString(keyExt, null);
            if(s==null) {
                return new String[]{"", ""};
            }
            return s.split(keyExt);
        }
        public static void saveCredentials(String username, String password){
            SharedPreferences.Editor e = prefs.edit();
            // keyExt is both the preference key and the separator; for example user a and password
            // b are stored as a#EXT_ASSERT#b#EXT_ASSERT#, and split on load returns {a, b} because
            // Java drops trailing empty strings.
            e.putString(keyExt, username+keyExt+password+keyExt);
            e.commit();
        }
    }

    public static String[] loadCredentials(){ return CredentialStore.loadCredentials();};

    public static void clearCredentials(){
        username = "";
        password = "";
    }
    public static void saveCredentials(final String username, final String password){
        DoubanPrefs.username = username;
        DoubanPrefs.password = password;
        CredentialStore.saveCredentials(username, password);
    }
}
