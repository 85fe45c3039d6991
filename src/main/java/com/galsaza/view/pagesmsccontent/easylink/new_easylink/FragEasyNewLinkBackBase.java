/*
 * Base fragment for the easy-link steps that share a header title and prev/next buttons.
 * Subclasses pass their inflated root view to the helpers, which find these controls by id and set
 * their text or visibility. bindEvents wires the prev and next clicks to the overridable
 * onPrevClick and onNextClick hooks, which do nothing here. When shouldTranslateHeader returns
 * true, it also defers LinkDeviceAddActivity.translateHeaderMenu until the first layout pass of
 * the root view.
 */
package com.galsaza.view.pagesmsccontent.easylink.new_easylink;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.baseui.LoadingBaseFragment;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

public class FragEasyNewLinkBackBase extends LoadingBaseFragment {
    /**
     * GONE removes the view from layout, so neighbouring views can shift into its space.
     */
    private void setVisibleOrGone(View view, boolean isShow) {
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE keeps the view's space, so the other footer button stays where it is.
     */
    private void setVisibleOrHidden(View view, boolean isShow) {
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public void setPrevVisibleOrHidden(View rootView, boolean isShow) {
        View prev = rootView.findViewById(R.id.veasy_link_prev);
        setVisibleOrHidden(prev, isShow);
    }

    public void bindEvents(final View rootView) {
        if (shouldTranslateHeader()) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so the header is translated
                    // once, after the views have been measured and laid out.
                    rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    LinkDeviceAddActivity.translateHeaderMenu(rootView);
                }
            });
        }
        rootView.findViewById(R.id.easy_link_step_btm);
        View prev = rootView.findViewById(R.id.veasy_link_prev);
        // The null checks let layouts without a prev or next button still use bindEvents.
        if (prev != null) {
            prev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPrevClick();
                }
            });
        }
        View next = rootView.findViewById(R.id.veasy_link_next);
        if (next != null) {
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNextClick();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the concrete subclass name on every resume, so each step shown can be traced.
        Logger.e("UI", "page=" + getClass().getSimpleName());
    }

    /**
     * Header translation follows the flag from LinkDeviceAddActivity.isLegacyLayout().
     */
    protected boolean shouldTranslateHeader() {
        if (!LinkDeviceAddActivity.isLegacyLayout()) return false;
        return true;
    }

    public void setTitle(View rootView, String title) {
        // The setters below assume the layout contains the id. A missing view returns null and the
        // call then throws.
        TextView tv = rootView.findViewById(R.id.vtxt_title);
        tv.setText(title);
    }

    public void setNextText(View rootView, String text) {
        Button nextBtn = rootView.findViewById(R.id.veasy_link_next);
        nextBtn.setText(text);
    }

    public void setPrevText(View rootView, String text) {
        // The prev view must be a Button, because it is assigned to a Button reference here.
        Button nextBtn = rootView.findViewById(R.id.veasy_link_prev);
        nextBtn.setText(text);
    }


    public void setTitleVisibleOrGone(final View rootView, boolean isShow) {
        View title = rootView.findViewById(R.id.vtxt_title);
        setVisibleOrGone(title, isShow);
    }

    public void setNextVisibleOrGone(final View rootView, boolean isShow) {
        View next = rootView.findViewById(R.id.veasy_link_next);
        setVisibleOrGone(next, isShow);
    }

    public void setNextVisibleOrHidden(final View rootView, boolean isShow) {
        View next = rootView.findViewById(R.id.veasy_link_next);
        setVisibleOrHidden(next, isShow);
    }

    public void setPrevVisibleOrGone(final View rootView, boolean isShow) {
        View prev = rootView.findViewById(R.id.veasy_link_prev);
        setVisibleOrGone(prev, isShow);
    }


    /**
     * Empty hooks. Subclasses override these to react to the footer buttons wired in bindEvents.
     */
    public void onPrevClick() {
    }

    public void onNextClick() {
    }
}
