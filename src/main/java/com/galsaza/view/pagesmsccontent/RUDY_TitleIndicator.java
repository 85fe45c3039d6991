package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * The tab bar of RUDY_IndicatorFragmentActivity: one label (with its icon above) per tab; a tap
 * shows that tab's page and the shown tab is marked selected.
 */
public class RUDY_TitleIndicator extends LinearLayout {
    private ViewPager pager;

    public RUDY_TitleIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public RUDY_TitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void init(int selected, List<RUDY_IndicatorFragmentActivity.TabInfo> tabs, ViewPager pager) {
        this.pager = pager;
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            RUDY_IndicatorFragmentActivity.TabInfo tab = tabs.get(i);
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setText(tab.getName());
            if (tab.getIcon() != 0) {
                label.setCompoundDrawablesWithIntrinsicBounds(0, tab.getIcon(), 0, 0);
            }
            final int index = i;
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    RUDY_TitleIndicator.this.pager.setCurrentItem(index, false);
                }
            });
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        onSelected(selected);
    }

    public void onSelected(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        setVisibility(RUDY_IndicatorFragmentActivity.indicatorVisible && getChildCount() > 1 ? VISIBLE : GONE);
    }
}
