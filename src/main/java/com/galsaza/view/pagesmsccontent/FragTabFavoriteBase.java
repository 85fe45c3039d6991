/*
 * Base for favorite-tab pages that adds one header option to FragTabBackBase. When
 * FeatureFlags.alignTitleNextToBack is on, the back button is pinned to the left edge and the
 * title sits right after it; otherwise pages look as they do in the base.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

import config.FeatureFlags;

public class FragTabFavoriteBase extends FragTabBackBase {



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
     public void initPageView(View page) {
        super.initPageView(page);
        // New layout params replace the views' own, so any rules or margins from the layout file
        // are dropped. RIGHT_OF rl_back works only when both views share one RelativeLayout, and
        // the two left margins come from width_5 and width_10.
        if (FeatureFlags.alignTitleNextToBack) {
            View rl_back = page.findViewById(R.id.rl_back);
            if (rl_back != null) {
                RelativeLayout.LayoutParams rl_lp=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                rl_lp.addRule(RelativeLayout.CENTER_VERTICAL);
                rl_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rl_lp.leftMargin= WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_5);

                rl_back.setLayoutParams(rl_lp);
            }
            View tv_title = page.findViewById(R.id.vtitle);
            if (tv_title != null) {
                RelativeLayout.LayoutParams vtitle_lp=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                vtitle_lp.addRule(RelativeLayout.CENTER_VERTICAL);
                vtitle_lp.leftMargin= WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                vtitle_lp.addRule(RelativeLayout.RIGHT_OF,R.id.rl_back);

                tv_title.setLayoutParams(vtitle_lp);
            }
        }
    }
}
