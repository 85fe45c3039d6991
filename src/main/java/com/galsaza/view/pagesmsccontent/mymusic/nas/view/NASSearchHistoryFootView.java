/*
 * Footer view for a search-history list that inflates a layout into itself and labels its clear
 * button with localized text. Each constructor calls init, so the label is set however the view is
 * created.
 */
package com.galsaza.view.pagesmsccontent.mymusic.nas.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;

public class NASSearchHistoryFootView extends RelativeLayout {
    public void init(Context context) {
        View view = RelativeLayout.inflate(context, R.layout.search_adapter_foot, this);
        Button button = view.findViewById(R.id.bt_clear);

        // If the inflated layout has no bt_clear view, labelling is skipped rather than failing.
        if (button != null) {
            button.setText(SkinUtils.localize("search_Clear_recent_searches"));
        }

    }

    public NASSearchHistoryFootView(Context context) {
        super(context);
        init(context);
    }

    public NASSearchHistoryFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NASSearchHistoryFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
