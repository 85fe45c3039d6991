/*
 * Runs on a worker thread and replaces every album's albumArtURI in the fragment's albumList with
 * the URI from ArtworkUrlHelper. It then posts UpdateListRunnable to uiHandler so the list redraws
 * on that handler's thread.
 */
package com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic;

import com.galsaza.adapter.localmusic.LocalAlbumAdapter;
import com.galsaza.view.pagesmsccontent.mymusic.ArtworkUrlHelper;

class LoadAlbumArtTask implements Runnable {
        final FragNormalLocalMusicArtistDetails details;
        final LocalAlbumAdapter adapter;

        LoadAlbumArtTask(FragNormalLocalMusicArtistDetails details, LocalAlbumAdapter adapter) {
                this.details = details;
                this.adapter = adapter;
        }

        @Override
        public void run() {
                for (int i=0 ;i<details.albumList.size(); i++) {
                        details.albumList.get(i).albumArtURI = ArtworkUrlHelper.getAlbumArtUri(details.albumList.get(i));
                }
                details.uiHandler.post(new UpdateListRunnable(this));
        }
}
