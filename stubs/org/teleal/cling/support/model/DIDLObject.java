/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.support.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An object of a ContentDirectory (a container or an item): id, parent, title, creator, class, resources. */
public abstract class DIDLObject {

    /** The UPnP class of the object, e.g. object.container or object.item.audioItem.musicTrack. */
    public static class Class {
        private final String value;

        public Class(String value) {
            this.value = value;
        }

        /** The class name, e.g. object.container.album.musicAlbum. */
        public String getValue() {
            return value;
        }
    }

    protected String id;
    protected String parentID;
    protected String title;
    protected String creator;
    protected boolean restricted = true;
    protected WriteStatus writeStatus;
    protected Class clazz;
    protected final List<Res> resources = new ArrayList<>();
    /** The other properties of the object by their element's local name (albumArtURI, originalTrackNumber, …). */
    protected final Map<String, String> properties = new LinkedHashMap<>();

    protected DIDLObject() {
    }

    protected DIDLObject(String id, String parentID, String title, String creator, Class clazz, Res... resources) {
        this.id = id;
        this.parentID = parentID;
        this.title = title;
        this.creator = creator;
        this.clazz = clazz;
        if (resources != null) this.resources.addAll(Arrays.asList(resources));
    }

    /** The id. */
    public String getId() {
        return id;
    }

    /** The title. */
    public String getTitle() {
        return title;
    }

    /** The creator (for a track, its artist). */
    public String getCreator() {
        return creator;
    }

    /** The parent's id. */
    public String getParentID() {
        return parentID;
    }

    /** The UPnP class. */
    public Class getClazz() {
        return clazz;
    }

    /** A property by its element's local name (e.g. albumArtURI); null when the object has none. */
    public String getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    public List<Res> getResources() {
        return resources;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public void setWriteStatus(WriteStatus writeStatus) {
        this.writeStatus = writeStatus;
    }
}
