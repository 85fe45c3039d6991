/*
 * Second step of the help sequence, reached through Yes on the first step. It offers a feedback
 * screen, a No that moves on to FragCannotControlstep3, and a Skip that finishes the host
 * activity. As in the other steps, onCreateView inflates once and then runs onLayoutReady,
 * onViewsReady and showContent in that order, so the click handlers and colours always find their
 * views bound. Besides the four view fields, the feedback path reads the global
 * FeatureFlags.useH5Feedback flag and the current Wi-Fi state.
 */
package com.galsaza.view.pagesmsccontent.help;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesdevcenter.local.FragSendDebugLogH5;
import com.galsaza.view.pagesdevcenter.local.SendDebugLogFragment;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import config.FeatureFlags;
import config.ThemeColors;

public class FragCannotControlstep2 extends FragTabBackBase {

    private TextView skipButton;
    private TextView noButton;
    private Button feedbackButton;
    private TextView messageText;

    @Override
    public void onViewsReady() {
        // Skip ends the whole sequence from this step, just as on every other step.
        this.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHostActivity().finish();
            }
        });

        this.feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When useH5Feedback is set, the web-based log screen opens only while Wi-Fi is
                // connected. Otherwise a localized toast reports that the device is offline and
                // nothing is added. When the flag is off, SendDebugLogFragment opens with no
                // connectivity check.
                if (FeatureFlags.useH5Feedback){
                    if ( WifiUtils.isWifiConnected()){
                        FragSendDebugLogH5 frag = new FragSendDebugLogH5();
                        // Feedback screens go through addFragment with true as the last argument,
                        // whereas the step screens use replaceFragment with false.
                        FragmentUtils.addFragment(getHostActivity(), R.id.activity_container, frag, true);
                    }else{
                        WAApplication.applicationInstance.showToast(getHostActivity(),true, SkinUtils.localize("content_The_device_isn_t_connected_to_the_internet"));
                    }

                }else {
                    SendDebugLogFragment sendDebugLogFragment = new SendDebugLogFragment();
                    FragmentUtils.addFragment(getHostActivity(), R.id.activity_container, sendDebugLogFragment, true);
                }

            }
        });

        // No jumps to the third step, which is the same target as No on the first step.
        this.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragCannotControlstep3 frag = new FragCannotControlstep3();
                FragmentUtils.replaceFragment(getHostActivity(),
                        R.id.activity_container, frag, false);
            }
        });

    }


    /**
     * Only binds the four views. The message text comes from the layout and is recoloured later in
     * applyColors.
     */
    @Override
    public void onLayoutReady() {
        this.skipButton = (TextView) rootView.findViewById(R.id.btn_skip);
        this.feedbackButton = (Button) rootView.findViewById(R.id.vbtn1);
        this.noButton = (TextView) rootView.findViewById(R.id.vbtn2);
        this.messageText = (TextView) rootView.findViewById(R.id.vtv1);
    }

    /**
     * The base showContent runs before applyColors, so the theme text and colours are the last
     * values written to these views.
     */
    @Override
    public void showContent() {
        super.showContent();
        applyColors();
    }

    /**
     * Only the feedback button gets the tinted background and list text colour. Skip and No stay
     * as plain text in the primary colour.
     */
    private void applyColors() {
        this.skipButton.setTextColor(ThemeColors.primaryColor);
        this.skipButton.setText(SkinUtils.localize("alexa_Skip"));
        this.noButton.setText(SkinUtils.localize("No"));
        this.noButton.setTextColor(ThemeColors.primaryColor);
        this.feedbackButton.setText(SkinUtils.localize("adddevice_Give_Us_Feedback"));
        this.messageText.setTextColor(ThemeColors.subtitleColor);

        final Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button1);
        Drawable bgDrawable = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(drawable), SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
        this.feedbackButton.setBackground(bgDrawable);
        this.feedbackButton.setTextColor(ThemeColors.listTextColor);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The null check makes setup happen once per fragment instance. A later onCreateView
        // returns the cached view with its listeners already attached.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_can_not_control_step2, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
