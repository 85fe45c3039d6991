/*
 * Runnable posted by AlexaCallback.onNotLoggedIn. It selects the callback's index and refreshes
 * the host pager. Then, if the host activity and its vfrag view both exist, it replaces the frame
 * with the prepared ready-info fragment and shows the content.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;

class AlexaReadyInfoTask implements Runnable {
    final AlexaCallback callback;
    final FragAmazonAlexaReadyInfo readyInfo;

    AlexaReadyInfoTask(AlexaCallback alexaCallback, FragAmazonAlexaReadyInfo fragAmazonAlexaReadyInfo) {
        this.callback = alexaCallback;
        this.readyInfo = fragAmazonAlexaReadyInfo;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callback.host.setSelectedIndex(this.callback.index);
        this.callback.host.refreshSourcePager();
        // When the host is detached or the container is missing, the selection and refresh above
        // still apply, but the swap and visibility change are skipped.
        if (this.callback.host.getHostFragmentActivity() == null || this.callback.host.getHostFragmentActivity().findViewById(R.id.vfrag) == null) {
            return;
        }
        FragmentUtils.replaceFragment(this.callback.host.getHostFragmentActivity(), R.id.vfrag, this.readyInfo, false);
        this.callback.host.setContentVisible(true);
    }
}
