/*
 * Extracts the host name from a UPnP device's identity text, giving an empty string when the
 * device, its identity or the URL cannot be read.
 */
package com.galsaza.service;

import java.net.MalformedURLException;
import java.net.URL;

import org.teleal.cling.model.meta.Device;

public class DeviceHostUtils {

    public static String getDeviceHost(Device dev) {
        String hostInfo = "";

        if (dev != null && dev.getIdentity() != null) {
            String urlStr = dev.getIdentity().toString();

            if (urlStr.contains("Descriptor")) {
                int len = "Descriptor".length();
                // Skips the word "Descriptor" and one more separator character, so everything
                // after that must be a complete URL.
                int ipStartIdx = urlStr.indexOf("Descriptor") + len + 1;
                urlStr = urlStr.substring(ipStartIdx);
            }

            try {
                URL url = new URL(urlStr);
                hostInfo = url.getHost();
            } catch (MalformedURLException e) {
                // A malformed URL is only printed, and hostInfo stays empty.
                e.printStackTrace();
            }
        }

        return hostInfo;

    }
}
