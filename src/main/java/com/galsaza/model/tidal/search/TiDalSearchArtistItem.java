package com.galsaza.model.tidal.search;

import com.galsaza.model.tidal.TiDalTracksBaseItem;

/**
 * An artist found by a Tidal search, kept in the same list as the tracks.
 */
public class TiDalSearchArtistItem extends TiDalTracksBaseItem {
}
