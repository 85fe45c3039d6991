/*
 * Shows a detail page for one RadioNet podcast: a blurred art header with title, place, genres and
 * bitrate, three previews of up to three rows (episodes, similar podcasts, podcasts in the same
 * family) with see-all links, and a track list and album grid filled through TidalService. setItem
 * must run first. onCreateView then binds views and wires listeners, onActivityCreated starts the
 * image, track, album and bookmark loads, and onResume fetches the three previews. Callbacks bump
 * the static completedRequests against totalRequests to decide when updateContentViews refreshes
 * the sections. The play, heart and preset buttons drive DLNA playback, bookmarks and presets for
 * the current device.
 */
package com.galsaza.view.pagesmsccontent.radionet;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.adapter.tidal.TidalCategoryAdapter;
import com.galsaza.adapter.tidal.TracksDetailAdapter;
import com.galsaza.action.tidal.TidalService;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioListAdapter;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioNetHelper;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioPlayController;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragSearchMain;
import com.galsaza.view.pagesmsccontent.radionet.model.AuthActions;
import com.galsaza.view.pagesmsccontent.radionet.model.ContentType;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;
import com.galsaza.view.pagesmsccontent.radionet.model.ResultType;
import com.galsaza.view.pagesmsccontent.tidal.FragTiDalMain;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabOtherAlbumsMoreInfo;
import config.FeatureFlags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Registered with AlbumInfoNotifier from onCreate until onDestroy, so update() receives
 * play-status and menu messages for as long as the fragment exists.
 */
public class FragPodcastDetail extends FragTabRadioNetBase implements Observer {
    // Shared by all instances: the content views refresh once completedRequests reaches totalRequests.
    private static int totalRequests;
    private static int completedRequests;
    ScrollView podcastScrollView;
    Activity activity;
    /**
     * Instance loader used only for the family-type request in onResume and for logging playback
     * in playItem's own copy; the other RadioNetApi calls here are static.
     */
    RadioNetApi dataLoader;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleText = null;
    private LinearLayout contentLayout;
    private LinearLayout tabHostLayout = null;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment; the
     * callbacks post their view changes through it, and each null check on it is an early exit.
     */
    private Handler handler = new Handler();
    private TracksDetailAdapter tracksAdapter = null;
    /**
     * Set only through setItem and read by nearly every method; title, id and album_id are read
     * through AlbumInfo casts, so the item must also be an AlbumInfo.
     */
    private RadioItem currentItem = null;
    /**
     * Type tag passed to setItem, such as "albums" or "playlists"; it picks the id source in
     * several places and whether track rows show icons.
     */
    private String contentType = "";
    private Resources resources = null;
    /**
     * Filled from the bookmark lookup in loadFavoriteStatus and inverted by each successful add or
     * remove; the heart button reads it to choose between the two actions.
     */
    private boolean isFavorite = false;
    /**
     * Holds whatever list the last containsCurrentItem call received, null included.
     */
    private List<RadioItem> currentList = null;

    private View contentHeader = null;
    private ImageView headerImage = null;
    private ImageView littleHeaderImage = null;
    private Button heartButton = null;
    private Button presetButton = null;
    private Button playButton = null;
    private ExpendListView tracksList = null;
    private TidalCategoryAdapter albumsAdapter = null;
    private LinearLayout albumsContainer = null;
    private TextView albumsGroupText = null;
    private TextView moreAlbumsView = null;
    private ExpendGridView albumsGrid = null;
    /**
     * Albums from the artist request, minus the current album; null or empty keeps the album
     * section hidden.
     */
    private List<TiDalTracksBaseItem> albumItems = null;
    /**
     * Tracks from loadTracks; null or empty hides the track list in updateContentViews.
     */
    private List<TiDalTracksBaseItem> trackItems = null;
    private TextView tracksGroupText1;
    private TextView tracksGroupText2;
    private TextView tracksGroupText3;
    private ExpendListView stationList1 = null;
    private RadioListAdapter stationAdapter1 = null;
    /**
     * Holds at most three episodes; when there are more it is a subList view over allEpisodes, so
     * its rows are the same objects as the first entries of the full list.
     */
    private List<RadioItem> episodesPreview = new ArrayList();
    private ExpendListView stationList2;
    private ExpendListView stationList3;
    private RadioListAdapter stationAdapter2;
    private RadioListAdapter stationAdapter3;
    /**
     * Preview of up to three similar podcasts; row taps open a new detail page for the tapped
     * entry.
     */
    private List<RadioItem> similarPreview = new ArrayList();
    /**
     * Preview of up to three podcasts from the same family, handled the same way as
     * similarPreview.
     */
    private List<RadioItem> familyPreview = new ArrayList();
    /**
     * Full episode list from the last episodes reply, handed to the see-all page.
     */
    private List<RadioItem> allEpisodes = new ArrayList();
    private TextView stationTitle, stationContent;
    private TextView locationText, genresText, bitrateText;
    /**
     * Static start offset passed to fetchTrackPageSafe; no code in this class assigns it, so every
     * instance reads the same value, 0.
     */
    private static int startIndex = 0;
    private TextView seeAllEpisodesText;
    private TextView seeAllSimilarText;
    private TextView seeAllFamilyText;
    private TextView emptyEpisodesText;
    private TextView emptySimilarText;
    private TextView emptyFamilyText;

