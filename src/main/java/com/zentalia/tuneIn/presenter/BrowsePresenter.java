/*
 * Drives one browse screen. loadColumn tells the view that a load is starting, asks the fetcher
 * for the column, and hands back either the parsed result or the exception and code.
 */
package com.zentalia.tuneIn.presenter;

import android.content.Context;

import com.zentalia.tuneIn.api.callback.BrowseRootCallback;
import com.zentalia.tuneIn.request.BrowseUrlFetcher;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;
import com.zentalia.tuneIn.view.page.contract.BrowseRootView;

/**
 * Loads a browse column by id or URL through BrowseUrlFetcher into BrowseRootView.
 */
public class BrowsePresenter {
    private Context context;
    private BrowseUrlFetcher api;
    private BrowseRootView view;

    public BrowsePresenter(Context context, BrowseRootView view) {
        this.context = context;
        this.view = view;
        this.api = new BrowseUrlFetcher(context);
    }


    public void loadColumn(String id) {
        view.onReload();
        api.fetchBrowseData(false, id, new BrowseRootCallback() {
            @Override
            public void onError(Exception e, int code) {
                // On both outcomes the loading indicator is dismissed first, so it is already gone
                // when the view renders the result or the error.
                view.dismissLoading();
                view.onError(e, code);
            }

            @Override
            public void onSuccess(BrowseRootCallBack data) {
                view.dismissLoading();
                view.showBrowse(data);

            }
        });
    }


}
