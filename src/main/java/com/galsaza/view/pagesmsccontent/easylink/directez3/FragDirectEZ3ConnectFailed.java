/*
 * Shows the failure step of the direct-link flow: a failure icon tinted with the accent color, a
 * title, two hint lines and a retry button. onCreateView inflates the layout once, then binds the
 * step buttons, hides prev and next, sets the upper-cased title, and runs initViews, setListeners
 * and refreshStyle in that order. That order matters because setListeners and applyColors use the
 * views without null checks. Retry sets the static LinkDeviceAddActivity.bleMode flag and switches
 * the host activity back to the direct device-selection step.
 */
package com.galsaza.view.pagesmsccontent.easylink.directez3;

import android.app.Application;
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

public class FragDirectEZ3ConnectFailed extends FragDirectLinkBase {
    private View rootView;
    ImageView failedImage;
    private TextView label1;
    View num1, num2;
    TextView info1,info2;

    Button retryButton;

    /**
     * The icon is looked up by resource name with 0 as the fallback id, then tinted; it is only
     * applied when both the tinted drawable and the image view exist.
     */
    private void applyFailedIcon() {
        Application ctx = WAApplication.applicationInstance;
        Drawable rawDrawable = SkinUtils.getDrawableWithFallback(ctx, 0,
                "deviceaddflow_addfail_001_an_2");
        Drawable tinted = SkinUtils.applyDrawableTint(ctx, rawDrawable, ThemeColors.accentColor);
        if (tinted != null && failedImage != null) {
            failedImage.setImageDrawable(tinted);
        }
    }

    /**
     * Requires initViews to have run, since the info labels, title label and retry button are used
     * without null checks; the button background is replaced only when tinting returns a drawable.
     */
    private void applyColors() {
        info1.setTextColor(ThemeColors.dividerColor);
        info2.setTextColor(ThemeColors.dividerColor);
        label1.setTextColor(ThemeColors.cardColor);
        retryButton.setTextColor(ThemeColors.listTextColor);
        Drawable bg = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background));
        bg = SkinUtils.tintDrawable(bg,
                SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
        if(bg != null) {
            retryButton.setBackground(bg);
        }
        applyFailedIcon();
        applyStepStyle(rootView);
    }

    public void setListeners() {
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bleMode is set before the step switch so the selection step sees it, and the
                // host check skips the switch once the fragment is detached.
                LinkDeviceAddActivity.bleMode = true;
                if (getHostActivity() == null) return;
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
        });
    }

    public void refreshStyle() {
        applyColors();
    }

    public void initViews() {
        failedImage = (ImageView) rootView.findViewById(R.id.img_failed);
        label1 = (TextView)rootView.findViewById(R.id.tv_label1);
        num1 = rootView.findViewById(R.id.txt_num1);
        num2 = rootView.findViewById(R.id.txt_num2);
        info1 = (TextView)rootView.findViewById(R.id.tv_info1);
        info2 = (TextView)rootView.findViewById(R.id.tv_info2);
        retryButton = (Button) rootView.findViewById(R.id.btn_retry);

        // The label uses the title-cased form of the same key that onCreateView upper-cases for
        // the page title.
        label1.setText(SkinUtils.titleCase("adddevice_connection_failed"));
        info1.setText(SkinUtils.localize("adddevice_Please_check_if_the_Wi_Fi_password_you_entered_is_correct"));
        info2.setText(SkinUtils.localize("adddevice_Keep_your_router__phone__and_device_close_to_each_other_"));
        retryButton.setText(SkinUtils.localize("adddevice_Try_Again"));
    }

    /**
     * Left empty so the step buttons' handling in the base page does nothing here; leaving goes
     * through retry.
     */
    @Override
    public void onPrevClicked() {
    }

    @Override
    public void onNextClicked() {
    }

    /**
     * The layout is inflated only on the first call, while the title, texts, listener and colors
     * are set again on each view creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_directez3_connect_failed, null);
        }

        bindButtons(rootView);

        setTitleVisibleOrGone(rootView, true);
        setPrevVisibleOrInvisible(rootView, false);
        setNextVisibleOrInvisible(rootView, false);
        String str = SkinUtils.localize("adddevice_connection_failed").toUpperCase();
        setTitleText(rootView, str);
        initViews();
        setListeners();
        refreshStyle();

        return rootView;
    }
}
