/*
 * Source-name constants that are all prefixed with "Android_" and this device's identifier, so
 * each value is unique to one device.
 */
package org.teleal.cling.didl;

import org.lanvalia.mediaserver.NetworkInfo2;

public interface SourceConstants {
    String PREFIX = ("Android_"+ NetworkInfo2.getDeviceId());
    String TTPOD_NAME_SUFFIX = PREFIX+"天天动听";
    String REMOTE_LOCAL = PREFIX+"_RemoteLocal";
    String TTPOD_SEARCH = PREFIX+"ttpod_search";
}
