/*
 * Builds a radio browsing screen: a header with back and search buttons, a tab group that swaps
 * child pages into the container, and a hidden slide menu that lists further sections.
 * onCreateView inflates the layout only once. It then calls onLayoutReady to find the views,
 * onViewsReady to attach listeners and showContent to style the screen, fill the menu and show the
 * first tab, and finally requests the genre lists. Tab and menu choices create page fragments and
 * give them the shared itemInfo. Each page is added through the parent fragment when there is one,
 * otherwise through the activity's fragment container. dismissPopups opens a logout dialog unless
 * a static flag asks it to skip once.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.iheart.endpoints.ApiUrls;
import com.galsaza.action.iheart.endpoints.IHeartRadioApi;
import com.galsaza.adapter.iheartradio.SlideMenuAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.newiheartradio.IHRNamedItem;
import com.galsaza.model.newiheartradio.IHRResponseItem;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioBase;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioCustomRadio;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioForYou;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioLiveRadio;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioMyStations1;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioPerfectFor;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioPodcasts;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioSearch;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * Screen fragment that holds the tab pages and the slide menu, and listens for logout through
 * dismissPopups.
 */
public class NFragPrivateMainContent extends IHeartRadioBase implements Observer {

    protected FrameLayout contentContainer2;

    private Button backButton = null;
    private Button searchButton = null;
    private TextView titleView = null;
    private ImageView slideMenuIcon = null;
    RelativeLayout slideContent;
    View header;
    // 本布局
    private LinearLayout slideMenuLayout = null;
    // 滑动列表
    private PTRListView listView15 = null;
    // 滑动列表 adapter
    private SlideMenuAdapter menuAdapter = null;

    private RadioGroup tabGroup = null;
    private RadioButton forYouRadio = null;
    private RadioButton myStationsRadio = null;
    private RadioButton perfectForRadio = null;
    @SuppressWarnings("unused")
    private LinearLayout tabHostLayout = null;
    private Fragment forYouFragment;
    private Fragment myStationsFragment;
    private Fragment perfectForFragment;

    // 左滑业务列表
    private List<IHRResponseItem> menuItems = new ArrayList<>();

    /**
     * Static, so every instance shares it. It records the last tab chosen in the tab listener: 0
     * for For You, 1 for My Stations, 2 for Perfect For.
     */
    public static int selectedTab = 0;

    /**
     * One listener serves all four clickable views; it tells them apart by comparing the clicked
     * view with the stored fields.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @TargetApi(19)
        public void onClick(View v) {
            // When nested, back pops the parent fragment's back stack; otherwise it finishes the
            // hosting activity, if there is one.
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else if (null != itemInfo.getFragmentActivity()) {
                    itemInfo.getFragmentActivity().finish();
                }
            } else if (v == searchButton) {
                // A new search page is created on every tap, so no search state carries over
                // between visits.
                IHeartRadioBase someFrag;
                someFrag = new IHeartRadioSearch();
                someFrag.setItemInfo(itemInfo);
                if (getParentFragment() != null) {
                    FragmentUtils.addFragment(getParentFragment(), someFrag, true);
                } else {
                    IHeartRadioBase.showFragment(itemInfo.getFragmentActivity(), itemInfo.getFragId(), someFrag, true);
                }
            } else if (v == slideMenuLayout) {
                slideMenuLayout.setVisibility(View.GONE);
            } else if (v == slideMenuIcon) {
                slideMenuLayout.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * Switching tabs always closes the slide menu first, so the menu never stays open over a new
     * page.
     */
    RadioGroup.OnCheckedChangeListener tabCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            slideMenuLayout.setVisibility(View.GONE);

