package org.lanvalia.mediaserver;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.container.Container;

/**
 * A node of the phone's media server: a container (the root) or a track with the file it serves.
 */
public class DeviceController {
    private final String id;
    private final DIDLObject object;
    private final String path;
    private final long songId;

    public DeviceController(String id, Container container) {
        this(id, container, null, 0);
    }

    public DeviceController(String id, DIDLObject object, String path, long songId) {
        this.id = id;
        this.object = object;
        this.path = path;
        this.songId = songId;
    }

    public String getId() {
        return id;
    }

    /** The container of this node; null for a track. */
    public Container getContainer() {
        return object instanceof Container ? (Container) object : null;
    }

    public DIDLObject getObject() {
        return object;
    }

    /** The file a track node serves; null for a container. */
    public String getPath() {
        return path;
    }

    public long getSongId() {
        return songId;
    }
}
