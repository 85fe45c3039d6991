/*
 * Base fragment for the detail screens that reacts to account notifications. After a logout it
 * reopens the account page, and after a change it opens the account detail, but only for accounts
 * whose source matches the literal checked below.
 */
package com.zentalia.lpmsamazonmusicui.page;

import com.k.state.MusicManager;
import com.zentalia.baseui.BaseFragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonUtils;

public abstract class FragAMBase extends BaseFragment {

    @Override
    public synchronized void updateAccountStatus(LPNotification notification) {
        if (MusicManager.service != null) {
            String payload = notification.getPayload();
            LPAccount lpAccount = GsonUtils.fromJson(payload, LPAccount.class);
            // The method returns early when the payload does not parse to an account or the source
            // differs (ignoring case). Notification types other than the two handled below also do
            // nothing.
            if (lpAccount == null || !"Prime".equalsIgnoreCase(lpAccount.getSource())) {
                return;
            }
            if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT) {
                MusicManager.service.openAccountPage(this, notification.getUuid(), lpAccount);
            } else if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE) {
                MusicManager.service.openAccountDetail(this, notification.getUuid(), lpAccount);
            }
        }
    }
}
