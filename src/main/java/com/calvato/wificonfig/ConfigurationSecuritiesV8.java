package com.calvato.wificonfig;

public class ConfigurationSecuritiesV8 extends ConfigurationSecurities
{
    /**
     * Order matches the PSK kinds a configured network can carry, with UNKNOWN for anything else.
     */
    static enum PskType
    {
        UNKNOWN, WPA, WPA2, WPA_WPA2
    }
}