    /**
     * Full lists behind the similar and family previews, passed whole to their see-all pages.
     */
    private List<RadioItem> allSimilarPodcasts = new ArrayList();
    private List<RadioItem> allFamilyPodcasts = new ArrayList();

    private void applyColors() {

    }

    /**
     * Runs last in onCreateView, after every view is bound and wired, so the theme reaches the
     * complete tree under rootView.
     */
    @Override
    public void showContent() {
        SkinStyleHelper.ViewUtils.applyTheme(rootView, true);
        applyColors();
    }

    /**
     * Assumes setItem already ran, because currentItem is read here without a null check. It binds
     * the header, info text, the three preview lists, the buttons and the track and album widgets,
     * and creates all adapters.
     */
    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();

        contentHeader = rootView.findViewById(R.id.content_header);
        int width = WAApplication.applicationInstance.drawerMode;
        // The header is square-ish at a 5:7 height-to-width ratio with integer division: a width
        // of 1080 gives 1080 * 5 / 7 = 771.
        contentHeader.setLayoutParams(new LinearLayout.LayoutParams(width, width * 5 / 7));
        headerImage = rootView.findViewById(R.id.vcontent_header_img);
        littleHeaderImage = rootView.findViewById(R.id.little_header_img);
        podcastScrollView = rootView.findViewById(R.id.scrollview_podcast);
        stationTitle = rootView.findViewById(R.id.station_title);
        stationContent = rootView.findViewById(R.id.station_content);
        locationText = rootView.findViewById(R.id.text1);
        // This id is taken from the banner library's R class, not from the app's own R.
        genresText = rootView.findViewById(com.youth.banner.R.id.text2);
        bitrateText = rootView.findViewById(R.id.text3);
        emptyEpisodesText = rootView.findViewById(R.id.empty_1);
        emptySimilarText = rootView.findViewById(R.id.empty_2);
        emptyFamilyText = rootView.findViewById(R.id.empty_3);

        stationTitle.setText(((AlbumInfo) currentItem).title);
        stationContent.setText(currentItem.desc);

        seeAllEpisodesText = rootView.findViewById(R.id.see_all_1);
        seeAllSimilarText = rootView.findViewById(R.id.seeall2);
        seeAllFamilyText = rootView.findViewById(R.id.seeall3);

        locationText.setText(currentItem.city + ", " + currentItem.country);
        genresText.setText(currentItem.get_genres_str());

        // A null or empty bitrate is shown as "0kbps"; "128" becomes "128kbps".
        String bitrate = currentItem.bitrate;
        if (TextUtils.isEmpty(bitrate)) {
            bitrate = "0";
        }
        bitrateText.setText(bitrate + "kbps");

        stationList1 = rootView.findViewById(R.id.listview_station1);
        stationList2 = rootView.findViewById(R.id.listview_station2);
        stationList3 = rootView.findViewById(R.id.listview_station3);
        contentLayout = rootView.findViewById(R.id.layout_content);
        stationAdapter1 = new RadioListAdapter(activity, 20);
        stationList1.setAdapter(stationAdapter1);

        stationAdapter2 = new RadioListAdapter(activity, 20);
        stationList2.setAdapter(stationAdapter2);

        stationAdapter3 = new RadioListAdapter(activity, 20);
        stationList3.setAdapter(stationAdapter3);

        // All three lists share one listener, so the more action on any row plays the list that
        // row belongs to, starting at that row.
        stationAdapter1.setOnMoreClickListener(stationItemListener);
        stationAdapter2.setOnMoreClickListener(stationItemListener);
        stationAdapter3.setOnMoreClickListener(stationItemListener);

        this.heartButton = ((Button) this.rootView.findViewById(R.id.vheart));
        this.presetButton = ((Button) this.rootView.findViewById(R.id.vpreset));
        this.playButton = ((Button) this.rootView.findViewById(R.id.vplay));
        this.heartButton.setVisibility(View.VISIBLE);
        // Placeholder until onActivityCreated swaps in the generic image and then the blurred
        // album art.
        this.headerImage.setImageResource(R.drawable.sourcemanage_tidalhome_017);

        this.presetButton.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the button's space in the layout when presets are
        // turned off.
        if (FeatureFlags.hidePreset) {
            this.presetButton.setVisibility(View.INVISIBLE);
        }
        this.backButton = ((Button) this.rootView.findViewById(R.id.vback));
        this.titleText = ((TextView) this.rootView.findViewById(R.id.vtitle));
        this.moreButton = ((Button) this.rootView.findViewById(R.id.vmore));
        moreButton.setVisibility(View.VISIBLE);

        // Base-class setup on the root view; it must run before the tab host and empty text below
        // are touched.
        initPageView(rootView);

        tabHostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        tabHostLayout.setVisibility(View.GONE);

