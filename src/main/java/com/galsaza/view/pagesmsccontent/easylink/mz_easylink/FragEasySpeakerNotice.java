/*
 * Shows a notice page with three localized hints before the password step. onCreateView inflates
 * the layout only once and keeps it. It then fills the texts, hides the step bar and the header
 * controls, and wires the page's own Next button. Next switches the activity to the password-input
 * step and back switches it to the device-search step, both through
 * LinkDeviceAddActivity.switchToStep and not through the fragment back stack.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

public class FragEasySpeakerNotice extends FragEasyLinkBackBase {
    View rootView;
    private Button nextButton;
    private ImageView speakerNoticeImage;
    TextView noticeText1;
    TextView noticeText2;
    TextView noticeText3;

    public void setListeners() {
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((LinkDeviceAddActivity) getActivity())
                        .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_INPUT_PWD);
            }
        });
    }

    public void initData() {
        loadData();
    }

    private void loadData() {

    }

    public void initViews() {
        noticeText1 = (TextView) rootView.findViewById(R.id.tv_notice_1);
        if (noticeText1 != null) {
            // The full English sentences given to localize serve as the lookup keys for these
            // hints.
            noticeText1.setText(SkinUtils.localize("Confirm speaker is powered \"on\" and within range of your wifi router."));
        }
        noticeText2 = (TextView) rootView.findViewById(R.id.tv_notice_2);
        if (noticeText2 != null) {
            noticeText2.setText(SkinUtils.localize("Also, your phone needs to be connected to 2.4G Wi-Fi, not 5G"));
        }
        noticeText3 = (TextView) rootView.findViewById(R.id.tv_notice_3);
        if (noticeText3 != null) {
            noticeText3.setText(SkinUtils.localize("Refer to your user guide for more info"));
        }
        // The bottom step bar is hidden here, and the header's back, title and next are turned off
        // below, so the in-page Next button is the visible way forward.
        View bottomView=rootView.findViewById(R.id.easy_link_step_btm);
        bottomView.setVisibility(View.GONE);
        speakerNoticeImage = (ImageView) rootView.findViewById(R.id.iv_speaker_notice);
        nextButton = (Button) rootView.findViewById(R.id.btn_next);

        nextButton.setText(SkinUtils.localize("adddevice_Next"));

        setPrevText(rootView,
                (SkinUtils.localize("adddevice_BACK").toUpperCase()));
        setNextText(rootView,
                (SkinUtils.localize("adddevice_Next").toUpperCase()));
        setPrevVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, false);
        setNextVisibleOrInvisible(rootView, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view inflated on the first call is reused afterwards, and the texts and listeners
        // are applied to it again on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_speaker_notice, null);
        }

        initViews();
        setListeners();
        initData();
        bindButtons(rootView);
        return rootView;
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();
    }

    @Override
    public void onPrevClicked() {
        // Back moves the activity to the device-search step by step name, so the result does not
        // depend on which fragments are on the back stack.
        super.onPrevClicked();
        ((LinkDeviceAddActivity) getActivity())
                .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
    }
}
