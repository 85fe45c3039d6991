package com.calvato.wificonfig;

/**
 * Factory base that chooses the security helper by platform API level.
 */
public abstract class ConfigurationSecurities
{
    public static ConfigurationSecurities create()
    {
        //ANDROID_VER_BELOW_V8
        if ( android.os.Build.VERSION.SDK_INT < 8 )
            return new WifiSecurityConstants();
        return new ConfigurationSecuritiesV8();
    }
}
