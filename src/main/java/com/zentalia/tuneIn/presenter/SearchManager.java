/*
 * Runs a search or sub-list query through SearchModel and decides how the view renders the answer:
 * as a browse tree or as a flat list of results.
 */
package com.zentalia.tuneIn.presenter;

import android.content.Context;

import com.zentalia.tuneIn.api.callback.BrowseRootCallback;
import com.zentalia.tuneIn.request.SearchModel;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;
import com.zentalia.tuneIn.view.page.contract.SearchView2;

public class SearchManager {

    private Context context;
    private SearchView2 view;
    private SearchModel api;

    public SearchManager(Context context, SearchView2 view) {
        this.context = context;
        this.view = view;
        this.api = new SearchModel(context);
    }

    public void loadSubList(String id) {
        view.onRetry();
        api.loadSearchResults(false, id, new BrowseRootCallback() {
            @Override
            public void onError(Exception e, int code) {
                view.dismissLoading();
                view.onError(e, code);
            }

            @Override
            public void onSuccess(BrowseRootCallBack data) {
                view.dismissLoading();
                // A null body or a null item list goes to showResults as it is, so showResults
                // must handle null data.
                if (data == null || data.getItems() == null) {
                    view.showResults(data);
                    return;
                }
                // Only the first item decides. With 3 items where item 0 has children, the data is
                // shown as a browse root. An empty list, or a first item without children, goes to
                // showResults.
                if (data.getItems().size() != 0 && data.getItems().get(0).getChildren() != null) {
                    view.showBrowseRoot(data);
                } else {
                    view.showResults(data);
                }
            }
        });
    }

}
