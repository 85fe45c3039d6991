/*
 * Runs on the fragment's handler after a user info request succeeds. It selects the stored
 * position, clears fragments, opens the menu and hides the content, then places FragTidalIndex
 * through the fragment.
 */
package com.galsaza.view.pagesmsccontent;

import com.zentalia.lpmstidalui.page.FragTidalIndex;

class OpenTidalIndexTask implements Runnable {

    final UserInfoCallback callback;

    OpenTidalIndexTask(UserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        FragMenuContentLT fragment = callback.fragment;

        fragment.setSelectedIndex(callback.position);
        // A zero delay queues showContentRunnable behind this task on the same handler.
        fragment.getHandler().postDelayed(fragment.showContentRunnable, 0);

        FragmentUtils.noOperation();
        FragmentUtils.popAllFragments(fragment.getHostActivity());
        FragmentUtils.openMenu(fragment.getHostActivity());
        fragment.hideOverlay();
        fragment.setContentVisible(false);
        com.zentalia.baseui.FragmentUtils.replaceFragment(fragment, new FragTidalIndex(), true);
        FragMenuContentCT.setCtHeaderVisible(false);
    }
}
