package com.calvato.wificonfig;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

/**
 * Factory base that chooses the security helper by platform API level.
 */
public abstract class ConfigurationSecurities
{
    public static ConfigurationSecurities create()
    {
        //ANDROID_VER_BELOW_V8
        if ( android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.FROYO )
            return new WifiSecurityConstants();
        return new ConfigurationSecuritiesV8();
    }

    /** The security type of a saved network, in this helper's names. */
    public abstract String securityOfConfig(WifiConfiguration config);

    /** The security type a scanned network announces, in this helper's names. */
    public abstract String securityOfScanResult(ScanResult scanResult);

    /** Whether a network of this security type needs a password. */
    public abstract boolean isSecured(String security);

    /** Sets up a new network's key management and password for the given security type. */
    public abstract void applyConfig(WifiConfiguration config, String security, String password);

    /** The password as the platform wants it: quoted text, or bare hex when it is a hex key. */
    static String quotedPassword(String password, boolean hexAllowed) {
        if (password == null) {
            return null;
        }
        if (hexAllowed && password.matches("[0-9A-Fa-f]+")
                && (password.length() == 10 || password.length() == 26 || password.length() == 58 || password.length() == 64)) {
            return password;
        }
        return "\"" + password + "\"";
    }
}
