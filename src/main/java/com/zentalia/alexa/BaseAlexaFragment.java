/*
 * Base for Alexa setup pages. Subclasses assign rootView, which is restyled with the status bar on
 * every resume. Child pages go through addFragment or addFragmentWithTag into the shared container
 * R.id.rl_alexa_container. navigateNext ends the flow by optionally opening calibration and then
 * closing the AlexaActivity host.
 */
package com.zentalia.alexa;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentalia.base.LPFragment;
import com.galsaza.Stream.R;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import config.FeatureFlags;
import config.ThemeColors;

public class BaseAlexaFragment extends LPFragment {
    protected View rootView;

    @Override
    public void onResume() {
        super.onResume();
        ViewUtils.applyViewStyle(rootView, true);
        ViewUtils.applyStatusBar(getActivity(), true, ThemeColors.toolbarColor);
    }

    /**
     * Does nothing without an AlexaActivity host. Calibration opens only when the show flag is on,
     * the disable flag is off, and the device is null or fails isMuzoProProject. The host is
     * closed whenever it is an AlexaActivity.
     */
    protected void navigateNext() {
        if (getActivity() == null) return;
        if (getActivity() instanceof AlexaActivity) {
            // open calibration unless the device is a Muzo Pro
            if (FeatureFlags.showCalibrationAfterAlexa && !FeatureFlags.disableCalibration) {
                DeviceItem item = ((AlexaActivity) getActivity()).getDevice();
                if (item == null || !DeviceProperty.isMuzoProProject(item.project)) {
                    Intent intent = new Intent(this.getActivity(), ContainerActivity.class);
                    intent.putExtra("FRAGMENT_TAG", "CALIBRATION");
                    getActivity().startActivity(intent);
                }
            }
            ((AlexaActivity) this.getActivity()).close();
        }
    }

    protected void addFragment(Fragment fragment, boolean addToBackStack) {
        // A null tag means the fragment is added untagged.
        addFragmentWithTag(fragment, addToBackStack, null);
    }

    protected void addFragmentWithTag(Fragment fragment, boolean addToBackStack, String tag) {
        switchFragment(fragment, R.id.rl_alexa_container, addToBackStack, tag);
    }
}
