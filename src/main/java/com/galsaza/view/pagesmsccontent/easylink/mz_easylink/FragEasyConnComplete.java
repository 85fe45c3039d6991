/*
 * Shows the final stereo-connection page of the add flow, with two localized labels and only the
 * next footer button visible. Next takes the host activity's current device, stores it for the
 * alias setting screen as a DeviceWFUPItem tagged "upnp", starts that screen and closes the add
 * activity. Back pops the fragment back stack. onCreateView reuses an already inflated root view,
 * so labels and buttons are set up again each time the view is created.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceWFUPItem;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

/**
 * CLASS DE LA PAGE TERMINEE LA CONNECTION STEREO
 */

public class FragEasyConnComplete extends FragEasyLinkBackBase {
    View rootView;

    TextView labelOne, labelTwo;

    public void setupExtras() {
        setupHook();
    }

    public void initViews() {
        labelOne =  (TextView)rootView.findViewById(R.id.tv_label1);
        labelTwo =  (TextView)rootView.findViewById(R.id.tv_label2);
        if (labelOne != null) { labelOne.setText(SkinUtils.localize("CONNECTION COMPLETE")); }
        if (labelTwo != null) { labelTwo.setText(SkinUtils.localize("Stereo connection complete Your two speakers will now play stereo sound")); }

        setPrevText(rootView, SkinUtils.localize("adddevice_BACK").toUpperCase());
        setNextText(rootView, SkinUtils.localize("adddevice_Next").toUpperCase());

        setPrevVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, false);
        setNextVisibleOrInvisible(rootView, true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated once and kept for later view creations; with a null parent, the
        // root element's own layout parameters are not applied from a container.
        if (rootView == null)  rootView = inflater.inflate(R.layout.frag_link_conn_complete, null);
        initViews();

        setClickListeners();
        setupExtras();
        // bindButtons sends a next tap to onNextClicked, or to the activity's extend dialog when
        // the feature flag says the activity handles next.
        bindButtons(rootView);
        return rootView;
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();
        /** Final de la connection wps */
        if (getActivity() == null) {
            return;
        }

        // The host must be LinkDeviceAddActivity for this cast; when it holds no device, nothing
        // happens and the page stays open.
        DeviceItem device = ((LinkDeviceAddActivity)getActivity()).getDeviceItem();
        if (device!=null) {
            AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp", device);

            Intent intent = new Intent(getActivity(), AliasSettingActivity.class);
            // The fromWPS extra is set both here and on the success page before the alias screen
            // opens.
            intent.putExtra("fromWPS", "fromWPS");
            startActivity(intent);
            getActivity().finish();
        }

    }

    @Override
    public void onPrevClicked() {
        if (getActivity() == null) {
            return;
        }
        getActivity().getSupportFragmentManager().popBackStack();
    }

    private void setupHook() {

    }

    public void setClickListeners() {

    }
}
