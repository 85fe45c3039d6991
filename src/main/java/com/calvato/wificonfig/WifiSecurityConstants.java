package com.calvato.wificonfig;

public class WifiSecurityConstants extends ConfigurationSecurities
{
    /**
     * Security type names; code elsewhere may rely on their index order.
     */
    static final String[] SECURITY_TYPES = new String[]{"WEP", "WPA", "WPA2", "WPA-EAP", "IEEE8021X"};
    public static final String[] EAP_METHODS = new String[]{"PEAP", "TLS", "TTLS"};
}
