/*
 * Base fragment for TuneIn pages that reacts to account notifications for the newTuneIn source. On
 * logout it opens the account page, and on change it opens the account detail, both through the
 * music service.
 */
package com.zentalia.lpmstuneinui.page;

import com.k.state.MusicManager;
import com.zentalia.baseui.BaseFragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonUtils;

public abstract class FragTuneInBase extends BaseFragment {

    /**
     * Synchronized on the fragment, so overlapping notifications are handled one at a time.
     */
    @Override
    public synchronized void updateAccountStatus(LPNotification notification) {
        if (MusicManager.service == null) return;
        // The payload is JSON parsed into an LPAccount; a null result or any other source ends
        // handling here.
        LPAccount lpAccount = GsonUtils.fromJson(notification.getPayload(), LPAccount.class);
        if (lpAccount == null || !"newTuneIn".equalsIgnoreCase(lpAccount.getSource())) return;
        // Notification types other than logout and change are ignored.
        if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT) {
            MusicManager.service.openAccountPage(this, notification.getUuid(), lpAccount);
        } else if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE) {
            MusicManager.service.openAccountDetail(this, notification.getUuid(), lpAccount);
        }
    }
}
