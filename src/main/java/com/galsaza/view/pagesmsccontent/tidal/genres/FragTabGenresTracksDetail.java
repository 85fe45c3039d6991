/*
 * Shows the detail page for one Tidal album, playlist or artist: a header with blurred cover art,
 * play, preset and favorite buttons, a list of the item's tracks, and a grid of the artist's other
 * albums. A caller must call setItemAndType before the fragment is shown. onCreateView wires the
 * views, then onActivityCreated starts three requests: the item's tracks, the artist's albums, and
 * the user's favorites of the same type. The tracks and albums callbacks each bump a shared static
 * counter, and only when both have answered does refreshContent post the lists to the views; the
 * favorites answer sets isFavorite and the heart icon. Button taps go through one listener to
 * playback, preset saving, favorite add or remove, search and the more-albums page, with view
 * updates posted through handler.
 */
package com.galsaza.view.pagesmsccontent.tidal.genres;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.banner.BlurBannerUtil;
import com.galsaza.view.pagesmsccontent.ContentImageUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTiDalMain;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTabGenresTracksDetail extends FragTidalBase implements Observer{

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private LinearLayout tabHostLayout = null;

    /**
     * Static and only read in this class, so every tracks URL built here asks for page index 0.
     */
    private static int pageIndex = 0;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, and
     * every network callback posts its view work through it.
     */
    private Handler handler = new Handler();
    private TracksDetailAdapter trackAdapter = null;
    private TiDalTracksBaseItem item = null;
    /**
     * Selects the request and id rules in most methods; the values tested are "albums",
     * "playlists" and "artists", and every test is case-sensitive except the icon choice in
     * onLayoutReady.
     */
    private String dataType = "";

    /**
     * Static, so these counters are shared by every instance. setItemAndType sets them to 2 and 0,
     * and the detail and albums callbacks each add one to loadedCount; refreshContent runs once
     * loadedCount reaches expectedLoadCount.
     */
    private static int expectedLoadCount = 0;
    private static int loadedCount = 0;

    private Resources resources = null;

    /**
     * True when the item was found in the user's favorites by isInList; the add and remove
     * callbacks flip it on success.
     */
    private boolean isFavorite = false;
    /**
     * Read in onLayoutReady for deviceUuid; loadTracks sends no favorites request while it is
     * null.
     */
    private TiDalGetUserInfoItem userInfo = null;

    private List<TiDalTracksBaseItem> lastResult = null;

    private View headerView = null;
    private ImageView headerImage = null;
    private Button favoriteButton = null;
    private Button presetButton = null;
    private Button playButton = null;

    private TextView headerSubtitleView = null;
    private TextView headerSummaryView = null;

    private ExpendListView tracksListView = null;
    private TidalCategoryAdapter albumsAdapter = null;

    private LinearLayout albumsContainer = null;
    private RelativeLayout albumsTitleLayout = null;
    private TextView albumsGroupTitle = null;
    private TextView albumsMoreButton = null;
    private ExpendGridView albumsGridView = null;

    /**
     * The artist's albums with the current album removed; grid positions index into this list, and
     * the more-albums page gets the same list.
     */
    private List<TiDalTracksBaseItem> otherAlbumTracks = null;
    /**
     * The item's own tracks from detailCallback, pushed into trackAdapter by refreshContent.
     */
    private List<TiDalTracksBaseItem> relatedTracks = null;

    /**
     * Tints the other-albums group icon with the surface color and colors both group texts with
     * the subtitle color.
     */
    private void applyColors() {
        int subtitleColor = ThemeColors.subtitleColor;
        int surfaceColor = ThemeColors.surfaceColor;

        Drawable drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, resources.getDrawable(R.drawable.sourcemanage_tidalhome_009), surfaceColor);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's current bounds, unlike the
            // WithIntrinsicBounds variant, so the bounds must be set here or the icon has no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            albumsGroupTitle.setCompoundDrawables(drawable, null, null, null);
        }
        
        albumsGroupTitle.setTextColor(subtitleColor);
        albumsMoreButton.setTextColor(subtitleColor);
    }

    /**
     * Views are matched by identity against the fields set in onLayoutReady, so the listener only
     * works after onLayoutReady and onViewsReady have run.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                // Dismisses any progress dialog still shown by a pending load before the page is
                // popped.
                if (FeatureFlags.useProgressDialog) {
                    onRefresh();
                }
                
                FragmentUtils.popBackStack(getHostActivity());
            } else if (v == moreButton) {
                FragTiDalSearchMain frag = new FragTiDalSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);

                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabGenresTracksDetail.this);
            } else if (v == playButton) {
                togglePlayback();
            } else if (v == presetButton) {
                showPresetMenu(v);
            } else if (v == favoriteButton) {
                if (isFavorite) {
                    removeFavorite();
                } else {
                    addFavorite();
                }
            } else if (v == albumsMoreButton) {
                FragTabOtherAlbumsMoreInfo frag = new FragTabOtherAlbumsMoreInfo();
                // Hands over the filtered album list together with dataType, so the next page sees
                // the same albums the grid shows.
                frag.setTracks(otherAlbumTracks, dataType);
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
            }
        }
    };

    /**
     * Opens a new detail page for the album tapped in the grid. The list element itself is passed
     * on, and its album_id is overwritten with song_id, the same id albumsCallback treats as the
     * album id. setItemAndType on the new fragment resets the shared static counters to 2 and 0.
     */
    private void openAlbumDetail(int index) {
        FragTabGenresTracksDetail fragment = new FragTabGenresTracksDetail();
        TiDalTracksBaseItem albumItem = new TiDalTracksBaseItem();
        albumItem = otherAlbumTracks.get(index);
        albumItem.album_id = albumItem.song_id;

        fragment.setItemAndType(albumItem, "albums");

        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
    }

    /**
     * In alarm mode it always starts track 0. Otherwise, when the device's current track belongs
     * to this list, it steps the state: STOPPED goes to play, PLAYING to pause, PAUSED_PLAYBACK to
     * play. Any other state is written back unchanged. When no listed track is playing, it starts
     * playback from track 0.
     */
    private void togglePlayback() {
        if (fromAlarm) {
            playTrack(0);
            return;
        }

        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return;
        }

        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        // isDevicePlayingAlbum reads trackAdapter and the device's albumInfo fields, so these must
        // be non-null here, and getDlnaPlayStatus must not return null.
        if (isDevicePlayingAlbum()) {
            String playState = deviceInfoExt.getDlnaPlayStatus();
            if (playState.equals("STOPPED")) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServiceProvider();
                if (provider == null) {
                    return;
                }

                provider.play();
                playState = "PLAYING";
            } else if (playState.equals("PLAYING")) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServiceProvider();
                if (provider == null) {
                    return;
                }

                provider.pause();
                playState = "PAUSED_PLAYBACK";
            } else if (playState.equals("PAUSED_PLAYBACK")) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServiceProvider();
                if (provider == null) {
                    return;
                }

                provider.play();
                playState = "PLAYING";
            }
            // Stores the state just requested through setDlnaPlayStatusByLocal, so the next tap
            // steps from the new state, and mirrors it on the play icon.
            deviceInfoExt.setDlnaPlayStatusByLocal(playState);
            
            updatePlayIcon(playState);
        } else {
            playTrack(0);
        }
    }

    /**
     * Shows the progress dialog when enabled and removes the item from the user's Tidal favorites;
     * the result arrives in deleteFavoriteCallback.
     */
    private void removeFavorite() {
        if (FeatureFlags.useProgressDialog) {
            progressDialogItem.cxt = this.getHostActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        }

        // Fallback that dismisses the dialog after 15 seconds if no callback has done so.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.useProgressDialog) {
                    onRefresh();
                }
            }
        }, 15000L);

        setEmptyVisible(false);

        String userName = TidalAccountManager.getInstance().getUserInfo(deviceUuid).userId;
        String sessionID = TidalAccountManager.getInstance().getUserInfo(deviceUuid).sessionId;
        String type = dataType;
        String keyType = "albums";
        String obj_id = "";

        // The dataType test comes before the playlist check. For albums the id is album_id, or
        // song_id when album_id is 0: album_id 0 with song_id 12345 sends "12345". Artists and
        // other types send nothing and only dismiss the dialog.
        if (type.equals("albums")) {
            obj_id += (((AlbumInfo) item).album_id);
            if (((AlbumInfo) item).album_id == 0) {
                obj_id = "" + item.song_id;
            }
        } else if (item instanceof TiDalPlaylistsTracksItem) {
            keyType = "playlists";
            obj_id = ((TiDalPlaylistsTracksItem) item).uuid;
        } else {
            if (FeatureFlags.useProgressDialog) {
                onRefresh();
            }
            return;
        }

        TidalService.submitAction(userName, keyType, obj_id, sessionID, deleteFavoriteCallback);
    }

    /**
     * Saves the shown tracks as a preset. Nothing happens when there is no adapter or no track,
     * and tracks whose AlbumInfo conversion gives null are left out of the preset list.
     */
    private void showPresetMenu(View v) {
        if (trackAdapter == null) {
            return;
        }

        List<TiDalTracksBaseItem> result = trackAdapter.getTracks();
        if (result == null || result.size() <= 0) {
            return;
        }

        List<AlbumInfo> presetList = new ArrayList<AlbumInfo>();
        int size = result.size();
        for (int i = 0; i < size; i++) {
            TiDalTracksBaseItem songItem = result.get(i);
            AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(songItem);

            if (info != null) {
                presetList.add(info);
            }
        }

        String id = "";
        // Playlists use uuid. An "albums" item uses album_id, and every other type falls to
        // song_id; the ALBUMS, EPSANDSINGLES and COMPILATIONS branch gives the same result as the
        // final else.
        if (item instanceof TiDalPlaylistsTracksItem) {
            id = ((TiDalPlaylistsTracksItem) item).uuid;
        } else {
            if (dataType.equals("albums")) {
                id = "" + ((AlbumInfo) item).album_id;
            } else if (dataType.equals("ALBUMS") || dataType.equals("EPSANDSINGLES") || dataType.equals("COMPILATIONS")) {
                id = "" + item.song_id;
            } else {
                id = "" + item.song_id;
            }
        }

        String url = "";
        // Playlists get an ordered-tracks URL starting at offset 0; every other type gets an
        // album-tracks URL at pageIndex.
        if (dataType.equals("playlists")) {
            url = TidalUrlBuilder.orderedTracksUrl("playlists", id, 0, item.track);
        } else {
            url = TidalUrlBuilder.albumTracksUrl(id, pageIndex, item.track);
        }
        PresetModeItem modeItem = new PresetModeItem();
        modeItem.activity = getHostActivity();
        modeItem.parent = v;
        modeItem.search_id = 0l;
        modeItem.searchUrl = url;
        modeItem.title = item.title;
        modeItem.search_page = 0;
        modeItem.page_count = 0;
        modeItem.strImgUrl = item.albumArtURI;
        modeItem.albumlist = presetList;

        // The queue name is the item title with the local time text from PresetModeItem appended,
        // which keeps repeated presets of one item apart.
        modeItem.queueName = ((AlbumInfo) item).title + PresetModeItem.getLocalFormatTime();
        modeItem.sourceType = "Tidal";
        modeItem.isRadio = false;
        modeItem.loginUserName = TidalAccountManager.getInstance().getUserInfo(deviceUuid).username;

        saveAlbumPreset(modeItem);
    }

    /**
     * Adds the item to the user's favorites. Albums send song_id under key "albumId", playlists
     * send uuid under key "uuid"; any other type only dismisses the dialog. The 15-second fallback
     * matches removeFavorite.
     */
    private void addFavorite() {
        if (FeatureFlags.useProgressDialog) {
            progressDialogItem.cxt = this.getHostActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.useProgressDialog) {
                    onRefresh();
                }
            }
        }, 15000L);

        setEmptyVisible(false);

        String userName = TidalAccountManager.getInstance().getUserInfo(deviceUuid).userId;
        String sessionID = TidalAccountManager.getInstance().getUserInfo(deviceUuid).sessionId;
        String type = dataType;
        String obj_id = "";
        String keyType = "albumId";
        String objType = "albums";

        if (type.equals("albums")) {
            obj_id += item.song_id;
        } else if (item instanceof TiDalPlaylistsTracksItem) {
            objType = "playlists";
            keyType = "uuid";
            obj_id = ((TiDalPlaylistsTracksItem) item).uuid;
        } else {
            if (FeatureFlags.useProgressDialog) {
                onRefresh();
            }
            return;
        }

        TidalService.updatePlaylistField(userName, objType, keyType, obj_id, sessionID, addFavoriteCallback);
    }

    /**
     * The callback may run off the UI thread, so its work is posted through handler; the toasts
     * use localized keys.
     */
    private TidalService.StringCallback deleteFavoriteCallback = new TidalService.StringCallback() {

        @Override
        public void onError(Throwable error) {
            if (handler == null) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.useProgressDialog) {
                        onRefresh();
                    }
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("tidal_Delete_fail"));
                }

            });
        }

        @Override
        public void onSuccess(String jsonString) {
            if (handler == null) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Flips isFavorite and sets the outline heart, then reloads the main Tidal
                    // page's playlists and albums so they reflect the removal.
                    isFavorite = !isFavorite;
                    favoriteButton.setBackgroundResource(R.drawable.select_icon_heart);
                    if (FeatureFlags.useProgressDialog) {
                        onRefresh();
                    }
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("tidal_Delete_success"));

                    FragTiDalMain.loadPlaylistsAndAlbums();
                }
            });

        }
    };

    private TidalService.StringCallback addFavoriteCallback = new TidalService.StringCallback() {

        @Override
        public void onError(Throwable error) {
            if (handler == null) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.useProgressDialog) {
                        onRefresh();
                    }
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("tidal_Added_failed"));
                }

            });
        }

        @Override
        public void onSuccess(String jsonString) {
            if (handler == null) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.useProgressDialog) {
                        onRefresh();
                    }
                    // Marks the item as favorite with the selected heart drawable and reloads the
                    // main page lists, as the delete path does.
                    isFavorite = !isFavorite;
                    favoriteButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("tidal_Added_successfully"));

                    FragTiDalMain.loadPlaylistsAndAlbums();
                }

            });
        }
    };

    /**
     * True when any listed track has the same title, album and artist as the device's current
     * albumInfo. The comparison calls equals on the device fields, so they must be non-null, and
     * trackAdapter must exist; isRelated stays false and is the result when nothing matches.
     */
    private boolean isDevicePlayingAlbum() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return false;
        }

        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        boolean isRelated = false;

        List<TiDalTracksBaseItem> result = trackAdapter.getTracks();
        int size = result.size();
        for (int i = 0; i < size; i++) {
            AlbumInfo tidalItem = result.get(i);
            if (deviceInfoExt.albumInfo.title.equals(tidalItem.title) && deviceInfoExt.albumInfo.album.equals(tidalItem.album)
                    && deviceInfoExt.albumInfo.artist.equals(tidalItem.artist)) {
                return true;

            }
        }

        return isRelated;
    }

    /**
     * Same three-field match as isDevicePlayingAlbum, for one track.
     */
    private boolean isDevicePlayingItem(TiDalTracksBaseItem songItem) {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return false;
        }

        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;

        return deviceInfoExt.albumInfo.title.equals(songItem.title) && deviceInfoExt.albumInfo.album.equals(songItem.album)
                && deviceInfoExt.albumInfo.artist.equals(songItem.artist);
    }

    /**
     * Starts playback of the whole list from position, which must lie inside the adapter's list.
     * Outside alarm mode, tapping the track already playing only opens the operation state instead
     * of restarting it.
     */
    private void playTrack(int position) {
        List<TiDalTracksBaseItem> result = trackAdapter.getTracks();

        if (result == null || result.size() <= 0) {
            return;
        }

        if (!fromAlarm) {
            TiDalTracksBaseItem songItem = result.get(position);
            if (isDevicePlayingItem(songItem)) {
                showOperationDialog(false);
                return;
            }
        }

        // Tracks whose conversion returns null are skipped, so songList can be shorter than the
        // adapter list.
        int size = result.size();
        List<AlbumInfo> songList = new ArrayList<AlbumInfo>();
        for (int i = 0; i < size; i++) {
            TiDalTracksBaseItem songItem = result.get(i);
            AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(songItem);

            if (info != null) {
                songList.add(info);
            }
        }

        String id = "";
        // Playlists use uuid and all other types song_id; tracksUrl builds the queue's search URL
        // from dataType, id, pageIndex and the item's track field.
        if (item instanceof TiDalPlaylistsTracksItem) {
            id = ((TiDalPlaylistsTracksItem) item).uuid;
        } else {
            id = "" + item.song_id;
        }

        String url = TidalUrlBuilder.tracksUrl(dataType, id, pageIndex, item.track);

        SourceItemBase queueItem = new SourceItemBase();
        queueItem.Name = ((AlbumInfo) item).title;
        queueItem.Source = "Tidal";
        queueItem.SearchUrl = url;
        queueItem.isRadio = false;

        if (fromAlarm) {
            // Alarm mode names the queue "track - item", so track "Intro" on item "Live" becomes
            // "Intro - Live", and plays through playFromTrackList.
            queueItem.Name = songList.get(position).title + " - " + ((AlbumInfo) item).title;
            playFromTrackList(queueItem, songList, position);
        } else {
            TiDalGetUserInfoItem userInfo = TidalAccountManager.getInstance().getCurrentUserInfo();
            // The login flag is 1 with the user id only when the current user's msg is
            // "Auto_Define"; otherwise 0.
            if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
                queueItem.isLogin = 1;
                queueItem.userID = userInfo.userId;
            } else {
                queueItem.isLogin = 0;
            }

            DlnaPlaybackHelper.playAlbumListWithCallback(queueItem, songList, position);

            showOperationDialog(true);
        }
    }

    /**
     * Reports whether item is in the user's favorites list and keeps that list in lastResult.
     * Playlists match on uuid, so both objects must be TiDalPlaylistsTracksItem; albums match on
     * album_id; artists on Singer_ID. Any other dataType, a null list or an empty list gives
     * false.
     */
    private boolean isInList(List<TiDalTracksBaseItem> result) {
        lastResult = result;
        if (result == null) {
            return false;
        }

        int size = lastResult.size();

        if (size <= 0) {
            return false;
        } else {
            for (int i = 0; i < size; i++) {
                TiDalTracksBaseItem tidalItem = lastResult.get(i);
                if (dataType.equals("playlists")) {
                    if (((TiDalPlaylistsTracksItem) item).uuid.equals(((TiDalPlaylistsTracksItem) tidalItem).uuid)) {
                        return true;
                    }
                } else if (dataType.equals("albums")) {
                    // Copies song_id into item.album_id on each pass, so this check changes item
                    // itself.
                    item.album_id = item.song_id;
                    if (item.album_id == tidalItem.album_id) {
                        return true;
                    }
                } else if (dataType.equals("artists")) {
                    if (item.Singer_ID == tidalItem.Singer_ID) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Pushes the cached lists into the views. The empty tests are taken before posting; when both
     * lists are empty only the dialog is dismissed and the views keep their earlier content.
     */
    private void refreshContent() {
        boolean isOtherEmpty = otherAlbumTracks == null || otherAlbumTracks.size() == 0;
        boolean isRelatedEmpty = relatedTracks == null || relatedTracks.size() == 0;

        if (isOtherEmpty && isRelatedEmpty) {
            if (FeatureFlags.useProgressDialog) {
                onRefresh();
            }
            return;
        }

        Handler handler = this.handler;
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // An empty section is hidden rather than left blank; refreshPlayState runs after
                // setTracks so the play icon reflects the new list.
                if (isOtherEmpty) {
                    albumsContainer.setVisibility(View.GONE);
                } else {
                    albumsContainer.setVisibility(View.VISIBLE);
                    albumsAdapter.setItems(otherAlbumTracks);
                    albumsAdapter.notifyDataSetChanged();
                }

                if (isRelatedEmpty) {
                    tracksListView.setVisibility(View.GONE);
                } else {
                    tracksListView.setVisibility(View.VISIBLE);
                    trackAdapter.setTracks(relatedTracks);
                    trackAdapter.notifyDataSetChanged();
                    refreshPlayState();
                }
            }
        });
    }

    /**
     * Receives the user's favorites from loadTracks. An error still refreshes the icon, which then
     * shows isFavorite's current value, false until a list has matched.
     */
    TidalService.TrackListCallback tracksCallback = new TidalService.TrackListCallback() {

        @Override
        public void onTracks(String etag, int totalCount, List<TiDalTracksBaseItem> results) {
            if (handler == null) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    isFavorite = isInList(results);
                    updateFavoriteIcon();
                }
            });
        }

        @Override
        public void onError(Throwable error) {
            updateFavoriteIcon();
        }
    };

    /**
     * Counts the albums response before anything else, so the shared counter stays right even when
     * handler is null.
     */
    TidalService.TrackListCallback albumsCallback = new TidalService.TrackListCallback() {
        @Override
        public void onTracks(String s, int totalCount, List<TiDalTracksBaseItem> results) {
            loadedCount++;

            if (handler == null) {
                return;
            }

            // drop the album currently shown from the artist's other albums
            if (results != null) {
                // Scanned entries get album_id set from song_id; the first one equal to the
                // current album is removed, and the break stops the loop before removal could
                // shift indices under it.
                for (int i = 0; i < results.size(); i++) {
                    TiDalTracksBaseItem albumitem = results.get(i);
                    albumitem.album_id = albumitem.song_id;

                    if (albumitem.album_id == ((AlbumInfo) item).album_id) {
                        results.remove(albumitem);
                        break;
                    }
                }
            }

            otherAlbumTracks = results;
            // With expectedLoadCount 2, the first of the two responses only stores its list; the
            // second, either one, triggers refreshContent.
            if (loadedCount >= expectedLoadCount) {
                if (FeatureFlags.useProgressDialog) {
                    onRefresh();
                }
                refreshContent();
            }
        }

        @Override
        public void onError(Throwable error) {
            // A failed request still counts as answered, so the other response can trigger the
            // refresh.
            loadedCount++;

            if (handler == null) {
                if (FeatureFlags.useProgressDialog) {
                    onRefresh();
                }
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (trackAdapter == null) {
                        return;
                    }
                    if (loadedCount >= expectedLoadCount) {
                        if (FeatureFlags.useProgressDialog) {
                            onRefresh();
                        }
                        refreshContent();
                    }
                }
            });

        }
    };

    /**
     * Receives the item's own tracks from loadDetail and stores them in relatedTracks; counting
     * and refresh follow the same rule as albumsCallback.
     */
    TidalService.TrackListCallback detailCallback = new TidalService.TrackListCallback() {

        @Override
        public void onTracks(String etag, int totalCount, List<TiDalTracksBaseItem> results) {
            loadedCount++;

            if (handler == null) {
                return;
            }

            relatedTracks = results;
            if (loadedCount >= expectedLoadCount) {
                if (FeatureFlags.useProgressDialog) {
                    onRefresh();
                }
                refreshContent();
            }
        }

        @Override
        public void onError(Throwable error) {
            loadedCount++;

            if (handler == null) {
                if (FeatureFlags.useProgressDialog) {
                    onRefresh();
                }
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (trackAdapter == null) {
                        return;
                    }

                    if (loadedCount >= expectedLoadCount) {
                        if (FeatureFlags.useProgressDialog) {
                            onRefresh();
                        }

                        refreshContent();
                    }
                }
            });

        }

    };

    /**
     * Requests up to 50 entries of type ALBUMS for the item's Singer_ID at offset 0 with 160x160
     * images.
     */
    private void loadAlbums() {
        if (item == null) {
            return;
        }
        
        TidalService.fetchTrackPage("artists", "" + item.Singer_ID, "160x160", "ALBUMS", 0, 50, albumsCallback);
    }

    /**
     * Fetches the user's favorites of the same type to decide the heart icon. Playlists ask for
     * the first 20, albums and artists the first 100, so an item beyond that first page shows as
     * not favorite. Any other dataType sends no request.
     */
    private void loadTracks() {
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }

        if (userInfo == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dataType.equals("playlists")) {
                    TidalService.fetchTrackPageWithEtag(userInfo.userId, "playlists", userInfo.sessionId, "320x214", 0, 20, tracksCallback);
                } else if (dataType.equals("albums")) {
                    TidalService.fetchTypedPage(userInfo.userId, "albums", userInfo.sessionId, "160x160", 0, 100, tracksCallback);
                } else if (dataType.equals("artists")) {
                    TidalService.fetchTypedPage(userInfo.userId, "artists", userInfo.sessionId, "320x214", 0, 100, tracksCallback);
                }
            }
        });
    }

    /**
     * Also the only place that creates progressDialogItem, which the favorite and playback paths
     * use later, so it must run before them.
     */
    private void loadDetail() {
        if (progressDialogItem == null) {
            progressDialogItem = new CusDialogProgItem();
        }

        if (FeatureFlags.useProgressDialog) {
            progressDialogItem.cxt = this.getHostActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        }

        // A longer, 20-second fallback than the favorite actions, covering both page loads.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.useProgressDialog) {
                    onRefresh();
                }
            }
        }, 20000L);

        setEmptyVisible(false);

        // With a null item no request is sent, so the counter never reaches 2 and refreshContent
        // is not reached from the callbacks.
        if (item != null) {
            String id = "";
            if (item instanceof TiDalPlaylistsTracksItem) {
                id = ((TiDalPlaylistsTracksItem) item).uuid;
            } else {
                id = "" + item.song_id;
            }

            TidalService.fetchTrackPageSafe(dataType, "320x320", id, pageIndex, item.track, detailCallback);
        }
    }

    /**
     * Posted so it can be called straight from a network callback, as tracksCallback.onError does.
     */
    private void updateFavoriteIcon() {
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isFavorite) {
                    favoriteButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                } else {
                    favoriteButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_default);
                }
            }
        });
    }

    /**
     * Casts the host to MusicContentPagersActivity, so the fragment must live in that activity.
     * With isPlaying true it also shows the progress dialog for 3 seconds while playback starts.
     */
    private void showOperationDialog(boolean isPlaying) {
        ((MusicContentPagersActivity) (getHostActivity())).setFragmentMenuState(true);

        if (isPlaying) {
            if (FeatureFlags.useProgressDialog) {
                progressDialogItem.cxt = this.getHostActivity();
                progressDialogItem.message = "";
                progressDialogItem.visible = true;
                progressDialogItem.bNavigationBackClick = true;
                progressDialogItem.bAutoDefineDialog = true;
                onProgItemClick(progressDialogItem);
            }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.useProgressDialog) {
                        onRefresh();
                    }
                }
            }, 3000);

        }
    }

    /**
     * Maps STOPPED and PAUSED_PLAYBACK to the pause drawable and PLAYING to the play drawable; any
     * other state leaves the icon as it is, and alarm mode never changes it.
     */
    private void updatePlayIcon(final String state) {
        if (fromAlarm) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state.equals("STOPPED")) {
                    playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                } else if (state.equals("PLAYING")) {
                    playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
                } else if (state.equals("PAUSED_PLAYBACK")) {
                    playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                }
            }

        });
    }

    @Override
    public void showContent() {
        applyColors();
    }

    /**
     * Finds every view and builds both adapters; it runs on each onCreateView, so adapters are
     * recreated whenever the view is rebuilt.
     */
    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        headerView = rootView.findViewById(R.id.content_header);
        int screenWidth = WAApplication.applicationInstance.screenWidth;
        // The header is as wide as the screen and two fifths as tall: a 1080-pixel width gives a
        // height of 432.
        headerView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth * 2 / 5));
        headerImage = (ImageView) rootView.findViewById(R.id.vcontent_header_img);
        favoriteButton = (Button) rootView.findViewById(R.id.vheart);
        presetButton = (Button) rootView.findViewById(R.id.vpreset);
        playButton = (Button) rootView.findViewById(R.id.vplay);

        if (fromAlarm) {
            favoriteButton.setVisibility(View.INVISIBLE);
        } else {
            favoriteButton.setVisibility(View.VISIBLE);
        }

        headerImage.setImageResource(R.drawable.sourcemanage_tidalhome_017);

        presetButton.setVisibility(View.VISIBLE);
        // Preset is hidden by the feature flag or in alarm mode; favorite is hidden in alarm mode
        // and again by its own flag after the visibility above.
        if (FeatureFlags.hidePresetButton || fromAlarm) {
            presetButton.setVisibility(View.INVISIBLE);
        }

        if (FeatureFlags.hideFavoriteButton) {
            favoriteButton.setVisibility(View.INVISIBLE);
        }

        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);

        tabHostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        tabHostLayout.setVisibility(View.GONE);

        tracksListView = (ExpendListView) rootView.findViewById(R.id.vtracks);

        albumsContainer = (LinearLayout) rootView.findViewById(R.id.content_albums);
        albumsTitleLayout = (RelativeLayout) rootView.findViewById(R.id.vtitle_albums);
        albumsGroupTitle = (TextView) rootView.findViewById(R.id.grounp_albums);
        albumsMoreButton = (TextView) rootView.findViewById(R.id.vmore_albums);
        albumsGridView = (ExpendGridView) rootView.findViewById(R.id.vgrid_albums);
        // Grid adapter for the other albums, built with the "ALBUMS" type and the value 4.
        albumsAdapter = new TidalCategoryAdapter(getHostActivity(), "ALBUMS", 4);
        albumsGridView.setAdapter(albumsAdapter);

        albumsGroupTitle.setText(SkinUtils.localize("tidal_OTHER_ALBUMS").toUpperCase());
        albumsContainer.setVisibility(View.GONE);
        albumsMoreButton.setText(SkinUtils.localize("tidal_More"));

        if (item != null) {
            titleView.setText(item.title == null ? "" : item.title);
        }

        setEmptyText(rootView, SkinUtils.localize("tidal_NO_Result"));
        setEmptyVisible(false);
        userInfo = TidalAccountManager.getInstance().getUserInfo(deviceUuid);

        trackAdapter = new TracksDetailAdapter(getHostActivity(), -1);
        trackAdapter.setHideMore(fromAlarm);
        // Compared case-insensitively, so "ALBUMS" also hides the per-track icon here, while the
        // other methods match only lower-case "albums".
        if (dataType.toUpperCase().equals("albums".toUpperCase())) {
            trackAdapter.setShowIcon(false);
        } else {
            trackAdapter.setShowIcon(true);
        }
        tracksListView.setAdapter(trackAdapter);
    }

    /**
     * Sets the play icon from the device state when a listed track is playing, or to the STOPPED
     * look otherwise. getTracks must not be null here; the adapter is notified even with no
     * tracks, so rows are redrawn.
     */
    public void refreshPlayState() {
        if (trackAdapter == null) {
            return;
        }

        if (trackAdapter.getTracks().size() > 0) {
            DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
            if (deviceItem == null) {
                return;
            }

            DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
            if (isDevicePlayingAlbum()) {
                String playState = deviceInfoExt.getDlnaPlayStatus();
                updatePlayIcon(playState);
            } else {
                updatePlayIcon("STOPPED");
            }
        }

        trackAdapter.notifyDataSetChanged();
    }

    /**
     * Must be called before the fragment is shown. Expecting 2 loads covers the detail and albums
     * responses; the favorites response is not counted.
     */
    public void setItemAndType(TiDalTracksBaseItem tidalItem, String type) {
        item = tidalItem;
        dataType = type;

        expectedLoadCount = 2;
        loadedCount = 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (item == null) {
            return;
        }

        // The cover is loaded as a bitmap with the placeholder also used on error; success sets a
        // blurred banner, and failure puts back the default header image.
        if (!TextUtils.isEmpty(item.albumArtURI)) {
            ImageLoadConfig imageLoadConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.global_images)
                    .setErrorResId(R.drawable.global_images)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .build();

            GlideMgtUtil.loadBitmap(getContext(), item.albumArtURI, imageLoadConfig, new BitmapLoadingListener() {
                @Override
                public void onError() {
                    ContentImageUtils.showDefaultImage(headerImage, getHostActivity(), R.drawable.sourcemanage_tidalhome_017);
                }

                @Override
                public void onSuccess(Bitmap bmp) {
                    BlurBannerUtil.setBlurBanner(headerImage, bmp);
                }
            });
        }

        // loadDetail comes first because it creates progressDialogItem and opens the dialog;
        // loadTracks posts its request through handler, so it starts after this method returns.
        loadDetail();
        loadAlbums();
        loadTracks();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations; it is detached from its old parent
        // first, since a View with a parent cannot be added to another and the container would
        // throw.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tidal_tracks_detail, null);
        } else {
            if (rootView.getParent() != null) {
                ViewGroup viewgroup = (ViewGroup) rootView.getParent();
                viewgroup.removeView(rootView);
            }
        }

        // Order matters: onViewsReady and showContent use views and adapters that onLayoutReady
        // creates.
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject menuObject = (MessageMenuObject) data;
            // When a fragment-hide menu message arrives, the cached lists are pushed to the views
            // again.
            if (menuObject.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                refreshContent();
            }
        }
    }

    /**
     * Attaches one shared click listener to all six buttons. In the album grid a tap opens that
     * album's detail page. A track's more button plays from that position. A track tap converts
     * the list, skipping null conversions, and opens the options menu anchored on the track list.
     */
    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        presetButton.setOnClickListener(clickListener);
        favoriteButton.setOnClickListener(clickListener);
        albumsMoreButton.setOnClickListener(clickListener);

        albumsAdapter.setCategoryListener(new TidalCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int position) {
                openAlbumDetail(position);
            }

        });

        trackAdapter.setMoreListener(new TracksDetailAdapter.ItemMoreListener() {
            @Override
            public void onMoreClick(int position) {
                playTrack(position);
            }
        });

        trackAdapter.setTrackListener(new TracksDetailAdapter.TrackClickListener() {
            @Override
            public void onTrackClick(int position, List<TiDalTracksBaseItem> sources) {
                if (sources == null || sources.size() <= 0) {
                    return;
                }
                int size = sources.size();
                List<AlbumInfo> songList = new ArrayList<AlbumInfo>();
                for (int i = 0; i < size; i++) {
                    TiDalTracksBaseItem songItem = sources.get(i);
                    AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(songItem);

                    if (info != null) {
                        songList.add(info);
                    }
                }

                updateQueueInDialog(songList, position);

                setSaveVisible(false);
                updateFavoriteVisible();
                setAllowAll(true);
                setArtistDetailVisible(true);
                setTrackDetailVisible(true);
                showOptions(tracksListView);
            }

        });
    }
}
