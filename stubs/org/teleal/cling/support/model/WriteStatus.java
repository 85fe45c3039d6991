/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.support.model;

/** Whether a DIDL object may be changed through the ContentDirectory. */
public enum WriteStatus {
    NOT_WRITABLE
}
