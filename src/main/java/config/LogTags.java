/*
 * Supplies the app's twenty-two log tag names, in a fixed order, as a new mutable list built on
 * each call.
 */
package config;

import java.util.ArrayList;

public interface LogTags {
    static ArrayList<String> getLogTags() {
        // A new list is made on each call, so a caller that adds or removes tags changes only its
        // own copy. Callers that match tags must use these exact strings, since they mix hyphens
        // and underscores.
        ArrayList<String> tags = new ArrayList<>();
        tags.add("DeviceLifecycle");
        tags.add("UPnP");
        tags.add("Subscribe");
        tags.add("AVTransport");
        tags.add("RenderingControl");
        tags.add("PlayQueue");
        tags.add("OTA");
        tags.add("Media-Server");
        tags.add("Log-Tag");
        tags.add("UI");
        tags.add("Wi-Fi");
        tags.add("MCU");
        tags.add("Location");
        tags.add("DirectConnect");
        tags.add("Device");
        tags.add("ExtraBonjour");
        tags.add("Ping");
        tags.add("Volume");
        tags.add("IP_Cache");
        tags.add("ARP");
        tags.add("Music-Search");
        tags.add("LightManager");
        return tags;
    }
}
