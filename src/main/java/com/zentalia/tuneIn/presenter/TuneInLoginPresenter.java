/*
 * Refreshes the login token. refreshToken shows loading and calls TokenRefresher, and on success
 * stores the new token under the current config title before it tells the view. Each view call is
 * guarded by a null check, so the presenter also works with no view attached.
 */
package com.zentalia.tuneIn.presenter;

import android.content.Context;
import android.util.Log;

import com.zentalia.tuneIn.api.callback.RefreshTokenCallback;
import com.zentalia.tuneIn.api.login.TokenRefresher;
import com.zentalia.tuneIn.bean.callback.RefreshTokenCallBack;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.util.TuneInConfig;
import com.zentalia.tuneIn.view.account.token.TokenView;

public class TuneInLoginPresenter {

    private Context context;
    private TokenView view;
    private TokenRefresher api;

    public TuneInLoginPresenter(Context context, TokenView view) {
        this.context = context;
        this.view = view;
        this.api = new TokenRefresher(context);
    }

    private void saveToken(RefreshTokenCallBack data) {
        // TuneInConfig.currentTitle is read when the response arrives, not when refreshToken was
        // called.
        ActionRouter.saveTokenInfo(context, TuneInConfig.currentTitle, data);
    }



    public void refreshToken(String refreshToken) {

        if (view != null) {
            view.showLoading();
        }
        api.refreshToken(refreshToken, new RefreshTokenCallback() {
            @Override
            public void onError(Exception e, int code) {
                Log.d("MYTOKEN","e="+e+"  code="+code);
                if (view != null) {
                    // Expiry is reported before loading is dismissed, on any error and whatever
                    // its code.
                    view.onTokenExpired();
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(RefreshTokenCallBack data) {
                // The token is saved before the view is updated, so the stored token is already
                // current when refreshToken(data) runs on the view.
                saveToken(data);
                Log.d("MYTOKEN","expires="+data.getAuth().getExpires());
                if (view != null) {
                    view.refreshToken(data);
                    view.dismissLoading();
                }
            }
        });
    }


}
