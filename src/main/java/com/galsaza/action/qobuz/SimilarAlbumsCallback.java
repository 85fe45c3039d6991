/*
 * Delivers similar-album suggestions as result 2 to the collector of the NewReleaseDetailCallback
 * that started the request, passing along that callback's AlbumDetailCallback. An error, or a null
 * or empty list, reports result 2 as null.
 */
package com.galsaza.action.qobuz;

import com.zalsabex.SkinUtils;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.view.pagesmsccontent.qobuz.detail.QobuzDetailAdapter;

import java.util.List;

class SimilarAlbumsCallback implements QobuzAlbumLoader.ItemsCallback {
    /**
     * Gives access to the collector and to the album-detail callback that the results go to.
     */
    final NewReleaseDetailCallback outer;

    SimilarAlbumsCallback(NewReleaseDetailCallback newReleaseDetailCallback) {
        this.outer = newReleaseDetailCallback;
    }

    @Override
    public void onError(Throwable th, int i) {
        this.outer.collector.addResult(2, null, this.outer.callback);
    }

    @Override
    public void onSuccess(List<QobuzBaseItem> list) {
        if (list == null || list.isEmpty()) {
            onError(new Exception("error"), 500);
            return;
        }
        QobuzDetailAdapter.QobuzDetailData qobuzDetailData = new QobuzDetailAdapter.QobuzDetailData();
        // Marks the data as a similar-album list with a localized heading before handing it to
        // result 2.
        qobuzDetailData.setHeadLessTitle(SkinUtils.localize("qobuz_Similar_Albums"));
        qobuzDetailData.setSimilarAlbumList(true);
        qobuzDetailData.setData(list);
        this.outer.collector.addResult(2, qobuzDetailData, this.outer.callback);
    }
}
