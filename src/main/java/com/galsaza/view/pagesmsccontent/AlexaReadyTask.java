package com.galsaza.view.pagesmsccontent;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;

/**
 * Shown when Alexa reports the device is not logged in; opens the Alexa ready page in Browse's
 * container.
 */
class AlexaReadyTask implements Runnable {

    final AlexaLoginCallback callback;

    AlexaReadyTask(AlexaLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        FragAmazonAlexaReadyInfo fragInfo = new FragAmazonAlexaReadyInfo();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = WAApplication.applicationInstance.selectedDevice;
        dataInfo.frameId = R.id.fragmentContainer;
        fragInfo.setDataInfo(dataInfo);
        callback.fragment.setSelectedIndex(callback.position);
        // A zero delay queues showContentRunnable until after this task's fragment replacement.
        callback.fragment.getHandler().postDelayed(callback.fragment.showContentRunnable, 0);
        callback.fragment.hideOverlay();
        FragMenuContentCT.setCtHeaderVisible(false);
        // Both the activity and Browse's container must exist, or the ready page is skipped while
        // the index and header changes still apply.
        if (callback.fragment.getFragmentActivity() != null) {
            if (callback.fragment.getFragmentActivity().findViewById(R.id.fragmentContainer) != null) {
                FragmentUtils.replaceFragmentConditional(callback.fragment.getFragmentActivity(),
                        R.id.fragmentContainer, fragInfo, true, false);
                callback.fragment.setContentVisible(false);
            }
        }
    }
}
