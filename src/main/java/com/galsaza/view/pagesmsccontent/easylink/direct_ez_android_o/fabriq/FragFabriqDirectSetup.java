/*
 * Shows the setup-mode instructions and sends the user to system Wi-Fi settings to join the device
 * network. Each onCreateView reuses the once-inflated root, then finds views and sets localized
 * texts, shows the mode images from the shared FragDirectLinkBase.supportFlags list, wires
 * Continue, styles the header and finally calls bindButtons. The image step reads a static list,
 * so whatever it holds when the view is created decides between a still image, an animation or
 * nothing. Continue relies on onPrevClicked, which runs the base handling and pops the back stack
 * before the settings screen opens.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.fabriq;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.FrameAnimator;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;

import config.ThemeColors;

import java.util.List;

/**
 * Setup instructions screen telling the user to enter setup mode before joining the device network
 * in system Wi-Fi settings.
 */
public class FragFabriqDirectSetup extends FragDirectLinkBase {

    /**
     * Kept across view recreations, so later onCreateView calls skip inflation but still set
     * texts, images and listeners again on the same views.
     */
    private View rootView = null;
    private Resources resources;
    private Button continueButton = null;
    private Button prevButton;
    private ImageView wpsImage;
    View bottomStepView;
    TextView label1Text;
    TextView label2Text;

    /**
     * One image is shown still; several are cycled at 600 ms per frame, and the animation stops
     * when the image leaves the window.
     */
    private void setupWpsImage() {
        List<Integer> images = FragDirectLinkBase.supportFlags;
        // A null or empty list returns early and the image keeps whatever the layout gives it.
        if (images == null || images.size() <= 0) return;
        if (wpsImage != null) {
            if (images.size() == 1) {
                wpsImage.setImageResource(images.get(0));
            } else {
                // Declared final so the detach listener below can stop this same animator
                // instance.
                final FrameAnimator frames = new FrameAnimator();
                frames.setFrames(wpsImage, images);
                frames.play(true, 600);
                wpsImage.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    // Attaching only logs, so an animation stopped by a detach is not restarted
                    // when the view comes back.
                    public void onViewAttachedToWindow(View v) {
                        Logger.e("MUZO-UI", "onViewAttachedToWindow");
                    }

                    public void onViewDetachedFromWindow(View v) {
                        Logger.e("MUZO-UI", "onViewDetachedFromWindow");
                        frames.stop();
                    }
                });
            }
        }
    }

    private void applyHeaderStyle() {
        bottomStepView.setBackgroundColor(ThemeColors.toolbarColor);
        Drawable icBack = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        if (icBack != null) {
            // setCompoundDrawables uses the drawable's own bounds, so the bounds are set to its
            // minimum size first.
            icBack.setBounds(0, 0, icBack.getMinimumWidth(), icBack.getMinimumHeight());
            prevButton.setCompoundDrawables(icBack, null, null, null);
        }

        if (label1Text != null) {
            // Any case of the word Zentalia in the localized text is replaced by the device name
            // header.
            String s1 = SkinUtils.localize("Press and hold the PAIR button on your device as show below to enter into setup mode.").replaceAll("(?i)Linkplay", FragDirectLinkBase.deviceNameHeader);
            label1Text.setText(s1);
        }

        // Only the first label carries text; the second is hidden rather than left showing its
        // layout text.
        if (label2Text != null) label2Text.setVisibility(View.GONE);
    }

    /**
     * Continue pops this screen first, then opens system Wi-Fi settings, so returning lands on the
     * previous step.
     */
    public void bindClickListeners() {
        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onPrevClicked();
                // The settings screen opens as a separate activity, and this fragment has already
                // been popped by then.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
    }

    @Override
    protected boolean shouldTranslateHeader() {
        return false;
    }

    public void setupHeader() {
        applyHeaderStyle();
    }

    public void findViews() {
        bottomStepView = rootView.findViewById(R.id.easy_link_step_btm);
        label1Text = (TextView) rootView.findViewById(R.id.txt_lable1);
        label2Text = (TextView) rootView.findViewById(R.id.txt_lable2);
        wpsImage = (ImageView) rootView.findViewById(R.id.vimg_wps);

        continueButton = (Button) rootView.findViewById(R.id.btn_continue);
        prevButton = (Button) rootView.findViewById(R.id.veasy_link_prev);

        continueButton.setText(SkinUtils.localize("CONTINUE"));

        setTitleText(rootView, SkinUtils.localize("SETUP"));
        setNextVisibleOrInvisible(rootView, false);
        setPrevVisibleOrInvisible(rootView, false);

        // Runs last in findViews because it needs wpsImage assigned above.
        setupWpsImage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_direct_setup, null);
        }
        resources = WAApplication.applicationInstance.getResources();
        // findViews must run before the listener and header steps, since they dereference
        // continueButton, prevButton, bottomStepView and the labels it assigns.
        findViews();
        bindClickListeners();
        setupHeader();
        bindButtons(rootView);

        return rootView;
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();
    }

    @Override
    public void onPrevClicked() {
        // Pops the back stack in addition to the base handling.
        super.onPrevClicked();
        // The pop uses whatever getHostActivity returns at the time of the click.
        FragmentUtils.popBackStack(getHostActivity());
    }

}
