/*
 * Shows the help screen of the link flow: two localized troubleshooting hints, the first filled
 * with the chosen network's name, and a feedback label that opens FeedbackActivity. onCreateView
 * inflates the layout once. It then looks up views and sets texts, binds the feedback click
 * handler, applies theme colors and binds the base class buttons. Finally it shows the title and
 * the prev item, with next hidden. Prev pops the fragment back stack instead of running the base
 * handling.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.utils.SsidUtils;
import com.galsaza.view.pagesmsccontent.FeedbackActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import config.FeatureFlags;
import config.ThemeColors;

public class FragEasyLinkHelp extends FragEasyLinkBackBase{
    private View rootView = null;
    private ImageView helpIcon = null;
    private ImageView helpImage = null;

    // UI
    private TextView helpText1;
    private TextView helpText2;
    private TextView feedbackText;

    /**
     * Each text color is applied only to views the lookup found, so a layout lacking one of them
     * does not fail here.
     */
    private void applyColors() {
        applyStepStyle(this.rootView);
        if(this.helpText1!=null)
            this.helpText1.setTextColor(ThemeColors.cardColor);
        if(this.helpText2!=null)
            this.helpText2.setTextColor(ThemeColors.cardColor);
        if(this.feedbackText!=null)
            this.feedbackText.setTextColor(ThemeColors.cardColor);
    }

    public void bindListeners() {
        feedbackText.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                Intent it = new Intent(getActivity(), FeedbackActivity.class);
                getActivity().startActivity(it);
            }
        });
    }

    public void setupStyles() {
        this.applyColors();
    }

    public void initViews() {
        feedbackText = (TextView) rootView.findViewById(R.id.feedback);
        this.helpText1 =(TextView) this.rootView.findViewById(R.id.help_txt_01);
        this.helpText2 =(TextView) this.rootView.findViewById(R.id.help_txt_02);

        String text1 = SkinUtils.localize("adddevice_1_Make_sure_the_speaker_is_within_range_of_the_router__");
        String text2 = SkinUtils.localize("adddevice____signal_strength_is_too_weak_");
        ApScanItem apScanItem;
        String ap;
        // The network name comes from the static LinkDeviceAddActivity.apScanItem, decoded by
        // SsidUtils. It is used only when a remote device is selected and a scan item exists;
        // otherwise an empty string fills the format.
        if (WAApplication.applicationInstance.selectedRemoteDevice != null && (apScanItem = LinkDeviceAddActivity.apScanItem) != null) {
            ap = SsidUtils.decode(apScanItem.SSID);
        } else {
            ap = "";
        }
        // text2 is used as a format pattern. For example, the pattern "%s is too weak" with ap
        // "HomeNet" gives "HomeNet is too weak", and with an empty ap gives " is too weak".
        text2 = String.format(text2, ap);
        this.helpText1.setText(text1 + " " + text2);

        String helpText2Content = SkinUtils.localize("adddevice_2_If_the_speaker_notifies_you_that_your_password_was_incorrect__please_try_entering_your_p");
        this.helpText2.setText(helpText2Content);

        // The label is the Submit a request text when FeatureFlags.useSubmitRequest is set,
        // otherwise Send us feedback.
        SpannableString sp = new SpannableString(SkinUtils.localize("adddevice_Send_us_feedback"));
        if(FeatureFlags.useSubmitRequest) {
            sp = new SpannableString(SkinUtils.localize("adddevice_Submit_a_request"));
        }

        // The span covers the whole label only to color and underline it. No movement method is
        // set, so taps reach the view's OnClickListener from bindListeners, and the span's own
        // onClick stays empty.
        sp.setSpan(new ClickableSpan(){

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ThemeColors.highlightColor);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
            }
        }, 0, sp.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.feedbackText.setText(sp);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_link_help, null);
        }
        this.initViews();
        this.bindListeners();
        this.setupStyles();
        this.bindButtons(this.rootView);
        this.setTitleVisibleOrGone(this.rootView, true);
        this.setPrevVisibleOrInvisible(this.rootView, true);
        this.setNextVisibleOrInvisible(this.rootView, false);
        this.setTitleText(this.rootView, SkinUtils.localize("adddevice_Help"));
        return this.rootView;
    }
    @Override
    public void onPrevClicked() {
        // Does not call super; back is handled only when getActivity() returns non-null.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
    @Override
    public void onNextClicked() {
        super.onNextClicked();
    }
}