        tracksList = ((ExpendListView) this.rootView.findViewById(R.id.vtracks));
        tracksGroupText1 = (TextView) rootView.findViewById(R.id.grounp_tracks1);
        tracksGroupText2 = (TextView) rootView.findViewById(R.id.grounp_tracks2);
        tracksGroupText3 = (TextView) rootView.findViewById(R.id.grounp_tracks3);
        this.albumsContainer = ((LinearLayout) this.rootView.findViewById(R.id.content_albums));
        this.albumsGroupText = ((TextView) this.rootView.findViewById(R.id.grounp_albums));
        this.moreAlbumsView = ((TextView) this.rootView.findViewById(R.id.vmore_albums));
        this.albumsGrid = ((ExpendGridView) this.rootView.findViewById(R.id.vgrid_albums));
        this.albumsAdapter = new TidalCategoryAdapter(this.getHostActivity(), "ALBUMS", 4);
        this.albumsGrid.setAdapter(this.albumsAdapter);
        this.albumsGroupText.setText(SkinUtils.localize("radionet_Other_Albums").toUpperCase());
        // The album section starts hidden and is shown only when updateContentViews finds album
        // items.
        this.albumsContainer.setVisibility(View.GONE);
        tracksGroupText1.setText(SkinUtils.localize("radionet_Albums"));
        tracksGroupText2.setText(SkinUtils.localize("radionet_Similar_podcasts"));
        tracksGroupText3.setText(SkinUtils.localize("radionet_Podcasts_in_Family"));
        seeAllEpisodesText.setText(SkinUtils.localize("radionet_See_all__"));
        seeAllSimilarText.setText(SkinUtils.localize("radionet_See_all__"));
        seeAllFamilyText.setText(SkinUtils.localize("radionet_See_all__"));
        emptyEpisodesText.setText(SkinUtils.localize("radionet_No_other_episodes_available"));
        emptySimilarText.setText(SkinUtils.localize("radionet_No_podcasts_available_in_the_family_"));
        emptyFamilyText.setText(SkinUtils.localize("radionet_You_haven_t_added_any_podcasts_yet_"));

