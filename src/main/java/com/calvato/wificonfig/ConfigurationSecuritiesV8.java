/*
 * Maps saved configurations and scan results to one of four security names (OPEN, WEP, PSK, EAP).
 * It also writes a new configuration's key management and password from such a name.
 * WifiSecurityConstants delegates to an instance of this class, so these names are the shared
 * vocabulary for the other helper.
 */
package com.calvato.wificonfig;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

public class ConfigurationSecuritiesV8 extends ConfigurationSecurities
{
    static enum PskType
    {
        UNKNOWN, WPA, WPA2, WPA_WPA2
    }

    static final String OPEN = "OPEN";
    static final String WEP = "WEP";
    static final String PSK = "PSK";
    static final String EAP = "EAP";

    @Override
    public String securityOfConfig(WifiConfiguration config) {
        // PSK is tested before EAP, so a configuration with both the WPA_PSK and WPA_EAP bits set
        // reports PSK.
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return PSK;
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return EAP;
        }
        // With no key-management match, a key in WEP slot 0 is the only sign of WEP; otherwise the
        // network is open.
        return config.wepKeys != null && config.wepKeys[0] != null ? WEP : OPEN;
    }

    @Override
    public String securityOfScanResult(ScanResult scanResult) {
        String capabilities = scanResult.capabilities == null ? "" : scanResult.capabilities;
        // Matching is by substring on the capabilities text, so "[WPA2-PSK-CCMP][ESS]" yields PSK;
        // a null or empty string yields OPEN.
        if (capabilities.contains(WEP)) {
            return WEP;
        }
        if (capabilities.contains(PSK)) {
            return PSK;
        }
        if (capabilities.contains(EAP)) {
            return EAP;
        }
        return OPEN;
    }

    @Override
    public boolean isSecured(String security) {
        // Any name other than OPEN, including null, counts as secured.
        return !OPEN.equals(security);
    }

    @Override
    public void applyConfig(WifiConfiguration config, String security, String password) {
        // Cleared first so bits from an earlier security type do not remain alongside the new one.
        config.allowedKeyManagement.clear();
        if (WEP.equals(security)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            // A 10- or 26-digit hex key is stored bare; any other password is wrapped in quotes.
            config.wepKeys[0] = quotedPassword(password, true);
            config.wepTxKeyIndex = 0;
        } else if (PSK.equals(security)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            // A 64-digit hex key is the raw PSK; anything else is a passphrase.
            config.preSharedKey = quotedPassword(password, password != null && password.length() == 64);
        } else if (EAP.equals(security)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
            config.enterpriseConfig.setPassword(password);
        } else {
            // Anything that is not WEP, PSK or EAP, including null, is set up as an open network.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
    }
}
