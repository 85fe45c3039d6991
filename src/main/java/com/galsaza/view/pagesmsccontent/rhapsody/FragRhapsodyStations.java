/*
 * Shows a pull-to-refresh list of stations for one tag, taken either from a list passed to
 * setStations or fetched for the tag's first genre. onCreateView inflates the layout once and runs
 * onLayoutReady, onViewsReady and showContent in that order, so views are looked up before
 * listeners are attached to them. onActivityCreated then fills the adapter or starts the fetch.
 * Tapping a row builds a source item pointing at the station's track URL. It then either returns
 * that item to the alarm music picker or records the station in the recently played directory and
 * starts playback.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.rhapsody.ApiUrls;
import com.galsaza.action.rhapsody.ListResultCallback;
import com.galsaza.action.rhapsody.RhapsodyService;
import com.galsaza.action.rhapsody.UserLoginStore;
import com.galsaza.adapter.rhapsody.StationAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Genre;
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragRhapsodyStations extends FragRhapsodyBase {
    private TextView titleView;
    private Button backButton;
    private Button moreButton;
    View headerView;

    private StationAdapter adapter;
    /**
     * Stays null until setStations or a successful genre fetch fills it; row clicks index into
     * this list.
     */
    private List<Station> stations = null;
    /**
     * Supplies the page title and the genre id used for fetching, so it must be set before
     * onActivityCreated for a fetch to happen.
     */
    private Tag tag = null;

    /**
     * 站点更多按钮点击监听器
     */
    StationAdapter.StationMoreClickListener stationListener = new StationAdapter.StationMoreClickListener() {
        @Override
        public void onMoreClick(int position, List<Station> values) {
            // Every station is converted in order, so position still points at the tapped station
            // inside the queue handed to the dialog; that station's favorite state is refreshed
            // before the options are shown.
            if (values == null || values.size() == 0) return;
            List<AlbumInfo> list = new ArrayList<>();
            for (Station station : values) {
                list.add(RhapsodyAlbumInfo.convert(station));
            }

            updateQueueInDialog(list, position);
            updateStationFavoriteState(values.get(position));
            loadStationFavoriteState(values.get(position));
            showOptions(rootView);
        }
    };

    @Override
    public void showContent() {
        super.showContent();
        SkinStyleHelper.applySkin(rootView, true);
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        headerView = rootView.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        backButton = rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = rootView.findViewById(R.id.vmore);
        // The more button gets a click listener in onViewsReady but stays invisible, so it
        // receives no taps while hidden.
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(rootView);
        listView = (PTRListView) rootView.findViewById(R.id.vlist);
        adapter = new StationAdapter(this);
        // When picking music for an alarm, the per-row more buttons are hidden.
        adapter.setMoreHidden(this.fromAlarm);
        adapter.setOnMoreClickListener(stationListener);
        listView.setAdapter(adapter);

        // Without a tag the title keeps whatever text the layout gives it.
        if (tag != null) {
            titleView.setText(tag.name + " " + SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Stations"));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The empty message is shown first so the page is not blank while the request runs; a
        // successful response replaces it.
        if (stations == null || stations.size() == 0) {
            String noRes = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_No_stations_are_available_for_this_genre_");
            showEmptyLayout(rootView, true, noRes);

            if (tag == null) return;
            List<Genre> genres = tag.genres;
            // Only the first genre of the tag is queried.
            if (genres != null && genres.size() > 0) {
                if (genreCallback == null) genreCallback = new GenreStationsCallback();
                RhapsodyService.getStationDetail(tag.genres.get(0).id, genreCallback);
            }
        } else {
            showEmptyLayout(rootView, false, null);
            adapter.setStations(stations);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and then reused, so the adapter and listeners survive
        // view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }

        return rootView;
    }

    public void setStations(List<Station> stations) {
        this.stations = stations;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject t = (MessageMenuObject) data;
            if (t.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                // The refresh is posted through the handler rather than run inline; without a
                // handler the hide message is ignored.
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();

        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A true result from checkSubscription stops the click before any playback.
                if (checkSubscription()) {
                    return;
                }

                // 列表第一行为头部
                position -= 1;
                // Subtracting the header row means the first station arrives as raw position 1 and
                // becomes index 0, while a tap on the header becomes -1 and fails this check.
                if (position >= 0 && position < stations.size()) {
                    Station mStation = stations.get(position);
                    NapsterSourceItem sourceItem = new NapsterSourceItem();
                    sourceItem.Name = mStation.name + " Station";
                    sourceItem.Source = getSourceName();
                    sourceItem.loginUserName = UserLoginStore.getInstance().loadUserInfo(deviceUuid, getSourceName()).username;

                    // The station id is formatted into the track URL template and becomes the
                    // source's search URL.
                    String searchURL = String.format(ApiUrls.getStationTracksUrl(), mStation.id);
                    sourceItem.SearchUrl = searchURL;
                    sourceItem.isRadio = false;
                    // The alarm path ends here, skipping the login state, history entry and
                    // playback below.
                    if (fromAlarm) {
                        if (mStation.images != null) {
                            sourceItem.PicUrl = mStation.images.large;
                        }
                        selectStationForAlarm(sourceItem);
                        return;
                    }

                    RhapsodyGetUserInfoItem userinfo = UserLoginStore.getInstance().loadLoginInfo(getSourceName());
                    // isLogin is 1 only when stored login info exists and its msg is exactly
                    // "Auto_Define"; only in that case is userID set.
                    if (userinfo == null || userinfo.msg == null || !userinfo.msg.equals("Auto_Define")) {
                        sourceItem.isLogin = 0;
                    } else {
                        sourceItem.isLogin = 1;
                        sourceItem.userID = userinfo.username;
                    }

                    // The played station is recorded under the "Recently played" directory with
                    // the "favorite" type.
                    String dirId = "Recently played";
                    String typeName = "favorite";
                    FavoriteDirectoryManager.getInstance().addMusicToDirectory(dirId, typeName, PlaylistBuilder.INSTANCE.buildRhapsodyList(mStation.covert2PlayItem(), sourceItem.SearchUrl));

                    // A single empty AlbumInfo is passed with start index 0, so the station is
                    // identified to playback only through sourceItem.
                    AlbumInfo albumInfo = new AlbumInfo();
                    DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, Arrays.asList(albumInfo), 0);
                    showNowPlaying(true);
                }
            }
        });
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A nested fragment pops its parent's back stack; otherwise the host activity's back
            // stack is popped.
            if (v == backButton) {
                if (getParentFragment() != null)
                    FragmentUtils.popBackStack(getParentFragment());
                else
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
            } else if (v == moreButton) {
                // The more button opens the search page, inside the parent fragment when there is
                // one, otherwise in the activity's vfrag container.
                FragRhapsodySearch frag = new FragRhapsodySearch();
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            }
        }
    };

    /**
     * Created lazily and then reused for every retry, so its failure count carries across
     * attempts.
     */
    GenreStationsCallback genreCallback = null;

    class GenreStationsCallback implements ListResultCallback {
        /**
         * Counts consecutive errors and is reset to zero by any success.
         */
        private int failureCount;

        @Override
        public void onSuccess(List list) {
            failureCount = 0;
            if (list == null || list.size() == 0) {
                String noRes = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_No_stations_are_available_for_this_genre_");
                showEmptyLayout(rootView, true, noRes);
            } else {
                showEmptyLayout(rootView, false, null);
            }
            // An empty or null result is still stored and passed to the adapter, replacing
            // whatever list was shown before.
            stations = list;
            adapter.setStations(stations);
        }

        @Override
        public void onError(Throwable error) {
            failureCount += 1;

            // The first and second errors each send a new request, and the third stops, so one
            // fetch makes at most three requests.
            if (failureCount >= 3) return;
            if (genreCallback == null) genreCallback = new GenreStationsCallback();
            RhapsodyService.getStationDetail(tag.genres.get(0).id, genreCallback);
        }
    }

    /**
     * Only the search URL is copied into the list item; the source name, station name and cover go
     * on the alarm context. The host activity must be an AlarmMusicSelectActivity, since the cast
     * below throws otherwise.
     */
    private void selectStationForAlarm(SourceItemBase item) {
        org.teleal.cling.support.playqueue.callback.model.ListInfoItem listInfoItem = new org.teleal.cling.support.playqueue.callback.model.ListInfoItem();
        listInfoItem.searchUrl = item.SearchUrl;

        AlarmContextItem mAlarm = new AlarmContextItem(getSourceName(), listInfoItem);
        mAlarm.setName(item.Name);
        mAlarm.setAlbum_Cover(item.PicUrl);
        ((AlarmMusicSelectActivity) getHostActivity()).saveContextAndFinish(mAlarm);
    }

    private void applyColors() {
    }
}
