/*
 * Posted by LoadAlbumArtTask once the art URIs are filled in; it redraws the header banner and
 * rebinds the adapter so rows pick up the new URIs.
 */
package com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic;

class UpdateListRunnable implements Runnable {

        private final LoadAlbumArtTask task;

        UpdateListRunnable(LoadAlbumArtTask task) {
                this.task = task;
        }

        @Override
        public void run() {
                task.details.updateHeaderView();
                task.adapter.setMode(0);
                task.adapter.setAlbums(task.details.albumList);
                task.adapter.notifyDataSetChanged();
        }
}
