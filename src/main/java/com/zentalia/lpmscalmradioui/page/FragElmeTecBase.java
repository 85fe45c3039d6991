package com.zentalia.lpmscalmradioui.page;

import com.k.state.MusicManager;
import com.zentalia.baseui.BaseFragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonUtils;

/**
 * Base for Calm Radio pages; reacts to account notifications only when a music service is present
 * and the payload names the ElmeTec source, matched case-insensitively.
 */
public abstract class FragElmeTecBase extends BaseFragment {

    @Override
    public synchronized void updateAccountStatus(LPNotification notification) {
        if (MusicManager.service != null) {
            LPAccount account = GsonUtils.fromJson(notification.getPayload(), LPAccount.class);
            // A payload that fails to parse or belongs to another source is ignored, so other
            // sources' logins never move this page.
            if (account == null || !"ElmeTec".equalsIgnoreCase(account.getSource())) {
                return;
            }

            if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT) {
                MusicManager.service.openAccountPage(this, notification.getUuid(), account);
            } else if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE) {
                MusicManager.service.openAccountDetail(this, notification.getUuid(), account);
            }
        }

    }
}
