/*
 * Turns Alexa account results into a page for the menu item at the stored position. Failure hides
 * loading and shows a localized toast. Logged-in and not-logged-in results hide loading and post
 * AlexaLogoutTask or AlexaReadyTask to the fragment's handler. A profile result builds the splash
 * page within this call instead of posting a task.
 */
package com.galsaza.view.pagesmsccontent;

import com.o.d.alexa.AlexaCallback;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;

class AlexaLoginCallback implements AlexaCallback {

    final FragMenuContentLT fragment;
    /**
     * Menu index given to setSelectedIndex on every path that opens a page.
     */
    final int position;

    AlexaLoginCallback(FragMenuContentLT fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onFailure(Exception ex) {
        fragment.hideLoading();
        WAApplication.applicationInstance.showToast(fragment.getHostActivity(), true, SkinUtils.localize("alexa_Fail"));
    }

    @Override
    public void onLoggedIn() {
        fragment.hideLoading();
        fragment.getHandler().post(new AlexaLogoutTask(AlexaLoginCallback.this));
    }

    @Override
    public void onNotLoggedIn() {
        fragment.hideLoading();
        fragment.getHandler().post(new AlexaReadyTask(AlexaLoginCallback.this));
    }

    @Override
    public void onProfile(AlexaProfileInfo info) {
        fragment.hideLoading();
        // A null profile stops here, after loading is hidden, so the selection, overlay and header
        // stay unchanged.
        if (null == info) return;
        FragAlexaSplash fragInfo = new FragAlexaSplash();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = WAApplication.applicationInstance.selectedDevice;
        dataInfo.frameId = R.id.fragmentContainer;
        fragInfo.setDataInfo(dataInfo);
        fragInfo.setProfileInfo(info);
        fragment.setSelectedIndex(position);
        // A zero delay queues showContentRunnable on the handler instead of running it inline.
        fragment.getHandler().postDelayed(fragment.showContentRunnable, 0);
        fragment.hideOverlay();
        FragMenuContentCT.setCtHeaderVisible(false);
        // Same guard as the tasks: without the activity or Browse's container the splash page is
        // skipped.
        if (fragment.getFragmentActivity() != null) {
            if (fragment.getFragmentActivity().findViewById(R.id.fragmentContainer) != null) {
                FragmentUtils.replaceFragmentConditional(fragment.getFragmentActivity(),
                        R.id.fragmentContainer, fragInfo, true, false);
                fragment.setContentVisible(false);
            }
        }
    }
}
