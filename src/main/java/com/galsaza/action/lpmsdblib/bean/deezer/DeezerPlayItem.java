/*
 * Adds a JSON string of a Deezer entry to the generic play item and rebuilds a DeezerEntry from
 * it. covert2DeezerEntry parses that string first. If parsing gives no entry, or an entry without
 * an id, it assembles one from the track, artist, album, duration and image fields inherited from
 * LPPlayItem.
 */
package com.galsaza.action.lpmsdblib.bean.deezer;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerImage;

import java.util.ArrayList;
import java.util.List;

public class DeezerPlayItem extends LPPlayItem {

    /**
     * JSON text of a DeezerEntry. If it does not yield an entry with an id, covert2DeezerEntry
     * falls back to the inherited track fields.
     */
    private String deezerEntry;

    public DeezerEntry covert2DeezerEntry() {
        DeezerEntry deezerEntry = GsonUtils.fromJson(this.deezerEntry, DeezerEntry.class);
        // An entry with an empty id counts as missing, so the parsed result is dropped and
        // rebuilt. Because of this fallback, a non-null entry is returned.
        if (deezerEntry == null || TextUtils.isEmpty(deezerEntry.id)) {
            deezerEntry = new DeezerEntry();
            deezerEntry.id = getTrackId();
            deezerEntry.url = getTrackUrl();
            // Artist and album are nested DeezerEntry objects that carry only a title and an id.
            DeezerEntry artistEntry = new DeezerEntry();
            artistEntry.title = getTrackArtist();
            artistEntry.id = getArtistId();
            deezerEntry.artist = artistEntry;
            DeezerEntry albumEntry = new DeezerEntry();
            albumEntry.title = getAlbumName();
            albumEntry.id = getAlbumId();
            deezerEntry.album = albumEntry;
            // Narrows the inherited track duration to the int field of the entry.
            deezerEntry.duration = (int) getTrackDuration();
            // Builds a one-image list even when the track image is empty.
            List<DeezerImage> images = new ArrayList<>();
            DeezerImage image = new DeezerImage();
            image.url = getTrackImage();
            images.add(image);
            deezerEntry.images = images;
        }
        return deezerEntry;
    }

    public String getDeezerEntry() {
        return deezerEntry;
    }

    public void setDeezerEntry(String deezerEntry) {
        this.deezerEntry = deezerEntry;
    }
}
