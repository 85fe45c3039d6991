/*
 * Shows the extension page: a themed header with a back button, and a single entry that opens the
 * skills store web view. onCreateView inflates the layout and then runs three steps in a fixed
 * order: onLayoutReady caches the header, title, back button and entry label; onViewsReady wires
 * the clicks; showContent applies theme colors and localized text. Both click targets need the
 * host activity. The entry also needs dataInfo, which the creating page sets before showing this
 * one.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.ThemeColors;

public class FragDuerosExtension extends FragDuerosBase {
    View headerView;
    TextView titleView;
    Button backButton;
    TextView skillsStoreView;

    /**
     * Expects onLayoutReady to have run, since headerView is used directly while the other cached
     * views are checked for null first.
     */
    private void applyColors() {
        headerView.setBackgroundColor(ThemeColors.buttonColor);
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.buttonTextColor);
            titleView.setText(SkinUtils.localize("dueros_extension_page"));
        }
        if (skillsStoreView != null) {
            skillsStoreView.setText(SkinUtils.localize("dueros_skills_store"));
        }
        FrameLayout f = (FrameLayout) contentView4.findViewById(R.id.fl_content_container);
        if (f != null) {
            f.setBackgroundColor(ThemeColors.buttonBackgroundColor);
        }

        // The entry arrow gets the hint color for both its normal and pressed states, so it looks
        // the same when pressed. It is set only when tinting returns a drawable.
        Drawable drawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.global_next_highlighted));
        ColorStateList colorStateList = SkinUtils.createColorStateList(
                ThemeColors.hintColor, ThemeColors.hintColor);
        Drawable drawable1 = SkinUtils.tintDrawable(drawable, colorStateList);
        ImageView moreImageView = (ImageView)contentView4.findViewById(R.id.vmore_dueros);
        if (moreImageView != null && drawable1 != null) {
            moreImageView.setImageDrawable(drawable1);
        }
    }

    /**
     * Pops the host's fragment back stack; nothing happens when no host activity is returned.
     */
    private void onBackClick(View view) {
        FragmentActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        FragmentUtils.popBackStack(activity);
    }

    /**
     * Replaces this page with the skill web view in the same container, passing only dataInfo.
     * Returns without effect when there is no host activity or data model.
     */
    private void openSkillWebView(View view) {
        FragmentActivity activity = getHostActivity();
        if (activity == null || dataInfo == null) {
            return;
        }
        FragDuerosSkillWebView fragDuerosSkillWebView = new FragDuerosSkillWebView();
        fragDuerosSkillWebView.setDataInfo(dataInfo);
        FragmentUtils.replaceFragment(activity, dataInfo.frameId, fragDuerosSkillWebView,true);

    }

    private Handler handler = new Handler();

    @Override
    public void showContent() {
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        headerView = contentView4.findViewById(R.id.vheader);
        titleView = (TextView)contentView4.findViewById(R.id.vtitle);
        backButton = (Button)contentView4.findViewById(R.id.vback);
        skillsStoreView = (TextView)contentView4.findViewById(R.id.vtitle_dueros);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The three calls must follow inflation and keep this order: onViewsReady uses the
        // backButton found by onLayoutReady, and showContent uses headerView.
        contentView4 = inflater.inflate(R.layout.frag_dueros_extension, container, false);
        onLayoutReady();
        onViewsReady();
        showContent();
        return contentView4;
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(v -> onBackClick(v));
        contentView4.findViewById(R.id.vcontainer_dueros).setOnClickListener(v -> openSkillWebView(v));
    }
}
