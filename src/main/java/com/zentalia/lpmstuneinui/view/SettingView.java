package com.zentalia.lpmstuneinui.view;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.k.state.MusicManager;
import com.k.state.MusicService;
import com.soltevex.tunein.TuneInManager;
import com.zentalia.lpmdpkit.bean.LPAccount;

/**
 * The settings page of TuneIn, shown as the list header: the signed-in account and a button that
 * signs out, or signs in when no account holds a token. initData refreshes both from the stored
 * sign-in.
 */
public class SettingView extends LinearLayout {

    private final Fragment fragment;
    private final TextView accountText;
    private final Button accountButton;

    public SettingView(Fragment fragment) {
        super(MusicManager.context);
        this.fragment = fragment;
        setOrientation(VERTICAL);
        accountText = new TextView(getContext());
        accountButton = new Button(getContext());
        addView(accountText);
        addView(accountButton);
        initData();
    }

    public void initData() {
        final LPAccount account = TuneInManager.getInstance().buildAccount();
        final boolean signedIn = !TextUtils.isEmpty(account.getToken());
        accountText.setText(signedIn ? "Account: " + account.getUserId() : "Not signed in");
        accountButton.setText(signedIn ? "Sign out" : "Sign in");
        accountButton.setOnClickListener(v -> {
            MusicService service = MusicManager.service;
            if (service == null) {
                return;
            }
            if (signedIn) {
                service.logout();
            } else {
                service.showLogin(fragment, account);
            }
        });
    }
}
