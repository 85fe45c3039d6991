/*
 * Shows the page for a Wi-Fi setup timeout and lets the user pick how to continue. onCreateView
 * inflates the layout once, then runs initViews, bindClickListeners and refreshSkin in that order:
 * the listeners need the buttons found in initViews, and the skin pass colors the texts and
 * buttons and fills the numbered hints. At first retry and the base prev/next bar are hidden;
 * connect moves the host LinkDeviceAddActivity to the direct device-select step, retry to the WPS
 * step, and cancel goes through handleBackPressed.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.content.res.ColorStateList;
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
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import config.ThemeColors;

public class FragEasyLinkNewFailed extends FragEasyLinkBackBase {
    private View rootView = null;
    private TextView failedTitle = null;
    /**
     * connectButton and retryButton must exist in the layout, as initViews and bindClickListeners
     * use them without null checks; failedTitle and cancelButton are null-checked at each use.
     */
    private TextView connectButton = null;
    private TextView retryButton = null;
    private TextView cancelButton = null;

    /**
     * Re-runs applyFailedSkin; onCreateView calls it last, after the buttons are found and bound.
     */
    public void refreshSkin() {
        this.applyFailedSkin();
    }

    public void initViews() {
        // tip1 must exist here, as its text is set without a null check; applyFailedSkin later
        // colors it only if found.
        TextView tiptv1 = (TextView)this.rootView.findViewById(R.id.tip1);
        this.cancelButton = (TextView)this.rootView.findViewById(R.id.cancel_all);
        this.failedTitle = (TextView)this.rootView.findViewById(R.id.txt_dev_add_failed);
        this.connectButton = (TextView)this.rootView.findViewById(R.id.vtxt_connect);
        this.retryButton = (TextView)this.rootView.findViewById(R.id.vtxt_retry);
        this.setPrevText(this.rootView, SkinUtils.localize("adddevice_Retry"));
        this.setNextText(this.rootView, SkinUtils.localize("adddevice_Next"));
        // The title is uppercased after localizing, so it shows in capitals whatever case the
        // localized string has.
        this.setTitleText(this.rootView, SkinUtils.localize("adddevice_Wi_Fi_Setup_Timeout").toUpperCase());
        // Retry starts hidden, and only the connect path is
        // offered.
        this.retryButton.setVisibility(View.GONE);
        this.connectButton.setVisibility(View.VISIBLE);
        if (this.failedTitle != null) {
            this.failedTitle.setText(SkinUtils.localize("adddevice_UH_OH_"));
        }

        this.retryButton.setText(SkinUtils.localize("adddevice_Try_Again"));
        // Connect is labeled Next while the bottom Next button is hidden below, so forward
        // navigation goes through connectButton.
        this.connectButton.setText(SkinUtils.localize("adddevice_Next"));
        if (this.cancelButton != null) {
            this.cancelButton.setText(SkinUtils.localize("adddevice_Cancel_setup"));
        }

        tiptv1.setText(SkinUtils.localize("adddevice_Tap_Next_to_try_an_alternate_way_of_connecting_"));
        // Hides the base class's prev and next bar and shows its title; the body's connect, retry
        // and cancel buttons do the navigating.
        this.setPrevVisibleOrGone(this.rootView, false);
        this.setNextVisibleOrGone(this.rootView, false);
        this.setTitleVisibleOrGone(this.rootView, true);
    }

    public void bindClickListeners() {
        // Must follow initViews, which finds connectButton and retryButton.
        this.connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the static backPressed flag before the host switches to the direct
                // device-select step.
                LinkDeviceAddActivity.backPressed = true;
                ((LinkDeviceAddActivity)FragEasyLinkNewFailed.this.getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
        });
        // Retry sends the host to the WPS step.
        this.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinkDeviceAddActivity)FragEasyLinkNewFailed.this.getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
            }
        });
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel runs handleBackPressed from the base class.
                    FragEasyLinkNewFailed.this.handleBackPressed();
                }
            });
        }

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so a recreated view reruns initViews, bindClickListeners and
        // the skin pass on the same widgets.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.frag_link_failed_new, null);
        }
        this.initViews();
        this.bindClickListeners();
        this.refreshSkin();
        this.bindButtons(this.rootView);
        return this.rootView;
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
    }

    /**
     * Colors come from ThemeColors: cardColor for tip1, the title and connect text; dividerColor
     * for each tiptvv and tiptv line; highlightColor for cancel and the failure image tint;
     * listTextColor for retry text.
     */
    private void applyFailedSkin() {
        this.applyStepStyle(this.rootView);
        TextView txt_tip1 = (TextView)this.rootView.findViewById(R.id.tip1);
        if (txt_tip1 != null) {
            txt_tip1.setTextColor(ThemeColors.cardColor);
        }

        // Each tiptvv view is optional and gets both its numbered hint text and the divider color;
        // the tiptv views below get color only.
        TextView tip_tv1 = (TextView)this.rootView.findViewById(R.id.tiptvv1);
        TextView tip_tv2 = (TextView)this.rootView.findViewById(R.id.tiptvv2);
        TextView tip_tv3 = (TextView)this.rootView.findViewById(R.id.tiptvv3);
        TextView tip_tv4 = (TextView)this.rootView.findViewById(R.id.tiptvv4);
        TextView tip_tv5 = (TextView)this.rootView.findViewById(R.id.tiptvv5);
        if (tip_tv1 != null) {
            tip_tv1.setTextColor(ThemeColors.dividerColor);
            tip_tv1.setText(SkinUtils.localize("adddevice_1_Please_make_sure_the_correct_password_is_entered"));
        }

        if (tip_tv2 != null) {
            tip_tv2.setText(SkinUtils.localize("adddevice_2_Please_make_sure_the_device_is_powered_up_completely"));
            tip_tv2.setTextColor(ThemeColors.dividerColor);
        }

        if (tip_tv3 != null) {
            tip_tv3.setText(SkinUtils.localize("adddevice_3_Please_make_sure_the_device_is_close_to_router"));
            tip_tv3.setTextColor(ThemeColors.dividerColor);
        }

        if (tip_tv4 != null) {
            tip_tv4.setText(SkinUtils.localize("adddevice_4_Please_use_the_alternate_way_to_setup_Wi_Fi"));
            tip_tv4.setTextColor(ThemeColors.dividerColor);
        }

        if (tip_tv5 != null) {
            tip_tv5.setTextColor(ThemeColors.dividerColor);
            tip_tv5.setText(SkinUtils.localize("adddevice_If_failed_again_please_try_direct_connection_mode_"));
        }

        TextView tiptv1 = (TextView)this.rootView.findViewById(R.id.tiptv1);
        TextView tiptv2 = (TextView)this.rootView.findViewById(R.id.tiptv2);
        TextView tiptv3 = (TextView)this.rootView.findViewById(R.id.tiptv3);
        TextView tiptv4 = (TextView)this.rootView.findViewById(R.id.tiptv4);
        TextView tiptv5 = (TextView)this.rootView.findViewById(R.id.tiptv5);
        if (tiptv1 != null) {
            tiptv1.setTextColor(ThemeColors.dividerColor);
        }

        if (tiptv2 != null) {
            tiptv2.setTextColor(ThemeColors.dividerColor);
        }

        if (tiptv3 != null) {
            tiptv3.setTextColor(ThemeColors.dividerColor);
        }

        if (tiptv4 != null) {
            tiptv4.setTextColor(ThemeColors.dividerColor);
        }

        if (tiptv5 != null) {
            tiptv5.setTextColor(ThemeColors.dividerColor);
        }

        if (this.failedTitle != null) {
            this.failedTitle.setTextColor(ThemeColors.cardColor);
        }

        // The connect background is btn_background passed through mutateDrawable, then tinted by a
        // selected/pressed color state list when one is created; if createColorStateList returns
        // null the untinted drawable is used.
        Drawable tempdrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable drawableNormal = SkinUtils.mutateDrawable(tempdrawable);
        ColorStateList csl = com.zalsabex.SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        Drawable drawableF;
        if (csl != null) {
            drawableF = SkinUtils.tintDrawable(drawableNormal, csl);
        } else {
            drawableF = drawableNormal;
        }

        // The null check is on tempdrawable, the loaded resource, not on drawableF.
        if (tempdrawable != null && this.connectButton != null) {
            this.connectButton.setBackground(drawableF);
            this.connectButton.setTextColor(ThemeColors.cardColor);
        }

        if (this.cancelButton != null) {
            this.cancelButton.setTextColor(ThemeColors.highlightColor);
        }

        // The failure image is tinted with highlightColor and set only when both the drawable and
        // the view exist.
        ImageView successImage = (ImageView)this.rootView.findViewById(R.id.img_failed);
        Drawable testDrawable_3 = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.deviceaddflow_addfail_001_an_2);
        Drawable drawable31 = com.zalsabex.SkinUtils.applyDrawableTint(WAApplication.applicationInstance, testDrawable_3, ThemeColors.highlightColor);
        if (drawable31 != null && successImage != null) {
            successImage.setImageDrawable(drawable31);
        }

        // Retry's background is built separately from connect's, from a second getDrawable of
        // btn_background.
        Drawable btnNormal = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable btnFocus = SkinUtils.mutateDrawable(btnNormal);
        ColorStateList csl_btn = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        Drawable drawables = SkinUtils.tintDrawable(btnFocus, csl_btn);

        // Here the tinted result itself must be non-null, unlike the connect check above, and
        // there is no fallback to the untinted drawable.
        if (this.retryButton != null && drawables != null) {
            this.retryButton.setBackground(drawables);
            this.retryButton.setTextColor(ThemeColors.listTextColor);
        }

    }

}
