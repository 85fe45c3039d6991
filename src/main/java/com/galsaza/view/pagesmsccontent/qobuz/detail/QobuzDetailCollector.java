/*
 * Gathers the results of a known number of detail requests that may finish in any order and on
 * different threads, then hands them to the callback in a fixed order once all have arrived.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail;

import com.galsaza.action.qobuz.QobuzAlbumLoader;

import java.util.ArrayList;
import java.util.List;

public class QobuzDetailCollector {
    private QobuzDetailAdapter.QobuzDetailData first;
    private QobuzDetailAdapter.QobuzDetailData second;
    private int expectedCount;
    private int receivedCount;

    public QobuzDetailCollector(int totalCount) {
        this.expectedCount = totalCount;
    }

    public synchronized void addResult(int index, QobuzDetailAdapter.QobuzDetailData data, QobuzAlbumLoader.AlbumDetailCallback callback) {
        receivedCount++;

        // Index 1 fills the first slot and any other index fills the second, so with two expected,
        // results arriving for 2 and then 1 still give [first, second].
        if (index == 1) {
            first = data;
        } else {
            second = data;
        }

        // ✅ 全部返回后再回调
        if (receivedCount >= expectedCount) {
            List<QobuzDetailAdapter.QobuzDetailData> list = new ArrayList<>();

            if (first != null) list.add(first);
            if (second != null) list.add(second);

            callback.onSuccess(list);
        }
    }
}
