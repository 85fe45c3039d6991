package com.galsaza.view.pagesmsccontent;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonLogout;

/**
 * Shown when Alexa reports login required; places the logout page in Browse's container.
 */
class AlexaLogoutTask implements Runnable {

    final AlexaLoginCallback callback;

    AlexaLogoutTask(AlexaLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        FragAmazonLogout fragInfo = new FragAmazonLogout();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = WAApplication.applicationInstance.selectedDevice;
        dataInfo.frameId = R.id.fragmentContainer;
        fragInfo.setDataInfo(dataInfo);
        callback.fragment.setSelectedIndex(callback.position);
        // Queued rather than run directly, so it runs after the replacement below.
        callback.fragment.getHandler().postDelayed(callback.fragment.showContentRunnable, 0);
        callback.fragment.hideOverlay();
        FragMenuContentCT.setCtHeaderVisible(false);
        // Without the activity or Browse's container no page is placed, though the selection and
        // header changes above still apply.
        if (callback.fragment.getFragmentActivity() != null) {
            if (callback.fragment.getFragmentActivity().findViewById(R.id.fragmentContainer) != null) {
                FragmentUtils.replaceFragmentConditional(callback.fragment.getFragmentActivity(),
                        R.id.fragmentContainer, fragInfo, true, false);
                callback.fragment.setContentVisible(false);
            }
        }
    }
}
