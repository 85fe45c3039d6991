/*
 * Decides what a tap on a Deezer list item does: open a detail page over the current fragment, or
 * start playback. Only the first item of the list is read, after conversion to a DeezerEntry, and
 * its id text together with the header type picks the target. Ids containing artist, album or
 * playlist open the matching detail page. A header type of 0 opens a genre, recommendation or
 * track list page, chosen by the entry title. Anything else sends the whole converted list to the
 * player launcher with the given play source.
 */
package com.galsaza.action.lpmsdblib.bean.deezer;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.zalsabex.SkinUtils;
import com.k.state.MusicManager;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerAlbumDetail;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerArtistDetail;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerGenreDetail;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerPlaylistDetail;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerRecommandationTracks;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerTracks;

public class DeezerSourceUtil {

    public static void setOnitemClick(Fragment fragment, DeezerLPPlayMusicList list, String playSource) {
        if (list == null) {
            return;
        }
        // Only element 0 picks the target. The rest of the list matters only when the list is
        // played.
        DeezerPlayItem deezerPlayItem = list.getList().get(0);
        if (deezerPlayItem == null) {
            return;
        }
        DeezerEntry entry = deezerPlayItem.covert2DeezerEntry();

        // A null id becomes empty, so none of the contains checks match and the header type
        // decides.
        String id = entry.id == null ? "" : entry.id;
        // With no header, the type stays -1. That skips the type 0 branch and ends in playback.
        int type = -1;
        if (list.getHeader() != null) {
            type = list.getHeader().getHeadType();
        }
        // The checks run in order, so an id containing both "artist" and "album" opens the artist
        // page.
        if (id.contains("artist")) {
            FragDeezerArtistDetail detail = new FragDeezerArtistDetail();
            detail.setArtist(entry);
            FragmentUtils.replaceFragment(fragment, detail, true);
        } else if (id.contains("album")) {
            FragDeezerAlbumDetail detail = new FragDeezerAlbumDetail();
            detail.setAlbum(entry);
            FragmentUtils.replaceFragment(fragment, detail, true);
        } else if (id.contains("playlist")) {
            FragDeezerPlaylistDetail detail = new FragDeezerPlaylistDetail();
            detail.setPlaylistEntry(entry);
            FragmentUtils.replaceFragment(fragment, detail, true);
        } else if (type == 0) {
            // Matches on substrings of the title. An empty title, or one matching neither phrase,
            // falls through to the generic track list page.
            if (!TextUtils.isEmpty(entry.title) && entry.title.contains("Deezer Genre")) {
                FragDeezerGenreDetail detail = new FragDeezerGenreDetail();
                detail.setGenreEntry(entry);
                FragmentUtils.replaceFragment(fragment, detail, true);
            } else if (!TextUtils.isEmpty(entry.title) && entry.title.contains("Deezer Recommendation")) {
                FragDeezerRecommandationTracks tracks = new FragDeezerRecommandationTracks();
                tracks.setDeezerEntry(entry);
                tracks.setShowHeader(true);
                tracks.setTitle(entry.title);
                FragmentUtils.replaceFragment(fragment, tracks, true);
            } else {
                FragDeezerTracks tracks = new FragDeezerTracks();
                tracks.setShowHeader(true);
                tracks.setEntry(entry);
                tracks.setTitle(entry.title);
                tracks.setAlbumEntry(entry);
                tracks.setEmptyMessage(SkinUtils.localize("Empty"));
                FragmentUtils.replaceFragment(fragment, tracks, true);
            }
        } else {
            // Plays the converted list, which keeps the index set on this list.
            MusicManager.PlayerLauncher.launch(fragment.getActivity(), list.toLPPLayMusicList(), playSource);
        }
    }
}
