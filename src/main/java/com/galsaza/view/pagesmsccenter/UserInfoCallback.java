/*
 * Receives the iHeartRadio user-info response for a fragment and moves it onto the fragment's
 * uiHandler, so the success and error tasks run on that handler's thread. It carries the device
 * and the favorite flag through to those tasks.
 */
package com.galsaza.view.pagesmsccenter;

import android.os.Handler;

import com.galsaza.action.iheartradio.IHeartRadioApi;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;

class UserInfoCallback implements IHeartRadioApi.UserInfoListener {
    final IHeartRadioPlayViewFragment fragment;
    final DeviceItem device;
    final boolean favorite;

    UserInfoCallback(IHeartRadioPlayViewFragment fragment, DeviceItem device, boolean favorite) {
        this.fragment = fragment;
        this.device = device;
        this.favorite = favorite;
    }

    @Override
    public void onSuccess(final NIHeartRadioGetUserInfoItem rsp) {
        Handler handler = fragment.uiHandler;
        // With no handler, the result is dropped and no task runs.
        if (handler == null) {
            return;
        }
        handler.post(new UserInfoSuccessTask(this, rsp));
    }

    @Override
    public void onFailure(Throwable t) {
        Handler handler = fragment.uiHandler;
        if (handler == null) {
            return;
        }
        handler.post(new UserInfoErrorTask(this));
    }
}
