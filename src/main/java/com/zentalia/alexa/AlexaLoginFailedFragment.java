/*
 * Shows the Alexa login failure screen for the device held by the hosting AlexaActivity and offers
 * two ways out. Back pops the back stack to the screen tagged ZENTALIA_ALEXA_VIEW. The second
 * button, labelled with the "alexa_Skip" text, moves on through navigateNext on the UI thread and
 * does not repeat the login. Views are inflated and styled once, and the device name is refreshed
 * on every resume.
 */
package com.zentalia.alexa;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

import config.FeatureFlags;
import config.ThemeColors;

public class AlexaLoginFailedFragment extends BaseAlexaFragment {
    private TextView  deviceNameView;
    private TextView  failedView;
    private ImageView failedImageView;
    private Button backButton;
    private Button retryButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so listeners, texts and styling are applied
        // only on first inflation.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_alexa_login_failed, null);
            backButton = this.rootView.findViewById(R.id.btn_back);
            retryButton = this.rootView.findViewById(R.id.btn_retry);
            failedView = this.rootView.findViewById(R.id.tv_failed);
            deviceNameView = this.rootView.findViewById(R.id.tv_device_name);
            failedImageView = this.rootView.findViewById(R.id.img_failed);
            failedView.setText(SkinUtils.localize("alexa_Amazon_login_timeout"));
            backButton.setText(SkinUtils.localize("alexa_Back"));
            // The button with the retry id is labelled with the skip text, and its click continues
            // setup rather than repeating the login.
            retryButton.setText(SkinUtils.localize("alexa_Skip"));

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClicked(v);
                }
            });

            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetryClicked(v);
                }
            });
            failedView.setTextColor(ThemeColors.subtitleColor);
            this.deviceNameView.setTextColor(ThemeColors.subtitleColor);

            LPFontUtils.getInstance().applyTextType(failedView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
            LPFontUtils.getInstance().applyTextType(deviceNameView, LPFontUtils.LP_Enum_Text_Type.Text_Title);

            LPFontUtils.getInstance().applyTextType(backButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
            LPFontUtils.getInstance().applyTextType(retryButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);

            // The first button's background is a mutated copy of its drawable, tinted with a
            // selected/pressed colour state list; it is applied only when the feature flag is on
            // and the drawable exists, while its text colour is always set.
            Drawable  stateDrawableButton1 = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button1)),SkinUtils.createColorStateList(ThemeColors.selectedColor,ThemeColors.pressedColor));
            if(stateDrawableButton1!= null && FeatureFlags.useButtonBackground)
                backButton.setBackground(stateDrawableButton1);
            backButton.setTextColor(ThemeColors.listTextColor);

            retryButton.setTextColor(ThemeColors.subtitleColor);
            // The second button's background is looked up by name from the skin with the same two
            // state colours, under the same null and feature-flag conditions.
            Drawable  stateDrawableButton2 =  SkinUtils.getTintedDrawable("alexa_button2",ThemeColors.selectedColor,ThemeColors.pressedColor);
            if(stateDrawableButton2!= null && FeatureFlags.useButtonBackground)
                retryButton.setBackground(stateDrawableButton2);
            applyTheme(rootView);
        }
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The device name is filled in here rather than at inflation, so each resume shows the
        // host's current device; without an AlexaActivity host or a device, the name is left as it
        // is.
        if (getHostActivity() != null && getHostActivity() instanceof AlexaActivity) {
            DeviceItem deviceItem = ((AlexaActivity) getHostActivity()).getDevice();
            if (deviceItem == null) {
                return;
            }
            this.deviceNameView.setText(deviceItem.getSpeakerName());
        }
    }

    private void onRetryClicked(View v) {
        navigateNextOnUiThread();
    }

    private void navigateNextOnUiThread() {
        // navigateNext runs on the host activity's UI thread, so the host must still be attached
        // when the button is clicked.
        this.getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                navigateNext();
            }
        });
    }

    private void openAlexaView() {
        // Pops every screen above the one tagged ZENTALIA_ALEXA_VIEW, which discards the failed
        // login steps.
        popBackStackTo("ZENTALIA_ALEXA_VIEW");
    }

    private void onBackClicked(View v) {
        openAlexaView();
    }
}
