/*
 * Hosts the alarm's iHeartRadio source picker in one of two forms. With the header on, Recently
 * and Favorites tabs switch between two child pages in R.id.viheart_content; with it off, the tab
 * index page is placed in R.id.vfrag instead. headerVisible is read only during the first layout,
 * so setHeaderVisible must be called before the view is created. A tab change posts message 1 or 2
 * to the handler, which marks the chosen child visible and shows it; on the favorites page, that
 * visibility call recomputes its checked row.
 */
package com.galsaza.view.pagesdevconfig.alexa_alarm.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragTabIndexPage;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioBase;
import com.galsaza.view.pagesmsccontent.newiheartradio.utils.IHeartItemInfo;
import config.ThemeColors;

public class FragAlarmiHeartMain extends FragAlexaAlarmBase {

    View headerView;
    View radioLayout;
    TextView title;
    Button backButton;
    Button moreButton;
    RadioGroup radioGroup;
    RadioButton recentlyButton;
    RadioButton favoritesButton;

    DeviceItem device;

    /**
     * Child pages, created once by createFragments and reused on every tab switch.
     */
    FragAlarmiHeartRecently recentlyFragment;
    FragAlarmiHeartFavorites favoritesFragment;

    /**
     * Chooses between the tabbed layout and the tab index page, and is set through
     * setHeaderVisible.
     */
    boolean headerVisible = false;

    /**
     * Message 1 shows the recently page and message 2 the favorites page; other values are
     * ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1) {
                showRecently();
            } else if(msg.what == 2) {
                showFavorites();
            }
        }
    };

    private void showFavorites() {
        favoritesFragment.setUserVisibleHint(true);
        FragmentUtils.showPrimaryFragment(getHostActivity(), favoritesFragment, R.id.viheart_content);
    }

    private void showRecently() {
        recentlyFragment.setUserVisibleHint(true);
        FragmentUtils.showPrimaryFragment(getHostActivity(), recentlyFragment, R.id.viheart_content);
    }

    /**
     * Reuses any existing children but gives each a fresh argument bundle holding its tag string.
     * It runs from onLayoutReady, which onCreateView calls only once.
     */
    private void createFragments() {
        if(recentlyFragment == null) {
            recentlyFragment = new FragAlarmiHeartRecently();
        }

        Bundle data1 = new Bundle();
        data1.putString("iheart recently tag", "iheart recently tag");
        recentlyFragment.setArguments(data1);

        if(favoritesFragment == null) {
            favoritesFragment = new FragAlarmiHeartFavorites();
        }

        Bundle data2 = new Bundle();
        data2.putString("iheart favorites tag", "iheart favorites tag");
        favoritesFragment.setArguments(data2);
    }

    /**
     * Replaces the whole R.id.vfrag container with the tab index page, passing that container id
     * to the page through IHeartItemInfo.
     */
    private void showTabIndex() {
        IHeartItemInfo item = new IHeartItemInfo(getHostActivity(), R.id.vfrag, 1);
        IHeartRadioBase frag = new NFragTabIndexPage();
        frag.setItemInfo(item);

        FragmentUtils.replaceFragment(getHostActivity(), R.id.vfrag, frag, false);
    }

    /**
     * Binds the header views, sets upper-cased labels with checked and unchecked colours, creates
     * the children, and hides the header and tabs. Without a last device it stops there, leaving
     * both hidden and no child shown. Otherwise it shows either the tabs with the recently page or
     * the tab index page.
     */
    @Override
    public void onLayoutReady() {
        headerView = rootView12.findViewById(R.id.vheader);
        radioLayout = rootView12.findViewById(R.id.radiobtns_layout);

        title = (TextView) rootView12.findViewById(R.id.vtitle);
        backButton = (Button) rootView12.findViewById(R.id.vback);
        moreButton = (Button) rootView12.findViewById(R.id.vmore);
        radioGroup = (RadioGroup) rootView12.findViewById(R.id.radiogroup);
        recentlyButton = (RadioButton) rootView12.findViewById(R.id.radio_one);
        favoritesButton = (RadioButton) rootView12.findViewById(R.id.radio_two);

        title.setText("iHeartradio".toUpperCase());
        recentlyButton.setText(SkinUtils.localize("Recently").toUpperCase());
        favoritesButton.setText(SkinUtils.localize("Favorites").toUpperCase());

        recentlyButton.setTextColor(
                SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        favoritesButton.setTextColor(
                SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));

        initPageView(rootView12);

        createFragments();
        headerView.setVisibility(View.GONE);
        radioLayout.setVisibility(View.GONE);

        device = WAApplication.applicationInstance.lastDevice;
        if(device == null) return;
        deviceUuid = device.uuid;

        if(headerVisible) {
            headerView.setVisibility(View.VISIBLE);
            radioLayout.setVisibility(View.VISIBLE);
            showRecently();
        } else {
            showTabIndex();
        }
    }

    @Override
    public void showContent() {

    }

    public void setHeaderVisible(boolean visible) {
        headerVisible = visible;
    }

    /**
     * Inflates and sets up the view once; later calls return the same rootView12.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if(rootView12 == null) {
            rootView12 = inflater.inflate(R.layout.frag_alarm_iheart_main, null);

            onLayoutReady();
            onViewsReady();

            showContent();
        }

        return rootView12;
    }

    /**
     * Clears any tab switches still queued in the handler.
     */
    @Override
    public void onPause() {
        super.onPause();

        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Back pops the host activity's back stack only while the fragment is attached. Tab checks go
     * through the handler instead of switching pages directly.
     */
    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getHostActivity() == null) return;
                FragmentUtils.popBackStack(getHostActivity());
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == recentlyButton.getId()) {
                    handler.sendEmptyMessage(1);
                } else if(checkedId == favoritesButton.getId()) {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

}
