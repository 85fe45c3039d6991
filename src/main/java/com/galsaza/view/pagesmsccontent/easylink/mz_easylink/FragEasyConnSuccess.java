/*
 * Announces that a speaker joined the network, shows its name and an image chosen by its project,
 * and picks where the add flow goes next. Next sends a device with no usable name to the alias
 * setting screen for a result. For a named device it checks Alexa login when the application's
 * last device supports Alexa, and otherwise closes the activity. The check shows loading and
 * queries AlexaAction with an AlexaStatusCallback. That callback posts a task on this page's
 * handler, which opens the Alexa ready page with the login state. onActivityResult resumes the
 * same check after the alias screen returns with an Alexa extra.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.amazon.AlexaAction;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceWFUPItem;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

public class FragEasyConnSuccess extends FragEasyLinkBackBase {
    View rootView;
    private TextView successText;
    private TextView subLabel;
    private ImageView speakerIcon;

    /**
     * Shared with AlexaStatusCallback and the tasks it posts; the no-argument constructor binds it
     * to the looper of the thread that creates the fragment.
     */
    Handler   handler =  new Handler( );



    public void setupExtras() {
        setupHook();
    }

    public void initViews() {
        successText = (TextView)rootView.findViewById(R.id.tv_suc_txt);
        subLabel = (TextView)rootView.findViewById(R.id.tv_label1);
        speakerIcon = (ImageView)rootView.findViewById(R.id.iv_speaker_icon);

        if (subLabel != null) { subLabel.setText(SkinUtils.localize("Select the room where this speaker is located in the next screen")); }

        // A zero or negative id means the skin has no speaker image array, and then the rest of
        // the setup is skipped: the name text and the footer buttons.
        int resid = SkinUtils.getArrayIdOrZero("varo_speaker_img_array");
        if (resid<=0)
            return;

        TypedArray ta = WAApplication.applicationInstance.getResources().obtainTypedArray(resid);
        int imgCount = ta.length();
        int[] values = new int[imgCount];
        // Resource ids are copied out first, because a TypedArray must not be read after recycle.
        for (int i = 0; i < imgCount; i++) {
            values[i] = ta.getResourceId(i, 0);
        }
        ta.recycle();

        String name = "";
        DeviceItem device = ((LinkDeviceAddActivity)getActivity()).getDeviceItem();
        if (device!=null) {
            name = device.Name;
            String prjString = device.project;
            if ( prjString != null) {
                // The project picks an image index stored in the static
                // LinkDeviceAddActivity.retryCount. For example, JunLan07015 sets 1 and values[1]
                // is shown; an unlisted project keeps whatever value the field already holds.
                if (prjString.equals("JunLan02013")) { LinkDeviceAddActivity.retryCount = 0; }
                else if (prjString.equals("JunLan07015")) { LinkDeviceAddActivity.retryCount = 1; }
                else if (prjString.equals("JunLan03012")) { LinkDeviceAddActivity.retryCount = 2; }
            }
        }

        // The index must be below the array length, so the array needs at least three entries to
        // cover the three projects.
        speakerIcon.setBackgroundResource(values[LinkDeviceAddActivity.retryCount]);

        // The localized text is a format pattern whose %s takes the device name, which is empty
        // when the activity has no device.
        successText.setText(String.format(SkinUtils.localize("%s SPEAKER HAS BEEN SUCCESSFULLY CONNECTED!"), name));

        setPrevText(rootView, SkinUtils.localize("adddevice_BACK").toUpperCase());
        setNextText(rootView, SkinUtils.localize("adddevice_Next").toUpperCase());
        setPrevVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, false);
        setNextVisibleOrInvisible(rootView, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 2 and an Alexa extra goes on to the Alexa check; every other
        // combination finishes the host activity.
        if (requestCode == 1) {
            if (resultCode == 2) {
                if (data.hasExtra("Alexa")) {
                    DeviceItem device = ((LinkDeviceAddActivity)getActivity()).getDeviceItem();
                    if (device==null)
                        return;
                    checkAlexaStatus(device);
                } else {
                    getActivity().finish();
                }
            } else {
                getActivity().finish();
            }
        } else {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null)  rootView = inflater.inflate(R.layout.frag_link_conn_success, null);
        initViews();
        initFooter();
        setupExtras();
        bindButtons(rootView);
        return rootView;
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();
        DeviceItem device = ((LinkDeviceAddActivity)getActivity()).getDeviceItem();
        if (device == null)
            return;
        // A name that is blank after trimming, or that equals the SSID name, counts as not
        // aliased. For example, Name "  " trims to length 0, bAlias becomes false and the alias
        // screen opens.
        String name = device.Name.trim();
        boolean bAlias = true;
        if (name.length()==0 || device.Name.equals(device.ssidName)) {
            bAlias = false;
        }
        if (bAlias) {
            // The Alexa check uses the application's last device, not the activity's device item;
            // when it is null the page stays open.
            DeviceItem item = WAApplication.applicationInstance.lastDevice;
            if (item == null) {
                return;
            }
            Logger.e("AMAZON-ALEXA", "deviceItem.Name: " + item.Name + "   " + item.devStatus.alexa_ver);
            if (WAApplication.applicationInstance.lastDevice.devStatus.isSupportAmazonAlexa()) {
                checkAlexaStatus(item);
            } else {
                getActivity().finish();
            }
        } else {
            AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp", device);
            Intent intent = new Intent(getActivity(), AliasSettingActivity.class);
            intent.putExtra("fromWPS", "fromWPS");
            // Request code 1 is the value onActivityResult matches in order to continue the flow.
            startActivityForResult(intent, 1);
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

    public void initFooter() {

    }


    private void checkAlexaStatus(DeviceItem item) {
        showLoading();
        // The callback carries this page and the checked device, so the posted task can open the
        // ready page for that device.
        AlexaAction.getUserInfo(item, "ALEXA", new AlexaStatusCallback(this, item));
    }

    final void openAlexaReadyPage(DeviceItem device, boolean z) {
        FragAmazonAlexaReadyInfo fragTabNewAlexaRead = new FragAmazonAlexaReadyInfo();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = device;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragTabNewAlexaRead.setDataInfo(dataInfo);
        // z is the login state: true when the query reported "login", and false for "not login" or
        // for an error.
        fragTabNewAlexaRead.setLoggedIn(z);
        fragTabNewAlexaRead.setIotFromEasylink(true);

        ((LinkDeviceAddActivity)getActivity()).showFragment(fragTabNewAlexaRead, false);
    }
}
