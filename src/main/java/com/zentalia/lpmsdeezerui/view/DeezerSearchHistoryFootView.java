package com.zentalia.lpmsdeezerui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.Stream.R;

/**
 * The row below the Deezer search history that clears it when tapped.
 */
public class DeezerSearchHistoryFootView extends TextView {

    public DeezerSearchHistoryFootView(Context context) {
        super(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        setText(R.string.deezer_clear_search_history);
    }
}
