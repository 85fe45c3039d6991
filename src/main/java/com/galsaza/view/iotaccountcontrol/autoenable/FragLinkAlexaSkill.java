/*
 * Shows a fixed introduction screen for linking a voice skill, without making any network request.
 * Its content is set once, when the view is first created: a title chosen by skillType, a
 * localized subtitle, and a hint that shows the stored username, rendered from HTML. Theme colors
 * are applied after the views are found.
 */
package com.galsaza.view.iotaccountcontrol.autoenable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import config.ThemeColors;

public class FragLinkAlexaSkill extends FragIOTAccountLoginBase {

    private TextView titleLabel, subtitleLabel, detailLabel;
    private Button linkButton;
    private View rootView = null;
    /**
     * Picks one of two localized titles; any value other than 0 or 1 leaves the title that the
     * layout defines.
     */
    private int skillType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caching the root view means the labels are filled only once; a return through the back
        // stack shows the same content.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_alexa_skill, null);
            initViews();
            setupListeners();
            initSkin();
            bindClicks(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onMoreClick() {
        // Only the base class behavior runs; unlike the other two screens, Skip does not finish
        // the activity here.
        super.onMoreClick();
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    public void setupListeners() {
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void initSkin() {
        refreshSkin();
    }

    public void initViews() {
        titleLabel = rootView.findViewById(R.id.tv_label1);
        subtitleLabel = rootView.findViewById(R.id.tv_label2);
        detailLabel = rootView.findViewById(R.id.tv_label3);
        linkButton = rootView.findViewById(R.id.btn_link);
        setBackVisible(rootView,   true);
        setMoreVisible(rootView,  true);
        setTitleText(rootView,  SkinUtils.localize("Link alexa skill"));
        setMoreText(rootView,   SkinUtils.localize("Skip"));


         if (skillType == 0) {
             titleLabel.setText(SkinUtils.localize("Zentalia Smart Home"));
         }else if (skillType == 1){
             titleLabel.setText(SkinUtils.localize("Homewerks Smart Fan"));
         }
          subtitleLabel.setText(SkinUtils.localize("Alexa can convert distance, weights, speeds, currencies, and more."));
         // The stored username is wrapped in a font tag, and Html.fromHtml interprets the markup
         // before the text is set.
         String tips = String.format("Please ensure your Alexa account is <font size='20px'>%s</font>", IOTLocalPreference.Companion.getUsername());
         detailLabel.setText(Html.fromHtml(tips));
    }

    /**
     * Makes the three labels black and gives the button a background tinted with the selected and
     * pressed colors, but only if the drawable can be resolved.
     */
    private void applyTheme() {
        if (titleLabel != null) {
            titleLabel.setTextColor(ThemeColors.blackColor);
        }
        if (subtitleLabel != null) {
            subtitleLabel.setTextColor(ThemeColors.blackColor);
        }
        if (detailLabel != null) {
            detailLabel.setTextColor(ThemeColors.blackColor);
        }

        int normal = ThemeColors.selectedColor;
        int pressed = ThemeColors.pressedColor;
        ColorStateList colorStateList =  SkinUtils.createColorStateList(normal, pressed);


        Drawable drawable = SkinUtils.tintDrawable(SkinUtils.getDrawableByName("btn_background"), colorStateList);

        if (linkButton != null && drawable != null) {
            linkButton.setTextColor(ThemeColors.listTextColor);
            linkButton.setBackground(drawable);
        }
    }

    /**
     * The base class theme is applied to the whole view first, then the label and button colors
     * are applied on top.
     */
    private void refreshSkin() {
        applyTheme(rootView);
        applyTheme();
    }
}
