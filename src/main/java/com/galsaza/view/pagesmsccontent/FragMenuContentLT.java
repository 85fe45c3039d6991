/*
 * Drives the slide-out source menu of a music-content pager. It shows a recycler list of menu
 * items for the current device, and a tap either switches the device's playback input or opens a
 * browsing page for a music source or local content. Menu lists arrive as observer notifications,
 * are re-posted to the main looper and bound through bindMenuAdapter, and the highlighted row is
 * kept in selectedIndex. Account-backed sources first query user info with a loading view shown,
 * then post to the main handler and open either the source's index page or its login page through
 * openSourceByName. Before a page is added, the source fragment, the parent's child fragments and
 * the host back stack are cleared, and showContentRunnable turns the pager to its content side.
 * When FeatureFlags.isFragmentNavigationDisabled is set, a second layout is used in which the menu
 * list and a source frame swap visibility instead of pages being stacked.
 */
package com.galsaza.view.pagesmsccontent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.zentalia.baseui.RootFragment;
import com.zentalia.linkplayradioui.page.FragZentaliaRadioIndex;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmsamazonmusicui.page.FragAMIndex;
import com.zentalia.lpmsamazonmusicui.page.FragAMLogin;
import com.zentalia.lpmscalmradioui.page.FragElmeTecIndex;
import com.zentalia.lpmscalmradioui.page.FragElmeTecLogin;
import com.zentalia.lpmsdeezerui.page.FragDeezerIndex;
import com.zentalia.lpmsdeezerui.page.FragDeezerLogin;
import com.zentalia.lpmsradioparadiseui.page.FragRadioParadiseIndex;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter;
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudIndex;
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudLogin;
import com.zentalia.lpmssoundmachineui.page.FragIxsaVexIndex;
import com.zentalia.lpmssoundmachineui.page.FragIxsaVexLogin;
import com.zentalia.lpmsspotifyui.page.FragSpotifyHome;
import com.zentalia.lpmsspotifyui.page.SpotifyLoginActivity;
import com.zentalia.lpmstuneinui.page.FragTuneInIndex;
import com.zentalia.tuneIn.util.LoginHelper;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.app.playkit.callback.RequestCallback;
import com.k.y.socket.SocketThread;
import com.spotify.sdk.auth.SpotifyAuth;
import com.zalsabex.SkinUtils;
import com.o.d.alexa.AlexaHelper;
import com.common.easylink.EasyLinkFragmentHelper;
import com.xmly.helper.XmlyHelper;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.deezer.DeezerUserInfoStore;
import com.galsaza.action.deezer.DeezerUserManager;
import com.galsaza.action.douban.DoubanPrefs;
import com.galsaza.action.douban.DoubanPlaylistSender;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.iheartradio.IHeartRadioApi;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.action.account.MusicSourceManager;
import com.galsaza.action.amazonmusic.AmazonMusicHelper;
import com.galsaza.action.elmetec.ElmeTecManager;
import com.galsaza.action.deezer.login.DeezerAccountManager;
import com.galsaza.action.pandora2.PandoraAccountManager;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.action.soundcloud.SoundCloudHelper;
import com.galsaza.action.ixsavex.IxsaVexManager;
import com.galsaza.action.spotify2.SpotifyHelper;
import com.galsaza.action.tidal2.TidalHelper;
import com.galsaza.action.musicsource.tunein2.TuneInManager;
import com.galsaza.action.rhapsody.ApiUrls;
import com.galsaza.action.rhapsody.RhapsodyLoginManager;
import com.galsaza.action.rhapsody.UserLoginStore;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.adapter.MenuSlideAdapter;
import com.galsaza.adapter.rhapsody.RhapsodyBaseAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DeviceRegistry;
import com.galsaza.model.MenuSlideItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.local_music.MusicServiceConfig;
import com.galsaza.model.menubar.CapabilityFlags;
import com.galsaza.model.menubar.AudioCapabilityUtils;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.permission.PermissionMessages;
import com.galsaza.model.playviewmore.MessageMoreObject;
import com.galsaza.model.playviewmore.PlayMoreNotifier;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.presenter.autotrack.AutoTrackReporter;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.pagesdevcenter.AddMoreServicesActivity;
import com.galsaza.view.pagesdevcenter.DeviceContentActivity;
import com.galsaza.view.pagesdevcenter.DeviceMuzo2PresetContentActivity;
import com.galsaza.view.pagesdevcenter.local.LocalSettingActivity;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.view.FragDuerosSkillWebView;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerMainContent;
import com.galsaza.view.pagesmsccontent.voiceauth.DuerosAccount;
import com.galsaza.view.pagesmsccontent.favorites.FragTabFavorite;
import com.galsaza.view.pagesmsccontent.help.HelpMainActivity;
import com.galsaza.view.pagesmsccontent.menu_favorite.FragRecentlyPlayed;
import com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.page.FragFavoriteMix;
import com.galsaza.view.pagesmsccontent.mymusic.FragHomeMusicShareLoading;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMusicHistory;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMusicRemote;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMyMusicBar;
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNewNormalLocalPhoneMusicMainSearch;
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalPhoneMusicMainSearch;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragPrivateMainContent;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragTabIndexPage;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioBase;
import com.galsaza.view.pagesmsccontent.newiheartradio.utils.IHeartItemInfo;
import com.galsaza.view.pagesmsccontent.newpandora.FragPandoraIndex;
import com.galsaza.view.pagesmsccontent.newpandora.FragPandoraLogin;
import com.galsaza.view.pagesmsccontent.qingtingfm.FragQingTingFMMain;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzLogin;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzLoginWeb;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzMainContent;
import com.galsaza.view.pagesmsccontent.qqfm.view.FragQQFMMain;
import com.galsaza.view.pagesmsccontent.radiodouban.FragTabDoubanAppChls;
import com.galsaza.view.pagesmsccontent.radiodouban.FragTabDoubanLogin;
import com.galsaza.view.pagesmsccontent.radionet.FragMain;
import com.galsaza.view.pagesmsccontent.radiotune.FragTabRadioTuneMain;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyBase;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyLogin;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyMainContent;
import com.galsaza.view.pagesmsccontent.thingstotry.FragThingsToTry;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalInit;
import com.galsaza.view.pagesmsccontent.vtuner.FragTabVTunerMain;
import com.galsaza.view.pagesmsccontent.ximalaya_new.FragTabXmlyNewMain;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import config.FeatureFlags;
import config.ThemeColors;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;

/**
 * Registered in onCreate as an Observer of MenuSlideManager and, depending on two feature flags,
 * of AlbumInfoNotifier and PlayMoreNotifier; onDestroy removes it under the same flags. update()
 * routes each notification by the class of its payload.
 */
public class FragMenuContentLT extends RUDY_BaseFragment implements Observer {
    Resources resources = null;

    private View topTitleView;
    TextView titleText;
    ImageView alarmButton;
    TextView internetText;
    LinearLayout headerBox;
    /**
     * Created in initViews and wrapped by recyclerAdapter. The list is bound to the wrapper, so
     * each change to this adapter's items or selection is followed by
     * recyclerAdapter.notifyDataSetChanged().
     */
    MenuSlideAdapter menuAdapter;
    /**
     * Last list handed to bindMenuAdapter. onActivityCreated and initMenuList bind it again after
     * the view is rebuilt, and ask MenuSlideManager to reload when it is null or empty.
     */
    List<MenuSlideItem> menuItems;
    /**
     * Looked up only when fragment navigation is disabled and stays null otherwise, which is why
     * setContentVisible null-checks it. initMenuList uses it without a check and is called only in
     * that mode.
     */
    private FrameLayout sourceFrame = null;
    /**
     * Created by the first openDoubanChannels call and reused on later calls.
     */
    private DoubanPlaylistSender doubanService = null;

    // main thread handler used for all UI updates of this menu
    Handler handler = new Handler(Looper.getMainLooper());
    // switches the pager activity to the content page
    Runnable showContentRunnable = null;

    public static boolean initialized = true;

    /**
     * Found in initViews under R.id.vlist. Pull-to-refresh and load-more are turned off there, so
     * it acts as a plain list.
     */
    LPRecyclerView menuList;
    Activity activity;
    RelativeLayout contentLayout;

    /**
     * Set to true by the first menu click and never cleared in this class. Until then,
     * setContentVisible(false) leaves the status bar color as it is.
     */
    private boolean itemClicked = false;

    View rootView;
    Button settingsButton;

    TextView stationsText;
    TextView browseText;
    TextView searchText;
    TextView artistsText;
    TextView playlistsText;
    TextView recentlyPlayedText;
    TextView likedSongsText;
    TextView albumsText;
    private WrapperAdapter recyclerAdapter;
    /**
     * Row index highlighted in menuAdapter, with -1 meaning no row. It is kept even while no
     * adapter exists, so bindMenuAdapter and initMenuList can apply it again to a fresh adapter.
     */
    int selectedIndex = -1;

    /**
     * True when the click came from the list and false when a TYPE_SOURCE_LOGIN message opened the
     * item.
     */
    private boolean fromUserClick = false;

