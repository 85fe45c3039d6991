/*
 * Shows the add-device step where the user picks which kind of speaker to set up, and passes the
 * choice to the hosting LinkDeviceAddActivity. onCreateView inflates the layout only on its first
 * call, then runs initViews, setListeners and refreshStyle in that order, because the latter two
 * use the views that initViews looks up. The first button records a non-compatible speaker and
 * jumps to the 2.4G step or straight to password input, depending on
 * FeatureFlags.showLink2p4gStep. The other button records a compatible speaker and pushes
 * FragEasyLinkSelectCompatible.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import config.FeatureFlags;
import config.ThemeColors;

public class FragEasyLinkSpeakerCompatible extends FragEasyLinkBackBase {
    private Button muzoButton = null;
    private Button otherButton = null;
    private TextView label;
    /**
     * Kept across onCreateView calls, so a recreated view hierarchy reuses the same inflated
     * layout instead of inflating it again.
     */
    private View contentView = null;

    /**
     * Must run after initViews; before that, both button fields are still null.
     */
    public void setListeners() {
        muzoButton.setOnClickListener(clickListener);
        otherButton.setOnClickListener(clickListener);
    }

    public void refreshStyle() {
        applyStyle();
    }

    public void initViews() {
        muzoButton = (Button) contentView.findViewById(R.id.btn_muzo);
        otherButton = (Button) contentView.findViewById(R.id.btn_other);
        label = (TextView) contentView.findViewById(R.id.tv_label1);
        otherButton.setText(SkinUtils.localize("adddevice_Add_other_MUZO_compatible_speakers"));
        muzoButton.setText(SkinUtils.localize("adddevice_MUZO_Cobblestone"));
        label.setText(SkinUtils.localize("adddevice_Please_select_the_category_of_speakers_you_want_to_add"));
    }

    public void applyStyle() {
        applyStepStyle(contentView);
        
        // Sizes are passed in pixels as a multiple of density, so they scale like dp rather than
        // sp; at density 2.0 the first button gets 36 px and the other 32 px.
        DisplayMetrics displayMetrics = WAApplication.applicationInstance.getResources().getDisplayMetrics();
        this.muzoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18 * displayMetrics.density);
        this.otherButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16 * displayMetrics.density);

        Resources res = WAApplication.applicationInstance.getResources();
        Drawable buttonDrawableUnselected = SkinUtils.mutateDrawable(res.getDrawable(R.drawable.btn_background));

        ColorStateList colorStateList = SkinUtils.createColorStateList(
            ThemeColors.selectedColor,
            ThemeColors.pressedColor
        );

        // Without a color state list the drawable is still applied, only untinted. Only the other
        // button gets this background; the first keeps the one from the layout.
        if (colorStateList != null) {
            buttonDrawableUnselected = SkinUtils.tintDrawable(buttonDrawableUnselected, colorStateList);
        }

        if (buttonDrawableUnselected != null && this.otherButton != null) {
            otherButton.setBackground(buttonDrawableUnselected);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.frag_link_speaker_compatible, null);
        }

        initViews();
        setListeners();
        refreshStyle();

        return contentView;
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Buttons are told apart by identity with the fields set in initViews; clicks on any
            // other view do nothing.
            if (v == muzoButton) {
                ((LinkDeviceAddActivity) getHostActivity()).setCompatibleSpeaker(false);
                if (FeatureFlags.showLink2p4gStep) {
                    ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_2P4G);
                } else {
                    ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_INPUT_PWD);
                }
            } else if (v == otherButton) {
                ((LinkDeviceAddActivity) getHostActivity()).setCompatibleSpeaker(true);

                FragEasyLinkSelectCompatible f = new FragEasyLinkSelectCompatible();
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(f, true);
            }

        }
    };

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();

        // The static fromLinkLoader flag decides whether back returns to the device search step or
        // closes the host activity.
        if (LinkDeviceAddActivity.fromLinkLoader)
            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        else getHostActivity().finish();
    }
}
