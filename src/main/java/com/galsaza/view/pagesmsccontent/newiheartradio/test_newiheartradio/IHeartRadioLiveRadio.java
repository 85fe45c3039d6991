/*
 * Shows live radio stations for one genre at a time and lets the user play a station, add it to an
 * alarm, or add or remove it as a favorite. Genres come from the cache or from TypesLoadCallback,
 * and showTypeNames selects the first one. selectType then requests that genre's stations, and
 * SearchResultsCallback fills the grid adapter. The pull-down opens a ComboBoxPopup of genre
 * names; picking one calls selectType again. typeNames is built from types in order, and the same
 * index (selectedIndex) is used to read both lists. The like button opens an options dialog whose
 * favorite options depend on the cached favorite stations.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iheart.endpoints.ApiUrls;
import com.galsaza.action.iheart.endpoints.IHeartRadioApi;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.adapter.iheartradio.AlbumDetailsAdapter;
import com.galsaza.adapter.iheartradio.BaseItemAdapter;
import com.galsaza.app.WAApplication;
import config.FeatureFlags;
import config.ThemeColors;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.newiheartradio.model.LiveRadioItem;
import com.galsaza.model.newiheartradio.model.SimpleInfo;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.rhapsody.combobox.ComboBoxPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * This class can load a list of live radio items under a selected genre(type).
 * The genres are shown in a drop-down list.
 * */
public class IHeartRadioLiveRadio extends IHeartRadioBase {
    //View header references:
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleText = null;

    //Pull-down views:
    private RelativeLayout pullDownLayout = null;
    private TextView typeText = null;
    private ImageView arrowIcon = null;
    /**
     * Built lazily on the first tap of pullDownLayout and reused for every later tap.
     */
    private ComboBoxPopup typePopup = null;
    private RelativeLayout contentLayout = null;

    //The list of genre names:
    private List<String> typeNames = null;

    //The list of genres:
    private List<SimpleInfo> types = null;

    //The list of search results:
    private List<LiveRadioItem> searchResults = null;

    //The adapter class for displaying a list of albums:
    private AlbumDetailsAdapter adapter = null;

    //Plays the item or adds it to an alarm:
    ItemSelectListener itemSelectListener = null;
    //The adapter item listener:
    OptionsClickListener itemClickListener = null;

    //The current selected type index:
    private int selectedIndex;
    /**
     * Tinted in showContent when the header theme flag is on, so onLayoutReady must assign it
     * first.
     */
    View headerView;
    /**
     * Overlay made visible while the genre popup is open and hidden again when it closes.
     */
    View foregroundView;

    /**
     * Returns null for a null or empty list and skips null entries, keeping the labels in list
     * order. For example, genres [Rock, null, Jazz] give ["Rock", "Jazz"].
     */
    private List<String> getTypeNames(List<SimpleInfo> groups) {
        if (groups == null || groups.size() == 0) return null;

        List<String> names = new ArrayList<String>();
        for (int i = 0; i < groups.size(); i++) {
            SimpleInfo grp = groups.get(i);
            if (grp != null) names.add(grp.label);
        }
        return names;
    }

    /**
     * Reads only the cached favorites. If the cache is empty, option 0 is disabled and option 1
     * enabled. Otherwise option 0 gets the match result and option 1 its opposite.
     */
    private void updateFavoriteState(LiveRadioItem station) {
        List<FavoriteItem> favorites = IHeartRadioApi.getCachedFavoriteStations(this.deviceUuid);
        if (favorites == null || favorites.size() == 0) {
            setOptionEnabled(false, 0);
            setOptionEnabled(true, 1);
            return;
        }

        boolean inFavorites = false;
        for (int i = 0; i < favorites.size(); i++) {
            FavoriteItem favoriteItem = favorites.get(i);
            // A favorite matches only if all three checks hold: the station subtitle contains LIVE
            // (case-insensitive), the favorite type contains LR, and the station IDs are equal. A
            // null subtitle, type or stationId here throws.
            if (station.subtitle.toUpperCase().contains("LIVE") &&
                    favoriteItem.type.toUpperCase().contains("LR") &&
                    station.stationId.equals(favoriteItem.stationId)) {
                inFavorites = true;
                break;
            }
        }
        setOptionEnabled(inFavorites, 0);
        setOptionEnabled(!inFavorites, 1);
    }

