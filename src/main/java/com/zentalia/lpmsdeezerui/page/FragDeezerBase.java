package com.zentalia.lpmsdeezerui.page;

import com.k.state.MusicManager;
import com.zentalia.baseui.BaseFragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonUtils;

/**
 * Base of the Deezer pages: builds the page in the order views, listeners, data, and reacts to
 * Deezer account logout and change notifications like the other services' bases.
 */
public abstract class FragDeezerBase extends BaseFragment {

    @Override
    protected void initView() {
        initViews();
        bindListeners();
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void onDelayedInit() {
    }

    protected void initViews() {
    }

    protected void bindListeners() {
    }

    protected void loadData() {
    }

    @Override
    public synchronized void updateAccountStatus(LPNotification notification) {
        if (MusicManager.service == null) return;
        LPAccount lpAccount = GsonUtils.fromJson(notification.getPayload(), LPAccount.class);
        if (lpAccount == null || !"Deezer2".equalsIgnoreCase(lpAccount.getSource())) return;
        if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT) {
            MusicManager.service.openAccountPage(this, notification.getUuid(), lpAccount);
        } else if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE) {
            MusicManager.service.openAccountDetail(this, notification.getUuid(), lpAccount);
        }
    }
}
