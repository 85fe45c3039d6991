/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.support.model;

/** The RenderingControl channel an action applies to. */
public enum Channel {
    Master
}
