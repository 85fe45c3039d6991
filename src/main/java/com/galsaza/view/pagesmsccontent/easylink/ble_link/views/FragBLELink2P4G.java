/*
 * Shows the setup step that asks the user to connect the phone to 2.4G Wi-Fi rather than 5G, then
 * moves the host LinkDeviceAddActivity to its next link step. onCreateView keeps the inflated view
 * in rootView and then calls initViews, bindClickListeners and initAfterViews in that order. That
 * order matters because the theming in initAfterViews needs the button and text views that
 * initViews looks up. Next advances to the LINK_BLE_WPS step only while location is enabled. Back
 * either returns to the device search step or finishes the host activity, depending on a static
 * flag of the activity.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link.views;

import android.content.res.ColorStateList;
import android.content.res.Resources;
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
import com.galsaza.utils.ModeUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.ThemeColors;

public class FragBLELink2P4G extends FragBLEBase {
    private View rootView = null;
    private Button nextButton = null;
    TextView tipTextView;
    TextView noteTextView;
    ImageView imageView;
    /**
     * Read once, when the fragment object is constructed, from the application-wide instance, so
     * it does not depend on the fragment being attached.
     */
    Resources resources =  WAApplication.applicationInstance.getResources();
    public void bindClickListeners() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With location off, the user gets a toast and the activity stays on this step.
                if (!ModeUtils.isLocationEnabled()) {
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("Please open location permissions"));
                    return;
                }
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE_WPS);
            }
        });
    }

    public void initViews() {
        nextButton = (Button) rootView.findViewById(R.id.vnext);
        tipTextView = (TextView) rootView.findViewById(R.id.vtxt1);
        noteTextView = (TextView) rootView.findViewById(R.id.vtxt2);
        imageView = (ImageView) rootView.findViewById(R.id.vimg);
        nextButton.setText(SkinUtils.localize("adddevice_Next"));
        tipTextView.setText(SkinUtils.localize("adddevice_Make_sure_your_phone_is_connected_to_2_4G_Wi_Fi__not_5G_"));
        noteTextView.setText(SkinUtils.localize("adddevice_Not_sure_what_you_re_currently_using__Refer_to_your_router_s_user_guide_for_more_info_"));
        // The fallback lookup may return null, and then the image view keeps whatever background
        // the layout gives it.
        Drawable drawable0 = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_001");
        if (drawable0 != null) {
            imageView.setBackgroundDrawable(drawable0);
        }

        String title = SkinUtils.localize("adddevice_Add_Device").toUpperCase();
        setTitleText(rootView, title);
        setNextVisibleOrGone(rootView, false);
        setBackVisible(rootView, true);
        setCloseVisible(rootView, true);
        initPageView(rootView);

    }
    public void applyTheme(){
        applyHeaderTheme(rootView);
        // If the theme yields no color state list, the mutated drawable is used without a tint.
        // The button is styled only when both the base drawable and the button exist.
        Drawable baseDrawable = resources.getDrawable(R.drawable.btn_background);
        Drawable tintedDrawable = SkinUtils.mutateDrawable(baseDrawable);
        ColorStateList stateList =
                SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        if (stateList != null) {
            tintedDrawable = SkinUtils.tintDrawable(tintedDrawable, stateList);
        }
        if(baseDrawable!=null&&nextButton!=null){
            nextButton.setBackground(tintedDrawable);
            nextButton.setTextColor(ThemeColors.listTextColor);
        }
        if(tipTextView!=null){
            tipTextView.setTextColor(ThemeColors.cardColor);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only on the first call. Later calls reuse it, so initViews and the
        // listener binding run again on the same views.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_ble_link_24g, null);
        }
        initViews();
        bindClickListeners();
        initAfterViews();
        return this.rootView;
    }

    @Override
    public void onBack() {
        super.onBack();
        if (LinkDeviceAddActivity.fromLinkLoader) {
            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        } else {
            getHostActivity().finish();
        }
    }

    public void initAfterViews() {
        applyTheme();
    }
}
