package com.k.state;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belverel.listener.CompletionCallback;
import com.belverel.listener.IntListener;
import com.belverel.listener.StringPairListener;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

/**
 * Music service operations that MusicManager holds and uses for string lookups through getContext.
 */
public interface MusicService {
    void fetchData(String url, final StringPairListener listener);

    void addPlaylist(LPPlayMusicList lpPlayMusicList);

    void playPlaylist(Activity activity, LPPlayMusicList mWillPlayPlaylist);

    /**
     * Plays the list by its account's source; playSource is recorded for the players.
     */
    void play(Activity activity, LPPlayMusicList playMusicList, String playSource);

    /**
     * Plays the list by its account's source, as play does; trackId is the track it starts with.
     */
    default void playList(Activity activity, LPPlayMusicList musicList, String trackId) {
        play(activity, musicList, trackId);
    }

    /** Turns the speaker's shuffle on or off, before a list is sent to it. */
    void setShuffle(boolean shuffle);

    void setAccountId(String lpCustomizeAccount);

    void addToPlaylistDialog(Activity activity, LPPlayMusicList musicList,String title);

    void logout();

    /**
     * Takes the fragment manager type as imported, under its one-letter name.
     */
    void attachFragmentManager(FragmentManager fragmentManager);

    void setStatus(String status, boolean isSuccess);

    void setDeviceState(String state, boolean isPlay);

    boolean isPlayable(LPPlayMusicList bean);

    void showLogin(Fragment targetFragment, LPAccount lpService);

    void deletePlaylist(LPPlayMusicList bean);

    void openAccountPage(Fragment fragment, String appServiceId, LPAccount account);

    void refresh();

    void setVisible(boolean isVisible);

    boolean isConnected();

    /** Whether the selected speaker plays in a multiroom group (the song options then offer it). */
    boolean isMultiroomConnected();

    void requestAuth(final String accountId, final IntListener listener);

    /**
     * limit is passed on as given; results arrive through the callback.
     */
    void loadItems(String url, int limit, final CompletionCallback callback);

    public void bindAccount(final LPAccount account, final String tokenURL, final StringPairListener listener);

    void openSearch(Fragment fragment);

    void openPlaylist(Fragment fragment, LPPlayMusicList bean);

    public void sharePlaylist(final Activity activity, final LPPlayMusicList listItem);

    void openAccountDetail(Fragment fragment, String linkType, LPAccount lpAccount);

    Context getContext();

    boolean isLoggedIn();

    void saveCredentials(String accountId, String service);

    void openHome(Fragment fragment);

    void openPlaylistDetail(Fragment view, LPPlayMusicList lpPlayMusicList);
}
