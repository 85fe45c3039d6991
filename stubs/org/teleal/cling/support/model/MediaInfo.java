/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.support.model;

import java.util.Map;

import org.teleal.cling.model.action.ActionArgumentValue;

/** The answer of GetMediaInfo. */
public class MediaInfo {
    private final String currentURI;
    private final String currentURIMetaData;
    private final long numberOfTracks;
    private final String mediaDuration;

    public MediaInfo(Map<String, ActionArgumentValue> values) {
        currentURI = value(values, "CurrentURI");
        currentURIMetaData = value(values, "CurrentURIMetaData");
        String n = value(values, "NrTracks");
        numberOfTracks = n.isEmpty() ? 0 : Long.parseLong(n);
        mediaDuration = value(values, "MediaDuration");
    }

    private static String value(Map<String, ActionArgumentValue> values, String name) {
        ActionArgumentValue v = values.get(name);
        return v == null ? "" : v.toString();
    }

    public String getCurrentURI() {
        return currentURI;
    }

    public String getCurrentURIMetaData() {
        return currentURIMetaData;
    }

    public long getNumberOfTracks() {
        return numberOfTracks;
    }

    public String getMediaDuration() {
        return mediaDuration;
    }
}
