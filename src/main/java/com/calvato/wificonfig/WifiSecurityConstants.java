/*
 * Gives devices below API 8 the behaviour of ConfigurationSecuritiesV8 under different names. Each
 * method translates names and delegates to a held instance of that class. Open networks are named
 * "0", and secured ones by SECURITY_TYPES entries.
 */
package com.calvato.wificonfig;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

public class WifiSecurityConstants extends ConfigurationSecurities
{
    static final String[] SECURITY_TYPES = new String[]{"WEP", "WPA", "WPA2", "WPA-EAP", "IEEE8021X"};
    public static final String[] EAP_METHODS = new String[]{"PEAP", "TLS", "TTLS"};

    /** Before API 8 an open network is named "0"; the others by their SECURITY_TYPES names. */
    static final String OPEN = "0";

    private final ConfigurationSecuritiesV8 names = new ConfigurationSecuritiesV8();

    /**
     * Only WEP, WPA, WPA-EAP and "0" come out of this mapping, so a WPA2 network reads back as
     * "WPA".
     */
    private String fromV8(String security) {
        if (ConfigurationSecuritiesV8.WEP.equals(security)) {
            return SECURITY_TYPES[0];
        }
        if (ConfigurationSecuritiesV8.PSK.equals(security)) {
            return SECURITY_TYPES[1];
        }
        if (ConfigurationSecuritiesV8.EAP.equals(security)) {
            return SECURITY_TYPES[3];
        }
        return OPEN;
    }

    /**
     * WPA and WPA2 both map to PSK, and WPA-EAP and IEEE8021X both map to EAP. Anything else,
     * including "0" and null, becomes open. For example, "WPA2" becomes PSK here and is later read
     * back as "WPA".
     */
    private String toV8(String security) {
        if (SECURITY_TYPES[0].equals(security)) {
            return ConfigurationSecuritiesV8.WEP;
        }
        if (SECURITY_TYPES[1].equals(security) || SECURITY_TYPES[2].equals(security)) {
            return ConfigurationSecuritiesV8.PSK;
        }
        if (SECURITY_TYPES[3].equals(security) || SECURITY_TYPES[4].equals(security)) {
            return ConfigurationSecuritiesV8.EAP;
        }
        return ConfigurationSecuritiesV8.OPEN;
    }

    @Override
    public String securityOfConfig(WifiConfiguration config) {
        return fromV8(names.securityOfConfig(config));
    }

    @Override
    public String securityOfScanResult(ScanResult scanResult) {
        return fromV8(names.securityOfScanResult(scanResult));
    }

    @Override
    public boolean isSecured(String security) {
        return !OPEN.equals(security);
    }

    @Override
    public void applyConfig(WifiConfiguration config, String security, String password) {
        names.applyConfig(config, toV8(security), password);
    }
}
