/*
 * Persists per-screen sort choices as integers in the Tidal preferences and maps them to the order
 * names used in API query strings. Callers save an index with saveSortOrderIndex and later read it
 * back, either raw or as a name.
 */
package com.app.music.api;

import com.player.service.TidalManager;
import com.zentalia.lpmdpkit.utils.SharedPrefs;

public class SortOrderPrefs {

    public static int readSortOrderIndex(String key) {

        int index = SharedPrefs.getInt( TidalManager.getInstance().getPreferences(), key );

        // Nothing stored yet: playlist tracks default to INDEX, everything else to DATE
        if ( index < 0 ) {

            boolean isPlaylistTracksOrder = "tidal_playlist_tracks_order".equals( key );

            if ( isPlaylistTracksOrder ) {

                // 2 maps to "INDEX" in readSortOrderName, so playlist tracks keep their playlist
                // position by default.
                index = 2;
            }
            else {

                index = 0;
            }
        }

        return index;
    }

    /**
     * Turns the stored index into a name: 0 DATE, 1 NAME, 2 INDEX, 3 ALBUM, 4 ARTIST, 5
     * RELEASE_DATE. Any other value falls back to DATE. For example, an unset
     * "tidal_playlist_tracks_order" reads as 2 and gives "INDEX".
     */
    public static String readSortOrderName(String key) {

        int index = readSortOrderIndex( key );

        String name = "DATE";

        if ( index == 0 ) {

            name = "DATE";
        }
        else if ( index == 1 ) {

            name = "NAME";
        }
        else if ( index == 2 ) {

            name = "INDEX";
        }
        else if ( index == 3 ) {

            name = "ALBUM";
        }
        else if ( index == 4 ) {

            name = "ARTIST";
        }
        else if ( index == 5 ) {

            name = "RELEASE_DATE";
        }

        return name;
    }

    /**
     * The index should use the same 0 to 5 numbering that readSortOrderName understands.
     */
    public static void saveSortOrderIndex(String key, int index) {

        SharedPrefs.putInt( TidalManager.getInstance().getPreferences(), key, index );
    }
}
