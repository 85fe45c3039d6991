/*
 * Loads the home page categories. loadIndex builds the request URL from a fixed base plus query
 * parameters, fetches it, and passes the parsed root or the error to the view, dismissing loading
 * first in both cases.
 */
package com.zentalia.tuneIn.presenter;

import android.content.Context;
import android.util.Log;

import com.zentalia.tuneIn.api.callback.BrowseRootCallback;
import com.zentalia.tuneIn.request.BrowseUrlFetcher;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.util.TuneInUrls;
import com.zentalia.tuneIn.view.page.contract.BrowseView2;

public class IndexPresenter {
    private Context context;
    private BrowseView2 view;
    private BrowseUrlFetcher api;

    public IndexPresenter(Context context, BrowseView2 view) {
        this.context = context;
        this.view = view;
        this.api = new BrowseUrlFetcher(context);
    }

    public void loadIndex() {
        view.reload();
        String params = ActionRouter.buildParams(context, true);
        // The parameter string is appended to the base URL as it is; this method adds no
        // separator.
        String targetURL = TuneInUrls.homeCategoriesUrl + params;
        Log.d("TuneInIndex","url="+targetURL);
        api.fetchBrowseData(false, targetURL, new BrowseRootCallback() {
            @Override
            public void onError(Exception e, int code) {
                view.dismissLoading();
                view.onError(e, code);

            }

            @Override
            public void onSuccess(BrowseRootCallBack data) {
                view.dismissLoading();
                view.onBrowseRootLoaded(data);

            }
        });
    }


}
