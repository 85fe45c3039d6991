package com.zentalia.wiimu.common.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Helpers for the fragments of a container activity.
 */
public class FragmentUtils {

    /**
     * Shows or hides a fragment the manager holds, as its page becomes visible or not; a fragment
     * that is not added is left alone. The page type tells pages sharing one fragment apart and
     * does not change what is shown.
     */
    public static void switchFragment(FragmentManager manager, Fragment fragment, int pageType, boolean visible) {
        if (manager == null || fragment == null || !fragment.isAdded()) {
            return;
        }
        if (visible) {
            manager.beginTransaction().show(fragment).commitAllowingStateLoss();
        } else {
            manager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }
}
