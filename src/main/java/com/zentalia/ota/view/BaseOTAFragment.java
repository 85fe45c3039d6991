/*
 * Base class for the pages of the upgrade flow. showFragment and showFragmentWithTag place a page
 * in rl_ota_container through switchFragment. exitOta hands control back to the hosting
 * DeviceUpgradeActivity once a page is done.
 */
package com.zentalia.ota.view;

import androidx.fragment.app.Fragment;

import com.zentalia.base.LPFragment;
import com.galsaza.Stream.R;

public class BaseOTAFragment extends LPFragment {
    /**
     * Does nothing when the fragment has no host or the host is another activity type.
     */
    protected void exitOta() {
        if (getHostActivity() != null) {
            if (getHostActivity() instanceof DeviceUpgradeActivity) {
                ((DeviceUpgradeActivity)getHostActivity()).continueAfterUpgrade();
            }
        }
    }

    /** Page steps the OTA pages fill in and call while building their view. */
    protected void findViews() {
    }

    protected void initViews() {
    }

    protected void setupListeners() {
    }

    protected void setClickListeners() {
    }

    protected void refreshSkin() {
    }

    protected void clearCachedValues() {
    }

    protected void showFragment(Fragment f, boolean b) {
        this.showFragmentWithTag(f, b, null);
    }

    protected void showFragmentWithTag(Fragment f, boolean b, String s) {
        this.switchFragment(f, R.id.rl_ota_container, b, s);
    }
}
