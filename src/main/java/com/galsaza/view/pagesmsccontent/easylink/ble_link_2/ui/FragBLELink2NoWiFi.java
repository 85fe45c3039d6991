/*
 * Page asking the user to connect to a 2.4G router. It inflates its layout, localizes three texts,
 * hides the next button, and shows the title and back buttons. After layout has measured the Wi-Fi
 * icon, it places the SSID hint text over that icon. The device passed in through setWifiInfo is
 * stored and forwarded to a new password-input page in onPostInit. Back pops the fragment back
 * stack.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_2.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.l.a.packet.DeviceInfo;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import com.zalsabex.SkinUtils;
import config.ThemeColors;

/**
 * “请连接 2.4G 路由器” 页面。
 */
public class FragBLELink2NoWiFi extends FragBLELink2Base {

    TextView tvInfo1, tvInfo2;
    ImageView ivIcon;
    TextView tvSsidHint;


    //内部属性
    DeviceInfo wifiInfo;

    /**
     * 估算 ssid 提示文字框该放在哪里。
     */
    private void positionSsidHint(ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        // Margins are fixed fractions of the drawable's intrinsic size, plus half the spare space
        // when the view is larger. Example: intrinsic 300x200 in a 400x200 view gives left
        // 300*0.3343+50 ≈ 150, top 200*0.49107 ≈ 98, right 300*0.23239+50 ≈ 119, and height
        // 200*0.3571 ≈ 71.
        int viewHeight = ivIcon.getHeight();
        int viewWidth = ivIcon.getWidth();
        // This drawable is the one set through setImageResource in findViews, so it exists once
        // layout runs.
        Drawable header = ivIcon.getDrawable();

        int innerHeight = header.getIntrinsicHeight();
        int innerWidth = header.getIntrinsicWidth();
        float leftMargin = innerWidth * 0.3343f;
        if (viewWidth > innerWidth) {
            // Integer division: a spare width of 101 px adds 50, not 50.5.
            leftMargin += (viewWidth - innerWidth) / 2;
        }
        float topMargin = innerHeight * 0.49107f;
        if (viewHeight > innerHeight) {
            topMargin += (viewHeight - innerHeight) / 2;
        }
        float rightMargin = innerWidth * 0.23239f;
        if (viewWidth > innerWidth) {
            rightMargin += (viewWidth - innerWidth) / 2;
        }
        float cardH = innerHeight * 0.3571f;
        // Returning here skips the removal below, so the listener stays registered and runs again
        // on the next layout pass.
        if (tvSsidHint == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvSsidHint.getLayoutParams();
        // Width is a fixed dimension; only the height and the margins follow the icon.
        lp.width = WAApplication.appResources.getDimensionPixelSize(R.dimen.width_100);
        lp.height = (int) cardH;
        lp.topMargin = (int) topMargin;
        lp.rightMargin = (int) rightMargin;
        lp.leftMargin = (int) leftMargin;

        // Setting the params requests another layout. The listener is removed right after this, so
        // the placement is applied only once.
        tvSsidHint.setLayoutParams(lp);

        // 不再监听这个事件。
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }


    /**
     * The null checks let this run even if an id is missing from the layout. The info texts use
     * cardColor, and the hint uses the fixed black resource.
     */
    private void applyTextColors() {
        if (tvInfo1 != null) {
            tvInfo1.setTextColor(ThemeColors.cardColor);
        }
        if (tvInfo2 != null) {
            tvInfo2.setTextColor(ThemeColors.cardColor);
        }
        if (tvSsidHint != null) {
            tvSsidHint.setTextColor(WAApplication.appResources.getColor(R.color.black));
        }
    }


    /**
     * Forwards wifiInfo to a new password-input page, so setWifiInfo must be called before this or
     * the page gets null. Here showFragment is passed false, while the forward steps in the other
     * pages pass true.
     */
    @Override
    public void onPostInit() {
        super.onPostInit();
        Logger.e("BLE-SETUP", getPageTag() + " from no wi-fi to input password page");
        FragBLELink2InputPassword frag = new FragBLELink2InputPassword();
        frag.setDevice(wifiInfo);
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, false);
    }

    @Override
    public void onReady() {
        super.onReady();
        Logger.e("BLE-SETUP", getPageTag() + " no wi-fi");
    }

    @Override
    public void bindListeners() {
        super.bindListeners();

    }

    @Override
    public void initTheme() {
        super.initTheme();
        applyTextColors();

    }

    @Override
    public void findViews() {
        super.findViews();

        tvInfo1 = rootView.findViewById(R.id.tv_info1);
        tvInfo2 = rootView.findViewById(R.id.tv_info2);
        ivIcon = rootView.findViewById(R.id.iv_icon);
        tvSsidHint = rootView.findViewById(R.id.tvt_ssid_hint);

        // localize strings
        tvInfo1.setText(SkinUtils.localize("newble_018"));
        tvInfo2.setText(SkinUtils.localize("newble_019"));
        tvSsidHint.setText(SkinUtils.localize("newble_020"));

        // Only back is usable on this page, because next is hidden.
        setNextVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, true);
        setPrevVisibleOrInvisible(rootView, true);

        ivIcon.setImageResource(R.drawable.network_wifilist_n);

        // The icon's size is known only after layout, so placement waits for a global-layout
        // callback. Passing this lets positionSsidHint unregister the same listener.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                positionSsidHint(this);
            }
        });

    }


    /**
     * Must be called before the page reaches onPostInit.
     */
    public void setWifiInfo(DeviceInfo info) {
        wifiInfo = info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink2_no_wifi, null);
        findViews();
        bindListeners();
        initTheme();
        bindButtons(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 返回按钮
     */
    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        // Pops only while the fragment still has a host activity.
        if (getHostActivity() != null) {
            FragmentUtils.popBackStack(getHostActivity());
        }
    }
}
