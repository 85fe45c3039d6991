/*
 * Shows four streaming-quality choices numbered 0 to 3, marks the one in effect and applies a new
 * choice when tapped. initViews finds the views and registers a local broadcast receiver, which
 * onDestroy unregisters. loadData asks the service for the stored quality and falls back to
 * TidalManager's value when there is no service or it reports an error. A tap sets the quality on
 * TidalManager, sends the local broadcast and saves the value through the service; the receiver
 * then reads TidalManager back and redraws the check mark. currentQuality holds the index last
 * drawn, and the marks are only ever changed inside showSelectedQuality.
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

import com.zentalia.baseui.FragmentUtils;
import com.belverel.listener.IntListener;
import com.k.state.MusicManager;
import com.player.service.TidalManager;
import com.app.res.DrawableIds;
import com.app.res.LayoutIds;
import com.app.res.StringIds;
import com.app.res.ViewResourceIds;

public class FragTidalQuality extends FragTidalBase implements View.OnClickListener {

    private View backButton, hiFiLabel, optionsDivider;
    private TextView titleText, firstOption, secondOption, thirdOption, fourthOption;
    private QualityChangeReceiver qualityChangeReceiver;
    /**
     * Index last drawn as selected; it is -1 until showSelectedQuality first runs, so before that
     * no tap counts as a repeat.
     */
    private int currentQuality = -1;
    /**
     * Handler that showSelectedQuality posts to, so view updates run on the main thread whichever
     * thread calls it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return LayoutIds.frag_tidal_quality;
    }

    @Override
    public void onClick(View v) {
        // Maps the tapped view to a quality index: the second, third and fourth options give 1, 2
        // and 3, while the first option or any other view gives 0.
        int quality = 0;
        int id = v.getId();
        if (id == ViewResourceIds.second_option) {
            quality = 1;
        } else if (id == ViewResourceIds.third_option) {
            quality = 2;
        } else if (id == ViewResourceIds.fourth_option) {
            quality = 3;
        }

        // A tap on the option already marked does nothing, so there is no repeated set, broadcast
        // or save.
        if (currentQuality == quality) {
            return;
        }

        // currentQuality is not changed here; it is updated when the broadcast below makes the
        // receiver redraw from TidalManager's current quality.
        TidalManager.getInstance().setQuality(quality);

        sendQualityChangedBroadcast();

        // The value is saved under the "tidal" key as text, so quality 2 is saved as "2"; with no
        // service it is only set on TidalManager.
        if (MusicManager.service != null) {
            MusicManager.service.saveCredentials("tidal", String.valueOf(quality));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews and uses the same MusicManager.context.
        LocalBroadcastManager.getInstance(MusicManager.context).unregisterReceiver(qualityChangeReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected void loadData() {
        titleText.setText(MusicManager.getStringRes(StringIds.quality_title));
        // The fourth option and its label are made visible only when hi-res is available and the
        // subscription equals HiFi, ignoring case; otherwise they keep their layout visibility.
        if (TidalManager.getInstance().hasHiRes() && "HiFi".equalsIgnoreCase(TidalManager.getInstance().getSubscription())) {
            hiFiLabel.setVisibility(View.VISIBLE);
            fourthOption.setVisibility(View.VISIBLE);
        }

        if (MusicManager.service != null) {
            showLoading();
            // A value of zero or more from the service is drawn directly. A negative value is
            // routed to this listener's onError below, which falls back to TidalManager's current
            // quality, so loading is hidden and a quality is drawn on either path.
            MusicManager.service.requestAuth("tidal", new IntListener() {
                @Override
                public void onProgress(int data) {
                    if (data >= 0) {
                        hideLoading();
                        showSelectedQuality(data);
                    } else {
                        onError(new Exception("quality error = " + data));
                    }
                }

                @Override
                public void onError(Exception e) {
                    hideLoading();
                    showSelectedQuality(TidalManager.getInstance().getCurrentQuality());
                }
            });
        } else {
            showSelectedQuality(TidalManager.getInstance().getCurrentQuality());
        }
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentUtils.popBackStack(FragTidalQuality.this);
            }
        });

        firstOption.setOnClickListener(this);
        secondOption.setOnClickListener(this);
        thirdOption.setOnClickListener(this);
        fourthOption.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        backButton = rootView.findViewById(ViewResourceIds.back_button);
        titleText = rootView.findViewById(ViewResourceIds.title_text);
        firstOption = rootView.findViewById(ViewResourceIds.first_option);
        secondOption = rootView.findViewById(ViewResourceIds.second_option);
        thirdOption = rootView.findViewById(ViewResourceIds.third_option);
        fourthOption = rootView.findViewById(ViewResourceIds.fourth_option);
        optionsDivider = rootView.findViewById(ViewResourceIds.options_divider);
        hiFiLabel = rootView.findViewById(ViewResourceIds.hifi_label);

        // Registered here rather than in onResume, so tap broadcasts are heard until onDestroy
        // unregisters the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zentalia.lpmstidalui.page.QualityChangeNotify");
        intentFilter.setPriority(Integer.MAX_VALUE);
        qualityChangeReceiver = new QualityChangeReceiver();
        LocalBroadcastManager.getInstance(MusicManager.context).registerReceiver(qualityChangeReceiver, intentFilter);

        firstOption.setText(MusicManager.getStringRes(StringIds.first_option_text));
        secondOption.setText(MusicManager.getStringRes(StringIds.second_option_text));
    }

    private void sendQualityChangedBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.zentalia.lpmstidalui.page.QualityChangeNotify");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Delivered only within this process; this fragment's own receiver is what redraws the
        // mark after a tap.
        LocalBroadcastManager.getInstance(MusicManager.context).sendBroadcast(intent);
    }

    private class QualityChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.zentalia.lpmstidalui.page.QualityChangeNotify".equals(intent.getAction())) {
                // Reads the quality back from TidalManager instead of using the tapped index.
                showSelectedQuality(TidalManager.getInstance().getCurrentQuality());
            }
        }
    }

    private void showSelectedQuality(final int quality) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // All four marks are cleared first so that at most one is set. An index outside 0
                // to 3 leaves none marked but is still stored in currentQuality.
                currentQuality = quality;
                firstOption.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                secondOption.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                thirdOption.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                fourthOption.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                if (quality == 0) {
                    firstOption.setCompoundDrawablesWithIntrinsicBounds(null, null, MusicManager.resources.getDrawable(DrawableIds.selected_mark), null);
                } else if (quality == 1) {
                    secondOption.setCompoundDrawablesWithIntrinsicBounds(null, null, MusicManager.resources.getDrawable(DrawableIds.selected_mark), null);
                } else if (quality == 2) {
                    thirdOption.setCompoundDrawablesWithIntrinsicBounds(null, null, MusicManager.resources.getDrawable(DrawableIds.selected_mark), null);
                } else if (quality == 3) {
                    fourthOption.setCompoundDrawablesWithIntrinsicBounds(null, null, MusicManager.resources.getDrawable(DrawableIds.selected_mark), null);
                }
            }
        });

    }
}
