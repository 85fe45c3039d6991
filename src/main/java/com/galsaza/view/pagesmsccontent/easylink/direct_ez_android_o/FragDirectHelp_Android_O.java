/*
 * Shows the direct-setup help page: a localized instruction carrying the current speaker's SSID
 * prefix and a tappable address link, several hint lines, and a link to the feedback screen.
 * onCreateView reuses a cached root view but reruns initViews, bindFeedback and applyTheme on
 * every call. initViews in turn fills in the instruction through setupHelpText. Back pops the
 * fragment back stack; next is hidden and does nothing.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FeedbackActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.ThemeColors;
import com.zalsabex.SkinUtils;

public class FragDirectHelp_Android_O extends FragDirectLinkBase {
    /**
     * Kept across onCreateView calls; only the view lookups, text and bindings are redone each
     * time.
     */
    private View rootView = null;
    private Resources resources;
    private TextView helpText1;
    private TextView helpText2;
    private TextView helpHint1;
    private TextView helpHint2;
    private TextView helpHint3;
    private TextView helpHint4;
    private TextView helpHint5;
    private TextView feedbackLink;

    /**
     * Builds the first help line from a localized string. Every case-insensitive occurrence of
     * Vendorix becomes the selected speaker's SSID header, which FragDirectLinkBase.updateHeader
     * sets, and _XXXX becomes --xxxx.
     */
    private void setupHelpText() {
        String instructionText1 = SkinUtils.localize("adddevice_Before_setting_up_the_speaker__please_be_sure_the_router_is_running_on_a_2_4_GHz_Wi_Fi_band_network_");
        instructionText1 = instructionText1.replaceAll("(?i)Vendorix", deviceNameHeader);// 不区分大小写
        instructionText1 = instructionText1.replaceAll("_XXXX", "--xxxx");

        int start = instructionText1.indexOf("http://10.10.10.254");
        SpannableString sp = new SpannableString(instructionText1);
        if (start > 0) {
            int end = start + 19;
            ClickableSpan clickChange = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri url = Uri.parse("http://10.10.10.254");
                    intent.setData(url);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.highlightColor);
                    ds.setUnderlineText(false);
                }
            };
            sp.setSpan(clickChange, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        helpText1.setText(sp);
        // A transparent highlight hides the press flash, and LinkMovementMethod is what lets the
        // TextView deliver taps to the ClickableSpan.
        helpText1.setHighlightColor(Color.TRANSPARENT);
        helpText1.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void applyStyle() {
        applyStepStyle(rootView);

        helpText1.setTextColor(ThemeColors.cardColor);
    }

    /**
     * Opens the feedback screen from the sixth hint view; the null check skips the binding when
     * the layout has no such view.
     */
    public void bindFeedback() {
        if (feedbackLink != null) {
            feedbackLink.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(getHostActivity(), FeedbackActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    public void applyTheme() {
        applyStyle();
    }

    public void initViews() {
        helpText1 = rootView.findViewById(R.id.vtxt1);
        helpText2 = rootView.findViewById(R.id.vtxt2);
        helpHint1 = rootView.findViewById(R.id.vtxt_hint1);
        helpHint2 = rootView.findViewById(R.id.vtxt_hint2);
        helpHint3 = rootView.findViewById(R.id.vtxt_hint3);
        helpHint4 = rootView.findViewById(R.id.vtxt_hint4);
        helpHint5 = rootView.findViewById(R.id.vtxt_hint5);
        feedbackLink = rootView.findViewById(R.id.vtxt_hint6);

        // The help title is shown upper-cased, and only the back button is offered.
        setTitleText(rootView, SkinUtils.localize("adddevice_Help").toUpperCase());
        setNextVisibleOrInvisible(rootView, false);
        setPrevVisibleOrInvisible(rootView, true);

        // 页面文本设置
        setupHelpText();
    }

    @Override
    protected boolean shouldTranslateHeader() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_direct_help_android_o, null);
        }

        resources = WAApplication.applicationInstance.getResources();

        initViews();
        bindFeedback();
        applyTheme();
        bindButtons(rootView);

        return rootView;
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();

        if (getHostActivity() != null) {
            // Back pops the host activity's fragment back stack instead of finishing the activity.
            FragmentUtils.popBackStack(getHostActivity());
        }
    }

    @Override
    public void onNextClicked() {

    }
}
