package com.galsaza.view.pagesmsccontent.remote;

import android.view.View;

import com.galsaza.model.DataFragInfo;
import com.zentalia.baseui.LoadingBaseFragment;

/**
 * Base of the remote-control pairing pages. Each page inflates rootView once in onCreateView and
 * then runs its view hooks; fragInfo carries the device and the frame the pages replace each
 * other in.
 */
public class FragRemoteBase extends LoadingBaseFragment {
    protected View rootView;
    private DataFragInfo fragInfo;

    public DataFragInfo getFragInfo() {
        return fragInfo;
    }

    public void setFragInfo(DataFragInfo fragInfo) {
        this.fragInfo = fragInfo;
    }

    public void bindViews() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void bindListeners() {
    }

    public void initListeners() {
    }

    public void applyTheme() {
    }

    /**
     * Drops the views a page looked up and kept; called when its view is destroyed.
     */
    public void clearCache() {
    }

    /**
     * The header back button.
     */
    public void onBack() {
    }

    /**
     * The bottom back (previous) button.
     */
    public void onBackPressed() {
    }

    /**
     * Called each time the page comes to the front (from onResume).
     */
    public void onFragmentVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentVisible();
    }

    /**
     * True while the page is resumed and shown.
     */
    public boolean isActive() {
        return isResumed() && isVisible();
    }
}
