/*
 * Third step of the help sequence, reached through No on either of the first two steps. It asks
 * whether the user has signed in to the companion app: Yes moves to FragCannotControlstep4, the
 * login link tries to open the companion app or else its store page, and Skip finishes the host
 * activity. Setup follows the same once-only order in onCreateView as the other steps: bind views,
 * attach listeners, then apply theme text and colours.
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
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.amazon.AlexaDeviceHelper;
import config.ThemeColors;

public class FragCannotControlstep3 extends FragTabBackBase {

    private TextView skipButton;
    private TextView messageText;
    private Button yesButton;
    private TextView loginButton;

    @Override
    public void onViewsReady() {
        this.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHostActivity().finish();
            }
        });

        this.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from the call with false leads to a second call with true. A false
                // result opens the store page instead.
                if (AlexaDeviceHelper.openAlexaApp(getHostActivity(), false)) {
                    AlexaDeviceHelper.openAlexaApp(getHostActivity(), true);
                } else {
                    AlexaDeviceHelper.openAlexaStore(getHostActivity());
                }

            }
        });

        this.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only Yes advances the sequence from here. The login link stays on this screen
                // after opening the other app or store.
                FragCannotControlstep4 frag = new FragCannotControlstep4();
                FragmentUtils.replaceFragment(getHostActivity(),
                        R.id.activity_container, frag, false);
            }
        });
    }

    /**
     * Unlike the other steps, the message is a fixed English string rather than a localized one,
     * and its colour is set here rather than in applyColors.
     */
    @Override
    public void onLayoutReady() {
        this.skipButton = (TextView) rootView.findViewById(R.id.btn_skip);
        this.messageText = (TextView) rootView.findViewById(R.id.vtv1);
        this.yesButton = (Button) rootView.findViewById(R.id.vbtn1);
        this.loginButton = (TextView) rootView.findViewById(R.id.vbtn2);
        this.messageText.setTextColor(ThemeColors.subtitleColor);
        this.messageText.setText("Have you login your Amzon account in Amazon Alexa app?If not,Please go to Amazon Alexa app to login  via associate account.");
    }

    @Override
    public void showContent() {
        super.showContent();
        applyColors();
    }

    /**
     * messageText is not touched here because onLayoutReady already coloured it. loginButton keeps
     * plain primary-colour text, while yesButton gets the tinted background.
     */
    private void applyColors() {
        this.skipButton.setTextColor(ThemeColors.primaryColor);
        this.skipButton.setText(SkinUtils.localize("alexa_Skip"));
        this.loginButton.setText(SkinUtils.localize("Amazon Alexa Login"));
        this.loginButton.setTextColor(ThemeColors.primaryColor);
        this.yesButton.setText(SkinUtils.localize("Yes"));
        final Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button1);
        Drawable bgDrawable = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(drawable), SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
        this.yesButton.setBackground(bgDrawable);
        this.yesButton.setTextColor(ThemeColors.listTextColor);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // rootView is cached after the first inflation, so setup runs once per fragment instance
        // and a later call returns the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_can_not_control_step3, null);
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
