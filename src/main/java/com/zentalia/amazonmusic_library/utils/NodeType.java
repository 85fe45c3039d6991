package com.zentalia.amazonmusic_library.utils;

/**
 * What an Amazon Music browse node is, which decides the page a click on it opens: a list of
 * further nodes, a leaf, a track list, a set, a station, tracks, a search result of the catalog,
 * the library or stations, or a "see more" link.
 */
public enum NodeType {
    ListNode,
    LastNode,
    SongList,
    SongSet,
    SongStation,
    Songs,
    catalog_tracks_search,
    library_tracks_search,
    stations_search,
    see_more,
    tracks_see_more,
    stations_seemore
}
