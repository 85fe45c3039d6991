/*
 * Builds the Qobuz main screen: a six-tab radio group that swaps child fragments into a container,
 * a slide-out menu of library sections with a header showing the signed-in user's name and a
 * logout action, a search entry, and a genre button with a count badge. onLayoutReady finds the
 * views, localizes labels, fills the menu and adds the new-releases fragment. onViewsReady
 * attaches the click and tab listeners, so it relies on those views already being found. A tab
 * change stores its number in the static selectedTab and moves the tinted highlight to that tab. A
 * confirmed logout shows progress, asks the loader to log out, clears the stored user info and
 * then swaps this screen for a web or native login fragment. onResume recomputes the genre badge
 * from the session manager.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.k.state.MusicManager;
import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.action.qobuz.QobuzSessionManager;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.adapter.qobuz.QobuzSlideMenuAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;
import com.galsaza.model.qobuz.QobuzSlideMenuItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.qobuz.options.favorites.FragQobuzFavorites;
import com.galsaza.view.pagesmsccontent.qobuz.options.playlist.FragOptionsPlaylist;
import com.galsaza.view.pagesmsccontent.qobuz.options.purchases.FragQobuzPurchases;
import com.galsaza.view.pagesmsccontent.qobuz.options.search.FragQobuzSearchMain;
import com.galsaza.view.pagesmsccontent.qobuz.options.streaming.FragStreaming;
import config.FeatureFlags;
import config.ThemeColors;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Child tab fragments are created lazily and kept in fields, so returning to a tab reuses the same
 * instance. All view fields stay null until onLayoutReady assigns them.
 */
public class FragQobuzMainContent extends FragQobuzBase {

    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView genreCountView = null;

    private RadioGroup tabGroup = null;
    private RadioButton radioNewReleases = null;
    private RadioButton radioPlaylists = null;
    private RadioButton radioStreamingCharts = null;
    private RadioButton radioDownloadCharts = null;
    private RadioButton radioSelectedByQobuz = null;
    private RadioButton radioSelectedByMedia = null;

    private FrameLayout contentContainer = null;

    private LinearLayout slideMenuLayout = null;
    private RelativeLayout slideMenuContainer;
    private PTRListView slideMenuListView = null;
    private ImageView slideMenuIcon = null;
    private ImageView searchIcon = null;
    private RelativeLayout searchContainer = null;
    /**
     * The order of this list fixes the index that adapter clicks report; both messageHandler and
     * openSlideMenuItem call get(index) on it, so an index outside the four added entries throws.
     */
    private List<QobuzSlideMenuItem> slideMenuItems = new ArrayList<>();
    private QobuzSlideMenuAdapter slideMenuAdapter = null;
    private TextView logoutView = null;

    private Resources appResources = null;
    private FragQobuzNewRelease newReleaseFrag = null;
    private FragQobuzPlaylist playlistFrag = null;
    private FragStreamingCharts streamingChartsFrag = null;
    private FragDownloadCharts downloadChartsFrag = null;
    private FragSelectedByQobuz selectedByQobuzFrag = null;
    private FragSelectedByTheMedia selectedByMediaFrag = null;

    // Marks the tapped slide menu entry as selected
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.what carries the menu index sent by the adapter click listener. Runnables posted
            // to this same Handler in loadUserInfo run directly and never reach handleMessage.
            int index = msg.what;
            QobuzSlideMenuItem menuItem = slideMenuItems.get(index);
            String menuName = menuItem.name;
            slideMenuAdapter.setSelectedName(menuName);
            slideMenuAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Static, so the value is shared by every instance of this fragment and outlives any single
     * one. Values 1 to 6 stand for new releases, playlists, streaming charts, download charts,
     * selected by Qobuz and selected by the media, in that order.
     */
    public static int selectedTab = 1;
    /**
     * One tinted drawable object shared by all tabs; updateTabHighlight makes sure only one tab
     * holds it at a time.
     */
    Drawable tabHighlight = null;

