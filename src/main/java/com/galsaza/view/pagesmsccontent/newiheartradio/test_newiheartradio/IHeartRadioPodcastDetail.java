/*
 * Shows one podcast's episodes for the current playback device, fetched from IHeartRadioApi in
 * pages of 50, under a header with a blurred banner and a play button. setPodcastInfo has to be
 * called before the view is built, because onLayoutReady, initHeaderView and onActivityCreated all
 * read podcastInfo. PodcastLoadCallback stores results in items, passes them to the adapter and
 * resyncs the play button through syncPlayStatus, and a pull-up gesture requests the next page at
 * offset items.size(). Tapping an episode or the play button either drives the device's DLNA play
 * state, if one of these episodes is already playing, or starts an episode through
 * DlnaPlaybackHelper and adds it to "Recently played". In alarm mode, a tap hands the episode to
 * the alarm screen instead of playing it.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zentalia.baseui.FragmentUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.iheart.endpoints.ApiUrls;
import com.galsaza.action.iheart.endpoints.IHeartRadioApi;
import com.galsaza.adapter.iheartradio.BaseItemAdapter;
import com.galsaza.adapter.iheartradio.EpisodeAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.model.Episode;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.newiheartradio.model.PodcastInfo;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class IHeartRadioPodcastDetail extends IHeartRadioBase {
    /**
     * Created in onLayoutReady and given the items after every load result, so update() and
     * onViewsReady depend on onLayoutReady having run first.
     */
    private EpisodeAdapter adapter;

    public TextView titleView = null;
    public Button backButton = null;
    public Button moreButton = null;
    private View headerLayout = null;
    private Button presetButton = null;
    private Button playButton = null;

    private ImageView headerImage = null;
    private PodcastInfo podcastInfo;
    /**
     * Episodes loaded so far. Null or empty means nothing is loaded, which blocks paging, preset
     * saving and starting playback. A paged result appends to this list and any other result
     * replaces it.
     */
    private List<Episode> items = null;

    @Override
    public void showContent() {
        SkinStyleHelper.applyStyle(rootView, true);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a podcast there is no id to query, so the list stays empty.
        if (this.podcastInfo == null)
            return;

        // Fetches only when nothing is loaded, so a reused rootView that already holds episodes is
        // not reloaded. The first page uses offset 0 and count 50 and passes false as the last
        // flag, while paging passes true.
        if (items == null || items.size() == 0) {
            showLoading();
            if (loadCallback == null)
                loadCallback = new PodcastLoadCallback();
            IHeartRadioApi.getPodcastEpisodes(deviceUuid, this.podcastInfo.id, 0, 50, false, loadCallback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflation and wiring happen only once.
        // onLayoutReady must run before onViewsReady because it creates the adapter and the header
        // buttons that onViewsReady attaches listeners to.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_niheartradio_podcast_detail, null);
            onLayoutReady();
            onViewsReady();
            showContent();
            initPageView(rootView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reset on every resume because a failed load switches the list to Mode.BOTH and
        // setJustScrolling(true). PULL_FROM_END means only pull-up, which loads more pages, takes
        // effect.
        listView.setJustScrolling(false);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(refreshListener);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof MessageMenuObject) {
            MessageMenuObject menuObject = (MessageMenuObject) data;
            if (menuObject.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                // Posted to uiHandler so the adapter and play button are updated on that handler's
                // thread rather than on the thread that notified the observer.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            syncPlayStatus(items);
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds a preset that points at the first loaded episode's URL, made from the
     * ApiUrls.getPodcastEpisodeUrl template and its itemId, and names it after the podcast. It
     * needs a podcast and at least one loaded episode.
     */
    private void saveAsPreset() {
        if (podcastInfo == null)
            return;

        if (items == null || items.size() == 0) {
            return;
        }

        PresetModeItem presetItem = new PresetModeItem();
        presetItem.activity = itemInfo.getFragmentActivity();

        presetItem.parent = rootView;
        presetItem.search_id = 0L;
        presetItem.searchUrl = String.format(ApiUrls.getPodcastEpisodeUrl(), items.get(0).itemId);
        presetItem.title = podcastInfo.title;
        presetItem.search_page = 0;
        presetItem.page_count = 0;
        presetItem.strImgUrl = "";
        presetItem.albumlist = null;
        presetItem.queueName = presetItem.title;
        presetItem.sourceType = "iHeartRadio";
        presetItem.Url = null;
        presetItem.Metadata = null;
        presetItem.isRadio = false;
        PubPresetFuc fuc = new PubPresetFuc();
        fuc.savePlayPreset(presetItem);
    }

    private void initHeaderView() {
        if (podcastInfo == null)
            return;

        headerLayout = LayoutInflater.from(itemInfo.getFragmentActivity()).inflate(R.layout.iheartradio_header_layout, null);
        // Sized to the full screen width and the width_150 dimension in height.
        // AbsListView.LayoutParams is used because the header is placed inside a ListView.
        headerLayout.setLayoutParams(new AbsListView.LayoutParams(WAApplication.applicationInstance.screenWidth, resources.getDimensionPixelOffset(R.dimen.width_150)));
        headerImage = (ImageView) headerLayout.findViewById(R.id.vcontent_header_img);
        presetButton = (Button) headerLayout.findViewById(R.id.vpreset);
        playButton = (Button) headerLayout.findViewById(R.id.vplay);

        presetButton.setVisibility(View.GONE);

        // Called from onLayoutReady before setAdapter, which older Android ListView versions
        // require for header views.
        listView.getRefreshableView().addHeaderView(headerLayout);

        loadHeaderImage();
    }

    /**
     * The button acts as play/pause on the device when one of these episodes is already playing.
     * Otherwise it starts the first loaded episode.
     */
    private void togglePlayback() {
        DeviceItem item = WAApplication.applicationInstance.currentDevice;
        if (item == null)
            return;
        DeviceInfoExt devInfoExt = item.devInfoExt;

        // True only when the device's source is iHeartRadio and its current track matches an
        // episode in items. STOPPED and PAUSED_PLAYBACK send play and PLAYING sends pause. Any
        // other status is written back unchanged.
        if (syncPlayStatus(items)) {
            String playStatus = devInfoExt.getDlnaPlayStatus();
            if (playStatus.equals("STOPPED")) {

                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null)
                    return;
                provider.play();

                playStatus = "PLAYING";
            }

            else if (playStatus.equals("PLAYING")) {

                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null)
                    return;
                provider.pause();

                playStatus = "PAUSED_PLAYBACK";
            }

            else if (playStatus.equals("PAUSED_PLAYBACK")) {

                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null)
                    return;
                provider.play();

                playStatus = "PLAYING";
            }

            // Stores the expected state locally on the device info and updates the icon straight
            // away, without waiting for a status report.
            devInfoExt.setDlnaPlayStatusByLocal(playStatus);
            updatePlayButton(playStatus);

        } else {

            if (items == null || items.size() == 0)
                return;

            NIHeartRadioGetUserInfoItem userInfo = IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
            if (userInfo != null) {
                // When stored user info has customRadio "0", the explicit-content dialog is shown
                // and nothing plays. Null user info skips this check.
                if (userInfo.customRadio.equals("0")) {
                    showExplicitContentDialog();
                    return;
                }
            }

            Episode episode = items.get(0);

            SourceItemBase sourceItem = new SourceItemBase();
            sourceItem.Name = episode.artist;
            sourceItem.Source = "iHeartRadio";
            sourceItem.SearchUrl = String.format(ApiUrls.getPodcastEpisodeUrl(), episode.itemId);
            sourceItem.isRadio = false;
            sourceItem.Quality = "0";
            sourceItem.hasMedia = false;
            // The login flag is 1 with the user's name as userID only when msg is "Auto_Define",
            // and 0 otherwise.
            userInfo = IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
            if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
                sourceItem.isLogin = 1;
                sourceItem.userID = userInfo.name;
            }
            else sourceItem.isLogin = 0;

            FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildIHeartRadioList(episode));

            // The episode is identified by the SearchUrl in sourceItem. The album list holds a
            // single empty AlbumInfo and is started at index 0.
            DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, Arrays.asList(new AlbumInfo()), 0);

            // The true flag here differs from the false used when a tapped episode is already
            // playing.
            showLoadingThenHide(true);
        }
    }

    /**
     * Besides returning whether one of the episodes is playing, this sets the play icon. An
     * iHeartRadio source with no episodes shows the STOPPED icon, and any other source leaves the
     * icon untouched and returns false.
     */
    private boolean syncPlayStatus(List<Episode> episodes) {
        DeviceItem item = WAApplication.applicationInstance.currentDevice;
        if (item == null)
            return false;
        DeviceInfoExt devInfoExt = item.devInfoExt;

        if (devInfoExt.getDlnaTrackSource().contains("iHeartRadio")) {
            if (episodes == null || episodes.size() == 0) {
                updatePlayButton("STOPPED");
            }
            else {
                for (int i = 0; i < episodes.size(); ++i) {
                    Episode episode1 = episodes.get(i);
                    if (isCurrentlyPlaying(episode1)) {
                        updatePlayButton(devInfoExt.getDlnaPlayStatus());
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void loadHeaderImage() {
        String url = podcastInfo.imageUrl;

        loadBlurBanner(headerImage, url);
    }

    /**
     * Builds an album info whose presetSearchUrl points at the episode and names the alarm context
     * after the episode title. It is handed back only when the host activity is
     * AlarmMusicSelectActivity, and otherwise nothing happens.
     */
    private void selectForAlarm(Episode episode) {
        if (episode == null)
            return;

        IHeartRadioAlbumInfo albumInfo = new IHeartRadioAlbumInfo();
        albumInfo.presetSearchUrl = String.format(ApiUrls.getPodcastEpisodeUrl(), episode.itemId);

        AlarmContextItem alarmContextItem = new AlarmContextItem("iHeartRadio", albumInfo);
        alarmContextItem.setName(episode.title);

        if (itemInfo.getFragmentActivity() instanceof AlarmMusicSelectActivity) {
            ((AlarmMusicSelectActivity) itemInfo.getFragmentActivity()).saveContextAndFinish(alarmContextItem);
        }
    }

    /**
     * STOPPED and PAUSED_PLAYBACK both map to the mymusic_pause drawable and PLAYING maps to
     * mymusic_play. Any other state leaves the current background as it is.
     */
    private void updatePlayButton(String playState) {
        if (playState.equals("STOPPED")) {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        } else if (playState.equals("PLAYING")) {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
        } else if (playState.equals("PAUSED_PLAYBACK")) {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        }
    }


    @Override
    public void onLayoutReady() {
        this.headerView = rootView.findViewById(R.id.vheader);

        listView = (PTRListView) rootView.findViewById(R.id.vlist);
        listView.getRefreshableView().setDividerHeight(0);

        titleView = (TextView) rootView.findViewById(R.id.vtitle);

        backButton = (Button) rootView.findViewById(R.id.vback);

        moreButton = (Button) rootView.findViewById(R.id.vmore);

        // Given the search icon but kept invisible, so it takes no taps.
        moreButton.setBackgroundResource(R.drawable.select_icon_navigation_search);
        moreButton.setVisibility(View.INVISIBLE);

        if (this.podcastInfo != null) {
            titleView.setText(this.podcastInfo.title);
        }
        // Runs before setAdapter so the header is attached first. It returns early without
        // podcastInfo, which leaves the header buttons null.
        initHeaderView();

        adapter = new EpisodeAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Pops the back stack from the parent fragment when nested, otherwise from the host
        // activity through the package's own FragmentUtils.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParentFragment() != null)
                    FragmentUtils.popBackStack(getParentFragment());
                else com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(itemInfo.getFragmentActivity());
            }
        });

        // Null when initHeaderView returned early because no podcast was set.
        if (playButton != null) {
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    togglePlayback();
                }
            });
        }

        if (presetButton != null) {
            presetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveAsPreset();
                }
            });
        }

        // Created once and reused, so repeated onViewsReady calls install the same listener.
        if (itemClickListener == null)
            itemClickListener = new ItemClickListener();

        adapter.setItemClickListener(itemClickListener);
    }

    class ItemClickListener implements BaseItemAdapter.ItemClickListener<Episode> {

        /**
         * The alarm check comes first, so selecting an alarm episode is not blocked by the
         * customRadio check. A tapped episode that already matches the device's track only shows a
         * brief loading state and is not restarted. Otherwise playback is built the same way as in
         * togglePlayback, but for the tapped episode.
         */
        @Override
        public void onItemClick2(int position, List<Episode> list) {
            if (alarmMode) {
                selectForAlarm(list.get(position));
                return;
            }

            NIHeartRadioGetUserInfoItem userInfo = IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
            if (userInfo != null) {
                if (userInfo.customRadio.equals("0")) {
                    showExplicitContentDialog();
                    return;
                }
            }

            Episode episode = list.get(position);
            if (episode == null)
                return;

            if (isCurrentlyPlaying(episode)) {
                showLoadingThenHide(false);
                return;
            }

            SourceItemBase item = new SourceItemBase();
            item.Name = episode.artist;
            item.Source = "iHeartRadio";
            item.SearchUrl = String.format(ApiUrls.getPodcastEpisodeUrl(), episode.itemId);
            item.isRadio = false;
            item.Quality = "0";
            item.hasMedia = false;
            userInfo = IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
            if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
                item.isLogin = 1;
                item.userID = userInfo.name;
            }
            else item.isLogin = 0;

            FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildIHeartRadioList(episode));

            DlnaPlaybackHelper.playAlbumListWithCallback(item, Arrays.asList(new AlbumInfo()), 0);

            showLoadingThenHide(true);
        }
    }

    /**
     * Only pull-up is used, because onResume sets PULL_FROM_END. The pull-down handler does
     * nothing.
     */
    PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // With nothing loaded there is no offset to continue from, so the refresh indicator is
            // simply completed on uiHandler.
            if (items == null || items.size() == 0) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                });
                return;
            }

            showLoading();
            if (loadCallback == null)
                loadCallback = new PodcastLoadCallback();
            // Continues from the loaded count. For example, after 50 episodes the next request
            // asks for offset 50 and count 50.
            int offset = items == null ? 0 : items.size();
            IHeartRadioApi.getPodcastEpisodes(deviceUuid, podcastInfo.id, offset, 50, true, loadCallback);
        }
    };

    /**
     * Created lazily and shared by the first load and every paged load.
     */
    PodcastLoadCallback loadCallback = null;

    class PodcastLoadCallback implements IHeartRadioApi.ListCallback<Episode> {

        @Override
        public void onFailure(Throwable error) {
            // The list is cleared and the empty view shown only when nothing was loaded, so a
            // failed page keeps the episodes already shown. The failure toast appears in both
            // cases.
            if (items == null || items.size() == 0) {
                items = null;
                adapter.setEpisodes(null);
                showEmptyView(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_No_results"));
            }
            WAApplication.applicationInstance.showToast(itemInfo.getFragmentActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Fail"));

            listView.onRefreshComplete();
            hideLoading();
            // Stays in this mode until onResume restores PULL_FROM_END.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            listView.setJustScrolling(true);
        }

        @Override
        public void onSuccess(List<Episode> lists, boolean hasNext) {
            // A true hasNext appends the page to items, and an empty page adds nothing. Otherwise
            // the page replaces items, and an empty page sets items to null and shows the "No
            // results" view.
            if (hasNext) {
                if (lists == null || lists.size() == 0) {

                }
                else {
                    items.addAll(lists);
                }
            } else {
                if (lists == null || lists.size() == 0) {
                    items = null;
                    showEmptyView(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_No_results"));
                }

                else {
                    showEmptyView(rootView, false, null);
                    items = lists;
                }
            }

            // Runs for every success, so the adapter may receive null, and the play icon is
            // resynced against the new list.
            listView.onRefreshComplete();
            adapter.setEpisodes(items);
            syncPlayStatus(items);
            hideLoading();
        }
    }

    /**
     * Matches only when SourceMatcher recognizes the track source as iHeartRadio and albumInfo is
     * an IHeartRadioAlbumInfo. All four fields must then be equal: artistId with StationID, itemId
     * with song_id as text (song_id 123 gives "123"), title, and artist.
     */
    protected boolean isCurrentlyPlaying(Episode episode1) {

        DeviceItem item = WAApplication.applicationInstance.currentDevice;
        if (item == null)
            return false;
        DeviceInfoExt devInfoExt = item.devInfoExt;

        if (org.teleal.cling.didl.SourceMatcher.isIHeartRadio(devInfoExt.getDlnaTrackSource())) {
            IHeartRadioAlbumInfo albumInfo = null;
            if (devInfoExt.albumInfo instanceof IHeartRadioAlbumInfo)
                albumInfo = (IHeartRadioAlbumInfo) devInfoExt.albumInfo;
            if (albumInfo != null) {
                if (episode1.artistId.equals(albumInfo.StationID)
                        && episode1.itemId.equals("" + albumInfo.song_id)
                        && episode1.title.equals(albumInfo.title)
                        && episode1.artist.equals(albumInfo.artist)
                        ) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Must be called before the view is created and before onActivityCreated, since both read
     * podcastInfo once.
     */
    public void setPodcastInfo(PodcastInfo podcastInfo) {
        this.podcastInfo = podcastInfo;
    }

    /**
     * Assigned in onLayoutReady from the vheader view.
     */
    View headerView;

    ItemClickListener itemClickListener = null;

}
