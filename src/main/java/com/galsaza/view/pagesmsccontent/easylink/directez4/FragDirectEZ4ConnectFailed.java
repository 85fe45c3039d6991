/*
 * Shows the failure screen of the direct link flow: localized failure text, tips, a tinted failure
 * icon and a retry button. onCreateView inflates the layout once, sets up the header with title
 * shown and prev and next hidden, and then runs initViews, setupListeners and refreshColors in
 * that order. applyColors and setupListeners dereference the view fields without null checks, so
 * initViews must run first. Retry sets LinkDeviceAddActivity.bleMode and asks the host activity to
 * switch to the device-selection step.
 */
package com.galsaza.view.pagesmsccontent.easylink.directez4;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;

import config.ThemeColors;

/**
 * Direct mode link: shown when connecting failed.
 */
public class FragDirectEZ4ConnectFailed extends FragDirectLinkBase {
    private View rootView;


    private void onRetryClick(View v) {
        // The static flag is set before the host check, so it changes even when there is no
        // activity to switch.
        LinkDeviceAddActivity.bleMode = true;
        LinkDeviceAddActivity act = (LinkDeviceAddActivity) getHostActivity();
        // The host activity can be null, for example when the fragment is detached; then the step
        // switch is skipped.
        if (act == null) {
            return;
        }
        act.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
    }

    private void loadFailedIcon() {
        // The icon is looked up by resource name with 0 passed as the id, and then tinted with the
        // accent colour.
        android.graphics.drawable.Drawable d = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,
                0, "deviceaddflow_addfail_001_an_2");
        d = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, d, ThemeColors.accentColor);
        // The image is only replaced when both the drawable and the view exist; otherwise the
        // layout's own image stays.
        if (d != null && failedImage != null) {
            failedImage.setImageDrawable(d);
        }
    }

    private void applyColors() {
        info1.setTextColor(ThemeColors.dividerColor);
        info2.setTextColor(ThemeColors.dividerColor);
        label1.setTextColor(ThemeColors.cardColor);
        failedText.setTextColor(ThemeColors.cardColor);

        // Apply SkinUtils.tintDrawable to retryButton
        retryButton.setTextColor(ThemeColors.listTextColor);
        android.graphics.drawable.Drawable d = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background));
        ColorStateList csl = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        d = SkinUtils.tintDrawable(d, csl);
        // If tinting yields null, the button keeps the background from the layout.
        if (d != null) {
            retryButton.setBackground(d);
        }

        loadFailedIcon();
        // Runs after the local colours, so the base class styling is applied last.
        applyStepStyle(rootView);
    }

    public void setupListeners() {
        retryButton.setOnClickListener(this::onRetryClick);
    }

    public void refreshColors() {
        applyColors();
    }

    ImageView failedImage;
    private TextView failedText;
    TextView label1;
    TextView info1;
    TextView info2;
    Button retryButton;

    public void initViews() {
        failedImage = (ImageView) rootView.findViewById(R.id.img_failed);
        label1 = (TextView) rootView.findViewById(R.id.tv_label1);
        failedText = (TextView) rootView.findViewById(R.id.txt_dev_add_failed);
        info1 = (TextView) rootView.findViewById(R.id.tv_info1);
        info2 = (TextView) rootView.findViewById(R.id.tv_info2);
        retryButton = (Button) rootView.findViewById(R.id.btn_retry);

        label1.setText(SkinUtils.localize("adddevice_connection_failed"));
        info1.setText(SkinUtils.localize("adddevice_Please_check_if_the_Wi_Fi_password_you_entered_is_correct"));
        info2.setText(SkinUtils.localize("adddevice_Keep_your_router__phone__and_device_close_to_each_other_"));
        retryButton.setText(SkinUtils.localize("adddevice_Try_Again"));
    }

    /**
     * Prev and next are hidden on this screen, so both handlers do nothing; retry is the only way
     * forward.
     */
    @Override
    public void onPrevClicked() {
    }

    @Override
    public void onNextClicked() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            // Inflated only once; on later calls the same views are reused and header setup, text
            // and colours are applied again.
            rootView = inflater.inflate(R.layout.frag_directez4_connect_failed, null);
        }
        bindButtons(rootView);
        setTitleVisibleOrGone(rootView, true);
        setPrevVisibleOrInvisible(rootView, false);
        setNextVisibleOrInvisible(rootView, false);
        setTitleText(rootView, SkinUtils.localize("adddevice_connection_failed"));
        initViews();
        setupListeners();
        refreshColors();
        return rootView;
    }
}
