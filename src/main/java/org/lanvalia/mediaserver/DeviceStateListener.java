package org.lanvalia.mediaserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.container.Container;

/**
 * The nodes of the phone's media server by id: the root container ("0") and the tracks the music
 * lists have read, so the server can find the file behind "http://IP:PORT/&lt;id&gt;".
 */
public class DeviceStateListener {
    private static final Map<String, DeviceController> nodes = new ConcurrentHashMap<>();
    private static final DeviceController root = new DeviceController("0",
            new Container("0", "-1", "Root", "GNaP MediaServer", new DIDLObject.Class("object.container"), 0));

    static {
        nodes.put(root.getId(), root);
    }

    public static DeviceController getRootNode() {
        return root;
    }

    public static void addNode(String id, DeviceController node) {
        if (id != null && node != null) {
            nodes.put(id, node);
        }
    }

    public static DeviceController getNode(String id) {
        return id == null ? null : nodes.get(id);
    }
}
