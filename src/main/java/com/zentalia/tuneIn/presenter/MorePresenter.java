/*
 * Fetches a detail page by URL through MoreDetailFetcher and hands the parsed result, or the
 * exception and code, to MoreView.
 */
package com.zentalia.tuneIn.presenter;

import android.content.Context;

import com.zentalia.tuneIn.api.callback.MoreDetailCallback;
import com.zentalia.tuneIn.request.MoreDetailFetcher;
import com.zentalia.tuneIn.bean.callback.MoreDetailCallBack;
import com.zentalia.tuneIn.view.page.contract.MoreView;

public class MorePresenter {
    private Context context;
    private MoreView view;

    private MoreDetailFetcher api;

    public MorePresenter(Context context, MoreView view) {
        this.context = context;
        this.view = view;
        this.api = new MoreDetailFetcher(context);
    }

    /**
     * When needLoading is false, view.reload() is skipped, but dismissLoading still runs on both
     * outcomes.
     */
    public void loadMoreDetail(String url, boolean needLoading) {
        if (needLoading)
            view.reload();
        // The url goes to the fetcher unchanged; no parameters are added here, unlike in
        // IndexPresenter.
        api.fetchMoreDetail(false, url, new MoreDetailCallback() {
            @Override
            public void onError(Exception e, int code) {
                // The view's dismissLoading must accept being called when no loader is showing,
                // which happens whenever needLoading was false.
                view.dismissLoading();
                view.onError(e, code);
            }

            @Override
            public void onSuccess(MoreDetailCallBack data) {
                view.dismissLoading();
                view.onMoreDetailLoaded(data);

            }
        });

    }


}
