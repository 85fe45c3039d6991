/*
 * Fourth step of the help sequence, reached through Yes on the third step. It offers either to
 * open account login and connect the device, or to continue troubleshooting. Yes starts
 * AccountLoginActivity with three extras and finishes the host activity; No replaces this screen
 * with FragCannotControlstep5; Skip finishes the host activity. onCreateView wires everything
 * once, in the same bind, listen, style order as the other steps.
 */
package com.galsaza.view.pagesmsccontent.help;

import android.content.Intent;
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
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import config.ThemeColors;

public class FragCannotControlstep4 extends FragTabBackBase {

    private TextView skipButton;
    private Button yesButton;
    private TextView noButton;
    /**
     * Two text fields hold the question. Both are only recoloured; their wording comes from the
     * layout.
     */
    private TextView titleText;
    private TextView subtitleText;


    @Override
    public void onViewsReady() {
        this.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHostActivity().finish();
            }
        });

        this.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The extras mark the launch as coming from local settings, carry the
                // application's current device, and set a fragment tag. The keys are plain
                // strings, so they must match whatever the receiving activity looks up.
                Intent intent = new Intent(getHostActivity(), AccountLoginActivity.class);
                intent.putExtra("IOT_FROM_LOCAL_SETTING", true);
                intent.putExtra("IOT_CURRENT_DEVICE", WAApplication.applicationInstance.currentDevice);
                intent.putExtra("FRAGMENT_TAG", "CONNECT TO ALEXA");
                startActivity(intent);
                // Finishing right after startActivity removes the help activity, so backing out of
                // the login screen does not land inside this sequence.
                getHostActivity().finish();

            }
        });
        this.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No continues to the fifth step, which offers the same login choice again.
                FragCannotControlstep5 frag = new FragCannotControlstep5();
                FragmentUtils.replaceFragment(getHostActivity(),
                        R.id.activity_container, frag, false);

            }
        });
    }


    /**
     * Binds the views only. No text is set here, so the layout supplies both messages.
     */
    @Override
    public void onLayoutReady() {
        this.skipButton = (TextView) rootView.findViewById(R.id.btn_skip);
        this.titleText = (TextView) rootView.findViewById(R.id.vtv1);
        this.subtitleText = (TextView) rootView.findViewById(R.id.vtv2);
        this.yesButton = (Button) rootView.findViewById(R.id.vbtn1);
        this.noButton = (TextView) rootView.findViewById(R.id.vbtn2);
    }

    @Override
    public void showContent() {
        super.showContent();
        applyColors();
    }

    /**
     * Sets the localized labels and theme colours. Both message views use the subtitle colour, and
     * Yes gets the tinted background.
     */
    private void applyColors() {
        this.skipButton.setTextColor(ThemeColors.primaryColor);
        this.skipButton.setText(SkinUtils.localize("alexa_Skip"));
        this.noButton.setText(SkinUtils.localize("No"));
        this.noButton.setTextColor(ThemeColors.primaryColor);
        this.yesButton.setText(SkinUtils.localize("Yes"));
        this.titleText.setTextColor(ThemeColors.subtitleColor);
        this.subtitleText.setTextColor(ThemeColors.subtitleColor);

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

        // Setup runs once per fragment instance, because rootView is kept and reused on every
        // later call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_can_not_control_step4, null);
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
