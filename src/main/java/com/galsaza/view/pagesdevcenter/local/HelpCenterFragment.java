/*
 * Shows a help menu with three entries. The user manual opens an FAQFragment on a local PDF, the
 * Alexa entry opens the Alexa app or calls openAlexaStore, and the FAQ entry opens a
 * BoatFAQsFragment. onCreateView inflates the root once, then runs onLayoutReady, onViewsReady and
 * showContent in that order, so views are found before listeners and colors are set.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.amazon.AlexaDeviceHelper;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import config.FeatureFlags;
import config.ThemeColors;

public class HelpCenterFragment extends FragTabBackBase {
    ImageView backButton;
    private View rootView;
    private TextView titleText;
    private final String tag = "HelpCenterFragment_TAG";
    private TextView userManualButton,alexaButton,faqButton;

    /**
     * Unlike FragSupportSolutions, the background is always set here: a solid content color when
     * useSolidColorBackground is on, otherwise the launch image. The back icon tint is applied
     * only when both SkinUtils calls return non-null.
     */
    private void applyColors() {
        Drawable bgImage = null;
        if (FeatureFlags.useSolidColorBackground) {
            bgImage = new ColorDrawable(ThemeColors.contentBackgroundColor);
        } else {
            bgImage = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
        }
        if (bgImage != null) rootView.setBackground(bgImage);
        if (titleText != null) {
            titleText.setTextColor(ThemeColors.surfaceColorAlt);
        }
        //back
        Drawable backNormalIcon = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        backNormalIcon = SkinUtils.mutateDrawable(backNormalIcon);
        ColorStateList colorStateList = SkinUtils.createColorStateList(
                ThemeColors.inputColor, ThemeColors.inputHintColor);

        if (colorStateList != null && backNormalIcon != null){
            Drawable tintDrawable = SkinUtils.tintDrawable(backNormalIcon, colorStateList);

            backButton.setImageDrawable(tintDrawable);
        }
        View rlHeader = rootView.findViewById(R.id.vheader);
        if (rlHeader != null) {
            rlHeader.setBackgroundColor(ThemeColors.toolbarColor);
        }
    }

    private void openFaqs() {
        BoatFAQsFragment frag = new BoatFAQsFragment();

        FragmentUtils.addFragment(getHostActivity(), R.id.activity_container, frag, true);
    }

    /**
     * Opens an FAQFragment titled User Manual on the file name boat_user_manual.pdf with the
     * local-file flag on, added into activity_container.
     */
    private void openUserManual() {
        FAQFragment frag = new FAQFragment();
        frag.setTitleText("User Manual");
        frag.setUrl("boat_user_manual.pdf");
        frag.setLocalFile(true);

        FragmentUtils.addFragment(getHostActivity(), R.id.activity_container, frag, true);
    }

    @Override
    public void showContent() {
        applyColors();

        SkinStyleHelper.ViewUtils.applyViewStyle(rootView, true);
        SkinStyleHelper.ViewUtils.applyActivityStyle(getHostActivity(), true, ThemeColors.buttonColor);
    }

    @Override
    public void onLayoutReady() {
        titleText = (TextView)rootView.findViewById(R.id.vtitle);
        titleText.setText(SkinUtils.localize("Help Section"));
        backButton = (ImageView) rootView.findViewById(R.id.vback);
        
        userManualButton = (TextView)rootView.findViewById(R.id.usermanual);
        alexaButton = (TextView)rootView.findViewById(R.id.go_to_alexa);
        faqButton = (TextView)rootView.findViewById(R.id.faq);


    }

    @Override
    public void onPageShown() {
        super.onPageShown();

        if (getHostActivity() instanceof ContainerActivity) {
            getHostActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inflated once and reused on later onCreateView calls.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.frag_help_center, null);
        }
        onLayoutReady();
        onViewsReady();
        showContent();

        return rootView;
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPageShown();
            }
        });
        userManualButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUserManual();
            }
        });
        alexaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AlexaDeviceHelper.openAlexaApp(getHostActivity(),false)){
                    AlexaDeviceHelper.openAlexaApp(getHostActivity(),true);
                }else{
                    AlexaDeviceHelper.openAlexaStore(getHostActivity());
                }
            }
        });
        faqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFaqs();
            }
        });

    }
}
