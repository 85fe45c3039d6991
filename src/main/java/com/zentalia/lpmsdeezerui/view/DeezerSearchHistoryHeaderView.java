package com.zentalia.lpmsdeezerui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.Stream.R;

/**
 * Title above the Deezer search history.
 */
public class DeezerSearchHistoryHeaderView extends TextView {

    public DeezerSearchHistoryHeaderView(Context context) {
        super(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.START);
        setText(R.string.deezer_search_history);
    }
}
