package com.zentalia.lpmstidalui.listener;

/**
 * Told by a playlist page when the user deleted the playlist it shows.
 */
public interface PlaylistListener {
    void onPlaylistDeleted();
}