    /**
     * Requests up to 999 favorites from offset 0, then recomputes the favorite options and shows
     * the dialog again. This gives the dialog a second pass after the immediate, cache-based pass
     * in OptionsClickListener. Failures are ignored, so the options keep their earlier state.
     */
    private void loadStations(final LiveRadioItem station) {
        IHeartRadioApi.getFavoriteStations(deviceUuid, 999, 0, false, new IHeartRadioApi.ListCallback<FavoriteItem>() {
            @Override
            public void onSuccess(List<FavoriteItem> result, boolean isEOD) {
                // Skips the refresh if a dialog exists but has already been closed, so a late
                // reply does not reopen it.
                if (optionsDialog != null && !optionsDialog.isShowing()) return;

                updateFavoriteState(station);
                showOptions(contentLayout);
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Handles the like button on a grid item by filling the options dialog and showing it.
     */
    class OptionsClickListener implements BaseItemAdapter.LikeClickListener<LiveRadioItem> {
        @Override
        public void onLikeClick(int index, List<LiveRadioItem> items) {
            //Convert to AlbumInfo first:
            List<AlbumInfo> albums = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                albums.add(IHeartRadioAlbumInfo.convert(items.get(i)));
            }

            //Update option items on dialog:
            updateQueueInDialog(albums, index);
            applySaveFlag(true);
            // Sets the favorite options from the cache right away, then loadStations updates them
            // again when the network reply arrives.
            LiveRadioItem station = items.get(index);
            updateFavoriteState(station);
            loadStations(station);
            updateOption2Visibility();
            showOptions(contentLayout);
        }
    }

    /**
     * Adds the station at the dialog's current position to favorites.
     */
    @Override
    public void addToFavorites() {
        if (!isViewReady()) return;

        AlbumInfo albumInfo = this.optionsDialog.albums.get(this.optionsDialog.position);
        // When the entry is not an IHeartRadioAlbumInfo, no loading text is shown and nothing is
        // requested.
        if (albumInfo != null && (albumInfo instanceof IHeartRadioAlbumInfo)) {
            String text = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Adding____");
            showLoadingText(text);

            IHeartRadioAlbumInfo item = (IHeartRadioAlbumInfo) albumInfo;
            // The loading text is already showing, so the branch with no station must hide it
            // again.
            if (item.LiveRadioItem != null) {
                // One callback instance is created on first use and reused for later adds.
                if (addStationCallback == null) addStationCallback = new AddStationCallback();
                IHeartRadioApi.addStationToFavorites(item.LiveRadioItem.stationId, addStationCallback);
            } else {
                hideLoading();
            }
        }
    }

    /**
     * Removes the station at the dialog's current position from favorites, mirroring
     * addToFavorites.
     */
    @Override
    public void onOption8bSelected() {
        if (!isViewReady()) return;

        AlbumInfo albumInfo = this.optionsDialog.albums.get(this.optionsDialog.position);
        if (albumInfo != null && (albumInfo instanceof IHeartRadioAlbumInfo)) {
            String text = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Deleting____");
            showLoadingText(text);

            IHeartRadioAlbumInfo item = (IHeartRadioAlbumInfo) albumInfo;
            if (item.LiveRadioItem != null) {
                if (deleteStationCallback == null) deleteStationCallback = new DeleteStationCallback();
                // The type is passed as "LR", the same marker updateFavoriteState looks for in
                // favorite types.
                IHeartRadioApi.removeFavoriteStation("LR", item.LiveRadioItem.stationId, deleteStationCallback);
            } else {
                hideLoading();
            }
        }
    }

    // From Fragment ---------------------------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every call, while inflation and setup happen only once. A kept rootView is
        // returned as it is, so later recreations keep the loaded views and data.
        updateLoadingState(true);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_niheartradio_liveradio, null);
            // onLayoutReady must run before onViewsReady, because the listeners attach to views
            // and the adapter found there. showContent needs headerView set.
            onLayoutReady();
            onViewsReady();
            showContent();
            initPageView(rootView);
        }
        return rootView;
    }