    /**
     * Account-backed opener. onSuccess opens the index page (login=false) and onFailure opens the
     * login page (login=true), each after hiding the loading view. onError shows a localized
     * failure toast and opens nothing.
     */
    private void openQobuz(int position, MenuSlideItem menu) {
        showLoading();
        QobuzManager.fetchUserInfo(WAApplication.applicationInstance.currentDevice, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                // The tag comes from menu.Key through MusicServiceConfig, so openSourceByName
                // picks the page by the item's key and not by its menu type string.
                postOpenSource(position, MusicServiceConfig.getServiceTag(menu.Key), false);
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                postOpenSource(position, MusicServiceConfig.getServiceTag(menu.Key), true);
            }

            @Override
            public void onError(Exception error) {
                LPStringUtils.showToast(com.k.state.MusicManager.context, SkinUtils.localize("content_Fail"));
                hideLoading();
            }
        });
    }

    /**
     * Same flow as openQobuz, except that onError only hides the loading view and opens no page.
     */
    private void openPandora(int position, MenuSlideItem menu) {
        showLoading();
        PandoraAccountManager.INSTANCE.fetchUserInfo(WAApplication.applicationInstance.currentDevice, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                postOpenSource(position, MusicServiceConfig.getServiceTag(menu.Key), false);
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                postOpenSource(position, MusicServiceConfig.getServiceTag(menu.Key), true);
            }

            @Override
            public void onError(Exception error) {
                hideLoading();
            }
        });
    }

    /**
     * Same flow as openPandora; the false argument is passed on to loadUserInfo unchanged.
     */
    private void openElmeTec(int position, MenuSlideItem menu) {
        showLoading();
        ElmeTecManager.INSTANCE.loadUserInfo(WAApplication.applicationInstance.currentDevice, false, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                postOpenSource(position, MusicServiceConfig.getServiceTag(menu.Key), false);
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                postOpenSource(position, MusicServiceConfig.getServiceTag(menu.Key), true);
            }

            @Override
            public void onError(Exception error) {
                hideLoading();
            }
        });
    }

    /**
     * Unlike the callback-driven openers, it leaves setSelectedIndex to the caller and adds the
     * page to the parent fragment. hideOverlay runs both before and after the stacks are cleared.
     */
    private void openQqFm() {
        hideOverlay();
        getHandler().postDelayed(showContentRunnable, 0);
        FragmentUtils.hideSourceFragment();//hidden source fragment
        FragmentUtils.removeAllFragments(getHostActivity());
        FragmentUtils.clearBackStack(getHostActivity());
        hideOverlay();
        FragQQFMMain oQQMusic = new FragQQFMMain();
        com.zentalia.baseui.FragmentUtils.addFragment(getParentFragment(), oQQMusic, true);
        setContentVisible(false);
    }

    /**
     * Posted to the main looper, so the page opens only after the click handling that called this
     * has returned.
     */
    private void openInternetRadio(int position) {
        getHandler().post(() -> openZentaliaRadio(position));
    }

    /**
     * Deferred to the main looper in the same way as openInternetRadio.
     */
    private void openRadioParadise(int position) {
        getHandler().post(() -> openRadioParadiseIndex(position));
    }

    /**
     * On success the index page opens and on failure the login page opens, both posted to the main
     * handler. On error only the loading view is hidden.
     */
    private void openSoundCloud(int position) {
        showLoading();
        SoundCloudHelper.INSTANCE.fetchUserInfo(WAApplication.applicationInstance.currentDevice, false, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                getHandler().post(() -> openIndex(position));
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                getHandler().post(() -> openLogin(position));
            }

            @Override
            public void onError(Exception error) {
                hideLoading();
            }

            // Helper methods of the anonymous callback. They repeat the standard open sequence and
            // add the page as a child of this fragment.
            private void openIndex(int position) {
                setSelectedIndex(position);
                getHandler().postDelayed(showContentRunnable, 0);
                FragmentUtils.hideSourceFragment();//hidden source fragment
                FragmentUtils.removeAllFragments(getHostActivity());
                FragmentUtils.clearBackStack(getHostActivity());
                hideOverlay();
                setContentVisible(false);
                // FragMenuContentLT.this is required because a plain this inside the anonymous
                // callback would be the callback object.
                com.zentalia.baseui.FragmentUtils.addFragment(FragMenuContentLT.this, new FragSoundCloudIndex(), true);
                FragMenuContentCT.setShowing(false);
            }

            private void openLogin(int position) {
                setSelectedIndex(position);
                getHandler().postDelayed(showContentRunnable, 0);
                FragmentUtils.hideSourceFragment();//hidden source fragment
                FragmentUtils.removeAllFragments(getHostActivity());
                FragmentUtils.clearBackStack(getHostActivity());
                hideOverlay();
                setContentVisible(false);
                FragSoundCloudLogin login = new FragSoundCloudLogin();
                com.zentalia.baseui.FragmentUtils.addFragment(FragMenuContentLT.this, login, true);
                FragMenuContentCT.setShowing(false);
            }
        });
    }

    private void openIxsaVex(int position, MenuSlideItem menu) {
        showLoading();
        IxsaVexManager.INSTANCE.requestUserInfo(WAApplication.applicationInstance.currentDevice, false, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                postOpenSource(position, MusicServiceConfig.getServiceTag(menu.Key), false);
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                postOpenSource(position, MusicServiceConfig.getServiceTag(menu.Key), true);
            }

            @Override
            public void onError(Exception error) {
                hideLoading();
            }
        });
    }

    /**
     * Highlights the row before any permission prompt. Both coarse and fine location must already
     * be granted for the index to open at once; otherwise the request is made and
     * onRequestPermissionsResult continues the flow. Before API level 23 no runtime check is
     * needed.
     */
    private void openTuneInWithLocation(int position) {
        setSelectedIndex(position);
        //获取定位权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
            if (ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    ||
                    ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED
            ) {
                Logger.e("Location", "FragMenuContentLT:requestLocationPermison: notDetermined");
                // Request code 1 must match the check in onRequestPermissionsResult, which opens
                // the TuneIn index for that code whatever the user chose.
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                Logger.e("Location", "FragMenuContentLT:requestLocationPermison: authorized");
                openTuneInIndex();
            }
        } else
            openTuneInIndex();
    }

    private void openTencentTvs(int position) {
        showLoading();
        EasyLinkFragmentHelper.getInstance().start(getHostActivity(), new EasyLinkFragmentHelper.Callback() {
        });
    }

    private void openAlexaSkill(int position) {
        showLoading();
        // Result handling lives in DuerosLoginCallback, which gets this fragment and the row
        // position.
        DuerosAccount.fetchUserInfo(WAApplication.applicationInstance.currentDevice, "ALEXA", new DuerosLoginCallback(this, position));
    }

    /**
     * On success the skill page is built and opened on the main handler. On error a localized
     * failure toast is shown.
     */
    private void openDuerosSkill(int position) {
        showLoading();
        DuerosAccount.fetchUserInfo(WAApplication.applicationInstance.currentDevice, "ALEXA", new DuerosAccount.DuerosLoginCallback() {
            // Fills the page's data with the current device and the activity's fragmentContainer
            // id. keepOpen is true only when the returned msg is exactly "login".
            private void openSkill(DuerosLoginInfo result, int position) {
                FragDuerosSkillWebView skill = new FragDuerosSkillWebView();
                DuerosDataInfo info = new DuerosDataInfo(0);
                info.deviceItem = WAApplication.applicationInstance.currentDevice;
                info.frameId = R.id.fragmentContainer;
                skill.setDataInfo(info);
                skill.setKeepOpen(result.msg.equals("login"));
                setSelectedIndex(position);
                getHandler().postDelayed(showContentRunnable, 0);
                hideOverlay();
                FragMenuContentCT.setShowing(false);
                // The page goes into Browse's container only when the activity holds that view.
                // Otherwise the selection still changes but nothing opens.
                if (getFragmentActivity() != null && getFragmentActivity().findViewById(R.id.fragmentContainer) != null) {
                    FragmentUtils.replaceFragment(getFragmentActivity(), R.id.fragmentContainer, skill, true, false);
                    setContentVisible(false);
                }
            }

            @Override
            public void onError(int code, Exception error) {
                hideLoading();
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("dueros_Fail"));
            }

            @Override
            public void onSuccess(DuerosLoginInfo result) {
                hideLoading();
                // Posted so the fragment transaction runs on the main looper, whatever thread
                // delivered the callback.
                getHandler().post(() -> openSkill(result, position));
            }
        });
    }

    /**
     * Opens a favorites page chosen by the English title. "Recently played" goes onto the parent
     * fragment's stack. Every other title builds FragFavoriteMix, picks a tab index and a
     * localized list id, and adds it under this fragment. For example "Albums" gives tab 2 with
     * the search_Albums label, and "Liked songs" gives tab 5.
     */
    private void openFavoriteList(String title) {
        // With enabled cleared, handleMenuMessage drops TYPE_SUPPORT_MENU messages in the
        // navigation-disabled mode, so a menu reload cannot rebind the list over the open page.
        enabled = false;
        getHandler().postDelayed(showContentRunnable, 0);
        setContentVisible(false);
        FragmentUtils.hideSourceFragment();//hidden source fragment
        hideOverlay();
        if ("Recently played".equals(title)) {
            FragRecentlyPlayed recentlyPlayed = new FragRecentlyPlayed();
            com.zentalia.baseui.FragmentUtils.addFragment(getParentFragment(), recentlyPlayed, true);
        } else {
            FragFavoriteMix favoriteMix = new FragFavoriteMix();
            // Stays 0, and no list id is set, when the title matches none of the names below.
            int pageIndex = 0;
            if ("Liked songs".equals(title)) {
                pageIndex = 5;
                favoriteMix.setListId(SkinUtils.localize("NewFavorite_Liked_Songs"));
            } else if ("Playlists".equals(title)) {
                pageIndex = 1;
                favoriteMix.setListId(SkinUtils.localize("NewFavorite_Playlists"));
            } else if ("Station".equals(title)) {
                pageIndex = 4;
                favoriteMix.setListId(SkinUtils.localize("NewFavorite_Stations"));
            } else if ("Albums".equals(title)) {
                pageIndex = 2;
                favoriteMix.setListId(SkinUtils.localize("search_Albums"));
            } else if ("Artists".equals(title)) {
                pageIndex = 3;
                favoriteMix.setListId(SkinUtils.localize("search_Artists"));
            }
            favoriteMix.setPageIndex(pageIndex);
            // The mix page is a child of this fragment, while the recently played page above goes
            // to the parent.
            com.zentalia.baseui.FragmentUtils.addFragment(this, favoriteMix, true);
        }
    }

    /**
     * Standard open sequence (see openSourceByName) for the home page, reached only after a saved
     * user is found.
     */
    private void openSpotifyHome(int position) {
        setSelectedIndex(position);
        getHandler().postDelayed(showContentRunnable, 0);
        FragmentUtils.hideSourceFragment();//hidden source fragment
        FragmentUtils.removeAllFragments(getHostActivity());
        FragmentUtils.clearBackStack(getHostActivity());
        hideOverlay();
        setContentVisible(false);
        FragSpotifyHome spotifyHome = new FragSpotifyHome(null);
        com.zentalia.baseui.FragmentUtils.addFragment(this, spotifyHome, true);
        FragMenuContentCT.setShowing(false);
    }

    /**
     * Replaces the activity's fragmentContainer directly. Unlike the other openers it does not
     * clear the source fragment, the fragments or the back stack, and it does not reset
     * FragMenuContentCT.
     */
    private void openThingsToTry(int position) {
        setSelectedIndex(position);
        getHandler().postDelayed(showContentRunnable, 0);
        hideOverlay();
        FragThingsToTry fragmentMainMenu = new FragThingsToTry();
        FragmentUtils.replaceFragment(getFragmentActivity(), R.id.fragmentContainer, fragmentMainMenu, true, false);
        setContentVisible(false);
    }

    /**
     * Same flow as openPandora, started through initForDevice.
     */
    private void openAmazonPrime(int position, MenuSlideItem menu) {
        showLoading();
        AmazonMusicHelper.INSTANCE.initForDevice(WAApplication.applicationInstance.currentDevice, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                postOpenSource(position, MusicServiceConfig.getServiceTag(menu.Key), false);
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                postOpenSource(position, MusicServiceConfig.getServiceTag(menu.Key), true);
            }

            @Override
            public void onError(Exception error) {
                hideLoading();
            }
        });
    }

    /**
     * Standard open sequence (see openSourceByName) with the radio index page added under this
     * fragment.
     */
    private void openZentaliaRadio(int position) {
        setSelectedIndex(position);
        getHandler().postDelayed(showContentRunnable, 0);
        FragmentUtils.hideSourceFragment();//hidden source fragment
        FragmentUtils.removeAllFragments(getHostActivity());
        FragmentUtils.clearBackStack(getHostActivity());
        hideOverlay();
        setContentVisible(false);
        FragZentaliaRadioIndex radioIndex = new FragZentaliaRadioIndex();
        com.zentalia.baseui.FragmentUtils.addFragment(this, radioIndex, true);
        FragMenuContentCT.setShowing(false);
    }

    /**
     * Same steps as openZentaliaRadio with the radio paradise index page.
     */
    private void openRadioParadiseIndex(int position) {
        setSelectedIndex(position);
        getHandler().postDelayed(showContentRunnable, 0);
        FragmentUtils.hideSourceFragment();//hidden source fragment
        FragmentUtils.removeAllFragments(getHostActivity());
        FragmentUtils.clearBackStack(getHostActivity());
        hideOverlay();
        setContentVisible(false);
        FragRadioParadiseIndex radioIndex = new FragRadioParadiseIndex();
        com.zentalia.baseui.FragmentUtils.addFragment(this, radioIndex, true);
        FragMenuContentCT.setShowing(false);
    }

    /**
     * Launches the installed app when the package manager returns a launch intent for it, and
     * otherwise opens the app's store page with ACTION_VIEW. The row is highlighted but no page
     * opens inside this fragment.
     */
    private void openRoon(int position) {
        // A fragment that is not attached cannot call startActivity (it throws
        // IllegalStateException), so the method leaves before changing the selection.
        if (getHostActivity() == null) return;
        setSelectedIndex(position);
        Intent intent = new Intent();
        PackageManager packageManager = WAApplication.applicationInstance.getApplicationContext().getPackageManager();
        intent = packageManager.getLaunchIntentForPackage("com.roon.mobile");
        if (intent != null) {
            startActivity(intent);
        } else {
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.roon.mobile");
            intent.setData(uri);
            startActivity(intent);
        }
    }

    /**
     * Starts ContainerActivity with FRAGMENT_TAG "spotify_instructions" after highlighting the
     * row. It returns first when detached, for the same reason as openRoon.
     */
    private void openSpotifyInstructions(int position) {
        if (getHostActivity() == null) return;
        setSelectedIndex(position);
        Intent webLinkIntent = new Intent(getFragmentActivity(), ContainerActivity.class);
        webLinkIntent.putExtra("FRAGMENT_TAG", "spotify_instructions");
        startActivity(webLinkIntent);
    }

    /**
     * When a saved user exists right after the fetch, the home page is posted at once. Otherwise
     * the login activity is launched with the loading view shown, and onSpotifyLoginResult decides
     * afterwards.
     */
    private void openSpotifyZentalia(int position) {
        SpotifyHelper.INSTANCE.fetchUserInfo();
        if (SpotifyAuth.getSavedUserInfo() != null) {
            postOpenSpotifyHome(position);
        } else {
            showLoading();
            SpotifyLoginActivity.launch(() -> onSpotifyLoginResult(position));
        }
    }

    private void openIHeartRadio(int position, MenuSlideItem menu) {
        DeviceInfoExt ext = getDeviceInfoExt();
        // Returns before showing the loading view when there is no device or no extended info, so
        // no spinner is left on screen.
        if (ext == null) return;
        showLoading();
        IHeartRadioApi.getInstance().fetchUserInfo(WAApplication.applicationInstance.currentDevice, "iHeartRadio", new IHeartRadioApi.UserInfoListener() {
            @Override
            public void onSuccess(NIHeartRadioGetUserInfoItem result) {
                LogUtils.logDebug("MUZO-UI", "iHeartRadio getUserInfo result = " + result.msg);
                // "Auto_Define" is the only msg treated as signed in: the user info is stored
                // under the device UUID and the index opens. Any other msg opens the login page.
                if ("Auto_Define".equals(result.msg)) {
                    hideLoading();
                    IHeartRadioAccountStore.getInstance().saveUserInfo(result, ext.getDeviceUUID());
                    postOpenSource(position, MusicServiceConfig.getServiceTag(menu.Key), false);
                } else {
                    hideLoading();
                    postOpenSource(position, MusicServiceConfig.getServiceTag(menu.Key), true);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Logger.e("MUZO-UI", "IHEART_NEW 从盒子获取用户信息失败！！！");
                hideLoading();
                WAApplication.applicationInstance.showToast(getHostActivity(), true,
                        SkinUtils.localize("iheartradio_Fail"));
            }
        });
    }

    /**
     * serviceName is used both for the fetch and as part of the storage key, together with the
     * device uuid. The callers pass "Rhapsody" and "AldiLife".
     */
    private void openRhapsody(int position, String serviceName, MenuSlideItem menu) {
        DeviceItem item = WAApplication.applicationInstance.currentDevice;
        // Returns before showing the loading view when there is no current device.
        if (item == null) return;
        String uuid = item.uuid;
        showLoading();
        RhapsodyLoginManager.getInstance().fetchUserInfo(uuid, serviceName, new RhapsodyLoginManager.UserInfoCallback() {
            @Override
            public void onSuccess(RhapsodyGetUserInfoItem result) {
                LogUtils.logDebug("MUZO-UI", "Rhapsody getUserInfo result = " + result.msg);
                // Same rule as openIHeartRadio: only "Auto_Define" counts as signed in and leads
                // to storing the info and opening the main page.
                if ("Auto_Define".equals(result.msg)) {
                    hideLoading();
                    UserLoginStore.getInstance().saveUserInfo(result, uuid, serviceName);
                    postOpenSource(position, MusicServiceConfig.getServiceTag(menu.Key), false);
                } else {
                    hideLoading();
                    postOpenSource(position, MusicServiceConfig.getServiceTag(menu.Key), true);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.e("MUZO-UI", "RHAPSODY 从盒子获取用户信息失败！！！");
                hideLoading();
                WAApplication.applicationInstance.showToast(getHostActivity(), true,
                        SkinUtils.localize("napster_Fail"));
            }
        });
    }

    /**
     * Fetches user info by the fixed service name with no device argument, and saves the result
     * without a device key. The msg rule is the same as in openRhapsody.
     */
    private void openDeezer(int position, MenuSlideItem menu) {
        showLoading();
        DeezerUserManager.getInstance().fetchUserInfo("Deezer", new DeezerUserManager.UserInfoListener() {
            @Override
            public void onSuccess(DeezerUserInfoItem result) {
                LogUtils.logDebug("MUZO-UI", "Deezer getUserInfo result = " + result.msg);
                if ("Auto_Define".equals(result.msg)) {
                    hideLoading();
                    DeezerUserInfoStore.getInstance().saveUserInfo(result);
                    postOpenSource(position, MusicServiceConfig.getServiceTag(menu.Key), false);
                } else {
                    hideLoading();
                    postOpenSource(position, MusicServiceConfig.getServiceTag(menu.Key), true);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.e("MUZO-UI", "RHAPSODY 从盒子获取用户信息失败！！！");
                hideLoading();
                WAApplication.applicationInstance.showToast(getHostActivity(), true,
                        SkinUtils.localize("napster_Fail"));
            }
        });
    }

    /**
     * Success opens the index page and failure opens the login page for the tag of menu.Key.
     * onError only hides the loading view.
     */
    private void openDeezer2(int position, MenuSlideItem menu) {
        showLoading();
        DeezerAccountManager.INSTANCE.logout(WAApplication.applicationInstance.currentDevice, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                postOpenSource(position, MusicServiceConfig.getServiceTag(menu.Key), false);
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                postOpenSource(position, MusicServiceConfig.getServiceTag(menu.Key), true);
            }

            @Override
            public void onError(Exception error) {
                hideLoading();
            }
        });
    }

    /**
     * Account check goes through AlexaHelper, and AlexaLoginCallback receives this fragment and
     * the row.
     */
    private void openAmazonMusic(MenuSlideItem menu, int position) {
        DeviceItem item = WAApplication.applicationInstance.currentDevice;
        // With the access-pin flag on, a device whose checkAccessPin is false gets a no-permission
        // toast and no request. A null device passes this check.
        if (FeatureFlags.accessPinCheckEnabled && item != null && !item.checkAccessPin) {
            ToastUtils.showShort(PermissionMessages.noPermissionMessage);
            return;
        }
        showLoading();
        AlexaHelper.getUserInfo(WAApplication.applicationInstance.currentDevice, new AlexaLoginCallback(this, position));
    }

    /**
     * Result handling is done by UserInfoCallback with this fragment, the row and the menu item.
     */
    private void openTidal(int position, MenuSlideItem menu) {
        showLoading();
        TidalHelper.getUserInfo(WAApplication.applicationInstance.currentDevice, new UserInfoCallback(this, position, menu));
    }

    /**
     * Loads the device's queue for this source, then fills vfrag with the channel list when the
     * queue reports a login and with the login page otherwise. It shows the source frame instead
     * of stacking a page. The selection is set by the caller.
     */
    private void openDoubanChannels() {
        if (doubanService == null)
            doubanService = new DoubanPlaylistSender();
        hideOverlay();
        // Posted before the request starts, so the pager turns to its content side while the
        // loading view is up.
        getHandler().postDelayed(showContentRunnable, 0);
        showLoading();
        doubanService.loadTotalQueue(WAApplication.applicationInstance.currentDevice,
                new DlnaServiceProvider.DoubanQueueCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        // On failure the stacks are cleared at once, and the stored credentials
                        // are wiped on the main handler before the login page is shown.
                        FragmentUtils.hideSourceFragment();
                        FragmentUtils.removeAllFragments(getHostActivity());
                        FragmentUtils.clearBackStack(getHostActivity());
                        hideOverlay();
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                DoubanPrefs.clearCredentials();
                                FragTabDoubanLogin douban = new FragTabDoubanLogin();
                                // Checked inside the posted task because the fragment may have
                                // been detached by the time it runs.
                                if (getHostActivity() == null) return;
                                FragmentUtils.replaceFragment(getHostActivity(), R.id.vfrag,
                                        douban, false, false);
                                setContentVisible(true);
                            }
                        });
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(final SourceItemDouban item) {
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                FragmentUtils.hideSourceFragment();
                                FragmentUtils.removeAllFragments(getHostActivity());
                                FragmentUtils.clearBackStack(getHostActivity());
                                hideOverlay();
                                // isLoginOK on the returned queue item decides between the channel
                                // list, which gets that item as its source, and the login page.
                                if (item.isLoginOK()) {
                                    FragTabDoubanAppChls chls = new FragTabDoubanAppChls();
                                    chls.setCurrentSource(item);
                                    FragmentUtils.replaceFragment(getFragmentActivity(),
                                            R.id.vfrag, chls, false, false);
                                    // These pages go into this fragment's vfrag container, so the
                                    // source frame is made visible.
                                    setContentVisible(true);
                                } else {
                                    FragTabDoubanLogin douban = new FragTabDoubanLogin();
                                    if (getHostActivity() == null) return;
                                    FragmentUtils.replaceFragment(getHostActivity(), R.id.vfrag,
                                            douban, false, false);
                                    setContentVisible(true);
                                }
                            }
                        });
                        hideLoading();
                    }
                });
    }

    /**
     * Clears the fragments and back stack, then initializes the helper with the loading view
     * shown; on success the helper opens its home screen on the main handler. The source frame is
     * shown beforehand only in the navigation-disabled mode. On error the stack trace is printed
     * and nothing opens.
     */
    private void openXimalaya(int position) {
        setSelectedIndex(position);
        getHandler().postDelayed(showContentRunnable, 0);
        FragmentUtils.removeAllFragments(getHostActivity());
        FragmentUtils.clearBackStack(getHostActivity());
        hideOverlay();
        if (FeatureFlags.isFragmentNavigationDisabled) {
            setContentVisible(true);
            FragmentUtils.hideSourceFragment();
        }
        showLoading();
        XmlyHelper.getInstance().init(getHostActivity(), new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                hideLoading();
            }

            @Override
            public void onSuccess(Object result) {
                hideLoading();

                getHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        hideOverlay();
                        XmlyHelper.getInstance().openHome(getHostActivity());
                        FragMenuContentCT.setShowing(false);
                    }
                });
            }
        });
    }

    /**
     * Maps a menu type to a device mode command and to a play medium stored locally in devInfoExt
     * in upper case, then refreshes the list. For example "plm_optical" sends "optical" and stores
     * "OPTICAL", and "PLM_CLOUD_PLAY" sends "wifi" and stores "NONE". Types that match no branch,
     * including source menu types routed here by onMenuItemClicked, leave medium null and change
     * nothing.
     */
    private void handleOutputSelection(String type) {
        DeviceItem item = WAApplication.applicationInstance.currentDevice;
        if (item == null) return;
        Logger.e("MUZO-UI", "click mode: " + type);
        // play medium stored locally for the selected input
        String medium;
        // The separator row is not an input, so no command is sent.
        if (type.equals("plm_sperator")) {
            medium = null;
        } else if (type.equals("plm_line-in")) {
            DeviceActions.switchMode(item, "line-in");
            medium = "line-in";
        } else if (type.equals("plm_line-in2")) {
            DeviceActions.switchMode(item, "line-in2");
            // The command and the stored medium differ here: "line-in2" is sent and
            // "SECORD_LINEIN" is stored.
            medium = "secord_linein";
        } else if (type.equals("plm_radio")) {
            DeviceActions.switchMode(item, "FM");
            medium = "fm";
        } else if (type.equals("plm_bluetooth")) {
            // With capability checks on, extra flag 14 of the device status chooses
            // "extern_bluetooth" over "bluetooth". The chosen string is used both as the command
            // and as the medium.
            if (FeatureFlags.plmCapabilityCheckEnabled) {
                DeviceProperty devStatus = item.devStatus;
                int streams = devStatus.streams;
                int plm_support = devStatus.plm_support;
                int capability = devStatus.capability;
                int external = devStatus.external;
                if (AudioCapabilityUtils.isExtraFlagSet(new CapabilityFlags(capability, plm_support, streams), 14)) {
                    medium = "extern_bluetooth";
                } else {
                    medium = "bluetooth";
                }
            } else {
                medium = "bluetooth";
            }
            DeviceActions.switchMode(item, medium);
        } else if (type.equals("plm_udisk")) {
            // Returns early when the device already plays the local song list, so a repeat tap
            // sends nothing and starts no storage sync.
            if (item.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("songlist-local")) return;
            DeviceActions.switchMode(item, "udisk");
            // Schedules syncStorageMode with usb=true, so only the TF-mode branch there can change
            // tfResult.
            syncStorageMode(true, false);
            medium = "songlist-local";
        } else if (type.equals("plm_tfcard")) {
            if (item.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("songlist-local_tf")) return;
            DeviceActions.switchMode(item, "TFcard");
            syncStorageMode(false, true);
            medium = "songlist-local_tf";
        } else if (type.equals("plm_optical")) {
            DeviceActions.switchMode(item, "optical");
            medium = "optical";
        } else if (type.equals("plm_rca")) {
            DeviceActions.switchMode(item, "RCA");
            medium = "RCA";
        } else if (type.equals("plm_ext_usb") || type.equals("plm_pc_usb")) {
            // Both USB types share one branch. With capability checks on, extra flag 15 chooses
            // "PCUSB", otherwise "external_usb" is used.
            if (FeatureFlags.plmCapabilityCheckEnabled) {
                DeviceProperty devStatus = item.devStatus;
                int streams = devStatus.streams;
                int plm_support = devStatus.plm_support;
                int capability = devStatus.capability;
                int external = devStatus.external;
                if (AudioCapabilityUtils.isExtraFlagSet(new CapabilityFlags(capability, plm_support, streams), 15)) {
                    medium = "PCUSB";
                } else {
                    medium = "external_usb";
                }
            } else {
                medium = "external_usb";
            }
            DeviceActions.switchMode(item, medium);
        } else if (type.equals("plm_coaxial")) {
            DeviceActions.switchMode(item, "co-axial");
            medium = "CO_AXIAL";
        } else if (type.equals("plm_xlr")) {
            DeviceActions.switchMode(item, "XLR");
            medium = "XLR";
        } else if (type.equals("PLM_HDMI")) {
            DeviceActions.switchMode(item, "HDMI");
            medium = "HDMI";
        } else if (type.equals("PLM_CLOUD_PLAY")) {
            DeviceActions.switchMode(item, "wifi");
            medium = "none";
        } else if (type.equals("PLM_CD")) {
            // Sends "cd" in lower case but stores "CD".
            DeviceActions.switchMode(item, "CD".toLowerCase());
            medium = "CD";
        } else if (type.equals("plm_phono")) {
            DeviceActions.switchMode(item, "phono");
            medium = "phono";
        } else if (type.equals("plm_optical2")) {
            DeviceActions.switchMode(item, "optical2");
            medium = "SECOND_OPTICAL";
        } else if (type.equals("plm_coaxial2")) {
            DeviceActions.switchMode(item, "co-axial2");
            medium = "SECOND_CO_AXIAL";
        } else if (type.equals("plm_arc")) {
            DeviceActions.switchMode(item, "ARC");
            medium = "ARC";
        } else if (type.equals("DAB")) {
            DeviceActions.switchMode(item, "DAB");
            medium = "DAB";
        } else {
            medium = null;
        }
        // The local medium is updated only when a branch chose one and the device has extended
        // info; otherwise the list is not refreshed.
        if (medium != null) {
            DeviceInfoExt devInfoExt = item.devInfoExt;
            if (devInfoExt != null) {
                devInfoExt.setDlnaPlayMediumByLocal(medium.toUpperCase());
                recyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * After one second on the main handler, if the device is in USB mode and this call was not for
     * USB, tfResult gets the first fixed string; if it is in TF mode and the call was not for TF,
     * it gets the second. Local music bars are notified even when no device is present. For
     * example, a TF switch on a device whose usbMode is true sets the first string.
     */
    private void syncStorageMode(final boolean usb, final boolean tf) {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceItem dev = WAApplication.applicationInstance.currentDevice;
                if (dev != null) {
                    if (dev.usbMode == true && usb != true)
                        dev.tfResult = "AXX+USB+FFF";
                    if (dev.tfMode == true && tf != true)
                        dev.tfResult = "AXX+MMC+FFF";
                }
                MenuSlideManager.getInstance().notifyLocalMusicBars();
            }
        }, 1000);
    }

    /**
     * Clears the parent fragment's child fragments even when detached, then clears the host's back
     * stack. The host must be a MusicContentPagersActivity, or the cast throws ClassCastException.
     */
    final synchronized void hideOverlay() {
        com.zentalia.baseui.FragmentUtils.clearFragments(getParentFragment());
        if (getHostActivity() == null) return;
        ((MusicContentPagersActivity) getHostActivity()).clearFragmentBackStack();
    }

    /**
     * Stores the index first so it survives when no adapter exists yet. Passing -1 clears the
     * highlight.
     */
    final void setSelectedIndex(int index) {
        selectedIndex = index;
        if (menuAdapter == null) return;
        menuAdapter.setSelectedPosition(index);
        recyclerAdapter.notifyDataSetChanged();
    }

    private DeviceInfoExt getDeviceInfoExt() {
        DeviceItem item = WAApplication.applicationInstance.currentDevice;
        return item != null ? item.devInfoExt : null;
    }

    /**
     * Linear scan that returns the first item whose Key matches, or null when none does.
     * menuAdapter must already exist.
     */
    private MenuSlideItem findMenuItemByKey(int Key) {
        List<MenuSlideItem> list = menuAdapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            MenuSlideItem item = list.get(i);
            if (list.get(i).Key == Key)
                return item;
        }
        return null;
    }

    /**
     * Acts only in the navigation-disabled mode, and posts the change to the main handler. true
     * shows the source frame, hides the list and gives the status bar the header color. false does
     * the reverse, and turns the status bar white only once an item has been clicked.
     */
    final void setContentVisible(boolean visible) {
        if (FeatureFlags.isFragmentNavigationDisabled) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if(visible) {
                        ViewUtils.setStatusBarColor(getFragmentActivity(), true, ThemeColors.headerBackgroundColor);
                        if(menuList != null)
                            menuList.setVisibility(View.GONE);
                        if(sourceFrame != null)
                            sourceFrame.setVisibility(View.VISIBLE);
                    } else {
                        if(itemClicked)
                            ViewUtils.setStatusBarColor(getFragmentActivity(), false, Color.WHITE);
                        if(menuList != null)
                            menuList.setVisibility(View.VISIBLE);
                        if(sourceFrame != null)
                            sourceFrame.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Stores the list, shows the list side, removes any page the parent still holds from the
     * previous list, and reloads the adapter before wiring the click, input and manage listeners.
     * It returns the same adapter instance, so callers that assign the result keep menuAdapter
     * unchanged.
     */
    private MenuSlideAdapter bindMenuAdapter(List<MenuSlideItem> menuData) {
        menuItems = menuData;
        setContentVisible(false);
        com.zentalia.baseui.FragmentUtils.clearFragments(getParentFragment());
        // to notify adapter changed item, reload data
        menuAdapter.setItems(menuData);
        recyclerAdapter.notifyDataSetChanged();
        menuAdapter.setItemClickListener(new MenuSlideAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, MenuSlideItem item) {
                // Guards apply only to taps; TYPE_SOURCE_LOGIN messages call onMenuItemClicked
                // directly with position -1.
                if(position < 0) return;
                if(item == null) return;
                fromUserClick = true;
                onMenuItemClicked(position, item);
            }
        });

        menuAdapter.setTypeListener(new MenuSlideAdapter.OnTypeSelectListener() {
            @Override
            public void onTypeSelected(final String type) {
                handleOutputSelection(type);
            }
        });

        menuAdapter.setManageListener(new MenuSlideAdapter.OnSourceSelectListener() {
            @Override
            public void onSourceSelected(String type) {
                // The manage row always opens the add-services screen, whatever type string it
                // carries.
                startActivity(new Intent(getHostActivity(), AddMoreServicesActivity.class));
            }
        });

        // Reapplies a kept selection. The handleMenuMessage callers set selectedIndex to -1 first,
        // so a full menu reload leaves no row highlighted.
        if(selectedIndex != -1) {
            menuAdapter.setSelectedPosition(selectedIndex);
            recyclerAdapter.notifyDataSetChanged();
        }

        menuAdapter.setStateListener(new MenuSlideAdapter.OnStateChangeListener() {
        });

        return menuAdapter;
    }

    /**
     * Deferred to the main looper because it is reached from login and user-info callbacks.
     */
    private void postOpenSpotifyHome(int position) {
        getHandler().post(() -> openSpotifyHome(position));
    }

    /**
     * Every account-backed callback opens its page through this post, so fragment transactions run
     * on the main looper.
     */
    private void postOpenSource(int position, String tag, boolean login) {
        getHandler().post(() -> openSourceByName(position, tag, login));
    }

    /**
     * Restyles the settings button when the source-manage icon flag is on, and in the
     * navigation-disabled mode sets the root background and hides the bottom settings bar.
     */
    private void applySkinStyles() {
        if (FeatureFlags.sourceManageSettingIcon) {
            // The drawable is mutated before tinting, so the tint does not spread to other users
            // of the same resource.
            Drawable drawable = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.selector_sourcemanage_setting)), SkinUtils.createColorStateList(ThemeColors.queueAccentColorA, ThemeColors.queueAccentColorB));
            // Bounds are required because setCompoundDrawables, unlike its IntrinsicBounds
            // variant, draws with the drawable's current bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            settingsButton.setCompoundDrawables(drawable, null, null, null);
            settingsButton.setText(SkinUtils.localize("setting_Settings"));
            settingsButton.setTextColor(Color.GRAY);
        }
        if (FeatureFlags.isFragmentNavigationDisabled) {
            Drawable drawable = null;
            // 定制色: 使用纯色背景
            if (FeatureFlags.customColorEnabled) {
                drawable = new ColorDrawable(ThemeColors.contentBackgroundColor);
            } else {
                drawable = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if(drawable != null)
                rootView.setBackground(drawable);
            // The bottom panel may be missing from the layout, hence the null check.
            RelativeLayout bottomPanel = (RelativeLayout) rootView.findViewById(R.id.vsettings_bar);
            if (bottomPanel != null)
                bottomPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the index only when the user-info fetch succeeds. Failure and error just hide the
     * loading view, and no login page is offered here.
     */
    private void openTuneInIndex() {
        showLoading();
        TuneInManager.INSTANCE.fetchUserInfo(WAApplication.applicationInstance.currentDevice, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoading();

                getHandler().post(() -> openIndex());
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
            }

            @Override
            public void onError(Exception error) {
                hideLoading();
            }

            private void openIndex() {
                getHandler().postDelayed(showContentRunnable, 0);
                FragmentUtils.hideSourceFragment();//hidden source fragment
                FragmentUtils.removeAllFragments(getHostActivity());
                FragmentUtils.clearBackStack(getHostActivity());
                hideOverlay();
                setContentVisible(false);
                // The index page attaches itself to this fragment through the static show helper,
                // in place of addFragment.
                FragTuneInIndex.show(FragMenuContentLT.this);
                FragMenuContentCT.setShowing(false);
            }
        });
    }

    /**
     * Reached when the login activity returns. The home page opens only when a saved user now
     * exists; otherwise only the loading view is hidden.
     */
    private void onSpotifyLoginResult(int position) {
        hideLoading();
        if (SpotifyAuth.getSavedUserInfo() != null)
            postOpenSpotifyHome(position);
    }

    /**
     * Dispatches a menu tap by menu.type with one of three outcomes. Some types open a screen or
     * start an async flow and return. Some set fragment or base, which the shared tail then opens.
     * The rest, including async flows that do not return and plain inputs such as "plm_line-in",
     * fall through to handleOutputSelection with the type string. Firmware-gated types pass their
     * own number to isFeatureSupported and show the out-of-date toast when it fails.
     */
    private void onMenuItemClicked(final int position, final MenuSlideItem menu) {
        // These flags are set before the null check, so even a null item from an unknown
        // source-login key resets FragMenuContentCT and, in the navigation-disabled mode, stops
        // menu rebinding.
        FragMenuContentCT.setShowing(false);
        itemClicked = true;
        if (FeatureFlags.isFragmentNavigationDisabled)
            enabled = false;
        if (menu == null) return;
        final String menuType = menu.type;
        Logger.d("FragMenuContentLT onclick:" + menuType);
        // pages opened by the common code below: fragment goes onto the parent stack, base into vfrag
        FragTabBackBase base = null;
        Fragment fragment = null;
        if (menuType.equals("Amazon")) {
            AutoTrackReporter.getInstance().reportBrowse("Alexa");
            openAmazonMusic(menu, position);
            return;
        } else if (menuType.equals("tencent tvs")) {
            openTencentTvs(position);
            return;
        } else if (menuType.equals("baiduvoice")) {
            openAlexaSkill(position);
            return;
        } else if (menuType.equals("duerosskillsstore")) {
            openDuerosSkill(position);
            return;
        } else if (menuType.equals("things_to_try")) {
            openThingsToTry(position);
            return;
        } else if (menuType.equals("favorite")) {
            fragment = new FragTabFavorite();
        } else if (menuType.equals("music")) {
            // The music page needs a device. The fixed command string is sent over the device's
            // TCP connection only when both the helper and the socket exist, and the page opens
            // either way.
            DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
            if (deviceItem == null) return;
            DlnaServiceProvider dlnaHelper = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);
            if (dlnaHelper != null) {
                SocketThread socketThread = dlnaHelper.getTcpConnection();
                if (socketThread != null)
                    socketThread.send("MCU+USB+GET&MCU+MMC+GET&");
            }
            fragment = new FragTabMyMusicBar();
        } else if (menuType.equals("recentPlay")) {
            FragTabMusicHistory music = new FragTabMusicHistory();
            fragment = music;
            music.setTitle(SkinUtils.localize("mymusic_Recently_Played"));
            music.setManageable(true);
        } else if (menuType.equals("HymShop")) {
            // No return here, so the type then reaches handleOutputSelection, which matches no
            // branch and changes nothing. The same holds for the next branch.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(SkinUtils.localize("hym_shop_url"));
            intent.setData(uri);
            startActivity(intent);
        } else if (menuType.equals("HymMusic")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(SkinUtils.localize("hym_music_url"));
            intent.setData(uri);
            startActivity(intent);
        } else if (menuType.equals("search")) {
            if (FeatureFlags.newLocalSearchEnabled) {
                FragNewNormalLocalPhoneMusicMainSearch oNewNormalLocalPhoneMusicMainSearch = new FragNewNormalLocalPhoneMusicMainSearch();
                base = oNewNormalLocalPhoneMusicMainSearch;
                oNewNormalLocalPhoneMusicMainSearch.setHostedInActivity(true);
            } else {
                FragNormalLocalPhoneMusicMainSearch searchBrowse = new FragNormalLocalPhoneMusicMainSearch();
                base = searchBrowse;
                searchBrowse.setEmbedded(true);
            }
        } else if (menuType.equals("douban")) {
            if (!isFeatureSupported(11)) {
                showDialogFirmwareIncompatible();
                return;
            }
            // Highlighted here because openDoubanChannels does not set the selection itself.
            setSelectedIndex(position);
            openDoubanChannels();
        } else if (menuType.equals("pandora")) {
            AutoTrackReporter.getInstance().reportBrowse("Pandora");
            if (!isFeatureSupported(21)) {
                showDialogFirmwareIncompatible();
                return;
            }
            openPandora(position, menu);
        } else if (menuType.equals("TuneIn")) {
            AutoTrackReporter.getInstance().reportBrowse("TuneIn");
            if (!isFeatureSupported(16)) {
                showDialogFirmwareIncompatible();
                return;
            }
            base = new FragTabRadioTuneMain();
        } else if (menuType.equals("newTuneIn")) {
            AutoTrackReporter.getInstance().reportBrowse("TuneIn");
            // Static flag cleared before the location and permission flow starts.
            LoginHelper.loginRequired = false;
            openTuneInWithLocation(position);
        } else if (menuType.equals("Internet Radio")) {
            AutoTrackReporter.getInstance().reportBrowse("BBCRadio");
            openInternetRadio(position);
        } else if (menuType.equals("Ximalaya")) {
            if (!FeatureFlags.ximalayaSdkEnabled) {
                if (!isFeatureSupported(15)) {
                    showDialogFirmwareIncompatible();
                    return;
                }
                base = new FragTabXmlyNewMain();
            } else {
                // Any exception thrown synchronously while opening is printed and swallowed, and
                // the menu stays as it was.
                try {
                    openXimalaya(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (menuType.equals("spotify")) {
            AutoTrackReporter.getInstance().reportBrowse("Spotify");
            if (!isFeatureSupported(22)) {
                showDialogFirmwareIncompatible();
                return;
            }
            openSpotifyInstructions(position);
            return;
        } else if (menuType.equals("RoonReady")) {
            AutoTrackReporter.getInstance().reportBrowse("Roon");
            openRoon(position);
            return;
        } else if (menuType.equals("Zentalia Spotify")) {
            openSpotifyZentalia(position);
        } else if (menuType.equals("IxsaVex")) {
            AutoTrackReporter.getInstance().reportBrowse("IxsaVex");
            openIxsaVex(position, menu);
        } else if (menuType.equals("Calm Radio")) {
            AutoTrackReporter.getInstance().reportBrowse("ElmeTec");
            openElmeTec(position, menu);
        } else if (menuType.equals("Sound Cloud")) {
            AutoTrackReporter.getInstance().reportBrowse("SoundCloud");
            openSoundCloud(position);
        } else if (menuType.equals("RadioParadise")) {
            AutoTrackReporter.getInstance().reportBrowse("RadioParadise");
            openRadioParadise(position);
        } else if (menuType.equals("light_ctrl")) {
            // This type does nothing from the menu list.
            return;
        } else if (menuType.equals("IHeartRadio")) {
            AutoTrackReporter.getInstance().reportBrowse("iHeartRadio");
            if (!isFeatureSupported(17)) {
                showDialogFirmwareIncompatible();
                return;
            }
            openIHeartRadio(position, menu);
            return;
        } else if (menuType.equals("Qingtingfm")) {
            if (!isFeatureSupported(14)) {
                showDialogFirmwareIncompatible();
                return;
            }
            base = new FragQingTingFMMain();
        } else if (menuType.equals("tfcard") || menuType.equals("downloaded")) {
            // handled as a source switch below
        } else if (menuType.equals("QQPlayer")) {
            if (!isFeatureSupported(3)) {
                showDialogFirmwareIncompatible();
                return;
            }
            PackageManager packageManager = WAApplication.applicationInstance.getApplicationContext().getPackageManager();
            new Intent();
            Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.qqmusic");
            // When the app is not installed, only a localized toast is shown; there is no store
            // fallback as in the next branch.
            if (intent == null) {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("content_Find_no_QQMusic__would_like_to_download_"));
                return;
            }
            startActivity(intent);
        } else if ("NetEase".equals(menuType)) {
            WAApplication application = WAApplication.applicationInstance;
            PackageManager packageManager = application.getApplicationContext().getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("com.netease.cloudmusic");
            if(intent == null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.netease.cloudmusic"));
                startActivity(intent);
            } else {
                startActivity(intent);
            }
        } else if (menuType.equals("TiDal")) {
            AutoTrackReporter.getInstance().reportBrowse("Tidal");
            if (!isFeatureSupported(18)) {
                showDialogFirmwareIncompatible();
                LogUtils.logInfo("LPMSTidalUI", "device not support tidal...");
                return;
            }
            // The device check picks the flow: older devices get the init page through the shared
            // tail, with a static refresh flag set, while newer ones go through openTidal.
            boolean isNewTidal = TidalHelper.isTidal2Device(WAApplication.applicationInstance.currentDevice, true);
            if (!isNewTidal) { // old Tidal
                base = new FragTidalInit();
                FragTidalInit.shouldRefreshLogin = true;//tidal初始化时刷新登录
            } else {
                //new Tidal
                LogUtils.logInfo("LPMSTidalUI", "click new TIDAL...");
                openTidal(position, menu);
            }
        } else if (menuType.equals("radiode")) {
            base = new FragMain();
        } else if (menuType.equals("add_musice_service")) {
            // Assumes an attached host, because getHostActivity() is dereferenced directly.
            getHostActivity().startActivity(new Intent(getHostActivity(), AddMoreServicesActivity.class));
            return;
        } else if (menuType.equals("about_us")) {
            getHostActivity().startActivity(new Intent(getHostActivity(), LocalSettingActivity.class));
            return;
        } else if (menuType.equals("vTuner")) {
            AutoTrackReporter.getInstance().reportBrowse("vTuner");
            fragment = new FragTabVTunerMain();
        } else if (menuType.equals("Rhapsody")) {
            AutoTrackReporter.getInstance().reportBrowse("Napster");
            if (!isFeatureSupported(23)) {
                showDialogFirmwareIncompatible();
                return;
            }
            // The query string and the two static modes are shared with the Rhapsody pages and
            // adapter. They are set before the fetch so pages built later use this catalog: empty
            // here, and the catalog parameter for the next source.
            ApiUrls.queryString = "";
            FragRhapsodyBase.setRhapsodyMode(true);
            RhapsodyBaseAdapter.setRhapsodyMode(true);
            openRhapsody(position, "Rhapsody", menu);
            return;
        } else if (menuType.equals("QQFM")) {
            if (!isFeatureSupported(24)) {
                showDialogFirmwareIncompatible();
                return;
            }
            setSelectedIndex(position);
            openQqFm();
        } else if (menuType.equals("Aldi Life Muisk")) {
            // aldi life music
            isFeatureSupported(31);
            ApiUrls.queryString = "&catalog=DE_ALDI_BOLT";
            FragRhapsodyBase.setRhapsodyMode(false);
            RhapsodyBaseAdapter.setRhapsodyMode(false);
            openRhapsody(position, "AldiLife", menu);
            return;
        } else if (menuType.equals("deezer")) {
            AutoTrackReporter.getInstance().reportBrowse("Deezer");
            if (!isFeatureSupported(28)) {
                showDialogFirmwareIncompatible();
                return;
            }
            openDeezer(position, menu);
            return;
        } else if (menuType.equals("deezer2")) {
            AutoTrackReporter.getInstance().reportBrowse("Deezer");
            openDeezer2(position, menu);
            return;
        } else if (menuType.equals("deezer") || menuType.equals("Rhapsody")) {
            WAApplication.applicationInstance.showToast(getHostActivity(), true,
                    SkinUtils.localize("title_coming_soon_disabled"));
            return;
        } else if (menuType.equals("Qobuz")) {
            AutoTrackReporter.getInstance().reportBrowse("Qobuz");
            if (!isFeatureSupported(27)) {
                showDialogFirmwareIncompatible();
                return;
            }
            openQobuz(position, menu);
            return;
        } else if (menuType.equals("help")) {
            startActivity(new Intent(getFragmentActivity(), HelpMainActivity.class));
        } else if (menuType.equals("Settings")) {
            startActivity(new Intent(getHostActivity(), LocalSettingActivity.class));
            return;
        } else if (menuType.equals("IOTAccount")) {
            Intent intent = new Intent(getHostActivity(), AccountLoginActivity.class);
            intent.putExtra("IOT_FROM_LOCAL_SETTING", true);
            intent.putExtra("IOT_CURRENT_DEVICE", WAApplication.applicationInstance.currentDevice);
            // The tag chooses the page in AccountLoginActivity. With the IOT setting flag on it is
            // "IOT SETTING"; otherwise an empty stored username gives "SIGN IN" and any other
            // gives "SWITCH ACCOUNT".
            if (FeatureFlags.iotSettingEnabled)
                intent.putExtra("FRAGMENT_TAG", "IOT SETTING");
            else {
                if (StringUtils2.isEmpty(IOTLocalPreference.Companion.getUsername()))
                    intent.putExtra("FRAGMENT_TAG", "SIGN IN");
                else
                    intent.putExtra("FRAGMENT_TAG", "SWITCH ACCOUNT");
            }
            startActivity(intent);
        } else if (menuType.equals("SourceControl")) {
            // nothing to open for source control
        } else if (menuType.equals("Prime")) {
            AutoTrackReporter.getInstance().reportBrowse("AmazonMusic");
            openAmazonPrime(position, menu);
        } else if (menuType.equals("preset")) {
            AutoTrackReporter.getInstance().reportBrowse("Preset");
            openPresetContent();
        } else if (menuType.equals("recently")) {
            AutoTrackReporter.getInstance().reportBrowse("RecentlyPlayed");
            openFavoriteList("Recently played");
        } else if (menuType.equals("homeshareMusic")) {
            AutoTrackReporter.getInstance().reportBrowse("UPnPServer");
            String title = SkinUtils.localize("mymusic_Home_Music_Share");
            // With no active devices registered, a loading page is shown in place of the remote
            // browser.
            if (DeviceRegistry.getInstance().getActiveCount() == 0) {
                fragment = new FragHomeMusicShareLoading();
            } else {
                FragTabMusicRemote shareIndex = new FragTabMusicRemote();
                shareIndex.setTitle(title);
                shareIndex.setStandalone(true);
                fragment = shareIndex;
            }
        } else if (menuType.equals("OpenStream")) {
            AutoTrackReporter.getInstance().reportBrowse("OpenStream");
            fragment = new FragOpenNetWorkStream();
        }
        if (base == null && fragment == null) {
            // Input switching needs a device, so without one the tap does nothing.
            if (WAApplication.applicationInstance.currentDevice == null) return;
            Logger.e("MUZO-UI", "click mode: " + menuType);
            handleOutputSelection(menuType);
        } else {
            setSelectedIndex(position);
            // Standard open sequence as in openSourceByName, but a base goes into this fragment's
            // own vfrag container.
            getHandler().postDelayed(showContentRunnable, 0);
            FragmentUtils.hideSourceFragment();//hidden source fragment
            FragmentUtils.removeAllFragments(getHostActivity());
            FragmentUtils.clearBackStack(getHostActivity());
            hideOverlay();
            // A fragment goes onto the parent stack with the list kept visible. A base replaces
            // this page's own vfrag container (the Now playing page holds another), and the
            // source frame is then shown.
            if (fragment != null) {
                com.zentalia.baseui.FragmentUtils.addFragment(getParentFragment(), fragment, true);
                setContentVisible(false);
            } else {
                // The base is dropped when this view has no vfrag container, though
                // setContentVisible(true) still runs.
                if (rootView != null && rootView.findViewById(R.id.vfrag) != null)
                    getChildFragmentManager().beginTransaction().replace(R.id.vfrag, base).commit();
                setContentVisible(true);
            }
            if (!menuType.equals("IHeartRadio")
                    && !menuType.equals("Rhapsody")
                    && !menuType.equals("Amazon")) {
                menuType.equals("SourceControl");
            }
        }
    }

    /**
     * Opens the page for an account-backed source after its user-info check, with login choosing
     * the login page over the index page. The fixed order is: highlight the row, post the pager
     * switch (it runs after this method returns), hide the source fragment, drop all fragments and
     * the back stack, clear the overlay, show the list side, then add the page. Pages go either
     * under this fragment directly or into base, which is added to the parent fragment at the end.
     * An unknown tag runs the clearing steps and opens nothing.
     */
    private void openSourceByName(int position, String tag, boolean login) {
        setSelectedIndex(position);
        getHandler().postDelayed(showContentRunnable, 0);
        FragmentUtils.hideSourceFragment();//hidden source fragment
        FragmentUtils.removeAllFragments(getHostActivity());
        FragmentUtils.clearBackStack(getHostActivity());
        hideOverlay();
        setContentVisible(false);
        FragTabBackBase base = null;
        if ("IxsaVex".equals(tag)) {
            if (login) {
                com.zentalia.baseui.FragmentUtils.addFragment(this, new FragIxsaVexLogin(), true);
            } else {
                com.zentalia.baseui.FragmentUtils.addFragment(this, new FragIxsaVexIndex(), true);
            }
        } else if ("ElmeTec".equals(tag)) {
            if (login) {
                com.zentalia.baseui.FragmentUtils.addFragment(this, new FragElmeTecLogin(), true);
            } else {
                FragElmeTecIndex index = new FragElmeTecIndex();
                index.setSettingsVisible(true);
                com.zentalia.baseui.FragmentUtils.addFragment(this, index, true);
            }
        } else if ("Deezer2".equals(tag)) {
            if (login) {
                com.zentalia.baseui.FragmentUtils.addFragment(this, new FragDeezerLogin(), true);
            } else {
                com.zentalia.baseui.FragmentUtils.addFragment(this, new FragDeezerIndex(), true);
            }
        } else if ("Pandora".equals(tag)) {
            if (login) {
                com.zentalia.baseui.FragmentUtils.addFragment(this, new FragPandoraLogin(), true);
            } else {
                com.zentalia.baseui.FragmentUtils.addFragment(this, new FragPandoraIndex(), true);
            }
        } else if ("Qobuz".equals(tag)) {
            // Three cases: not signed in yet (login=false) gives the main content, login with
            // native login gives the login base, and web login adds its page to the parent at
            // once.
            if (!login) {
                base = new FragQobuzMainContent();
            } else if (!QobuzManager.useWebLogin()) {
                base = new FragQobuzLogin();
            } else {
                com.zentalia.baseui.FragmentUtils.addFragment(getParentFragment(), new FragQobuzLoginWeb(), true);
            }
        } else if ("iHeartRadio".equals(tag)) {
            // The iHeart pages get the activity, the vfrag container id and a zero argument
            // through IHeartItemInfo.
            IHeartItemInfo info = new IHeartItemInfo(getFragmentActivity(), R.id.vfrag, 0);
            IHeartRadioBase iHeartPage;
            // login=true selects the index page and false the private main content.
            if (login) {
                iHeartPage = new NFragTabIndexPage();
                iHeartPage.setItemInfo(info);
            } else {
                iHeartPage = new NFragPrivateMainContent();
                iHeartPage.setItemInfo(info);
            }
            base = iHeartPage;
        } else if ("AldiLife".equals(tag) || "Rhapsody".equals(tag)) {
            if (login) {
                base = new FragRhapsodyLogin();
            } else {
                base = new FragRhapsodyMainContent();
            }
        } else if ("Deezer".equals(tag)) {
            if (login) {
                // Fully qualified because another FragDeezerLogin class is imported for the
                // Deezer2 tag.
                base = new com.galsaza.view.pagesmsccontent.deezer.FragDeezerLogin();
            } else {
                base = new FragDeezerMainContent();
            }
        } else if ("Prime".equals(tag)) {
            if (login) {
                com.zentalia.baseui.FragmentUtils.addFragment(this, new FragAMLogin(), true);
            } else {
                com.zentalia.baseui.FragmentUtils.addFragment(this, new FragAMIndex(), true);
            }
        }
        // base pages are added to the parent fragment's stack, while the pages above were added
        // under this fragment.
        if (base != null) {
            com.zentalia.baseui.FragmentUtils.addFragment(getParentFragment(), base, true);
        }
        FragMenuContentCT.setShowing(false);
    }

    /**
     * Opens the preset screen for the current device, choosing the activity by the navigation
     * flag. It returns without starting anything when no device exists.
     */
    private void openPresetContent() {
        WAApplication application = WAApplication.applicationInstance;
        DeviceItem item = application.currentDevice;
        if (item == null) return;
        application.selectedDevice = item;
        if (FeatureFlags.isFragmentNavigationDisabled) {
            getFragmentActivity().startActivity(new Intent(getFragmentActivity(), DeviceMuzo2PresetContentActivity.class));
        } else {
            getFragmentActivity().startActivity(new Intent(getFragmentActivity(), DeviceContentActivity.class));
        }
    }

    /**
     * Runs on the notifier's thread, not posted. Only the one album message type clears the
     * overlay, and only when album info is enabled.
     */
    private void handleAlbumMessage(AlbumMessage message) {
        if (!FeatureFlags.albumInfoEnabled) return;
        if (message.getType() == MessageAlbumType.TYPE_SEARCH_DOSSTINGBA_MUSICS) {
            hideOverlay();
        }
    }

    /**
     * Handles five menu message types, doing all list and view work in tasks posted to the main
     * handler. update() has already posted once, so this work runs a second main-loop turn later.
     */
    private void handleMenuMessage(MessageMenuObject message) {
        if (message.getType() == MessageMenuType.TYPE_SUPPORT_MENU) {
            // A full menu list is ignored once a page was opened in the navigation-disabled mode,
            // because onMenuItemClicked and openFavoriteList clear enabled.
            if (FeatureFlags.isFragmentNavigationDisabled && !enabled) return;
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Unchecked cast: the payload of this message type must be a
                    // List<MenuSlideItem>.
                    List<MenuSlideItem> items = (List<MenuSlideItem>) message.getMessage();
                    selectedIndex = -1;
                    menuAdapter = bindMenuAdapter(items);
                }
            });
        } else if (message.getType() == MessageMenuType.TYPE_UUID_CHANGED) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MenuSlideAdapter adapter = menuAdapter;
                    if (adapter != null) {
                        // When the device changes, the highlight is dropped but the items stay.
                        selectedIndex = -1;
                        adapter.setSelectedPosition(-1);
                        recyclerAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else if (message.getType() == MessageMenuType.TYPE_SUPPORT_PLM_CHANGED) {
            if (menuAdapter != null) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Keeps the highlighted row by position across the new items. For example,
                        // if row 3 was selected, row 3 stays highlighted whatever item now sits
                        // there.
                        selectedIndex = menuAdapter.getSelectedPosition();
                        List<MenuSlideItem> items = (List<MenuSlideItem>) message.getMessage();
                        menuAdapter.setItems(items);
                        menuAdapter.setSelectedPosition(selectedIndex);
                        recyclerAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                // With no adapter yet, a full bind runs and the selection starts empty.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        List<MenuSlideItem> items = (List<MenuSlideItem>) message.getMessage();
                        selectedIndex = -1;
                        menuAdapter = bindMenuAdapter(items);
                    }
                });
            }
        } else if (message.getType() == MessageMenuType.TYPE_INTERNET_CHANGED) {
            if (WAApplication.applicationInstance.currentDevice == null) return;
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Hides the header box whenever a current device exists, whatever the message
                    // carries.
                    headerBox.setVisibility(View.GONE);
                }
            });
        } else if (message.getType() == MessageMenuType.TYPE_SOURCE_LOGIN) {
            if (WAApplication.applicationInstance.currentDevice == null) return;
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The payload must be an Integer menu key. An unknown key yields a null item,
                    // so onMenuItemClicked only resets its flags, and position -1 clears the
                    // highlight for pages it opens.
                    int key = (Integer) message.getMessage();
                    fromUserClick = false;
                    MenuSlideItem item = findMenuItemByKey(key);
                    onMenuItemClicked(-1, item);
                }
            });
        }
    }

    private void onSettingsClick(View view) {
        getHostActivity().startActivity(new Intent(getHostActivity(), LocalSettingActivity.class));
    }

    /**
     * Makes the current device the selected one before opening the alarm page in
     * ContainerActivity.
     */
    private void onAlarmClick(View view) {
        WAApplication application = WAApplication.applicationInstance;
        application.selectedDevice = application.currentDevice;
        Intent intent = new Intent(getHostActivity(), ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "Light_alarm");
        getHostActivity().startActivity(intent);
    }

    /**
     * settingsButton must already be found by initViews. The alarm button is optional and gets a
     * listener only when present.
     */
    public void initListeners() {
        settingsButton.setOnClickListener(view -> onSettingsClick(view));
        ImageView alarm = alarmButton;
        if (alarm != null) {
            alarm.setOnClickListener(view -> onAlarmClick(view));
        }
    }

    /**
     * Tests one codec flag number against the current device's capability, plm_support and stream
     * fields. Without a device it returns true, so gated sources are not blocked. streamAll takes
     * precedence over streams unless it is -1; for example, with streamAll = -1 the streams value
     * is used.
     */
    public boolean isFeatureSupported(int feature) {
        DeviceItem item = WAApplication.applicationInstance.currentDevice;
        if (item == null) return true;
        DeviceProperty devStatus = item.devStatus;
        int streams = devStatus.streams;
        int plm_support = devStatus.plm_support;
        int capability = devStatus.capability;
        int streamAll = devStatus.streamAll;
        if (streamAll != -1) {
            return AudioCapabilityUtils.isCodecFlagSet(new CapabilityFlags(capability, plm_support, streamAll), feature);
        }
        return AudioCapabilityUtils.isCodecFlagSet(new CapabilityFlags(capability, plm_support, streams), feature);
    }

    /**
     * Binds cached items to a list that has a vertical LinearLayoutManager and shows the list
     * side. With no cached items it asks MenuSlideManager to reload, and the lists this class
     * binds arrive later as MessageMenuObject notifications in update(). Unlike bindMenuAdapter,
     * this path adds no manage listener and no negative-position guard.
     */
    public void initMenuList() {
        List<MenuSlideItem> items = menuItems;
        if (items != null && items.size() != 0) {
            sourceFrame.setVisibility(View.GONE);
            com.zentalia.baseui.FragmentUtils.clearFragments(getParentFragment());
            menuList.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(com.k.state.MusicManager.context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            new GridLayoutManager(com.k.state.MusicManager.context, 1).setOrientation(GridLayoutManager.HORIZONTAL);
            menuList.setLayoutManager(manager);
            menuAdapter.setItems(menuItems);
            menuList.setAdapter(recyclerAdapter);
            menuAdapter.setItemClickListener(new MenuSlideAdapter.OnItemClickListener2() {
                @Override
                public void onItemClick(int position, MenuSlideItem item) {
                    fromUserClick = true;
                    onMenuItemClicked(position, item);
                }
            });
            menuAdapter.setTypeListener(new MenuSlideAdapter.OnTypeSelectListener() {
                @Override
                public void onTypeSelected(String type) {
                    handleOutputSelection(type);
                }
            });
            if (selectedIndex != -1) {
                menuAdapter.setSelectedPosition(selectedIndex);
                recyclerAdapter.notifyDataSetChanged();
            }
            menuAdapter.setStateListener(new MenuSlideAdapter.OnStateChangeListener() {
            });
            return;
        }
        // Reached only when there are no cached items; the bind branch above returns first.
        MenuSlideManager.getInstance().reloadMenu();
    }

    public void showDialogFirmwareIncompatible() {
        String message = SkinUtils.localize("content_Current_version_is_out_of_date__Please_upgrade_your_firmware_");
        // Uses the application context, so the toast does not depend on the fragment being
        // attached.
        Toast.makeText(WAApplication.applicationInstance.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Refreshes the localized favorite labels only when the new-favorite flag is on. Each label is
     * null-checked because the current layout may not hold it.
     */
    public void updateFavoriteLabels() {
        if (!FeatureFlags.newFavoriteEnabled) return;
        if (browseText != null) {
            browseText.setText(SkinUtils.localize("newtuneIn_Browse"));
            browseText.setTextColor(ThemeColors.listTextColor);
        }
        if (searchText != null) {
            searchText.setText(SkinUtils.localize("search_Search"));
        }
        if (recentlyPlayedText != null) {
            recentlyPlayedText.setText(SkinUtils.localize("NewFavorite_Recently_played"));
        }
        if (likedSongsText != null) {
            likedSongsText.setText(SkinUtils.localize("NewFavorite_Liked_Songs"));
        }
        if (playlistsText != null) {
            playlistsText.setText(SkinUtils.localize("NewFavorite_Playlists"));
        }
        if (stationsText != null) {
            stationsText.setText(SkinUtils.localize("NewFavorite_Stations"));
        }
        if (albumsText != null) {
            albumsText.setText(SkinUtils.localize("search_Albums"));
        }
        if (artistsText != null) {
            artistsText.setText(SkinUtils.localize("search_Artists"));
        }
    }

    /**
     * In the navigation-enabled mode the list is bound here, once the activity exists. The other
     * mode binds in onCreateView through initMenuList.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!FeatureFlags.isFragmentNavigationDisabled) {
            List<MenuSlideItem> items = menuItems;
            if (items != null && items.size() > 0) {
                menuAdapter = bindMenuAdapter(menuItems);
            } else {
                MenuSlideManager.getInstance().reloadMenu();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored for getFragmentActivity, which casts it to FragmentActivity.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the parent as the primary fragment only when it is a RootFragment.
        if (getParentFragment() instanceof RootFragment) {
            MusicSourceManager.getInstance().setPrimaryFragment((RootFragment) getParentFragment());
        }
        MenuSlideManager.getInstance().addObserver(this);
        if (FeatureFlags.albumInfoEnabled) {
            AlbumInfoNotifier.getInstance().addObserver(this);
        }
        if (FeatureFlags.playViewMoreEnabled) {
            PlayMoreNotifier.getInstance().addObserver(this);
        }
        // Created here because the open methods post it; they therefore depend on onCreate having
        // run.
        showContentRunnable = new Runnable() {
            @Override
            public void run() {
                // Hosts other than MusicContentPagersActivity are left alone.
                if (getFragmentActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getFragmentActivity()).setShowContent(true);
                    ((MusicContentPagersActivity) getFragmentActivity()).setShowMenu(false);
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view rebuilds. A reused view is first removed from its
        // old parent, because Android throws when a view that already has a parent is added again.
        if (rootView == null) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                rootView = inflater.inflate(R.layout.frag_menu_content_left_muzo2, null);
            } else {
                rootView = inflater.inflate(R.layout.frag_menu_content_left, null);
            }
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // initViews must run first: initListeners and initSkin use the views it finds. A fresh
        // adapter is created on each call, so only selectedIndex and menuItems carry over.
        initViews();
        initListeners();
        initSkin();
        if (FeatureFlags.isFragmentNavigationDisabled) {
            initMenuList();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Observer removal mirrors onCreate, so the two flags must have the same values at both
        // times for each registration to be undone.
        MenuSlideManager.getInstance().deleteObserver(this);
        if (FeatureFlags.albumInfoEnabled) {
            AlbumInfoNotifier.getInstance().deleteObserver(this);
        }
        if (FeatureFlags.playViewMoreEnabled) {
            PlayMoreNotifier.getInstance().deleteObserver(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 comes from openTuneInWithLocation. The index opens whatever grantResults hold.
        if (requestCode == 1) {
            openTuneInIndex();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Labels are refreshed each time the fragment resumes.
        updateFavoriteLabels();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Recreates the main-looper handler if the field was cleared, so callers always get a non-null
     * handler.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Returns null before onAttach and throws ClassCastException if the host is not a
     * FragmentActivity.
     */
    public FragmentActivity getFragmentActivity() {
        return (FragmentActivity) activity;
    }

    public void initSkin() {
        // Fits the content layout under the status bar before the skin styles are applied.
        ViewUtils.fitStatusBar(contentLayout, true);
        applySkinStyles();
    }

    /**
     * Finds the views, builds a new MenuSlideAdapter inside a WrapperAdapter and sets localized
     * texts. The title view exists only in the navigation-disabled layout and is null-checked. The
     * internet header is hidden at once when a device is present.
     */
    public void initViews() {
        resources = WAApplication.applicationInstance.getResources();
        headerBox = (LinearLayout) rootView.findViewById(R.id.vmenu_headerbox);
        menuList = (LPRecyclerView) rootView.findViewById(R.id.vlist);
        menuAdapter = new MenuSlideAdapter();
        recyclerAdapter = new WrapperAdapter(menuAdapter);
        menuList.setLayoutManager(new LinearLayoutManager(com.k.state.MusicManager.context));
        menuList.setAdapter(recyclerAdapter);
        menuList.setPullRefreshEnabled(false);
        menuList.setLoadMoreEnabled(false);
        settingsButton = (Button) rootView.findViewById(R.id.vset_local);
        internetText = (TextView) rootView.findViewById(R.id.vmenu_internet);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.vcontent);
        if (FeatureFlags.isFragmentNavigationDisabled) {
            sourceFrame = (FrameLayout) rootView.findViewById(R.id.vsource_frame);
            titleText = (TextView) rootView.findViewById(R.id.vtitle);
            if (titleText != null) {
                titleText.setText(SkinUtils.localize("NewDeviceList_Browse"));
                titleText.setTextColor(ThemeColors.listTextColor);
            }
        }
        settingsButton.setText(SkinUtils.localize("content_Settings"));
        internetText.setText(SkinUtils.localize("content_The_device_isn_t_connected_to_the_internet"));
        topTitleView = rootView.findViewById(R.id.top_title);
        // The top title is shown only when the layout has it and the flag is set; otherwise it
        // keeps its layout visibility.
        if (topTitleView != null && FeatureFlags.topTitleVisible) {
            topTitleView.setVisibility(View.VISIBLE);
        }
        if (WAApplication.applicationInstance.currentDevice != null) {
            headerBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof MessageMenuObject) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    handleMenuMessage((MessageMenuObject) data);
                }
            });
        } else if (data instanceof AlbumMessage) {
            handleAlbumMessage((AlbumMessage) data);
        } else if (data instanceof SkinPlaceholder) {
            onSkinChanged();
        } else if (data instanceof MessageMoreObject && FeatureFlags.playViewMoreEnabled) {
            // A play-more message brings the menu list back into view, and only when that feature
            // flag is on.
            setContentVisible(false);
        }
    }

    public void onSkinChanged() {
    }
}
