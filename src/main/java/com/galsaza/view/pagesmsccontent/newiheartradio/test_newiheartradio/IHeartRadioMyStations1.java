/*
 * Shows the account's favorite stations and recently played stations as two sections of a
 * two-column grid, and lets the user play them, hand them to the alarm picker, or add and remove
 * favorites through an options dialog. onActivityCreated requests both lists. Each list listener
 * first fills empty labels from IHeartRadioApi's caches, stores the list and has showStations
 * rebuild every row from both stored lists. For answers not taken from cache it then starts
 * per-item lookups, whose callbacks patch the stored items and render again. Taps go to the play
 * methods, which check alarm mode, the account's customRadio setting and the current stream before
 * starting playback or opening a podcast page. The like button opens the options dialog, whose add
 * and delete actions report through inherited callbacks that reload both lists, as does the
 * broadcast registered in onAttach.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.baseui.FragmentUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.iheart.endpoints.ApiUrls;
import com.galsaza.action.iheart.endpoints.IHeartRadioApi;
import com.galsaza.adapter.iheartradio.MyStationAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.newiheartradio.model.IndexedAlbum;
import com.galsaza.model.newiheartradio.model.PodcastInfo;
import com.galsaza.model.newiheartradio.model.RecentItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.SkinStyleHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Uses inherited members of IHeartRadioBase such as rootView, itemInfo, alarmMode, deviceUuid,
 * optionsDialog, uiHandler and the shared add and delete station callbacks; the two station lists
 * below are the state every render reads.
 */
public class IHeartRadioMyStations1 extends IHeartRadioBase {
    private RecyclerView recyclerView;
    /**
     * Last favorites list delivered by FavoriteStationsListener; stays null until the first answer
     * and is reset to null on failure. The detail callbacks patch its items in place and then hand
     * the same list back to setFavoriteStations.
     */
    private List<FavoriteItem> favoriteStations = null;
    /**
     * Recent counterpart of favoriteStations, filled by RecentStationsListener and patched in
     * place by the recent detail callbacks; showStations always reads both fields, so each render
     * shows both sections.
     */
    private List<RecentItem> recentStations = null;
    private MyStationAdapter adapter = null;

    /**
     * Listener and callback objects are created on first use and then reused, so every favorites
     * or recents request, and every detail request of one kind, reports to a single instance of
     * the inner classes below.
     */
    FavoriteStationsListener favoriteStationsListener = null;
    FavoriteInfoCallback favoriteInfoCallback = null;
    FavoriteDescriptionCallback favoriteDescriptionCallback = null;
    RecentStationsListener recentStationsListener = null;
    RecentInfoCallback recentInfoCallback;
    RecentDescriptionCallback recentDescriptionCallback = null;
    StationLongClickListener itemLongClickListener = null;
    StationClickListener itemClickListener = null;
    private int selectedPosition = 0;
    /**
     * Registered on the attaching activity in onAttach and unregistered in onDestroy, where the
     * unregister is skipped if itemInfo or its activity is null.
     */
    StationReceiver stationReceiver = null;

    @Override
    protected boolean isBlurEnabled() {
        return false;
    }


    @Override
    protected int getContentBackgroundColor() {
        return 0;
    }

    @Override
    public void showContent() {
        super.showContent();
        SkinStyleHelper.ViewUtils.applySkin(rootView, false);
    }

