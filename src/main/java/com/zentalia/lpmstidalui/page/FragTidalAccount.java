/*
 * Shows the Tidal account page: user name, the subscription plan as a display label, and the
 * streaming quality, with links to the quality page and to login or upgrade. loadData fills the
 * texts, and for HiFi accounts it may ask the music service for the quality asynchronously. The
 * quality-change receiver registered in initViews refreshes the quality text, and onDestroy
 * unregisters it. Every quality index, whether it comes from the service, TidalManager or the
 * receiver, is used to look up qualityNames, so it must lie between 0 and 3 and loadData must have
 * run first.
 */
package com.zentalia.lpmstidalui.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belverel.listener.IntListener;
import com.k.state.MusicManager;
import com.k.state.MusicService;
import com.player.service.TidalManager;
import com.k.w.tidal.TidalSessionManager;
import com.mediacore.ui.R;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmstidal.bean.TidalUserInfo;

/**
 **************************************************************
 * Description: 账号信息界面；
 * <p>
 **************************************************************
 */
public class FragTidalAccount extends FragTidalBase {
    private View backButton;
    private TextView titleText;
    private TextView userNameText;
    private TextView subscriptionText;
    private TextView qualityText;
    private View qualityRow;
    private TextView upgradeText;
    /**
     * One instance is registered in initViews and the same instance is unregistered in onDestroy.
     */
    private QualityChangeReceiver qualityReceiver;
    /**
     * Labels indexed by quality level 0 to 3, built in loadData; an index outside that range
     * throws ArrayIndexOutOfBoundsException.
     */
    private String[] qualityNames;
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Posts the update to the main looper so it can be called from the requestAuth callback
     * whatever thread delivers it.
     */
    private void setQualityText(final int qualityIndex) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                qualityText.setText(qualityNames[qualityIndex]);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lpms_fragment_tidal_account;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews; without it the receiver would keep a reference
        // to this destroyed fragment.
        LocalBroadcastManager.getInstance(MusicManager.context).unregisterReceiver(qualityReceiver);
    }

    @Override
    protected void loadData() {
        qualityNames = new String[] {MusicManager.getStringRes(R.string.quality_level_0),
                MusicManager.getStringRes(R.string.quality_level_1),
                MusicManager.getStringRes(R.string.quality_level_2),
                MusicManager.getStringRes(R.string.quality_level_3)};

        titleText.setText(MusicManager.getStringRes(R.string.account_title));
        String subscription = TidalManager.getInstance().getSubscription();
        // The raw subscription type maps to a shorter label: "PREMIUM" shows "HiFi", "HIFI" shows
        // "HiFi Plus", and any other value is shown as it is.
        if ("PREMIUM".equalsIgnoreCase(subscription)) {
            subscriptionText.setText("HiFi");
        } else if ("HIFI".equalsIgnoreCase(subscription)) {
            subscriptionText.setText("HiFi Plus");
        } else {
            subscriptionText.setText(subscription);
        }

        TidalUserInfo userInfo = TidalSessionManager.getUserInfo();
        if (userInfo != null && userInfo.getUser() != null) {
            userNameText.setText(userInfo.getUser().getUsername());
        }
        // Only HiFi accounts show the quality row; for all others it is hidden.
        if (TidalManager.getInstance().isHiFi()) {
            if (MusicManager.service != null) {
                showLoading();
                // requestAuth reports the quality index through onProgress, and negative values
                // are routed to onError, which falls back to the locally stored quality; for
                // example progress 2 shows qualityNames[2], while progress -1 shows
                // qualityNames[getCurrentQuality()].
                MusicManager.service.requestAuth("tidal", new IntListener() {
                    @Override
                    public void onProgress(int progress) {
                        if (progress >= 0) {
                            hideLoading();
                            setQualityText(progress);
                        } else {
                            onError(new Exception("quality error = " + progress));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        hideLoading();
                        setQualityText(TidalManager.getInstance().getCurrentQuality());
                    }
                });
            } else {
                // Without a service the stored quality is shown at once, with no loading
                // indicator.
                setQualityText(TidalManager.getInstance().getCurrentQuality());
            }
        } else {
            qualityRow.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popBackStack(FragTidalAccount.this);
            }
        });
        qualityRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTidalQuality fragQuality = new FragTidalQuality();
                FragmentUtils.replaceFragment(FragTidalAccount.this, fragQuality, true);
            }
        });
        upgradeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicService service = MusicManager.service;
                if (service != null) {
                    // Opens login for the current account; the tap does nothing while no service
                    // is set.
                    service.showLogin(FragTidalAccount.this, TidalManager.getInstance().getAccount());
                }
            }
        });
    }

    @Override
    protected void initViews() {
        backButton = rootView.findViewById(R.id.button_back);
        titleText = rootView.findViewById(R.id.textview_title);
        ((TextView) rootView.findViewById(R.id.textview_name)).setText(MusicManager.getStringRes(R.string.account_name_label));
        ((TextView) rootView.findViewById(R.id.textview_plan)).setText(MusicManager.getStringRes(R.string.account_plan_label));
        ((TextView) rootView.findViewById(R.id.textview_quality)).setText(MusicManager.getStringRes(R.string.account_quality_label));
        userNameText = rootView.findViewById(R.id.textview_nameValue);
        subscriptionText = rootView.findViewById(R.id.textview_planValue);
        qualityText = rootView.findViewById(R.id.textview_qualityValue);
        qualityRow = rootView.findViewById(R.id.linear_quality);
        upgradeText = rootView.findViewById(R.id.textview_upgrade);
        upgradeText.setText(MusicManager.getStringRes(R.string.account_upgrade_label));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zentalia.lpmstidalui.page.QualityChangeNotify");
        intentFilter.setPriority(Integer.MAX_VALUE);

        qualityReceiver = new QualityChangeReceiver();
        // Registered with LocalBroadcastManager, so it only receives broadcasts sent through the
        // local manager in this process.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(qualityReceiver, intentFilter);
    }

    private class QualityChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.zentalia.lpmstidalui.page.QualityChangeNotify".equals(intent.getAction())) {
                // Reads the current quality again from TidalManager rather than from the intent's
                // extras.
                qualityText.setText(qualityNames[TidalManager.getInstance().getCurrentQuality()]);
            }
        }
    }

}
