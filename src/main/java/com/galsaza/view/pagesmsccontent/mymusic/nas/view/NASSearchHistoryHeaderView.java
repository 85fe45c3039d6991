/*
 * Header view for a search-history list that inflates a layout into itself, then indents its title
 * and gives it localized text. Every constructor runs init, so the header looks the same whether
 * it is built in code or from XML.
 */
package com.galsaza.view.pagesmsccontent.mymusic.nas.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.k.state.MusicManager;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;

public class NASSearchHistoryHeaderView extends RelativeLayout {


    public NASSearchHistoryHeaderView(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        View view = RelativeLayout.inflate(context, R.layout.search_adapter_head, this);
        TextView title = view.findViewById(R.id.search_history_recent_searches);

        // If the layout has no title view, the margin and text steps are skipped.
        if (title != null) {
            // The cast requires the title's parent to be a ConstraintLayout; any other parent
            // throws ClassCastException here.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) title.getLayoutParams();
            layoutParams.setMarginStart(MusicManager.resources.getDimensionPixelSize(R.dimen.width_16));
            // The params are set again so the changed start margin is applied at the next layout
            // pass.
            title.setLayoutParams(layoutParams);
            title.setText(SkinUtils.localize("search_Recent_searches"));
        }

    }

    public NASSearchHistoryHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NASSearchHistoryHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


}
