/*
 * Lets the user pick alarm content by hosting one music service's page inside this activity.
 * onCreate sets the layout, then loadSourceFragment reads the "MusicSourceType" and "hasLogin"
 * extras and places either that service's browsing page or its login page in R.id.vfrag. If the
 * type extra is missing, the activity finishes. Static flags are raised while the screen is open
 * so the shared music pages act in alarm mode, and onDestroy lowers them. saveContextAndFinish
 * publishes the chosen AlarmContextItem through AlbumInfoNotifier to its observers and closes the
 * screen. The loading helpers draw over rootView, so they do nothing until loadSourceFragment has
 * set it.
 */
package com.galsaza.view.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zentalia.baseui.BaseFragment;
import com.zentalia.lpmsamazonmusicui.page.FragAMIndex;
import com.zentalia.lpmsamazonmusicui.page.FragAMLogin;
import com.zentalia.lpmscalmradioui.page.FragElmeTecIndex;
import com.zentalia.lpmscalmradioui.page.FragElmeTecLogin;
import com.zentalia.lpmsradioparadiseui.page.FragRadioParadiseIndex;
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudIndex;
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudLogin;
import com.zentalia.lpmssoundmachineui.page.FragIxsaVexIndex;
import com.zentalia.lpmssoundmachineui.page.FragIxsaVexLogin;
import com.zentalia.lpmstidalui.page.FragTidalIndex;
import com.zentalia.lpmstidalui.page.FragTidalLogin;
import com.zentalia.lpmstuneinui.page.FragTuneInIndex;
import com.zentalia.tuneIn.util.LoginHelper;
import com.zentalia.view.loadingview.LoadingView;
import com.k.state.MusicManager;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.action.tidal2.TidalHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.RUDY_BaseFragment;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerLogin;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerMainContent;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMusicRemote;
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
import com.galsaza.view.pagesmsccontent.radiotune.FragTabRadioTuneMain;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyBase;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyLogin;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyMainContent;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalInit;
import com.galsaza.view.pagesmsccontent.vtuner.FragTabVTunerMain;
import com.galsaza.view.pagesmsccontent.ximalaya_new.FragTabXmlyNewMain;
import com.xmly.helper.XmlyHelper;

import java.util.List;

import config.FeatureFlags;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;

public class AlarmMusicSelectActivity extends AppCompatActivity {

    /**
     * Created when the activity is constructed, so it is bound to the main looper; the Ximalaya
     * SDK callbacks post through it so their UI work runs on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Static, so it is shared by every instance: it is set true once a source type is read and
     * reset in onDestroy, which means destroying any instance clears it for all of them.
     */
    public static boolean musicSourceMode = false;
    /**
     * Stays null until loadSourceFragment looks it up; until then showLoadingFor and
     * dismissLoading are no-ops.
     */
    private View rootView;
    /**
     * Built lazily by whichever of the show or dismiss calls runs first, and reused after that.
     */
    private LoadingView loadingView;

