/*
 * Acts only when the response message equals "Auto_Define". It then stores the user info on the
 * device, saves it through the fragment and rechecks the user and favorite state. Any other
 * message changes nothing.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;

class UserInfoSuccessTask implements Runnable {
     final UserInfoCallback callback;
    final NIHeartRadioGetUserInfoItem info;

   UserInfoSuccessTask(UserInfoCallback callback, NIHeartRadioGetUserInfoItem rsp) {
       this.callback = callback;
       info = rsp;
   }

    @Override
    public void run() {
        if (info.msg.equals("Auto_Define")) {
            callback.device.iheartradioUser = info;
            callback.fragment.saveUserInfo(callback.device, callback.device.iheartradioUser);
            callback.fragment.checkUserAndFavorite(callback.favorite);
        }
    }
}
