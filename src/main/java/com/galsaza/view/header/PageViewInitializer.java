/*
 * Gives a page view its background from feature flags and theme colors, then passes its header, if
 * it has one, to a HeaderStyler.
 */
package com.galsaza.view.header;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

import config.FeatureFlags;
import config.ThemeColors;

public class PageViewInitializer implements PageInitializerListener {

    @Override
    public void initPageView(View pageView) {
        if (pageView == null) {
            return;
        }
        Drawable landscape = null;
        // With fragment navigation disabled, the page gets either a plain color or the launch
        // image drawable. Otherwise it always gets the content background color.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            if (FeatureFlags.usePlainBackground) {
                landscape = new ColorDrawable(ThemeColors.contentBackgroundColor);
            } else {
                landscape = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }


            if (landscape != null) {
                pageView.setBackground(landscape);
            }
        } else {
            pageView.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }
        View headerView = pageView.findViewById(R.id.vheader);
         /*
			  *1.判断头部为空，空return
			  *2.styleHeader,拿到头部进行样式更新
			  */
        if (headerView == null) {
            return;
        }
        if (headerStyler == null) {
            headerStyler = new ThemeHeaderStyler();
        }
        if (headerStyler != null) {
            headerStyler.styleHeader(headerView);
        }
    }

    /**
     * Created as a ThemeHeaderStyler when the first header is styled, then reused for later pages.
     */
    HeaderStyler headerStyler;
}
