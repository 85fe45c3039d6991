/*
 * Shows the detail screen for one Tidal item (a playlist, an album, an EP or single, a
 * compilation, or an artist) opened from My Music. The item is its tracks, an optional grid of the
 * artist's other albums, and a heart that shows whether the user has saved the item. setItemData
 * must supply the item first. onCreateView then finds the views and wires the listeners, and
 * onActivityCreated loads the blurred cover and starts up to three requests. Their callbacks count
 * completions in static counters and post view changes to uiHandler. refreshTrackLists draws the
 * lists only after every expected load has answered. Buttons and dialogs add or remove favorites,
 * save a preset, toggle device playback, or delete a playlist track through a two-step request.
 */
package com.galsaza.view.pagesmsccontent.tidal.mymusic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.tidal.TidalAccountManager;
import com.galsaza.action.tidal.TidalService;
import com.galsaza.action.tidal.TidalUrlBuilder;
import com.galsaza.adapter.tidal.TidalCategoryAdapter;
import com.galsaza.adapter.tidal.TracksDetailAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.model.tidal.obervable.TidalNotifier;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.banner.BlurBannerUtil;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabGenresTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabOtherAlbumsMoreInfo;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTabMyMusicTracksDetail extends FragTidalBase implements Observer {

    /**
     * Number of list loads that must answer before refreshTrackLists draws anything. It is static,
     * so every instance of this fragment shares it, and each setItemData call resets it.
     */
    private static int expectedLoads;
    /**
     * Counts answers, successful or failed, from trackInfoCallback and artistAlbumsCallback. The
     * lists are drawn once this reaches expectedLoads.
     */
    private static int completedLoads;
    /**
     * Start index passed to every track request and track URL built here. It is static, so all
     * instances share it.
     */
    private static int pageStart;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private LinearLayout tabHostLayout = null;
    private View headerView = null;
    private ImageView headerImage = null;
    private Button heartButton = null;
    private Button presetButton = null;
    private Button playButton = null;
    private TextView subtitleView = null;
    private TextView countView = null;
    private ExpendListView tracksListView = null;
    private TidalCategoryAdapter albumAdapter = null;
    private LinearLayout albumsContainer = null;
    private RelativeLayout albumsTitleBar = null;
    private TextView albumsGroupLabel = null;
    private TextView albumsMoreView = null;
    private ExpendGridView albumsGridView = null;
    /**
     * The artist's other albums, with the shown album removed. artistAlbumsCallback fills it, and
     * it feeds the grid, the More page and openTrackDetail. It can be null, which
     * refreshTrackLists treats as empty.
     */
    private List<TiDalTracksBaseItem> otherAlbumTracks = null;
    /**
     * The shown item's own tracks from trackInfoCallback. refreshTrackLists hands them to
     * tracksAdapter.
     */
    private List<TiDalTracksBaseItem> relatedTracks = null;
    /**
     * Bound to the Looper of the thread that constructs the fragment. Every network callback posts
     * its view work here.
     */
    private Handler uiHandler = new Handler();
    private TracksDetailAdapter tracksAdapter = null;
    private TiDalTracksBaseItem currentItem = null;
    /**
     * Type of the shown item. Some checks compare it exactly ("albums" versus "ALBUMS") and others
     * ignore case, so the same value can take different branches in different methods.
     */
    private String itemType = "";
    private Resources resources = null;
    /**
     * Only decides whether the track options dialog shows its save entry.
     */
    private boolean autoPlayEnabled = false;
    /**
     * Whether the item is in the user's saved collection. tracksLoadCallback sets it, and a
     * successful add or remove flips it.
     */
    private boolean isFavorite = false;
    /**
     * When true, the artist's other albums are loaded and the albums section may be shown. It also
     * sets expectedLoads to 2.
     */
    private boolean showAlbumsSection = false;
    private TiDalGetUserInfoItem userInfo = null;
    /**
     * The last saved-collection list handed to containsCurrentItem.
     */
    private List<TiDalTracksBaseItem> matchingTracks = null;
    /**
     * Final step of deleting the track chosen in the options dialog from the current playlist. On
     * success the row is removed locally, other My Music views are told that playlists changed,
     * and the lists are redrawn.
     */
    private TidalService.StringCallback deleteCallback = new TidalService.StringCallback() {
        @Override
        public void onError(Throwable throwable) {
            if (FragTabMyMusicTracksDetail.this.uiHandler == null) {
                return;
            }
            FragTabMyMusicTracksDetail.this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.showProgress) {
                        FragTabMyMusicTracksDetail.this.onRefresh();
                    }
                    WAApplication.applicationInstance.showToast(FragTabMyMusicTracksDetail.this.getHostActivity(), true, SkinUtils.localize("tidal_Delete_fail"));
                }
            });
        }

        @Override
        public void onSuccess(String rootEtag) {
            if (FragTabMyMusicTracksDetail.this.uiHandler == null) {
                return;
            }
            FragTabMyMusicTracksDetail.this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.showProgress) {
                        FragTabMyMusicTracksDetail.this.onRefresh();
                    }
                    WAApplication.applicationInstance.showToast(FragTabMyMusicTracksDetail.this.getHostActivity(), true, SkinUtils.localize("tidal_Delete_success"));
                    if (FragTabMyMusicTracksDetail.this.tracksAdapter != null) {
                        List<TiDalTracksBaseItem> tracks = FragTabMyMusicTracksDetail.this.tracksAdapter.getTracks();
                        // With no adapter list there is nothing to remove, so the empty view is
                        // shown instead.
                        if (tracks == null) {
                            FragTabMyMusicTracksDetail.this.setEmptyVisible(true);
                            return;
                        }
                        // Removes the same index that deleteSessionCallback sent to the server, so
                        // the list matches the server without a reload.
                        tracks.remove(FragTabMyMusicTracksDetail.this.optionsDialog.position);
                        MessageItem msgItem = new MessageItem(MessageType.Type_My_Music_Playlists);
                        // Lets other observers, such as the My Music playlists tab, reload their
                        // contents.
                        TidalNotifier.getInstance().notifyItemChanged(msgItem);
                        FragTabMyMusicTracksDetail.this.refreshTrackLists();
                    }
                }
            });
        }
    };
    /**
     * First step of a playlist-track deletion. Its success value, rootEtag, is passed on to
     * fetchConditional together with the playlist uuid and the dialog position. deleteCallback
     * reports the outcome.
     */
    TidalService.StringCallback deleteSessionCallback = new TidalService.StringCallback() {
        @Override
        public void onError(Throwable throwable) {
            if (FragTabMyMusicTracksDetail.this.uiHandler == null) {
                return;
            }
            FragTabMyMusicTracksDetail.this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.showProgress) {
                        FragTabMyMusicTracksDetail.this.onRefresh();
                    }
                    WAApplication.applicationInstance.showToast(FragTabMyMusicTracksDetail.this.getHostActivity(), true, SkinUtils.localize("tidal_Delete_fail"));
                }
            });
        }

        @Override
        public void onSuccess(String rootEtag) {
            // This runs directly on the callback's thread, without going through uiHandler,
            // because it only starts the next request.
            String sessionId = TidalAccountManager.getInstance().getUserInfo(FragTabMyMusicTracksDetail.this.deviceUuid).sessionId;
            TidalService.fetchConditional(((TiDalPlaylistsTracksItem) FragTabMyMusicTracksDetail.this.currentItem).uuid, FragTabMyMusicTracksDetail.this.optionsDialog.position, sessionId, rootEtag, FragTabMyMusicTracksDetail.this.deleteCallback);
        }
    };
    /**
     * Dispatches clicks by comparing the view's identity with each button field, so only views set
     * up in onViewsReady are handled.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == FragTabMyMusicTracksDetail.this.backButton) {
                if (FeatureFlags.showProgress) {
                    // Closes the progress dialog before leaving, so it does not stay on top of the
                    // previous page.
                    FragTabMyMusicTracksDetail.this.onRefresh();
                }
                FragmentUtils.popBackStack(FragTabMyMusicTracksDetail.this.getHostActivity());
            } else if (v == FragTabMyMusicTracksDetail.this.moreButton) {
                FragTiDalSearchMain searchFrag = new FragTiDalSearchMain();
                FragmentUtils.addFragment(FragTabMyMusicTracksDetail.this.getHostActivity(), R.id.vfrag, searchFrag, true);
                FragmentUtils.noOperationWithFragment(FragTabMyMusicTracksDetail.this.getHostActivity(), FragTabMyMusicTracksDetail.this);
            } else if (v == FragTabMyMusicTracksDetail.this.heartButton) {
                if (FragTabMyMusicTracksDetail.this.isFavorite) {
                    FragTabMyMusicTracksDetail.this.removeFromFavorites();
                } else {
                    FragTabMyMusicTracksDetail.this.addCurrentToFavorites();
                }
            } else if (v == FragTabMyMusicTracksDetail.this.presetButton) {
                FragTabMyMusicTracksDetail.this.playAllTracks();
            } else if (v == FragTabMyMusicTracksDetail.this.playButton) {
                FragTabMyMusicTracksDetail.this.togglePlayback();
            } else if (v == FragTabMyMusicTracksDetail.this.albumsMoreView) {
                FragTabOtherAlbumsMoreInfo oFragMore = new FragTabOtherAlbumsMoreInfo();
                // Passes the already filtered album list and the item type, so the More page shows
                // the same albums as the grid.
                oFragMore.setTracks(FragTabMyMusicTracksDetail.this.otherAlbumTracks, FragTabMyMusicTracksDetail.this.itemType);
                FragmentUtils.addFragment(FragTabMyMusicTracksDetail.this.getHostActivity(), R.id.vfrag, oFragMore, true);
            }
        }
    };
    /**
     * Result of addCurrentToFavorites. On success the matching My Music tab is notified (playlists
     * or albums, chosen by itemType), isFavorite is flipped, and the heart is drawn selected.
     */
    private TidalService.StringCallback addFavoriteCallback = new TidalService.StringCallback() {
        @Override
        public void onError(Throwable throwable) {
            if (FragTabMyMusicTracksDetail.this.uiHandler == null) {
                return;
            }
            FragTabMyMusicTracksDetail.this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.showProgress) {
                        FragTabMyMusicTracksDetail.this.onRefresh();
                    }
                    WAApplication.applicationInstance.showToast(FragTabMyMusicTracksDetail.this.getHostActivity(), true, SkinUtils.localize("tidal_Added_failed"));
                }
            });
        }

        @Override
        public void onSuccess(String rootEtag) {
            if (FragTabMyMusicTracksDetail.this.uiHandler == null) {
                return;
            }
            FragTabMyMusicTracksDetail.this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Observers are notified only while a host activity is attached, for example
                    // not after the page was closed mid-request.
                    if (FragTabMyMusicTracksDetail.this.getHostActivity() != null) {
                        MessageItem msgItem;
                        if (FragTabMyMusicTracksDetail.this.itemType.equals("playlists")) {
                            msgItem = new MessageItem(MessageType.Type_My_Music_Playlists);
                        } else {
                            msgItem = new MessageItem(MessageType.Type_My_Music_Album);
                        }
                        TidalNotifier.getInstance().notifyItemChanged(msgItem);
                    }
                    // Flips the flag rather than setting it to true, which relies on the click
                    // having come from the unsaved state.
                    FragTabMyMusicTracksDetail.this.isFavorite = !FragTabMyMusicTracksDetail.this.isFavorite;
                    if (FeatureFlags.showProgress) {
                        FragTabMyMusicTracksDetail.this.onRefresh();
                    }
                    FragTabMyMusicTracksDetail.this.heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                    WAApplication.applicationInstance.showToast(FragTabMyMusicTracksDetail.this.getHostActivity(), true, SkinUtils.localize("tidal_Added_successfully"));
                }
            });
        }
    };
    /**
     * Result of removeFromFavorites. It mirrors addFavoriteCallback, but on success clears the
     * heart and reports a deletion.
     */
    private TidalService.StringCallback removeFavoriteCallback = new TidalService.StringCallback() {
        @Override
        public void onError(Throwable throwable) {
            if (FragTabMyMusicTracksDetail.this.uiHandler == null) {
                return;
            }
            FragTabMyMusicTracksDetail.this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.showProgress) {
                        FragTabMyMusicTracksDetail.this.onRefresh();
                    }
                    WAApplication.applicationInstance.showToast(FragTabMyMusicTracksDetail.this.getHostActivity(), true, SkinUtils.localize("tidal_Delete_fail"));
                }
            });
        }

        @Override
        public void onSuccess(String rootEtag) {
            if (FragTabMyMusicTracksDetail.this.uiHandler == null) {
                return;
            }
            FragTabMyMusicTracksDetail.this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FragTabMyMusicTracksDetail.this.getHostActivity() != null) {
                        MessageItem msgItem;
                        if (FragTabMyMusicTracksDetail.this.itemType.equals("playlists")) {
                            msgItem = new MessageItem(MessageType.Type_My_Music_Playlists);
                        } else {
                            msgItem = new MessageItem(MessageType.Type_My_Music_Album);
                        }
                        TidalNotifier.getInstance().notifyItemChanged(msgItem);
                    }
                    FragTabMyMusicTracksDetail.this.isFavorite = !FragTabMyMusicTracksDetail.this.isFavorite;
                    FragTabMyMusicTracksDetail.this.heartButton.setBackgroundResource(R.drawable.select_icon_heart);
                    if (FeatureFlags.showProgress) {
                        FragTabMyMusicTracksDetail.this.onRefresh();
                    }
                    WAApplication.applicationInstance.showToast(FragTabMyMusicTracksDetail.this.getHostActivity(), true, SkinUtils.localize("tidal_Delete_success"));
                }
            });
        }
    };
    /**
     * Receives the user's whole saved collection of the matching type, fetched by loadTrackList.
     * On success isFavorite is set from whether the shown item is in it. On error the heart is
     * redrawn from the current flag.
     */
    TidalService.TrackListCallback tracksLoadCallback = new TidalService.TrackListCallback() {
        @Override
        public void onError(Throwable throwable) {
            FragTabMyMusicTracksDetail.this.updateFavoriteState();
        }

        @Override
        public void onTracks(String rootEtag, int totalCount, List<TiDalTracksBaseItem> tracks) {
            if (FragTabMyMusicTracksDetail.this.uiHandler == null) {
                return;
            }
            FragTabMyMusicTracksDetail.this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread because containsCurrentItem can also rewrite
                    // currentItem.album_id, which other click handlers read.
                    FragTabMyMusicTracksDetail.this.isFavorite = FragTabMyMusicTracksDetail.this.containsCurrentItem(tracks);
                    FragTabMyMusicTracksDetail.this.updateFavoriteState();
                }
            });
        }
    };
    /**
     * Receives the shown item's tracks. Each answer counts toward expectedLoads. With the albums
     * section on, expectedLoads is 2, so the first answer only raises completedLoads to 1 and the
     * second, from either callback, reaches 2 and draws both lists.
     */
    TidalService.TrackListCallback trackInfoCallback = new TidalService.TrackListCallback() {
        @Override
        public void onError(Throwable throwable) {
            FragTabMyMusicTracksDetail.completedLoads = FragTabMyMusicTracksDetail.completedLoads + 1;
            if (FragTabMyMusicTracksDetail.this.uiHandler != null) {
                FragTabMyMusicTracksDetail.this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter exists only after onLayoutReady, so an early failure cannot
                        // touch it.
                        if (FragTabMyMusicTracksDetail.this.tracksAdapter != null && FragTabMyMusicTracksDetail.completedLoads >= FragTabMyMusicTracksDetail.expectedLoads) {
                            if (FeatureFlags.showProgress) {
                                FragTabMyMusicTracksDetail.this.onRefresh();
                            }
                            FragTabMyMusicTracksDetail.this.refreshTrackLists();
                        }
                    }
                });
            } else if (FeatureFlags.showProgress) {
                FragTabMyMusicTracksDetail.this.onRefresh();
            }
        }

        @Override
        public void onTracks(String rootEtag, int totalCount, List<TiDalTracksBaseItem> tracks) {
            FragTabMyMusicTracksDetail.completedLoads = FragTabMyMusicTracksDetail.completedLoads + 1;
            if (FragTabMyMusicTracksDetail.this.uiHandler != null) {
                // Stored even before the count is reached, so whichever load answers last draws
                // both lists.
                FragTabMyMusicTracksDetail.this.relatedTracks = tracks;
                if (FragTabMyMusicTracksDetail.completedLoads >= FragTabMyMusicTracksDetail.expectedLoads) {
                    if (FeatureFlags.showProgress) {
                        FragTabMyMusicTracksDetail.this.onRefresh();
                    }
                    FragTabMyMusicTracksDetail.this.refreshTrackLists();
                }
            }
        }
    };
    /**
     * Receives the artist's albums requested by loadArtistAlbums. It removes the album being
     * shown, stores the rest as otherAlbumTracks, and draws when every expected load has answered.
     */
    TidalService.TrackListCallback artistAlbumsCallback = new TidalService.TrackListCallback() {
        @Override
        public void onError(Throwable throwable) {
            FragTabMyMusicTracksDetail.completedLoads = FragTabMyMusicTracksDetail.completedLoads + 1;
            if (FragTabMyMusicTracksDetail.this.uiHandler != null) {
                FragTabMyMusicTracksDetail.this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FragTabMyMusicTracksDetail.this.tracksAdapter != null && FragTabMyMusicTracksDetail.completedLoads >= FragTabMyMusicTracksDetail.expectedLoads) {
                            if (FeatureFlags.showProgress) {
                                FragTabMyMusicTracksDetail.this.onRefresh();
                            }
                            FragTabMyMusicTracksDetail.this.refreshTrackLists();
                        }
                    }
                });
            } else if (FeatureFlags.showProgress) {
                FragTabMyMusicTracksDetail.this.onRefresh();
            }
        }

        @Override
        public void onTracks(String rootEtag, int totalCount, List<TiDalTracksBaseItem> tracks) {
            FragTabMyMusicTracksDetail.completedLoads = FragTabMyMusicTracksDetail.completedLoads + 1;
            if (FragTabMyMusicTracksDetail.this.uiHandler != null) {
                if (tracks != null) {
                    // Drop the album being shown from the artist's other albums
                    for (int i = 0; i < tracks.size(); i++) {
                        TiDalTracksBaseItem album = tracks.get(i);
                        // Each visited entry gets album_id copied from song_id, the field compared
                        // with the shown album's album_id. Entries after the match are left
                        // unchanged because of the break.
                        long song = album.song_id;
                        album.album_id = song;
                        if (song == ((AlbumInfo) FragTabMyMusicTracksDetail.this.currentItem).album_id) {
                            // Removing by object and then breaking at once keeps the shifted
                            // indices from skipping an entry.
                            tracks.remove(album);
                            break;
                        }
                    }
                }
                // Null input is stored as null, which refreshTrackLists counts as an empty album
                // list.
                FragTabMyMusicTracksDetail.this.otherAlbumTracks = tracks;
                if (FragTabMyMusicTracksDetail.completedLoads >= FragTabMyMusicTracksDetail.expectedLoads) {
                    if (FeatureFlags.showProgress) {
                        FragTabMyMusicTracksDetail.this.onRefresh();
                    }
                    FragTabMyMusicTracksDetail.this.refreshTrackLists();
                }
            }
        }
    };

    /**
     * Opens an album from the other-albums grid as an "albums" detail page. The new item object is
     * replaced straight away by the list entry itself, so the album_id set here changes the shared
     * entry.
     */
    private void openTrackDetail(int position) {
        FragTabGenresTracksDetail detailFrag = new FragTabGenresTracksDetail();
        TiDalTracksBaseItem d = new TiDalTracksBaseItem();
        d = this.otherAlbumTracks.get(position);
        d.album_id = d.song_id;
        detailFrag.setItemAndType(d, "albums");
        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, detailFrag, true);
    }

    /**
     * Play button handler. Nothing happens without a current device. From an alarm, the list plays
     * from its first track. If the device is playing a track from this list, the DLNA state
     * cycles: STOPPED plays, PLAYING pauses, PAUSED_PLAYBACK plays. Any other state is kept and
     * only redrawn. If no provider is available, the method returns with nothing changed. In every
     * other case the list starts from position 0.
     */
    private void togglePlayback() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem != null) {
            if (this.fromAlarm) {
                playTrackAt(0);
                return;
            }
            String playStatus;
            DeviceInfoExt devInfo = deviceItem.devInfoExt;
            if (isCurrentAlbumOnDevice()) {
                playStatus = devInfo.getDlnaPlayStatus();
                if (playStatus.equals("STOPPED")) {
                    DlnaServiceProvider oProvider = WAApplication.applicationInstance.getCurrentServerProvider();
                    if (oProvider != null) {
                        oProvider.play();
                        playStatus = "PLAYING";
                    } else {
                        return;
                    }
                } else if (playStatus.equals("PLAYING")) {
                    DlnaServiceProvider oProvider2 = WAApplication.applicationInstance.getCurrentServerProvider();
                    if (oProvider2 != null) {
                        oProvider2.pause();
                        playStatus = "PAUSED_PLAYBACK";
                    } else {
                        return;
                    }
                } else if (playStatus.equals("PAUSED_PLAYBACK")) {
                    DlnaServiceProvider oProvider3 = WAApplication.applicationInstance.getCurrentServerProvider();
                    if (oProvider3 != null) {
                        oProvider3.play();
                        playStatus = "PLAYING";
                    } else {
                        return;
                    }
                }
                // Stores the expected state locally, so the button and later reads reflect it
                // before the device reports back.
                devInfo.setDlnaPlayStatusByLocal(playStatus);
                updatePlayButton(playStatus);
                return;
            }
            playTrackAt(0);
        }
    }

    /**
     * Removes the item from the user's saved collection. Albums, EPs and compilations (matched
     * ignoring case) send the album id, and playlists send the uuid. Any other type sends an empty
     * id and an empty type. removeFavoriteCallback handles the result.
     */
    private void removeFromFavorites() {
        String favoriteType = "";
        if (FeatureFlags.showProgress) {
            CusDialogProgItem cusDialogProgItem = this.progressDialogItem;
            cusDialogProgItem.cxt = getHostActivity();
            this.progressDialogItem.message = "";
            cusDialogProgItem.visible = true;
            cusDialogProgItem.bNavigationBackClick = true;
            cusDialogProgItem.bAutoDefineDialog = true;
            showProgressDialog(cusDialogProgItem);
        }
        // Closes the progress dialog after 15 seconds whether or not the request has answered, so
        // a lost reply cannot leave it open.
        this.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.showProgress) {
                    FragTabMyMusicTracksDetail.this.onRefresh();
                }
            }
        }, 15000L);
        setEmptyVisible(false);
        String userId = TidalAccountManager.getInstance().getUserInfo(this.deviceUuid).userId;
        String sessionId = TidalAccountManager.getInstance().getUserInfo(this.deviceUuid).sessionId;
        String itemId;
        if (this.itemType.equalsIgnoreCase("albums") || this.itemType.equalsIgnoreCase("EPSANDSINGLES") || this.itemType.equalsIgnoreCase("COMPILATIONS")) {
            itemId = "" + ((AlbumInfo) this.currentItem).album_id;
            favoriteType = "albums";
        } else if (this.itemType.equalsIgnoreCase("playlists")) {
            itemId = ((TiDalPlaylistsTracksItem) this.currentItem).uuid;
            favoriteType = "playlists";
        } else {
            itemId = "";
        }
        TidalService.submitAction(userId, favoriteType, itemId, sessionId, this.removeFavoriteCallback);
    }

    /**
     * Preset button handler. It builds a queue from the adapter's tracks, skipping tracks that do
     * not convert, and saves it with saveAlbumPreset under the item's title and cover. Nothing is
     * saved when the list is null or empty.
     */
    private void playAllTracks() {
        if (this.tracksAdapter != null) {
            List<TiDalTracksBaseItem> tracks = this.tracksAdapter.getTracks();
            if (tracks != null && tracks.size() > 0) {
                List<AlbumInfo> queue = new ArrayList<>();
                int count = tracks.size();
                for (int i = 0; i < count; i++) {
                    AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(tracks.get(i));
                    if (info != null) {
                        queue.add(info);
                    }
                }
                String id;
                // Playlists use their uuid and exact "albums" uses album_id. Every other type uses
                // song_id, which the last two branches share.
                if (this.currentItem instanceof TiDalPlaylistsTracksItem) {
                    id = ((TiDalPlaylistsTracksItem) this.currentItem).uuid;
                } else if (this.itemType.equals("albums")) {
                    id = "" + ((AlbumInfo) this.currentItem).album_id;
                } else if (this.itemType.equals("ALBUMS") || this.itemType.equals("EPSANDSINGLES") || this.itemType.equals("COMPILATIONS")) {
                    id = "" + this.currentItem.song_id;
                } else {
                    id = "" + this.currentItem.song_id;
                }
                // Playlists get an ordered playlist URL from index 0. Every other type gets an
                // album tracks URL from pageStart. Both take the item's track field as the last
                // argument.
                String searchUrl = this.itemType.equals("playlists") ? TidalUrlBuilder.orderedTracksUrl("playlists", id, 0, this.currentItem.track) : TidalUrlBuilder.albumTracksUrl(id, pageStart, this.currentItem.track);
                PresetModeItem oItem = new PresetModeItem();
                oItem.activity = getHostActivity();
                oItem.parent = this.tracksListView;
                oItem.search_id = 0L;
                oItem.searchUrl = searchUrl;
                oItem.title = ((AlbumInfo) this.currentItem).title;
                oItem.search_page = 0;
                oItem.page_count = 0;
                oItem.strImgUrl = ((AlbumInfo) this.currentItem).albumArtURI;
                oItem.albumlist = queue;
                // Appends the result of getLocalFormatTime to the title, so repeated saves of one
                // item get different queue names.
                oItem.queueName = ((AlbumInfo) this.currentItem).title + PresetModeItem.getLocalFormatTime();
                oItem.sourceType = "Tidal";
                oItem.isRadio = false;
                oItem.loginUserName = TidalAccountManager.getInstance().getUserInfo(this.deviceUuid).username;
                saveAlbumPreset(oItem);
            }
        }
    }

    /**
     * Adds the item to the user's saved collection. Playlists send their uuid in the "uuid" field.
     * Every other type is sent as "albums" in the "albumId" field: exact "albums" uses album_id
     * and the rest use song_id. Unlike removeFromFavorites, these checks are case-sensitive.
     */
    private void addCurrentToFavorites() {
        String id;
        String type;
        String field = "albumId";
        if (FeatureFlags.showProgress) {
            CusDialogProgItem cusDialogProgItem = this.progressDialogItem;
            cusDialogProgItem.cxt = getHostActivity();
            this.progressDialogItem.message = "";
            cusDialogProgItem.visible = true;
            cusDialogProgItem.bNavigationBackClick = true;
            cusDialogProgItem.bAutoDefineDialog = true;
            showProgressDialog(cusDialogProgItem);
        }
        // Closes the progress dialog after 15 seconds whether or not the request has answered.
        this.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.showProgress) {
                    FragTabMyMusicTracksDetail.this.onRefresh();
                }
            }
        }, 15000L);
        setEmptyVisible(false);
        String userId = TidalAccountManager.getInstance().getUserInfo(this.deviceUuid).userId;
        String sessionId = TidalAccountManager.getInstance().getUserInfo(this.deviceUuid).sessionId;
        if (this.currentItem instanceof TiDalPlaylistsTracksItem) {
            id = ((TiDalPlaylistsTracksItem) this.currentItem).uuid;
            field = "uuid";
            type = "playlists";
        } else if (this.itemType.equals("albums")) {
            id = "" + ((AlbumInfo) this.currentItem).album_id;
            type = "albums";
        } else if (this.itemType.equals("ALBUMS") || this.itemType.equals("EPSANDSINGLES") || this.itemType.equals("COMPILATIONS")) {
            id = "" + this.currentItem.song_id;
            type = "albums";
        } else {
            id = "" + this.currentItem.song_id;
            type = "albums";
        }
        TidalService.updatePlaylistField(userId, type, field, id, sessionId, this.addFavoriteCallback);
    }

    /**
     * True when the device's current track matches any track in the list on title, album and
     * artist together, by exact equals. An empty list gives false. Needs tracksAdapter with a
     * non-null list, and the device's albumInfo with non-null title, album and artist.
     */
    private boolean isCurrentAlbumOnDevice() {
        DeviceItem oDev = WAApplication.applicationInstance.currentDevice;
        if (oDev == null) {
            return false;
        }
        DeviceInfoExt devInfo = oDev.devInfoExt;
        List<TiDalTracksBaseItem> tracks = this.tracksAdapter.getTracks();
        boolean bValue = false;
        int i = 0;
        while (true) {
            if (i >= tracks.size()) {
                break;
            }
            TiDalTracksBaseItem tracksDetailInfo = tracks.get(i);
            if (devInfo.albumInfo.title.equals(tracksDetailInfo.title) && devInfo.albumInfo.album.equals(tracksDetailInfo.album) && devInfo.albumInfo.artist.equals(tracksDetailInfo.artist)) {
                bValue = true;
                break;
            }
            i++;
        }
        return bValue;
    }

    /**
     * Plays the list from the given track through the device. The queue is built like
     * playAllTracks and the play request gets the same search URL. From an alarm, the name becomes
     * "track title - item title" and the request goes to playFromTrackList instead. A null or
     * empty list does nothing.
     */
    private void playTrackAt(int position) {
        String id;
        List<TiDalTracksBaseItem> tracks = this.tracksAdapter.getTracks();
        if (tracks != null && tracks.size() > 0) {
            int count = tracks.size();
            List<AlbumInfo> queue = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(tracks.get(i));
                if (info != null) {
                    queue.add(info);
                }
            }
            if (this.currentItem instanceof TiDalPlaylistsTracksItem) {
                id = ((TiDalPlaylistsTracksItem) this.currentItem).uuid;
            } else if (this.itemType.equals("albums")) {
                id = "" + ((AlbumInfo) this.currentItem).album_id;
            } else if (this.itemType.equals("ALBUMS") || this.itemType.equals("EPSANDSINGLES") || this.itemType.equals("COMPILATIONS")) {
                id = "" + this.currentItem.song_id;
            } else {
                id = "" + this.currentItem.song_id;
            }
            String searchUrl = this.itemType.equals("playlists") ? TidalUrlBuilder.orderedTracksUrl("playlists", id, 0, this.currentItem.track) : TidalUrlBuilder.albumTracksUrl(id, pageStart, this.currentItem.track);
            SourceItemBase item = new SourceItemBase();
            item.Name = ((AlbumInfo) this.currentItem).title;
            item.Source = "Tidal";
            item.SearchUrl = searchUrl;
            item.isRadio = false;
            if (this.fromAlarm) {
                // Indexes the adapter list directly, so position must lie within its bounds.
                item.Name = tracks.get(position).title + " - " + ((AlbumInfo) this.currentItem).title;
                playFromTrackList(item, queue, position);
                return;
            }
            TiDalGetUserInfoItem loginInfo = TidalAccountManager.getInstance().getCurrentUserInfo();
            String msg;
            // Marks the request as logged in, carrying the user id, only when the current
            // account's msg equals "Auto_Define". Otherwise isLogin is 0.
            if (loginInfo != null && (msg = loginInfo.msg) != null && msg.equals("Auto_Define")) {
                item.isLogin = 1;
                item.userID = loginInfo.userId;
            } else {
                item.isLogin = 0;
            }
            DlnaPlaybackHelper.playAlbumListWithCallback(item, queue, position);
            // Resets the pager title once playback has been handed to the device.
            resetPagerTitle();
        }
    }

    /**
     * Checks whether the shown item is in the saved list, by the rule for its type. Playlists
     * compare uuid. Albums match on equal non-zero album_id, or on song_id equal to the entry's
     * album_id. Example: album_id 0, song_id 123 and an entry with album_id 123 fails the first
     * test, passes the second, and sets album_id to 123. EPs and compilations first copy song_id
     * into album_id. Artists compare Singer_ID. A null list gives false.
     */
    private boolean containsCurrentItem(List<TiDalTracksBaseItem> tracks) {
        this.matchingTracks = tracks;
        if (tracks == null) {
            return false;
        }
        int count = tracks.size();
        for (int i = 0; i < count; i++) {
            TiDalTracksBaseItem item = this.matchingTracks.get(i);
            if (this.itemType.equalsIgnoreCase("playlists")) {
                // Casts every entry to the playlist type, so the list must hold playlist items
                // when itemType is playlists.
                if (((TiDalPlaylistsTracksItem) this.currentItem).uuid.equals(((TiDalPlaylistsTracksItem) item).uuid)) {
                    return true;
                }
            } else if (this.itemType.equalsIgnoreCase("albums")) {
                AlbumInfo current = this.currentItem;
                long albumId = current.album_id;
                long otherAlbumId = item.album_id;
                if (albumId == otherAlbumId && albumId != 0L) {
                    current.album_id = albumId;
                    return true;
                }
                long songId = current.song_id;
                if (songId == otherAlbumId) {
                    current.album_id = songId;
                    return true;
                }
            } else if (this.itemType.equalsIgnoreCase("EPSANDSINGLES")) {
                AlbumInfo current = this.currentItem;
                // Overwrites album_id with song_id on every pass, even when no entry matches.
                current.album_id = current.song_id;
                if (current.album_id == item.album_id) {
                    return true;
                }
            } else if (this.itemType.equalsIgnoreCase("COMPILATIONS")) {
                AlbumInfo current = this.currentItem;
                current.album_id = current.song_id;
                if (current.album_id == item.album_id) {
                    return true;
                }
            } else if (this.itemType.equalsIgnoreCase("artists") && this.currentItem.Singer_ID == item.Singer_ID) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws the two lists from otherAlbumTracks and relatedTracks. When both are empty, the
     * progress dialog is closed and the views keep their previous state. Otherwise the view
     * changes are posted to the UI thread. The albums grid is shown only when the section is
     * enabled and not empty. The track list is hidden when empty, and otherwise filled before the
     * play button is refreshed.
     */
    private void refreshTrackLists() {
        List<TiDalTracksBaseItem> list = this.otherAlbumTracks;
        boolean tracksEmpty = true;
        boolean albumsEmpty = list == null || list.size() == 0;
        List<TiDalTracksBaseItem> list2 = this.relatedTracks;
        if (!(list2 == null || list2.size() == 0)) {
            tracksEmpty = false;
        }
        if (albumsEmpty && tracksEmpty) {
            if (FeatureFlags.showProgress) {
                onRefresh();
            }
        } else if (this.uiHandler != null) {
            // Copies the values into final locals so the posted Runnable sees the values from this
            // call.
            final boolean bAlbumEmpty = albumsEmpty;
            final boolean bTackEmpty = tracksEmpty;
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FragTabMyMusicTracksDetail.this.showAlbumsSection) {
                        if (bAlbumEmpty) {
                            FragTabMyMusicTracksDetail.this.albumsContainer.setVisibility(View.GONE);
                        } else {
                            FragTabMyMusicTracksDetail.this.albumsContainer.setVisibility(View.VISIBLE);
                            FragTabMyMusicTracksDetail.this.albumAdapter.setItems(FragTabMyMusicTracksDetail.this.otherAlbumTracks);
                            FragTabMyMusicTracksDetail.this.albumAdapter.notifyDataSetChanged();
                        }
                    } else {
                        FragTabMyMusicTracksDetail.this.albumsContainer.setVisibility(View.GONE);
                    }
                    if (bTackEmpty) {
                        FragTabMyMusicTracksDetail.this.tracksListView.setVisibility(View.GONE);
                        return;
                    }
                    FragTabMyMusicTracksDetail.this.tracksListView.setVisibility(View.VISIBLE);
                    FragTabMyMusicTracksDetail.this.tracksAdapter.setTracks(FragTabMyMusicTracksDetail.this.relatedTracks);
                    FragTabMyMusicTracksDetail.this.tracksAdapter.notifyDataSetChanged();
                    // Runs after setTracks because it reads the adapter's new list to decide the
                    // play button.
                    FragTabMyMusicTracksDetail.this.refreshPlayState();
                }
            });
        }
    }

    /**
     * Requests the first page of up to 50 ALBUMS for the artist, keyed by the item's Singer_ID,
     * with "160x160" as the image size.
     */
    private void loadArtistAlbums() {
        TidalService.TrackListCallback trackListCallback = this.artistAlbumsCallback;
        TidalService.fetchTrackPage("artists", "" + this.currentItem.Singer_ID, "160x160", "ALBUMS", 0, 50, trackListCallback);
    }

    /**
     * Fetches the user's whole saved collection of the matching type (offset 0, up to 9999 items)
     * so tracksLoadCallback can decide the heart. It needs userInfo, set in onLayoutReady. Other
     * item types send no request and leave the heart as drawn.
     */
    private void loadTrackList() {
        if (this.uiHandler != null) {
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FragTabMyMusicTracksDetail.this.itemType.equalsIgnoreCase("playlists")) {
                        TidalService.fetchTrackPageWithEtag(FragTabMyMusicTracksDetail.this.userInfo.userId, "playlists", FragTabMyMusicTracksDetail.this.userInfo.sessionId, "320x214", 0, 9999, FragTabMyMusicTracksDetail.this.tracksLoadCallback);
                    } else if (FragTabMyMusicTracksDetail.this.itemType.equalsIgnoreCase("albums") || FragTabMyMusicTracksDetail.this.itemType.equalsIgnoreCase("EPSANDSINGLES") || FragTabMyMusicTracksDetail.this.itemType.equalsIgnoreCase("COMPILATIONS")) {
                        TidalService.fetchTypedPage(FragTabMyMusicTracksDetail.this.userInfo.userId, "albums", FragTabMyMusicTracksDetail.this.userInfo.sessionId, "160x160", 0, 9999, FragTabMyMusicTracksDetail.this.tracksLoadCallback);
                    } else if (FragTabMyMusicTracksDetail.this.itemType.equalsIgnoreCase("artists")) {
                        TidalService.fetchTypedPage(FragTabMyMusicTracksDetail.this.userInfo.userId, "artists", FragTabMyMusicTracksDetail.this.userInfo.sessionId, "320x214", 0, 9999, FragTabMyMusicTracksDetail.this.tracksLoadCallback);
                    }
                }
            });
        }
    }

    /**
     * Starts loading the item's own tracks into trackInfoCallback, showing progress with a 15
     * second fallback dismissal. The id is chosen like playAllTracks. Playlists use
     * fetchTrackItems and every other type uses fetchTrackList, both from pageStart.
     */
    private void loadTrackInfo() {
        if (FeatureFlags.showProgress) {
            CusDialogProgItem cusDialogProgItem = this.progressDialogItem;
            cusDialogProgItem.cxt = getHostActivity();
            this.progressDialogItem.message = "";
            cusDialogProgItem.visible = true;
            cusDialogProgItem.bNavigationBackClick = true;
            cusDialogProgItem.bAutoDefineDialog = true;
            showProgressDialog(cusDialogProgItem);
        }
        this.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.showProgress) {
                    FragTabMyMusicTracksDetail.this.onRefresh();
                }
            }
        }, 15000L);
        // Hides any earlier empty message while the new request is in flight.
        setEmptyVisible(false);
        String id;
        if (this.currentItem instanceof TiDalPlaylistsTracksItem) {
            id = ((TiDalPlaylistsTracksItem) this.currentItem).uuid;
        } else if (this.itemType.equals("albums")) {
            id = "" + ((AlbumInfo) this.currentItem).album_id;
        } else if (this.itemType.equals("ALBUMS") || this.itemType.equals("EPSANDSINGLES") || this.itemType.equals("COMPILATIONS")) {
            id = "" + this.currentItem.song_id;
        } else {
            id = "" + this.currentItem.song_id;
        }
        if (this.itemType.equals("playlists")) {
            TidalService.fetchTrackItems("playlists", id, "320x320", "", pageStart, this.currentItem.track, this.trackInfoCallback);
        } else {
            TidalService.fetchTrackList(id, "320x320", "", pageStart, this.currentItem.track, this.trackInfoCallback);
        }
    }

    /**
     * Posts a heart redraw: the selected drawable when isFavorite is true, and the default
     * drawable otherwise.
     */
    private void updateFavoriteState() {
        if (this.uiHandler != null) {
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FragTabMyMusicTracksDetail.this.isFavorite) {
                        FragTabMyMusicTracksDetail.this.heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                    } else {
                        FragTabMyMusicTracksDetail.this.heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_default);
                    }
                }
            });
        }
    }

    /**
     * Redraws the play button for a DLNA state. STOPPED and PAUSED_PLAYBACK both use the
     * mymusic_pause drawable, and PLAYING uses mymusic_play. Any other state leaves the button
     * unchanged. Alarm screens skip it.
     */
    private void updatePlayButton(String status) {
        if (!this.fromAlarm) {
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (status.equals("STOPPED")) {
                        FragTabMyMusicTracksDetail.this.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                    } else if (status.equals("PLAYING")) {
                        FragTabMyMusicTracksDetail.this.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
                    } else if (status.equals("PAUSED_PLAYBACK")) {
                        FragTabMyMusicTracksDetail.this.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                    }
                }
            });
        }
    }

    /**
     * Tints the other-albums header icon with the highlight color and the More arrow with the
     * subtitle color. Bounds must be set because setCompoundDrawables draws each drawable at its
     * own bounds. Needs resources and the views from onLayoutReady.
     */
    private void applyTheme() {
        int subtitleColor = ThemeColors.subtitleColor;
        int highlightColor = ThemeColors.highlightColor;
        Drawable groupDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, this.resources.getDrawable(R.drawable.sourcemanage_tidalhome_009), highlightColor);
        if (groupDrawable != null) {
            groupDrawable.setBounds(0, 0, groupDrawable.getMinimumWidth(), groupDrawable.getMinimumHeight());
            this.albumsGroupLabel.setCompoundDrawables(groupDrawable, null, null, null);
        }
        this.albumsGroupLabel.setTextColor(subtitleColor);
        Drawable moreDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, this.resources.getDrawable(R.drawable.select_icon_menu_local_more), ThemeColors.subtitleColor);
        if (moreDrawable != null) {
            moreDrawable.setBounds(0, 0, moreDrawable.getMinimumWidth(), moreDrawable.getMinimumHeight());
            this.albumsMoreView.setCompoundDrawables(null, null, moreDrawable, null);
        }
        this.albumsMoreView.setTextColor(subtitleColor);
    }

    @Override
    public void showContent() {
        super.showContent();
        // Runs after super.showContent, so the theme colors are applied every time content is
        // shown.
        applyTheme();
    }

    /**
     * Finds and sets up the views, header, buttons, adapters and account info.
     */
    @Override
    public void onLayoutReady() {
        this.resources = WAApplication.applicationInstance.getResources();
        this.headerView = this.rootView.findViewById(R.id.content_header);
        int width = WAApplication.applicationInstance.screenWidth;
        // Header height is two fifths of the screen width. For example, 1080 px wide gives 432 px.
        this.headerView.setLayoutParams(new LinearLayout.LayoutParams(width, (width * 2) / 5));
        this.headerImage = (ImageView) this.rootView.findViewById(R.id.vcontent_header_img);
        this.heartButton = (Button) this.rootView.findViewById(R.id.vheart);
        this.presetButton = (Button) this.rootView.findViewById(R.id.vpreset);
        this.playButton = (Button) this.rootView.findViewById(R.id.vplay);
        // INVISIBLE keeps the space in the layout.
        this.heartButton.setVisibility(this.fromAlarm ? View.INVISIBLE : View.VISIBLE);
        this.headerImage.setImageResource(R.drawable.sourcemanage_tidalhome_017);
        // Alarm screens and the hidePresetButton flag hide the preset button. INVISIBLE keeps its
        // space, matching the heart.
        if (this.fromAlarm || FeatureFlags.hidePresetButton) {
            Button button = this.presetButton;
            if (button != null) {
                button.setVisibility(View.INVISIBLE);
            }
        }
        if (FeatureFlags.hideHeartButton) {
            this.heartButton.setVisibility(View.INVISIBLE);
        }
        this.backButton = (Button) this.rootView.findViewById(R.id.vback);
        this.titleView = (TextView) this.rootView.findViewById(R.id.vtitle);
        this.moreButton = (Button) this.rootView.findViewById(R.id.vmore);
        this.moreButton.setVisibility(View.VISIBLE);
        this.tabHostLayout = (LinearLayout) this.rootView.findViewById(R.id.tabhost_layout);
        // This detail page has no tabs, so the tab host is hidden.
        this.tabHostLayout.setVisibility(View.GONE);
        this.tracksListView = (ExpendListView) this.rootView.findViewById(R.id.vtracks);
        this.albumsContainer = (LinearLayout) this.rootView.findViewById(R.id.content_albums);
        this.albumsTitleBar = (RelativeLayout) this.rootView.findViewById(R.id.vtitle_albums);
        this.albumsGroupLabel = (TextView) this.rootView.findViewById(R.id.grounp_albums);
        this.albumsMoreView = (TextView) this.rootView.findViewById(R.id.vmore_albums);
        this.albumsGridView = (ExpendGridView) this.rootView.findViewById(R.id.vgrid_albums);
        this.albumAdapter = new TidalCategoryAdapter(getHostActivity(), "ALBUMS", 4);
        this.albumsGridView.setAdapter(this.albumAdapter);
        this.albumsGroupLabel.setText(SkinUtils.localize("tidal_OTHER_ALBUMS").toUpperCase());
        this.albumsContainer.setVisibility(View.GONE);
        this.albumsMoreView.setText(SkinUtils.localize("tidal_More"));
        TiDalTracksBaseItem tiDalTracksBaseItem = this.currentItem;
        if (tiDalTracksBaseItem != null) {
            this.titleView.setText(tiDalTracksBaseItem.title);
        }
        initPageView(this.rootView);
        setEmptyText(this.rootView, SkinUtils.localize("tidal_NO_Result"));
        setEmptyVisible(false);
        // Read once here. loadTrackList uses it for the user id and session.
        this.userInfo = TidalAccountManager.getInstance().getUserInfo(this.deviceUuid);
        this.tracksAdapter = new TracksDetailAdapter(getHostActivity(), -1);
        this.tracksAdapter.setHideMore(this.fromAlarm);
        // "albums".toUpperCase() equals "ALBUMS", so the first and last tests are the same.
        // Album-like types hide the per-track icon, while playlists and artists show it.
        if (this.itemType.toUpperCase().equals("albums".toUpperCase()) || this.itemType.toUpperCase().equals("EPSANDSINGLES".toUpperCase()) || this.itemType.toUpperCase().equals("COMPILATIONS".toUpperCase()) || this.itemType.toUpperCase().equals("ALBUMS".toUpperCase())) {
            this.tracksAdapter.setShowIcon(false);
        } else {
            this.tracksAdapter.setShowIcon(true);
        }
        this.tracksListView.setAdapter(this.tracksAdapter);
    }

    /**
     * Sets the play button from the device's state when it is playing this list, and otherwise
     * shows STOPPED, then redraws the rows. With no current device it returns early without
     * redrawing. Needs a non-null adapter list.
     */
    public void refreshPlayState() {
        if (this.tracksAdapter != null) {
            if (this.tracksAdapter.getTracks().size() > 0) {
                DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
                if (deviceItem == null) {
                    return;
                }
                if (isCurrentAlbumOnDevice()) {
                    updatePlayButton(deviceItem.devInfoExt.getDlnaPlayStatus());
                } else {
                    updatePlayButton("STOPPED");
                }
            }
            this.tracksAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the cover as a bitmap and blurs it into the header, with a fixed image on failure. It
     * then starts the track load, the optional artist-albums load and the saved-collection check.
     * Nothing loads when currentItem is null, so setItemData must be called before this point.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.currentItem != null) {
            GlideMgtUtil.loadBitmap(getContext(), this.currentItem.albumArtURI, ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(R.drawable.global_images).setErrorResId(R.drawable.global_images).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build(), new BitmapLoadingListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    BlurBannerUtil.setBlurBanner(FragTabMyMusicTracksDetail.this.headerImage, bitmap);
                }

                @Override
                public void onError() {
                    CoverImageLoader.load(FragTabMyMusicTracksDetail.this.headerImage, FragTabMyMusicTracksDetail.this.getHostActivity(), R.drawable.sourcemanage_tidalhome_017);
                }
            });
            loadTrackInfo();
            if (this.showAlbumsSection) {
                loadArtistAlbums();
            }
            loadTrackList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Keeps the inflated root across view recreation, detaching it from its old parent first. The
     * setup methods run on every call, so adapters and listeners are rebuilt each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            // Inflates without a parent, so the root's layout parameters are not resolved against
            // the container.
            this.rootView = inflater.inflate(R.layout.frag_tidal_tracks_detail, null);
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        // Order matters: onViewsReady and showContent use views and adapters created in
        // onLayoutReady.
        onLayoutReady();
        onViewsReady();
        showContent();
        return this.rootView;
    }

    /**
     * Sets the item, its type and the options. It resets the shared load counters, which must
     * happen before the loads in onActivityCreated start counting.
     */
    public void setItemData(TiDalTracksBaseItem item, String type, boolean autoPlay, boolean bShowAlbums) {
        this.currentItem = item;
        this.itemType = type;
        this.autoPlayEnabled = autoPlay;
        this.showAlbumsSection = bShowAlbums;
        // One load for the tracks, plus one for the artist's other albums when shown
        if (bShowAlbums) {
            expectedLoads = 2;
        } else {
            expectedLoads = 1;
        }
        completedLoads = 0;
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // When a fragment-hide menu message arrives, the lists are redrawn from the stored data
        // without a new request.
        if ((data instanceof MessageMenuObject) && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            refreshTrackLists();
        }
    }

    /**
     * Starts deleting the options-dialog track from the current playlist. fetchString answers into
     * deleteSessionCallback, which calls fetchConditional, which answers into deleteCallback.
     * currentItem must be a playlist item for the cast to succeed.
     */
    @Override
    public void onTidalSaveToPlaylist() {
        super.onTidalSaveToPlaylist();
        if (FeatureFlags.showProgress) {
            CusDialogProgItem cusDialogProgItem = this.progressDialogItem;
            cusDialogProgItem.cxt = getHostActivity();
            this.progressDialogItem.message = "";
            cusDialogProgItem.visible = true;
            cusDialogProgItem.bNavigationBackClick = true;
            cusDialogProgItem.bAutoDefineDialog = true;
            showProgressDialog(cusDialogProgItem);
        }
        // Closes the progress dialog after 15 seconds whether or not the deletion has answered.
        this.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.showProgress) {
                    FragTabMyMusicTracksDetail.this.onRefresh();
                }
            }
        }, 15000L);
        TiDalTracksBaseItem tiDalTracksBaseItem = this.currentItem;
        TidalService.fetchString("playlists", ((TiDalPlaylistsTracksItem) tiDalTracksBaseItem).uuid, pageStart, tiDalTracksBaseItem.track, this.deleteSessionCallback);
    }

    /**
     * Attaches the click, grid and track listeners. It relies on the views and adapters from
     * onLayoutReady.
     */
    @Override
    public void onViewsReady() {
        this.moreButton.setOnClickListener(this.clickListener);
        this.backButton.setOnClickListener(this.clickListener);
        this.playButton.setOnClickListener(this.clickListener);
        this.presetButton.setOnClickListener(this.clickListener);
        this.heartButton.setOnClickListener(this.clickListener);
        this.albumsMoreView.setOnClickListener(this.clickListener);
        this.albumAdapter.setCategoryListener(new TidalCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int position) {
                FragTabMyMusicTracksDetail.this.openTrackDetail(position);
            }
        });
        // A row's more action plays the list from that row.
        this.tracksAdapter.setMoreListener(new TracksDetailAdapter.ItemMoreListener() {
            @Override
            public void onMoreClick(int position) {
                FragTabMyMusicTracksDetail.this.playTrackAt(position);
            }
        });
        // A track tap opens the options dialog for that row, built from the full list so the
        // dialog can play, queue or save from it. Empty or null lists are ignored.
        this.tracksAdapter.setTrackListener(new TracksDetailAdapter.TrackClickListener() {
            @Override
            public void onTrackClick(int position, List<TiDalTracksBaseItem> tracks) {
                if (tracks != null && tracks.size() > 0) {
                    int count = tracks.size();
                    List<AlbumInfo> queue = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(tracks.get(i));
                        if (info != null) {
                            queue.add(info);
                        }
                    }
                    // Gives the dialog the whole converted queue and the tapped index before
                    // choosing which entries to show.
                    FragTabMyMusicTracksDetail.this.updateQueueInDialog(queue, position);
                    if (FragTabMyMusicTracksDetail.this.autoPlayEnabled) {
                        FragTabMyMusicTracksDetail.this.setSaveVisible(true);
                    } else {
                        FragTabMyMusicTracksDetail.this.setSaveVisible(false);
                    }
                    FragTabMyMusicTracksDetail.this.updateFavoriteVisible();
                    FragTabMyMusicTracksDetail.this.setAllowAll(true);
                    FragTabMyMusicTracksDetail.this.setArtistDetailVisible(true);
                    FragTabMyMusicTracksDetail.this.setTrackDetailVisible(true);
                    FragTabMyMusicTracksDetail.this.updatePlayNextEnabled();
                    FragTabMyMusicTracksDetail.this.showOptions(FragTabMyMusicTracksDetail.this.tracksListView);
                }
            }
        });
    }
}
