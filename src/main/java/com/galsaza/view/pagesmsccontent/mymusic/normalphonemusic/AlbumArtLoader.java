/*
 * Runs off the UI thread to compute an artwork URI for every album in the fragment's shared albums
 * list. It then hands off to AlbumListRefresher through the fragment's handler.
 */
package com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic;

import com.galsaza.adapter.localmusic.LocalAlbumAdapter;
import com.galsaza.view.pagesmsccontent.mymusic.ArtworkUrlHelper;

class AlbumArtLoader implements Runnable {

    final FragNormalLocalMusicAlbumDetails fragment;

    final LocalAlbumAdapter adapter;

    AlbumArtLoader(FragNormalLocalMusicAlbumDetails fragment, LocalAlbumAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        for (int i = 0; i <fragment. albums.size(); i++) {
            fragment. albums.get(i).albumArtURI = ArtworkUrlHelper.getAlbumArtUri(fragment.albums.get(i));
        }
        // The refresh is posted so that the header and adapter changes run on the handler's
        // thread, not on this worker.
        fragment. handler.post(new AlbumListRefresher(this));
    }
}
