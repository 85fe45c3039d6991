package org.teleal.cling.model.meta;

/**
 * What the app learned about a media server beyond its description: whether it offers its
 * content remotely (ContentDirectory) and whether that content can be searched.
 */
public class DeviceCustomAttribute {
    public boolean bRemoteService = false;
    public boolean bSupportSearch = false;

    public boolean isbSupportSearch() {
        return bSupportSearch;
    }
}
