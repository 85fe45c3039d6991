package com.zentalia.lpmscalmradioui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The title row above the category grid of a browse page.
 */
public class ElmeTecCategoriesTitleView extends TextView {

    public ElmeTecCategoriesTitleView(Context context) {
        super(context);
        setText("Categories");
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding / 2);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
