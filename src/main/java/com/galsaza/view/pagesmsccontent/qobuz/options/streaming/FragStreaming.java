/*
 * Shows a list of four streaming quality choices and stores the one the user picks in the Qobuz
 * session manager. onLayoutReady binds the views, reads the user info, builds the rows and
 * attaches the adapter. onViewsReady then wires the back button and row clicks, so it needs the
 * adapter that onLayoutReady creates. A click on an enabled row posts its position to a handler,
 * which checks only that row, converts the position to a quality value, saves it and redraws the
 * list. The items list is shared by the row builder, the handler and the adapter.
 */
package com.galsaza.view.pagesmsccontent.qobuz.options.streaming;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.qobuz.QobuzSessionManager;
import com.galsaza.adapter.qobuz.QobuzStreamingAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;
import com.galsaza.model.qobuz.QobuzStreamingItem;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class FragStreaming extends FragQobuzBase {
    private Resources resources;
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment; msg.what carries the clicked row position.
     */
    private Handler qualityHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int copyIndex = msg.what;
            QobuzStreamingItem item = null;
            // Only the row whose position equals msg.what ends up checked and saved; for example
            // what = 1 checks the 96 kHz row and stores quality 3. A position outside 0..3
            // unchecks every row and leaves quality unchanged.
            for (int i = 0; i < items.size(); i++) {
                item = items.get(i);
                if (copyIndex == i) {
                    item.bChecked = true;
                    // list position 0..3 maps to quality 4..1
                    quality = 4 - copyIndex;
                    QobuzSessionManager.getInstance().setStreamingQuality(quality);
                } else {
                    item.bChecked = false;
                }
                items.set(i, item);
            }
            // The adapter receives the same list it already holds and is then told to redraw the
            // check marks.
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }

    };

    private TextView titleView = null;
    private LinearLayout tipsLayout;
    private TextView firstTipView = null;
    private TextView secondTipView = null;
    private Button backButton = null;
    private Button moreButton = null;
    private QobuzStreamingAdapter adapter = null;
    private List<QobuzStreamingItem> items = new ArrayList<QobuzStreamingItem>();

    /**
     * Holds the session quality code from 1 to 4, where 4 is the top 192 kHz row and 1 is the MP3
     * row; it starts at 0 until initStreamingItems reads the stored value.
     */
    int quality = 0;
    private QobuzGetUserInfoItem userInfo = null;

    /**
     * Appends the rows in a fixed order of 192 kHz, 96 kHz, CD and MP3, and this order must match
     * the 4 - position mapping in qualityHandler. A row is checked when the stored quality equals
     * its code.
     */
    private void initStreamingItems() {
        quality = QobuzSessionManager.getInstance().getStreamingQuality();
        QobuzStreamingItem item = new QobuzStreamingItem();
        if (quality == 4) {
            item.bChecked = true;
        } else {
            item.bChecked = false;
        }
        // The two HiRes rows are enabled only when the credential's hires-streaming flag is true,
        // and a null userInfo or credential disables them. A disabled row can still appear checked
        // if the stored quality is 3 or 4.
        if (userInfo != null && (userInfo.credentialItem != null)) {
            if (userInfo.credentialItem.parameters_hires_purchases_streaming) {
                item.enable = true;
            } else {
                item.enable = false;
            }
        } else {
            item.enable = false;// 判断用户是否有权访问高清音质
        }
        item.name = SkinUtils.localize("HiRes - 24 bits / up to 192 kHz");
        item.icon_id = R.drawable.global_choice_an;
        items.add(item);

        item = new QobuzStreamingItem();
        if (quality == 3) {
            item.bChecked = true;
        } else {
            item.bChecked = false;
        }

        if (userInfo != null && (userInfo.credentialItem != null)) {
            if (userInfo.credentialItem.parameters_hires_purchases_streaming) {
                item.enable = true;
            } else {
                item.enable = false;
            }
        } else {
            item.enable = false;// 判断用户是否有权访问高清音质
        }

        item.name = SkinUtils.localize("HiRes - 24 bits / up to 96 kHz");
        item.icon_id = R.drawable.global_choice_an;
        items.add(item);

        item = new QobuzStreamingItem();
        if (quality == 2) {
            item.bChecked = true;
        } else {
            item.bChecked = false;
        }
        // The CD and MP3 rows have no credential check and are always selectable.
        item.enable = true;
        item.name = SkinUtils.localize("CD - 16 bits / 44,1 kHz");
        item.icon_id = R.drawable.global_choice_an;
        items.add(item);

        item = new QobuzStreamingItem();
        if (quality == 1) {
            item.bChecked = true;
        } else {
            item.bChecked = false;
        }
        item.enable = true;
        item.name = SkinUtils.localize("MP3 - 320kbps");
        item.icon_id = R.drawable.global_choice_an;
        items.add(item);
        // The tips appear only when a current device exists and its project is a MUZO home
        // project; otherwise the tips layout keeps the visibility set in the layout.
        boolean isMUZOHomeDevice = WAApplication.applicationInstance.currentDevice != null
                && DeviceProperty.isMUZOHomeProject(WAApplication.applicationInstance.currentDevice.devStatus.project);
        if (isMUZOHomeDevice) {
            if (tipsLayout != null) {
                tipsLayout.setVisibility(View.VISIBLE);
            }
            if (firstTipView != null) {
                firstTipView.setText(SkinUtils.localize("Choose your listening quality"));
                firstTipView.setTextColor(ThemeColors.subtitleColor);
            }
            if (secondTipView != null) {
                secondTipView.setText(SkinUtils.localize("It will be used as default for your next plays."));
                secondTipView.setTextColor(SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_qobuz_streaming;
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        tipsLayout = (LinearLayout) rootView.findViewById(R.id.vtips);
        firstTipView = (TextView) rootView.findViewById(R.id.tv1);
        secondTipView = (TextView) rootView.findViewById(R.id.tv2);

        backButton = (Button) rootView.findViewById(R.id.vback);

        moreButton = (Button) rootView.findViewById(R.id.vmore);

        ptrListView = (PTRListView) rootView.findViewById(R.id.vlist);
        // Pull is allowed only from the end of the list.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptrListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.subtitleColor));
        ptrListView.getRefreshableView().setScrollingCacheEnabled(false);

        initPageView(rootView);
        moreButton.setVisibility(View.INVISIBLE);
        moreButton.setBackgroundResource(R.drawable.select_icon_more);
        titleView.setText(SkinUtils.localize("qobuz_Streaming"));
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        // User info must be loaded before initStreamingItems, because the HiRes enable flags are
        // read from it.
        userInfo = QobuzSessionManager.getInstance().getUserInfo();

        initStreamingItems();

        // The adapter is built only after items is filled, and onViewsReady later attaches its
        // click listener.
        adapter = new QobuzStreamingAdapter(getHostActivity());
        adapter.setItems(items);
        ptrListView.setAdapter(adapter);
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // When the feature flag is on, the page refreshes before it leaves. It then pops
                // from the parent fragment's back stack when nested, or else from the host
                // activity's.
                if (FeatureFlags.refreshOnBack) {
                    onRefresh();
                }
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                } else {
                    FragmentUtils.popBackStack(getHostActivity());
                }
            }
        });

        adapter.setClickListener(new QobuzStreamingAdapter.OnItemClickListener2() {

            @Override
            public void onItemClick(int index) {
                // Taps on disabled rows are dropped here, so without the credential flag the
                // handler can never select a HiRes quality.
                boolean enable = items.get(index).enable;
                if (!enable) {
                    return;
                }
                qualityHandler.sendEmptyMessage(index);
            }
        });
    }
}
