package com.zentalia.lpmsamazonmusicui.page;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belverel.amazon.auth.AmazonAuthStore;
import com.k.amazon.AmazonMusicManager;
import com.musiccore.amazonui.AmazonIds;
import com.musiccore.amazonui.AmazonLayouts;
import com.app.amazonui.AmazonStrings;
import com.k.state.MusicManager;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPAccount;

/**
 * Amazon Music settings: shows the signed-in account and signs it out.
 */
public class FragAMSettings extends FragAMBase {
    private View backButton;
    private TextView titleView;
    private TextView accountName;
    private View logoutButton;
    private RecyclerView.Adapter<?> listener;

    @Override
    protected int getLayoutId() {
        return AmazonLayouts.fragSettings;
    }

    @Override
    protected void initView() {
        backButton = contentView.findViewById(AmazonIds.backButton);
        titleView = contentView.findViewById(AmazonIds.titleView);
        titleView.setText(MusicManager.getStringRes(AmazonStrings.settingsTitle));
        accountName = contentView.findViewById(AmazonIds.accountName);
        logoutButton = contentView.findViewById(AmazonIds.logoutButton);
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popBackStack(FragAMSettings.this);
            }
        });
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    /** The account name, or its user id when the name is not known. */
    @Override
    protected void onDelayedInit() {
        LPAccount account = AmazonMusicManager.getInstance().buildAccount();
        accountName.setText(TextUtils.isEmpty(account.getUserName()) ? account.getUserId() : account.getUserName());
    }

    /**
     * Clears the stored login and cached pages, lets the list that opened this page redraw its
     * rows, and replaces this page with the login page.
     */
    private void logout() {
        if (MusicManager.service != null) {
            MusicManager.service.logout();
        }
        AmazonAuthStore.clearSession();
        AmazonMusicManager.getInstance().clearCache();
        if (listener != null) {
            listener.notifyDataSetChanged();
        }
        FragmentUtils.popBackAndReplace(this, new FragAMLogin(), true, 1);
    }

    /** The list adapter told when the account changes here. */
    public void setListener(RecyclerView.Adapter<?> listener) {
        this.listener = listener;
    }
}
