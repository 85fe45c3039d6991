/*
 * Fifth step of the help sequence, reached through No on the fourth step. It shows three lines of
 * guidance and repeats the fourth step's choice. Yes launches AccountLoginActivity with the same
 * three extras and finishes the host activity; No moves on to the final FragCannotControlstep6;
 * Skip finishes the host activity. Views are bound, wired and styled once in onCreateView, in the
 * same order as every other step.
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

public class FragCannotControlstep5 extends FragTabBackBase {

    private TextView skipButton;
    /**
     * The three guidance lines come from the layout. Only their colour is changed, in applyColors.
     */
    private TextView firstText;
    private TextView secondText;
    private TextView thirdText;
    private Button yesButton;
    private TextView noButton;

    @Override
    public void onViewsReady() {
        this.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHostActivity().finish();
            }
        });

        // Same launch as on the fourth step: identical extra keys and values, followed by
        // finishing the host activity so that going back skips this sequence.
        this.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getHostActivity(), AccountLoginActivity.class);
                intent.putExtra("IOT_FROM_LOCAL_SETTING", true);
                intent.putExtra("IOT_CURRENT_DEVICE", WAApplication.applicationInstance.currentDevice);
                intent.putExtra("FRAGMENT_TAG", "CONNECT TO ALEXA");
                startActivity(intent);
                getHostActivity().finish();
            }
        });
        this.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No leads to the last step, which has no further step to move to.
                FragCannotControlstep6 frag = new FragCannotControlstep6();
                FragmentUtils.replaceFragment(getHostActivity(),
                        R.id.activity_container, frag, false);
            }
        });
    }


    /**
     * Binds the six views. The text comes entirely from the layout, so nothing is written here.
     */
    @Override
    public void onLayoutReady() {
        this.skipButton = (TextView) rootView.findViewById(R.id.btn_skip);
        this.firstText = (TextView) rootView.findViewById(R.id.vtv1);
        this.secondText = (TextView) rootView.findViewById(R.id.vtv2);
        this.thirdText = (TextView) rootView.findViewById(R.id.vtv3);
        this.thirdText = (TextView) rootView.findViewById(R.id.vtv3);
        this.yesButton = (Button) rootView.findViewById(R.id.vbtn1);
        this.noButton = (TextView) rootView.findViewById(R.id.vbtn2);
    }

    /**
     * applyColors runs after the base showContent, so its text and colours are the final values.
     */
    @Override
    public void showContent() {
        super.showContent();
        applyColors();
    }

    /**
     * All three guidance lines take the subtitle colour. The tinted background and list text
     * colour go only to Yes.
     */
    private void applyColors() {
        this.skipButton.setTextColor(ThemeColors.primaryColor);
        this.skipButton.setText(SkinUtils.localize("alexa_Skip"));
        this.noButton.setText(SkinUtils.localize("No"));
        this.noButton.setTextColor(ThemeColors.primaryColor);
        this.yesButton.setText(SkinUtils.localize("Yes"));
        this.firstText.setTextColor(ThemeColors.subtitleColor);
        this.secondText.setTextColor(ThemeColors.subtitleColor);
        this.thirdText.setTextColor(ThemeColors.subtitleColor);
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

        // Cached rootView means the listeners are attached once, and returning to this fragment
        // instance reuses the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_can_not_control_step5, null);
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
