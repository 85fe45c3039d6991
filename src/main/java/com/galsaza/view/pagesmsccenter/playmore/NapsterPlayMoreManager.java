/*
 * Handles the play-more actions for Napster (Rhapsody) tracks by turning the bound PlayMoreDetail
 * into calls on RhapsodyService, UserLoginStore and the Rhapsody fragments. bindDevice stores the
 * detail that the other actions read. Until it runs, most actions return without calling their
 * callback, while checkDownloadable reports a failure. Remote results arrive through EmptyCallback
 * and are mapped onto PlayMoreCallback: onResult carries the new state, and onFailure reports
 * errors. Each service call takes getReleaseDate() as its first argument and getTrackCount() as
 * the track id, so buildAlbumInfo and these calls must agree on what those getters hold.
 */
package com.galsaza.view.pagesmsccenter.playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.account.MusicSourceManager;
import com.galsaza.action.rhapsody.ApiUrls;
import com.galsaza.action.rhapsody.RhapsodyLoginManager;
import com.galsaza.action.rhapsody.RhapsodyService;
import com.galsaza.action.rhapsody.UserLoginStore;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreDetail;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyAlbumDetail;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyArtistDetail;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyMyPlaylists;
import config.FeatureFlags;

import java.util.Arrays;
import java.util.List;

public class NapsterPlayMoreManager extends PlayMoreManager
{
    private final String serviceName = "NapsterPlayMoreManager";
    /**
     * Shared instance, created by the first getInstance call that finds it null.
     */
    private static NapsterPlayMoreManager instance;
    /**
     * Set only by bindDevice with a non-null item; null means nothing is bound yet.
     */
    private PlayMoreDetail detail;

    private NapsterPlayMoreManager()
    {
    }

    public static NapsterPlayMoreManager getInstance()
    {
        if (instance == null)
        {
            synchronized (NapsterPlayMoreManager.class)
            {
                instance = new NapsterPlayMoreManager();
            }
        }

        return instance;
    }

    /**
     * Replaces whatever sits in container resId with f, using the activity's support fragment
     * manager. With pop animations enabled, all four enter, exit, pop-enter and pop-exit
     * animations are set. Otherwise only enter and exit are set, so popping back runs no custom
     * animation.
     */
    private void showPage(FragmentActivity activity, int resId, Fragment f, boolean addToBackStack)
    {
        FragmentManager fm = activity.getSupportFragmentManager();
        if(fm == null)
        {
            return;
        }
        /* 在Activity中取得FragmentManager */
        FragmentTransaction ft = fm.beginTransaction();
        if (FeatureFlags.fragmentPopAnimEnabled)
        {
            ft.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
        }
        else
        {
            ft.setCustomAnimations(
                    R.anim.frag_left_in, R.anim.frag_left_out);
        }

        if(ft == null)
        {
            return;
        }
        /* 将这个Fragment放入XML中放置Fragment的Layout中 */
        ft.replace(resId, f);

        /*
         * 将Fragment的结果放到BackStack中 所以当按下返回键时可以回到前一个结果
         */
        if (addToBackStack)
        {
            ft.addToBackStack(null);
        }

        /* 修改完成后，commit并且送出 */
        ft.commit();
    }

    @Override
    public void addLike(final PlayMoreCallback callback)
    {
        if (detail == null)
        {
            return;
        }
        // Favourites the track id, which is getTrackCount turned into a string, using the
        // application context. Here the EmptyCallback super methods run before the caller is told;
        // removeLike skips them.
        RhapsodyService.addTrackToFavorites(detail.getReleaseDate(), WAApplication.applicationInstance.getApplicationContext(), detail.getTrackCount() + "", new EmptyCallback()
        {
            @Override
            public void onError(final Exception error)
            {
                super.onError(error);

                callback.onFailure();
            }

            @Override
            public void onSuccess(final Object response)
            {
                super.onSuccess(response);

                callback.onResult(true);
            }
        });
    }

    @Override
    public void prepareTrack(final PlayMoreCallback callback)
    {
        if (detail == null)
        {
            return;
        }
        // Adds the track to the library. After success the member-tracks page is requested with
        // 999 and 0, the same size and offset that checkDownloadable uses to read the cache.
        RhapsodyService.addTrackToLibrary(detail.getReleaseDate(), detail.getTrackCount() + "", new EmptyCallback()
        {
            @Override
            public void onError(final Exception error)
            {
                callback.onFailure();
            }

            @Override
            public void onSuccess(final Object response)
            {
                // The caller gets its result before the page request is made, so it does not wait
                // for that request.
                callback.onResult(true);
                RhapsodyService.getMemberTracksPage(detail.getReleaseDate(), 999, 0, null, false);
            }
        });
    }

