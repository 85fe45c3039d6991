/*
 * Shows legal text under a header bar: a license section built from numbered localized strings,
 * and a privacy section. The TYPE_HINT argument picks what is visible. TYPE_PRIVCAY shows only
 * privacy, any other non-empty value shows only the license, and a missing or empty value shows
 * both. onCreateView reads the arguments, populateContent finds views and fills the text,
 * bindBackButton wires the back action, and refreshContent applies theme colors. populateContent
 * must run first because the theme code uses the views it finds.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.zolo;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.ThemeColors;

public class FragZoloLicense extends Fragment {
    private View rootView;
    private TextView contentTitleText;
    /**
     * Set from getArguments in onCreateView before populateContent reads it; null when the
     * fragment was created without arguments.
     */
    private Bundle arguments;
    private TextView contentText, privacyTitleText, privacyText;
    private Resources res;

    private View headerView;
    private TextView titleText;
    private Button backButton, moreButton;

    /**
     * Colors the page background, header and title. The back button gets a state list built from
     * buttonTextColor and hintColor, used both for its text color and to tint its icon background.
     */
    private void applyTheme() {
        rootView.setBackgroundColor(ThemeColors.buttonBackgroundColor);
        
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.buttonColor);
        }
        if (titleText != null) {
            titleText.setTextColor(ThemeColors.buttonTextColor);
        }
        
        Drawable backDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        Drawable mutatedBack = SkinUtils.mutateDrawable(backDrawable);
        ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.buttonTextColor, ThemeColors.hintColor);
        // The back button is restyled only when both the state list and the mutated drawable
        // exist.
        if (colorStateList != null && mutatedBack != null) {
            Drawable tinted = SkinUtils.tintDrawable(mutatedBack, colorStateList);
            backButton.setTextColor(colorStateList);
            backButton.setBackground(tinted);
        }
    }

    /**
     * When the host is a ContainerActivity, back finishes that activity. Otherwise the host's
     * fragment back stack is popped through FragmentUtils.
     */
    public void bindBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof ContainerActivity) {
                    getActivity().finish();
                } else {
                    FragmentUtils.popBackStack(getActivity());
                }
            }
        });
    }

    /**
     * Only reapplies theme colors and never rebuilds text, so calling it again does not duplicate
     * the appended sections.
     */
    public void refreshContent() {
        applyThemeIfReady();
    }

    public void populateContent() {
        res = WAApplication.applicationInstance.getResources();
        
        headerView = rootView.findViewById(R.id.vheader);
        titleText = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        contentText = (TextView) rootView.findViewById(R.id.hint_content);
        contentTitleText = (TextView) rootView.findViewById(R.id.hint_content_title);
        privacyTitleText = (TextView) rootView.findViewById(R.id.hint_privacy_title);
        privacyText = (TextView) rootView.findViewById(R.id.hint_privacy);

        moreButton.setVisibility(View.INVISIBLE);
        String tips = SkinUtils.localize("setting_END_USER_LICENSE_AGREEMENT_NOTE");
        // The title size is given in raw pixels from the font_20 dimension, so no further scaling
        // is applied to it.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.font_20));

        contentText.setText(tips);
        contentText.append("\n");
        contentText.append("\n");
        // Appends 17 sections in order. Each one is a localized title, a blank line, its body text
        // and another blank line.
        for (int len = 1; len <= 17; len++) {
            String title = "";
            String content = "";
            int stringIndex = len;
            // The switch covers exactly 1 to 17, so every pass gets a title from its own fixed
            // key.
            switch (stringIndex) {
                case 1:
                    title = SkinUtils.localize("setting_1__License_");
                    break;
                case 2:
                    title = SkinUtils.localize("setting_2__Restrictions_");
                    break;
                case 3:
                    title = SkinUtils.localize("setting_3__Automatic_Software_Updates_");
                    break;
                case 4:
                    title = SkinUtils.localize("setting_4__Ownership_");
                    break;
                case 5:
                    title = SkinUtils.localize("setting_5__Open_Source_");
                    break;
                case 6:
                    title = SkinUtils.localize("setting_6__Term_and_Termination_");
                    break;
                case 7:
                    title = SkinUtils.localize("setting_7__Warranty_Disclaimer_");
                    break;
                case 8:
                    title = SkinUtils.localize("setting_8__Limitation_of_Liability_");
                    break;
                case 9:
                    title = SkinUtils.localize("setting_9__Limitations_of_Product_Software_");
                    break;
                case 10:
                    title = SkinUtils.localize("setting_10__Confidentiality_");
                    break;
                case 11:
                    title = SkinUtils.localize("setting_11__Export_Compliance_");
                    break;
                case 12:
                    title = SkinUtils.localize("setting_12__Governing_Law__Venue_");
                    break;
                case 13:
                    title = SkinUtils.localize("setting_13__Assignment_");
                    break;
                case 14:
                    title = SkinUtils.localize("setting_14__Feedback_");
                    break;
                case 15:
                    title = SkinUtils.localize("setting_15__Severability_");
                    break;
                case 16:
                    title = SkinUtils.localize("setting_16__Waiver_");
                    break;
                case 17:
                    title = SkinUtils.localize("setting_17__General_");
                    break;
            }
            // Builds the body key with a zero-padded number. For 7 the key is
            // setting_Legal_About_0 + 0 + 7, giving setting_Legal_About_007; for 12 it is
            // setting_Legal_About_012.
            String keyString = "setting_Legal_About_0";
            if (stringIndex < 10) {
                keyString += "0";
            }
            content = SkinUtils.localize(keyString + stringIndex);
            contentText.append(title);
            contentText.append("\n");
            contentText.append("\n");
            contentText.append(content);
            contentText.append("\n");
            contentText.append("\n");
        }
        contentTitleText.setText(SkinUtils.localize("setting_END_USER_LICENSE_AGREEMENT"));
        privacyTitleText.setText(SkinUtils.localize("setting_Anker_Privacy_Policy"));
        privacyText.setText(SkinUtils.localize("setting_Privacy_Policy_String"));
        // An empty TYPE_HINT string is treated like a missing one and falls through to showing
        // both sections.
        if (arguments != null && !StringUtils2.isEmpty(arguments.getString("TYPE_HINT"))) {
            // Only the exact literal TYPE_PRIVCAY selects the privacy-only view; any other value
            // selects the license-only view.
            if (arguments.getString("TYPE_HINT").equals("TYPE_PRIVCAY")) {
                contentText.setVisibility(View.GONE);
                contentTitleText.setVisibility(View.GONE);
                privacyText.setVisibility(View.VISIBLE);
                privacyTitleText.setVisibility(View.VISIBLE);

                titleText.setText(SkinUtils.localize("setting_Anker_Privacy_Policy").toUpperCase());
            } else {
                contentText.setVisibility(View.VISIBLE);
                contentTitleText.setVisibility(View.VISIBLE);
                privacyText.setVisibility(View.GONE);
                privacyTitleText.setVisibility(View.GONE);

                titleText.setText(SkinUtils.localize("setting_Terms_of_Use").toUpperCase());
            }
        } else {
            titleText.setText(SkinUtils.localize("setting_Legal___about").toUpperCase());
            contentText.setVisibility(View.VISIBLE);
            contentTitleText.setVisibility(View.VISIBLE);
            privacyText.setVisibility(View.VISIBLE);
            privacyTitleText.setVisibility(View.VISIBLE);
        }
    }
    
    public void applyThemeIfReady() {
        // Returns early when no view exists yet, because applyTheme dereferences rootView and the
        // views found in populateContent.
        if (rootView == null) {
            return;
        }
        applyTheme();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens once per instance and later calls reuse the view. populateContent
        // still runs again, but it resets contentText with setText before appending, so text is
        // not doubled.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_zolo_license, null);
        }

        arguments = getArguments();

        populateContent();

        bindBackButton();

        refreshContent();

        return rootView;
    }
}
