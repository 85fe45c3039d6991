/*
 * Receives one Tidal reply and keeps the fragment and the page index fixed at request time, so the
 * items land in the right slot. It posts the update to the fragment's main-thread handler.
 */
package com.galsaza.view.pagesmsccontent.tidal.whatnew;

import android.util.Log;

import com.galsaza.action.tidal.TidalService;
import com.galsaza.model.tidal.TiDalTracksBaseItem;

import config.FeatureFlags;

import java.util.List;

class TidalSearchCallback implements TidalService.TrackListCallback {
	final int page;
	final FragTiDalWhatsNewDetail detail;

	TidalSearchCallback(FragTiDalWhatsNewDetail detail, int page) {
		this.detail = detail;
		this.page = page;
	}

	@Override
	public synchronized void onTracks(String trackType, int total, List<TiDalTracksBaseItem> tracks) {
		Log.e("FragTiDalWhatsNewDetail", "search success trackType = " + trackType + " total = " + total);

		if (FeatureFlags.useLoadingDialog) {
			detail.onRefresh();
		}

		// A null or empty reply leaves pages and lists unchanged, so the next offset does not
		// move.
		if (tracks == null || tracks.isEmpty()) {
			return;
		}
		Log.e("FragTiDalWhatsNewDetail", "list size = " + tracks.size() + "\n" + tracks);

		detail.handler.post(new SearchResultRunnable(this, trackType, tracks));
	}

	@Override
	public void onError(Throwable t) {
		// On failure it calls onRefresh if the dialog flag is set and prints the stack trace;
		// nothing is retried.
		if (FeatureFlags.useLoadingDialog) {
			detail.onRefresh();
		}
		t.printStackTrace();
	}

}