    @Override
    public void addToPlaylist(Activity activity)
    {
        if (detail == null)
        {
            return;
        }
        // The pending track carries the id as a string and getImageUrl as its name.
        FragRhapsodyMyPlaylists myPL = new FragRhapsodyMyPlaylists();
        Tracks item = new Tracks();
        item.id = detail.getTrackCount() + "";
        item.name = detail.getImageUrl();

        myPL.setSourceType(0);
        myPL.setPendingItem(1, item, null);

        // Unlike the detail pages, this goes through showPage into getControlViewId() with a
        // back-stack entry. The cast fails for an activity that is not a FragmentActivity.
        showPage((FragmentActivity) activity, getControlViewId(), myPL, true);
    }

    @Override
    public void onPause(final PlayMoreCallback callback)
    {
        if (detail == null)
        {
            return;
        }

        // Builds a station source and starts it on the device, with a one-entry album list at
        // index 0. The name is getImageUrl plus " Station"; for example "Song" becomes "Song
        // Station". The search URL is the station-tracks template with the track id formatted in.
        NapsterSourceItem sourceItem = new NapsterSourceItem();
        sourceItem.Name = detail.getImageUrl() + " Station";
        sourceItem.Source = "Rhapsody";
        // The loadUserInfo result is dereferenced directly, so saved user info must already exist
        // for this key. ensureLogin saves it when its fetch succeeds with Auto_Define.
        sourceItem.loginUserName = UserLoginStore.getInstance().loadUserInfo(detail.getReleaseDate(), "Rhapsody").username;
        sourceItem.SearchUrl = String.format(ApiUrls.getStationTracksUrl(), detail.getTrackCount());
        sourceItem.isRadio = false;

        RhapsodyGetUserInfoItem loginInfo = UserLoginStore.getInstance().loadLoginInfo("Rhapsody");
        // Only a stored login whose msg is Auto_Define marks the source as logged in with that
        // username. Anything else, including no stored login, sends isLogin 0.
        if (loginInfo != null && loginInfo.msg != null && loginInfo.msg.equals("Auto_Define"))
        {
            sourceItem.isLogin = 1;
            sourceItem.userID = loginInfo.username;
        }
        else
        {
            sourceItem.isLogin = 0;
        }

        List<AlbumInfo> albumlist = Arrays.asList(new AlbumInfo());
        DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, albumlist, 0);

