package com.galsaza.model.spotify;

import com.galsaza.model.AlbumInfo;

/**
 * A Spotify track as the speaker reports it (its skip limit included).
 */
public class SpotifyAlbumInfo extends AlbumInfo {
}
