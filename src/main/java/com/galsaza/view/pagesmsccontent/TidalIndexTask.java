/*
 * Runnable posted by TidalCallback.onSuccess. It selects the index, queues pagerRestoreTask, pops
 * the host activity's fragments, opens the menu and refreshes the pager. It then adds a new
 * FragTidalIndex under the host and shows the content.
 */
package com.galsaza.view.pagesmsccontent;

import com.zentalia.lpmstidalui.page.FragTidalIndex;

class TidalIndexTask implements Runnable {
    final TidalCallback callback;

    TidalIndexTask(TidalCallback tidalCallback) {
        this.callback = tidalCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callback.host.setSelectedIndex(this.callback.index);
        FragMenuContentAudioproLT fragMenuContentAudioproLT = this.callback.host;
        fragMenuContentAudioproLT.uiHandler.postDelayed(fragMenuContentAudioproLT.pagerRestoreTask, 0L);
        FragmentUtils.noOperation();
        FragmentUtils.popAllFragments(this.callback.host.getHostFragmentActivity());
        FragmentUtils.openMenu(this.callback.host.getHostFragmentActivity());
        this.callback.host.refreshSourcePager();
        // Added under the host fragment itself, not under MusicSourceManager's primary fragment as
        // the Deezer, iHeartRadio and Rhapsody pages are.
        com.zentalia.baseui.FragmentUtils.addFragment(this.callback.host, new FragTidalIndex(), true);
        this.callback.host.setContentVisible(true);
    }
}
