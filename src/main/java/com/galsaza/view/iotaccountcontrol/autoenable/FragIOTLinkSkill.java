/*
 * Shows whether one voice skill is linked for the signed-in account and lets the user start or
 * redo the link. setSkillInfo and setDataInfo have to be called before the view is created,
 * because initViews reads dataInfo.type and the state request reads skillInfo.skillId. When the
 * type is 0, two requests run in a chain: a member uid lookup by the stored app id, then a skill
 * state lookup for that uid and skill id. Either result ends in updateLinkState, which fills the
 * labels and shows the button. The button pushes FragIOTAmazonLogin, which receives the same data
 * and skill info.
 */
package com.galsaza.view.iotaccountcontrol.autoenable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.DeviceProperty;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.iotaccountcontrol.model.callback.IoTSkillState;
import com.galsaza.view.iotaccountcontrol.model.callback.LookupMemberUidBean;
import com.galsaza.view.iotaccountcontrol.registration.GsonUtil;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.List;

public class FragIOTLinkSkill extends FragIOTAccountLoginBase {

    private TextView titleLabel, subtitleLabel, detailLabel;
    private Button linkButton;
    private View rootView = null;
    /**
     * Built with no looper argument, so it is bound to the thread that constructs the fragment;
     * updateLinkState posts every label change through it.
     */
    private Handler mainHandler = new Handler();
    /**
     * Holds the skill being shown; setSkillInfo swaps a null argument for an empty LPIoTSkillInfo
     * so later field reads never dereference null.
     */
    LPIoTSkillInfo skillInfo = null;
    /**
     * Supplies type, which picks network or offline mode in initViews, and deviceItem, which the
     * linked-state hint reads.
     */
    DataInfo dataInfo = null;

    public void setDataInfo(DataInfo info){this.dataInfo = info;}
    public void setSkillInfo(LPIoTSkillInfo info){
        if(info == null){
            this.skillInfo = new LPIoTSkillInfo();
        }else {
            this.skillInfo = info;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogManager.logger.info("IOT_SERVICE", "FragIOTLinkSkill:" + "onCreateView");
        // The view is built once and cached, so coming back through the back stack reuses it and
        // does not repeat the requests.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_link_skill, null);
            // The order matters: initViews assigns the label and button fields, and setupListeners
            // and initSkin then use them.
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
        LogManager.logger.info("IOT_SERVICE", "FragIOTLinkSkill:" + "onResume");
    }

    @Override
    public void onMoreClick() {
        // Skip closes the whole activity rather than popping just this fragment.
        super.onMoreClick();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        if (getActivity() != null) {
            // Pops one back-stack entry, so the screen that added this fragment is shown again.
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    public void setupListeners() {
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click already arrives on the UI thread, so runOnUiThread runs the block at
                // once.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FragIOTAmazonLogin fragIOTAmazonLogin = new FragIOTAmazonLogin();
                        fragIOTAmazonLogin.setDataInfo(dataInfo);
                        // Hands the same DataInfo and skill objects to the login screen, so it
                        // works on this skill and device.
                        fragIOTAmazonLogin.setSkillInfo(skillInfo);
                        ((AccountLoginActivity)getActivity()).replaceFragment(fragIOTAmazonLogin, true);
                    }
                });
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
        // Stays hidden until updateLinkState has chosen between the Link and Relink labels.
        linkButton.setVisibility(View.INVISIBLE);
        setBackVisible(rootView, true);
        setMoreVisible(rootView, true);
        setTitleText(rootView, SkinUtils.localize("Link alexa skill"));
        setMoreText(rootView, SkinUtils.localize("Skip"));
        ColorStateList stateList = SkinUtils.createColorStateList(ThemeColors.panelColor, ThemeColors.grayColor);
        setMoreTextColor(rootView, stateList);
        setMoreBackground(rootView, null);
        // Type 0 asks the server for the link state; any other type goes straight to the unlinked
        // view with no network call.
        if(dataInfo.type == 0) {
            requestMemberUid();
        }else{
            updateLinkState(false);
        }
    }
    /**
     * Starts the loading indicator, which stays up through both chained requests and is hidden by
     * whichever callback ends the chain.
     */
    private void requestMemberUid(){
        // Passes 30000 through unchanged to the base class showLoadingDelayed.
        showLoading(30000);
        IotAccountService.Companion.getInstance().lookupMemberUid(IOTLocalPreference.Companion.getAppId(), new HttpClientBase.ResultCallback<Object>() {
            @Override
            public void onError(Exception e) {
                // A failed lookup falls back to the unlinked view so the user can still press
                // Link.
                updateLinkState(false);
                dismissLoading();
                LogManager.logger.error("IOT_SERVICE","get Lookup Member Uid Failed: " + e.getLocalizedMessage());
            }

            @Override
            public void onSuccess(Object data) {
                HttpResult httpResult = (HttpResult) data;
                LogManager.logger.error("IOT_SERVICE","get Lookup Member Uid Success: " + httpResult.text);
                LookupMemberUidBean bean = GsonUtil.parseJsonToBean(httpResult.text,LookupMemberUidBean.class);

                // The loading indicator is deliberately left on here, because requestSkillState
                // hides it once the second request ends.
                requestSkillState(bean.getResult().getMemberUid());

            }
        });
    }

