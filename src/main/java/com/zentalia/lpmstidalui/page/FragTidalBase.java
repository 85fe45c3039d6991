package com.zentalia.lpmstidalui.page;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.k.state.MusicManager;
import com.k.util.UiUtils;
import com.zentalia.baseui.BaseFragment;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonUtils;

/**
 * Base of the Tidal pages: builds the page in the order views, listeners, data, and reacts to
 * Tidal account logout and change notifications like the other services' bases.
 */
public abstract class FragTidalBase extends BaseFragment {

    /** This page, as handed to navigation and dialogs. */
    protected final Fragment fragment = this;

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

    /**
     * The title bar sits below the status bar: when the host has the base skip the status bar
     * padding of the page, the title bar takes it.
     */
    protected void setupTitleBar(TextView titleBar) {
        if (titleBar != null && MusicManager.skipStatusBarPadding) {
            titleBar.setPadding(titleBar.getPaddingLeft(), UiUtils.getStatusBarHeight(), titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }

    /** True when this page is the first one of its container (nothing to pop back to). */
    protected boolean isRootPage() {
        FragmentManager manager = FragmentUtils.getFragmentManager(this);
        return manager == null || manager.getBackStackEntryCount() == 0;
    }

    @Override
    public synchronized void updateAccountStatus(LPNotification notification) {
        if (MusicManager.service == null) return;
        LPAccount lpAccount = GsonUtils.fromJson(notification.getPayload(), LPAccount.class);
        if (lpAccount == null || !"Tidal".equalsIgnoreCase(lpAccount.getSource())) return;
        if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT) {
            MusicManager.service.openAccountPage(this, notification.getUuid(), lpAccount);
        } else if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE) {
            MusicManager.service.openAccountDetail(this, notification.getUuid(), lpAccount);
        }
    }
}
