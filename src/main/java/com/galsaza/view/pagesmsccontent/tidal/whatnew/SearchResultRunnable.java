/*
 * Applies one page of results to the detail fragment on the main thread. It stores the items in
 * the page list slot for the reply's type, rebuilds the matching flat list from all pages and
 * notifies that adapter. The type named by the reply, not the tab currently selected, decides
 * which lists change.
 */
package com.galsaza.view.pagesmsccontent.tidal.whatnew;

import android.util.Log;

import java.util.List;

class SearchResultRunnable implements Runnable {
	final String trackType;
	/**
	 * Raw list; set and add store this reference in the page list as is.
	 */
	final List mTracks;
	final TidalSearchCallback callback;

	SearchResultRunnable(TidalSearchCallback callback, String trackType, List tracks) {
		this.callback = callback;
		this.trackType = trackType;
		this.mTracks = tracks;
	}

	@Override
	public void run() {
		// Locking on the fragment class serializes these updates across all instances.
		synchronized (FragTiDalWhatsNewDetail.class) {
			switch(trackType) {
				case "playlists":
					Log.e("FragTiDalWhatsNewDetail", "mPlaylists size0 = " + callback.detail.playlists.size() + " page = " + callback.page);
					// Replace if the slot exists, otherwise append. With two pages held, page 1
					// replaces the second one, and page 2 or any higher page is added as a third.
					if (callback.detail.playlistPages.size() > callback.page) {
						callback.detail.playlistPages.set(callback.page, mTracks);
					} else {
						callback.detail.playlistPages.add(mTracks);
					}

					// The flat list is cleared and refilled from every page in order, skipping
					// null pages.
					callback.detail.playlists.clear();
					for (List item: callback.detail.playlistPages) {
						if (item != null)
							callback.detail.playlists.addAll(item);
					}
					Log.e("FragTiDalWhatsNewDetail", "mPlaylists size1 = " + callback.detail.playlists.size());
					callback.detail.playlistsAdapter.notifyDataSetChanged();
					break;
				case "albums":
					Log.e("FragTiDalWhatsNewDetail", "mAlbums size0 = " + callback.detail.albums.size() + " page = " + callback.page);
					if (callback.detail.albumPages.size() > callback.page) {
						callback.detail.albumPages.set(callback.page, mTracks);
					} else {
						callback.detail.albumPages.add(mTracks);
					}
					
					callback.detail.albums.clear();
					for (List item: callback.detail.albumPages) {
						if (item != null)
							callback.detail.albums.addAll(item);
					}
					Log.e("FragTiDalWhatsNewDetail", "mAlbums size1 = " + callback.detail.albums.size());
					callback.detail.albumsAdapter.notifyDataSetChanged();
					break;
				case "tracks":
					Log.e("FragTiDalWhatsNewDetail", "mTracks size0 = " + callback.detail.tracks.size() + " page = " + callback.page);
					if (callback.detail.trackPages.size() > callback.page) {
						callback.detail.trackPages.set(callback.page, mTracks);
					} else {
						callback.detail.trackPages.add(mTracks);
					}
					
					callback.detail.tracks.clear();
					for (List item: callback.detail.trackPages) {
						if (item != null)
							callback.detail.tracks.addAll(item);
					}
					Log.e("FragTiDalWhatsNewDetail", "mTracks size1 = " + callback.detail.tracks.size());
					callback.detail.tracksAdapter.notifyDataSetChanged();
					break;
				default: break;
			}
		}
	}
}