    /**
     * Asks for the state of skillInfo.skillId for the given member and maps the reply onto
     * updateLinkState.
     */
    private void requestSkillState(String uid){

        IotAccountService.Companion.getInstance().getSkillState(uid,skillInfo.skillId, new HttpClientBase.ResultCallback<Object>() {
            @Override
            public void onError(Exception e) {
                updateLinkState(false);
                dismissLoading();
                LogManager.logger.error("IOT_SERVICE","get Skill State Failed: " + e.getLocalizedMessage());
            }

            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                HttpResult httpResult = (HttpResult) data;
                LogManager.logger.error("IOT_SERVICE","get Skill State Success: " + httpResult.text);
                // For example, a state of "enable" yields the Relink view, while "none" yields the
                // Link view.
                IoTSkillState bean = GsonUtil.parseJsonToBean(httpResult.text,IoTSkillState.class);
                // Any state other than "disable" or "none" counts as linked
                if(bean.getResult().getState().equals("disable") || bean.getResult().getState().equals("none")){
                    updateLinkState(false);
                }else{
                    updateLinkState(true);
                }
            }
        });
    }

    private void dismissLoading(){

        hideLoading();
    }

    private void showLoading(int time){

        showLoadingDelayed(time);
    }

    /**
     * Every label change is posted to mainHandler, so it runs on the handler's thread whatever
     * thread the callback used.
     */
    private void updateLinkState(boolean hasLinked){
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Both branches show the skill name as the title and reveal the button; the
                // subtitle is cleared, and only the unlinked branch refills it.
                titleLabel.setText(skillInfo.skillName);
                subtitleLabel.setText("");
                linkButton.setVisibility(View.VISIBLE);
                if(hasLinked){
                    linkButton.setText("Relink");
                    StringBuffer  sb = new StringBuffer();
                    if(FeatureFlags.showDeviceNameHint){
                        // The device's project decides which of the two fixed device names the
                        // hint offers.
                        sb.append(String.format("If your device named as %s, You can say:", DeviceProperty.AxModelChecks.is75105AX(dataInfo.deviceItem.project)?"MIRROR":"BATHROOM"));
                    }
                    sb.append("\n\n\n");
                    if(skillInfo != null) {
                        List<SkillAlexaTalks> talks = skillInfo.skillAlexaTalks;
                        if(talks != null && talks.size()>0){
                            // Only the first talks entry is used, and its examplePhrases string is
                            // split on semicolons.
                            String talk = skillInfo.skillAlexaTalks.get(0).examplePhrases;
                            // For example, "turn on;turn off" gives two lines, each wrapped in
                            // quotes and followed by a blank line.
                            String[] tips = talk.split(";");
                            for(int i = 0; i < tips.length; i++){
                                sb.append("\"" + tips[i] + "\"");
                                sb.append("\n\n");
                            }
                        }
                    }
                    detailLabel.setText(sb.toString());
                    detailLabel.setVisibility(View.VISIBLE);
                }else {
                    subtitleLabel.setText(SkinUtils.localize("Alexa can convert distance, weights, speeds, currencies, and more."));
                    // The stored username is set in bold HTML, and Html.fromHtml turns that markup
                    // into styled text.
                    String tips = String.format("Please ensure your Alexa account is <b>%s</b>", IOTLocalPreference.Companion.getUsername());

                    detailLabel.setText(Html.fromHtml(tips));
                    linkButton.setText("Link");
                    detailLabel.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Makes the three labels black and gives the button a background tinted with the selected and
     * pressed colors; the button is left as it is if the drawable cannot be resolved.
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
        ColorStateList colorStateList = SkinUtils.createColorStateList(normal, pressed);


        Drawable drawable = SkinUtils.tintDrawable(SkinUtils.getDrawableByName("btn_background"), colorStateList);

        if (linkButton != null && drawable != null) {
            linkButton.setTextColor(ThemeColors.listTextColor);
            linkButton.setBackground(drawable);
        }
    }

    private void refreshSkin() {
        // The base class applyTheme runs on the whole view first, then this class's own overload
        // applies the label and button colors.
        applyTheme(rootView);
        applyTheme();
    }
}
