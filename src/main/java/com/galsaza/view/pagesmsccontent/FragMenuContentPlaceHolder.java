/*
 * Shows the selected device's current play queue as a list and lets the user play any row. Each
 * time the fragment becomes visible it checks the device's play medium. Song-list sources load the
 * queue through DlnaPlaybackHelper, and a two-second flag holds back repeated loads. Other sources
 * get the hint text and an emptied adapter. The fragment observes AlbumInfoNotifier from onCreate
 * to onDestroy, and update reloads the queue when the play queue, its name or album info changes.
 * A tap plays that queue position and reports the track's music service login state.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.k.state.MusicManager;
import com.zentalia.amazonmusic_library.utils.AppGlobals;
import com.zentalia.amazonmusic_library.utils.EventBroadcaster;
import com.galsaza.Stream.R;
import com.galsaza.action.deezer.DeezerUserInfoStore;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.qobuz.QobuzSessionManager;
import com.galsaza.action.rhapsody.UserLoginStore;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.action.tidal.TidalAccountManager;
import com.galsaza.adapter.PlayingQueueAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayQueueMessage;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.presenter.autotrack.AutoTrackReporter;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioNetHelper;
import com.galsaza.view.pagesmsccontent.radionet.model.AuthActions;

import config.ThemeColors;

import com.zalsabex.SkinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.didl.SourceMatcher;
import org.teleal.cling.didl.TextEncoder;
import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;

/**
 * mainHandler and rootView are not declared in this class, so they are inherited through
 * FragTabBackBase.
 */
public class FragMenuContentPlaceHolder extends FragTabBackBase {

    View headerView;
    Button backButton, moreButton;
    TextView hintView, titleView;
    TextView listHeaderView = null;
    ListView listView;
    PlayingQueueAdapter adapter = null;
    /**
     * Replaced by each queue callback, so it is null after a callback whose item was null.
     */
    private List<AlbumInfo> tracks = new ArrayList<AlbumInfo>();
    /**
     * Filled with localized text in onCreate and joined into the hint text in onLayoutReady, which
     * therefore must run after onCreate.
     */
    String[] hintLines = new String[0];
    private Resources resources = null;

    /**
     * Set when a load starts and cleared by a timer, not by the load finishing, so a slow load can
     * overlap a later one.
     */
    private boolean loading = false;

    /**
     * Called from showContent; only the hint text takes the theme color.
     */
    private void applyColors() {
        hintView.setTextColor(ThemeColors.subtitleColor);
    }

    @Override
    public void showContent() {

        applyColors();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forcing the visible hint means every resume runs the source check and may reload the
        // queue.
        setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A non-song-list source, or no selected device, shows the hint and clears the adapter
        // after a 10 ms delay, and never starts a load.
        if (!isSonglistSource()) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hintView != null) {
                        hintView.setVisibility(View.VISIBLE);
                    }
                    setEmptyVisible(true);
                    updateLoadingState(true);

