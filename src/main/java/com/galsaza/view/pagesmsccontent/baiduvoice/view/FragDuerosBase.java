/*
 * Base fragment for the pages of this flow. It holds the three data models, which each page hands
 * to the next through setters before that page is shown, and it can open the extension page.
 * Subclasses inflate their layout into contentView4 and call initPageView on it; that paints the
 * launch background and restyles the header when the layout has one. Navigation replaces the
 * fragment in the container whose id comes from dataInfo, so a page's dataInfo must be set before
 * it navigates.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.AlexaConfig;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;

import config.ThemeColors;

/**
 * FragDuerosBase: base fragment to hold the data exchange models.
 *
 */
public class FragDuerosBase extends FragTabBackBase {
    /**
     * Shared models stay null until the creating page calls the setters. Pages pass the same
     * references onward to the next page.
     */
    DuerosDataInfo dataInfo = null;
    AlexaConfig alexaConfig = null;
    DuerosLoginInfo loginInfo = null;

    /**
     * Opens the extension page in the container named by dataInfo.frameId. Only dataInfo is passed
     * on, so that page gets no login info or config. Does nothing when no host activity is
     * returned or dataInfo was never set.
     */
    protected void goToExtension() {
        FragmentActivity activity = getHostActivity();
        if (activity == null || dataInfo == null) {
            return;
        }
        FragDuerosExtension fragDuerosExtension = new FragDuerosExtension();
        fragDuerosExtension.setDataInfo(dataInfo);
        FragmentUtils.replaceFragment(activity, dataInfo.frameId, fragDuerosExtension,true);
    }

    public void setDataInfo(DuerosDataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setLoginInfo(DuerosLoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public void setAlexaConfig(AlexaConfig config) {
        this.alexaConfig = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Root view of the subclass layout. Each subclass assigns it in onCreateView, before any code
     * that looks up child views through it.
     */
    public View contentView4;

    /**
     * The background is always replaced. Header styling is skipped when the layout has no vheader
     * view, because the back button and title are looked up inside that view.
     */
    @Override
    public void initPageView(View view) {
        super.initPageView(view);
        Resources resource = WAApplication.appResources;
        view.setBackground(resource.getDrawable(R.drawable.launchflow_launchimage_001_an));
        View viewHeader = view.findViewById(R.id.vheader);
        if (viewHeader == null) {
            return;
        }
        applyHeaderStyle(viewHeader);
    }

    /**
     * Makes the header transparent, tints and hides the back button and colors the title.
     */
    private void applyHeaderStyle(View view) {
        view.setBackgroundColor(WAApplication.appResources.getColor(R.color.transparent));
        View v = view.findViewById(R.id.vback);
        if (v != null && v instanceof Button) {
            Drawable drawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
            ColorStateList colorStateList = SkinUtils.createColorStateList(
                    ThemeColors.iconColor, ThemeColors.pressedColor);
            // The back button is tinted and hidden only when both the drawable and the color list
            // were built; otherwise it keeps its layout look and stays visible.
            if (colorStateList != null && drawable != null) {
                ((Button)v).setTextColor(colorStateList);
                v.setBackground(SkinUtils.tintDrawable(drawable, colorStateList));
                v.setVisibility(View.GONE);
            }
        }
        v = view.findViewById(R.id.vtitle);
        if (v != null && v instanceof TextView) {
            ((TextView)v).setTextColor(ThemeColors.listTextColor);
        }
    }
}
