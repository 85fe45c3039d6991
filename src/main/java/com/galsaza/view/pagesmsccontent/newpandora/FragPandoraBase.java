/*
 * Base fragment for Pandora screens that reacts to account notifications. updateAccountStatus
 * returns early when the music service is absent, the payload does not parse to an LPAccount, or
 * the source is not "Pandora" (case-insensitive). Otherwise a logout opens the account page and an
 * account change opens the account detail, passing this fragment and the notification's uuid. Any
 * other notification type is ignored.
 */
package com.galsaza.view.pagesmsccontent.newpandora;

import com.k.state.MusicManager;
import com.zentalia.baseui.BaseFragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonUtils;

public abstract  class FragPandoraBase extends BaseFragment {

    /**
     * Synchronized on the fragment instance, so notifications reaching the same fragment are
     * handled one at a time.
     */
    @Override
    public synchronized void updateAccountStatus(LPNotification notification) {
        if (MusicManager.service == null) {
            return;
        }
        LPAccount account = GsonUtils.fromJson(notification.getPayload(), LPAccount.class);
        if (account == null || !"Pandora".equalsIgnoreCase(account.getSource())) {
            return;
        }

        if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT) {
            MusicManager.service.openAccountPage(this, notification.getUuid(), account);
        } else if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE) {
            MusicManager.service.openAccountDetail(this, notification.getUuid(), account);
        }
    }
}