            if (forYouRadio.getId() == checkedId) {
                selectedTab = 0;
                // Each page fragment is created lazily on first selection and then reused for the
                // life of this fragment, so switching back keeps the same instance.
                if (forYouFragment == null) {
                    forYouFragment = new IHeartRadioForYou();
                }
                ((IHeartRadioForYou) forYouFragment).setItemInfo(itemInfo);
                // The last argument is false here, unlike the search and menu paths, which pass
                // true.
                com.galsaza.view.pagesmsccontent.FragmentUtils.replaceFragment(getHostActivity(), R.id.container, forYouFragment, false);
            } else if (myStationsRadio.getId() == checkedId) {
                selectedTab = 1;
                if (myStationsFragment == null) {
                    // My Stations gets itemInfo only when it is first created, while the other two
                    // pages get it again on every switch.
                    myStationsFragment = new IHeartRadioMyStations1();
                    ((IHeartRadioMyStations1) myStationsFragment).setItemInfo(itemInfo);
                }

                com.galsaza.view.pagesmsccontent.FragmentUtils.replaceFragment(getHostActivity(), R.id.container, myStationsFragment, false);
            } else if (perfectForRadio.getId() == checkedId) {
                selectedTab = 2;
                if (perfectForFragment == null) {
                    perfectForFragment = new IHeartRadioPerfectFor();
                }
                ((IHeartRadioPerfectFor) perfectForFragment).setItemInfo(itemInfo);
                com.galsaza.view.pagesmsccontent.FragmentUtils.replaceFragment(getHostActivity(), R.id.container, perfectForFragment, false);
            }
        }
    };

    /**
     * Theme colours come from the shared config; the header background is recoloured only when the
     * customHeaderBackground flag is on, otherwise the layout's own background stays.
     */
    private void applyColors() {
        forYouRadio.setTextColor(config.ThemeColors.listTextColor);
        myStationsRadio.setTextColor(config.ThemeColors.listTextColor);
        perfectForRadio.setTextColor(config.ThemeColors.listTextColor);
        titleView.setTextColor(config.ThemeColors.listTextColor);

        if (config.FeatureFlags.customHeaderBackground) {
            header.setBackgroundColor(config.ThemeColors.buttonColor);
        }
    }

    /**
     * Builds the rows for the settings page in a fixed order: Account, Logged In As, Options,
     * Explicit Content, Legal, Terms of Use, Privacy Policy. The middle argument is 0 for the
     * three section titles, which carry no value, and 1 for the four rows under them.
     */
    private List<IHRNamedItem> buildSettingsItems() {
        List<IHRNamedItem> settingsItems = new ArrayList<>();

        String account = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Account");
        String options = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Options");
        String legal = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Legal");

        String loggedInAs = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Logged_In_As");
        String explicitContent = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Explicit_Content");
        String termsOfUse = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Terms_of_Use");
        String privacyPolicy = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Privacy_Policy");

        settingsItems.add(new IHRNamedItem(account, 0, null));

        // The account name is read fresh for the current device; a null name becomes an empty
        // string so the row still has a value.
        String name = IHeartRadioAccountStore.getInstance().loadUserInfo(deviceUuid).name;
        if (name == null) {
            name = "";
        }

        settingsItems.add(new IHRNamedItem(loggedInAs, 1, name));

        settingsItems.add(new IHRNamedItem(options, 0, null));

        String customRadioStatus = null;

        String customRadio = IHeartRadioAccountStore.getInstance().loadUserInfo(deviceUuid).customRadio;

        // Only "0" and "1" map to the localized Off and On texts; any other stored value leaves
        // the status null.
        if (customRadio.equals("0")) {
            customRadioStatus = SkinUtils.localize("iheartradio_Off");
        } else if (customRadio.equals("1")) {
            customRadioStatus = SkinUtils.localize("iheartradio_On");
        }


        settingsItems.add(new IHRNamedItem(explicitContent, 1,  customRadioStatus));
        settingsItems.add(new IHRNamedItem(legal, 0, null));
        settingsItems.add(new IHRNamedItem(termsOfUse, 1, null));
        settingsItems.add(new IHRNamedItem(privacyPolicy, 1, null));

        return settingsItems;
    }

    /**
     * The menu entries are response items whose duration field carries the localized label. The
     * click handler matches on these same strings, so the two sets of keys must stay identical.
     * Items are appended to the existing list, so one call per built view gives one copy of each
     * entry.
     */
    private void loadMenuItems() {

        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }

        IHRResponseItem item = new IHRResponseItem();
        item.duration = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Live_Radio");
        menuItems.add(item);

        item = new IHRResponseItem();
        item.duration = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Custom_Radio");
        menuItems.add(item);

        // The podcasts entry is always built but added only when the feature flag is on and the
        // current device reports a non-empty podcast status. Without it the menu has three
        // entries: Live Radio, Custom Radio and Settings.
        item = new IHRResponseItem();
        item.duration = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Podcasts");

        // podcasts only when the current device reports podcast support
        if (config.FeatureFlags.iheartPodcastsEnabled && WAApplication.applicationInstance.currentDevice != null && WAApplication.applicationInstance.currentDevice.devStatus != null && !TextUtils.isEmpty(WAApplication.applicationInstance.currentDevice.devStatus.new_iheart_podcast)) {
            menuItems.add(item);
        }

        item = new IHRResponseItem();
        item.duration = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Settings");
        menuItems.add(item);

        // The adapter is created only when an activity is available; otherwise the list is left
        // without one.
        if (itemInfo != null && itemInfo.getFragmentActivity() != null) {

            menuAdapter = new SlideMenuAdapter(itemInfo.getFragmentActivity());
            menuAdapter.setItems(menuItems);
            listView15.setAdapter(menuAdapter);
        }
    }

    /**
     * Runs once, right after the listeners are attached, because onCreateView calls it only while
     * inflating.
     */
    @Override
    public void showContent() {
        ViewUtils.applyStyle(rootView, true);
        applyColors();
        loadMenuItems();

        // Shows the For You page directly, without checking its radio button or changing
        // selectedTab.
        if (forYouFragment == null) {
            forYouFragment = new IHeartRadioForYou();
        }
        ((IHeartRadioForYou) forYouFragment).setItemInfo(itemInfo);
        com.galsaza.view.pagesmsccontent.FragmentUtils.replaceFragment(getHostActivity(), R.id.container, forYouFragment, false);
    }

    @Override
    public void onLayoutReady() {
        // Every view field used elsewhere is assigned here, so this must run before onViewsReady
        // and showContent, which dereference them.
        contentContainer2 = rootView.findViewById(R.id.container);
        header = rootView.findViewById(R.id.vheader);

        backButton = rootView.findViewById(R.id.vback);
        titleView = rootView.findViewById(R.id.vtitle);
        tabHostLayout = rootView.findViewById(R.id.tabhost_layout);
        tabGroup = rootView.findViewById(R.id.vradio_group);
        forYouRadio = rootView.findViewById(R.id.radio_one);
        myStationsRadio = rootView.findViewById(R.id.radio_two);
        perfectForRadio = rootView.findViewById(R.id.radio_three);
        searchButton = rootView.findViewById(R.id.vmore);
        searchButton.setBackgroundResource(R.drawable.select_icon_navigation_search);
        searchButton.setVisibility(View.VISIBLE);
        // Perfect For is hidden, so users can reach only two tabs, although the tab listener still
        // handles all three.
        perfectForRadio.setVisibility(View.GONE);
        forYouRadio.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_For_You"));
        myStationsRadio.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_My_Stations"));
        perfectForRadio.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Perfect_For"));
        slideMenuIcon = rootView.findViewById(R.id.viv_slidemenu);
        slideContent = rootView.findViewById(R.id.vslidecontent);

        slideMenuLayout = rootView.findViewById(R.id.layout_slide_menu);
        listView15 = rootView.findViewById(R.id.vcombox_list);
        // Both pull directions are enabled and the list is marked as scrolling only.
        listView15.setMode(PullToRefreshBase.Mode.BOTH);
        listView15.setJustScrolling(true);

        titleView.setText(SkinUtils.localize("iheartradio_iHeartRadio"));
    }

    /**
     * Kept as a field so that a second logout prompt can replace a dialog that is still showing.
     */
    MessageDialog logoutDialog = null;

    @Override
    protected void dismissPopups() {
        // ApiUrls.enabled works as a one-shot skip: when it is set, this call clears it and shows
        // nothing, and the next call shows the logout dialog.
        super.dismissPopups();
        // the flag suppresses the logout dialog once
        if(ApiUrls.enabled){
            ApiUrls.enabled = false;
            return;
        }

        showLogoutDialog();

    }

    private void showLogoutDialog() {

        if (itemInfo.getFragmentActivity() == null && !(itemInfo.getFragmentActivity() instanceof MusicContentPagersActivity)) {
            return;
        }

        // A dialog that is still showing is dismissed and dropped before a new one is made, so at
        // most one stays on screen.
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }

        logoutDialog = new MessageDialog(itemInfo.getFragmentActivity(), R.style.CustomDialog);
        logoutDialog.show();

        logoutDialog.setTitleText(null);
        logoutDialog.setMessageText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_iHeartRadio_account_has_logout"));
        logoutDialog.setMessageButtonText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_I_got_it"));

        // A single button, and no cancel on outside touch or back, leave the button as the only
        // way to close the dialog.
        logoutDialog.setTwoButtonMode(false);
        logoutDialog.setCanceledOnTouchOutside(false);
        logoutDialog.setCancelable(false);

        // After dismissing, logout and navigation happen only when the host is a
        // MusicContentPagersActivity. Any other host just closes the dialog.
        logoutDialog.setMessageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();

                if (itemInfo.getFragmentActivity() != null
                        && itemInfo.getFragmentActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) itemInfo.getFragmentActivity()).handleLogout();

                    // The tab index page replaces this screen: on the parent fragment with true,
                    // or in the activity's container with false.
                    Fragment someFrag = new NFragTabIndexPage();
                    IHeartRadioBase base = (IHeartRadioBase) someFrag;
                    base.setItemInfo(itemInfo);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), someFrag, true);
                    } else {
                        com.galsaza.view.pagesmsccontent.FragmentUtils.replaceFragment(itemInfo.getFragmentActivity(), itemInfo.getFragId(), someFrag, false);
                    }
                }
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Shows the loading state on every call, but builds the view only when rootView is still null.
     * A recreated view therefore returns the cached tree without running setup or the genre
     * requests again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        updateLoadingState(true);

        if (rootView == null) {
            // Inflated with a null parent, so the root's layout parameters from the XML are not
            // applied against a container.
            rootView = inflater.inflate(R.layout.frag_niheartradio_private_maincontent, null);
            onLayoutReady();
            onViewsReady();
            showContent();
            initPageView(rootView);

            // Requests the live, custom radio and podcast genre lists once, when the view is first
            // built; the podcast request also passes the device id.
            IHeartRadioApi.getLiveRadioGenres(false, null);
            IHeartRadioApi.getCustomRadioGenres(false, null);
            IHeartRadioApi.getPodcastsGenres(deviceUuid, false, null);

        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isViewReady() {
        // Always reports false.
        return false;
    }

    @Override
    public void onViewsReady() {
        // Every listener here relies on onLayoutReady having assigned the views; any view that is
        // still null throws here.
        searchButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        slideMenuIcon.setOnClickListener(clickListener);
        slideMenuLayout.setOnClickListener(clickListener);
        tabGroup.setOnCheckedChangeListener(tabCheckedListener);

        listView15.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The four labels are resolved once, when the listener is created, and must equal the
            // strings loadMenuItems stored in each item.
            String liveRadioLabel = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Live_Radio");
            String customRadioLabel = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Custom_Radio");
            String podcastsLabel = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Podcasts");
            String settingsLabel = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Settings");


            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // click listView15 item
                int currentPosition = position - 1;

                if (currentPosition < 0 || currentPosition >= menuAdapter.getItems().size()) {
                    return;
                }

                IHRResponseItem slideMenuItem = menuAdapter.getItems().get(currentPosition);
                // The tapped label is marked as selected and the list is redrawn to show the
                // highlight before the page opens.
                menuAdapter.setSelectedTitle(slideMenuItem.duration);
                menuAdapter.notifyDataSetChanged();

                // Dispatch compares label text, so the order of menu entries does not matter, but
                // two entries with equal text would both open the first matching page.
                if (slideMenuItem.duration.equals(liveRadioLabel)) {
                    Fragment someFrag = new IHeartRadioLiveRadio();
                    IHeartRadioBase base = (IHeartRadioBase) someFrag;
                    base.setItemInfo(itemInfo);
                    if (getParentFragment() != null) {
                        FragmentUtils.addFragment(getParentFragment(), someFrag, true);
                    } else {
                        IHeartRadioBase.showFragment(itemInfo.getFragmentActivity(), itemInfo.getFragId(), someFrag, true);
                    }
                } else if (slideMenuItem.duration.equals(customRadioLabel)) {
                    Fragment someFrag = new IHeartRadioCustomRadio();
                    IHeartRadioBase base = (IHeartRadioBase) someFrag;
                    base.setItemInfo(itemInfo);
                    if (getParentFragment() != null) {
                        FragmentUtils.addFragment(getParentFragment(), someFrag, true);
                    } else {
                        IHeartRadioBase.showFragment(itemInfo.getFragmentActivity(), itemInfo.getFragId(), someFrag, true);
                    }
                } else if (slideMenuItem.duration.equals(podcastsLabel)) {
                    Fragment someFrag = new IHeartRadioPodcasts();
                    IHeartRadioBase base = (IHeartRadioBase) someFrag;
                    base.setItemInfo(itemInfo);
                    if (getParentFragment() != null) {
                        FragmentUtils.addFragment(getParentFragment(), someFrag, true);
                    } else {
                        IHeartRadioBase.showFragment(itemInfo.getFragmentActivity(), itemInfo.getFragId(), someFrag, true);
                    }
                } else if (slideMenuItem.duration.equals(settingsLabel)) {
                    // The settings page gets a freshly built list on every tap, so the account
                    // name and explicit-content status reflect the stored values at that moment.
                    slideMenuItem.success = true;
                    NFragPrivateMainSettings someFrag = new NFragPrivateMainSettings();
                    someFrag.setListItems(buildSettingsItems());
                    someFrag.setItemInfo(itemInfo);
                    if (getParentFragment() != null) {
                        FragmentUtils.addFragment(getParentFragment(), someFrag, true);
                    } else {
                        IHeartRadioBase.showFragment(itemInfo.getFragmentActivity(), itemInfo.getFragId(), someFrag, true);
                    }
                }
            }
        });
    }
}
