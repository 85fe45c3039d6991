/*
 * Builds the Tidal home page: a pull-to-refresh list of six fixed menu rows plus one account row,
 * opening a sub-page when a menu row is tapped and sending a logout request from the account row.
 * onCreateView reuses a single inflated root view, then runs onLayoutReady to find views, build
 * the menu and attach the adapter, then onViewsReady to wire listeners on those views, then
 * showContent to paint the theme background. Logout goes through startLogin and loginCallback,
 * which post their page changes to the shared handler. The static callbacks put fetched playlists
 * and albums into static fields of FragTabMyMusicMain, and onDestroyView clears both fields.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.tidal.TidalAccountManager;
import com.galsaza.action.tidal.TidalActionManager;
import com.galsaza.action.tidal.TidalService;
import com.galsaza.adapter.tidal.TidalMainAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalLoginBaseItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.tidal.discovery.FragTidalDiscovery;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabGenresMain;
import com.galsaza.view.pagesmsccontent.tidal.mymusic.FragTabMyMusicMain;
import com.galsaza.view.pagesmsccontent.tidal.playlists.FragTabPlayLists;
import com.galsaza.view.pagesmsccontent.tidal.rising.FragTidalRising;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;
import com.galsaza.view.pagesmsccontent.tidal.whatnew.FragTidalWhatsNew;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements Observer, but update only hands off to the superclass, so this page keeps its own
 * state in its views and in the menu list.
 */
public class FragTiDalMain extends FragTidalBase implements Observer {

    private Button backButton = null;

    private Button moreButton = null;

    private TextView titleView = null;

    /**
     * Built with no arguments, so it is bound to the looper of the thread that constructs the
     * fragment; posted work and the 20000 ms dialog timeout run on that thread.
     */
    private Handler handler = new Handler();

    private TidalMainAdapter adapter = null;

    /**
     * The click listener indexes this same list, so its order must stay the order the adapter
     * shows.
     */
    private List<TiDalMainBaseItem> mainItems = new ArrayList<>();

    private Resources resources = null;
    /**
     * Read only by addMenuItems, so it must be set before the view is built for the account row to
     * show a name and picture.
     */
    private TiDalGetUserInfoItem userInfo = null;

    /**
     * Back calls onRefresh first when the progress flag is on, then leaves the page; More stacks
     * the search page in the vfrag container and hides this page rather than replacing it.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (FeatureFlags.tidalProgressEnabled)
                    onRefresh();
                goBack();
            } else if (v == moreButton) {
                FragTiDalSearchMain main = new FragTiDalSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, main, true);
                FragmentUtils.hideFragment(getHostActivity(), FragTiDalMain.this);

            }
        }
    };


    /**
     * Each lookup is null-checked, so a layout without one of these ids just skips that view
     * instead of failing.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void showContent() {
        View vHead = rootView.findViewById(R.id.head_view);
        if (vHead != null)
            vHead.setBackgroundColor(ThemeColors.contentBackgroundColor);

        View vLoadMore = rootView.findViewById(R.id.loadmore_view);
        if (vLoadMore != null)
            vLoadMore.setBackgroundColor(ThemeColors.contentBackgroundColor);

        View vcontent = rootView.findViewById(R.id.content_view);
        if (vcontent != null)
            vcontent.setBackgroundColor(ThemeColors.contentBackgroundColor);

        View vrefresh = rootView.findViewById(R.id.refresh_view);
        if (vrefresh != null)
            vrefresh.setBackgroundColor(ThemeColors.contentBackgroundColor);

        View vPrtListBox = rootView.findViewById(R.id.vprt_list_box);
        if (vPrtListBox != null)
            vPrtListBox.setBackgroundColor(ThemeColors.contentBackgroundColor);
    }

    /**
     * Setting this after the view is built changes nothing on screen until onLayoutReady runs
     * again and rebuilds the menu.
     */
    public void setUserInfo(TiDalGetUserInfoItem userInfo) {
        this.userInfo = userInfo;
    }


