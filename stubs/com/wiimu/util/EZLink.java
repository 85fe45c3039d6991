/* Stand-in for the vendor's EZLink Wi-Fi provisioning library (com.wiimu.util, a device SDK not served by any
 * registry here): written from the app's callers; there is no provisioning broadcast here to stop. */
package com.wiimu.util;

/** The provisioning sender; the app only tells it to stop once the speaker has the password. */
public class EZLink {

    /** Stops sending the network credentials (nothing is being sent in this stand-in). */
    public static void stop() {
    }
}
