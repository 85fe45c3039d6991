/*
 * Shows that an Alexa skill has been linked, with the skill's example phrases, and leads on to the
 * congratulations screen. setSkillInfo, and with the feature flag on also setDataInfo, must be
 * called before the view is created. findViews reads skillInfo.skillName and
 * dataInfo.deviceItem.project. onCreateView builds the view once. The Done button swaps in a
 * FragLinkAlexaSkillCongratulations that carries the same dataInfo. The title bar's right button
 * reads "Skip" and finishes the activity, while back pops the activity's fragment back stack.
 */
package com.galsaza.view.iotaccountcontrol.autoenable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.model.DeviceProperty;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;

import config.FeatureFlags;
import config.ThemeColors;

public class FragLinkAlexaSkillSuccess extends FragIOTAccountLoginBase {

    private View rootView = null;
    DataInfo dataInfo = null;
    private TextView titleView;
    private TextView messageView;
    private Button linkButton;
    private ImageView iconView;
    private LinearLayout layoutContainer;
    /**
     * Supplies the title and example phrases. Set through setSkillInfo.
     */
    private LPIoTSkillInfo skillInfo;

    public FragLinkAlexaSkillSuccess() {
    }

    /**
     * The flag is inverted: true hides the container with GONE and false shows it. The null check
     * covers calls made before findViews has run.
     */
    private void setContainerVisible(boolean isVisible) {
        if (layoutContainer == null) {
            return;
        }
        if (isVisible) {
            layoutContainer.setVisibility(View.GONE);
        } else {
            layoutContainer.setVisibility(View.VISIBLE);
        }
    }

    private void applyTextColors() {
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.blackColor);
        }
        if (messageView != null) {
            messageView.setTextColor(ThemeColors.blackColor);
        }
        int colorIdle = ThemeColors.selectedColor;
        int colorPressed = ThemeColors.pressedColor;
        // The state list gives the button its selected color at rest and its pressed color when
        // touched. The button is left as laid out when btn_background is missing.
        ColorStateList buttonStates = SkinUtils.createColorStateList(colorIdle, colorPressed);
        Drawable background = SkinUtils.getDrawableByName("btn_background");
        background = SkinUtils.tintDrawable(background, buttonStates);
        if (linkButton != null && background != null) {
            linkButton.setTextColor(ThemeColors.listTextColor);
            linkButton.setBackground(background);
        }
    }

    private void applySkin() {
        applyTheme(rootView);
        applyTextColors();
        if (iconView != null) {
            // The success icon is tinted with the highlight color. The layout's own image stays
            // when the skin lacks this drawable.
            Drawable icon = SkinUtils.getDrawableWithTint("deviceaddflow_alternateaddsucess_001_2", ThemeColors.highlightColor);
            if (icon != null) {
                iconView.setImageDrawable(icon);
            }
        }
    }

    public void bindListeners() {
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen needs the same dataInfo, since it chooses its wording and the
                // cloud check from it.
                FragLinkAlexaSkillCongratulations fragLinkAlexaSkillCongratulations = new FragLinkAlexaSkillCongratulations();
                fragLinkAlexaSkillCongratulations.setDataInfo(dataInfo);
                ((AccountLoginActivity)getActivity()).replaceFragment(fragLinkAlexaSkillCongratulations,true);
            }
        });
    }

    public void initStyle() {
        applySkin();
    }

    public void findViews() {
        iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
        titleView = (TextView) rootView.findViewById(R.id.tv_label1);
        messageView = (TextView) rootView.findViewById(R.id.tv_label2);
        linkButton = (Button) rootView.findViewById(R.id.btn_link);
        layoutContainer = (LinearLayout)rootView.findViewById(R.id.tv_layout2);
        setBackVisible(rootView, false);
        boolean showRightButton=true;
        setMoreVisible(rootView, showRightButton);
        setTitleText(rootView, SkinUtils.localize("Link alexa skill"));
        setMoreText(rootView, SkinUtils.localize("Skip"));
        // Skip text is gray at rest and uses the panel color when pressed. The button background
        // is cleared.
        ColorStateList textColor = SkinUtils.createColorStateList(ThemeColors.grayColor,ThemeColors.panelColor);
        setMoreTextColor(rootView, textColor);
        setMoreBackground(rootView, null);
        // Example: a skill named Home gives a first line of "Home" in quotes and a second line
        // with the localized "linked successfully".
        titleView.setText("\""+ skillInfo.skillName+"\"\n" + SkinUtils.localize("linked successfully"));
        StringBuffer stringBuffer = new StringBuffer();
        if (FeatureFlags.fanMirrorEnabled) {
            String fanName = "BATHROOM";
            // Picks MIRROR over BATHROOM for the device name in the heading when the project
            // passes is75105AX.
            if(DeviceProperty.AxModelChecks.is75105AX(dataInfo.deviceItem.project)) {
                fanName = "MIRROR";
            }
            stringBuffer.append(String.format("If your device named as %s, You can say:", fanName));
        }
        // The two line breaks are added even with the flag off, so the message then starts with
        // blank lines.
        stringBuffer.append("\n");
        stringBuffer.append("\n");
        if (skillInfo != null) {
            if (skillInfo.skillAlexaTalks != null && skillInfo.skillAlexaTalks.size() > 0) {
                // Only the first talk entry is used. Example: "turn on fan;turn off fan" becomes
                // two quoted lines, each ending in a line break. String.split drops trailing empty
                // entries, so a final ";" adds no empty quotes.
                String examplePhrasesStr = skillInfo.skillAlexaTalks.get(0).examplePhrases;
                String[] examplePhrases = examplePhrasesStr.split(";");
                for (int i = 0; i < examplePhrases.length; i++) {
                    stringBuffer.append("\"" + examplePhrases[i] + "\"");
                    stringBuffer.append("\n");
                }
            }
        }
        messageView.setText(stringBuffer.toString());
        linkButton.setText(SkinUtils.localize("Done"));
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setSkillInfo(LPIoTSkillInfo skillInfo) {
        this.skillInfo = skillInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_alexa_skill_success, null);
            findViews();
            bindListeners();
            initStyle();
            bindClicks(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the container again each time the screen resumes.
        setContainerVisible(false);
    }

    @Override
    public void onMoreClick() {
        super.onMoreClick();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        if (getActivity() != null){
            // Back returns to the previous fragment when the activity is still attached.
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
