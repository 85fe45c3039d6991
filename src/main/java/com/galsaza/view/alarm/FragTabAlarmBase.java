/*
 * Base fragment for the pages in this package. It inflates and caches each page's root view, runs
 * the page's hooks in a fixed order and styles the shared header. onCreateView builds the root
 * once and reuses it later. It always calls initView, bindListeners and applyTheme in that order,
 * so views are found before listeners and theming touch them. initPageView paints the page
 * background and the header's back button, title and more button from ThemeColors and
 * FeatureFlags. onConfirm is an empty hook that subclasses may override.
 */
package com.galsaza.view.alarm;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.k.state.MusicManager;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import config.FeatureFlags;
import config.ThemeColors;

public class FragTabAlarmBase extends FragTabBackBase
{

    /**
     * Cached root kept across view re-creation; it may be a FrameLayout wrapper around the
     * inflated layout.
     */
    protected View rootView;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy()
    {

        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        if (rootView == null)
        {
            View layout = inflater.inflate(getLayoutId(), null);
            // A LinearLayout root loses its own background and is wrapped in a full-size
            // FrameLayout carrying the page background drawable. Other roots are used as inflated.
            if (layout instanceof LinearLayout) {
                layout.setBackground(null);
                FrameLayout framLayout = new FrameLayout(MusicManager.context);
                framLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                ));
                framLayout.setBackgroundResource(R.drawable.shape_lpms_page_bg);
                framLayout.addView(layout);
                rootView = framLayout;

            } else {
                rootView = layout;
            }
        }
        else
        {
            // A reused root may still sit in its previous container. It is detached first because
            // Android throws when a view that already has a parent is added again.
            if (rootView.getParent() instanceof ViewGroup)
            {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        // These hooks run on every call, even with a reused root, so they must cope with running
        // again on the same views: listeners are replaced and lists rebuilt.
        initView();
        bindListeners();
        applyTheme();

        return rootView;
    }

    /** The page's layout; by default the content layout of the loading page. */
    protected int getLayoutId() {
        return getContentLayoutId();
    }

    /** Looks up the page's views; called on every onCreateView. By default the loading page's hook, which the list and time pages fill. */
    public void initView() {
        onLayoutReady();
    }

    /** Sets the page's listeners; called after initView. By default the loading page's hook. */
    public void bindListeners() {
        onViewsReady();
    }

    /** Applies the skin's colours; called last. By default the loading page's hook that shows the content. */
    public void applyTheme() {
        showContent();
    }

    @Override
    public void initPageView(View view) {
        if (view == null) {
            return;
        }
        Drawable bg = null;
        // With navigation disabled the page gets either a solid colour or the launch image,
        // falling back to the colour if the image is null; otherwise it always gets the solid
        // colour.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            if (FeatureFlags.solidPageBackground) {
                bg = new ColorDrawable(ThemeColors.buttonBackgroundColor);
            } else {
                bg = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if (bg != null) {
                view.setBackground(bg);
            } else {
                view.setBackgroundColor(ThemeColors.buttonBackgroundColor);
            }
        } else {
            view.setBackgroundColor(ThemeColors.buttonBackgroundColor);
        }

        // Without a header view, all header styling and the left-aligned title step are skipped.
        View headerRef = view.findViewById(R.id.vheader);
        if (headerRef == null) {
            return;
        }
        if (FeatureFlags.isFragmentNavigationDisabled) {
            headerRef.setBackgroundColor(ThemeColors.toolbarColor);
        } else {
            headerRef.setBackgroundColor(ThemeColors.buttonColor);
        }
        View backButtonRef = headerRef.findViewById(R.id.vback);
        if (backButtonRef != null && backButtonRef instanceof Button) {
            // The back icon is mutated and then tinted with the same input colours used for its
            // text.
            Drawable icon = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
            ColorStateList cls = SkinUtils.createColorStateList(ThemeColors.inputColor, ThemeColors.inputHintColor);
            if (cls != null && icon != null) {
                ((Button) backButtonRef).setTextColor(cls);
                backButtonRef.setBackground(SkinUtils.tintDrawable(icon, cls));
            }
        }
        View titleRef = headerRef.findViewById(R.id.vtitle);
        if (titleRef != null && titleRef instanceof TextView) {
            ((TextView) titleRef).setTextColor(ThemeColors.buttonTextColor);
            // Formats the title text that is already set, so a page must set its title before
            // calling this; each subclass here does so.
            if (FeatureFlags.formatTitleEnabled) {
                ((TextView) titleRef).setText(SkinUtils.formatTitle(((TextView) titleRef).getText().toString()));
            }
            // With navigation disabled this colour replaces the one set just above.
            if (FeatureFlags.isFragmentNavigationDisabled) {
                ((TextView) titleRef).setTextColor(ThemeColors.surfaceColorAlt);
            }
        }

        View moreButtonRef = headerRef.findViewById(R.id.vmore);
        if (moreButtonRef != null && moreButtonRef instanceof Button) {
            // The more button gets the tinted search icon; a page that wants text only clears the
            // background after this call, as the presets and rate pages do.
            Drawable icon = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_navigation_search));
            ColorStateList cls = SkinUtils.createColorStateList(ThemeColors.buttonTextColor, ThemeColors.hintColor);
            if (cls != null && icon != null) {
                Drawable clsedIcon = SkinUtils.tintDrawable(icon, cls);
                ((Button) moreButtonRef).setTextColor(cls);
                moreButtonRef.setBackground(clsedIcon);
            }
        }

        // Pins the back layout to the left with a width_5 margin and places the title to its right
        // with a width_10 margin, replacing whatever layout params the XML gave them.
        if (FeatureFlags.leftAlignedTitle) {
            View backLayout = view.findViewById(R.id.rl_back);
            if (backLayout != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                backLayout.setLayoutParams(params);
            }

            View titleLabel = view.findViewById(R.id.vtitle);
            if (titleLabel != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                params.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                titleLabel.setLayoutParams(params);
            }

        }
    }
    /**
     * Empty by default; FragAlarmRateChooser overrides it to save and close.
     */
    public void onConfirm()
    {

    }


}
