/*
 * Lets the user add one track, passed in through the intent, to one of their own TIDAL playlists,
 * or create a new playlist first. Each onResume starts a two-stage fetch: favoritesCallback stores
 * the first result in favoriteTracks and chains a second request whose result playlistsCallback
 * stores in favoritePlaylists. The merged results are filtered to "USER" playlists and shown with
 * a "create new playlist" row on top. Tapping a playlist runs a two-step request chain
 * (addToPlaylistCallback, then finishCallback) that closes the screen with a toast. The callbacks
 * share the selection fields and hand UI work to the main-thread handler.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.tidal.TidalAccountManager;
import com.galsaza.action.tidal.TidalService;
import com.galsaza.adapter.tidal.TidalPlaylistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.AlbumEntry;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.header.PageInitializerListener;
import com.galsaza.view.header.PageViewInitializer;
import com.galsaza.view.dialog.TextInputDialog;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class TabTidalMgtActivity extends Activity implements PageInitializerListener {
    RelativeLayout contentLayout;
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton;

    private ListView listView = null;
    private TextView emptyView = null;
    List<AlbumEntry> items = null;
    AlbumInfo albumInfo = null;
    private TiDalGetUserInfoItem userInfo = null;
    private TidalPlaylistAdapter adapter = null;
    private Handler handler = new Handler();
    /**
     * favoriteTracks holds the result of the first fetch and favoritePlaylists the result of the
     * second. onResume clears both, so results from an earlier visit are never merged into a new
     * list.
     */
    private List<TiDalTracksBaseItem> favoriteTracks = null;
    private List<TiDalTracksBaseItem> favoritePlaylists = null;
    private Resources resources = null;
    /**
     * trackOffset is private and never reassigned in this class, so addTrackToPlaylist always
     * sends 0.
     */
    private int trackOffset = 0;
    /**
     * selectedIndex is the raw ListView position, which counts the create-new row at index 0.
     */
    private int selectedIndex = 0;
    private TiDalTracksBaseItem selectedItem = null;
    TextInputDialog createPlaylistDialog = null;

    /**
     * Second step of adding a track. It runs after the fetchString request from addTrackToPlaylist
     * succeeds and forwards that request's string result to addTracksToPlaylist.
     */
    TidalService.StringCallback addToPlaylistCallback = new TidalService.StringCallback() {
        @Override
        public void onError(Throwable t) {
            if (null == handler) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    WAApplication.applicationInstance.showToast(TabTidalMgtActivity.this, true, SkinUtils.localize("tidal_Added_failed"));
                    finish();
                }
            });
        }

        @Override
        public void onSuccess(String s) {
            // albumInfo comes from the "ADD_TO_PLAYLIST" intent extra, so the launching screen
            // must supply it, or this line fails. Concatenating with "" turns song_id into the
            // string the request expects.
            String simpleSongId = albumInfo.song_id + "";
            // The list position goes out unchanged as the track position. For example, tapping the
            // third row sends 2, because row 0 is the create-new entry.
            int trackPosition = selectedIndex;
            String sessionId = userInfo.sessionId;
            String url = ((TiDalPlaylistsTracksItem) selectedItem).uuid;
            TidalService.addTracksToPlaylist(url, simpleSongId, trackPosition, sessionId, s, finishCallback);
        }
    };


    /**
     * Both outcomes show a toast and then finish the activity, so each visit to this screen adds
     * at most one track.
     */
    private TidalService.StringCallback finishCallback = new TidalService.StringCallback() {
        @Override
        public void onError(Throwable t) {
            if (null == handler) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    WAApplication.applicationInstance.showToast(TabTidalMgtActivity.this, true, SkinUtils.localize("tidal_Added_failed"));
                    finish();
                }
            });
        }

        @Override
        public void onSuccess(String s) {
            if (null == handler) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    WAApplication.applicationInstance.showToast(TabTidalMgtActivity.this, true, SkinUtils.localize("tidal_Added_successfully"));
                    finish();
                }
            });
        }
    };

    /**
     * First stage of loading. On success it saves the tracks and chains the second fetch, using
     * the URL the service reports, into playlistsCallback.
     */
    TidalService.TrackListCallback favoritesCallback = new TidalService.TrackListCallback() {
        @Override
        public void onError(Throwable t) {
            LogManager.instance.e("MUZO-UI", "Tidal getMMFavorites failed.");
            if (null == handler) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // favoriteTracks is null right after onResume, so this branch runs only when
                    // an earlier fetch in the same visit already filled it, for example a reload
                    // after creating a playlist.
                    if (favoriteTracks != null && favoriteTracks.size() > 0) {
                        List<TiDalTracksBaseItem> items = new ArrayList<>();
                        items.addAll(favoriteTracks);
                        if (favoritePlaylists != null) {
                            items.addAll(favoritePlaylists);
                        }
                        List<TiDalTracksBaseItem> userPlaylistItems = filterUserPlaylists(items);
                        populateList(userPlaylistItems);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        // Even with nothing cached, the fixed "playlists" path is still requested.
                        // If it returns items, playlistsCallback hides the empty view again.
                        TidalService.fetchAlbumTracks(userInfo.userId, userInfo.sessionId, "playlists", "320x214", playlistsCallback);
                    }
                }
            });
        }

        @Override
        public void onTracks(String url, int totalCount, List<TiDalTracksBaseItem> items) {
            LogManager.instance.e("MUZO-UI", "Tidal getMMFavorites success.");
            favoriteTracks = items;
            TidalService.fetchAlbumTracks(userInfo.userId, userInfo.sessionId, url, "320x214", playlistsCallback);
        }
    };

    TidalService.TrackListCallback playlistsCallback = new TidalService.TrackListCallback() {
        @Override
        public void onError(Throwable t) {
            LogManager.instance.e("MUZO-UI", "Tidal getMMFavoritesPlaylist success.");
            if (null == handler) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if ((favoriteTracks != null && favoriteTracks.size() > 0) || (favoriteTracks != null && favoriteTracks.size() > 0)) {
                        List<TiDalTracksBaseItem> items = new ArrayList<>();
                        items.addAll(favoriteTracks);
                        if (favoritePlaylists != null) {
                            items.addAll(favoritePlaylists);
                        }
                        List<TiDalTracksBaseItem> userPlaylistItems = filterUserPlaylists(items);
                        populateList(userPlaylistItems);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        @Override
        public void onTracks(String url, int totalCount, List<TiDalTracksBaseItem> items) {
            // The list is built when either source has items. For example, 0 playlists but 3
            // favorites still produce a list made from the favorites.
            if ((items != null && items.size() > 0)
                || (favoriteTracks != null && favoriteTracks.size() > 0)) {
                emptyView.setVisibility(View.GONE);
                LogManager.instance.e("MUZO-UI", "Tidal getMMFavoritesPlaylist success size > 0");
                favoritePlaylists = items;
                List<TiDalTracksBaseItem> itemsFinal = new ArrayList<>();
                if (favoriteTracks != null && favoriteTracks.size() > 0) {
                    itemsFinal.addAll(favoriteTracks);
                }
                if (favoritePlaylists != null && favoritePlaylists.size() > 0) {
                    itemsFinal.addAll(favoritePlaylists);
                }
                // If every item is filtered out, the list shows only the create-new row, even
                // though the empty view is hidden.
                List<TiDalTracksBaseItem> userPlaylistItems = filterUserPlaylists(itemsFinal);
                populateList(userPlaylistItems);
            } else {
                LogManager.instance.e("MUZO-UI", "Tidal getMMFavoritesPlaylist success and size == 0");
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Nothing is shown until initViews has created the adapter.
     */
    private void populateList(List<TiDalTracksBaseItem> items) {
        if (adapter == null) return;
        if (handler == null) return;
        // The first row always offers creating a new playlist
        TiDalTracksBaseItem createNewPlaylistItem = new TiDalTracksBaseItem();
        createNewPlaylistItem.bCreateNewPlaylist = true;
        createNewPlaylistItem.title = SkinUtils.localize("tidal_Create_New_Playlist");
        if (items == null) {
            items = new ArrayList<>();
        }
        // Inserting at index 0 changes the list that was passed in. Callers pass the fresh list
        // from filterUserPlaylists, so the cached lists stay unchanged. For example, 2 user
        // playlists give 3 rows.
        items.add(0, createNewPlaylistItem);
        final List<TiDalTracksBaseItem> data = items;
        // The handler was created during field initialisation, on the thread that built the
        // activity, so posting here moves the adapter update onto that thread even when a network
        // callback calls this method.
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.setPlaylists(data);
                adapter.notifyDataSetChanged();
                // The adapter is attached again after every update, so the first successful load
                // also attaches it.
                listView.setAdapter(adapter);
            }
        });
    }

    private void loadPlaylists(String url) {
        emptyView.setVisibility(View.GONE);
        // The arguments "320x214", 0 and 20 are fixed, so every load, including reloads after
        // creating a playlist, sends the same request.
        TidalService.fetchTrackPageWithEtag(userInfo.userId, url, userInfo.sessionId,
            "320x214", 0, 20, favoritesCallback);
    }

    private void addTrackToPlaylist() {
        // First request of the add chain. Its string result reaches
        // addToPlaylistCallback.onSuccess, which then sends the real add request.
        TidalService.fetchString("playlists",
            ((TiDalPlaylistsTracksItem) selectedItem).uuid,
            trackOffset, selectedItem.track, addToPlaylistCallback);
    }

    private void setListBackground() {
        listView.setBackgroundColor(ThemeColors.contentBackgroundColor);
    }

    private void showCreatePlaylistDialog() {
        createPlaylistDialog = new TextInputDialog(this, R.style.CustomDialog);
        createPlaylistDialog.setDialogTitle(SkinUtils.localize("tidal_Create_New_Playlist"));
        createPlaylistDialog.setMessage(SkinUtils.localize("qobuz_Enter_a_name_for_this_playlist"));
        createPlaylistDialog.setCancelText(SkinUtils.localize("tidal_Cancel"), ThemeColors.activeTextColor);
        createPlaylistDialog.setConfirmText(SkinUtils.localize("tidal_Create"), ThemeColors.activeTextColor);
        createPlaylistDialog.setConfirmEnabled(true);
        createPlaylistDialog.setConfirmListener(new TextInputDialog.InputCallback() {
            @Override
            public void onConfirm(String name) {
                // The dialog is dismissed before the empty check, so confirming with a blank name
                // just closes it without sending any request.
                createPlaylistDialog.dismiss();
                if (StringUtils2.isEmpty(name)) {
                    return;
                }
                createPlaylist(name);
            }

            @Override
            public void onCancel() {
                createPlaylistDialog.dismiss();
            }
        });
        // The listener does nothing; text changes never change the confirm button.
        createPlaylistDialog.setTextChangeListener(new TextInputDialog.TextChangeListener() {
            @Override
            public void onTextChanged2(CharSequence charSequence, Button btn) {
            }
        });

        createPlaylistDialog.show();
    }

    private void createPlaylist(String name) {
        // On error this reuses the "added failed" toast and leaves the screen open, unlike the add
        // chain, which finishes.
        TidalService.createPlaylist(userInfo.userId, name, userInfo.sessionId, new TidalService.StringCallback() {
            @Override
            public void onError(Throwable t) {
                if (null == handler) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        WAApplication.applicationInstance.showToast(TabTidalMgtActivity.this, true, SkinUtils.localize("tidal_Added_failed"));
                    }
                });
            }

            @Override
            public void onSuccess(String s) {
                if (null == handler) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        WAApplication.applicationInstance.showToast(TabTidalMgtActivity.this, true, SkinUtils.localize("tidal_Success"));
                        // Reloading makes the new playlist appear. favoriteTracks is not cleared
                        // here; the next favorites success overwrites it.
                        loadPlaylists("playlists");
                    }
                });
            }
        });
    }

    // Keeps only the playlists of type "USER"
    private List<TiDalTracksBaseItem> filterUserPlaylists(List<TiDalTracksBaseItem> items) {
        // A null input gives null back, and populateList then replaces it with an empty list.
        if (items == null) {
            return null;
        }
        List<TiDalTracksBaseItem> userPlaylistItems = new ArrayList<>();
        int count = items.size();
        for (int i = 0; i < count; i++) {
            TiDalTracksBaseItem item = items.get(i);
            // Each item must be a TiDalPlaylistsTracksItem with a non-null mtype, or the cast or
            // toUpperCase throws. The comparison ignores case, so "user" and "User" both pass.
            if (((TiDalPlaylistsTracksItem) item).mtype.toUpperCase().equals("USER".toUpperCase())) {
                userPlaylistItems.add(item);
            }
        }
        return userPlaylistItems;
    }

    @Override
    public void initPageView(View view) {
        PageViewInitializer initializer = new PageViewInitializer();
        initializer.initPageView(view);
        // moreButton must already be assigned. initViews looks it up before calling this method.
        moreButton.setBackgroundResource(R.drawable.select_icon_mymusic_edit_add);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because bindListeners and initBackground use the views it
        // finds.
        setContentView(R.layout.act_tabtidal_add2playlist);
        initViews();
        bindListeners();
        initBackground();
    }

    @Override
    protected void onResume() {
        super.onResume();
        favoriteTracks = null;
        favoritePlaylists = null;
        // Loading runs on every resume, not only at creation, so returning to the screen refreshes
        // the list.
        loadPlaylists("playlists");
    }

    public void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter == null) return;
                // position indexes the same list that populateList gave the adapter, including the
                // create-new row at 0.
                selectedItem = adapter.getPlaylists().get(position);
                selectedIndex = position;
                if (selectedItem.bCreateNewPlaylist) {
                    showCreatePlaylistDialog();
                } else {
                    addTrackToPlaylist();
                }
            }
        });

    }

    public void initBackground() {
        setListBackground();
    }

    public void initViews() {
        resources = WAApplication.applicationInstance.getResources();
        contentLayout = (RelativeLayout) findViewById(R.id.vcontent);
        backButton = (Button) this.findViewById(R.id.vback);
        moreButton = (Button) this.findViewById(R.id.vmore);
        titleView = (TextView) this.findViewById(R.id.vtitle);
        listView = (ListView) findViewById(R.id.vlist);
        emptyView = (TextView) findViewById(R.id.vempty);
        emptyView.setText(SkinUtils.localize("tidal_NO_Result"));
        titleView.setText(SkinUtils.localize("tidal_My_Playlist").trim());
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(contentLayout);
        // Stays null if the extra is missing. Only the add chain reads it, in
        // addToPlaylistCallback.
        albumInfo = (AlbumInfo) getIntent().getSerializableExtra("ADD_TO_PLAYLIST");
        adapter = new TidalPlaylistAdapter(getApplicationContext());
        // Read once here. onResume and every request use userId and sessionId from it, so a
        // logged-in user must exist before this screen opens.
        userInfo = TidalAccountManager.getInstance().getCurrentUserInfo();
    }
}
