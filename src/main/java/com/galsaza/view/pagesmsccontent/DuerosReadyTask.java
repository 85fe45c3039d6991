package com.galsaza.view.pagesmsccontent;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.view.FragDuerosReadyInfo;

/**
 * Opens the Dueros ready page in Browse's container, marked as logged in or not.
 */
class DuerosReadyTask implements Runnable {

    final DuerosLoginCallback callback;
    final DuerosLoginInfo loginInfo;

    DuerosReadyTask(DuerosLoginCallback callback, DuerosLoginInfo loginInfo) {
        this.callback = callback;
        this.loginInfo = loginInfo;
    }

    @Override
    public void run() {
        FragDuerosReadyInfo fragInfo = new FragDuerosReadyInfo();
        // The frame id is Browse's container, so the page knows the container it is placed in.
        DuerosDataInfo dataInfo = new DuerosDataInfo(0);
        dataInfo.deviceItem = WAApplication.applicationInstance.selectedDevice;
        dataInfo.frameId = R.id.fragmentContainer;
        fragInfo.setDataInfo(dataInfo);
        boolean loggedIn;
        // Only an exact "login" message counts as logged in. A null msg throws here.
        if (loginInfo.msg.equals("login")) {
            loggedIn = true;
        } else {
            // result unused: any message other than "login" counts as not logged in
            loginInfo.msg.equals("not login");
            loggedIn = false;
        }
        fragInfo.setLoggedOut(loggedIn);

        callback.fragment.setSelectedIndex(callback.position);
        callback.fragment.getHandler().postDelayed(callback.fragment.showContentRunnable, 0);
        callback.fragment.hideOverlay();
        FragMenuContentCT.setCtHeaderVisible(false);
        // A missing activity or container view means no page is placed. The selection, overlay
        // and header changes above still take effect.
        if (callback.fragment.getFragmentActivity() != null) {
            if (callback.fragment.getFragmentActivity().findViewById(R.id.fragmentContainer) != null) {
                FragmentUtils.replaceFragmentConditional(callback.fragment.getFragmentActivity(),
                        R.id.fragmentContainer, fragInfo, true, false);
                callback.fragment.setContentVisible(false);
            }
        }
    }
}