    /**
     * Dispatches by comparing the clicked view's identity with each field, and each branch
     * returns. A tap on the open menu layout closes it, while the menu container button toggles it
     * open or closed.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (backButton == v) {
                goBack();
                return;
            }
            if (moreButton == v) {
                // When the genres screen closes, this fragment's onResume runs again and
                // recomputes the genre badge.
                Intent intent = new Intent(getHostActivity(), QobuzGenresActivity.class);
                intent.putExtra("QobuzGenresActivity genre type", 3);
                startActivity(intent);
                return;
            }
            if (slideMenuLayout == v) {
                slideMenuLayout.setVisibility(View.GONE);
                return;
            }
            if (v == slideMenuContainer) {
                if (slideMenuLayout.getVisibility() == View.VISIBLE) {
                    slideMenuLayout.setVisibility(View.GONE);
                } else {
                    slideMenuLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            if (v == logoutView) {
                confirmLogout();
                return;
            }
            if (searchContainer == v) {
                openSearch();
                return;
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_qobuz_main_content;
    }

    @Override
    public void onLayoutReady() {

        appResources = WAApplication.applicationInstance.getResources();
        // Each lookup is cast with no null check, so the layout must hold every one of these ids,
        // or later calls on the fields throw NullPointerException.
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        genreCountView = (TextView) rootView.findViewById(R.id.vgenre_count);

        tabGroup = (RadioGroup) rootView.findViewById(R.id.vradio_group);
        radioNewReleases = (RadioButton) rootView.findViewById(R.id.radio_one);
        radioPlaylists = (RadioButton) rootView.findViewById(R.id.radio_two);
        radioStreamingCharts = (RadioButton) rootView.findViewById(R.id.radio_three);
        radioDownloadCharts = (RadioButton) rootView.findViewById(R.id.radio_four);
        radioSelectedByQobuz = (RadioButton) rootView.findViewById(R.id.radio_five);
        radioSelectedByMedia = (RadioButton) rootView.findViewById(R.id.radio_six);

        contentContainer = (FrameLayout) rootView.findViewById(R.id.container);

        slideMenuLayout = (LinearLayout) rootView.findViewById(R.id.layout_slide_menu);
        slideMenuContainer = (RelativeLayout) rootView.findViewById(R.id.rl_slidemenu_container);
        slideMenuIcon = (ImageView) rootView.findViewById(R.id.viv_slidemenu);
        searchIcon = (ImageView) rootView.findViewById(R.id.iv_search);
        searchContainer = (RelativeLayout) rootView.findViewById(R.id.rl_search);
        slideMenuListView = (PTRListView) rootView.findViewById(R.id.vcombox_list);
        slideMenuListView.setMode(PullToRefreshBase.Mode.BOTH);
        slideMenuListView.setJustScrolling(true);

        radioNewReleases.setText(SkinUtils.localize("qobuz_New_Releases"));
        radioPlaylists.setText(SkinUtils.localize("qobuz_Qobuz_Playlist"));
        radioStreamingCharts.setText(SkinUtils.localize("qobuz_Streaming_charts"));
        radioDownloadCharts.setText(SkinUtils.localize("qobuz_Download_charts"));
        radioSelectedByQobuz.setText(SkinUtils.localize("qobuz_Selected_by_Qobuz"));
        radioSelectedByMedia.setText(SkinUtils.localize("qobuz_Selected_by_the_Media"));
        titleView.setText(SkinUtils.localize("qobuz_Qobuz"));


        initPageView(rootView);
        moreButton.setVisibility(View.VISIBLE);

        // The more button gets a state list built from deep grey and red. It is applied only when
        // both the mutated drawable and the list exist; otherwise the layout's own background
        // stays.
        Drawable tabs_radiobtn_color = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.selector_icon_qobuz_more);
        Drawable wifiIcon = SkinUtils.mutateDrawable(tabs_radiobtn_color);
        ColorStateList wifiStateList = SkinUtils.createColorStateList(ThemeColors.g_deepgrey, ThemeColors.b_font_red);
        if (wifiStateList != null && wifiIcon != null) {
            wifiIcon = SkinUtils.tintDrawable(wifiIcon, wifiStateList);
            moreButton.setBackground(wifiIcon);
        }


        // Four entries are added in a fixed order, Playlists, Favorites, Purchases and Streaming,
        // at indices 0 to 3. openSlideMenuItem later matches on these same localized strings, so
        // the label text decides where a tap navigates.
        QobuzSlideMenuItem item = new QobuzSlideMenuItem();
        item.name = SkinUtils.localize("qobuz_Playlists");
        item.id_default = R.drawable.sourcemanage_qobuz_004_default;
        item.id_selected = R.drawable.sourcemanage_qobuz_004_selected;
        slideMenuItems.add(item);

        item = new QobuzSlideMenuItem();
        item.name = SkinUtils.localize("qobuz_Favorites");
        item.id_default = R.drawable.sourcemanage_qobuz_005_default;
        item.id_selected = R.drawable.sourcemanage_qobuz_005_selected;
        slideMenuItems.add(item);

        item = new QobuzSlideMenuItem();
        item.name = SkinUtils.localize("qobuz_Purchases");
        item.id_default = R.drawable.sourcemanage_qobuz_006_default;
        item.id_selected = R.drawable.sourcemanage_qobuz_006_selected;
        slideMenuItems.add(item);

        item = new QobuzSlideMenuItem();
        item.name = SkinUtils.localize("qobuz_Streaming");
        item.id_default = R.drawable.sourcemanage_qobuz_028_default;
        item.id_selected = R.drawable.sourcemanage_qobuz_028_selected;
        slideMenuItems.add(item);

        // The header is inflated with no parent. It is added to the list before setAdapter, the
        // order ListView requires on older Android releases.
        View header = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_qobuz_slidemenu_header, null);
        logoutView = (TextView) header.findViewById(R.id.vlogout);
        TextView userEmailView = (TextView) header.findViewById(R.id.vlable_email);

        // The username is filled in only when there is a current device whose extended info has a
        // UUID. The result of getUserInfo is dereferenced directly, so this code assumes it is not
        // null for that UUID.
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem != null) {
            DeviceInfoExt devExt = deviceItem.devInfoExt;
            if (devExt != null && devExt.getDeviceUUID() != null) {
                QobuzGetUserInfoItem userInfoItem = QobuzSessionManager.getInstance().getUserInfo(devExt.getDeviceUUID());
                userEmailView.setText(userInfoItem.username);
            }
        }

        logoutView.setText(SkinUtils.localize("qobuz_logout"));
        slideMenuListView.getRefreshableView().addHeaderView(header);

        slideMenuAdapter = new QobuzSlideMenuAdapter(appContext);
        slideMenuAdapter.setItems(slideMenuItems);
        slideMenuListView.setAdapter(slideMenuAdapter);

        logoutView.setOnClickListener(clickListener);


        // The index is sent as a message, so the highlight update runs later on the handler's
        // looper. Navigation in openSlideMenuItem starts at once, within the same callback.
        slideMenuAdapter.setClickListener(new QobuzSlideMenuAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int index) {

                messageHandler.sendEmptyMessage(index);
                openSlideMenuItem(index);
            }
        });

        // New releases is shown first. selectedTab is not reset here, so it may still hold a value
        // set by an earlier instance.
        if (newReleaseFrag == null) {
            newReleaseFrag = new FragQobuzNewRelease();
        }
        FragmentUtils.addChildFragment(this, newReleaseFrag, R.id.container, true);
        applyTintedBackground(slideMenuIcon, R.drawable.ic_qobuz_more);
        applyTintedBackground(searchIcon, R.drawable.ic_qobuz_search);

    }

    /**
     * Builds a two-colour state list from the theme's deep grey and red and applies it to the
     * mutated drawable only when both exist. Otherwise the view keeps its layout background.
     */
    private void applyTintedBackground(View view, int drawableRes) {
        Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(drawableRes);
        Drawable mutated = SkinUtils.mutateDrawable(drawable);
        ColorStateList tint = SkinUtils.createColorStateList(ThemeColors.g_deepgrey, ThemeColors.b_font_red);

        if (tint != null && mutated != null) {
            Drawable tinted = SkinUtils.tintDrawable(mutated, tint);
            view.setBackground(tinted);
        }
    }

