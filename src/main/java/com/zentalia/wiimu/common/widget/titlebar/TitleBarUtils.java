/*
 * Inserts a TitleBar as the first child of a given ViewGroup and, unless the container's exact
 * class is excluded, shifts the next child down by the bar's height. attachTitleBar builds a
 * full-width bar, sets its title, adds it at index 0, then hands the root to adjustContentMargin,
 * which treats child 0 as the bar and child 1 as content.
 */
package com.zentalia.wiimu.common.widget.titlebar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * <p>自定义标题栏-工具类</p>
 */
public class TitleBarUtils {

    /**
     * Matched by exact runtime class through indexOf, so subclasses of these containers still get
     * the margin shift.
     */
    private static List<Class<?>> excludedClasses = Arrays.asList(
            LinearLayout.class, LinearLayoutCompat.class, RecyclerView.class);

    public static TitleBar attachTitleBar(ViewGroup root, String name) {
        if (root == null) {
            return null;
        }
        //创建TitleBar
        TitleBar titleBar = createDefaultTitleBar(root.getContext());
        titleBar.setTitleTv(name);
        // Index 0 is required because adjustContentMargin treats child 0 as the bar and child 1 as
        // the content.
        root.addView(titleBar, 0);
        adjustContentMargin(root);
        return titleBar;
    }

    private static TitleBar createDefaultTitleBar(Context context) {
        TitleBar titleBar = new TitleBar(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // This rule only has an effect when the root is a RelativeLayout.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleBar.setLayoutParams(layoutParams);
        return titleBar;
    }

    private static void adjustContentMargin(final ViewGroup root) {
        if (root == null) {
            return;
        }
        // With fewer than two children there is no content beside the bar to shift.
        if (root.getChildCount() < 2) {
            return;
        }
        if (excludedClasses.indexOf(root.getClass()) >= 0) {
            return;
        }
        final View item0 = root.getChildAt(0);
        final View item1 = root.getChildAt(1);
        //待标题栏布局完成后, 将其高度加到下方内容的上边距
        item0.post(() -> {
            // Children whose params lack margins are left unchanged. Each call adds the height
            // again, so a topMargin of 8 with a 48 px bar becomes 56.
            ViewGroup.LayoutParams layoutParams = item1.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutParams;
                lp.setMargins(lp.leftMargin, lp.topMargin + item0.getHeight(), lp.rightMargin, lp.bottomMargin);
                item1.setLayoutParams(lp);
            }
        });
    }
}
