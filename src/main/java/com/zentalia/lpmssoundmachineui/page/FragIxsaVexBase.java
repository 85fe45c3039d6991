/*
 * Turns IxsaVex account notifications into page navigation through the music service, so every
 * subclass page reacts to logout and account changes in the same way. The payload is parsed from
 * JSON into an account. A logout opens the account page, and an account change opens the account
 * detail.
 */
package com.zentalia.lpmssoundmachineui.page;

import com.k.state.MusicManager;
import com.zentalia.baseui.BaseFragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonUtils;

/**
 * Shared base for the IxsaVex pages, so that account notifications are handled the same way
 * on each page.
 */
public abstract class FragIxsaVexBase extends BaseFragment {

    @Override
    public synchronized void updateAccountStatus(LPNotification notification){
        // Without a service, no page can be opened and the notification is dropped. The source
        // match ignores case. Any other notification type falls through with no effect.
        if(MusicManager.service != null) {
            LPAccount account = GsonUtils.fromJson(notification.getPayload(), LPAccount.class);
            if (account != null && "IxsaVex".equalsIgnoreCase(account.getSource())) {
                if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT) {
                    MusicManager.service.openAccountPage(this, notification.getUuid(), account);

                } else if(notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE){
                    MusicManager.service.openAccountDetail(this, notification.getUuid(), account);
                }
            }
        }
    }
}
