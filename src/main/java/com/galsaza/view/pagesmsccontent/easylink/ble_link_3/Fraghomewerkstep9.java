/*
 * Final support screen of the flow. It reuses the frag_can_not_control_step1 layout to show a
 * contact message with a colored phone number and a phone icon. onCreateView builds the view once,
 * running onLocationGranted (view lookup and message), onPermissionsGranted (click handlers) and
 * refreshView (theme and labels) in that order. The message depends on stepName, which is read
 * only during that first build, so setStepName has to be called before the fragment creates its
 * view. Skip and Done both finish the host activity, while the back area pops one fragment.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.ThemeColors;

public class Fraghomewerkstep9 extends FragBLELink3Base {

    private TextView messageText;
    private TextView noText;
    private TextView skipText;
    private Button primaryButton;
    private GifView gifView;
    private RelativeLayout backLayout;

    /**
     * Only the value "step6" selects the shorter message. The default "step1", and any other name,
     * selects the longer one that also tells the user to delete the app.
     */
    private String stepName = "step1";

    private void applySkin() {
        skipText.setTextColor(ThemeColors.primaryColor);
        skipText.setText(SkinUtils.localize("alexa_Skip"));
        noText.setText(SkinUtils.localize("No"));
        noText.setTextColor(ThemeColors.primaryColor);
        // The primary button reads Done here. The No label is still set, but onLocationGranted
        // hides that view.
        primaryButton.setText(SkinUtils.localize("Done"));
        messageText.setTextColor(ThemeColors.subtitleColor);
        Drawable bgDrawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button1));
        ColorStateList colorList = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        bgDrawable = SkinUtils.tintDrawable(bgDrawable, colorList);
        primaryButton.setBackground(bgDrawable);
        primaryButton.setTextColor(ThemeColors.listTextColor);
    }

    @Override
    public void onPermissionsGranted() {
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getHostActivity() != null) {
                        FragmentUtils.popBackStack(getHostActivity());
                    }
                }
            });
        }
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity, rather than popping the back stack, closes every
                // fragment of the flow at once.
                getHostActivity().finish();
            }
        });
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHostActivity().finish();
            }
        });
    }

    @Override
    public void refreshView() {
        super.refreshView();
        applySkin();
    }

    @Override
    public void onLocationGranted() {
        messageText = (TextView) rootView.findViewById(R.id.vtv1);
        noText = (TextView) rootView.findViewById(R.id.vtv2);
        skipText = (TextView) rootView.findViewById(R.id.btn_skip);
        primaryButton = (Button) rootView.findViewById(R.id.vbtn1);
        gifView = (GifView) rootView.findViewById(R.id.gif);
        backLayout = (RelativeLayout) rootView.findViewById(R.id.vback_rl);

        // The number is wrapped in a font tag carrying the theme primary color, so Html.fromHtml
        // renders it as a colored span inside the plain message.
        String phoneLink = "<font color=" + ThemeColors.primaryColor + ">1-800-555-0199</font>";
        String template;
        if (stepName.equals("step6")) {
            template = "Please call our customer service department at %s, 7:30am - 4:30pm, CST, Monday – Friday";
        } else {
            template = "Your product doesn't need to use this app, you can delete this app from your phone, then call our customer service department at %s, 7:30am - 4:30pm, CST, Monday – Friday";
        }
        // Each template has a single %s and no other percent sign, so String.format only inserts
        // the tagged number.
        String formatted = String.format(template, phoneLink);
        Spanned spannedText = Html.fromHtml(formatted);
        messageText.setText(spannedText);

        // The phone icon becomes the gif view's background rather than a movie. If the skin has no
        // drawable of that name, the view keeps its layout background.
        Drawable phoneIcon = SkinUtils.getDrawableByName("icon_24_phone");
        if (phoneIcon != null) {
            gifView.setBackground(phoneIcon);
        }
        // INVISIBLE, unlike GONE, keeps the No view's space, so the surrounding layout does not
        // shift.
        noText.setVisibility(View.INVISIBLE);
    }

    /**
     * Takes effect only if called before onCreateView builds the view, since the message is not
     * rebuilt afterward.
     */
    public void setStepName(String name) {
        stepName = name;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_can_not_control_step1, null);
            onLocationGranted();
            onPermissionsGranted();
            refreshView();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
