/*
 * Recognises an EasyLink discovery reply and collects its fields into a map. A first pass over the
 * CRLF-split lines requires an EASYLINK flag, and only then does a second pass read the LOCATION,
 * MES, USN and SERVER lines. Null is returned unless an IP was found and the configured product
 * type accepts the map. A malformed LOCATION URL also gives null.
 */
package com.bravevan.library.smartlinkver2.matcheasylink.ssdp;

import com.bravevan.library.smartlinkver2.SmartLinkConfig;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class SsdpResponseParser {

    /**
     * parse discover msg
     * @param packet
     *            discover msg
     * @return return packetinfo if we recognice this msg, otherwise null
     */

    public synchronized static Map<String, Object> parse(String packet) {

        String[] lines = packet.split("\r\n");


        Map<String, Object> mapResult = new HashMap<>();

        boolean easylink = false;

        for (String line : lines) {
            // substring(10) skips "EASYLINK:" plus one more character, so "EASYLINK: 1" passes
            // while "EASYLINK:1" yields an empty string and fails.
            if (line.startsWith("EASYLINK:")
                    && line.substring(10).trim().equals("1")) {
                easylink = true;
                mapResult.put("EASYLINK", "1");
                break;
            }
        }

        if (easylink) {
            try {
                for (String line : lines) {
                    if (line.startsWith("LOCATION")) {
                        String url = line.substring(10);
                        mapResult.put("IP", new URL(url).getHost());

                    } else if (line.startsWith("MES")) {
                        mapResult.put("MES", line.substring(5));
                    } else if (line.startsWith("USN")) {
                        // For example, "USN: uuid:abc::urn:x" becomes "uuid:abc" after the split,
                        // then "abc" after dropping the text up to the first colon.
                        String strU = line.substring(5).split("::")[0].trim();
                        mapResult.put("UUID", strU.substring(strU.indexOf(":") + 1));
                    } else if (line.startsWith("SERVER")) {
                        // The most specific version is tested first, since "https 3.0" also
                        // contains "https". A line with no "https" gives "http".
                        String securitymod =
                                line.toLowerCase().contains("https 3.0") ? "https 3.0" :
                                        line.toLowerCase().contains("https 2.0") ? "https 2.0" :
                                                line.toLowerCase().contains("https") ? "https" :
                                                        "http";
                        mapResult.put("SECURITY_MODE", securitymod);
                    }
                }

                ProductType d = SmartLinkConfig.productType;
                // MAINMUZO and LOCAL_TESTER need only an IP, ALIBABA also needs a MES line, and
                // any other product type falls through to null.
                if (mapResult.containsKey("IP") && d == ProductType.MAINMUZO) {
                    return mapResult;
                } else if (mapResult.containsKey("IP") && d == ProductType.ALIBABA) {
                    if (mapResult.containsKey("MES")) {
                        return mapResult;
                    }
                } else if (mapResult.containsKey("IP") && d == ProductType.LOCAL_TESTER) {
                    return mapResult;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

}
