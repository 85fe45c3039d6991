/*
 * Runnable posted by AlexaCallback.onProfile after the splash fragment has received its DataInfo
 * and profile. It selects the index and refreshes the pager, then replaces the vfrag frame with
 * the splash only when the activity and its container exist.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;

class AlexaSplashTask implements Runnable {
    final AlexaCallback callback;
    final FragAlexaSplash splash;

    AlexaSplashTask(AlexaCallback alexaCallback, FragAlexaSplash fragAlexaSplash) {
        this.callback = alexaCallback;
        this.splash = fragAlexaSplash;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callback.host.setSelectedIndex(this.callback.index);
        this.callback.host.refreshSourcePager();
        // Same guard as in the ready-info task: with no activity or container, the index stays
        // selected but no fragment is shown.
        if (this.callback.host.getHostFragmentActivity() == null || this.callback.host.getHostFragmentActivity().findViewById(R.id.vfrag) == null) {
            return;
        }
        FragmentUtils.replaceFragment(this.callback.host.getHostFragmentActivity(), R.id.vfrag, this.splash, false);
        this.callback.host.setContentVisible(true);
    }
}
