/*
 * Shared base for the sync-audio pages. On every resume it applies a top inset to the page root,
 * preferring contentView3 over the inherited contentView, and tints the status bar with the theme
 * button color.
 */
package com.galsaza.view.pagesdevcenter.sync_audio_settings;

import android.view.View;

import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import config.ThemeColors;

public class FragBaseSyncAudio extends FragTabBackBase {
    public View contentView3 = null;

    void applyThemeToViews() {
        if (contentView3 != null) {
            ViewUtils.applyTopInset(contentView3, true);
        } else if (contentView != null) {
            ViewUtils.applyTopInset(contentView, true);
        }
        ViewUtils.setStatusBarColor(getHostActivity(), true, ThemeColors.buttonColor);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyThemeToViews();
    }
}
