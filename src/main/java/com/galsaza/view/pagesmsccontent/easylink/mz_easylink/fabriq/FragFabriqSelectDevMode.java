/*
 * Shows a model-choice page in the device-add flow, where each of two buttons stores a model
 * number in the inherited fabriqVariant field and moves the host LinkDeviceAddActivity to its next
 * step. onCreateView inflates the layout once, then finds the views and sets their texts, attaches
 * the click handlers, applies skin images and colours, and registers a broadcast receiver that
 * onDestroyView unregisters. A "wifi disconnected" broadcast sends the host back to the device
 * search step. fabriqVariant is reset to 0 each time the views are bound, so it holds 0 until a
 * button is pressed.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.zalsabex.StateDrawableFactory;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.BitmapLoader;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import config.ThemeColors;

public class FragFabriqSelectDevMode extends FragEasyLinkBackBase {
    /**
     * Kept across view recreation: the layout is inflated only while this is null, so a return to
     * the fragment reuses the same view tree.
     */
    private View rootView = null;

    private TextView welcomeText;
    private TextView setupText;
    private TextView modelPromptText;
    private ImageView logoImage = null;
    private Button chorusButton = null;
    private Button riffButton = null;

    private Resources resources = WAApplication.applicationInstance.getResources();
    /**
     * Pairs registration with unregistration so each happens once; Android throws
     * IllegalArgumentException when unregistering a receiver that is not registered.
     */
    private boolean receiverRegistered = false;
    BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the disconnect action changes anything, by switching the host to
            // LINK_DEVICES_SEARCH; the connected action is matched but runs no code.
            if (intent.getAction().equals("wifi  connected")) {
            } else if (intent.getAction().equals("wifi disconnected")) {
                ((LinkDeviceAddActivity) getHostActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH,
                    true);
            }
        }
    };

    /**
     * Chooses the next step from the static LinkDeviceAddActivity.fromLinkLoader flag: true goes
     * to LINK_DEVICES_ADDED, false to LINK_DEVICES_ADD_STEP1. The host activity must be a
     * LinkDeviceAddActivity for the cast to succeed.
     */
    private void goToLinkStep() {
        if (LinkDeviceAddActivity.fromLinkLoader) {
            ((LinkDeviceAddActivity) getHostActivity())
                .showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_ADDED, true);

        } else {
            ((LinkDeviceAddActivity) getHostActivity())
                .showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_ADD_STEP1, true);

        }
    }

    private void registerWifiReceiver() {
        if (!receiverRegistered) {
            // The filter lists the same two action strings that onReceive compares against, so the
            // receiver hears nothing else.
            IntentFilter if1 = new IntentFilter();
            if1.addAction("wifi  connected");
            if1.addAction("wifi disconnected");
            getHostActivity().registerReceiver(wifiReceiver, if1);
            receiverRegistered = true;
        }
    }

    private void unregisterWifiReceiver() {
        if (receiverRegistered) {
            getHostActivity().unregisterReceiver(wifiReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * The logo bitmap is first looked up in the application's bitmap cache by name, and is decoded
     * from the drawable of the same name only on a miss. If no bitmap results, the image view gets
     * a transparent background instead.
     */
    private void applySkinResources() {
        String imgName = "deviceaddflow_selectdevice_001";
        Bitmap bitmap = WAApplication.applicationInstance.getBitmap(imgName);
        if (bitmap == null) {
            bitmap = BitmapLoader.decodeBitmap(WAApplication.applicationInstance.getResources(),
                ResourceLookup.getDrawableId(imgName));
            // Stores the decoded bitmap under the image name so later page openings skip decoding.
            WAApplication.applicationInstance.addBitmap(imgName, bitmap);
        }
        if (bitmap != null) {
            logoImage.setImageBitmap(bitmap);
        } else {
            logoImage.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        // Each button gets its own StateListDrawable built from the same default and highlighted
        // image names, because one Drawable instance tracks the pressed state of a single view.
        StateListDrawable buttonBg = StateDrawableFactory.getInstance(
            getHostActivity()).createStateDrawable(getResources(), ResourceLookup.getAppPackageName(),
            "global_launchflow_fabriq_002_default",
            "global_launchflow_fabriq_002_highlighted");
        chorusButton.setBackgroundDrawable(buttonBg);

        buttonBg = StateDrawableFactory.getInstance(
            getHostActivity()).createStateDrawable(getResources(), ResourceLookup.getAppPackageName(),
            "global_launchflow_fabriq_002_default",
            "global_launchflow_fabriq_002_highlighted");
        riffButton.setBackgroundDrawable(buttonBg);

        // Only the welcome line takes the theme's highlight colour; the other texts keep their
        // layout colours.
        welcomeText.setTextColor(ThemeColors.highlightColor);
    }

    /**
     * The Wi-Fi receiver is registered in onCreateView and unregistered in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation runs only on the first call, and the later steps rebind the reused view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_link_select_devmode, null);
        }

        // bindViews must run first, because the listener and style steps use the view fields it
        // fills.
        bindViews();
        bindClickListeners();
        applyStyles();
        registerWifiReceiver();

        return rootView;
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

    public void bindClickListeners() {
        // Chorus stores variant 2 and Riff stores variant 1 before the step change, so the value
        // is set before the next step is shown.
        chorusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabriqVariant = 2;
                goToLinkStep();
            }
        });

        riffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabriqVariant = 1;
                goToLinkStep();
            }
        });
    }

    public void applyStyles() {
        applySkinResources();
    }

    public void bindViews() {
        welcomeText = (TextView) rootView.findViewById(R.id.vtxt1);
        setupText = (TextView) rootView.findViewById(R.id.vtxt2);
        modelPromptText = (TextView) rootView.findViewById(R.id.vtxt3);
        logoImage = (ImageView) rootView.findViewById(R.id.vimg1);
        chorusButton = (Button) rootView.findViewById(R.id.vbtn1);
        riffButton = (Button) rootView.findViewById(R.id.vbtn2);

        welcomeText.setText(SkinUtils.localize("WELCOME!"));
        chorusButton.setText(SkinUtils.localize("CHORUS"));
        riffButton.setText(SkinUtils.localize("RIFF"));
        // The placeholder is filled with an empty string, so the speaker-name part stays blank,
        // while the prompt below fills its placeholder with the localized app_title.
        setupText.setText(String.format(SkinUtils.localize("Let's setup your %s speaker."), ""));
        modelPromptText.setText(String.format(SkinUtils.localize(
            "Please choose the model of %s speaker you would like to setup.")
            , SkinUtils.localize("app_title")));

        // Resets the choice on every bind, so a reopened page starts with no model selected.
        fabriqVariant = 0;
    }
}