    // Fragment Interface ----------------------------------------------------------------------------------------------
    @Override
    public void showContent() {
        super.showContent();
        if (FeatureFlags.headerThemeEnabled) {
            headerView.setBackgroundColor(ThemeColors.buttonColor);
        }
    }

    /**
     * Finds and configures the views, creates the adapter, and then starts loading genres. The
     * adapter must exist before any station results arrive.
     */
    @Override
    public void onLayoutReady() {
        headerView = rootView.findViewById(R.id.vheader);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleText = (TextView) rootView.findViewById(R.id.vtitle);
        titleText.setText(SkinUtils.localize("iheartradio_Live_Radio"));
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setBackgroundResource(R.drawable.select_icon_navigation_search);
        moreButton.setVisibility(View.INVISIBLE);

        gridView = (PTRGridView) rootView.findViewById(R.id.vgrid);
        gridView.setPadding(resources.getDimensionPixelSize(R.dimen.width_20), 0, resources.getDimensionPixelSize(R.dimen.width_20), 0);
        gridView.getRefreshableView().setVerticalSpacing(0);
        gridView.getRefreshableView().setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));

        pullDownLayout = (RelativeLayout) rootView.findViewById(R.id.pull_down);
        typeText = (TextView) rootView.findViewById(R.id.type);
        typeText.setTextColor(0xffffffff);
        arrowIcon = (ImageView) rootView.findViewById(R.id.iv_arrow);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.layout_content);
        foregroundView = rootView.findViewById(R.id.view_forground);
        foregroundView.setVisibility(View.GONE);

        //Create a new instance of the adapter:
        adapter = new AlbumDetailsAdapter(this);
        // In alarm mode the like button is hidden, so the options dialog cannot be opened from the
        // grid.
        adapter.setHideLikeButton(fromAlarm);
        gridView.setAdapter(adapter);

        loadTypes();
    }

    /**
     * Uses cached genres when there are any and goes to the network only when the cache is null or
     * empty. types is assigned even when empty; the callback replaces it later.
     */
    private void loadTypes() {
        List<SimpleInfo> result = IHeartRadioApi.getCachedLiveRadioGenres();
        types = result;
        if (result == null || result.size() == 0) {
            if (typesCallback == null) typesCallback = new TypesLoadCallback();
            // Passes a callback instance that is created once and reused for later loads.
            IHeartRadioApi.getLiveRadioGenres(false, typesCallback);
        } else {
            showTypeNames();
        }
    }

    /**
     * Expects types to hold at least one non-null entry, since it reads typeNames[0]. It then
     * selects genre 0, which starts that genre's station request.
     */
    private void showTypeNames() {
        typeNames = getTypeNames(types);
        typeText.setText(typeNames.get(0));
        selectType(0);
    }

    /**
     * Handles the genre list reply; the pull-down is shown only when at least one genre arrived.
     */
    class TypesLoadCallback implements IHeartRadioApi.ListCallback<SimpleInfo> {
        @Override
        public void onSuccess(List<SimpleInfo> result, boolean isEOD) {
            // An empty reply is treated like a failure except for the toast: the pull-down is
            // hidden and the no-results view is shown.
            if (result == null || result.size() == 0) {
                pullDownLayout.setVisibility(View.GONE);
                showEmptyView(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_No_results"));
                return;
            }

            pullDownLayout.setVisibility(View.VISIBLE);
            showEmptyView(rootView, false, null);
            types = result;
            showTypeNames();
        }

        @Override
        public void onFailure(Throwable error) {
            pullDownLayout.setVisibility(View.GONE);
            showEmptyView(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_No_results"));
            WAApplication.applicationInstance.showToast(itemInfo.getFragmentActivity(), true,
                    SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Fail"));
        }
    }

    @Override
    public void onViewsReady() {
        // The more button is invisible and its handler does nothing.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is closed through the parent fragment's back stack when nested, or
                // through the activity otherwise.
                if (getParentFragment() != null)
                    FragmentUtils.popBackStack(getParentFragment());
                else
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(itemInfo.getFragmentActivity());
            }
        });

        //Register a listener for the item event:
        if (itemSelectListener == null) itemSelectListener = new ItemSelectListener();
        adapter.setItemClickListener(itemSelectListener);

        if (itemClickListener == null) itemClickListener = new OptionsClickListener();
        adapter.setLikeListener(itemClickListener);

        // Toggles the genre popup: it opens it if closed and dismisses it if open.
        pullDownLayout.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                int left = pullDownLayout.getLeft();
                int maxHeight = contentLayout.getHeight() * 5 / 6;
                int[] location = new int[2];
                pullDownLayout.getLocationOnScreen(location);
                int y = location[1] + pullDownLayout.getHeight();

                if (v == pullDownLayout) {
                    if (typePopup == null) {
                        // The popup is as wide as the pull-down and 5/6 as tall as the content
                        // area. For example, a content height of 1200 px gives 1000 px.
                        typePopup = new ComboBoxPopup(getContext(), pullDownLayout.getWidth(),
                                contentLayout.getHeight() * 5 / 6);
                        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Closing the popup by any route restores the pull-down
                                // background, hides the overlay and turns the arrow back.
                                pullDownLayout.setBackgroundResource(R.drawable.icon_libg_f);
                                foregroundView.setVisibility(View.GONE);
                                animateArrow(false);
                            }
                        });

                        typePopup.setItems(typeNames);
                        typePopup.setSelectedIndex(0);

                        typePopup.setItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The clicked position is shifted down by one before being used as
                                // a genre index, so position 3 selects types index 2. A result of
                                // -1 fails the range check below and is ignored.
                                position -= 1;
                                // Picking the genre that is already selected just closes the popup
                                // without reloading the stations.
                                if (selectedIndex == position) {
                                    typePopup.setSelectedIndex(position);
                                    typePopup.dismiss();
                                    return;
                                }

                                if (position >= 0 && position < types.size()) {
                                    selectType(position);
                                    typePopup.setSelectedIndex(position);
                                    typePopup.dismiss();
                                }
                            }
                        });
                    }

                    // Items and selection are set again on every open because typeNames may have
                    // changed since the popup was built.
                    if (!typePopup.isShowing()) {
                        foregroundView.setVisibility(View.VISIBLE);
                        typePopup.setItems(typeNames);
                        typePopup.setSelectedIndex(selectedIndex);
                        typePopup.showAsDropDown(pullDownLayout, 0, 0, 0);
                        pullDownLayout.setBackgroundResource(R.drawable.sourcemanage_iheartliveradio_002);
                        animateArrow(true);
                    } else {
                        foregroundView.setVisibility(View.GONE);
                        typePopup.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Rotates the arrow 0→180 degrees when opening and 180→360 when closing, over 100 ms.
     * fillAfter keeps the final angle, so the arrow stays flipped while the popup is open.
     */
    private void animateArrow(boolean isPullUp) {
        RotateAnimation animation = null;
        if (isPullUp) {
            animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setDuration(100);
        animation.setFillAfter(true);
        arrowIcon.startAnimation(animation);
    }

    /**
     * Ignores an index outside types. selectedIndex is updated before the request, so
     * SearchResultsCallback compares each reply with the newest genre label and drops replies for
     * earlier picks.
     */
    private void selectType(int index) {
        if (types == null || types.size() == 0) return;
        if (index < 0 || index >= types.size()) return;

        selectedIndex = index;
        typeText.setText(typeNames.get(index));

        showLoading();
        if (searchCallback == null) searchCallback = new SearchResultsCallback();
        // The genre label is sent as the query, and the callback compares the name it receives
        // against typeNames at selectedIndex.
        IHeartRadioApi.getLiveRadioByGenre(types.get(index).label, true, searchCallback);
    }

    /**
     * Handles a tap on a station: in alarm mode it goes to the alarm; otherwise it plays the
     * station unless it is already playing.
     */
    class ItemSelectListener implements BaseItemAdapter.ItemClickListener<LiveRadioItem> {
        @Override
        public void onItemClick2(int position, List<LiveRadioItem> items) {
            LiveRadioItem item = items.get(position);
            if (item == null) return;

            if (fromAlarm) {
                addToAlarm(item);
                return;
            }

            // If this station is already playing, only the loading indicator is briefly shown.
            if (isPlayingStation(item.stationId)) {
                showLoadingThenHide(false);
                return;
            }

            SourceItemBase sourceItemBase = new SourceItemBase();
            sourceItemBase.Name = item.title;
            sourceItemBase.Source = "iHeartRadio";
            // The live station URL is the ApiUrls template formatted with the station ID.
            sourceItemBase.SearchUrl = String.format(ApiUrls.getLiveStationUrl(), item.stationId);
            sourceItemBase.isRadio = true;
            sourceItemBase.Quality = "0";
            sourceItemBase.hasMedia = false;
            NIHeartRadioGetUserInfoItem userInfo = IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
            // The source is marked as logged in, with the account name as user ID, only when the
            // device's user info message is exactly "Auto_Define".
            if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
                sourceItemBase.isLogin = 1;
                sourceItemBase.userID = userInfo.name;
            } else {
                sourceItemBase.isLogin = 0;
            }
            // Each new play is also recorded in the "Recently played" favorite directory.
            FavoriteDirectoryManager
                .getInstance()
                .addMusicToDirectory(
                    "Recently played",
                    "favorite",
                    PlaylistBuilder.INSTANCE.buildIHeartRadioList(item)
                );
            // Playback gets the source description plus a one-entry list holding an empty
            // AlbumInfo at index 0.
            DlnaPlaybackHelper.playAlbumListWithCallback(sourceItemBase, Arrays.asList(new AlbumInfo()), 0);
            showLoadingThenHide(true);
        }
    }

    /**
     * Converts the station and hands it back to the alarm screen, which finishes. The host
     * activity must be an AlarmMusicSelectActivity, or the cast throws.
     */
    private void addToAlarm(LiveRadioItem item) {
        AlbumInfo albumInfo = IHeartRadioAlbumInfo.convert(item); // Convert from the source object to target AlbumInfo;
        AlarmContextItem contextItem = new AlarmContextItem("iHeartRadio", albumInfo);
        contextItem.setName(((IHeartRadioAlbumInfo) albumInfo).presetName);
        ((AlarmMusicSelectActivity) itemInfo.getFragmentActivity()).saveContextAndFinish(contextItem);
    }

    /**
     * Adds one extra message type to the base observer: when the fragment is hidden, the grid is
     * refreshed.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        //Implement UI changes for the additional message types:
        if (data instanceof MessageMenuObject) {
            MessageMenuObject menuObject = (MessageMenuObject) data;
            MessageMenuType type = menuObject.getType();
            if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                // The refresh is posted to mainHandler so the adapter change runs through the
                // main-thread handler.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Applies station results only if they belong to the genre still selected. Replies dropped as
     * stale leave the loading indicator for the newer request's reply to hide.
     */
    class SearchResultsCallback implements IHeartRadioApi.ListResultCallback<LiveRadioItem, String> {
        @Override
        public void onSuccess21(String name, List<LiveRadioItem> result, boolean isEOD) {
            if (!typeNames.get(selectedIndex).equals(name)) return;
            // A null or empty result clears both the adapter and searchResults, so the two stay in
            // step.
            if (result == null || result.size() == 0) {
                adapter.setAlbums(null);
                searchResults = null;
                showEmptyView(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_No_results"));
                hideLoading();
                return;
            }

            searchResults = result;
            adapter.setAlbums(searchResults);
            showEmptyView(rootView, false, null);
            hideLoading();
        }

        @Override
        public void onFailure(String name, Throwable error) {
            //Is an update still desired?
            if (!typeNames.get(selectedIndex).equals(name)) return;
            adapter.setAlbums(null);
            searchResults = null;
            showEmptyView(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_No_results"));
            hideLoading();
            WAApplication.applicationInstance.showToast(itemInfo.getFragmentActivity(), true,
                    SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Fail"));
        }
    }

    /**
     * Created once by selectType and shared by all genre requests, so stale replies are told apart
     * by genre name, not by callback instance.
     */
    SearchResultsCallback searchCallback = null;
    TypesLoadCallback typesCallback = null;
}