    /**
     * 在这里实例化ui主件
     */
    @Override
    public void onLayoutReady() {
        // Runs from onCreateView only on first inflation; it creates the adapter that the later
        // methods and both layout helpers below read.
        resources = WAApplication.applicationInstance.getResources();
        recyclerView = rootView.findViewById(R.id.vlist);
        adapter = new MyStationAdapter(itemInfo.getFragmentActivity());
        // The adapter is given alarmMode through setHideLikeButton; the like listener bound in
        // onViewsReady is what opens the options dialog.
        adapter.setHideLikeButton(alarmMode);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusableInTouchMode(false);
        // Two-column grid. View types 0 and 2 span both columns, and every other type, or any
        // position while the adapter is null, takes one column; showStations emits kind 0 and kind
        // 2 entries only as the single marker row in front of each section.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getHostActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter != null) {
                    int itemViewType = adapter.getItemViewType(position);
                    if ((itemViewType == 0) || (itemViewType == 2)) {
                        return 2;
                    }
                    return 1;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // Adds horizontal insets only to view types 1 and 3, mirrored by the parity of the row's
        // count: an even count gets the width_20 dimension on the left and width_10 on the right,
        // an odd count the reverse. For example count 0 gets 20 and 10, count 1 gets 10 and 20.
        // Other view types keep zero insets.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildPosition(view);
                if (adapter != null) {
                    if ((adapter.getItemViewType(position) == 1) || (adapter.getItemViewType(position)) == 3) {
                        IndexedAlbum indexedAlbum = adapter.getStation(position);
                        if (indexedAlbum.count % 2 == 0) {
                            outRect.left = WAApplication.appResources.getDimensionPixelSize(R.dimen.width_20);
                            outRect.right = WAApplication.appResources.getDimensionPixelSize(R.dimen.width_10);
                        } else {
                            outRect.left = WAApplication.appResources.getDimensionPixelSize(R.dimen.width_10);
                            outRect.right = WAApplication.appResources.getDimensionPixelSize(R.dimen.width_20);
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the whole row list from both lists and always replaces the adapter's data, so
     * callers pass both current lists, not just the one that changed. Each non-empty section
     * contributes one marker row with no album (kind 0 for favorites, kind 2 for recents) followed
     * by its items (kind 1 or 3) carrying their index within the section. For example two
     * favorites and one recent give five rows: 0, 1 with index 0, 1 with index 1, 2, 3 with index
     * 0. With both lists null or empty the empty view shows the localized no-results text and the
     * adapter gets an empty list.
     */
    private void showStations(List<FavoriteItem> list, List<RecentItem> recentItemList) {
        hideLoading();
        if ((list != null && list.size() != 0) || (recentItemList != null) && recentItemList.size() != 0) {
            showEmptyView(rootView, false, null);
        } else {
            showEmptyView(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_No_results"));
        }
        List<IndexedAlbum> indexedAlbumList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            indexedAlbumList.add(new IndexedAlbum(0, null, 0));
            for (int favindex = 0; favindex < list.size(); favindex++) {
                FavoriteItem stationItem = list.get(favindex);
                indexedAlbumList.add(new IndexedAlbum(1, IHeartRadioAlbumInfo.convert(stationItem), favindex));
            }
        }
        if (recentItemList != null && recentItemList.size() > 0) {
            indexedAlbumList.add(new IndexedAlbum(2, null, 0));
            for (int recindex = 0; recindex < recentItemList.size(); recindex++) {
                RecentItem stationItem = recentItemList.get(recindex);
                indexedAlbumList.add(new IndexedAlbum(3, IHeartRadioAlbumInfo.convert(stationItem), recindex));
            }
        }

        Log.i("IHeartRadioMyStations1", "setMyStationItems");
        adapter.setStations(indexedAlbumList);
        // setStations takes effect at once, but the change notification is posted to the
        // RecyclerView's UI-thread queue, so it runs after the current call stack returns.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Starts network lookups for favorites whose labels are still empty after the cache fill.
     * Items whose type contains "LR" and lack a title or artist ask getLiveStation by stationId;
     * items whose type contains "CR" with an ARTIST or TRACK category, MOOD excluded, and no
     * artist ask getArtistSublabel by artistId. One request goes out per such item, and each
     * answer lands in FavoriteInfoCallback or FavoriteDescriptionCallback, which patch
     * favoriteStations and render again. Other types, including "CT", get no request here.
     */
    private void loadFavoriteDetails() {
        if (favoriteStations != null && favoriteStations.size() != 0) {
            for (int i = 0; i < favoriteStations.size(); i++) {
                FavoriteItem stationItem = favoriteStations.get(i);
                if (stationItem != null) {
                    if (stationItem.type.contains("LR")) {
                        if (StringUtils2.isEmpty(stationItem.title) || StringUtils2.isEmpty(stationItem.artist)) {
                            if (favoriteInfoCallback == null) {
                                favoriteInfoCallback = new FavoriteInfoCallback();
                            }
                            IHeartRadioApi.getLiveStation(stationItem.stationId, false, favoriteInfoCallback);
                        }
                    } else if (stationItem.type.contains("CR")) {
                        if (!stationItem.category.contains("MOOD")) {
                            if (stationItem.category.contains("ARTIST") || stationItem.category.contains("TRACK")) {
                                if (StringUtils2.isEmpty(stationItem.artist)) {
                                    if (favoriteDescriptionCallback == null) {
                                        favoriteDescriptionCallback = new FavoriteDescriptionCallback();
                                    }
                                    IHeartRadioApi.getArtistSublabel(stationItem.artistId, false, favoriteDescriptionCallback);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills empty labels synchronously from IHeartRadioApi's cached values before the list is
     * stored, so the first render already shows whatever was cached. Only empty fields are
     * written: for "LR" items title and sublabel are looked up by stationId, for "CR" ARTIST or
     * TRACK items the artist by artistId, and for "CT" items the artist by showId. Items are
     * changed in place, so list.set writes back the same object.
     */
    private void fillFavoriteDetails(List<FavoriteItem> list) {
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                FavoriteItem stationItem = list.get(i);
                if (stationItem != null) {
                    if (stationItem.type.contains("LR")) {
                        String titleRet;
                        String artistRet;
                        if (StringUtils2.isEmpty(stationItem.title)) {
                            titleRet = IHeartRadioApi.getCachedLiveStationName(stationItem.stationId);
                            if (titleRet != null && titleRet.length() > 0) {
                                stationItem.title = titleRet;
                            }
                        }
                        if (StringUtils2.isEmpty(stationItem.artist)) {
                            artistRet = IHeartRadioApi.getCachedLiveStationSublabel(stationItem.stationId);
                            if (artistRet != null && artistRet.length() > 0) {
                                stationItem.artist = artistRet;
                            }
                        }
                        list.set(i, stationItem);
                    } else if (stationItem.type.contains("CR")) {
                        if (!stationItem.category.contains("MOOD")) {
                            if (stationItem.category.contains("ARTIST") || stationItem.category.contains("TRACK")) {
                                if (stationItem.artist == null || stationItem.artist.length() <= 0) {
                                    String artistRet = IHeartRadioApi.getCachedArtistSublabel(stationItem.artistId);
                                    if (!StringUtils2.isEmpty(artistRet)) {
                                        stationItem.artist = artistRet;
                                        list.set(i, stationItem);
                                    }
                                }
                            }
                        }
                    } else if (stationItem.type.contains("CT")) {
                        if (stationItem.artist == null || stationItem.artist.length() <= 0) {
                            String artistRet = IHeartRadioApi.getCachedPodcastSublabel(stationItem.showId);
                            if (!StringUtils2.isEmpty(artistRet)) {
                                stationItem.artist = artistRet;
                                list.set(i, stationItem);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Recent counterpart of loadFavoriteDetails. Here playType selects the kind and also accepts
     * "LIVE" for the live-station lookup, while the type field holds the ARTIST, TRACK or MOOD
     * category and contentId is the id sent to getArtistSublabel. Answers go to RecentInfoCallback
     * and RecentDescriptionCallback.
     */
    private void loadRecentDetails() {
        if (recentStations != null && recentStations.size() != 0) {
            for (int i = 0; i < recentStations.size(); i++) {
                RecentItem stationItem = recentStations.get(i);
                if (stationItem != null) {
                    if (stationItem.playType.contains("LR") || stationItem.playType.contains("LIVE")) {
                        if (StringUtils2.isEmpty(stationItem.title) || StringUtils2.isEmpty(stationItem.artist)) {
                            if (recentInfoCallback == null) {
                                recentInfoCallback = new RecentInfoCallback();
                            }
                            IHeartRadioApi.getLiveStation(stationItem.stationId, false, recentInfoCallback);
                        }
                    } else if (stationItem.playType.contains("CR")) {
                        if (!stationItem.type.contains("MOOD")) {
                            if (stationItem.type.contains("ARTIST") || stationItem.type.contains("TRACK")) {
                                if (StringUtils2.isEmpty(stationItem.artist)) {
                                    if (recentDescriptionCallback == null) {
                                        recentDescriptionCallback = new RecentDescriptionCallback();
                                    }
                                    IHeartRadioApi.getArtistSublabel(stationItem.contentId, false, recentDescriptionCallback);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Recent counterpart of fillFavoriteDetails, keyed by playType. Unlike loadRecentDetails, only
     * "LR" (not "LIVE") takes the live-station path, and both the artist sublabel and the podcast
     * sublabel are looked up by contentId.
     */
    private void fillRecentDetails(List<RecentItem> list) {
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                RecentItem stationItem = list.get(i);
                if (stationItem != null) {
                    if (stationItem.playType.contains("LR")) {
                        String titleRet;
                        String artistRet;
                        if (StringUtils2.isEmpty(stationItem.title)) {
                            titleRet = IHeartRadioApi.getCachedLiveStationName(stationItem.stationId);
                            if (titleRet != null && titleRet.length() > 0) {
                                stationItem.title = titleRet;
                            }
                        }
                        if (StringUtils2.isEmpty(stationItem.artist)) {
                            artistRet = IHeartRadioApi.getCachedLiveStationSublabel(stationItem.stationId);
                            if (artistRet != null && artistRet.length() > 0) {
                                stationItem.artist = artistRet;
                            }
                        }
                        list.set(i, stationItem);
                    } else if (stationItem.playType.contains("CR")) {
                        if (!stationItem.type.contains("MOOD")) {
                            if (stationItem.type.contains("ARTIST") || stationItem.type.contains("TRACK")) {
                                if (stationItem.artist == null || stationItem.artist.length() <= 0) {
                                    String artistRet = IHeartRadioApi.getCachedArtistSublabel(stationItem.contentId);
                                    if (!StringUtils2.isEmpty(artistRet)) {
                                        stationItem.artist = artistRet;
                                        list.set(i, stationItem);
                                    }
                                }
                            }
                        }
                    } else if (stationItem.playType.contains("CT")) {
                        if (stationItem.artist == null || stationItem.artist.length() <= 0) {
                            String artistRet = IHeartRadioApi.getCachedPodcastSublabel(stationItem.contentId);
                            if (!StringUtils2.isEmpty(artistRet)) {
                                stationItem.artist = artistRet;
                                list.set(i, stationItem);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Alarm-mode hand-off: converts the favorite to an AlbumInfo, wraps it in an AlarmContextItem
     * named by the album's presetName, and passes it to
     * AlarmMusicSelectActivity.saveContextAndFinish. The cast needs convert to return an
     * IHeartRadioAlbumInfo; when the host is any other activity nothing further happens.
     */
    private void addFavoriteStation(FavoriteItem station) {
        AlbumInfo albumInfo = IHeartRadioAlbumInfo.convert(station);
        AlarmContextItem item = new AlarmContextItem("iHeartRadio", albumInfo);
        item.setName(((IHeartRadioAlbumInfo) albumInfo).presetName);
        //add to alarm
        if (itemInfo.getFragmentActivity() instanceof AlarmMusicSelectActivity) {
            ((AlarmMusicSelectActivity) itemInfo.getFragmentActivity()).saveContextAndFinish(item);
        }
    }

    /**
     * Same alarm hand-off as addFavoriteStation, for a recent item.
     */
    private void addRecentStation(RecentItem station) {
        AlbumInfo albumInfo = IHeartRadioAlbumInfo.convert(station);
        AlarmContextItem item = new AlarmContextItem("iHeartRadio", albumInfo);
        item.setName(((IHeartRadioAlbumInfo) albumInfo).presetName);
        //add to alarm
        if (itemInfo.getFragmentActivity() instanceof AlarmMusicSelectActivity) {
            ((AlarmMusicSelectActivity) itemInfo.getFragmentActivity()).saveContextAndFinish(item);
        }
    }

    /**
     * Stores the list and re-renders both sections. It and setRecentStations are synchronized on
     * this fragment, so one list's store and render never interleaves with the other's.
     */
    private synchronized void setFavoriteStations(List<FavoriteItem> list) {
        favoriteStations = list;
        showStations(favoriteStations, recentStations);
    }

    /**
     * Applies a live-station lookup: every "LR" favorite whose stationId equals the answered id
     * gets its title from the map's "name" and its artist from "description", so duplicates of one
     * station are all updated. It re-renders even when nothing matched; FavoriteInfoCallback
     * always supplies a non-null map, filling both keys with the string "null" on failure or a
     * null result.
     */
    private void updateFavoriteInfo(String stationId, Map<String, String> map) {
        if (favoriteStations != null && favoriteStations.size() != 0) {
            for (int i = 0; i < favoriteStations.size(); i++) {
                FavoriteItem stationItem = favoriteStations.get(i);
                if (stationItem.type.contains("LR")) {
                    if (stationItem.stationId.equals(stationId)) {
                        String name = map.get("name");
                        String description = map.get("description");
                        stationItem.title = name;
                        stationItem.artist = description;
                        favoriteStations.set(i, stationItem);
                    }
                }
            }
            setFavoriteStations(favoriteStations);
        }
    }

    /**
     * Recent counterpart of updateFavoriteInfo, matching items whose playType contains "LR"; it
     * also returns without re-rendering when the map is null or empty.
     */
    private void updateRecentInfo(String stationId, Map<String, String> map) {
        if (recentStations != null && recentStations.size() != 0) {
            if (map != null && map.size() != 0) {
                for (int i = 0; i < recentStations.size(); i++) {
                    RecentItem stationItem = recentStations.get(i);
                    if (stationItem.playType.contains("LR")) {
                        if (stationItem.stationId.equals(stationId)) {
                            String name = map.get("name");
                            String description = map.get("description");
                            stationItem.title = name;
                            stationItem.artist = description;
                            recentStations.set(i, stationItem);
                        }
                    }
                }
                setRecentStations(recentStations);
            }
        }
    }

    private synchronized void setRecentStations(List<RecentItem> list) {
        recentStations = list;
        showStations(favoriteStations, recentStations);
    }

    /**
     * Applies an artist sublabel: every favorite with an ARTIST or TRACK category and an equal
     * artistId takes it as its artist, then the list is re-rendered. Categories are compared
     * case-sensitively here. An empty description leaves the list and the view untouched.
     */
    private void updateFavoriteDescription(String artistId, String description) {
        if (favoriteStations != null && favoriteStations.size() != 0) {
            if (!StringUtils2.isEmpty(description)) {
                for (int i = 0; i < favoriteStations.size(); i++) {
                    FavoriteItem stationItem = favoriteStations.get(i);
                    if ((stationItem.category.contains("ARTIST") || stationItem.category.contains("TRACK")) && stationItem.artistId.equals(artistId)) {
                        stationItem.artist = description;
                        favoriteStations.set(i, stationItem);
                    }
                }
                setFavoriteStations(favoriteStations);
            }
        }
    }

    /**
     * Recent counterpart of updateFavoriteDescription; the answered id is compared with each
     * item's contentId and the category is read from the type field.
     */
    private void updateRecentDescription(String artistId, String description) {
        if (recentStations != null && recentStations.size() != 0) {
            if (!StringUtils2.isEmpty(description)) {
                for (int i = 0; i < recentStations.size(); i++) {
                    RecentItem stationItem = recentStations.get(i);
                    if ((stationItem.type.contains("ARTIST") || stationItem.type.contains("TRACK")) && stationItem.contentId.equals(artistId)) {
                        stationItem.artist = description;
                        recentStations.set(i, stationItem);
                    }
                }
                setRecentStations(recentStations);
            }
        }
    }


    /**
     * 打开podcast详情页
     */
    private void openPodcast(String id, String name) {
        // An empty id returns without navigating. The image URL is formatted from the id, and the
        // detail fragment replaces the parent fragment's content when this page is nested,
        // otherwise the container itemInfo.getFragId() in the host activity.
        if (StringUtils2.isEmpty(id)) {
            return;
        }
        PodcastInfo podcastInfo = new PodcastInfo();
        podcastInfo.id = id;
        podcastInfo.title = name;
        podcastInfo.imageUrl = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)", id);

        IHeartRadioPodcastDetail podcastDetail = new IHeartRadioPodcastDetail();
        podcastDetail.setPodcastInfo(podcastInfo);
        podcastDetail.setItemInfo(itemInfo);
        if (this.getParentFragment() != null) {
            FragmentUtils.replaceFragment(getParentFragment(), podcastDetail, true);
        } else {
            replaceFragment(this.itemInfo.getFragmentActivity(), this.itemInfo.getFragId(), podcastDetail, true);
        }
    }

    private void refreshFavorites() {
        if (favoriteStationsListener == null)
            favoriteStationsListener = new FavoriteStationsListener();
        // Same arguments as the first request in onActivityCreated except the fourth, which is
        // false here; the answer goes to the shared FavoriteStationsListener and so re-renders the
        // page.
        IHeartRadioApi.getFavoriteStations(deviceUuid, 999, 0, false, favoriteStationsListener);
    }

    private void refreshRecents() {
        if (recentStationsListener == null)
            recentStationsListener = new RecentStationsListener();
        // Same as the recents request in onActivityCreated but with the flag set to false.
        IHeartRadioApi.getRecentStations(deviceUuid, false, recentStationsListener);
    }

    /**
     * Sends the favorite change chosen by the type code: "LR" items call addStationToFavorites
     * with the stationId, "CR" and "CT" items call removeFavoriteStation with their type and
     * stationId. A type matching none of the three sends no request. Every result goes to the
     * inherited addStationCallback, created on first use.
     */
    private void addFavoriteItem(FavoriteItem stationItem) {
        if (addStationCallback == null) {
            addStationCallback = new IHeartRadioBase.AddStationCallback();
        }
        if (stationItem.type.contains("LR")) {
            IHeartRadioApi.addStationToFavorites(stationItem.stationId, addStationCallback);
        } else if (stationItem.type.contains("CR")) {
            IHeartRadioApi.removeFavoriteStation(stationItem.type, stationItem.stationId, addStationCallback);
        } else if (stationItem.type.contains("CT")) {
            IHeartRadioApi.removeFavoriteStation(stationItem.type, stationItem.stationId, addStationCallback);
        }
    }

    /**
     * Recent counterpart of addFavoriteItem, choosing the call by playType and passing playType as
     * the type.
     */
    private void addRecentItem(RecentItem stationItem) {
        if (addStationCallback == null) {
            addStationCallback = new IHeartRadioBase.AddStationCallback();
        }
        if (stationItem.playType.contains("LR")) {
            IHeartRadioApi.addStationToFavorites(stationItem.stationId, addStationCallback);
        } else if (stationItem.playType.contains("CR")) {
            IHeartRadioApi.removeFavoriteStation(stationItem.playType, stationItem.stationId, addStationCallback);
        } else if (stationItem.playType.contains("CT")) {
            IHeartRadioApi.removeFavoriteStation(stationItem.playType, stationItem.stationId, addStationCallback);
        }
    }

    /**
     * Passes the favorite's type and stationId to loadStationDetails with the inherited
     * deleteStationCallback, which is created on first use and shared with removeRecentItem.
     */
    private void removeFavoriteItem(FavoriteItem stationItem) {
        if (deleteStationCallback == null) {
            deleteStationCallback = new IHeartRadioBase.DeleteStationCallback();
        }
        IHeartRadioApi.loadStationDetails(stationItem.type, stationItem.stationId, deleteStationCallback);
    }

    private void removeRecentItem(RecentItem stationItem) {
        if (deleteStationCallback == null) {
            deleteStationCallback = new IHeartRadioBase.DeleteStationCallback();
        }
        IHeartRadioApi.loadStationDetails(stationItem.playType, stationItem.stationId, deleteStationCallback);

    }

    /**
     * Handles a tap on a favorite, in a fixed order. In alarm mode any non-"CT" item goes to the
     * alarm hand-off before anything else; then an account whose customRadio is "0" gets the
     * explicit-content dialog for "CR" items; then the chosen station's id is compared with what
     * is playing, so a repeat tap only runs showLoadingThenHide(false). Otherwise "LR" and "CR"
     * items start playback and "CT" items open the podcast page.
     */
    private void playFavoriteItem(FavoriteItem pStation) {
        if (alarmMode && !pStation.type.contains("CT")) {
            this.addFavoriteStation(pStation);
            return;
        }
        final NIHeartRadioGetUserInfoItem item = IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
        if ((item != null && item.customRadio.equals("0")) && pStation.type.toUpperCase().contains("CR")) {
            showExplicitContentDialog();
            return;
        }
        // The id for the already-playing check: stationId for "LR", and for "CR" the artist, track
        // or mood id picked by the category compared in upper case, so "artist" and "ARTIST" both
        // select artistId. Any other case leaves it as the initial value.
        String itemId = "";
        if (pStation.type.contains("LR")) {
            itemId = pStation.stationId;
        } else if (pStation.type.contains("CR")) {
            if (pStation.category.toUpperCase().contains("ARTIST")) {
                itemId = pStation.artistId;
            } else if (pStation.category.toUpperCase().contains("TRACK")) {
                itemId = pStation.trackId;
            } else if (pStation.category.toUpperCase().contains("MOOD")) {
                itemId = pStation.moodId;
            }
        }
        if (isPlayingStation(itemId)) {
            showLoadingThenHide(false);
            return;
        }
        if (pStation.type.contains("LR")) {
            // The source carries the name, URL and login state, while the album list passed with
            // it holds one new empty AlbumInfo started at index 0. The live-station URL template
            // from ApiUrls is filled with the stationId, and isRadio stays false for this kind.
            SourceItemBase sourceItemBase = new SourceItemBase();
            sourceItemBase.Name = pStation.title;
            sourceItemBase.Source = "iHeartRadio";
            sourceItemBase.SearchUrl = String.format(ApiUrls.getLiveStationUrl(), pStation.stationId);
            sourceItemBase.isRadio = false;
            sourceItemBase.Quality = "0";
            sourceItemBase.hasMedia = false;

            // Login fields are set only when the stored user info has msg "Auto_Define": isLogin
            // becomes 1 and userID the user's name; otherwise isLogin is 0 and userID is left
            // unset.
            NIHeartRadioGetUserInfoItem userInfo = IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
            if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
                sourceItemBase.isLogin = 1;
                sourceItemBase.userID = userInfo.name;
            } else {
                sourceItemBase.isLogin = 0;
            }

            // Records the station in the "Recently played" directory before playback starts.
            FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildIHeartRadioList(pStation));

            DlnaPlaybackHelper.playAlbumListWithCallback(sourceItemBase, Arrays.asList(new AlbumInfo()), 0);
            showLoadingThenHide(true);
        } else if (pStation.type.contains("CR")) {
            SourceItemBase sourceItemBase = new SourceItemBase();
            sourceItemBase.Name = pStation.title;
            sourceItemBase.Source = "iHeartRadio";
            // The favorite's own play item gives the station URL: the track station for a track,
            // the artist station for every other one.
            sourceItemBase.SearchUrl = pStation.toPlayItem().getTrackUrl();
            // Same construction as the "LR" branch, but with the URL from the favorite's play item
            // and isRadio set to true.
            sourceItemBase.isRadio = true;
            sourceItemBase.Quality = "0";
            sourceItemBase.hasMedia = false;

            NIHeartRadioGetUserInfoItem userInfo = IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
            if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
                sourceItemBase.isLogin = 1;
                sourceItemBase.userID = userInfo.name;
            } else {
                sourceItemBase.isLogin = 0;
            }

            FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildIHeartRadioList(pStation));

            DlnaPlaybackHelper.playAlbumListWithCallback(sourceItemBase, Arrays.asList(new AlbumInfo()), 0);
            showLoadingThenHide(true);
        } else if (pStation.type.contains("CT")) {
            // "CT" favorites open the podcast page by showId and title; this branch is reached in
            // alarm mode too, since the alarm hand-off excludes "CT".
            openPodcast(pStation.showId, pStation.title);
        }
    }

    /**
     * Decides the dialog's options from this device's cached favorites. The item counts as
     * selected when a cached favorite with the same code matches it: "LR" by stationId, "CR" by
     * artistId, trackId or moodId according to the upper-cased category, and "CT" by showId.
     * Options 0 and 1 are then given opposite visibility; with no cached favorites option 0 is
     * hidden and option 1 shown.
     */
    private void updateFavoriteSelection(FavoriteItem stationItem) {
        List<FavoriteItem> list = IHeartRadioApi.getCachedFavoriteStations(deviceUuid);
        if (list != null && list.size() != 0) {
            boolean selected = false;
            for (int i = 0; i < list.size(); i++) {
                FavoriteItem favoriteStation = list.get(i);
                if ((stationItem.type.contains("LR")) && favoriteStation.type.contains("LR")) {
                    if (stationItem.stationId.equals(favoriteStation.stationId)) {
                        selected = true;
                        break;
                    }
                } else if (stationItem.type.contains("CR") && favoriteStation.type.contains("CR")) {
                    if (stationItem.category.toUpperCase().contains("ARTIST")) {
                        if (stationItem.artistId.equals(favoriteStation.artistId)) {
                            selected = true;
                            break;
                        }
                    } else if (stationItem.category.toUpperCase().contains("TRACK")) {
                        // Track ids match when this item's id ends with the cached one, which
                        // includes equal ids.
                        if (stationItem.trackId.endsWith(favoriteStation.trackId)) {
                            selected = true;
                            break;
                        }
                    } else if (stationItem.category.toUpperCase().contains("MOOD")) {
                        if (stationItem.moodId.equals(favoriteStation.moodId)) {
                            selected = true;
                            break;
                        }
                    }
                } else if (stationItem.type.contains("CT") && favoriteStation.type.contains("CT")) {
                    if (stationItem.showId.equals(favoriteStation.showId)) {
                        selected = true;
                        break;
                    }
                }
            }
            setOptionVisible(selected, 0);
            setOptionVisible(!selected, 1);
        } else {
            setOptionVisible(false, 0);
            setOptionVisible(true, 1);
        }
    }

    /**
     * Reloads favorites with the flag false for the open dialog. On success it returns early if
     * the dialog exists but is no longer showing, so a dismissed dialog is not reopened; otherwise
     * it recomputes the selection from getCachedFavoriteStations, not from the list passed in, and
     * shows the options again. Failures are ignored, leaving the visibility already set
     * synchronously by the like handler.
     */
    private void loadFavoriteSelection(FavoriteItem stationItem) {
        IHeartRadioApi.getFavoriteStations(deviceUuid, 999, 0, false, new IHeartRadioApi.ListCallback() {
            @Override
            public void onSuccess(List list, boolean fromCache) {
                if (optionsDialog != null && !optionsDialog.isShowing()) {
                    return;
                }
                updateFavoriteSelection(stationItem);
                showOptions(rootView);
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * Recent counterpart of updateFavoriteSelection: the recent item's playType is matched to the
     * favorite's type and its type field to the favorite's category, and contentId is compared
     * with the favorite's artistId, trackId, moodId or showId. The "CT" branch compares contentId
     * with the showId of any cached favorite, whatever that favorite's type.
     */
    private void updateRecentSelection(RecentItem stationItem) {
        List<FavoriteItem> list = IHeartRadioApi.getCachedFavoriteStations(this.deviceUuid);
        if (list != null && list.size() != 0) {
            boolean selected = false;
            for (int i = 0; i < list.size(); i++) {
                FavoriteItem pStation = list.get(i);
                if ((stationItem.playType.contains("LR")) && pStation.type.contains("LR")) {
                    if (stationItem.stationId.equals(pStation.stationId)) {
                        selected = true;
                        break;
                    }
                } else if ((stationItem.playType.contains("CR")) && pStation.type.contains("CR")) {
                    if (stationItem.type.toUpperCase().contains("ARTIST") && pStation.category.toUpperCase().contains("ARTIST")) {
                        if (stationItem.contentId.equals(pStation.artistId)) {
                            selected = true;
                            break;
                        }
                    } else if (stationItem.type.toUpperCase().contains("TRACK") && pStation.category.toUpperCase().contains("TRACK")) {
                        if (stationItem.contentId.endsWith(pStation.trackId)) {
                            selected = true;
                            break;
                        }
                    } else if (stationItem.type.toUpperCase().contains("MOOD") && pStation.category.toUpperCase().contains("MOOD")) {
                        if (stationItem.contentId.equals(pStation.moodId)) {
                            selected = true;
                            break;
                        }
                    }
                } else if (stationItem.playType.contains("CT")) {
                    if (stationItem.contentId.equals(pStation.showId)) {
                        selected = true;
                        break;
                    }
                }
            }
            setOptionVisible(selected, 0);
            setOptionVisible(!selected, 1);
        } else {
            setOptionVisible(false, 0);
            setOptionVisible(true, 1);
        }
    }

    /**
     * Recent counterpart of loadFavoriteSelection, with the same early return for a dismissed
     * dialog.
     */
    private void loadRecentSelection(RecentItem stationItem) {
        IHeartRadioApi.getFavoriteStations(deviceUuid, 999, 0, false, new IHeartRadioApi.ListCallback() {
            @Override
            public void onSuccess(List list, boolean fromCache) {
                if (optionsDialog != null && !optionsDialog.isShowing()) {
                    return;
                }
                updateRecentSelection(stationItem);
                showOptions(rootView);
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    private void updateFavoriteOptions(FavoriteItem stationItem) {
        // Option 2 is shown unless the category equals "PODCAST" exactly or
        // FeatureFlags.hideExtraOption is set.
        this.setOptionVisible(!stationItem.category.equals("PODCAST") && !FeatureFlags.hideExtraOption, 2);
    }

    private void updateRecentOptions(RecentItem stationItem) {
        // Same rule as updateFavoriteOptions, reading the recent item's type field.
        this.setOptionVisible(!stationItem.type.equals("PODCAST") && !FeatureFlags.hideExtraOption, 2);
    }

    /**
     * Recent counterpart of playFavoriteItem, keyed by playType. The already-playing check is
     * skipped for "CT" items, "CR" items use contentId both for that check and for the
     * create-artist-station URL whatever their category, and "CT" items open the podcast page by
     * contentId.
     */
    private void playRecentItem(RecentItem pStation) {
        if (alarmMode && !pStation.playType.contains("CT")) {
            this.addRecentStation(pStation);
            return;
        }
        NIHeartRadioGetUserInfoItem item = IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
        if ((item != null && item.customRadio.equals("0")) && pStation.playType.toUpperCase().contains("CR")) {
            showExplicitContentDialog();
            return;
        }
        String itemId = "";
        if (!pStation.playType.contains("CT")) {
            if (pStation.playType.contains("LR")) {
                itemId = pStation.stationId;
            } else if (pStation.playType.contains("CR")) {
                itemId = pStation.contentId;
            }
            if (isPlayingStation(itemId)) {
                showLoadingThenHide(false);
                return;
            }
        }
        if (pStation.playType.contains("LR")) {
            SourceItemBase sourceItemBase = new SourceItemBase();
            sourceItemBase.Name = pStation.title;
            sourceItemBase.Source = "iHeartRadio";
            sourceItemBase.SearchUrl = String.format(ApiUrls.getLiveStationUrl(), pStation.stationId);
            sourceItemBase.isRadio = false;
            sourceItemBase.Quality = "0";
            sourceItemBase.hasMedia = false;

            NIHeartRadioGetUserInfoItem userInfo = IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
            if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
                sourceItemBase.isLogin = 1;
                sourceItemBase.userID = userInfo.name;
            } else {
                sourceItemBase.isLogin = 0;
            }

            FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildIHeartRadioList(pStation));


            DlnaPlaybackHelper.playAlbumListWithCallback(sourceItemBase, Arrays.asList(new AlbumInfo()), 0);
            showLoadingThenHide(true);
        } else if (pStation.playType.contains("CR")) {
            SourceItemBase sourceItemBase = new SourceItemBase();
            sourceItemBase.Name = pStation.title;
            sourceItemBase.Source = "iHeartRadio";
            sourceItemBase.SearchUrl = String.format(ApiUrls.getCreateArtistStationUrl(), pStation.contentId);
            sourceItemBase.isRadio = true;
            sourceItemBase.Quality = "0";
            sourceItemBase.hasMedia = false;

            NIHeartRadioGetUserInfoItem userInfo = IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
            if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
                sourceItemBase.isLogin = 1;
                sourceItemBase.userID = userInfo.name;
            } else {
                sourceItemBase.isLogin = 0;
            }

            FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildIHeartRadioList(pStation));

            DlnaPlaybackHelper.playAlbumListWithCallback(sourceItemBase, Arrays.asList(new AlbumInfo()), 0);
            showLoadingThenHide(true);
        } else if (pStation.playType.contains("CT")) {
            openPodcast(pStation.contentId, pStation.title);
        }
    }


    @Override
    protected void onAddStationSuccess() {
        // After a successful add, notifies AlbumInfoNotifier observers with an empty key and
        // reloads both lists, which re-render through the shared listeners.
        AlbumInfoNotifier.getInstance().notifyAllUpdated("");
        refreshFavorites();
        refreshRecents();
    }

    @Override
    protected void onDeleteStationSuccess() {
        // Same refresh as onAddStationSuccess, after a successful delete.
        AlbumInfoNotifier.getInstance().notifyAllUpdated("");
        refreshFavorites();
        refreshRecents();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // After the base handling, a TYPE_FRAGMENT_HIDE menu message posts a full adapter refresh
        // to uiHandler; the null check covers messages that arrive before onLayoutReady has
        // created the adapter.
        if (data instanceof MessageMenuObject) {
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void addToFavorites() {
        // Acts on the album at optionsDialog.position in the dialog's queue. The adding text is
        // shown before dispatching and hidden at once when the album carries neither a favorite
        // nor a recent item; a favorite is preferred when both are set.
        if (!isViewReady()) return;
        AlbumInfo stationItem = optionsDialog.albums.get(optionsDialog.position);
        if (stationItem != null && stationItem instanceof IHeartRadioAlbumInfo) {
            showLoadingText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Adding____"));
            IHeartRadioAlbumInfo albumInfo = (IHeartRadioAlbumInfo) stationItem;
            if (albumInfo.FavoriteItem != null) {
                this.addFavoriteItem(albumInfo.FavoriteItem);
            } else if (albumInfo.RecentItem != null) {
                this.addRecentItem(albumInfo.RecentItem);
            } else {
                hideLoading();
            }
        }
    }

    @Override
    public void onOption8bSelected() {
        // Delete counterpart of addToFavorites, with the deleting text and the remove methods.
        if (!isViewReady()) return;
        AlbumInfo stationItem = optionsDialog.albums.get(optionsDialog.position);
        if (stationItem != null && stationItem instanceof IHeartRadioAlbumInfo) {
            showLoadingText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Deleting____"));
            IHeartRadioAlbumInfo albumInfo = (IHeartRadioAlbumInfo) stationItem;
            if (albumInfo.FavoriteItem != null) {
                this.removeFavoriteItem(albumInfo.FavoriteItem);
            } else if (albumInfo.RecentItem != null) {
                this.removeRecentItem(albumInfo.RecentItem);
            } else {
                hideLoading();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Shows the loading state when either list is still null or empty, for example three
        // favorites but no recents; the listeners hide it again through showStations. Both lists
        // are then requested with the flag true.
        if (favoriteStations == null || favoriteStations.size() == 0 ||
                recentStations == null || recentStations.size() == 0) {
            showLoading();
        }

        if (favoriteStationsListener == null)
            favoriteStationsListener = new FavoriteStationsListener();
        IHeartRadioApi.getFavoriteStations(deviceUuid, 999, 0, true, favoriteStationsListener);
        if (recentStationsListener == null)
            recentStationsListener = new RecentStationsListener();
        IHeartRadioApi.getRecentStations(deviceUuid, true, recentStationsListener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Listens for the "iHeartRadio Favorite changed" action on the attaching activity, with a
        // new receiver stored in stationReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("iHeartRadio Favorite changed");
        stationReceiver = new StationReceiver();
        activity.registerReceiver(stationReceiver, filter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so inflation and setup run only once per
        // fragment instance. onLayoutReady must run before onViewsReady, which binds listeners to
        // the adapter that onLayoutReady creates.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_iheartradio_mystations, null);
            onLayoutReady();
            onViewsReady();
            showContent();
            initPageView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (itemInfo == null) return;
        if (itemInfo.getFragmentActivity() == null) return;
        if (stationReceiver != null)
            itemInfo.getFragmentActivity().unregisterReceiver(stationReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * 在这里获取控件，绑listener等操作
     */
    @Override
    public void onViewsReady() {
        // Binds StationLongClickListener as the adapter's like listener and StationClickListener
        // as its item click listener, each created once and reused when this runs again.
        super.onViewsReady();
        if (itemLongClickListener == null)
            itemLongClickListener = new StationLongClickListener();
        adapter.setLikeListener(itemLongClickListener);
        if (itemClickListener == null)
            itemClickListener = new StationClickListener();
        adapter.setItemClickListener(itemClickListener);
    }

    /**
     * Any broadcast with the registered action reloads both lists; the intent's contents are not
     * read.
     */
    class StationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshFavorites();
            refreshRecents();
        }

    }

    /**
     * Opens the options dialog for one station. The dialog queue gets a single converted album at
     * position 0, the selection is computed at once from cached favorites, a favorites request is
     * started to recompute it, option 2 is set and the dialog is shown; that request's success may
     * show it again. Favorites are tried before recents.
     */
    class StationLongClickListener implements MyStationAdapter.MyStationLikeListener<IndexedAlbum> {

        @Override
        public void onLikeClick(IndexedAlbum stationItem) {
            if (stationItem != null) {
                AlbumInfo albumInfo = stationItem.albumInfo;
                if (albumInfo != null && albumInfo instanceof IHeartRadioAlbumInfo) {
                    IHeartRadioAlbumInfo iHeartRadioAlbumInfo = (IHeartRadioAlbumInfo) albumInfo;
                    List<AlbumInfo> list = new ArrayList<>();
                    if (iHeartRadioAlbumInfo.FavoriteItem != null) {
                        list.add(IHeartRadioAlbumInfo.convert(iHeartRadioAlbumInfo.FavoriteItem));
                        updateQueueInDialog(list, 0);
                        setAllowAll(true);
                        updateFavoriteSelection(iHeartRadioAlbumInfo.FavoriteItem);
                        loadFavoriteSelection(iHeartRadioAlbumInfo.FavoriteItem);
                        updateFavoriteOptions(iHeartRadioAlbumInfo.FavoriteItem);
                        showOptions(rootView);
                    } else if (iHeartRadioAlbumInfo.RecentItem != null) {
                        list.add(IHeartRadioAlbumInfo.convert(iHeartRadioAlbumInfo.RecentItem));
                        updateQueueInDialog(list, 0);
                        setAllowAll(true);
                        updateRecentSelection(iHeartRadioAlbumInfo.RecentItem);
                        loadRecentSelection(iHeartRadioAlbumInfo.RecentItem);
                        updateRecentOptions(iHeartRadioAlbumInfo.RecentItem);
                        showOptions(rootView);
                    }
                }
            }
        }
    }


    /**
     * Routes a tap to playFavoriteItem or playRecentItem according to which item the album
     * carries, the favorite first; rows whose album is not an IHeartRadioAlbumInfo, such as the
     * section markers with no album, are ignored.
     */
    class StationClickListener implements MyStationAdapter.MyStationClickListener<IndexedAlbum> {
        @Override
        public void onItemClick(IndexedAlbum stationIndexed) {
            if (stationIndexed != null) {
                AlbumInfo stationItem = stationIndexed.albumInfo;
                if (stationItem != null && stationItem instanceof IHeartRadioAlbumInfo) {
                    IHeartRadioAlbumInfo albumInfo = (IHeartRadioAlbumInfo) stationItem;
                    if (albumInfo.FavoriteItem != null) {
                        playFavoriteItem(albumInfo.FavoriteItem);
                    } else if (albumInfo.RecentItem != null) {
                        playRecentItem(albumInfo.RecentItem);
                    }
                }
            }
        }
    }

    /**
     * Answers artist sublabel lookups for recent items. A failure or an empty answer both pass the
     * string "null" as the description, keyed by the id the call returns.
     */
    class RecentDescriptionCallback implements IHeartRadioApi.ValueResultCallback<String> {
        @Override
        public void onFailure(Throwable error, String contentId) {
            updateRecentDescription(contentId, "null");
        }

        @Override
        public void onSuccess(String contentId, String description, boolean isCache) {
            if (TextUtils.isEmpty(description)) {
                description = "null";
            }
            updateRecentDescription(contentId, description);
        }
    }

    /**
     * Answers live-station lookups for recent items; a failure or a null map becomes a map whose
     * "name" and "description" both hold the string "null", so updateRecentInfo's non-empty check
     * passes and the matching items take that text.
     */
    class RecentInfoCallback implements IHeartRadioApi.ValueResultCallback<Map<String, String>> {
        @Override
        public void onFailure(Throwable error, String stationId) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", "null");
            map.put("description", "null");
            updateRecentInfo(stationId, map);
        }

        @Override
        public void onSuccess(String stationId, Map<String, String> map, boolean isCache) {
            if (map == null) {
                map = new HashMap<String, String>();
                map.put("name", "null");
                map.put("description", "null");
            }
            updateRecentInfo(stationId, map);
        }
    }

    /**
     * Favorite counterpart of RecentDescriptionCallback, keyed by artistId and feeding
     * updateFavoriteDescription.
     */
    class FavoriteDescriptionCallback implements IHeartRadioApi.ValueResultCallback<String> {
        @Override
        public void onFailure(Throwable error, String artistId) {
            updateFavoriteDescription(artistId, "null");
        }

        @Override
        public void onSuccess(String artistId, String description, boolean isCache) {
            if (TextUtils.isEmpty(description)) {
                description = "null";
            }
            updateFavoriteDescription(artistId, description);
        }
    }

    /**
     * Favorite counterpart of RecentInfoCallback, passing the same "null" placeholder map to
     * updateFavoriteInfo on failure or a null answer.
     */
    class FavoriteInfoCallback implements IHeartRadioApi.ValueResultCallback<Map<String, String>> {
        @Override
        public void onFailure(Throwable error, String stationId) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", "null");
            map.put("description", "null");
            updateFavoriteInfo(stationId, map);
        }

        @Override
        public void onSuccess(String stationId, Map<String, String> data, boolean isCache) {
            if (data == null) {
                data = new HashMap<String, String>();
                data.put("name", "null");
                data.put("description", "null");
            }
            updateFavoriteInfo(stationId, data);
        }
    }

    /**
     * Receives the favorites list. On success cached labels are filled first, then the list is
     * stored and rendered, and only for answers not served from cache are per-item lookups
     * started; loadFavoriteDetails reads the stored field, so it has to follow
     * setFavoriteStations. On failure the favorites section is cleared and a localized failure
     * toast is shown.
     */
    class FavoriteStationsListener implements IHeartRadioApi.ListCallback<FavoriteItem> {
        @Override
        public void onFailure(Throwable error) {
            Log.i("IHeartRadioMyStations1", "FavoriteStationsListener onFailure");
            setFavoriteStations(null);
            String errorMsg = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Fail");
            WAApplication.applicationInstance.showToast(itemInfo.getFragmentActivity(), true, errorMsg);
        }

        @Override
        public void onSuccess(List<FavoriteItem> list, boolean fromCache) {
            Log.i("IHeartRadioMyStations1", "FavoriteStationsListener onSuccess");
            fillFavoriteDetails(list);
            setFavoriteStations(list);

            if (!fromCache) {
                loadFavoriteDetails();
            }
        }
    }

    /**
     * Recent counterpart of FavoriteStationsListener, with the same order of fill, store and
     * render, then lookups, and the same clear-and-toast failure path.
     */
    class RecentStationsListener implements IHeartRadioApi.ListCallback<RecentItem> {
        @Override
        public void onFailure(Throwable error) {
            Log.i("IHeartRadioMyStations1", "RecentStationsListener onFailure");
            setRecentStations(null);
            String errorMsg = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Fail");
            WAApplication.applicationInstance.showToast(itemInfo.getFragmentActivity(), true, errorMsg);
        }

        @Override
        public void onSuccess(List<RecentItem> list, boolean fromCache) {
            Log.i("IHeartRadioMyStations1", "RecentStationsListener onSuccess");
            fillRecentDetails(list);
            setRecentStations(list);

            if (!fromCache) {
                loadRecentDetails();
            }
        }
    }
}
