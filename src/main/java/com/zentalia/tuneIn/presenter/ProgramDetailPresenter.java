/*
 * Serves a program detail screen through two helpers: FavoritesManager follows or unfollows a
 * station by id, and BrowseModel loads the program list and the program detail. Follow and
 * unfollow report only success or failure, through onFollow, onUnfollow or showOperationFailed.
 * The two loads pass the data, or the exception and code, to the view.
 */
package com.zentalia.tuneIn.presenter;

import android.content.Context;

import com.zentalia.tuneIn.api.callback.BrowseRootCallback;
import com.zentalia.tuneIn.api.callback.LoginCallback;
import com.zentalia.tuneIn.api.callback.ProgramDetailCallback;
import com.zentalia.tuneIn.request.BrowseModel;
import com.zentalia.tuneIn.request.FavoritesManager;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;
import com.zentalia.tuneIn.bean.callback.ProgramDetailCallBack;
import com.zentalia.tuneIn.view.page.contract.ProgramDetailView;

public class ProgramDetailPresenter {

    private Context context;
    private ProgramDetailView view;
    private BrowseModel programApi;
    private FavoritesManager channelApi;

    public ProgramDetailPresenter(Context context, ProgramDetailView view) {
        this.context = context;
        this.view = view;
        this.programApi = new BrowseModel(context);
        this.channelApi = new FavoritesManager(context);
    }


    /**
     * 收藏电台
     */
    public void loadChannelDetail(String id) {
        view.onReload();
        channelApi.addFavorite(false, id, new LoginCallback() {
            @Override
            public void onError() {
                view.dismissLoading();
                // Adding and removing share showOperationFailed, so from this call the view cannot
                // tell which of them failed.
                view.showOperationFailed();
            }

            @Override
            public void onSuccess() {
                view.dismissLoading();
                view.onFollow();
            }
        });
    }

    /**
     * 取消收藏电台
     */
    public void loadCategory(String id) {
        view.onReload();
        channelApi.removeFavorite(false, id, new LoginCallback() {
            @Override
            public void onError() {
                view.dismissLoading();
                view.showOperationFailed();
            }

            @Override
            public void onSuccess() {
                view.dismissLoading();
                view.onUnfollow();
            }
        });
    }

    /**
     * 节目单列表
     */
    public void loadPrograms(String id) {
        // No onReload is sent before this fetch, yet both outcomes still call dismissLoading.
        programApi.loadBrowseRoot(false, id, new BrowseRootCallback() {
            @Override
            public void onError(Exception e, int code) {
                view.dismissLoading();
                view.onError(e, code);
            }

            @Override
            public void onSuccess(BrowseRootCallBack data) {
                view.dismissLoading();
                // The list result goes to showItems, a separate view hook from the showDetail used
                // by loadProgramDetail.
                view.showItems(data);
            }
        });
    }

    /**
     * 节目单详情
     */
    public void loadProgramDetail(String id) {
        view.onReload();
        programApi.loadProgramDetail(false, id, new ProgramDetailCallback() {
            @Override
            public void onError(Exception e, int code) {
                view.dismissLoading();
                view.onError(e, code);
            }

            @Override
            public void onSuccess(ProgramDetailCallBack data) {
                // On success only showDetail is called; dismissLoading runs only on the error
                // path.
                view.showDetail(data);
            }
        });
    }


}