        // Success is reported as soon as playback is requested, not when playback actually starts.
        callback.onResult(true);
    }

    @Override
    public void removeLike(final PlayMoreCallback callback)
    {
        if (detail == null)
        {
            return;
        }
        // Success reports false, meaning no longer liked; errors go to onFailure.
        RhapsodyService.removeTrackFromFavorites(detail.getReleaseDate(), detail.getTrackCount() + "", new EmptyCallback()
        {
            @Override
            public void onError(final Exception error)
            {
                callback.onFailure();
            }

            @Override
            public void onSuccess(final Object ignore)
            {
                callback.onResult(false);
            }
        });
    }

    @Override
    public void onResume(final PlayMoreCallback callback)
    {
        if (detail == null)
        {
            return;
        }
        // Does the same library add and the same member-tracks page request as prepareTrack.
        RhapsodyService.addTrackToLibrary(detail.getReleaseDate(), detail.getTrackCount() + "", new EmptyCallback()
        {
            @Override
            public void onError(final Exception error)
            {
                callback.onFailure();
            }

            @Override
            public void onSuccess(final Object ignore)
            {
                callback.onResult(true);
                RhapsodyService.getMemberTracksPage(detail.getReleaseDate(), 999, 0, null, false);
            }
        });
    }

    @Override
    public void openAlbumDetail(Activity activity)
    {
        if (detail == null)
        {
            return;
        }
        // Album id and name come from getGenre and getSubtitle. The page is pushed through the
        // primary fragment from MusicSourceManager rather than through showPage.
        FragRhapsodyAlbumDetail fragment = new FragRhapsodyAlbumDetail();
        Album album = new Album();
        album.id = detail.getGenre();
        album.name = detail.getSubtitle();
        fragment.setAlbum(album);

        FragmentUtils.replaceFragment(MusicSourceManager.getInstance().getPrimaryFragment(), fragment, true);
    }

    @Override
    public void openArtistDetail(Activity activity)
    {
        if (detail == null)
        {
            return;
        }
        Artist artist = new Artist();

        // Artist name comes from getTitle and id from getArtistName, and the page opens the same
        // way as the album page.
        artist.name = detail.getTitle();
        artist.id = detail.getArtistName();
        FragRhapsodyArtistDetail fragment = new FragRhapsodyArtistDetail();
        fragment.setArtist(artist);

        FragmentUtils.replaceFragment(MusicSourceManager.getInstance().getPrimaryFragment(), fragment, true);
    }

    @Override
    public void checkLiked(final PlayMoreCallback callback)
    {
        // The liked state is decided by the playlist lookup in checkInPlaylist.
        checkInPlaylist(callback);
    }

    @Override
    public void checkDownloadable(final PlayMoreCallback callback)
    {
        // Checks the cached member tracks for the current id. An empty or absent cache means not
        // downloadable. Before a device has been bound nothing is checked and a failure is
        // reported.
        if (detail == null)
        {
            callback.onFailure();
            return;
        }
        // Reads only the local cache with the same 999 and 0 that the page refresh uses; no
        // request is made here.
        List<Tracks> items = RhapsodyService.loadCachedTracks(detail.getReleaseDate(), 999, 0);
        if (items == null || items.size() == 0)
        {
            callback.onResult(false);
            return;
        }

        boolean ret = false;
        // The scan stops at the first cached entry whose id equals the bound detail's
        // getTrackCount value.
        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i).id.equals(detail.getTrackCount()))
            {
                ret = true;
                break;
            }
        }

        callback.onResult(ret);
    }

    @Override
    public void ensureLogin(final PlayMoreCallback callback)
    {
        // A Rhapsody account token that is already present counts as logged in, with no request.
        // This check runs before the detail check, so it works even when nothing is bound.
        if (!TextUtils.isEmpty(PlaylistBuilder.INSTANCE.getAccountForSource("Rhapsody").getToken()))
        {
            callback.onResult(true);
            return;
        }

        if (detail == null)
        {
            // With no token and no bound detail, the callback is never called.
            return;
        }
        // Otherwise the user info is fetched, and transport errors become onFailure.
        RhapsodyLoginManager.getInstance().fetchUserInfo(detail.getReleaseDate(), "Rhapsody", new RhapsodyLoginManager.UserInfoCallback()
        {
            @Override
            public void onError(final Throwable t)
            {
                callback.onFailure();
            }

            @Override
            public void onSuccess(final RhapsodyGetUserInfoItem info)
            {
                // Only auto-define counts as logged in, and the user info is saved for later
                // preset and station use. Any other message is reported as a failure.
                if ("Auto_Define".equals(info.msg))
                {
                    UserLoginStore.getInstance().saveUserInfo(info, detail.getReleaseDate(), "Rhapsody");
                    callback.onResult(true);
                }
                else
                {
                    callback.onFailure();
                }
            }
        });
    }

    @Override
    public void bindDevice(DeviceItem item)
    {
        // A null item keeps the previous detail.
        if (item == null)
        {
            return;
        }

        detail = buildAlbumInfo(item);
    }

    @Override
    public void sendToPreset(Activity activity, View parent, String url, String title)
    {
        if (detail == null)
        {
            return;
        }
        // Saves a non-radio Rhapsody preset that uses the given url as its search URL and the
        // decoded title. The queue name is that title followed by the local formatted time. Url,
        // Metadata and albumlist stay null.
        PresetModeItem pItem = new PresetModeItem();
        pItem.activity = activity;
        pItem.parent = parent;
        pItem.search_id = 0L;
        pItem.searchUrl = url;
        pItem.title = org.teleal.cling.didl.TextEncoder.decode(title);
        pItem.search_page = 0;
        pItem.page_count = 0;
        pItem.strImgUrl = detail.getAlbum().getAlbumArtURI();
        pItem.albumlist = null;
        pItem.queueName = org.teleal.cling.didl.TextEncoder.decode(title) + PresetModeItem.getLocalFormatTime();
        pItem.sourceType = "Rhapsody";

        pItem.Url = null;
        pItem.Metadata = null;
        pItem.isRadio = false;
        // Needs saved user info for this key, in the same way as onPause.
        pItem.loginUserName = UserLoginStore.getInstance().loadUserInfo(detail.getReleaseDate(), "Rhapsody").username;
        PubPresetFuc dlg = new PubPresetFuc();
        dlg.savePlayPreset(pItem);
    }

    @Override
    public boolean[] getButtonStates()
    {
        // Fixed states, with only index 3 off.
        return new boolean[]{true, true, true, false, true, true, true, true, true};
    }

    @Override
    public boolean isEnabled()
    {
        // Unlike the local, Pandora and Zentalia Radio managers, this one reports itself enabled.
        return true;
    }

    /**
     * Requests playlist info for the track id and reads the reply text as a yes or no. Any text
     * containing "id" or "tra" in any case means liked. For example, {"Tracks":[]} lowercases to
     * contain "tra" and gives true. A request error reports false rather than a failure, while a
     * null response reports a failure.
     */
    protected void checkInPlaylist(final PlayMoreCallback callback)
    {
        if (detail == null)
        {
            return;
        }
        RhapsodyService.getPlaylistInfo(detail.getReleaseDate(), detail.getTrackCount(), new EmptyCallback()
        {
            @Override
            public void onError(final Exception error)
            {
                callback.onResult(false);
            }

            @Override
            public void onSuccess(final Object res)
            {
                if (res == null)
                {
                    callback.onFailure();
                    return;
                }
                // The response must be an HttpResult with non-null text, or the cast or
                // toLowerCase call throws.
                HttpResult result = (HttpResult) res;
                String json = result.text;
                if (json.toLowerCase().contains("id") || json.toLowerCase().contains("tra"))
                {
                    callback.onResult(true);
                }
                else
                {
                    callback.onResult(false);
                }
            }
        });
    }
}
