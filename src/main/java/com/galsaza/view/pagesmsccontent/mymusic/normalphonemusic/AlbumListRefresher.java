/*
 * Runs on the fragment's handler after AlbumArtLoader finishes, redrawing the header and pushing
 * the now artwork-filled albums list into the adapter in mode 0.
 */
package com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic;

class AlbumListRefresher implements Runnable {

    final AlbumArtLoader loader;

    AlbumListRefresher(AlbumArtLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.fragment.updateHeader();
        loader.adapter.setMode(0);
        loader.adapter.setAlbums(loader.fragment.albums);
        loader.adapter.notifyDataSetChanged();
    }
}
