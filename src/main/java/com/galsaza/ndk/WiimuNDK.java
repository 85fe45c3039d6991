/*
 * Declares native password and app-info methods backed by the wiimundk library, which is loaded
 * when the class initializes.
 */
package com.galsaza.ndk;

public class WiimuNDK {
    static {
        System.loadLibrary("wiimundk");
    }


    public native String securityPwd();

    public native String securityPwd1();

    public native String encryptPwd(String pwd);

    public native String readSafeAppInfo(Object obj);
}
