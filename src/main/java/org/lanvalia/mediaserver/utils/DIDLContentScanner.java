package org.lanvalia.mediaserver.utils;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

/**
 * Reads what the music pages need from the DIDL-Lite objects a NAS media server returns: cover,
 * artist, album and play URL of an entry, and what kind of folder a container is (by its UPnP
 * class, e.g. object.container.album.musicAlbum, and for the servers' fixed folders by title).
 */
public class DIDLContentScanner {

    public enum ENUMNASMEDIAINFOTYPE {
        ARTIST, ALBULM
    }

    /** The kind of each scanned container, by its id; containers not scanned yet are classified on demand. */
    private static final Map<String, String> scannedClasses = new ConcurrentHashMap<>();

    /** Records the container's class, so the folder checks of later pages find it by id. */
    public static void scan(Container container) {
        if (container == null || container.getId() == null) {
            return;
        }
        scannedClasses.put(container.getId(), upnpClass(container));
    }

    public static String getImageUrl(DIDLObject object) {
        return property(object, "albumArtURI");
    }

    /** The artist (falling back to the creator) or the album of the entry; "" when it has none. */
    public static String getMediaInfo(DIDLObject object, ENUMNASMEDIAINFOTYPE type) {
        if (type == ENUMNASMEDIAINFOTYPE.ARTIST) {
            String artist = property(object, "artist");
            return artist.isEmpty() && object != null && object.getCreator() != null ? object.getCreator() : artist;
        }
        return property(object, "album");
    }

    /** The URL of the item's first resource; "" without one. */
    public static String getPlayUrl(Item item) {
        if (item == null) {
            return "";
        }
        List<Res> resources = item.getResources();
        if (resources == null || resources.isEmpty() || resources.get(0).getValue() == null) {
            return "";
        }
        return resources.get(0).getValue();
    }

    /** A folder of the server's file system (a share). */
    public static boolean isShareFolder(Container container) {
        return classOf(container).startsWith("object.container.storagefolder");
    }

    /** The server's own root, which only leads back to the server list. */
    public static boolean isServerFolder(Container container) {
        return container != null && ("0".equals(container.getId()) || "-1".equals(container.getParentID()));
    }

    public static boolean isPlaylistFolder(Container container) {
        return classOf(container).startsWith("object.container.playlistcontainer");
    }

    /** Shares and albums are listed whatever else holds. */
    public static boolean isAlwaysShown(Container container) {
        return isShareFolder(container) || isAlbumFolder(container);
    }

    public static boolean isHidden(Container container) {
        return isServerFolder(container) || isPlaylistFolder(container);
    }

    /** A container that holds nothing. */
    public static boolean isSkipped(Container container) {
        return container != null && container.getChildCount() != null && container.getChildCount() == 0;
    }

    /** An album. */
    public static boolean isAlbumFolder(Container container) {
        return classOf(container).startsWith("object.container.album");
    }

    /** An artist, or the servers' "Artists" folder. */
    public static boolean isArtistFolder(Container container) {
        return classOf(container).startsWith("object.container.person") || titleIs(container, "artists", "artist");
    }

    /** The servers' "Music" folder. */
    public static boolean isMusicFolder(Container container) {
        return titleIs(container, "music");
    }

    private static String classOf(Container container) {
        if (container == null) {
            return "";
        }
        String own = upnpClass(container);
        if (!own.isEmpty()) {
            return own;
        }
        String scanned = container.getId() == null ? null : scannedClasses.get(container.getId());
        return scanned != null ? scanned : own;
    }

    private static String upnpClass(DIDLObject object) {
        DIDLObject.Class clazz = object.getClazz();
        return clazz == null || clazz.getValue() == null ? "" : clazz.getValue().toLowerCase(Locale.ROOT);
    }

    private static boolean titleIs(Container container, String... titles) {
        String title = container == null || container.getTitle() == null ? "" : container.getTitle().trim();
        for (String t : titles) {
            if (t.equalsIgnoreCase(title)) {
                return true;
            }
        }
        return false;
    }

    private static String property(DIDLObject object, String name) {
        String value = object == null ? null : object.getProperty(name);
        return value == null ? "" : value.trim();
    }
}
