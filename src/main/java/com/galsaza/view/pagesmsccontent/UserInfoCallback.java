/*
 * Routes the result of a user info request for the menu item at the stored position. An exception
 * only logs and hides loading. A failure posts OpenTidalLoginTask with the response body, and a
 * success posts OpenTidalIndexTask.
 */
package com.galsaza.view.pagesmsccontent;

import com.app.playkit.callback.RequestCallback;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.MenuSlideItem;

class UserInfoCallback implements RequestCallback {

    final FragMenuContentLT fragment;
    final int position;
    final MenuSlideItem item;

    UserInfoCallback(FragMenuContentLT fragment, int position, MenuSlideItem item) {
        this.fragment = fragment;
        this.position = position;
        this.item = item;
    }

    /**
     * No page opens on error, and the menu selection is left as it was.
     */
    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        LogManager.Logger.e("MUZO-UI", "get user info error = " + e.getMessage());
        fragment.hideLoading();
    }

    @Override
    public void onFailure(String body) {
        fragment.hideLoading();
        // The failure body becomes the login url of the Tidal login page.
        fragment.getHandler().post(new OpenTidalLoginTask(UserInfoCallback.this, body));
    }

    @Override
    public void onSuccess(String body) {
        fragment.hideLoading();
        fragment.getHandler().post(new OpenTidalIndexTask(UserInfoCallback.this));
    }
}
