/*
 * Builds a static terms-of-use page in code from localized strings. onCreateView inflates or
 * reuses the root view, and initViews finds the header views and fills a LinearLayout with 26
 * TextViews only once per fragment instance. bindListeners makes back pop the stack, and
 * updateTheme applies the theme colors. The rows follow a fixed pattern: a centered title, a
 * centered note, then article headings (underlined) alternating with article text, each with 20dp
 * of bottom padding.
 */
package com.galsaza.view.pagesdevcenter.local.virtuoz;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.ThemeColors;

public class EULAFragment extends Fragment {

    private View rootView;
    private View headerView;
    private Button backButton;
    private TextView titleView;
    private LinearLayout textGroup;
    /**
     * Stops the 26 rows from being added a second time when onCreateView reuses a rootView whose
     * container already holds them.
     */
    private boolean textViewsAdded;

    /**
     * The order matters: even row i reads entry i/2-1, so these 12 keys fill rows 2 to 24.
     */
    private String[] articleKeys = {"setting_Art_1__D_finitions",
            "setting_Art_2__Objet_de_l_Application",
            "setting_Art_3__Acc_s___l_Application",
            "setting_Art_4__Conditions_financi_res",
            "setting_Art_5__Propri_t__Intellectuelle",
            "setting_Art_6__Droits_d_Utilisation",
            "setting_Art_7__Obligations_de_l_Utilisateur",
            "setting_Art_8__Responsabilit_",
            "setting_Art_9__Protection_des_donn_es_Personnelles",
            "setting_Art_10__R_siliation",
            "setting_Art_11__Service_client_le",
            "setting_Art_12__Loi_applicable"};
    /**
     * The article text keys are this prefix plus a two-digit index, for example
     * "setting_CONDITIONS_Note_001" up to "setting_CONDITIONS_Note_012".
     */
    private String noteKeyPrefix = "setting_CONDITIONS_Note_0";


    /**
     * Converts dp to pixels, and adding 0.5 makes the later (int) cast round rather than truncate.
     * For example, at density 2.625, 20dp gives 52.5 + 0.5 = 53.
     */
    private float getPxByDp(int dp) {
        DisplayMetrics dm = WAApplication.applicationInstance.getResources()
                .getDisplayMetrics();
        return dm.density * dp + 0.5f;
    }

    private void addTextViews() {
        int titleIndex = 0;
        TextView textView;
        // 26 is the title, the note, 12 headings (i = 2..24, even) and 12 texts (i = 3..25, odd).
        // Adding articles means changing both this count and articleKeys, or index i = 26 would
        // read articleKeys[12].
        int numberOfViews = 26;
        for (int i = 0; i < numberOfViews; i++) {
            textView = new TextView(getActivity());
            String string = "";
            int noteIndex = 0;
            if (i == 0) {
                // Title
                string = SkinUtils.localize("setting_CONDITIONS_GENERALES_D_UTILISATION___APPLICATION_MOBILE_VIRTUOZ__");
                textView.setGravity(Gravity.CENTER);
                float titleSize = SkinUtils.getDimensionOrDefault(WAApplication.applicationInstance, 0,
                        "font_17");
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            } else if (i == 1) {
                string = SkinUtils.localize("setting_CONDITIONS_Note_String");
                float noteSize = SkinUtils.getDimensionOrDefault(WAApplication.applicationInstance, 0,
                        "font_13");
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, noteSize);
                textView.setGravity(Gravity.CENTER);
            } else if (i % 2 == 0) {
                // Article titles
                titleIndex = i / 2 - 1;
                string = SkinUtils.localize(articleKeys[titleIndex]);
                float articleTitleSize = SkinUtils.getDimensionOrDefault(WAApplication.applicationInstance, 0,
                        "font_15");
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, articleTitleSize);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            } else {
                // Article text; single-digit indices get an extra "0"
                noteIndex = (i + 1) / 2 - 1;
                if (noteIndex > 9) {
                    string = SkinUtils.localize(noteKeyPrefix + noteIndex);
                } else {
                    string = SkinUtils.localize(noteKeyPrefix + "0" + noteIndex);
                }
                float articleTextSize = SkinUtils.getDimensionOrDefault(WAApplication.applicationInstance, 0,
                        "font_13");
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, articleTextSize);
            }
            textView.setText(string);
            // Each row, whatever its kind, gets 20dp of space below it.
            textView.setPadding(0, 0, 0, (int) getPxByDp(20));
            textView.setTextColor(ThemeColors.subtitleColor);
            // If the layout has no txt_group, the rows are built but never shown.
            if (textGroup != null)
                textGroup.addView(textView);
        }
    }

    /**
     * The header and title are null-checked, but rootView is not, so this must run only after
     * onCreateView has set it.
     */
    private void applyColors() {
        rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);
        if (this.headerView != null) headerView.setBackgroundColor(ThemeColors.headerBackgroundColor);
        if (titleView != null) titleView.setTextColor(ThemeColors.surfaceColorAlt);
    }

    /**
     * updateTheme reaches applyColors through this single step.
     */
    private void refreshColors() {
        applyColors();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_eula, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        initViews();
        bindListeners();
        updateTheme();
        return rootView;
    }

    public void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popBackStack(getActivity());
            }
        });
    }

    public void updateTheme() {
        refreshColors();
    }

    public void initViews() {
        headerView = rootView.findViewById(R.id.vheader);
        textGroup = (LinearLayout) rootView.findViewById(R.id.txt_group);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);

        // initViews runs on every onCreateView, but the text rows are added only once.
        if (!textViewsAdded) {
            addTextViews();
            textViewsAdded = true;
        }

        titleView.setText(SkinUtils.localize("setting_Conditions_G_n_rales_d_Utilisation__CGU_"));
    }
}