                    if (adapter != null) {
                        adapter.setAlbums(null);
                        adapter.notifyDataSetChanged();
                    }
                }
            }, 10);
            return;
        }

        // Visibility changes within two seconds of the last load are ignored.
        if (loading) {
            return;
        }

        loading = true;
        loadTracks();


        // Clears the guard 2000 ms after the load starts, whether or not the callback has arrived.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        }, 2 * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the addObserver call in onCreate so a destroyed fragment stops receiving update
        // calls.
        AlbumInfoNotifier.getInstance().deleteObserver(this);
    }

    /**
     * Makes no request when there is no device or the medium is Spotify, compared
     * case-insensitively through toUpperCase. Success updates the source name, then builds the
     * list on the main handler. An empty result is routed to onFailure.
     */
    private void loadTracks() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null || deviceItem.devInfoExt.getDlnaPlayMedium().toUpperCase().equals("SPOTIFY"))
            return;

        DlnaPlaybackHelper.replaceLocalQueueWithCurrent(false, new DlnaServiceProvider.QueueCallback() {

            @Override
            public void onSuccess(final SourceCurrentQueueItem item) {

                // Wait until the sliding panel has settled
                while (FragMenuContentCT.isPanelSliding) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (item != null && !TextUtils.isEmpty(item.Name)) {
                    // The decoded name is always set as meta info. The broadcast fires only when
                    // it differs from AppGlobals.currentSourceName ignoring case, so reloading the
                    // same source sends no event.
                    String encodedSourceName = TextEncoder.decode(item.Name);
                    MusicManager.setMetaInfo(encodedSourceName);
                    if (!encodedSourceName.equalsIgnoreCase(AppGlobals.currentSourceName)) {
                        AppGlobals.currentSourceName = encodedSourceName;
                        EventBroadcaster.getInstance().broadcast("");
                    }
                }
                // A null item yields no list, so it takes the failure path below like an empty
                // queue.
                final List<AlbumInfo> list = item == null ? null : item.tracksList;
                tracks = list;
                // Both a null list and an empty one reach onFailure(null), which shows the hint
                // and hides the list.
                if (list == null || list.size() <= 0) {
                    onFailure(null);
                    return;
                }

                if (mainHandler == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    public void run() {
                        // The header is removed only when the list already shows rows.
                        if (listView.getChildCount() > 0)
                            listView.removeHeaderView(listHeaderView);
                        // createAdapter also stores the new adapter in the field, so the calls
                        // that follow act on the adapter just attached.
                        listView.setAdapter(createAdapter());
                        adapter.setAlbums(list);

                        // A null index leaves the adapter's own default, while a value that fails
                        // to parse falls back to row 0.
                        String lastPlayIndex = item.LastPlayIndex;
                        if (lastPlayIndex != null) {

                            try {
                                int index = Integer.parseInt(lastPlayIndex);
                                adapter.setPlayingIndex(index);
                            } catch (Exception e) {
                                adapter.setPlayingIndex(0);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        updateLoadingState(true);
                        if (hintView != null) {
                            hintView.setVisibility(View.INVISIBLE);
                        }
                        if (listView != null) {
                            listView.setVisibility(View.VISIBLE);
                            if (WAApplication.applicationInstance.currentDevice != null) {
                                // Scrolls so the playing row sits two rows below the top. Index 5
                                // selects row 3, and index 0 or 1, or any negative result, selects
                                // row 0.
                                int index = adapter.findPlayingIndex(WAApplication.applicationInstance.currentDevice.devInfoExt.getDlnaTrackURI());
                                if (index >= 2) {
                                    listView.setSelection(index - 2);
                                } else {
                                    listView.setSelection(0);
                                }
                            }
                        }

                    }
                });

            }

            @Override
            public void onFailure(Throwable error) {
                // The UI changes are posted to the main handler because this can run on the
                // callback's thread or be called from onSuccess.
                if (mainHandler == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    public void run() {
                        setEmptyVisible(true);
                        updateLoadingState(true);
                        if (hintView != null) {
                            hintView.setVisibility(View.VISIBLE);
                        }
                        if (listView != null) {
                            listView.setVisibility(View.INVISIBLE);
                        }
                    }
                });

            }

        });
    }

    /**
     * Each call builds a new adapter bound to the host activity. Clicks pass only the position to
     * onItemSelected, and the list argument is ignored.
     */
    private PlayingQueueAdapter createAdapter() {
        adapter = new PlayingQueueAdapter(getHostActivity());
        adapter.setListener(new PlayingQueueAdapter.QueueItemClickListener() {
            @Override
            public void onItemClick(int position, List<AlbumInfo> list) {
                onItemSelected(position);
            }
        });
        return adapter;
    }

    /**
     * Local and network song lists qualify, Spotify never does, and SourceMatcher.isQplay can force any other
     * medium to qualify.
     */
    private boolean isSonglistSource() {
        DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
        // With no device the result is false, so setUserVisibleHint takes the hint path.
        if (currentDevice == null)
            return false;

        boolean b = false;
        String playMedium = currentDevice.devInfoExt.getDlnaPlayMedium();

        // The song-list values must match exactly in case, while Spotify is matched in any case.
        // Because isQplay is checked last, its true result overrides even the Spotify check.
        b = playMedium.equals("SONGLIST-LOCAL") || playMedium.equals("SONGLIST-NETWORK");

        if (currentDevice.devInfoExt.getDlnaPlayMedium().toUpperCase().equals("SPOTIFY"))
            b = false;
        if (SourceMatcher.isQplay(playMedium))
            b = true;
        return b;

    }

    /**
     * The position indexes the adapter's current albums. The row's sourceType selects the queue to
     * play, and the row's source names the service to report. The host activity must be a
     * MusicContentPagersActivity for the cast to succeed.
     */
    private void onItemSelected(int position) {
        DlnaPlaybackHelper.playQueueUri(adapter.getAlbums().get(position).sourceType, position);
        ((MusicContentPagersActivity) getHostActivity()).setFragmentMenuState(true);
        String source = adapter.getAlbums().get(position).source;
        reportAutoTrack(source);
    }

    /**
     * Works out a login flag and user name for the track's service, then sends one report. A null
     * source sends nothing. An unlisted source still reports, with state 0 and an empty name.
     */
    private void reportAutoTrack(String source) {
        boolean loginState = false;
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        // This placeholder is sent only when no device is selected; otherwise the device status
        // uuid fills this field.
        String macAddress = "unknow";
        if (deviceItem != null) {
            macAddress = deviceItem.devStatus.uuid;
        }
        String username = "";
        if (source == null)
            return;

        switch (source) {
            case "iHeartRadio":
                NIHeartRadioGetUserInfoItem iHearUser = IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
                if (iHearUser != null) {
                    // For iHeartRadio, Tidal and the Rhapsody-style services, only a message equal
                    // to "Auto_Define" counts as logged in, and only then is the name filled.
                    if (iHearUser.msg != null && iHearUser.msg.equals("Auto_Define")) {
                        username = iHearUser.name;
                        loginState = true;
                    }
                }
                break;
            case "RadioNet":
                // Without a host activity the saved state cannot be read, so RadioNet reports as
                // logged out.
                if (getHostActivity() == null)
                    break;
                String loginState1 = RadioNetHelper.getRadioState(getHostActivity());
                HashMap<String, String> userDict = RadioNetHelper.getSavedCredentials(getHostActivity());
                // Logged in only when the saved radio state equals AuthActions.actionLogin; the
                // name then comes from the saved credentials under "username".
                if (loginState1.equals(AuthActions.actionLogin)) {
                    loginState = true;
                    username = userDict.get("username");
                }
                break;
            case "Qobuz":
                // The Qobuz name is sent whenever user info exists, but the flag ends true only
                // for an "Auto_Define" message. A different message therefore reports a name with
                // state 0.
                if (QobuzSessionManager.getInstance().getUserInfo() != null) {
                    loginState = true;
                    username = QobuzSessionManager.getInstance().getUserInfo().username;

                    if (QobuzSessionManager.getInstance().getUserInfo().msg != null && QobuzSessionManager.getInstance().getUserInfo().msg.equals("Auto_Define")) {
                        loginState = true;
                    } else {
                        loginState = false;
                    }
                }
                break;
            case "Tidal":
                TiDalGetUserInfoItem tidalUser = TidalAccountManager.getInstance().getCurrentUserInfo();
                if (tidalUser != null) {
                    if (tidalUser.msg != null && tidalUser.msg.equals("Auto_Define")) {
                        loginState = true;
                        username = tidalUser.userId;
                    }
                }
                break;
            case "AldiLife":
            case "Rhapsody":
                // Both sources share one lookup, keyed by the source string itself.
                String shorName = source;
                RhapsodyGetUserInfoItem account = UserLoginStore.getInstance().loadLoginInfo(shorName);
                if (account != null) {
                    if (account.msg != null && account.msg.equals("Auto_Define")) {
                        loginState = true;
                        username = account.username;
                    }
                }
                break;
            case "Deezer":
                // Deezer follows the same pattern as Qobuz: the name is sent whenever user info
                // exists, and the state depends on the message.
                if (DeezerUserInfoStore.getInstance().getCurrentUserInfo() != null) {
                    loginState = true;
                    username = DeezerUserInfoStore.getInstance().getCurrentUserInfo().user_name;
                    if (DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg != null && DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg.equals("Auto_Define")) {
                        loginState = true;
                    } else {
                        loginState = false;
                    }
                }
                break;

        }

        // The login flag is sent as 1 or 0, and the fourth argument is always "1".
        AutoTrackReporter.getInstance().reportMusicService(loginState ? 1 : 0, macAddress, username, "1", source);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the removal in onDestroy.
        AlbumInfoNotifier.getInstance().addObserver(this);
        hintLines = new String[]{
                SkinUtils.localize("playview_No_playlist_info_available")
        };
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_menu_content_placeholder;
    }

    @Override
    public void onLayoutReady() {
		resources = WAApplication.applicationInstance.getResources();
        headerView = rootView.findViewById(R.id.vheader);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        hintView = (TextView) rootView.findViewById(R.id.vhint);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        listView = (ListView) rootView.findViewById(R.id.vlist);

        // Each hint line gets a trailing newline, so a single line "X" becomes "X\n". The hint
        // starts hidden until onActivityCreated shows it.
        moreButton.setVisibility(View.INVISIBLE);

        String hint = "";
        for (int i = 0; i < hintLines.length; i++) {
            hint += hintLines[i] + "\n";
        }
        hintView.setText(hint);
        hintView.setVisibility(View.GONE);

        titleView.setText(SkinUtils.localize("playview_Current"));

        initPageView(rootView);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts in the empty state, with the hint shown and the list hidden until a load
        // succeeds.
        hintView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.INVISIBLE);
        updateLoadingState(false);
    }

    @Override
    public void update(Observable observable, final Object data) {
        super.update(observable, data);

        new Thread() {
            @Override
            public void run() {
                // Wait until the sliding panel has settled
                while (FragMenuContentCT.isPanelSliding) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if (data instanceof MessageMenuObject) {
                    MessageMenuObject messageMenuObject = (MessageMenuObject) data;
                    MessageMenuType type = messageMenuObject.getType();
                    if (type == MessageMenuType.TYPE_PLAYQUEUE_CHANGED) {
                        // Assumes a TYPE_PLAYQUEUE_CHANGED message carries a PlayQueueMessage; any
                        // other payload would fail this cast.
                        PlayQueueMessage message = (PlayQueueMessage) messageMenuObject.getMessage();
                        handlePlayQueueMessage(message);
                    } else if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                        refreshAdapter();
                    }
                } else if (data instanceof PlayQueueMessage) {
                    PlayQueueMessage message = (PlayQueueMessage) data;
                    handlePlayQueueMessage(message);
                } else if (data instanceof SkinPlaceholder) {
                    onSkinChanged();
                } else if (data instanceof AlbumMessage) {
                    AlbumMessage message = (AlbumMessage) data;
                    MessageAlbumType type = message.getType();
                    if (type.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                        mainHandler.post(() -> loadTracks());
                    }
                }
            }
        }.start();
    }

    /**
     * Only redraws the existing rows with no reload, and does nothing before an adapter has been
     * created.
     */
    private void refreshAdapter() {

        if (mainHandler == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Messages for any other device uuid are dropped. Only current-index and playlist-name changes
     * trigger a reload.
     */
    private void handlePlayQueueMessage(PlayQueueMessage message) {
        DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
        if (currentDevice == null) return;
        if (!message.getUuid().equals(currentDevice.uuid))
            return;
        PlayQueueMessage.PlayQueueMessageType type = message.getType();
        if (type == PlayQueueMessage.PlayQueueMessageType.CurrentIndex || type == PlayQueueMessage.PlayQueueMessageType.CurretPlayListName) {
            loadTracks();
        }
    }

    @Override
    public void onSkinChanged() {


    }

    @Override
    public void onViewsReady() {
        // The back button is bound here because backButton is assigned in onLayoutReady.
        bindBackClick(backButton);
    }


}