    /**
     * Runs before onViewsReady, which needs the buttons and the adapter assigned here.
     */
    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);

        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);
        titleView.setText("Tidal");

        initViews(rootView);
        setEmptyText(rootView, SkinUtils.localize("tidal_NO_Result"));
        setEmptyVisible(false);

        adapter = new TidalMainAdapter(getHostActivity());

        // The menu is filled before it is handed to the adapter, so the first draw already has
        // every row.
        addMenuItems();
        adapter.setItems(mainItems);
        listView.setAdapter(adapter);
        // Only pulling down from the top of the list is enabled.
        listView.setMode(com.pulltorefresh.library.view.PullToRefreshBase.Mode.PULL_FROM_START);

    }

    /**
     * Builds the rows in a fixed order that openMainItem matches by name. For example, with
     * userInfo null the list has seven rows and the last has no name, so tapping it opens nothing.
     */
    private void addMenuItems() {
        // The view may be set up again for a reused fragment; start from an empty menu.
        mainItems.clear();

        TiDalMainBaseItem item11 = new TiDalMainBaseItem();
        item11.name = SkinUtils.localize("tidal_What_s_New");
        item11.img_id = R.drawable.sourcemanage_tidalhome_002;
        mainItems.add(item11);

        TiDalMainBaseItem item112 = new TiDalMainBaseItem();
        item112.name = SkinUtils.localize("tidal_TIDAL_Rising");
        item112.img_id = R.drawable.sourcemanage_tidalhome_003;
        mainItems.add(item112);

        TiDalMainBaseItem item = new TiDalMainBaseItem();
        item.name = SkinUtils.localize("tidal_TIDAL_Discovery");
        item.img_id = R.drawable.sourcemanage_tidalhome_004;
        mainItems.add(item);

        TiDalMainBaseItem item1 = new TiDalMainBaseItem();
        item1.name = SkinUtils.localize("tidal_Playlists");
        item1.img_id = R.drawable.sourcemanage_tidalhome_005;
        mainItems.add(item1);

        TiDalMainBaseItem item2 = new TiDalMainBaseItem();
        item2.name = SkinUtils.localize("tidal_Genres");
        item2.img_id = R.drawable.sourcemanage_tidalhome_006;
        mainItems.add(item2);

        TiDalMainBaseItem item3 = new TiDalMainBaseItem();
        item3.name = SkinUtils.localize("tidal_My_Music");
        item3.img_id = R.drawable.sourcemanage_tidalhome_007;
        mainItems.add(item3);

        TiDalMainBaseItem item4 = new TiDalMainBaseItem();
        // Only the account row with user info is flagged as the logout item; without user info it
        // stays a blank row.
        if (userInfo != null) {
            item4.name = userInfo.username;
            item4.imgUrl = userInfo.picture;
            item4.bLogitem = true;
        }
        mainItems.add(item4);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Keeps one root view across view rebuilds, so fields such as mainItems and the views found
     * later survive when the fragment returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tidal_home, null);
        } else {
            // A view can have only one parent, so the reused root must leave its old container
            // before it is returned for the new one.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        // The order matters: listeners in onViewsReady need the views found in onLayoutReady, and
        // showContent paints the views that are in place by then.
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    /** Set once the logout request has succeeded, cleared again when it fails. */
    private boolean loggedOut = false;

    /**
     * Passed to the logout request in startLogin. On both outcomes it first hides the progress
     * dialog when the flag is on, then posts its page work to the handler.
     */
    TidalActionManager.LoginCallback loginCallback = new TidalActionManager.LoginCallback() {
        @Override
        public void onSuccess(final TiDalLoginBaseItem item) {
            if (FeatureFlags.tidalProgressEnabled) {
                CusDialogProgItem progItemBase = new CusDialogProgItem();
                progItemBase.cxt = getHostActivity();
                progItemBase.message = "";
                progItemBase.visible = false;
                progItemBase.bNavigationBackClick = true;
                progItemBase.bAutoDefineDialog = true;
                onProgItemClick(progItemBase);
            }

            // Without a handler there is no way to reach the UI thread, so the result is dropped.
            if (handler == null)
                return;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    loggedOut = true;
                    // The fragment may have been detached by the time the post runs, and the page
                    // changes below need a host activity.
                    if (getHostActivity() == null) return;
                    FragTiDalLogin login = new FragTiDalLogin();
                    // Swaps the login page into vfrag, then clears the host's back stack so back
                    // does not return to the logged-out Tidal pages; which host class is cast
                    // depends on fromAlarm.
                    FragmentUtils.replaceFragment(getHostActivity(), R.id.vfrag, login, false);
                    if (fromAlarm)
                        ((AlarmMusicSelectActivity) getHostActivity()).clearBackStack();
                    else
                        ((MusicContentPagersActivity) getHostActivity()).clearFragmentBackStack();
                    FragmentUtils.hideFragment(getHostActivity(), FragTiDalMain.this);
                }
            });

        }

        @Override
        public void onFailure(Throwable e) {

            if (FeatureFlags.tidalProgressEnabled) {
                CusDialogProgItem progItemBase = new CusDialogProgItem();
                progItemBase.cxt = getHostActivity();
                progItemBase.message = "";
                progItemBase.visible = false;
                progItemBase.bNavigationBackClick = true;
                progItemBase.bAutoDefineDialog = true;
                onProgItemClick(progItemBase);
            }

            if (handler == null)
                return;

            // On failure the page stays and the user only sees a localized toast.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loggedOut = false;
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("tidal_Log_out_failed"));

                }
            });


        }
    };

    /**
     * Shows the progress dialog, schedules its hide, then sends a logout for the current device's
     * uuid with the "Tidal" source, answered through loginCallback.
     */
    private void startLogin() {

        if (FeatureFlags.tidalProgressEnabled) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        }

        // Hide the progress dialog after 20 seconds in case no answer arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.tidalProgressEnabled) {
                    CusDialogProgItem progItemBase = new CusDialogProgItem();
                    progItemBase.cxt = getHostActivity();
                    progItemBase.message = "";
                    progItemBase.visible = false;
                    progItemBase.bNavigationBackClick = true;
                    progItemBase.bAutoDefineDialog = true;
                    onProgItemClick(progItemBase);
                }

            }
        }, 20000);
        TidalActionManager.getInstance().logout(WAApplication.applicationInstance.currentDevice.uuid, "Tidal", loginCallback);


    }

    /**
     * Drops the track lists the static callbacks stored, so they do not outlive this page's view.
     */
    @Override
    public void onDestroyView() {
        FragTabMyMusicMain.cachedTracks = null;
        FragTabMyMusicMain.pendingTracks = null;
        super.onDestroyView();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
    }


    /**
     * Requires onLayoutReady to have run; the buttons, adapter, list and refresh layout are all
     * used here.
     */
    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        // The tapped position is ignored; any logout tap runs the same startLogin, posted to the
        // handler.
        adapter.setLogoutListener(new TidalMainAdapter.OnLogoutListener() {
            @Override
            public void onLogout(int position) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        startLogin();
                    }
                });


            }
        });

        // Both pull actions finish at once without loading anything, because the menu is local and
        // has nothing to refresh.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();

            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.refreshCompleted();

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // List positions count header views first. With one header, a tap at position 1
                // gives pos 0, the What's New row, and a header tap gives a negative pos that is
                // ignored.
                int pos = position - listView.getHeaderViewsCount();
                if (pos < 0) return;
                // Guards against positions past the menu, such as footer rows.
                if (pos >= mainItems.size()) return;

                TiDalMainBaseItem item = mainItems.get(pos);

                openMainItem(item);

            }
        });
    }

    /**
     * Keeps the last track list it received in FragTabMyMusicMain.cachedTracks; an error is
     * ignored, so any earlier list stays.
     */
    public static TidalService.TrackListCallback playlistsCallback = new TidalService.TrackListCallback() {
        @Override
        public void onTracks(String href, int total, List<TiDalTracksBaseItem> items) {
            FragTabMyMusicMain.cachedTracks = items;
        }

        @Override
        public void onError(Throwable throwable) {

        }
    };
    /**
     * Same as above, but stores into FragTabMyMusicMain.pendingTracks.
     */
    public static TidalService.TrackListCallback albumsCallback = new TidalService.TrackListCallback() {
        @Override
        public void onTracks(String href, int total, List<TiDalTracksBaseItem> items) {
            FragTabMyMusicMain.pendingTracks = items;
        }

        @Override
        public void onError(Throwable throwable) {

        }
    };

    /**
     * Requests the first 40 playlists and the first 40 albums, from offset 0, for the current
     * user, with different image sizes. Results arrive later through the two static callbacks, and
     * current user info must exist because it is read without a null check.
     */
    public static void loadPlaylistsAndAlbums() {

        TiDalGetUserInfoItem loginfo = TidalAccountManager.getInstance().getCurrentUserInfo();


        TidalService.fetchTrackPageWithEtag(loginfo.userId, "playlists", loginfo.sessionId, "320x214", 0, 40, playlistsCallback);
        TidalService.fetchTypedPage(loginfo.userId, "albums", loginfo.sessionId, "160x160", 0, 40, albumsCallback);

    }

    /**
     * Routes by comparing the row's name with the localized menu labels, so the names set in
     * addMenuItems and the strings checked here must come from the same keys. The account row has
     * a username or a null name, so it matches none; a row with a null name opens nothing.
     */
    private void openMainItem(TiDalMainBaseItem item) {
        if (item.name == null) return;
        if (item.name.equals(SkinUtils.localize("tidal_What_s_New"))) {
            FragTidalWhatsNew whatNew = new FragTidalWhatsNew();
            FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, whatNew, true);
        } else if (item.name.equals(SkinUtils.localize("tidal_TIDAL_Rising"))) {
            FragTidalRising rising = new FragTidalRising();
            FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, rising, true);
        } else if (item.name.equals(SkinUtils.localize("tidal_TIDAL_Discovery"))) {
            FragTidalDiscovery main = new FragTidalDiscovery();
            FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, main, true);
        } else if (item.name.equals(SkinUtils.localize("tidal_Playlists"))) {
            FragTabPlayLists main = new FragTabPlayLists();
            FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, main, true);
        } else if (item.name.equals(SkinUtils.localize("tidal_Genres"))) {
            FragTabGenresMain main = new FragTabGenresMain();
            FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, main, true);
        } else if (item.name.equals(SkinUtils.localize("tidal_My_Music"))) {
            FragTabMyMusicMain main = new FragTabMyMusicMain();
            FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, main, true);
        } else {
            return;
        }

        // Hides this page only when a branch matched; a row that opens nothing leaves it shown.
        FragmentUtils.hideFragment(getHostActivity(), this);
    }
}