        titleText.setText(((AlbumInfo) currentItem).title);
        // The no-result text is set once here but kept hidden; loadTracks and the favorite actions
        // hide it again before each request.
        setEmptyText(rootView, SkinUtils.localize("radionet_No_Result"));
        setEmptyVisible(false);
        tracksAdapter = new TracksDetailAdapter(getHostActivity(), -1);
        // Case-insensitive match: "albums", "ALBUMS" or "Albums" hide track icons, and any other
        // type, such as "playlists", shows them.
        if (contentType.toUpperCase().equals("albums".toUpperCase())) {
            tracksAdapter.setShowIcon(false);
        } else {
            tracksAdapter.setShowIcon(true);
        }
        tracksList.setAdapter(tracksAdapter);
    }

    /**
     * Opens a new detail page for the tapped album; the album id is copied from song_id on the
     * list item, and the new fragment gets the item, as a RadioItem, through setItem.
     */
    private void openTrackDetail(int index) {
        FragPodcastDetail fragment = new FragPodcastDetail();
        TiDalTracksBaseItem item = new TiDalTracksBaseItem();
        item = this.albumItems.get(index);
        // The copy is written into the object stored in albumItems, so the grid's list keeps the
        // changed album_id after the tap.
        item.album_id = item.song_id;
        // Tagging the page as "albums" makes it hide track icons and read album_id in its own
        // favorite and preset paths.
        fragment.setItem(RadioItem.covert2TracksBaseItem(item), "albums");

        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
    }

    /**
     * Does nothing without a current device. If the device is playing this item, it cycles STOPPED
     * to play to PLAYING, PLAYING to pause to PAUSED_PLAYBACK, and PAUSED_PLAYBACK to play to
     * PLAYING; otherwise it starts the item through playItem(0).
     */
    private void togglePlayback() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return;
        }
        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        if (isPlayingItem(currentItem)) {
            String playStatus = devInfoExt.getDlnaPlayStatus();
            if (playStatus.equals("STOPPED")) {
                DlnaServiceProvider dlnaService = WAApplication.applicationInstance.getCurrentServerProvider();
                // Without a server provider the method returns before the local status is written,
                // so button and stored status stay as they were.
                if (dlnaService == null) {
                    return;
                }
                dlnaService.play();
                playStatus = "PLAYING";
            } else if (playStatus.equals("PLAYING")) {
                DlnaServiceProvider dlnaService = WAApplication.applicationInstance.getCurrentServerProvider();
                if (dlnaService == null) {
                    return;
                }
                dlnaService.pause();
                playStatus = "PAUSED_PLAYBACK";
            } else if (playStatus.equals("PAUSED_PLAYBACK")) {
                DlnaServiceProvider dlnaService = WAApplication.applicationInstance.getCurrentServerProvider();
                if (dlnaService == null) {
                    return;
                }
                dlnaService.play();
                playStatus = "PLAYING";
            }
            // Any status other than the three handled ones is written back unchanged. Storing the
            // new one locally lets the button change at once, before the device reports its own
            // state.
            devInfoExt.setDlnaPlayStatusByLocal(playStatus);
            updatePlayButton(playStatus);
        } else {
            playItem(0);
        }
    }

    /**
     * Shows the deleting loader, then removes the bookmark keyed by the item's AlbumInfo id;
     * removeFavoriteCallback hides the loader, flips isFavorite and shows a toast.
     */
    private void removeFromFavorites() {
        showLoadingText(SkinUtils.localize("radionet_Deleting____"));
        // Fallback that hides the loader after 15 seconds whether or not the callback has arrived;
        // if the callback comes first, hideLoading simply runs twice.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 15000L);
        setEmptyVisible(false);
        String trackRadioId;
        if (contentType.equals("albums")) {
            trackRadioId = ((AlbumInfo) currentItem).album_id + "";
            if (((AlbumInfo) currentItem).album_id == 0L) {
                trackRadioId = currentItem.song_id + "";
            }
        } else {
            trackRadioId = currentItem.uuid;
        }
        RadioNetApi.removeStationBookmark(activity, ((AlbumInfo) currentItem).id,
                this.removeFavoriteCallback);
    }

    /**
     * Builds a PresetModeItem for the current item alone, with its converted AlbumInfo as the only
     * album and DIDL metadata built from the same item, and hands it to saveAlbumPreset from the
     * base class.
     */
    private void showPresetMenu(View v) {
        List<RadioItem> dataList = new ArrayList<>();
        dataList.add(currentItem);

        if (dataList.size() <= 0) {
            return;
        }
        String trackId = null;
        String metaData = null;
        List<AlbumInfo> aList = new ArrayList();
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            // Items that fail to convert are skipped, so aList may end up empty.
            AlbumInfo data = RadioItem.covert2AlbumInfo(dataList.get(i));
            if (data != null) {
                aList.add(data);
            }
        }

        if (currentItem instanceof RadioItem) {
            trackId = currentItem.uuid;
        } else if (contentType.equals("albums")) {
            trackId = ((AlbumInfo) currentItem).album_id + "";
        } else {
            if (contentType.equals("ALBUMS") || contentType.equals("EPSANDSINGLES") || contentType.equals("COMPILATIONS")) {
                trackId = currentItem.song_id + "";
            } else {
                trackId = currentItem.song_id + "";
            }
        }

        AlbumInfo info = RadioItem.covert2AlbumInfo(currentItem);
        // Metadata is built from a fresh conversion of currentItem rather than from the aList
        // entry.
        metaData = org.teleal.cling.didl.DidlMetadata.albumInfoToDidl(info, true);

        PresetModeItem presetModeItem = new PresetModeItem();
        presetModeItem.activity = getHostActivity();
        presetModeItem.parent = v;
        presetModeItem.search_id = 0;
        presetModeItem.searchUrl = currentItem.playUri;
        presetModeItem.title = currentItem.title;
        presetModeItem.search_page = 0;
        presetModeItem.page_count = 0;
        presetModeItem.strImgUrl = currentItem.albumArtURI;
        presetModeItem.albumlist = aList;
        // The queue name reuses the item's title, and the preset is marked as not radio.
        presetModeItem.queueName = presetModeItem.title;
        presetModeItem.sourceType = "RadioNet";
        // Url holds the XML-text-encoded form of the play URI, while searchUrl keeps it raw.
        presetModeItem.Url = PlaylistXmlBuilder.XmlTextCodec.encode(presetModeItem.searchUrl);
        presetModeItem.Metadata = metaData;
        presetModeItem.isRadio = false;
        saveAlbumPreset(presetModeItem);
    }

    /**
     * Shows the adding loader and bookmarks the item by its AlbumInfo id; addFavoriteCallback
     * hides the loader, flips isFavorite and marks the heart as selected.
     */
    private void addToFavorites2() {
        showLoadingText(SkinUtils.localize("radionet_Add____"));
        setEmptyVisible(false);
        String trackRadioId;
        if (contentType.equals("albums")) {
            trackRadioId = currentItem.song_id + "";
        } else {
            trackRadioId = currentItem.uuid;
        }
        RadioNetApi.addStationBookmark(activity, ((AlbumInfo) currentItem).id, addFavoriteCallback);
    }

    /**
     * False when no device is selected. Otherwise the device's album info must match on title
     * against the item's streamTitle, not its title, and on playUri; playItem queues podcasts with
     * streamTitle as the title, which makes this match possible.
     */
    private boolean isPlayingItem(RadioItem track) {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return false;
        }
        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        AlbumInfo info = devInfoExt.albumInfo;
        return (info.title.equals(track.streamTitle)) && (info.playUri.equals(track.playUri));
    }

    /**
     * The list only ever holds currentItem, so index must be 0.
     */
    private void playItem(int index) {
        List<RadioItem> dataList = new ArrayList<>();
        dataList.add(currentItem);
        if (dataList.size() <= 0) {
            return;
        }
        // Playback is logged before the already-playing check, so tapping an item that is already
        // playing still logs it.
        RadioNetApi dataloader = new RadioNetApi();
        dataloader.logPlaybackDefault(activity, currentItem, null);

        RadioItem selectedItem = dataList.get(index);
        if (this.isPlayingItem(selectedItem)) {
            // With false, showLoading only sets the host's menu state and shows no loader, then
            // the method returns without queueing anything.
            showLoading(false);
            return;
        }
        int size = dataList.size();
        List<AlbumInfo> aList = new ArrayList();
        for (int i = 0; i < size; i++) {
            AlbumInfo data = RadioItem.covert2AlbumInfo(dataList.get(i));
            if (data != null) {
                aList.add(data);
            }
        }

        String trackId = null;
        if (this.currentItem instanceof RadioItem) {
            trackId = this.currentItem.uuid;
        } else {
            trackId = this.currentItem.song_id + "";
        }
        SourceItemBase total = new SourceItemBase();

        // For podcast data the queue is named after the stream and the queued entry carries the
        // podcast title as artist and the stream title as title; other items use the AlbumInfo
        // title and playUri.
        if (this.currentItem.dataType.contains(ContentType.podcastType)) {
            total.Name = this.currentItem.streamTitle;
            aList.get(index).artist = ((AlbumInfo) this.currentItem).title;
            aList.get(index).title = this.currentItem.streamTitle;
            total.Source = "RadioNet";
            total.SearchUrl = this.currentItem.playUri;
            total.isRadio = true;
        } else {
            total.Name = ((AlbumInfo) this.currentItem).title;
            total.Source = "RadioNet";
            total.SearchUrl = ((AlbumInfo) this.currentItem).playUri;
            total.isRadio = true;
        }
        Activity activity = getHostActivity();
        // With no host activity the login fields stay at their defaults. A logged-in state sends
        // isLogin 1 and the saved username; any other state sends 0 and no user id.
        if (activity != null) {
            String loginState = RadioNetHelper.getRadioState(activity);
            HashMap<String, String> radioInfo = RadioNetHelper.getSavedCredentials(activity);
            if (loginState.equals(AuthActions.actionLogin)) {
                total.isLogin = 1;
                total.userID = radioInfo.get("username");
            } else {
                total.isLogin = 0;
            }
        }

        // The queue is played from index; on success the play button is refreshed, and failures
        // are ignored.
        DlnaPlaybackHelper.playAlbumListWithCallback(total, aList, index, new ResultCallback() {
            @Override
            public void onSuccess(Map paramAnonymousMap) {
                refreshPlayStatus();
            }

            @Override
            public void onFailure(Throwable paramAnonymousThrowable) {
            }
        });
        // Shows the loader and hides it again after 3 seconds.
        this.showLoading(true);
    }

    /**
     * Opens a new detail page for the tapped row of a preview list, tagged "playlists" so its
     * track rows show icons.
     */
    private void openPlaylistDetail(int index, List<RadioItem> list) {
        FragPodcastDetail fragment = new FragPodcastDetail();
        fragment.setItem(list.get(index), "playlists");
        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
        FragmentUtils.noOperationWithFragment(getHostActivity(), this);
    }

    /**
     * Dispatches by comparing the clicked view with the stored button and text fields, so each
     * view must be both bound in onLayoutReady and registered in onViewsReady.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                FragmentUtils.popBackStack(getHostActivity());
            } else if (v == moreButton) {
                FragSearchMain fragment = new FragSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragPodcastDetail.this);
            } else if (v == playButton) {
                togglePlayback();
            } else if (v == presetButton){
                showPresetMenu(v);
            } else if (v == heartButton) {
                // The heart removes the bookmark when isFavorite is set and adds it otherwise; the
                // flag changes only once the matching callback succeeds.
                if (isFavorite) {
                    removeFromFavorites();
                } else {
                    addToFavorites2();
                }
            } else if (v == moreAlbumsView) {
                FragTabOtherAlbumsMoreInfo fragment = new FragTabOtherAlbumsMoreInfo();
                fragment.setTracks(albumItems, contentType);
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
            } else if (v == seeAllEpisodesText) {
                FragEditorsPicksAll fragment = new FragEditorsPicksAll();
                // Clears the isCustomHeight flag that taps on preview rows toggle; the preview
                // rows are the same objects as the first episodes, so without this the see-all
                // page would inherit those toggles.
                for (RadioItem item : allEpisodes) {
                    item.isCustomHeight = false;
                }
                fragment.setData(allEpisodes, ((AlbumInfo)currentItem).title, ContentType.episodesType);
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragPodcastDetail.this);
            } else if (v == seeAllSimilarText) {
                FragEditorsPicksAll fragment = new FragEditorsPicksAll();
                fragment.setData(allSimilarPodcasts, SkinUtils.localize("radionet_Similar_podcasts"), ContentType.podcastType);
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragPodcastDetail.this);
            } else if (v == seeAllFamilyText) {
                FragEditorsPicksAll fragment = new FragEditorsPicksAll();
                fragment.setData(allFamilyPodcasts, SkinUtils.localize("radionet_Podcasts_in_Family"), ContentType.podcastType);
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragPodcastDetail.this);
            }
        }
    };

    /**
     * Linear scan that returns true as soon as an item's id equals the current item's AlbumInfo
     * id; a null list returns false and is still stored in currentList.
     */
    private boolean containsCurrentItem(List<RadioItem> list) {
        currentList = list;
        if (list == null)
            return false;

        int size = currentList.size();
        for (int i = 0; i < size; i++) {
            RadioItem track = currentList.get(i);
            if (((AlbumInfo)currentItem).id.equals(track.id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * When both albums and tracks are empty it only hides the loader and leaves both sections as
     * they were. Otherwise it posts one update that shows or hides each section and reloads its
     * adapter.
     */
    private void updateContentViews() {
        final boolean albumsEmpty = (this.albumItems == null) || (this.albumItems.size() == 0);
        final boolean tracksEmpty = (this.trackItems == null) || (this.trackItems.size() == 0);
        if ((albumsEmpty) && (tracksEmpty)) {
            hideLoading();
        } else {
            if (this.handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (albumsEmpty) {
                        albumsContainer.setVisibility(View.GONE);
                    } else {
                        albumsContainer.setVisibility(View.VISIBLE);
                        albumsAdapter.setItems(albumItems);
                        albumsAdapter.notifyDataSetChanged();
                    }
                    if (tracksEmpty) {
                        tracksList.setVisibility(View.GONE);
                    } else {
                        tracksList.setVisibility(View.VISIBLE);
                        tracksAdapter.setTracks(trackItems);
                        tracksAdapter.notifyDataSetChanged();

                        // Re-checks the play state after new track rows arrive, so the play button
                        // matches the device.
                        refreshPlayStatus();
                    }
                }
            });
        }
    }

    /**
     * Requests the first page of up to 50 album entries for the artist in Singer_ID, with 160x160
     * images; artistAlbumsCallback receives them.
     */
    private void loadArtistAlbums() {
        String searchId = currentItem.Singer_ID + "";
        String imageSize = "160x160";
        String trackListType = "ALBUMS";
        int startPage = 0;
        int pageSize = 50;
        TidalService.fetchTrackPage("artists", searchId, imageSize, trackListType, startPage, pageSize, this.artistAlbumsCallback);
    }

    /**
     * Fetches podcast bookmarks and marks the item as favorite when its id is in the list. Errors
     * and paged results are ignored, which leaves isFavorite and the heart icon unchanged.
     */
    private void loadFavoriteStatus() {
        RadioNetApi.getBookmarks(activity, ContentType.podcastType,
                new RadioNetApi.RadioNetCallback() {
            @Override
            public void onPagedResult(final String category, final int page, final int totalPages, final List<RadioItem> stations) {
            }

            @Override
            public void onResult(final String category, final int page, List<RadioItem> stations) {
                isFavorite = containsCurrentItem(stations);
                updateHeartIcon();
            }

            @Override
            public void onError(final Throwable error) {
            }
        });
    }

    private void loadTracks() {
        showLoadingText(SkinUtils.localize("radionet_Searching"));
        // Fallback that hides the searching loader after 20 seconds in case no callback ends it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 20000L);
        setEmptyVisible(false);

        String searchId;
        // currentItem is declared as RadioItem, so this test is true whenever it is non-null and
        // the uuid is used.
        if (currentItem instanceof RadioItem) {
            searchId = currentItem.uuid;
        } else {
            searchId = currentItem.song_id + "";
        }
        String imageSize = "320x320";
        TidalService.fetchTrackPageSafe(contentType, imageSize, searchId, startIndex, currentItem.track, searchTracksCallback);
    }

    /**
     * Each reply, success or error, counts toward completedRequests. setItem sets totalRequests to
     * 2, so with only the track and album replies the second one triggers the refresh: 0, then 1,
     * then 2 >= 2.
     */
    TidalService.TrackListCallback searchTracksCallback = new TidalService.TrackListCallback() {
        @Override
        public void onError(Throwable e) {
            completedRequests++;
            if (handler == null) {
                hideLoading();
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (tracksAdapter == null) {
                        return;
                    }
                    // The episode and similar callbacks add to the same counter, so it can pass
                    // totalRequests; a >= test, not ==, keeps later replies refreshing too.
                    if (completedRequests >= totalRequests) {
                        hideLoading();
                        updateContentViews();
                    }
                }
            });
        }

        @Override
        public void onTracks(String key, int allCount, List<TiDalTracksBaseItem> tracks) {
            completedRequests++;
            if (handler == null) {
                return;
            }
            // The list is stored before the count check; updateContentViews posts its own view
            // work, so this path does not post first.
            trackItems = tracks;
            if (completedRequests >= totalRequests) {
                hideLoading();
                updateContentViews();
            }
        }
    };

    TidalService.TrackListCallback artistAlbumsCallback = new TidalService.TrackListCallback() {
        @Override
        public void onError(Throwable e) {
            completedRequests++;
            if (handler == null) {
                hideLoading();
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (tracksAdapter == null) {
                        return;
                    }
                    if (completedRequests >= totalRequests) {
                        hideLoading();
                        updateContentViews();
                    }
                }
            });
        }

        @Override
        public void onTracks(String key, int allCount, List<TiDalTracksBaseItem> tracks) {
            completedRequests++;
            if (handler == null) {
                return;
            }
            // Copies song_id into album_id for each album it visits and removes the first album
            // whose id equals the current item's album_id, so the current album is left out of the
            // grid. The loop breaks after the removal, so later albums keep their original
            // album_id, and openTrackDetail copies it again on tap.
            if (tracks != null) {
                for (int i = 0; i < tracks.size(); i++) {
                    TiDalTracksBaseItem item = tracks.get(i);
                    item.album_id = item.song_id;
                    if (item.album_id == ((AlbumInfo) currentItem).album_id) {
                        tracks.remove(item);
                        break;
                    }
                }
            }
            albumItems = tracks;
            if (completedRequests >= totalRequests) {
                hideLoading();
                updateContentViews();
            }
        }
    };

    /**
     * Posts to the handler so the background change runs on the handler's thread; the selected or
     * default drawable follows isFavorite.
     */
    private void updateHeartIcon() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isFavorite) {
                    heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                } else {
                    heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_default);
                }
            }
        });
    }

    /**
     * STOPPED and PAUSED_PLAYBACK give the same drawable and PLAYING the other; any other status
     * leaves the button as it was. Callers may pass a status from a callback thread, hence the
     * post.
     */
    private void updatePlayButton(final String status) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (status.equals("STOPPED")) {
                    playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                } else if (status.equals("PLAYING")) {
                    playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
                } else if (status.equals("PAUSED_PLAYBACK")) {
                    playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                }
            }
        });
    }

    /**
     * Loads the small art with a placeholder, then swaps the header to the generic image until a
     * blurred copy of the same art arrives; if that load fails the generic image stays. The track,
     * album and bookmark requests start only after both image loads are queued.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images).build();
        GlideMgtUtil.loadStringRes(activity, littleHeaderImage, currentItem.albumArtURI, config, null);
        headerImage.setImageResource(R.drawable.global_images);
        config = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images).setBlur(true).setTransformSize(8).build();
        GlideMgtUtil.loadBitmap(activity, currentItem.albumArtURI, config, new BitmapLoadingListener() {
            @Override
            public void onSuccess(final Bitmap bitmap) {
                headerImage.setImageBitmap(bitmap);
            }

            @Override
            public void onError() {
            }
        });

        loadTracks();
        loadArtistAlbums();
        loadFavoriteStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by deleteObserver in onDestroy, which keeps the notifier from holding the
        // fragment after it is gone.
        AlbumInfoNotifier.getInstance().addObserver(this);
        // The host activity is captured here, so every later use of the activity field, including
        // the callbacks, sees the one present at creation.
        activity = getHostActivity();
        dataLoader = new RadioNetApi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated only once and reused when the view is created again. A reused
        // view is first detached from its old parent, since an Android view can have only one
        // parent. Binding and wiring still run every time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_radiode_podcast_detail, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AlbumInfoNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the three previews are fetched again and their lists replaced
        // each time the page returns to the front.
        RadioNetApi.getPodcastEpisodes(((AlbumInfo) currentItem).id, episodesCallback);
        RadioNetApi.getSimilarStations(ContentType.podcastType, ((AlbumInfo) currentItem).id, similarCallback);
        dataLoader.getStationsByFamilyType(currentItem.family, ResultType.podcastType, familyCallback);
    }

    RadioNetApi.RadioNetCallback episodesCallback = new RadioNetApi.RadioNetCallback() {
        @Override
        public void onPagedResult(final String category, final int page, final int totalPages, final List<RadioItem> stations) {
        }

        @Override
        public void onResult(final String category, final int page, final List<RadioItem> stations) {
            completedRequests++;
            if (handler == null) {
                return;
            }
            allEpisodes = stations;
            if (stations.size() > 3) {
                episodesPreview = stations.subList(0, 3);
            } else {
                episodesPreview = stations;
            }

            for (RadioItem item : allEpisodes) {
                item.streamTitle = ((AlbumInfo) currentItem).title;
            }
            stationAdapter1.setItems(episodesPreview);
            stationAdapter1.notifyDataSetChanged();
            if (episodesPreview.size() == 0) {
                seeAllEpisodesText.setVisibility(View.INVISIBLE);
                emptyEpisodesText.setVisibility(View.VISIBLE);
            } else {
                seeAllEpisodesText.setVisibility(View.VISIBLE);
                emptyEpisodesText.setVisibility(View.GONE);
            }
        }

        // On error the see-all link is hidden and the count still advances, so a failed list does
        // not hold back the refresh.
        @Override
        public void onError(final Throwable error) {
            seeAllEpisodesText.setVisibility(View.INVISIBLE);
            completedRequests++;
            if (completedRequests >= totalRequests) {
                updateContentViews();
            }
        }
    };

    RadioNetApi.RadioNetCallback similarCallback = new RadioNetApi.RadioNetCallback() {
        @Override
        public void onPagedResult(final String category, final int page, final int totalPages, final List<RadioItem> stations) {
        }

        @Override
        public void onResult(final String category, final int page, final List<RadioItem> stations) {
            completedRequests++;
            if (handler == null) {
                return;
            }
            allSimilarPodcasts = stations;
            if (stations.size() > 3) {
                similarPreview = stations.subList(0, 3);
            } else {
                similarPreview = stations;
            }
            stationAdapter2.setItems(similarPreview);
            stationAdapter2.notifyDataSetChanged();
            if (similarPreview.size() == 0) {
                seeAllSimilarText.setVisibility(View.INVISIBLE);
                emptySimilarText.setVisibility(View.VISIBLE);
            } else {
                seeAllSimilarText.setVisibility(View.VISIBLE);
                emptySimilarText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(final Throwable error) {
            seeAllSimilarText.setVisibility(View.INVISIBLE);
            completedRequests++;
            if (completedRequests >= totalRequests) {
                updateContentViews();
            }
        }
    };

    RadioNetApi.RadioNetCallback familyCallback = new RadioNetApi.RadioNetCallback() {
        @Override
        public void onPagedResult(final String category, final int page, final int totalPages, final List<RadioItem> stations) {
        }

        @Override
        public void onResult(final String category, final int page, final List<RadioItem> stations) {
            allFamilyPodcasts = stations;
            if (stations.size() > 3) {
                familyPreview = stations.subList(0, 3);
            } else {
                familyPreview = stations;
            }
            stationAdapter3.setItems(familyPreview);
            stationAdapter3.notifyDataSetChanged();
            if (familyPreview.size() == 0) {
                seeAllFamilyText.setVisibility(View.INVISIBLE);
                emptyFamilyText.setVisibility(View.VISIBLE);
            } else {
                seeAllFamilyText.setVisibility(View.VISIBLE);
                emptyFamilyText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(final Throwable error) {
            seeAllFamilyText.setVisibility(View.INVISIBLE);
            completedRequests++;
            if (completedRequests >= totalRequests) {
                updateContentViews();
            }
        }
    };

    /**
     * Leaves the button as it is when no device is selected; otherwise it shows the device's own
     * status if this item is playing and the STOPPED look if it is not.
     */
    public void refreshPlayStatus() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return;
        }
        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        if (isPlayingItem(currentItem)) {
            updatePlayButton(devInfoExt.getDlnaPlayStatus());
        } else {
            updatePlayButton("STOPPED");
        }
    }

    /**
     * A fragment-hide menu message re-runs updateContentViews. A play-status album message
     * refreshes the play button and all three preview adapters on the UI thread through the
     * captured activity.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if ((data instanceof MessageMenuObject)) {
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                updateContentViews();
            }
        }
        if (((data instanceof AlbumMessage)) && (((AlbumMessage) data).getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS))) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshPlayStatus();
                    stationAdapter1.notifyDataSetChanged();
                    stationAdapter2.notifyDataSetChanged();
                    stationAdapter3.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Must be called before the fragment is attached, since onLayoutReady reads the item at once.
     * It resets the static counters for the two expected replies, tracks and albums, which also
     * resets them for any other instance still waiting.
     */
    public void setItem(RadioItem item, String type) {
        currentItem = item;
        contentType = type;
        totalRequests = 2;
        completedRequests = 0;
    }

    /**
     * Always casts the host to MusicContentPagersActivity to set its menu state. Only autoHide
     * shows the loader, and then hides it after 3 seconds.
     */
    public void showLoading(boolean autoHide) {
        ((MusicContentPagersActivity) getHostActivity()).setFragmentMenuState(true);
        if (autoHide) {
            showLoading();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            }, 3000L);
        }
    }

    /**
     * On error it hides the loader and shows a failure toast, leaving isFavorite unchanged. On
     * success it flips isFavorite, resets the heart drawable, shows a toast and reloads
     * FragTiDalMain's playlists and albums.
     */
    private TidalService.StringCallback removeFavoriteCallback = new TidalService.StringCallback() {
        @Override
        public void onError(Throwable e) {
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("radionet_Delete_Failed"));
                }
            });
        }

        @Override
        public void onSuccess(String content) {
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    isFavorite = !isFavorite;
                    heartButton.setBackgroundResource(R.drawable.select_icon_heart);
                    hideLoading();
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("radionet_Delete_Success"));
                    FragTiDalMain.loadPlaylistsAndAlbums();
                }
            });
        }
    };

    /**
     * Mirrors the remove callback: an error only toasts, while success flips isFavorite, marks the
     * heart as selected and reloads FragTiDalMain's playlists and albums.
     */
    private TidalService.StringCallback addFavoriteCallback = new TidalService.StringCallback() {
        @Override
        public void onError(Throwable error) {
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("radionet_Add_Failedy"));
                }
            });
        }

        @Override
        public void onSuccess(String content) {
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    isFavorite = !isFavorite;
                    heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("radionet_Added_Successfully"));
                    FragTiDalMain.loadPlaylistsAndAlbums();
                }
            });
        }
    };

    /**
     * Plays the whole tapped list from the tapped row through the shared RadioPlayController;
     * success and failure are both ignored here.
     */
    RadioListAdapter.OnMoreClickListener stationItemListener = new RadioListAdapter.OnMoreClickListener() {
        @Override
        public void onMoreClick(int index, List<RadioItem> list) {
            RadioPlayController.getInstance(activity).playList(list, index, new ResultCallback() {
                @Override
                public void onSuccess(Map map) {
                }

                @Override
                public void onFailure(Throwable e) {
                }
            });
        }
    };

    /**
     * Must run after onLayoutReady, because every view and adapter used here is bound there. It
     * ends by syncing the play button with the device.
     */
    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(clickListener);
        this.backButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        presetButton.setOnClickListener(clickListener);
        heartButton.setOnClickListener(clickListener);
        moreAlbumsView.setOnClickListener(clickListener);
        seeAllEpisodesText.setOnClickListener(clickListener);
        seeAllSimilarText.setOnClickListener(clickListener);
        seeAllFamilyText.setOnClickListener(clickListener);
        refreshPlayStatus();

        stationList1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int index, long id) {
                // Episode taps toggle a row flag instead of playing, then redraw the list; the
                // see-all handler clears these flags before leaving the page.
                episodesPreview.get(index).isCustomHeight = !episodesPreview.get(index).isCustomHeight;
                stationAdapter1.notifyDataSetChanged();
            }
        });
        stationList2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                openPlaylistDetail(index, similarPreview);
            }
        });
        stationList3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                openPlaylistDetail(index, familyPreview);
            }
        });
        albumsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                openTrackDetail(index);
            }
        });
        tracksList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // playItem only holds currentItem, so every row plays from index 0.
                playItem(0);
            }
        });
        // The per-track action converts the adapter's tracks to AlbumInfo, skipping any that fail
        // to convert, and opens the base-class options with save hidden and the artist and track
        // entries shown, anchored at the track list.
        tracksAdapter.setTrackListener(new TracksDetailAdapter.TrackClickListener() {
            @Override
            public void onTrackClick(int index, List<TiDalTracksBaseItem> tracks) {
                if ((tracks != null) && (tracks.size() > 0)) {
                    int size = tracks.size();
                    List<AlbumInfo> aList = new ArrayList();
                    for (int i = 0; i < size; i++) {
                        AlbumInfo item = TiDalTracksBaseItem.covert2AlbumInfo(tracks.get(i));
                        if (item != null) {
                            aList.add(item);
                        }
                    }
                    updateQueueInDialog(aList, index);
                    setSaveVisible(false);
                    updateFavoriteVisible();
                    setAllowAll(true);
                    setArtistDetailVisible(true);
                    setTrackDetailVisible(true);
                    showOptions(tracksList);
                }
            }
        });
    }
}
