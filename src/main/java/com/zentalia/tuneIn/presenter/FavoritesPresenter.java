/*
 * Connects a favorites screen to FavoritesManager. loadRoot fetches the whole favorites list for
 * display, and loadChannel removes one favorite by id and then tells the view to refresh. Each
 * call signals a reload first and dismisses loading before it reports the outcome.
 */
package com.zentalia.tuneIn.presenter;

import android.content.Context;

import com.zentalia.tuneIn.api.callback.BrowseRootCallback;
import com.zentalia.tuneIn.api.callback.LoginCallback;
import com.zentalia.tuneIn.request.FavoritesManager;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;
import com.zentalia.tuneIn.view.page.contract.FavoritesView;

public class FavoritesPresenter {

    private Context context;
    private FavoritesView view;
    private FavoritesManager api;

    public FavoritesPresenter(Context context, FavoritesView view) {
        this.context = context;
        this.view = view;
        this.api = new FavoritesManager(context);
    }


    /**
     * 取消收藏电台
     */
    public void loadChannel(String id) {
        view.onReload();
        api.removeFavorite(false, id, new LoginCallback() {
            @Override
            public void onError() {
                view.dismissLoading();
                // The removal callback carries no error detail, so the view learns only that the
                // removal failed.
                view.onRemoveFailed();
            }

            @Override
            public void onSuccess() {
                view.dismissLoading();
                // Success carries no data; the view is only told to refresh.
                view.refreshFavorites();
            }
        });
    }

    /**
     * 获取所有收藏
     */
    public void loadRoot() {
        view.onReload();
        api.getFavorites(false, new BrowseRootCallback() {
            @Override
            public void onError(Exception e, int code) {
                view.dismissLoading();
                // The exception and code are dropped here, and the view gets only a failure
                // signal.
                view.onLoadFailed();
            }

            @Override
            public void onSuccess(BrowseRootCallBack data) {
                view.dismissLoading();
                view.showFavorites(data);

            }
        });
    }

}
