/*
 * Shows the model-selection page of the direct-link flow. Each of the two buttons sets the shared
 * static FragEasyLinkBackBase.fabriqVariant (2 for chorus, 1 for riff), notifies and selects the
 * matching speaker index, then pushes the next page onto the host. Which page comes next depends
 * on the static fromLinkLoader flag of LinkDeviceAddActivity. The welcome image comes from the
 * application's bitmap cache, or is loaded and cached on first use. A Wi-Fi broadcast receiver is
 * registered in onCreate and unregistered in onDestroyView, with a flag guarding each call.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.fabriq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.BitmapLoader;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.FragEasyLinkBackBase;

public class FragFabriqDirectDeviceList extends FragDirectLinkBase {

    private View rootView = null;
    private ImageView welcomeImage = null;
    private Button chorusButton = null;
    private Button riffButton = null;
    private Resources resources = WAApplication.applicationInstance.getResources();
    /**
     * Guards against registering the receiver twice or unregistering it when it is not registered.
     */
    private boolean receiverRegistered = false;
    private TextView titleText;
    private TextView subtitleText;
    private TextView descriptionText;

    /**
     * With fromLinkLoader set, the start page comes next; otherwise step 1 does. Both are pushed
     * with the same flag value.
     */
    private void openNextStep() {
        if (LinkDeviceAddActivity.fromLinkLoader) {
            FragFabriqDirectStartPage p = new FragFabriqDirectStartPage();
            LinkDeviceAddActivity c = (LinkDeviceAddActivity) this.getHostActivity();
            c.showFragment(p, true);
        } else {
            FragFabriqDirectStep1 p = new FragFabriqDirectStep1();
            LinkDeviceAddActivity c = (LinkDeviceAddActivity) this.getHostActivity();
            c.showFragment(p, true);
        }
    }

    BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("wifi  connected")) {

            } else if (action.equals("wifi disconnected")) {
            }
        }
    };

    /**
     * Called from onCreate, so it needs the host activity to be attached at that point.
     */
    private void registerWifiReceiver() {
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("wifi  connected");
            filter.addAction("wifi disconnected");
            this.getHostActivity().registerReceiver(wifiReceiver, filter);
            receiverRegistered = true;
        }
    }

    /**
     * Called from onDestroyView; the flag makes it do nothing after the first call.
     */
    private void unregisterWifiReceiver() {
        if (receiverRegistered) {
            this.getHostActivity().unregisterReceiver(wifiReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Checks the application's bitmap cache by name first; on a miss, it loads the resource and
     * stores the result under the same name for later pages.
     */
    private void loadWelcomeBitmap() {
        Bitmap bmp = null;
        bmp = WAApplication.applicationInstance.getBitmap("deviceaddflow_selectdevice_001");
        if (bmp == null) {
            bmp = BitmapLoader.loadBitmap(WAApplication.applicationInstance.getResources(), ResourceLookup.getDrawableId("deviceaddflow_selectdevice_001"));
            WAApplication.applicationInstance.addBitmap("deviceaddflow_selectdevice_001", bmp);
        }

        if (bmp != null) {
            welcomeImage.setImageBitmap(bmp);
        } else {
            // With no bitmap, the view gets a transparent background instead of an image.
            welcomeImage.setBackgroundColor(resources.getColor(R.color.transparent));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inflated only once, but views are rebound and listeners reset on every call,
        // so a recreated view gets fresh text and listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_link_select_devmode1, null);
        }
        bindViews();
        setClickListeners();
        showWelcomeImage();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerWifiReceiver();
    }

    public void bindViews() {
        titleText = rootView.findViewById(R.id.vtxt1);
        subtitleText = rootView.findViewById(R.id.vtxt2);
        descriptionText = rootView.findViewById(R.id.vtxt3);
        welcomeImage = (ImageView) rootView.findViewById(R.id.vimg1);
        chorusButton = (Button) rootView.findViewById(R.id.vbtn1);
        riffButton = (Button) rootView.findViewById(R.id.vbtn2);

        titleText.setText(SkinUtils.localize("WELCOME!"));
        chorusButton.setText(SkinUtils.localize("CHORUS"));
        riffButton.setText(SkinUtils.localize("RIFF"));

        // The %s is filled with an empty string, so the subtitle shows no speaker name.
        subtitleText.setText(String.format(SkinUtils.localize("Let's setup your %s speaker."), ""));
        // The %s here is filled with the localized "app_title" string.
        descriptionText.setText(String.format(SkinUtils.localize("Please choose the model of %s speaker you would like to setup."), SkinUtils.localize("app_title")));
    }

    public void setClickListeners() {
        chorusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Variant 2 with index 0 for chorus. FragFabriqDirectConnecting.setProcessImage
                // and FragFabriqDirectHelp.loadImages later read this static value to pick images.
                FragEasyLinkBackBase.fabriqVariant = 2;
                onSpeakerChanged(0);
                selectSpeakerAt(0);
                openNextStep();
            }
        });

        riffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Variant 1 with index 1 for riff, the mirror of the chorus button.
                FragEasyLinkBackBase.fabriqVariant = 1;
                onSpeakerChanged(1);
                selectSpeakerAt(1);
                openNextStep();
            }
        });
    }

    public void showWelcomeImage() {
        loadWelcomeBitmap();
    }

    /**
     * Overridden with an empty body, so the previous action does nothing on this page.
     */
    @Override
    public void onPrevClicked() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterWifiReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
