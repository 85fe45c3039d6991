/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.support.model.item;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.PersonWithRole;
import org.teleal.cling.support.model.Res;

/** A music track: its album and artist besides the item's fields. */
public class MusicTrack extends Item {
    public static final DIDLObject.Class CLASS = new DIDLObject.Class("object.item.audioItem.musicTrack");

    private final String album;
    private final PersonWithRole artist;

    public MusicTrack(String id, String parentID, String title, String creator, String album, PersonWithRole artist, Res... resources) {
        super(id, parentID, title, creator, CLASS, resources);
        this.album = album;
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public PersonWithRole getFirstArtist() {
        return artist;
    }

    /** The duration in seconds, from the first resource's duration (H:MM:SS[.F]); null when none is given. */
    public Long getDurationSeconds() {
        if (resources.isEmpty() || resources.get(0).getDuration() == null) return null;
        String[] parts = resources.get(0).getDuration().split(":");
        long seconds = 0;
        try {
            for (String part : parts) seconds = seconds * 60 + (long) Double.parseDouble(part);
        } catch (NumberFormatException e) {
            return null;
        }
        return seconds;
    }
}
