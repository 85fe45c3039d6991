/*
 * Keeps whether the user has agreed to the privacy policy as one boolean under "has_agree" in the
 * private "privacy_policy_status" preference file. The flag reads false until true is saved, and
 * saves are committed synchronously. The nested holder opens the file on first use through
 * WAApplication.applicationInstance.
 */
package com.galsaza.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;

import java.io.Serializable;

public class PrivacyPolicyStatus implements Serializable {

    public static boolean getPrivacyPolicyStatus() {
        return PrivacyPolicyPrefs.hasAgreedPrivacyPolicy();
    }

    public static void savePrivacyPolicyStatus(boolean status) {
        PrivacyPolicyPrefs.setAgreedPrivacyPolicy(status);
    }

    private static class PrivacyPolicyPrefs {
        final static SharedPreferences prefs = WAApplication.applicationInstance.getSharedPreferences("privacy_policy_status", Context.MODE_PRIVATE);

        public static boolean hasAgreedPrivacyPolicy() {
            // Defaults to false, so a fresh install counts as not yet agreed.
            return prefs.getBoolean("has_agree", false);
        }

        public static void setAgreedPrivacyPolicy(boolean status) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("has_agree", status);
            editor.commit();
        }

    }


}
