/*
 * First screen of a help sequence for a device that does not respond to a voice command. It asks
 * the user to try a spoken turn-on command, then branches on the answer: Yes goes to
 * FragCannotControlstep2 and No goes to FragCannotControlstep3, each replacing this screen in
 * R.id.activity_container, while Skip finishes the host activity. onCreateView runs onLayoutReady,
 * onViewsReady and showContent once, in that order, because the listeners and styling dereference
 * the view fields that onLayoutReady binds. The device word in the prompt, and whether the
 * animation is shown, depend on a model check of the shared connect helper's project.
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
import com.galsaza.model.DeviceProperty;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3Base;
import config.ThemeColors;

public class FragCannotControlstep1 extends FragTabBackBase {

    private TextView skipButton;
    private TextView messageText;
    private TextView noButton;
    private Button yesButton;
    /**
     * Animated hint under the prompt. It is hidden for the model that onLayoutReady treats as a
     * light.
     */
    private GifView gifView;

    /**
     * Attaches the three click actions. This must run after onLayoutReady, because each field is
     * dereferenced here and an unbound view would throw a NullPointerException.
     */
    @Override
    public void onViewsReady() {
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the host activity leaves the whole help sequence at once, whatever
                // step is showing.
                getHostActivity().finish();
            }
        });

        this.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragCannotControlstep2 frag = new FragCannotControlstep2();
                // Replacing rather than stacking keeps a single step visible in the container at a
                // time.
                FragmentUtils.replaceFragment(getHostActivity(),
                        R.id.activity_container, frag, false);
            }
        });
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
     * Binds the views, then fills in the prompt and the animation. Only messageText gets a null
     * check; the other views are used directly here and in applyColors.
     */
    @Override
    public void onLayoutReady() {
        this.messageText = (TextView) rootView.findViewById(R.id.vtv1);
        this.noButton = (TextView) rootView.findViewById(R.id.vtv2);
        this.skipButton = (TextView) rootView.findViewById(R.id.btn_skip);
        this.yesButton = (Button) rootView.findViewById(R.id.vbtn1);
        this.gifView = (GifView) rootView.findViewById(R.id.gif);
        // getIdentifier returns 0 when no drawable of that name is packaged, and that 0 selects
        // the skin fallback further down.
        int identify = WAApplication.applicationInstance.getResources().getIdentifier("amazon_alexa_001", "drawable", WAApplication.applicationInstance.getPackageName());
        String deviceType = "fan";
        // FragBLELink3Base.connectHelper is a static shared with the BLE link flow. Its project
        // field is read here, so it must already be set before this fragment is shown.
        if (DeviceProperty.AxModelChecks.is75105AX(FragBLELink3Base.connectHelper.productProject)) {
            // For the matching model the prompt calls the device a light and the animation is
            // hidden. Every other model keeps "fan".
            deviceType = "light";
            gifView.setVisibility(View.GONE);
        } else {
            deviceType = "fan";
        }
        // The same word fills both placeholders. For example, "light" yields a question ending
        // "turn on DEVICE light”, can light be turned on?".
        String st = String.format("Please say “Alexa, turn on DEVICE %s”, can %s be turned on?", deviceType, deviceType);
        if (messageText != null) {
            messageText.setText(st);
        }
        // The movie resource is set even when the view was hidden above. With identify 0, the skin
        // drawable becomes the background instead, and a null skin drawable leaves the view as
        // inflated.
        if (identify != 0) {
            gifView.setMovieResource(identify);
        } else {
            Drawable drawable = SkinUtils.getDrawableByName("sourcemanage_alexa_success_01");
            if (drawable != null) {
                gifView.setBackground(drawable);
            }
        }
    }

    /**
     * Runs the base showContent first and then restyles, so the localized labels set in
     * applyColors replace any text from the layout.
     */
    @Override
    public void showContent() {
        super.showContent();
        applyColors();
    }

    /**
     * Sets localized labels and theme colours. Yes is the only view that gets the tinted button
     * background.
     */
    private void applyColors() {
        this.skipButton.setTextColor(ThemeColors.primaryColor);
        this.skipButton.setText(SkinUtils.localize("alexa_Skip"));
        this.noButton.setText(SkinUtils.localize("No"));
        this.noButton.setTextColor(ThemeColors.primaryColor);
        this.yesButton.setText(SkinUtils.localize("Yes"));
        this.messageText.setTextColor(ThemeColors.subtitleColor);
        final Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button1);
        // The colour state list built from the selected and pressed theme colours tints the
        // mutated button drawable, so the Yes background follows the current theme.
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

        // rootView is kept after the first inflation, so a later call returns the same view and
        // skips all three setup calls. The order inside matters because onViewsReady and
        // showContent need the fields bound by onLayoutReady.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_can_not_control_step1, null);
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
