/*
 * Shows one iHeartRadio section as a list of station groups and handles playing, alarm selection
 * and adding or removing favorites for its stations. The section must be set through setSection
 * before the view is created, because layout setup reads its name and playlists. onCreateView runs
 * the setup steps once in a fixed order: find views and build the adapter, attach listeners, then
 * finish the page. A like tap opens the options dialog. Its add/remove options are first chosen
 * from the cached favorites and chosen again after a server refresh. The dialog's add and delete
 * actions start chains of asynchronous API calls that end in the shared callback objects.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.iheart.endpoints.ApiUrls;
import com.galsaza.action.iheart.endpoints.IHeartRadioApi;
import com.galsaza.adapter.iheartradio.BaseItemAdapter;
import com.galsaza.adapter.iheartradio.PlaylistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.newiheartradio.model.IHeartRadioStation;
import com.galsaza.model.newiheartradio.model.StationGroup;
import com.galsaza.model.newiheartradio.model.StationSection;
import com.galsaza.service.DlnaPlaybackHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class IHeartRadioActivityDetail extends IHeartRadioBase {
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    View headerView;
    private PlaylistAdapter adapter = null;
    ItemClickListener itemClickListener = null;

    /**
     * Read by onLayoutReady, so it must be non-null before onCreateView runs for the first time.
     */
    private StationSection section;

    public void setSection(StationSection section) {
        this.section = section;
    }

    @Override
    public void showContent() {
        ViewUtils.setupStatusBar(rootView, true);
        onPageReady();
    }

    @Override
    public void onLayoutReady() {
        headerView = rootView.findViewById(R.id.vheader);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        listView = (PTRListView) rootView.findViewById(R.id.vlist);

        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setBackgroundResource(R.drawable.select_icon_navigation_search);
        moreButton.setVisibility(View.INVISIBLE);


        // Throws if setSection was never called, because section is dereferenced here.
        titleView.setText(section.name);

        adapter = new PlaylistAdapter(this);
        // In alarm-selection mode the like button is hidden, so the favorites options dialog
        // cannot be opened from this list.
        adapter.setHideLikeButton(fromAlarm);
        List<StationGroup> list = filterNonEmptyGroups(section.playlists);

        adapter.setItems(list);
        listView.setAdapter(adapter);
    }


    /**
     * Keeps only groups that have at least one station, in their original order. For example,
     * groups with stations null, [] and [a, b] give a list with just the third group. A null or
     * empty input returns null, not an empty list, and that null is passed straight to the
     * adapter.
     */
    private List<StationGroup> filterNonEmptyGroups(List<StationGroup> groups) {
        if (groups == null || groups.size() == 0) {
            return null;
        }
        List<StationGroup> results = new ArrayList<StationGroup>();
        for (int i = 0; i < groups.size(); ++i) {
            StationGroup g = groups.get(i);
            if (g.stations != null && g.stations.size() > 0) {
                results.add(g);
            }
        }
        return results;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * rootView is inflated only once and then reused, so later calls return the cached view
     * without running setup again. onLayoutReady must run before onViewsReady, because
     * onViewsReady attaches listeners to the adapter and buttons that onLayoutReady creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_niheartradio_activity_detail, null);
            onLayoutReady();
            onViewsReady();
            showContent();
            initPageView(rootView);
        }

        return rootView;
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            MessageMenuObject messageObj = (MessageMenuObject) data;
            if (messageObj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                // Posted to the handler so the adapter refresh runs on the handler's thread rather
                // than on the thread that delivered the observer notification.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * The item and like listeners are created lazily and kept in fields. If views are set up
     * again, the same instances are given to the adapter.
     */
    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        if (itemClickListener == null) {
            itemClickListener = new ItemClickListener();
        }
        adapter.setItemClickListener(itemClickListener);

        if (likeClickListener == null) {
            likeClickListener = new DataLoadListener();
        }
        adapter.setLikeListener(likeClickListener);
    }


    /**
     * Only the back button acts. The more button is invisible, and a click on it falls through
     * with no effect. Back pops the parent fragment's stack when this fragment is nested, and the
     * host activity's stack otherwise.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                if (getParentFragment() != null)
                    FragmentUtils.popBackStack(getParentFragment());
                else
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
            }
        }
    };

    DataLoadListener likeClickListener = null;

    /**
     * Converts every station in the tapped list, not just the tapped one, tagging each with the
     * current device's uuid. The options dialog then gets the whole list as its queue, with
     * position pointing at the tapped entry.
     */
    class DataLoadListener implements BaseItemAdapter.LikeClickListener<IHeartRadioStation> {

        @Override
        public void onLikeClick(int position, List<IHeartRadioStation> items) {
            List<AlbumInfo> list = new ArrayList<>();
            for (int i = 0; i < items.size(); ++i) {
                IHeartRadioStation item = items.get(i);
                AlbumInfo info = IHeartRadioAlbumInfo.convert(item, WAApplication.applicationInstance.currentDevice.uuid);
                list.add(info);
            }
            updateQueueInDialog(list, position);
            applySaveFlag(true);

            IHeartRadioStation item = items.get(position);
            // Sets the add/remove options from the cached favorites first, so the dialog shows at
            // once. loadFavoritesThenUpdate then corrects them after the server responds.
            updateOptionState(item);
            loadFavoritesThenUpdate(item);

            updateOption2Visibility();
            showOptions(rootView);
        }
    }

    // option 0 is shown for stations already in the favorites, option 1 otherwise
    private void updateOptionState(IHeartRadioStation item) {
        // Matching is case-insensitive and depends on the item type. A "live" item matches a
        // favorite whose type contains LR or DL by stationId. A "featured" item matches a favorite
        // whose category contains MOOD by moodId. For example, item type "Live" with stationId "7"
        // and favorite type "lr" with stationId "7" counts as a favorite.
        List<FavoriteItem> favList = IHeartRadioApi.getCachedFavoriteStations(deviceUuid);
        // With no cached favorites, every station is treated as not yet a favorite.
        if (favList == null || favList.size() == 0) {
            setOptionVisible(false, 0);
            setOptionVisible(true, 1);
            return;
        }

        boolean isFavorite = false;
        for (int i = 0; i < favList.size(); ++i) {
            FavoriteItem fav = favList.get(i);
            if (item.type.toLowerCase().contains("live") && (fav.type.toUpperCase().contains("LR") || fav.type.toUpperCase().contains("DL"))) {
                if (item.stationId.equals(fav.stationId)) {
                    isFavorite = true;
                    break;
                }
            } else if (item.type.toLowerCase().contains("featured") && fav.category.toUpperCase().contains("MOOD")) {
                if (item.stationId.equals(fav.moodId)) {
                    isFavorite = true;
                    break;
                }
            }
        }

        setOptionVisible(isFavorite, 0);
        setOptionVisible(!isFavorite, 1);
    }

    private void loadFavoritesThenUpdate(final IHeartRadioStation item) {
        // Asks for up to 999 favorites from offset 0. The returned list is not used; the options
        // are computed again from getCachedFavoriteStations.
        IHeartRadioApi.getFavoriteStations(deviceUuid, 999, 0, false, new IHeartRadioApi.ListCallback() {
            @Override
            public void onSuccess(List list, boolean more) {
                // Does nothing when the dialog exists but was closed during the request. On
                // failure the state from the cache stays as it is.
                if (optionsDialog != null && !optionsDialog.isShowing()) {
                    return;
                }
                updateOptionState(item);
                showOptions(rootView);
            }

            @Override
            public void onFailure(Throwable exp) {

            }
        });
    }

    class ItemClickListener implements BaseItemAdapter.ItemClickListener<IHeartRadioStation> {

        /**
         * Checks run in this order: a null item, alarm mode, the custom-radio account check, a
         * station that is already playing, and then playback by type. A type containing neither
         * "live" nor "featured" does nothing.
         */
        @Override
        public void onItemClick2(int position, List<IHeartRadioStation> items) {
            IHeartRadioStation item = items.get(position);
            if (item == null) {
                return;
            }

            if (fromAlarm) {
                addToAlarm(item);
                return;
            }
            NIHeartRadioGetUserInfoItem userInfo = IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
            // This type comparison is exact and case-sensitive, unlike the contains checks below.
            // A type such as "Featured" skips the dialog here but still plays in the featured
            // branch.
            if (userInfo != null
                    && userInfo.customRadio.equals("0")
                    && item.type.equals("featured")) {
                showExplicitContentDialog();
                return;
            }

            // Starts nothing new when this station is already playing and only runs the loading
            // display with false.
            if (isPlayingStation(item.stationId)) {
                showLoadingThenHide(false);
                return;
            }
            if (item.type.toLowerCase().contains("live")) {
                SourceItemBase source = new SourceItemBase();
                source.Name = item.title;
                source.Source = "iHeartRadio";
                // The stream URL comes from formatting the stationId into the live template. The
                // login fields are filled only for a user whose msg is "Auto_Define", and in that
                // case the account name is used as userID.
                source.SearchUrl = String.format(ApiUrls.getLiveStationUrl(), item.stationId);
                source.isRadio = false;
                source.Quality = "0";
                source.hasMedia = false;
                NIHeartRadioGetUserInfoItem currentUser = IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
                if (currentUser != null && currentUser.msg != null && currentUser.msg.equals("Auto_Define")) {
                    source.isLogin = 1;
                    source.userID = currentUser.name;
                } else {
                    source.isLogin = 0;
                }


                // The station is recorded under "Recently played" before playback starts. Playback
                // gets a single empty AlbumInfo at index 0, with the source carrying the station
                // URL.
                FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildIHeartRadioList(item));
                DlnaPlaybackHelper.playAlbumListWithCallback(source, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}), 0);
                showLoadingThenHide(true);
            } else if (item.type.toLowerCase().contains("featured")) {
                SourceItemBase source = new SourceItemBase();
                source.Name = item.title;
                source.Source = "iHeartRadio";
                source.SearchUrl = String.format(ApiUrls.getFeaturedStationUrl(), item.stationId);
                source.isRadio = false;
                source.Quality = "0";
                source.hasMedia = false;
                NIHeartRadioGetUserInfoItem currentUser = IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
                if (currentUser != null && currentUser.msg != null && currentUser.msg.equals("Auto_Define")) {
                    source.isLogin = 1;
                    source.userID = currentUser.name;
                } else {
                    source.isLogin = 0;
                }

                FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildIHeartRadioList(item));
                DlnaPlaybackHelper.playAlbumListWithCallback(source, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}), 0);
                showLoadingThenHide(true);
            }
        }
    }

    /**
     * Uses lastDevice rather than currentDevice for the uuid. Casting the host to
     * AlarmMusicSelectActivity only works when this page was opened from that activity in alarm
     * mode.
     */
    private void addToAlarm(IHeartRadioStation item) {
        AlbumInfo info = IHeartRadioAlbumInfo.convert(item, WAApplication.applicationInstance.lastDevice.uuid);
        AlarmContextItem alarmItem = new AlarmContextItem("iHeartRadio", info);
        alarmItem.setName(((IHeartRadioAlbumInfo) info).presetName);
        ((AlarmMusicSelectActivity) getHostActivity()).saveContextAndFinish(alarmItem);
    }

    /**
     * Live stations are sent directly by stationId. Featured stations first need their id resolved
     * on the server, and AddCallback continues the chain with that result.
     */
    private void addStation(IHeartRadioStation item) {
        if (item == null) return;

        if (item.type.toLowerCase().contains("live")) {
            if (addStationCallback == null) {
                addStationCallback = new AddStationCallback();
            }
            IHeartRadioApi.addStationToFavorites(item.stationId, addStationCallback);
        } else if (item.type.toLowerCase().contains("featured")) {
            if (addCallback == null) {
                addCallback = new AddCallback();
            }
            IHeartRadioApi.getFeaturedRadioStationId(item.stationId, addCallback);
        }
    }

    private AddCallback addCallback = null;

    /**
     * Shared by every add of a featured station. onError hides the loading indicator, shows the
     * failure toast and closes the options dialog.
     */
    class AddCallback extends EmptyCallback {
        @Override
        public void onError(Exception e) {
            hideLoading();
            WAApplication.applicationInstance.showToast(getHostActivity(),
                    true,
                    SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Added_fail")
            );

            if (optionsDialog != null && optionsDialog.isShowing()) {
                optionsDialog.dismiss();
            }
        }

        @Override
        public void onSuccess(Object result) {
            // A null result is sent to onError, so the user sees the failure toast.
            if (result == null) {
                onError(new Exception("error"));
                return;
            }

            HttpResult rs = (HttpResult) result;
            String station_id = rs.text;
            // A response with no text ends the chain here without another request.
            if (station_id == null || station_id.length() == 0) {
                return;
            }

            if (addStationCallback == null) {
                addStationCallback = new AddStationCallback();
            }
            // Sends the resolved id with "CR" and hands the result to addStationCallback.
            IHeartRadioApi.removeFavoriteStation("CR", station_id, addStationCallback);
        }
    }

    /**
     * Live stations go straight to "LR" with their stationId. Featured stations use the cached
     * mood favorite's stationId with "CR" when one exists. Otherwise the id is resolved on the
     * server first, and DeleteCallback continues the chain.
     */
    private void deleteStation(IHeartRadioStation item) {
        if (deleteStationCallback == null) {
            deleteStationCallback = new DeleteStationCallback();
        }

        if (item.type.toLowerCase().contains("live")) {
            IHeartRadioApi.loadStationDetails("LR", item.stationId, deleteStationCallback);
        } else if (item.type.toLowerCase().contains("featured")) {
            String id = findMoodStationId(item.stationId);
            if (StringUtils2.isNotEmpty(id)) {
                IHeartRadioApi.loadStationDetails("CR", id, deleteStationCallback);
            } else {
                if (deleteCallback == null) {
                    deleteCallback = new DeleteCallback();
                }
                IHeartRadioApi.getFeaturedRadioStationId(item.stationId, deleteCallback);
            }
        }
    }


    /**
     * Returns the stationId of the first cached favorite whose category contains "MOOD"
     * (case-sensitive here) and whose moodId equals the argument. It returns null when none
     * matches.
     */
    private String findMoodStationId(String moodId) {
        List<FavoriteItem> list = IHeartRadioApi.getCachedFavoriteStations(deviceUuid);
        for (int i = 0; i < list.size(); ++i) {
            FavoriteItem item = list.get(i);
            if (item.category.contains("MOOD") && item.moodId.equals(moodId)) {
                return item.stationId;
            }

        }
        return null;
    }

    DeleteCallback deleteCallback = null;

    /**
     * Like AddCallback, but its failure toast is the delete message. A resolved id is passed on
     * with "CR" to deleteStationCallback.
     */
    class DeleteCallback extends EmptyCallback {
        @Override
        public void onError(Exception e) {
            hideLoading();
            WAApplication.applicationInstance.showToast(getHostActivity(),
                    true,
                    SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Delete_fail")
            );

            if (optionsDialog != null && optionsDialog.isShowing()) {
                optionsDialog.dismiss();
            }
        }

        @Override
        public void onSuccess(Object result) {
            if (result == null) {
                onError(new Exception("error"));
                return;
            }

            HttpResult rs = (HttpResult) result;
            String station_id = rs.text;
            if (station_id == null || station_id.length() == 0) {
                return;
            }

            IHeartRadioApi.loadStationDetails("CR", station_id, deleteStationCallback);
        }
    }

    @Override
    public void addToFavorites() {
        // Both dialog actions read optionsDialog.albums at optionsDialog.position, which the like
        // handler fills in. The view-ready check stops that work once the page is gone.
        if (!isViewReady()) {
            return;
        }

        AlbumInfo info = optionsDialog.albums.get(optionsDialog.position);
        if (info != null && info instanceof IHeartRadioAlbumInfo) {
            // The loading text is shown before the asynchronous add. It is hidden at once only
            // when the album has no StationItem. An album that is not an IHeartRadioAlbumInfo
            // leaves everything unchanged.
            showLoadingText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Adding____"));
            IHeartRadioStation item = ((IHeartRadioAlbumInfo) info).StationItem;
            if (item != null) {
                addStation(item);
            } else {
                hideLoading();
            }
        }
    }

    /**
     * The delete counterpart of addToFavorites, with the same guard, loading text and handling of
     * a missing StationItem.
     */
    @Override
    public void onOption8bSelected() {
        if (!isViewReady()) {
            return;
        }
        AlbumInfo info = optionsDialog.albums.get(optionsDialog.position);
        if (info != null && info instanceof IHeartRadioAlbumInfo) {
            showLoadingText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Deleting____"));
            IHeartRadioStation item = ((IHeartRadioAlbumInfo) info).StationItem;
            if (item != null) {
                deleteStation(item);
            } else {
                hideLoading();
            }
        }
    }


    private void onPageReady() {

    }

}
