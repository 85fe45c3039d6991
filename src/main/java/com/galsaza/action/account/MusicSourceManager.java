/*
 * Routes music-service requests from a shared UI layer to per-source helpers and drives the
 * selected speaker through the current DLNA service provider. Most public methods read the
 * account's source string and pass the call to the matching helper; a source that matches no
 * branch does nothing. Speaker commands (play, pause, loop mode) are sent to the provider first
 * and then mirrored into the selected device's DeviceInfoExt, so the local state follows the
 * command without waiting for the device to report back. Adding to the speaker's queue always
 * browses the current queue first and then appends an XML playlist. Favorites go either to
 * FavoriteDirectoryManager or to AlbumInfoDao, depending on config.FeatureFlags.P2.
 */
package com.galsaza.action.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zentalia.amazonmusic_library.utils.AppUtils;
import com.zentalia.baseui.RootFragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.statisticslibrary.StatisticManager;
import com.belverel.listener.CompletionCallback;
import com.belverel.listener.IntListener;
import com.belverel.listener.StringPairListener;
import com.k.state.MusicManager;
import com.k.state.MusicService;
import com.k.util.UiUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.AlbumInfoDao;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.amazonmusic.AmazonMusicHelper;
import com.galsaza.action.elmetec.ElmeTecManager;
import com.galsaza.action.deezer.queue.DeezerQueueHelper;
import com.galsaza.action.deezer.login.DeezerAccountManager;
import com.galsaza.action.iheart.IHeartPlayHelper;
import com.galsaza.action.radio.RadioPlaybackHelper;
import com.galsaza.action.pandora2.PandoraAccountManager;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.action.alarmradio.AlarmRadioHelper;
import com.galsaza.action.rhapsody2.RhapsodyPlayHelper;
import com.galsaza.action.sleepradio.SleepRadioHelper;
import com.galsaza.action.sleepsound.SleepSoundHelper;
import com.galsaza.action.soundcloud.SoundCloudHelper;
import com.galsaza.action.ixsavex.IxsaVexManager;
import com.galsaza.action.spotify2.SpotifyHelper;
import com.galsaza.action.tidal2.TidalHelper;
import com.galsaza.action.musicsource.tunein2.TuneInManager;
import com.galsaza.action.vtuner2.VTunerActions;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProvider.QueueCallback;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.LanguageTagUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.RUDY_BaseFragment;
import com.galsaza.view.pagesmsccontent.radiotune.FragCustomRadioTuneIn;

import com.zalsabex.SkinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder;
import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * One process-wide instance, reached through getInstance, that also holds two root fragments and a
 * queue source item set by other code.
 */
public class MusicSourceManager implements MusicService {

    /**
     * Static singleton reference; it keeps the fragments and source item below reachable for as
     * long as it lives.
     */
    @SuppressLint("StaticFieldLeak")
    private static MusicSourceManager instance;
    /**
     * Set and read only through the plain setters and getters below; this class never reads the
     * fragment fields itself.
     */
    private RootFragment primaryFragment;
    private RootFragment secondaryFragment;
    /**
     * Source item kept for other callers through setSourceItem/getSourceItem; sharePlaylist builds
     * its own item and does not use this one.
     */
    private SourceItemBase sourceItem;

    private MusicSourceManager() {
    }