    @Override
    public void onViewsReady() {

        // These views are assigned in onLayoutReady; calling this first would throw on the null
        // fields.
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        slideMenuLayout.setOnClickListener(clickListener);
        slideMenuContainer.setOnClickListener(clickListener);
        searchContainer.setOnClickListener(clickListener);

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTabChecked(checkedId);
            }
        });
    }

    /**
     * Closes the slide menu first, then maps the checked radio id to a tab. Example: checking
     * radio_three sets selectedTab to 3, creates streamingChartsFrag the first time, adds it to
     * the container and moves the highlight to that tab. An id that matches no tab leaves
     * selectedTab unchanged and re-highlights the previous tab.
     */
    private void onTabChecked(int checkedId) {
        slideMenuLayout.setVisibility(View.GONE);
        if (radioNewReleases.getId() == checkedId) {

            selectedTab = 1;
            if (newReleaseFrag == null) {
                newReleaseFrag = new FragQobuzNewRelease();
            }
            FragmentUtils.addChildFragment(this, newReleaseFrag, R.id.container, true);
        } else if (radioPlaylists.getId() == checkedId) {

            selectedTab = 2;
            if (playlistFrag == null) {
                playlistFrag = new FragQobuzPlaylist();
            }
            FragmentUtils.addChildFragment(this, playlistFrag, R.id.container, true);
        } else if (radioStreamingCharts.getId() == checkedId) {

            selectedTab = 3;
            if (streamingChartsFrag == null) {
                streamingChartsFrag = new FragStreamingCharts();
            }
            FragmentUtils.addChildFragment(this, streamingChartsFrag, R.id.container, true);
        } else if (radioDownloadCharts.getId() == checkedId) {

            selectedTab = 4;
            if (downloadChartsFrag == null) {
                downloadChartsFrag = new FragDownloadCharts();
            }
            FragmentUtils.addChildFragment(this, downloadChartsFrag, R.id.container, true);
        } else if (radioSelectedByQobuz.getId() == checkedId) {

            selectedTab = 5;
            if (selectedByQobuzFrag == null) {
                selectedByQobuzFrag = new FragSelectedByQobuz();
            }
            FragmentUtils.addChildFragment(this, selectedByQobuzFrag, R.id.container, true);
        } else if (radioSelectedByMedia.getId() == checkedId) {

            selectedTab = 6;
            if (selectedByMediaFrag == null) {
                selectedByMediaFrag = new FragSelectedByTheMedia();
            }
            FragmentUtils.addChildFragment(this, selectedByMediaFrag, R.id.container, true);
        }

        updateTabHighlight(selectedTab);
    }

    @Override
    public void showContent() {

        // The skin is applied to the whole root view first; the colours set below for the badge
        // and tab text come after it.
        SkinStyleHelper.applySkin(rootView, true);
        genreCountView.setTextColor(ThemeColors.b_font_red);

        // Same lazy creation as in updateTabHighlight, so whichever method runs first builds the
        // tinted drawable.
        if (tabHighlight == null) {
            tabHighlight = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            tabHighlight = SkinUtils.tintWithColor(tabHighlight, ThemeColors.b_font_red);
        }

        radioNewReleases.setTextColor(SkinUtils.createSelectedColorList(ThemeColors.tabGrayColor, ThemeColors.selectedColor));
        radioPlaylists.setTextColor(SkinUtils.createSelectedColorList(ThemeColors.tabGrayColor, ThemeColors.selectedColor));
        radioStreamingCharts.setTextColor(SkinUtils.createSelectedColorList(ThemeColors.tabGrayColor, ThemeColors.selectedColor));
        radioDownloadCharts.setTextColor(SkinUtils.createSelectedColorList(ThemeColors.tabGrayColor, ThemeColors.selectedColor));
        radioSelectedByQobuz.setTextColor(SkinUtils.createSelectedColorList(ThemeColors.tabGrayColor, ThemeColors.selectedColor));
        radioSelectedByMedia.setTextColor(SkinUtils.createSelectedColorList(ThemeColors.tabGrayColor, ThemeColors.selectedColor));
        // Always highlights the first tab here, whatever value selectedTab holds.
        updateTabHighlight(1);
    }

    /**
     * Every background is cleared first because the same drawable object is moved between tabs. A
     * value outside 1 to 6 leaves every tab without a highlight.
     */
    private void updateTabHighlight(int selectedTab) {

        if (tabHighlight == null) {
            tabHighlight = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            tabHighlight = SkinUtils.tintWithColor(tabHighlight, ThemeColors.b_font_red);
        }

        radioNewReleases.setBackground(null);
        radioPlaylists.setBackground(null);
        radioStreamingCharts.setBackground(null);
        radioDownloadCharts.setBackground(null);
        radioSelectedByQobuz.setBackground(null);
        radioSelectedByMedia.setBackground(null);

        if (tabHighlight != null) {
            if (1 == selectedTab) {
                radioNewReleases.setBackground(tabHighlight);
            } else if (2 == selectedTab) {
                radioPlaylists.setBackground(tabHighlight);
            } else if (3 == selectedTab) {
                radioStreamingCharts.setBackground(tabHighlight);
            } else if (4 == selectedTab) {
                radioDownloadCharts.setBackground(tabHighlight);
            } else if (5 == selectedTab) {
                radioSelectedByQobuz.setBackground(tabHighlight);
            } else if (6 == selectedTab) {
                radioSelectedByMedia.setBackground(tabHighlight);
            }
        }
    }

    /**
     * Cancel only dismisses the dialog. Confirm sets the base class's static ignoreLoginStatus
     * before the logout starts, then dismisses.
     */
    private void confirmLogout() {
        QobuzDialogHelper.showConfirmDialog(getHostActivity(), SkinUtils.localize("qobuz_Logout"),
                SkinUtils.localize("qobuz_Would_you_like_to_log_out_"),
                SkinUtils.localize("qobuz_Cancel"),
                SkinUtils.localize("qobuz_Logout"),
                new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onConfirm() {

                        FragQobuzBase.ignoreLoginStatus = true;
                        loadUserInfo();
                        QobuzDialogHelper.dismissDialog();
                    }

                    @Override
                    public void onCancel() {
                        QobuzDialogHelper.dismissDialog();
                    }
                });
    }

    /**
     * Runs the logout: shows progress as a custom dialog or the base loading view, depending on
     * the feature flag, schedules a fallback hide, then calls the loader's logout. On success the
     * stored user info is cleared and navigation goes to a login screen; on error only the
     * progress indicator is hidden.
     */
    private void loadUserInfo() {

        SkinUtils.localize("qobuz_Please_wait");
        if (FeatureFlags.useCustomProgressDialog) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = SkinUtils.localize("");
            CusDialogProgItem dialogItem = progressDialogItem;
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showProgressDialog(dialogItem);
        } else {
            showLoading();
        }

        if (messageHandler == null) {
            return;
        }
        // Hide the progress indicator after a timeout
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (FeatureFlags.useCustomProgressDialog) {
                    hideProgressDialog();
                } else {
                    hideLoading();
                }
            }
        }, 20 * 1000);

        QobuzAlbumLoader.logout("Qobuz", new QobuzAlbumLoader.UserInfoCallback() {
            @Override
            public void onUserInfo(QobuzGetUserInfoItem userInfo) {

                // The stored user info is cleared before navigation, so screens built afterwards
                // see no signed-in user.
                QobuzSessionManager.getInstance().setUserInfo(null);
                if (FeatureFlags.useCustomProgressDialog) {
                    hideProgressDialog();
                } else {
                    hideLoading();
                }

                if (messageHandler == null) {
                    return;
                }
                // Navigation is posted to the looper of the thread that created this fragment, not
                // run in the loader's callback.
                messageHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // The web login path clears cookies and the WebView cache before showing
                        // FragQobuzLoginWeb. Inside a parent fragment, the parent's stack is
                        // popped and replaced. Otherwise, the host's back stack is cleared when
                        // the host is a MusicContentPagersActivity, and the login fragment
                        // replaces R.id.vfrag without a back stack entry.
                        if (QobuzManager.usesNewUserInfo()) {
                            clearWebCache();
                            if (getParentFragment() != null) {
                                FragmentUtils.popAllAndReplace(getParentFragment(), new FragQobuzLoginWeb(), true);
                            } else {
                                // clear fragment stack
                                if (getHostActivity() instanceof MusicContentPagersActivity) {
                                    ((MusicContentPagersActivity) getHostActivity()).clearFragmentBackStack();
                                }
                                com.galsaza.view.pagesmsccontent.FragmentUtils.replaceFragment(getHostActivity(), R.id.vfrag, new FragQobuzLoginWeb(), false);
                            }
                        } else {
                            // Same routing as the web path, but it shows the native login fragment
                            // and leaves cookies and the WebView cache untouched.
                            FragQobuzLogin frag = new FragQobuzLogin();
                            if (getParentFragment() != null) {
                                FragmentUtils.popAllAndReplace(getParentFragment(), frag, true);
                            } else {
                                // clear fragment stack
                                if (getHostActivity() instanceof MusicContentPagersActivity) {
                                    ((MusicContentPagersActivity) getHostActivity()).clearFragmentBackStack();
                                }
                                com.galsaza.view.pagesmsccontent.FragmentUtils.replaceFragment(getHostActivity(), R.id.vfrag, frag, false);
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {

                if (FeatureFlags.useCustomProgressDialog) {
                    hideProgressDialog();
                } else {
                    hideLoading();
                }
            }
        });
    }


    /**
     * Finds the destination by comparing the entry's name with freshly localized strings, so this
     * works only while localize returns the same text as when the menu was built. Example: index 1
     * holds "Favorites" and opens FragQobuzFavorites. Nested, it replaces within the parent
     * fragment; otherwise it replaces R.id.vfrag in the host. Both routes keep a back stack entry.
     */
    private void openSlideMenuItem(int index) {

        QobuzSlideMenuItem item = slideMenuItems.get(index);
        if (item.name.equals(SkinUtils.localize("qobuz_Search"))) {
            FragQobuzSearchMain frag = new FragQobuzSearchMain();
            if (getParentFragment() != null) {
                FragmentUtils.replaceFragment(getParentFragment(), frag, true);
            } else {
                FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
            }
        } else if (item.name.equals(SkinUtils.localize("qobuz_Playlists"))) {
            FragOptionsPlaylist frag = new FragOptionsPlaylist();
            if (getParentFragment() != null) {
                FragmentUtils.replaceFragment(getParentFragment(), frag, true);
            } else {
                FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
            }
        } else if (item.name.equals(SkinUtils.localize("qobuz_Favorites"))) {
            FragQobuzFavorites frag = new FragQobuzFavorites();
            if (getParentFragment() != null) {
                FragmentUtils.replaceFragment(getParentFragment(), frag, true);
            } else {
                FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
            }
        } else if (item.name.equals(SkinUtils.localize("qobuz_Purchases"))) {
            FragQobuzPurchases frag = new FragQobuzPurchases();
            if (getParentFragment() != null) {
                FragmentUtils.replaceFragment(getParentFragment(), frag, true);
            } else {
                FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
            }
        } else if (item.name.equals(SkinUtils.localize("qobuz_Streaming"))) {
            FragStreaming frag = new FragStreaming();
            if (getParentFragment() != null) {
                FragmentUtils.replaceFragment(getParentFragment(), frag, true);
            } else {
                FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
            }
        }
    }

    /**
     * Same routing as the slide menu: the parent fragment when nested, otherwise R.id.vfrag in the
     * host, with a back stack entry either way.
     */
    private void openSearch() {

        FragQobuzSearchMain frag = new FragQobuzSearchMain();
        if (getParentFragment() != null) {
            FragmentUtils.replaceFragment(getParentFragment(), frag, true);
        } else {
            FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
        }
    }

    /**
     * On Lollipop and later, cookies are removed with a null callback, so removal is asynchronous.
     * Older releases go through CookieSyncManager and an explicit sync. A throwaway WebView clears
     * the shared cache with disk files included. Then the app_webview folder beside the cache
     * directory is emptied. Any exception is printed and swallowed.
     */
    private void clearWebCache() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().removeAllCookies(null);
            } else {
                CookieSyncManager.createInstance(MusicManager.context);
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }
            // WebView must be created on a thread with a looper. This method is reached from the
            // runnable posted in loadUserInfo.
            WebView webView = new WebView(MusicManager.context);
            webView.clearCache(true);
            File webViewDirectory = new File(MusicManager.context.getCacheDir().getParent() + "/app_webview");
            // Passing the current time as the cutoff makes nearly every existing entry older than
            // it, so the folder is in effect emptied.
            deleteFilesOlderThan(webViewDirectory, System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursively deletes entries whose lastModified is before timestamp and returns how many
     * deletes succeeded. Subfolders are processed before their own check, so they may be empty by
     * the time they are deleted. Example: a folder holding two files modified earlier, with the
     * cutoff now, returns 2. A null from listFiles makes requireNonNull throw, which is caught, so
     * that folder adds 0. Any exception ends the loop with the count reached so far.
     */
    private int deleteFilesOlderThan(File directory, long timestamp) {
        int deleted = 0;
        if ((directory != null) && (directory.isDirectory())) {
            try {
                File[] children = Objects.requireNonNull(directory.listFiles());
                for (File child : children) {
                    if (child.isDirectory()) {
                        deleted += deleteFilesOlderThan(child, timestamp);
                    }
                    if (child.lastModified() < timestamp) {
                        if (child.delete()) {
                            deleted++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deleted;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, such as coming back from the genres activity, so
        // the badge reflects the latest genre selection.
        super.onResume();
        updateGenreCount();
    }

    /**
     * Shows the number of selected genre ids only when it is a partial selection. Example: 20
     * genres and ids "3,7,12" split into 3 entries; 3 is less than 20, so the badge shows "3". If
     * all 20 ids are selected, or the genre list is null or empty, or the id string is empty, the
     * text is cleared and the badge is hidden but keeps its layout space.
     */
    private void updateGenreCount() {
        List<QobuzBaseItem> allGenres = QobuzSessionManager.getInstance().getGenres();
        if (allGenres != null) {
            if (allGenres.size() > 0) {
                String selectedGenres = QobuzSessionManager.getInstance().getGenreIds();
                if (StringUtils2.isEmpty(selectedGenres)) {
                    genreCountView.setText("");
                    genreCountView.setVisibility(View.INVISIBLE);
                } else {
                    // split drops trailing empty strings, so "3,7," counts as 2 ids. An empty part
                    // between commas is still counted.
                    String[] selectedGenresArr = selectedGenres.split(",");
                    if (selectedGenresArr != null && selectedGenresArr.length > 0) {
                        if (selectedGenresArr.length < allGenres.size()) {
                            genreCountView.setText("" + selectedGenresArr.length);
                            genreCountView.setVisibility(View.VISIBLE);
                        } else {
                            genreCountView.setText("");
                            genreCountView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        genreCountView.setText("");
                        genreCountView.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                genreCountView.setText("");
                genreCountView.setVisibility(View.INVISIBLE);
            }
        } else {
            genreCountView.setText("");
            genreCountView.setVisibility(View.INVISIBLE);
        }
    }
}
