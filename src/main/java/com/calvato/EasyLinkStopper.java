/*
 * Asks a device at the given host to stop its EasyLink response with one HTTP GET to httpapi.asp.
 * True means the reply could be opened and read; false means null input or any exception.
 */
package com.calvato;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class EasyLinkStopper {

    public static boolean stopEasyLink(final String ipStr) {
        if (ipStr == null) {
            return false;
        }
        String ipAddr = "http://" + ipStr
                + "/httpapi.asp?command=EasyLinkResponseStop";

        try {

            URL url = new URL(ipAddr);
            URLConnection page = url.openConnection();
            page.setReadTimeout(20000);
            page.getHeaderFields();
            InputStream reader = page.getInputStream();
            byte[] buf = new byte[100];
            // At most 100 bytes are read, once, and then discarded; only whether the read succeeds
            // matters.
            reader.read(buf);
            reader.close();
            return true;

        } catch (Exception e) {
            Log.e("Error", "Exception  here stopEasylin  ");
            e.printStackTrace();
        }
        return false;

    }

}