    /**
     * Empties the fragment back stack in two stages. First it pops entries synchronously one at a
     * time. If a pop throws, it stops and hands over to the second loop.
     */
    public synchronized void clearBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        while (fm.getBackStackEntryCount() > 0) {
            try {
                fm.popBackStackImmediate();
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        // Only entered if entries are left after a failed immediate pop; it asks once for an
        // asynchronous inclusive pop of the whole stack and then breaks whether or not that call
        // throws.
        while (fm.getBackStackEntryCount() > 0) {
            try {
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Packs the two codes into a small JSON string, for example requestCode 5 and resultCode
        // -1 give { "requestCode":5, "resultCode":-1 }. The intent data is not forwarded to the
        // Ximalaya helper.
        String exteraJson = String.format("{ \"requestCode\":%d, \"resultCode\":%d }", requestCode, resultCode);

        XmlyHelper.getInstance().onActivityResult(exteraJson);

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passes the timer unchanged to LoadingView.show; showLoading calls this with 0L.
     */
    public void showLoadingFor(long timer) {

        if (rootView != null) {
            if (loadingView == null) {
                loadingView = LoadingView.newBuilder(rootView).build();
            }
            loadingView.show(timer);
        }

    }

    /**
     * Builds the LoadingView even when it is only being dismissed, so calling this before any show
     * is harmless once rootView exists.
     */
    public void dismissLoading() {

        if (rootView != null) {
            if (loadingView == null) {
                loadingView = LoadingView.newBuilder(rootView).build();
            }
            loadingView.dismiss();
        }

    }


    public void showLoading() {

        showLoadingFor(0L);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before loadSourceFragment runs, because that method looks up
        // R.id.vfrag and every page is placed in that container.
        setContentView(R.layout.frag_alarm_activity);

        SkinStyleHelper.applyStatusBar(this);


        loadSourceFragment();


        initData();

        initListeners();

    }

    /**
     * Chooses the page from a chain of string comparisons on the type extra. Most services pick
     * between an index page and a login page using "hasLogin". A type that matches no branch
     * places no fragment, and the activity stays open with an empty container.
     */
    public void loadSourceFragment() {
        // Looked up first so that the loading overlay can be shown by the Ximalaya branch further
        // down.
        rootView = findViewById(R.id.vfrag);

        Intent intent = getIntent();

        if (intent.hasExtra("MusicSourceType")) {

            // Only when the pager feature is on do the shared pager pages get alarm mode, a
            // reloaded side menu and a cleared back stack in the running
            // MusicContentPagersActivity.
            if (FeatureFlags.musicPagersEnabled) {

                // These statics put the shared music pages into alarm-select mode; onDestroy
                // resets musicSourceMode, MusicManager.ready, LoginHelper.uploadAlarm and
                // RUDY_BaseFragment.alarmMode.
                RUDY_BaseFragment.alarmMode = true;
                MenuSlideManager.getInstance().reloadMenu();
                MusicContentPagersActivity.instance.clearFragmentBackStack();
            }

            musicSourceMode = true;
            MusicManager.ready = true;

            String typeString = intent.getStringExtra("MusicSourceType");

            // Defaults to false, so a caller that leaves out the extra gets the login page for
            // every service that has one.
            boolean login = intent.getBooleanExtra("hasLogin", false);

            if (typeString.equals("iHeartRadio")) {

                // Ties the iHeart pages to this activity and its container; the same info object
                // is given to whichever of the two pages is created.
                IHeartItemInfo iHeartItemInfo = new IHeartItemInfo(this, R.id.vfrag, 2);


                IHeartRadioBase frag;

                if (login) {

                    frag = new NFragPrivateMainContent();
                    frag.setItemInfo(iHeartItemInfo);
                    FragmentUtils.replaceFragment(this, R.id.vfrag, frag, false);

                } else {
                    frag = new NFragTabIndexPage();
                    frag.setItemInfo(iHeartItemInfo);
                    FragmentUtils.replaceFragment(this, R.id.vfrag, frag, false);

                }

            } else if (typeString.equals("Rhapsody")) {

                // Sets Rhapsody's static mode flag before either page is created, so the page sees
                // it from the start.
                FragRhapsodyBase.setRhapsodyMode(true);

                if (login) {

                    FragmentUtils.replaceFragment(AlarmMusicSelectActivity.this, R.id.vfrag, new FragRhapsodyMainContent(), false);

                } else {
                    FragmentUtils.replaceFragment(AlarmMusicSelectActivity.this, R.id.vfrag, new FragRhapsodyLogin(), false);
                }

            } else if (typeString.equals("vTuner")) {

                FragmentUtils.replaceFragment(AlarmMusicSelectActivity.this, R.id.vfrag, new FragTabVTunerMain(), false);

            } else if (typeString.equals("Qobuz")) {
                if (login) {

                    FragmentUtils.replaceFragmentConditional(AlarmMusicSelectActivity.this, R.id.vfrag, new FragQobuzMainContent(), false, false);

                } else {

                    // When not logged in, the Qobuz login page is chosen by the manager's
                    // user-info setting: the web login page or the classic one.
                    if (QobuzManager.INSTANCE.usesNewUserInfo()) {
                        FragmentUtils.replaceFragmentConditional(AlarmMusicSelectActivity.this, R.id.vfrag, new FragQobuzLoginWeb(), false, false);

                    } else {
                        FragmentUtils.replaceFragmentConditional(AlarmMusicSelectActivity.this, R.id.vfrag, new FragQobuzLogin(), false, false);
                    }
                }
            } else if (typeString.equals("TuneIn")) {

                FragmentUtils.replaceFragment(this, R.id.vfrag, new FragTabRadioTuneMain(), false);

            } else if (typeString.equals("newTuneIn")) {

                // Raised before the TuneIn index is shown so the page already sees it; onDestroy
                // lowers it again.
                LoginHelper.uploadAlarm = true;

                FragTuneInIndex.showInActivity(this, R.id.vfrag);


            } else if (typeString.equals("Qingtingfm")) {

                FragmentUtils.replaceFragment(this, R.id.vfrag, new FragQingTingFMMain(), false);

            } else if (typeString.equals("Douban")) {

                if (login) {
                    // Rebuilds the Douban source item from separate intent extras, including the
                    // stored login name and password, and hands it to the channel page.
                    SourceItemDouban doubanItem = new SourceItemDouban();
                    doubanItem.MarkSearch = intent.getStringExtra("MarkSearch");
                    doubanItem.Name = intent.getStringExtra("Name");
                    doubanItem.Icon = intent.getStringExtra("Icon");
                    doubanItem.Login_username = intent.getStringExtra("Login_username");
                    doubanItem.Login_password = intent.getStringExtra("Login_password");

                    FragTabDoubanAppChls frag = new FragTabDoubanAppChls();
                    frag.setCurrentSource(doubanItem);
                    FragmentUtils.replaceFragment(this, R.id.vfrag, frag, false);
                } else {

                    FragmentUtils.replaceFragment(this, R.id.vfrag, new FragTabDoubanLogin(), false);
                }


            } else if (typeString.equals("Tidal")) {

                // Tidal 2 devices use the library pages. Without a login these pages need a
                // "loginUrl" extra, and if it is missing the activity finishes at once. Other
                // devices get FragTidalInit, with its static refresh flag set first.
                if (TidalHelper.isTidal2Device(WAApplication.applicationInstance.selectedRemoteDevice, true)) {
                    if (login) {
                        com.zentalia.baseui.FragmentUtils.replaceFragmentInActivity(AlarmMusicSelectActivity.this, new FragTidalIndex(), R.id.vfrag, true, false);
                    } else {
                        if (intent.hasExtra("loginUrl")) {
                            FragTidalLogin fragTidalLogin = new FragTidalLogin();
                            fragTidalLogin.setLoginUrl(intent.getStringExtra("loginUrl"));
                            com.zentalia.baseui.FragmentUtils.replaceFragmentInActivity(AlarmMusicSelectActivity.this, fragTidalLogin, R.id.vfrag, true, false);
                        } else {
                            finish();
                        }
                    }

                } else {
                    FragTidalInit.shouldRefreshLogin = true;

                    FragmentUtils.replaceFragment(this, R.id.vfrag, new FragTidalInit(), false);

                }


            } else if (typeString.equals("Prime")) {

                if (login) {
                    com.zentalia.baseui.FragmentUtils.replaceFragmentInActivity(AlarmMusicSelectActivity.this, new FragAMIndex(), R.id.vfrag, true, false);

                } else {
                    com.zentalia.baseui.FragmentUtils.replaceFragmentInActivity(AlarmMusicSelectActivity.this, new FragAMLogin(), R.id.vfrag, true, false);

                }


            } else if (typeString.equals("IxsaVex")) {

                if (login) {
                    com.zentalia.baseui.FragmentUtils.replaceFragmentInActivity(AlarmMusicSelectActivity.this, new FragIxsaVexIndex(), R.id.vfrag, true, false);


                } else {
                    com.zentalia.baseui.FragmentUtils.replaceFragmentInActivity(AlarmMusicSelectActivity.this, new FragIxsaVexLogin(), R.id.vfrag, true, false);

                }

            } else if (typeString.equals("ElmeTec")) {

                if (login) {

                    com.zentalia.baseui.FragmentUtils.replaceFragmentInActivity(AlarmMusicSelectActivity.this, new FragElmeTecIndex(), R.id.vfrag, true, false);

                } else {

                    com.zentalia.baseui.FragmentUtils.replaceFragmentInActivity(AlarmMusicSelectActivity.this, new FragElmeTecLogin(), R.id.vfrag, true, false);
                }


            } else if (typeString.equals("SoundCloud")) {

                if (login) {
                    com.zentalia.baseui.FragmentUtils.replaceFragmentInActivity(AlarmMusicSelectActivity.this, new FragSoundCloudIndex(), R.id.vfrag, true, false);


                } else {
                    com.zentalia.baseui.FragmentUtils.replaceFragmentInActivity(AlarmMusicSelectActivity.this, new FragSoundCloudLogin(), R.id.vfrag, true, false);

                }


            } else if (typeString.equals("RadioParadise")) {

                com.zentalia.baseui.FragmentUtils.replaceFragmentInActivity(AlarmMusicSelectActivity.this, new FragRadioParadiseIndex(), R.id.vfrag, true, false);

            } else if (typeString.equals("Pandora")) {

                if (login) {
                    com.zentalia.baseui.FragmentUtils.replaceFragmentInActivity(AlarmMusicSelectActivity.this, new FragPandoraIndex(), R.id.vfrag, true, false);
                } else {
                    com.zentalia.baseui.FragmentUtils.replaceFragmentInActivity(AlarmMusicSelectActivity.this, new FragPandoraLogin(), R.id.vfrag, true, false);
                }

            } else if (typeString.equals("Ximalaya")) {

                // With the SDK flag on, the loading overlay is shown and the Ximalaya SDK starts
                // asynchronously. On success, posted to the main thread, the back stack is
                // cleared, the overlay is dismissed and the SDK's home screen opens from this
                // activity. On failure only the overlay is dismissed, which leaves the container
                // empty.
                if (FeatureFlags.xmlySdkEnabled) {

                    try {

                        showLoading();

                        XmlyHelper.getInstance().init(this, new EmptyCallback() {
                            @Override
                            public void onFailure(Exception e) {
                                e.printStackTrace();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(Object o) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {


                                        clearBackStack();

                                        dismissLoading();

                                        XmlyHelper.getInstance().openHome(AlarmMusicSelectActivity.this);

                                    }
                                });
                            }
                        });

                    } catch (Exception e) {
                        // Catches only exceptions thrown synchronously by getInstance or init;
                        // failures reported later arrive through onFailure.
                        e.printStackTrace();
                    }

                } else {

                    FragmentUtils.replaceFragment(this, R.id.vfrag, new FragTabXmlyNewMain(), false);

                }


            } else if (typeString.equals("UPnPServer")) {

                FragTabMusicRemote pageMusicRemote = new FragTabMusicRemote();
                // The title comes from a localized string key rather than from the intent.
                pageMusicRemote.setTitle(SkinUtils.localize("mymusic_Home_Music_Share"));
                FragmentUtils.replaceFragment(this, R.id.vfrag, pageMusicRemote, false);

            } else if (typeString.equals("Deezer")) {

                if (login) {
                    FragmentUtils.replaceFragment(AlarmMusicSelectActivity.this, R.id.vfrag, new FragDeezerMainContent(), false);
                } else {
                    FragmentUtils.replaceFragment(AlarmMusicSelectActivity.this, R.id.vfrag, new FragDeezerLogin(), false);
                }
            } else if (typeString.equals("QQFM")) {

                FragmentUtils.replaceFragment(AlarmMusicSelectActivity.this, R.id.vfrag, new FragQQFMMain(), false);

            }

        } else {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Clears the same static flags that loadSourceFragment and the newTuneIn branch raised,
        // before the superclass teardown runs.
        musicSourceMode = false;
        MusicManager.ready = false;
        LoginHelper.uploadAlarm = false;
        RUDY_BaseFragment.alarmMode = false;
        super.onDestroy();
    }


    /**
     * Notifies observers first, so the settings screen can take the new context before this
     * activity goes away.
     */
    public void saveContextAndFinish(AlarmContextItem item) {
        AlbumInfoNotifier.getInstance().notifyAlarmContextChanged(item);

        finish();
    }


    /**
     * Intercepts Back only when the back stack has entries. If exactly one fragment is attached
     * and it is a library BaseFragment, the activity finishes and returns false. Every other case,
     * including a library page with an empty back stack, goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            FragmentManager fm = getSupportFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {

                List<Fragment> fragments = fm.getFragments();

                // Only the source's root page is left: leave the activity instead of popping it
                if (fragments.size() == 1) {

                    Fragment frag = fragments.get(0);

                    if (frag instanceof BaseFragment) {

                        finish();

                        return false;
                    }
                }


            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called from onCreate after the page is placed; currently empty.
     */
    public void initData() {

    }

    /**
     * Called last in onCreate; currently empty.
     */
    public void initListeners() {

    }

    /**
     * Takes a View in the form of a click handler and closes the activity without publishing any
     * alarm context.
     */
    public void xmly_home_click(View view) {
        finish();
    }

    public void xmly_home_vip(View view) {
    }
}
