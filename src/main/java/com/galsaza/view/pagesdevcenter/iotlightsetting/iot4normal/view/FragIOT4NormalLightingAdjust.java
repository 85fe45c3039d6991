/*
 * Shows a light-adjustment screen for one device, with a brightness seek bar and a two-page pager
 * holding a recommended child fragment and a colour child fragment. onCreateView runs
 * onLayoutReady to find views, build the pager, hide the dot group and lock swiping, then
 * onViewsReady to attach listeners, then showContent to apply the theme. While resumed, the
 * fragment is registered on the EventBus for IOT4NormalStatus events, which move the seek bar or
 * go to the colour page. It sends a light-status request over the device's TCP connection on
 * resume and on back. It sends a brightness command when the user lets go of the seek bar, at most
 * once per 200 ms.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.view;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.k.y.socket.SocketThread;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.SimplePageChangeListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.view.custom_view.viewpager.CustomViewPager;
import com.galsaza.view.custom_view.viewpager.PagerSlidingTabStrip;
import com.galsaza.view.custom_view.viewpager.ViewPagerScroller;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalCmd;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalStatus;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;
import config.ThemeColors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragIOT4NormalLightingAdjust extends FragTabBackBase {
    View headerView;
    TextView titleView;
    Button backButton;
    PagerSlidingTabStrip tabStrip;
    CustomViewPager viewPager;
    SeekBar brightnessSeekBar;
    TextView brightnessLabel;

    RadioGroup radioGroup;
    RadioButton radioButton1;
    RadioButton radioButton2;

    /**
     * Passed as the raw page titles and used by getCount, so their length fixes the pager at two
     * pages.
     */
    private final String[] tabTitles = new String[]{"frag_Recommand", "frag_Color"};
    /**
     * Stays null until onLayoutReady, which falls back to the application's last device. While it
     * is null, both send methods return without sending.
     */
    DeviceItem deviceItem = null;
    private int currentPage = 0;
    /**
     * Follows the power flag from type-1 status events. While it is false, a type-2 percentage is
     * shown as 0 instead of its value.
     */
    boolean brightnessEnabled = true;
    /**
     * Throttle base for sendBrightness. lastEventTime is updated on every call, including calls
     * that the throttle drops.
     */
    private long lastSendTime = 0;
    private long lastEventTime = 0;

    /**
     * Looked up by name once in updateRadioDots and then cached. If a lookup returns null, that
     * dot state is not drawn.
     */
    Drawable dotDrawableOff = null;
    Drawable dotDrawableOn = null;

    /**
     * Created on demand by TabPagerAdapter.getItem. Status events reach the colour page only after
     * colorFragment exists.
     */
    FragIOT4NormalRecommended recommendedFragment;
    FragIOT4NormalColor colorFragment;

    @Override
    public void showContent() {
        applyColors();
    }

    private void applyColors() {
        applyTheme();
    }

    @Override
    public void onLayoutReady() {
        // Only fills the device when none was set earlier, so a device assigned before the view is
        // created is kept.
        if (deviceItem == null)
            deviceItem = WAApplication.applicationInstance.lastDevice;

        headerView = rootView.findViewById(R.id.vheader);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);

        brightnessSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_brightness);
        brightnessLabel = (TextView) rootView.findViewById(R.id.tv_brightness);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        radioButton1 = (RadioButton) rootView.findViewById(R.id.radio_btn_1);
        radioButton2 = (RadioButton) rootView.findViewById(R.id.radio_btn_2);

        String str= SkinUtils.localize("iot_Adjustment");
        str= SkinUtils.titleCase(str);
        titleView.setText(str);

        brightnessLabel.setText(SkinUtils.localize("iot_Brightness"));

        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
        viewPager = (CustomViewPager) rootView.findViewById(R.id.pager);
        // ViewPager raises limits below 1 to 1, so the neighbouring page is still kept alive.
        viewPager.setOffscreenPageLimit(0);

        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));

        tabStrip.setViewPager(viewPager);
        ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext());
        scroller.attachTo(viewPager);
        viewPager.setCurrentItem(0);

        // The dot group is hidden and swiping is off, so pages change only through the tab strip.
        radioGroup.setVisibility(View.GONE);
        viewPager.setCanScroll(false);

        updateRadioDots(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is reused when the view is created again. The three setup steps still run each
        // time, so views are looked up again and a new adapter is installed.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot4normal_lighting_adjust, null);
        }
        onLayoutReady();
        onViewsReady();
        showContent();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Delivered on the main thread. Type 2 carries a percentage, type 1 carries the power state,
     * and other types except 3 go to the colour page. For example, a type-1 power-off event
     * followed by a type-2 event of 60 leaves the bar at 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(IOT4NormalStatus status) {
        if (status.getType() == 2) {
            if (brightnessEnabled) {
                brightnessSeekBar.setProgress(status.getPercentage());
            } else {
                brightnessSeekBar.setProgress(0);
            }
        } else if (status.getType() == 1) {
            brightnessEnabled = status.isPowerOn();
            if (!brightnessEnabled) {
                brightnessSeekBar.setProgress(0);
            }
        } else if (status.getType() != 3 && viewPager.getCurrentItem() == 1) {
            if (colorFragment != null) {
                colorFragment.setStatus(status);
                colorFragment.setUserVisibleHint(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so events arrive only between resume and
        // pause. EventBus throws if the same subscriber is registered twice, so both calls are
        // needed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Registration happens first, so any status event posted after this request can be
        // delivered here.
        sendDefaultBrightness();
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the status request before leaving the screen.
                sendDefaultBrightness();
                FragmentUtils.popBackStack(getActivity());
            }
        });
        tabStrip.setOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                currentPage = position;

                // Keeps the dot highlight on the newly selected page.
                updateRadioDots(currentPage);
            }
        });

        // The 0–100 range matches the percentage in type-2 status events and the value given to
        // getPercentageCmd.
        brightnessSeekBar.setMax(100);
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reads the value only on release, so dragging itself sends nothing.
                int progress = seekBar.getProgress();
                sendBrightness(progress);
            }
        });
    }

    /**
     * Sends the light-status command, not a brightness value. The path is device → provider found
     * by uuid → TCP connection, and the command is dropped with no error if any of these is
     * missing.
     */
    private void sendDefaultBrightness() {
        if (deviceItem == null)
            return;
        DlnaServiceProvider localDlnaHelper = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);
        if (localDlnaHelper == null)
            return;
        SocketThread connection = localDlnaHelper.getTcpConnection();
        if (connection != null) {
            connection.send(IOT4NormalCmd.getIOTLightStatusCmd());
        }
    }

    private void sendBrightness(int percentage) {
        long now = System.currentTimeMillis();
        lastEventTime = now;
        // send at most one command every 200 ms
        if (now - lastSendTime < 200) {
            return;
        }
        // The timestamp is updated before the device checks, so a call that finds no connection
        // still starts a 200 ms window.
        lastSendTime = now;

        if (deviceItem == null)
            return;
        DlnaServiceProvider localDlnaHelper = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);
        if (localDlnaHelper == null)
            return;
        SocketThread connection = localDlnaHelper.getTcpConnection();
        if (connection != null) {
            connection.send(IOT4NormalCmd.getPercentageCmd(percentage));
        }
    }

    /**
     * Colours the header and title, then picks the root background from the feature flags. A plain
     * button-background colour is used when no flag applies or when the background drawable is
     * null.
     */
    private void applyTheme() {
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.buttonColor);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.buttonTextColor);
        }

        if (FeatureFlags.isFragmentNavigationDisabled) {
            Drawable bg_device = null;
            if (FeatureFlags.isSolidBackground) {
                bg_device = new ColorDrawable(ThemeColors.contentBackgroundColor);
            } else {
                bg_device = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if (null != bg_device) {
                rootView.setBackgroundDrawable(bg_device);
            } else {
                rootView.setBackgroundDrawable(new ColorDrawable(ThemeColors.buttonBackgroundColor));
            }
        } else {
            // Has no null check; onCreateView always sets rootView before showContent reaches this
            // point.
            rootView.setBackgroundColor(ThemeColors.buttonBackgroundColor);
        }

        if (brightnessLabel != null) {
            brightnessLabel.setTextColor(ThemeColors.blackColor);
        }

        // Tints the back icon with a colour state list built from the button text colour and the
        // hint colour. The icon is applied only if the result and the button are both non-null.
        Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        drawable = SkinUtils.mutateDrawable(drawable);
        drawable = SkinUtils.tintDrawable(drawable, SkinUtils.createColorStateList(ThemeColors.buttonTextColor, ThemeColors.hintColor));
        if (null != drawable && backButton != null) {
            backButton.setBackground(drawable);
        }

        // Rebuilt on every showContent, replacing the seek bar's progress and thumb drawables.
        styleSeekBar();
    }

    /**
     * Position 0 is the recommended fragment and position 1 the colour fragment, in the order of
     * tabTitles. Each child is created once and then reused.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 1 is checked first, but the mapping is the same: 0 returns the recommended page
         * and 1 the colour page. With a count of 2, the null return is never reached.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 1:
                    if (colorFragment == null) {
                        colorFragment = new FragIOT4NormalColor();
                    }
                    return colorFragment;
                case 0:
                    if (recommendedFragment == null) {
                        recommendedFragment = new FragIOT4NormalRecommended();
                    }
                    return recommendedFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the raw strings from tabTitles without passing them through localize.
            return tabTitles[position];
        }
    }

    /**
     * First sets both dots to off, then sets the dot for currentIndex to on. An index other than 0
     * or 1 leaves both dots off.
     */
    private void updateRadioDots(int currentIndex) {
        if (dotDrawableOff == null) {
            dotDrawableOff = SkinUtils.getDrawableByName("light_adjustment_dot002");
        }

        if (dotDrawableOn == null) {
            dotDrawableOn = SkinUtils.getDrawableByName("light_adjustment_dot001");
        }

        if (dotDrawableOff != null) {
            radioButton1.setBackground(dotDrawableOff);
            radioButton2.setBackground(dotDrawableOff);
        }

        if (dotDrawableOn != null) {
            switch (currentIndex) {
                case 0:
                    radioButton1.setBackground(dotDrawableOn);
                    break;
                case 1:
                    radioButton2.setBackground(dotDrawableOn);
                    break;
            }
        }
    }

    private void styleSeekBar() {
        if (brightnessSeekBar == null) {
            return;
        }

        // Builds a three-layer progress drawable: gray background, gray secondary progress, and a
        // fill in the theme colour.
        Drawable progressDrawable;
        Drawable background = new ColorDrawable(WAApplication.appResources.getColor(R.color.gray));
        Drawable secondProgress = new ColorDrawable(WAApplication.appResources.getColor(R.color.gray));
        Drawable progress = new ColorDrawable(ThemeColors.activeTextColor);
        // Scales width fully and leaves height unscaled (-1). SeekBar sets the progress layer's
        // level to 0–10000, so at progress 40 of 100 the level is 4000 and the fill covers the
        // left 40% of the width.
        ScaleDrawable scaleDrawable = new ScaleDrawable(progress, Gravity.LEFT, 1.0f, -1);
        progressDrawable = new LayerDrawable(new Drawable[]{background, secondProgress, scaleDrawable});
        ((LayerDrawable) progressDrawable).setId(0, android.R.id.background);
        ((LayerDrawable) progressDrawable).setId(1, android.R.id.secondaryProgress);
        ((LayerDrawable) progressDrawable).setId(2, android.R.id.progress);

        // The old drawable's bounds are saved before replacement and given to the new one, so it
        // draws at the current size before the next layout.
        Rect bounds = brightnessSeekBar.getProgressDrawable().getBounds();
        brightnessSeekBar.setProgressDrawable(progressDrawable);
        brightnessSeekBar.getProgressDrawable().setBounds(bounds);

        // The thumb is an oval of width_12 on each side, filled with the primary colour.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setSize((int) WAApplication.appResources.getDimension(R.dimen.width_12), (int) WAApplication.appResources.getDimension(R.dimen.width_12));
        drawable.setColor(ThemeColors.primaryColor);
        brightnessSeekBar.setThumb(drawable);
    }
}