    /**
     * Lazy creation with a second null check inside the class lock, so two threads that both see
     * null on the first check still build only one instance.
     */
    public static MusicSourceManager getInstance() {
        if (instance == null) {
            synchronized (MusicSourceManager.class) {
                if (instance == null) {
                    instance = new MusicSourceManager();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isConnected() {
        // With no selected device or no device info, the answer is false.
        DeviceItem deviceItem = WAApplication.applicationInstance.selectedDevice;
        if (deviceItem != null && deviceItem.devInfoExt != null) {
            if ("Prime".equals(MusicManager.enabled)) {
                String meta = deviceItem.devInfoExt.getDlnaTrackMetaData();
                // A cheap text check before the substring work; metadata without the word skips
                // straight to the play-medium test.
                if (meta.contains("ratingURI")) {
                    String cover = null;
                    try {
                        cover = meta.substring(meta.indexOf("<upnp:ratingURI>") + "<upnp:ratingURI>".length(), meta.lastIndexOf("</upnp:ratingURI>"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // a Prime track carrying a valid rating URI cannot be added to the queue
                    if (!TextUtils.isEmpty(cover)
                            && (Patterns.WEB_URL.matcher(cover).matches()
                            || URLUtil.isValidUrl(cover))) {
                        return false;
                    }
                }
            }
            // The result is true only when the play medium names one of the two song-list media;
            // any other medium, or an empty one, gives false.
            String queueTracks = deviceItem.devInfoExt.getDlnaPlayMedium();
            if (!TextUtils.isEmpty(queueTracks) && (queueTracks.contains("SONGLIST-NETWORK") || queueTracks.contains("SONGLIST-LOCAL"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the speaker for a quality value through appendQueueTracks and reports it as progress;
     * this works only when TidalHelper.isTidalHidden() is true, otherwise the listener gets a "not
     * support" error straight away.
     */
    @Override
    public void requestAuth(String serviceId, IntListener listener) {
        if (TidalHelper.isTidalHidden()) {
            DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
            // Without a provider the call returns and the listener is never called back.
            if (serviceProvider == null) {
                return;
            }
            serviceProvider.appendQueueTracks(serviceId, new ResultCallback() {
                @Override
                public void onSuccess(Map map) {
                    if (map != null && map.containsKey("quality")) {
                        Object value = map.get("quality");
                        if (value != null) {
                            try {
                                // The value is parsed from its string form, so both an Integer 2
                                // and the text "2" give 2; text such as "abc" throws and is
                                // swallowed here.
                                int quality = Integer.parseInt(value.toString());
                                // Only 0 to 3 counts as valid: "2" reaches onProgress(2), while
                                // "5" falls through to the failure below.
                                if (quality >= 0 && quality <= 3) {
                                    if (listener != null) {
                                        listener.onProgress(quality);
                                    }
                                    return;
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                    // Calls this callback's own onFailure, so a missing, null, unparsable or
                    // out-of-range quality reaches the listener as an error with the message "get
                    // quality error".
                    onFailure(new Exception("get quality error"));
                }

                @Override
                public void onFailure(Throwable error) {
                    if (listener != null) {
                        // Wraps only the message into a new Exception, so the listener sees the
                        // text but not the original exception type or stack.
                        listener.onError(new Exception(error.getMessage()));
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onError(new Exception("not support"));
            }
        }
    }

    /**
     * Matches "Prime" exactly, case included, unlike the case-insensitive source checks in most
     * other methods; any other id is ignored.
     */
    @Override
    public void setStatus(String serviceId, boolean enable) {
        if ("Prime".equals(serviceId)) {
            AmazonMusicHelper.INSTANCE.setHdEnabled(enable);
        }
    }

    /**
     * Hands the list to the helper for its account source; a list without a header or an account
     * is dropped, and an unlisted source does nothing.
     */
    @Override
    public void openPlaylist(Fragment fragment, LPPlayMusicList playMusicList) {
        if (playMusicList == null || playMusicList.getHeader() == null || playMusicList.getAccount() == null) {
            return;
        }
        if ("Tidal".equalsIgnoreCase(playMusicList.getAccount().getSource())) {
            TidalHelper.selectAlarmTidalItem(fragment, playMusicList);
        } else if ("newTuneIn".equalsIgnoreCase(playMusicList.getAccount().getSource())) {
            TuneInManager.INSTANCE.selectAlarmMusic(fragment, playMusicList);
        } else if ("Prime".equalsIgnoreCase(playMusicList.getAccount().getSource())) {
            AmazonMusicHelper.INSTANCE.setAlarmMusic(fragment, playMusicList);
        } else if ("IxsaVex".equalsIgnoreCase(playMusicList.getAccount().getSource())) {
            IxsaVexManager.INSTANCE.addAlarmMusic(fragment, playMusicList);
        } else if ("ElmeTec".equalsIgnoreCase(playMusicList.getAccount().getSource())) {
            ElmeTecManager.INSTANCE.addToAlarm(fragment, playMusicList);
        } else if ("SoundCloud".equalsIgnoreCase(playMusicList.getAccount().getSource())) {
            SoundCloudHelper.INSTANCE.pickForAlarm(fragment, playMusicList);
        } else if ("RadioParadise".equalsIgnoreCase(playMusicList.getAccount().getSource())) {
            AlarmRadioHelper.INSTANCE.pickForAlarm(fragment, playMusicList);
        } else if ("Pandora".equalsIgnoreCase(playMusicList.getAccount().getSource())) {
            PandoraAccountManager.INSTANCE.setAlarmSource(fragment, playMusicList);
        }
    }

    /**
     * Plays a list by first checking whether its first item is already playing, then browsing the
     * speaker's queue and passing the result to QueueLoadListener with everything it needs.
     */
    @Override
    public void playPlaylist(Activity activity, LPPlayMusicList playMusicList) {
        if (playMusicList == null || playMusicList.getAccount() == null || playMusicList.getHeader() == null || playMusicList.getList() == null || playMusicList.getList().isEmpty()) {
            return;
        }
        LPAccount account = playMusicList.getAccount();
        LPPlayHeader header = playMusicList.getHeader();
        // Only the first item is compared with the current track; the rest of the list goes to the
        // listener unchanged.
        LPPlayItem item = playMusicList.getList().get(0);
        // The try covers a missing selected device or device info as well: that exception is
        // logged and playback goes ahead as if the track were different.
        try {
            AlbumInfo albumInfo = WAApplication.applicationInstance.selectedDevice.devInfoExt.getAlbumInfo();
            if (isSameTrack(account.getSource(), item, albumInfo)) {
                WAApplication.applicationInstance.showToast(activity, true, SkinUtils.localize("content_The_music_is_playing"));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The spinner is given a 10000 ms limit, so it has an upper bound even if nothing
        // dismisses it.
        UiUtils.showLoading(activity, 10000L);//10s
        ArrayList<AlbumInfo> tracksList = new ArrayList<>();
        DlnaPlaybackHelper.browseCurrentQueue(new QueueLoadListener(this, tracksList, account, item, header, playMusicList, activity));
    }

    /**
     * Starts playback of a list through the helper for its account source and then records the
     * list under recently played; a null list toggles play and pause on the speaker instead.
     */
    public void play(Activity activity, LPPlayMusicList playMusicList, String playSource) {
        if (playMusicList == null) {
            togglePlayback();
            return;
        }
        LPAccount account = playMusicList.getAccount();
        if (account == null) {
            // A list with no account is ignored entirely: the play source is not set and nothing
            // is recorded.
            return;
        }
        // Set before the dispatch, so the source helper already sees the new play source when it
        // starts.
        MusicManager.setPlaySource(playSource);
        if ("Zentalia Radio".equalsIgnoreCase(account.getSource())) {
            RadioPlaybackHelper.playRadioList(activity, playMusicList);
        } else if ("RadioParadise".equalsIgnoreCase(account.getSource())) {
            AlarmRadioHelper.INSTANCE.playOnActivity(activity, playMusicList);
        } else if ("Tidal".equalsIgnoreCase(account.getSource())) {
            TidalHelper.playTidalList(activity, playMusicList);
        } else if ("ZentaliaSpotify".equalsIgnoreCase(account.getSource())) {
            SpotifyHelper.INSTANCE.playMusicList(activity, playMusicList);
        } else if ("Prime".equalsIgnoreCase(account.getSource())) {
            // Only a header of type 4 sets the play title from the header for this source; other
            // header types leave the title as it was.
            if (playMusicList.getHeader() != null && 4 == playMusicList.getHeader().getHeadType()) {
                MusicManager.setPlayTitle(playMusicList.getHeader().getHeadTitle());
            }
            AmazonMusicHelper.INSTANCE.openPlayList(activity, playMusicList);
        } else {
            boolean isIxsaVex = "IxsaVex".equalsIgnoreCase(account.getSource());
            String emptyTitle = "";
            if (isIxsaVex) {
                // IxsaVex and ElmeTec take the title from the first track name, falling
                // back to an empty string when the list is null, empty or starts with null.
                MusicManager.setPlayTitle(playMusicList.getList() != null && !playMusicList.getList().isEmpty() && playMusicList.getList().get(0) != null
                        ? playMusicList.getList().get(0).getTrackName() : emptyTitle);
                IxsaVexManager.INSTANCE.playMusicList(activity, playMusicList);
            } else if ("ElmeTec".equalsIgnoreCase(account.getSource())) {
                MusicManager.setPlayTitle(playMusicList.getList() != null && !playMusicList.getList().isEmpty() && playMusicList.getList().get(0) != null
                        ? playMusicList.getList().get(0).getTrackName() : emptyTitle);
                ElmeTecManager.INSTANCE.playMusicList(activity, playMusicList);
            } else if ("SoundCloud".equalsIgnoreCase(account.getSource())) {
                SoundCloudHelper.INSTANCE.playMusicList(activity, playMusicList);
            } else if ("newTuneIn".equalsIgnoreCase(account.getSource())) {
                // Here the header type that sets the title is 6, not 4 as in the earlier branch.
                if (playMusicList.getHeader() != null && 6 == playMusicList.getHeader().getHeadType()) {
                    MusicManager.setPlayTitle(playMusicList.getHeader().getHeadTitle());
                }
                TuneInManager.INSTANCE.playTuneInList(activity, playMusicList);
            } else if ("vTuner".equalsIgnoreCase(account.getSource())) {
                VTunerActions.INSTANCE.playVTunerList(activity, playMusicList);
            } else if ("Deezer".equalsIgnoreCase(account.getSource())) {
                DeezerQueueHelper.INSTANCE.playMusicList(activity, playMusicList);
            } else if ("Deezer2".equalsIgnoreCase(account.getSource())) {
                DeezerAccountManager.INSTANCE.playMusicList(activity, playMusicList);
            } else if ("iHeartRadio".equalsIgnoreCase(account.getSource())) {
                IHeartPlayHelper.INSTANCE.playIHeartList(activity, playMusicList);
            } else if ("Qobuz".equalsIgnoreCase(account.getSource())) {
                QobuzManager.INSTANCE.openPlayList(activity, playMusicList);
            } else if ("Rhapsody".equalsIgnoreCase(account.getSource())) {
                RhapsodyPlayHelper.INSTANCE.playRhapsodyList(activity, playMusicList);
            } else if ("Pandora".equalsIgnoreCase(account.getSource())) {
                PandoraAccountManager.INSTANCE.openPlayList(activity, playMusicList);
            } else if ("SleepSound".equalsIgnoreCase(account.getSource())) {
                SleepSoundHelper.INSTANCE.playSleepSound(activity, playMusicList);
            } else if ("SleepRadio".equalsIgnoreCase(account.getSource())) {
                SleepRadioHelper.INSTANCE.playSleepRadio(activity, playMusicList);
            }
        }
        // Runs after every dispatch, including one for an unlisted source; it skips the
        // ZentaliaSpotify source, lists with no header and lists whose header type is 5.
        if (!"ZentaliaSpotify".equalsIgnoreCase(account.getSource()) && playMusicList.getHeader() != null
                && playMusicList.getHeader().getHeadType() != 5) {
            FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", playMusicList);
        }
    }

    /**
     * Closes the hosting activity only when it is an AlarmMusicSelectActivity; for any other
     * activity, or a null fragment, this does nothing.
     */
    @Override
    public void openHome(Fragment fragment) {
        if (fragment != null) {
            Activity activity = fragment.getActivity();
            if (activity instanceof AlarmMusicSelectActivity) {
                activity.finish();
            }
        }
    }

    /**
     * Replaces the content of the R.id.vfrag container in the fragment's activity with a new
     * FragCustomRadioTuneIn, passing true as the last argument.
     */
    public void showSearch(Fragment fragment) {
        if (fragment != null) {
            FragmentUtils.replaceFragment(fragment.getActivity(), R.id.vfrag, new FragCustomRadioTuneIn(), true);
        }
    }

    /**
     * Like setStatus, this matches "Prime" exactly and ignores every other id.
     */
    @Override
    public void setDeviceState(String serviceId, boolean enable) {
        if ("Prime".equals(serviceId)) {
            AmazonMusicHelper.INSTANCE.setAtmosEnabled(enable);
        }
    }

    /**
     * Sends one "AmazonMusicRegistration" record with the time in whole seconds, the language tag
     * and, when a device is selected, its uuid.
     */
    @Override
    public void logout() {
        Map<String, Object> params = new HashMap<>();
        // Integer division drops the milliseconds, e.g. 12345 ms gives "12".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        params.put("countryCode", LanguageTagUtils.getLanguageTag());
        DeviceItem deviceItem = WAApplication.applicationInstance.selectedDevice;
        if (deviceItem != null) {
            params.put("deviceIdentity", deviceItem.uuid);
        }
        StatisticManager.getInstance().ReportRecord_now("INFO", "AmazonMusicRegistration", params);
    }

    /**
     * Switches the speaker's loop mode to its paired mode when the flag asks for a change, then
     * mirrors the new mode locally.
     */
    @Override
    public void setVisible(boolean visible) {
        DeviceItem deviceItem = WAApplication.applicationInstance.selectedDevice;
        if (deviceItem == null) {
            return;
        }
        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }
        // Modes pair as 0 with 2, 1 with 5 and 3 with 4; e.g. mode 1 with visible true becomes 5,
        // and mode 5 with visible false becomes 1.
        int currentLoopMode = deviceInfoExt.getDlnaPlayMode();
        boolean isTarget = false;
        // map the current play mode to its counterpart with the flag switched on or off
        switch (currentLoopMode) {
            case 0:
                if (visible) {
                    currentLoopMode = 2;
                    isTarget = true;
                }
                break;
            case 1:
                if (visible) {
                    currentLoopMode = 5;
                    isTarget = true;
                }
                break;
            case 2:
                if (!visible) {
                    currentLoopMode = 0;
                    isTarget = true;
                }
                break;
            case 3:
                if (!visible) {
                    currentLoopMode = 4;
                    isTarget = true;
                }
                break;
            case 4:
                if (visible) {
                    currentLoopMode = 3;
                    isTarget = true;
                }
                break;
            case 5:
                if (!visible) {
                    currentLoopMode = 1;
                    isTarget = true;
                }
                break;
        }
        // A mode already on the requested side (e.g. 2 with visible true), or a mode outside 0 to
        // 5, sends nothing.
        if (!isTarget) {
            return;
        }
        DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (serviceProvider == null) {
            return;
        }
        // The device is told first and the local copy updated after; with no provider neither
        // happens, so the two stay in step.
        serviceProvider.setQueueLoopMode(currentLoopMode);
        deviceInfoExt.setDlnaPlayModeByLocal(currentLoopMode);
    }

    /**
     * Passes the fragment to the logout or logout-confirm routine of the account's source; a null
     * account or an unlisted source does nothing.
     */
    @Override
    public void showLogin(Fragment fragment, LPAccount account) {
        if (account == null) {
            return;
        }
        if ("Tidal".equalsIgnoreCase(account.getSource())) {
            TidalHelper.confirmLogout(fragment);
        } else if ("ZentaliaSpotify".equalsIgnoreCase(account.getSource())) {
            SpotifyHelper.INSTANCE.logout(fragment);
        } else if ("Prime".equalsIgnoreCase(account.getSource())) {
            AmazonMusicHelper.INSTANCE.showLogoutDialog(fragment);
        } else if ("IxsaVex".equalsIgnoreCase(account.getSource())) {
            IxsaVexManager.INSTANCE.confirmLogout(fragment);
        } else if ("ElmeTec".equalsIgnoreCase(account.getSource())) {
            ElmeTecManager.INSTANCE.showLogoutDialog(fragment);
        } else if ("newTuneIn".equalsIgnoreCase(account.getSource())) {
            TuneInManager.INSTANCE.showLogoutConfirm(fragment);
        } else if ("SoundCloud".equalsIgnoreCase(account.getSource())) {
            SoundCloudHelper.INSTANCE.logout(fragment);
        } else if ("Deezer2".equalsIgnoreCase(account.getSource())) {
            DeezerAccountManager.INSTANCE.showLogoutDialog(fragment);
        } else if ("Pandora".equalsIgnoreCase(account.getSource())) {
            PandoraAccountManager.INSTANCE.logout(fragment);
        }
    }

    /**
     * Opens the source's login or account page, but only for the device whose status uuid equals
     * deviceId.
     */
    @Override
    public void openAccountPage(Fragment fragment, String deviceId, LPAccount account) {
        if (account == null) {
            return;
        }
        DeviceItem deviceItem = WAApplication.applicationInstance.selectedDevice;
        if (deviceItem == null || deviceItem.devStatus == null) {
            return;
        }
        // TextUtils.equals treats two nulls as equal, so a null deviceId passes when the status
        // uuid is also null.
        if (!TextUtils.equals(deviceItem.devStatus.uuid, deviceId)) {
            return;
        }
        if ("Tidal".equalsIgnoreCase(account.getSource())) {
            TidalHelper.logout(fragment);
        } else if ("IxsaVex".equalsIgnoreCase(account.getSource())) {
            IxsaVexManager.INSTANCE.checkLoginAndNavigate(fragment);
        } else if ("ElmeTec".equalsIgnoreCase(account.getSource())) {
            ElmeTecManager.INSTANCE.openLoginPage(fragment);
        } else if ("SoundCloud".equalsIgnoreCase(account.getSource())) {
            SoundCloudHelper.INSTANCE.showLoginPage(fragment);
        } else if ("newTuneIn".equalsIgnoreCase(account.getSource())) {
            TuneInManager.INSTANCE.refreshTuneInPage(fragment);
        } else if ("Prime".equalsIgnoreCase(account.getSource())) {
            AmazonMusicHelper.INSTANCE.startLogin(fragment);
        } else if ("Deezer2".equalsIgnoreCase(account.getSource())) {
            DeezerAccountManager.INSTANCE.openLoginPage(fragment);
        } else if ("Pandora".equalsIgnoreCase(account.getSource())) {
            PandoraAccountManager.INSTANCE.showLoginPage(fragment);
        }
    }

    /**
     * Uses the same device check as openAccountPage, then reloads the slide menu for every source
     * except newTuneIn.
     */
    @Override
    public void openAccountDetail(Fragment fragment, String deviceId, LPAccount account) {
        if (account == null) {
            return;
        }
        DeviceItem deviceItem = WAApplication.applicationInstance.selectedDevice;
        if (deviceItem == null || deviceItem.devStatus == null) {
            return;
        }
        if (!TextUtils.equals(deviceItem.devStatus.uuid, deviceId)) {
            return;
        }

        // The flag and the menu reload run later on the main thread, so the caller can be on any
        // thread.
        if (!"newTuneIn".equalsIgnoreCase(account.getSource())) {
            UiUtils.postOnMain(new Runnable() {
                @Override
                public void run() {
                    RUDY_BaseFragment.enabled = true;
                    MenuSlideManager.getInstance().reloadMenu();
                }
            });
        }
    }

    public void openMusicList(Fragment fragment, LPPlayMusicList playMusicList) {
        PresetSaver.presetMusicList(fragment, playMusicList);
    }

    /**
     * Saves the list as a favorite: with P2 into a favorite directory, otherwise as one AlbumInfo
     * row built from the first item.
     */
    @Override
    public void addPlaylist(LPPlayMusicList playMusicList) {
        if (config.FeatureFlags.P2) {
            // Header type 5 picks "Liked songs" and every other case picks "Station"; the same
            // rule appears in isPlayable and deletePlaylist, so the three methods always use the
            // same directory.
            boolean podcast = playMusicList != null && playMusicList.getHeader() != null && playMusicList.getHeader().getHeadType() == 5;
            String menu_favorite = podcast ? "Liked songs" : "Station";
            FavoriteDirectoryManager.getInstance().addMusicToDirectory(menu_favorite, "favorite", playMusicList);
            // The success toast shows without checking the directory result.
            LPStringUtils.showToast(WAApplication.applicationInstance, "Favorite Success");
        } else {
            // A null list, or a track id that is not a number, throws inside this try; the
            // exception is only logged and no toast appears.
            try {
                AlbumInfoDao albumInfoDao = new AlbumInfoDao();
                AlbumInfo mAlbumInfo = new AlbumInfo();
                mAlbumInfo.sourceType = "Zentalia Radio";
                // With an empty list, or a null first item, the row goes to the DAO with only its
                // source type set.
                if (playMusicList.getList() != null && !playMusicList.getList().isEmpty()) {
                    LPPlayItem item = playMusicList.getList().get(0);
                    if (item != null) {
                        mAlbumInfo.playUri = item.getTrackUrl();
                        mAlbumInfo.title = item.getTrackName();
                        mAlbumInfo.song_id = Long.parseLong(item.getTrackId());
                        mAlbumInfo.albumArtURI = item.getTrackImage();
                    }
                }
                if (albumInfoDao.addFavorite(mAlbumInfo)) {
                    LPStringUtils.showToast(WAApplication.applicationInstance, SkinUtils.localize("playview_collect_success"));
                } else {
                    LPStringUtils.showToast(WAApplication.applicationInstance, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Links the account to the speaker through the source's login routine, which reports back to
     * the listener; a null account returns without calling the listener.
     */
    @Override
    public void bindAccount(LPAccount account, String deviceId, StringPairListener listener) {
        if (account == null) {
            return;
        }
        if ("Tidal".equalsIgnoreCase(account.getSource())) {
            LogUtils.logDebug("LPMSTidalUI", "login success = " + GsonUtils.toJson2(account));
            TidalHelper.loginToTidal(deviceId, listener);
        } else if ("ZentaliaSpotify".equalsIgnoreCase(account.getSource())) {
            LogUtils.logDebug("LPMSSpotifyUI", "login success = " + GsonUtils.toJson2(account));
            // This source needs no device login, so the listener gets an empty pair at once.
            listener.onResult("", "");
        } else if ("Prime".equalsIgnoreCase(account.getSource())) {
            LogUtils.logDebug("LPMSAmazonMusicUI", "login success = " + GsonUtils.toJson2(account));
            AmazonMusicHelper.INSTANCE.loginDevice(listener);
        } else if ("IxsaVex".equalsIgnoreCase(account.getSource())) {
            IxsaVexManager.INSTANCE.loginDevice(account, listener);
        } else if ("ElmeTec".equalsIgnoreCase(account.getSource())) {
            ElmeTecManager.INSTANCE.login(account, listener);
        } else if ("newTuneIn".equalsIgnoreCase(account.getSource())) {
            TuneInManager.INSTANCE.checkLoginStatus(listener);
        } else if ("SoundCloud".equalsIgnoreCase(account.getSource())) {
            SoundCloudHelper.INSTANCE.login(deviceId, listener);
        } else if ("Qobuz".equalsIgnoreCase(account.getSource())) {
            QobuzManager.INSTANCE.loginDevice(deviceId, listener);
        } else if ("Deezer2".equalsIgnoreCase(account.getSource())) {
            DeezerAccountManager.INSTANCE.login(account, listener);
        } else if ("Pandora".equalsIgnoreCase(account.getSource())) {
            PandoraAccountManager.INSTANCE.loginDevice(account, listener);
        }
    }

    @Override
    public void attachFragmentManager(FragmentManager supportFragmentManager) {

    }

    /**
     * Reports whether the list is already saved as a favorite, looked up the same way addPlaylist
     * stores it.
     */
    @Override
    public boolean isPlayable(LPPlayMusicList playMusicList) {
        if (config.FeatureFlags.P2) {
            boolean podcast = playMusicList != null && playMusicList.getHeader() != null && playMusicList.getHeader().getHeadType() == 5;
            String menu_favorite = podcast ? "Liked songs" : "Station";
            return FavoriteDirectoryManager.getInstance().hasMusicInDirectory(playMusicList, menu_favorite, "favorite");
        } else {
            try {
                AlbumInfoDao albumInfoDao = new AlbumInfoDao();
                AlbumInfo mAlbumInfo = new AlbumInfo();
                mAlbumInfo.sourceType = "Zentalia Radio";
                if (playMusicList.getList() != null && !playMusicList.getList().isEmpty()) {
                    LPPlayItem item = playMusicList.getList().get(0);
                    if (item != null) {
                        mAlbumInfo.playUri = item.getTrackUrl();
                        mAlbumInfo.title = item.getTrackName();
                        mAlbumInfo.song_id = Long.parseLong(item.getTrackId());
                        mAlbumInfo.albumArtURI = item.getTrackImage();
                    }
                }
                // Any exception on the way, such as a non-numeric track id, ends in false below.
                return albumInfoDao.existsFavorite(mAlbumInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Only the "Prime" id, in any letter case, pages through playlists; the callback is not called
     * for other ids.
     */
    @Override
    public void loadItems(String serviceId, int pageNum, CompletionCallback callback) {
        if ("Prime".equalsIgnoreCase(serviceId)) {
            AmazonMusicHelper.INSTANCE.requestPlaylist(pageNum, callback);
        }
    }

    /**
     * Asks the speaker for its token only for the "newTuneIn" id; other ids leave the listener
     * uncalled.
     */
    @Override
    public void fetchData(String serviceId, StringPairListener listener) {
        if ("newTuneIn".equalsIgnoreCase(serviceId)) {
            TuneInManager.INSTANCE.fetchTokenFromDevice(listener);
        }
    }

    /**
     * Forwards the id to TuneInManager whatever source is active.
     */
    @Override
    public void setAccountId(String accountId) {
        TuneInManager.INSTANCE.sendFavoriteState(accountId);
    }

    /**
     * Sends the credentials to the speaker only when TidalHelper.isTidalHidden() is true; the
     * result callback does nothing with success or failure.
     */
    @Override
    public void saveCredentials(String credentials, String serviceId) {
        if (TidalHelper.isTidalHidden()) {
            DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
            if (serviceProvider == null) {
                return;
            }
            serviceProvider.appendTracksWithKey(credentials, serviceId, new ResultCallback() {
                @Override
                public void onSuccess(Map map) {

                }

                @Override
                public void onFailure(Throwable error) {

                }
            });
        }
    }

    public void setPrimaryFragment(RootFragment fragment) {
        this.primaryFragment = fragment;
    }

    public void setSecondaryFragment(RootFragment fragment) {
        this.secondaryFragment = fragment;
    }

    /**
     * Sends one "AmazonMusicSubscription" record with the same fields as logout plus the login
     * email and user name.
     */
    @Override
    public void refresh() {
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        params.put("email", AppUtils.getLoginEmail(WAApplication.applicationInstance));
        params.put("userId", AppUtils.getLoginName(WAApplication.applicationInstance));
        params.put("countryCode", LanguageTagUtils.getLanguageTag());
        DeviceItem deviceItem = WAApplication.applicationInstance.selectedDevice;
        if (deviceItem != null) {
            params.put("deviceIdentity", deviceItem.uuid);
        }
        StatisticManager.getInstance().ReportRecord_now("INFO", "AmazonMusicSubscription", params);
    }

    public void setSourceItem(SourceItemBase sourceItem) {
        this.sourceItem = sourceItem;
    }

    /**
     * Appends a list to the speaker's current queue after checking that the queue accepts tracks
     * and that the combined size stays within the limit; every path ends by dismissing the loading
     * spinner.
     */
    @Override
    public void sharePlaylist(Activity activity, LPPlayMusicList playMusicList) {
        // Returns silently, without a spinner or toast, when isConnected reports false.
        if (!isConnected()) {
            return;
        }
        if (playMusicList == null || playMusicList.getAccount() == null || playMusicList.getHeader() == null || playMusicList.getList() == null || playMusicList.getList().isEmpty()) {
            return;
        }
        UiUtils.showLoading(activity, 10000L);//10s
        DlnaPlaybackHelper.browseCurrentQueue(new QueueCallback() {
            @Override
            public void onSuccess(SourceCurrentQueueItem result) {
                // A queue with no tracks counts as a failure, so a list cannot be appended to an
                // empty queue here.
                if (result == null || result.tracksList == null || result.tracksList.isEmpty()) {
                    LPStringUtils.showToast(MusicManager.context, SkinUtils.localize("content_Added_failed"));
                    UiUtils.dismissLoading(activity);
                    return;
                }
                // the device queue holds at most 1000 tracks
                if (result.tracksList.size() + playMusicList.getList().size() > 1000) {
                    LPStringUtils.showToast(MusicManager.context, SkinUtils.localize("content_Added_failed"));
                    UiUtils.dismissLoading(activity);
                    return;
                }
                String source = playMusicList.getAccount().getSource();
                // The item names the target "CurrentQueue" and tags it with the list's source; the
                // XML builders below take it together with the tracks.
                SourceItemBase item = new SourceItemBase();
                item.Name = "CurrentQueue";
                item.Source = source;
                item.SearchUrl = "";
                item.isRadio = false;
                String xml;
                // "Prime" lists get their XML from AmazonMusicHelper; every other source uses
                // PlaylistXmlBuilder with the track list.
                if ("Prime".equals(source)) {
                    xml = AmazonMusicHelper.INSTANCE.buildPlayQueue(item, playMusicList);
                } else {
                    xml = PlaylistXmlBuilder.buildLpPlaylist(item, playMusicList.getList());
                }
                // Empty XML ends the call with the spinner dismissed but no toast.
                if (TextUtils.isEmpty(xml)) {
                    UiUtils.dismissLoading(activity);
                    return;
                }
                // The provider is fetched again at this point rather than checked for null first.
                WAApplication.applicationInstance.getCurrentServerProvider().appendTracksInQueueEx(xml, 0, 1, new ResultCallback() {
                    @Override
                    public void onSuccess(Map arg0) {
                        UiUtils.dismissLoading(activity);
                        LPStringUtils.showToast(MusicManager.context, SkinUtils.localize("content_Added_successfully"));
                    }

                    @Override
                    public void onFailure(Throwable arg0) {
                        UiUtils.dismissLoading(activity);
                        LPStringUtils.showToast(MusicManager.context, SkinUtils.localize("content_Added_failed"));
                    }
                });
            }

            // A failed queue browse shows the same "Added failed" toast as a rejected list.
            @Override
            public void onFailure(Throwable error) {
                UiUtils.dismissLoading(activity);
                LPStringUtils.showToast(MusicManager.context, SkinUtils.localize("content_Added_failed"));
            }
        });

    }

    /**
     * Removes the list from favorites, looked up the same way addPlaylist stores it; with P2 the
     * success toast shows without checking the result, and otherwise errors are only logged.
     */
    @Override
    public void deletePlaylist(LPPlayMusicList playMusicList) {
        if (config.FeatureFlags.P2) {
            boolean podcast = playMusicList != null && playMusicList.getHeader() != null && playMusicList.getHeader().getHeadType() == 5;
            String menu_favorite = podcast ? "Liked songs" : "Station";
            FavoriteDirectoryManager.getInstance().removeMusicFromDirectory(playMusicList, menu_favorite, "favorite");
            LPStringUtils.showToast(WAApplication.applicationInstance, "Delete Favorite Success");

        } else {
            try {
                AlbumInfoDao albumInfoDao = new AlbumInfoDao();
                AlbumInfo mAlbumInfo = new AlbumInfo();
                mAlbumInfo.sourceType = "Zentalia Radio";
                if (playMusicList.getList() != null && !playMusicList.getList().isEmpty()) {
                    LPPlayItem item = playMusicList.getList().get(0);
                    if (item != null) {
                        mAlbumInfo.playUri = item.getTrackUrl();
                        mAlbumInfo.title = item.getTrackName();
                        mAlbumInfo.song_id = Long.parseLong(item.getTrackId());
                        mAlbumInfo.albumArtURI = item.getTrackImage();
                    }
                }
                albumInfoDao.deleteFavorite(mAlbumInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns false on every call.
     */
    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public Context getContext() {
        return WAApplication.applicationInstance.context;
    }

    public RootFragment getPrimaryFragment() {
        return primaryFragment;
    }

    public RootFragment getSecondaryFragment() {
        return secondaryFragment;
    }

    public SourceItemBase getSourceItem() {
        return sourceItem;
    }

    /**
     * Compares the source with the track's source type, the item name with its title (both trimmed
     * on the album side) and the item id with its real song id; all three must match.
     */
    final boolean isSameTrack(String source, LPPlayItem item, AlbumInfo albumInfo) {
        boolean isSame = false;
        try {
            // A null albumInfo or null fields on it throw here and give false through the catch.
            if (TextUtils.equals(source, albumInfo.getSourceType().trim())
                    && TextUtils.equals(item.getTrackName(), albumInfo.getTitle().trim())
                    && TextUtils.equals(item.getTrackId(), albumInfo.getRealSongId())) {
                isSame = true;
            }
            return isSame;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Flips the speaker between playing and paused from its reported status and then records the
     * expected status locally.
     */
    private void togglePlayback() {
        DeviceItem deviceItem = WAApplication.applicationInstance.selectedDevice;
        if (deviceItem == null) {
            return;
        }
        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }
        // The timer start is updated before any check, so it moves even when no provider is found
        // below.
        deviceInfoExt.mPausePlayDelayedTimer.updateStartTime();
        String deviceStatus = deviceInfoExt.getDlnaPlayStatus();
        String source = deviceInfoExt.getDlnaTrackSource();
        // STOPPED and PAUSED_PLAYBACK both send play, and PLAYING sends pause; any other status
        // sends nothing and is written back unchanged.
        if (deviceStatus.equals("STOPPED")) {
            DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
            if (provider == null) {
                return;
            }
            provider.play();
            deviceStatus = "PLAYING";
        } else if (deviceStatus.equals("PLAYING")) {
            DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
            if (provider == null) {
                return;
            }
            provider.pause();
            deviceStatus = "PAUSED_PLAYBACK";
        } else if (deviceStatus.equals("PAUSED_PLAYBACK")) {
            DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
            if (provider == null) {
                return;
            }
            provider.play();
            // A "Prime" track keeps the local status at PAUSED_PLAYBACK after resuming, so the
            // device's own report has to move it to PLAYING.
            if (!source.equals("Prime")) {
                deviceStatus = "PLAYING";
            }
        }
        // Reached only when a provider was found or no command was needed; a missing provider
        // returns earlier and leaves the local status as it was.
        deviceInfoExt.setDlnaPlayStatusByLocal(deviceStatus);
    }

    /** Plays the list on the selected speaker starting at the track playSource names. */
    @Override
    public void addToPlaylistDialog(Activity activity, LPPlayMusicList musicList, String playSource) {
        // Goes through play, so the play source is set and the list is recorded under recently
        // played as described there.
        play(activity, musicList, playSource);
    }

    @Override
    public void openSearch(Fragment fragment) {
        showSearch(fragment);
    }

    @Override
    public void openPlaylistDetail(Fragment fragment, LPPlayMusicList playMusicList) {
        openMusicList(fragment, playMusicList);
    }

    /** Whether the selected speaker plays in a multiroom group (it leads other speakers). */
    public boolean isMultiroomConnected() {
        DeviceItem device = WAApplication.applicationInstance.selectedDevice;
        if (device == null || device.devStatus == null) {
            return false;
        }
        // The selected device counts as a group leader when its status uuid has at least one slave
        // listed.
        java.util.List<DeviceItem> slaves = com.galsaza.service.SlaveListDeviceManager.getInstance().getSlavesByMaster(device.devStatus.uuid);
        return slaves != null && !slaves.isEmpty();
    }

    /**
     * Turns shuffle on or off on the selected speaker before a list plays: loop mode 2 (shuffle) or
     * 0 on the speaker, mirrored in the device's local play mode, as the shuffle-play buttons do.
     */
    public void setShuffle(boolean shuffle) {
        DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (provider == null) {
            return;
        }
        int mode = shuffle ? 2 : 0;
        provider.setQueueLoopMode(mode);
        // The local mode is updated only after the provider has been sent the new mode, and only
        // when a device is selected.
        DeviceItem selectedDevice = WAApplication.applicationInstance.selectedDevice;
        if (selectedDevice != null) {
            selectedDevice.devInfoExt.setDlnaPlayModeByLocal(mode);
        }
    }

    /** Whether the speaker's current queue takes more tracks (see isConnected). */
    public boolean isQueueEnabled() {
        // Same answer as isConnected, which sharePlaylist checks before appending.
        return isConnected();
    }

    /** Adds the list to the speaker's queue after the current track. */
    public void addToQueue(Activity activity, LPPlayMusicList playMusicList) {
        // Goes through sharePlaylist, with its queue-size limit and toasts.
        sharePlaylist(activity, playMusicList);
    }
}
