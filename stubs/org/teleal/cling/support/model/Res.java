/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.support.model;

import org.teleal.common.util.MimeType;

/** A resource of a DIDL item: where it is (URI), its MIME type, size and duration. */
public class Res {
    private final MimeType mimeType;
    private final Long size;
    private final String value;
    private String duration;

    public Res(MimeType mimeType, Long size, String value) {
        this.mimeType = mimeType;
        this.size = size;
        this.value = value;
    }

    public MimeType getMimeType() {
        return mimeType;
    }

    public Long getSize() {
        return size;
    }

    public String getValue() {
        return value;
    }

    public String getDuration() {
        return duration;
    }

    /** Sets the duration (H:MM:SS). */
    public void setDuration(String duration) {
        this.duration = duration;
    }
}
