/*
 * Last step of the help sequence, reached through No on the fifth step. It shows a support-contact
 * message with the phone number coloured through HTML and offers feedback or Done. Feedback uses
 * the same flag and Wi-Fi check as the second step, while Done and Skip both finish the host
 * activity, so nothing here leads to another step. Setup runs once from onCreateView in the same
 * bind, listen, style order as the other steps.
 */
package com.galsaza.view.pagesmsccontent.help;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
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

public class FragCannotControlstep6 extends FragTabBackBase {

    private TextView skipButton;
    private TextView messageText;
    private Button feedbackButton;
    private TextView doneButton;

    @Override
    public void onViewsReady() {
        this.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHostActivity().finish();
            }
        });

        this.feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If useH5Feedback is on, the web-based log screen is added only with Wi-Fi
                // connected; otherwise a localized offline toast is shown. If the flag is off,
                // SendDebugLogFragment is added without that check.
                if (FeatureFlags.useH5Feedback){
                    if ( WifiUtils.isWifiConnected()){
                        FragSendDebugLogH5 frag = new FragSendDebugLogH5();
                        FragmentUtils.addFragment(getHostActivity(), R.id.activity_container, frag, true);
                    }else{
                        WAApplication.applicationInstance.showToast(getHostActivity(),true,SkinUtils.localize("content_The_device_isn_t_connected_to_the_internet"));
                    }

                }else {
                    SendDebugLogFragment sendDebugLogFragment = new SendDebugLogFragment();
                    FragmentUtils.addFragment(getHostActivity(), R.id.activity_container, sendDebugLogFragment, true);
                }

            }
        });

        // Done ends the sequence the same way Skip does.
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHostActivity().finish();
            }
        });
    }

    /**
     * Binds the views and builds the message here, so applyColors leaves messageText alone.
     */
    @Override
    public void onLayoutReady() {
        this.skipButton = (TextView) rootView.findViewById(R.id.btn_skip);
        this.messageText = (TextView) rootView.findViewById(R.id.vtv1);
        this.feedbackButton = (Button) rootView.findViewById(R.id.vbtn1);
        this.doneButton = (TextView) rootView.findViewById(R.id.vbtn2);
        this.messageText.setTextColor(ThemeColors.subtitleColor);
        // The phone number is wrapped in a font tag whose color attribute is
        // ThemeColors.primaryColor concatenated as it stands. Html.fromHtml then turns that tag
        // into styling spans, so only the number differs from the subtitle colour set just above.
        final String supportPhone = String.format("If this helpful to you? If not, please call our customer service department at %s, 7:30am - 4:30pm, CST, Monday – Friday",
                "<font color=" + ThemeColors.primaryColor + ">1-800-555-0100" + "</font>");
        final Spanned text = Html.fromHtml(supportPhone);
        this.messageText.setText(text);
    }

    @Override
    public void showContent() {
        super.showContent();
        applyColors();
    }

    /**
     * Sets localized labels for Skip, Done and feedback, and gives the feedback button the tinted
     * background and list text colour.
     */
    private void applyColors() {
        this.skipButton.setTextColor(ThemeColors.primaryColor);
        this.skipButton.setText(SkinUtils.localize("alexa_Skip"));
        this.doneButton.setText(SkinUtils.localize("alarm_Done"));
        this.doneButton.setTextColor(ThemeColors.primaryColor);
        this.feedbackButton.setText(SkinUtils.localize("adddevice_Give_Us_Feedback"));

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

        // rootView is inflated and set up only on the first call. Later calls return the same view
        // without re-running setup.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_can_not_control_step6, null);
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
