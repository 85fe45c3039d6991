/*
 * Loads a browse page by id through BrowseDataFetcher for a BrowseView. loadShow signals a reload,
 * fetches the page, and passes the parsed root, or the exception and code, to the view.
 */
package com.zentalia.tuneIn.presenter;

import android.content.Context;

import com.zentalia.tuneIn.api.callback.BrowseRootCallback;
import com.zentalia.tuneIn.request.BrowseDataFetcher;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;
import com.zentalia.tuneIn.view.page.contract.BrowseView;

public class TuneInState {
    private Context context;
    private BrowseView view;
    private BrowseDataFetcher api;

    public TuneInState(Context context, BrowseView view) {
        this.context = context;
        this.view = view;
        this.api = new BrowseDataFetcher(context);
    }

    public void loadShow(String id) {
        view.reload();
        api.fetchBrowseData(false, id, new BrowseRootCallback() {
            @Override
            public void onError(Exception e, int code) {
                // Loading is dismissed before either outcome is delivered, in the same order as
                // the other browse presenters.
                view.dismissLoading();
                view.onError(e, code);
            }

            @Override
            public void onSuccess(BrowseRootCallBack data) {
                view.dismissLoading();
                view.showBrowseRoot(data);
            }
        });
    }


}
