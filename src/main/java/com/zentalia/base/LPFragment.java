/*
 * Base fragment with helpers for replacing or popping fragments in the host activity's manager,
 * plus theming for page backgrounds, header titles and header bars from ThemeColors and
 * FeatureFlags. It logs each resumed page's class name under the "UI" tag.
 */
package com.zentalia.base;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zentalia.baseui.LoadingBaseFragment;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SkinStyleHelper;

import config.FeatureFlags;
import config.ThemeColors;

public class LPFragment extends LoadingBaseFragment {

    /**
     * Unlike the activity version, this always applies the slide animations and does nothing for a
     * null fragment or when there is no host activity.
     */
    protected void switchFragment(final Fragment frg, int cntId, boolean bAddToBackStack, String strTagName) {
        if (frg == null)
            return;
        if (getHostActivity() == null)
            return;

        final FragmentManager fragmentManager = getHostActivity().getSupportFragmentManager();
        if (fragmentManager == null)
            return;
        final FragmentTransaction fgTransaction = fragmentManager.beginTransaction();
        if (fgTransaction == null)
            return;
        fgTransaction.setCustomAnimations(R.anim.frag_anim_left_in,
                R.anim.frag_anim_left_out,
                R.anim.frag_anim_right_in,
                R.anim.frag_anim_right_out);
        fgTransaction.replace(cntId, frg);

        if (bAddToBackStack)
            fgTransaction.addToBackStack(strTagName);
        fgTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("UI", "page=" + getClass().getSimpleName());
    }

    protected void popBackStack() {
        final FragmentManager fragmentManager = getHostActivity().getSupportFragmentManager();
        if (fragmentManager == null)
            return;

        fragmentManager.popBackStack();
    }

    protected void popBackStackTo(String fragmentTag) {
        final FragmentManager fragmentManager = getHostActivity().getSupportFragmentManager();
        if (fragmentManager == null)
            return;
        // A flag of 0 pops the entries above the named one and keeps the named entry on the stack.
        int flags = 0;

        fragmentManager.popBackStack(fragmentTag, flags);

    }

    protected void setHeaderTitle(View rootview, String title) {
        if (rootview == null)
            return;
        // Looks up tv_title first and falls back to vtitle; the text is title-cased through
        // SkinUtils and coloured with surfaceColorAlt.
        TextView textView = (TextView) rootview.findViewById(R.id.tv_title);
        if (textView == null) {
            textView = (TextView) rootview.findViewById(R.id.vtitle);
        }
        if (textView != null) {
            textView.setText(SkinUtils.titleCaseLocalized(title));
            textView.setTextColor(ThemeColors.surfaceColorAlt);
        }
        LPFontUtils.getInstance().applyTextType(textView, LPFontUtils.LP_Enum_Text_Type.Text_Title);

    }

    public void applyTheme(View rootView) {
        View viewg = rootView;
        if (viewg == null)
            return;

        final Drawable bg;
        // The flag chooses between a flat navColor background and the launch image drawable;
        // transparency and the status bar colour are applied after either one.
        if (FeatureFlags.useColorBackground)
            bg = new ColorDrawable(ThemeColors.navColor);
        else
            bg = (WAApplication.applicationInstance.getResources().getDrawable(R.drawable.launchflow_launchimage_001_an));
        if (bg != null)
            viewg.setBackground(bg);

        SkinStyleHelper.applyTransparency(viewg, true);
        SkinStyleHelper.setStatusBarColor(getHostActivity(), true, ThemeColors.buttonColor);
    }

    protected void setHeaderBackground(View rootView) {
        View viewg = rootView;
        if (viewg == null)
            return;
        View header = viewg.findViewById(R.id.vheader);

        // Layouts without a vheader view are left unchanged.
        if (header != null) {
            header.setBackgroundColor(ThemeColors.toolbarColor);
        }
    }
}
