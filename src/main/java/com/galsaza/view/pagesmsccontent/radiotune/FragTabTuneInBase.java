/*
 * Serves as the shared base for the TuneIn pages, and can move the header's back area and title to
 * the left edge. It extends FragTabBackBase's page setup and adds setContentShown, which toggles
 * contentView2. Its onCreate and onDestroy only call through to the base.
 */
package com.galsaza.view.pagesmsccontent.radiotune;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import config.FeatureFlags;

public class FragTabTuneInBase extends FragTabBackBase {
    @Override
    public void initPageView(View view) {
        super.initPageView(view);
        // With alignTitleLeft off, the header keeps the positions set in its layout XML.
        if(FeatureFlags.alignTitleLeft) {
            View rlBack = view.findViewById(R.id.rl_back);
            if(rlBack != null) {
                // These new params replace every rule from the layout: the back area is centered
                // vertically at the parent's left edge with a width_5 margin.
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param.addRule(RelativeLayout.CENTER_VERTICAL);
                param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                param.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                rlBack.setLayoutParams(param);
            }

            View vTitle = view.findViewById(R.id.vtitle);
            if(vTitle != null) {
                // The title is centered vertically and placed right of rl_back with a width_10
                // gap.
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param.addRule(RelativeLayout.CENTER_VERTICAL);
                param.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                param.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                vTitle.setLayoutParams(param);
            }
        }
    }

    /** Shows or hides the page's content (the layout of getContentLayoutId) while it loads. */
    protected void setContentShown(boolean shown) {
        SkinStyleHelper.ViewUtils.setVisible(contentView2, shown);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
