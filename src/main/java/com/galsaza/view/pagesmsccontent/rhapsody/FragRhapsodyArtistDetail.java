/*
 * Shows an artist page for a streaming music source: a header with the artist image, name and
 * genre, a biography, and sections for top tracks, albums and similar artists. Once the entry
 * animation finishes, five requests go out through RhapsodyService. Each callback fills its part,
 * inflates its section from a ViewStub only when data arrives, and sets one of six static loaded
 * flags; the artist callback also drives the genre flag. showContentIfReady reveals the sections
 * and hides the loading indicator only after all six flags are set. Play, station, preset and item
 * clicks build a source item from the artist's top-tracks or station search URL, then either start
 * playback on the current device, return an alarm choice when opened from the alarm picker, or
 * save a preset.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRScrollView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.rhapsody.ApiUrls;
import com.galsaza.action.rhapsody.ListResultCallback;
import com.galsaza.action.rhapsody.ResultCallback;
import com.galsaza.action.rhapsody.RhapsodyCache2;
import com.galsaza.action.rhapsody.RhapsodyService;
import com.galsaza.action.rhapsody.UserLoginStore;
import com.galsaza.adapter.rhapsody.RhapsodyAlbumAdapter;
import com.galsaza.adapter.rhapsody.RhapsodyArtistAdapter;
import com.galsaza.adapter.rhapsody.RhapsodyTrackAdapter;
import com.galsaza.adapter.rhapsody.TrackAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Genre;
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.SimilarArtist;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.HtmlImageUtils;
import com.galsaza.utils.ImageUtils;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import config.FeatureFlags;
import config.ThemeColors;

import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragRhapsodyArtistDetail extends FragRhapsodyBase {

    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;

    private View headerView = null;
    private Button optionButton = null;
    private Button presetButton = null;
    private ImageView playButton = null;
    private ImageView headerImage = null;

    /**
     * Set through setArtist before the view is built, and replaced by the fully fetched artist in
     * artistCallback. Most paths read its id and name, so it must be non-null before
     * onAnimationFinished starts loading.
     */
    private Artist artist = null;
    /**
     * These six flags are static, so every instance of this fragment reads and writes the same
     * values, including a nested artist page opened from the similar-artists grid.
     * showContentIfReady needs all six to be true.
     */
    private static boolean bioLoaded = false;
    private static boolean artistLoaded = false;
    private static boolean topTracksLoaded = false;
    private static boolean albumsLoaded = false;
    private static boolean similarLoaded = false;
    private static boolean genreLoaded = false;

    private View artistInfoView = null;
    private TextView genreNameView = null;
    private TextView artistNameView = null;
    private TextView bioView = null;
    /**
     * Raw bio text from the response, before the link colouring is added; it is handed to the bios
     * page when the artist info area is clicked.
     */
    private String bioText = "";
    private ImageButton playImageButton = null;

    private View topTracksLayout = null;
    private Button topTracksMoreButton = null;
    private TextView topTracksTitle = null;
    private ExpendListView topTracksList = null;
    private TrackAdapter topTracksAdapter = null;
    /**
     * The full top-tracks list from the response. It stays null until a non-empty result arrives,
     * and the play, preset and alarm paths return early while it is null or empty.
     */
    private List<Tracks> topTracks = null;

    private View albumsLayout = null;
    private Button albumsMoreButton = null;
    private TextView albumsTitle = null;
    private ExpendGridView albumsGrid = null;
    private RhapsodyAlbumAdapter albumsAdapter = null;
    private List<Album> albums = null;

    private View similarLayout = null;
    private Button similarMoreButton = null;
    private TextView similarTitle = null;
    private ExpendGridView similarGrid = null;
    private RhapsodyArtistAdapter similarAdapter = null;
    /**
     * The response that fills the similar grid. Click handling picks from it in the same list
     * order as the adapter, so grid positions line up.
     */
    private SimilarArtist similarArtist = null;

    /**
     * Must be called before the fragment's view is created, because onLayoutReady and initHeader
     * read the artist for the title, name and header image.
     */
    public void setArtist(Artist artist) {
        this.artist = artist;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // The root view is built once and reused when the fragment's view is created again.
        // Because of this the layout, listeners and loaded sections survive returning from the
        // back stack.
        if (this.rootView == null) {
            this.rootView = paramLayoutInflater.inflate(R.layout.frag_rhapsody_artist_detail, null);
            // onLayoutReady must run before onViewsReady, because it finds the header views,
            // including playButton and presetButton, that onViewsReady attaches listeners to.
            this.onLayoutReady();
            this.onViewsReady();
            this.showContent();
        }
        return this.rootView;
    }

    @Override
    public void onLayoutReady() {
        this.rootView.findViewById(R.id.vheader).setVisibility(View.VISIBLE);
        this.backButton = (Button) this.rootView.findViewById(R.id.vback);
        this.titleView = (TextView) this.rootView.findViewById(R.id.vtitle);
        // Shows an empty title when no artist was set, instead of failing on a null name.
        this.titleView.setText(this.artist == null ? "" : this.artist.name);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.moreButton = (Button) this.rootView.findViewById(R.id.vmore);
        // The more button stays invisible but still gets the click listener, which would open the
        // search page.
        this.moreButton.setVisibility(View.INVISIBLE);

        initPageView(rootView);

        this.scrollView = (PTRScrollView) this.rootView.findViewById(R.id.vscroller);

        // initHeader finds artistInfoView and playImageButton. onViewsReady dereferences both, so
        // this call has to stay inside onLayoutReady.
        initHeader();
    }

    @Override
    public void onViewsReady() {
        this.backButton.setOnClickListener(this.clickListener);
        this.moreButton.setOnClickListener(this.clickListener);

        this.artistInfoView.setOnClickListener(this.clickListener);
        this.playImageButton.setOnClickListener(this.clickListener);

        this.playButton.setOnClickListener(this.clickListener);
        this.presetButton.setOnClickListener(this.clickListener);
    }

    private void initHeader() {
        this.headerView = this.rootView.findViewById(R.id.image_header);
        // The header's width comes from drawerMode and its height from the width_150 dimension.
        this.headerView.setLayoutParams(new LinearLayout.LayoutParams(WAApplication.applicationInstance.drawerMode,
                FragRhapsodyArtistDetail.this.resources.getDimensionPixelOffset(R.dimen.width_150)));
        this.headerImage = (ImageView) this.rootView.findViewById(R.id.vcontent_header_img);
        this.optionButton = (Button) this.rootView.findViewById(R.id.voption);
        this.presetButton = (Button) this.rootView.findViewById(R.id.vpreset);
        this.playButton = (ImageView) this.rootView.findViewById(R.id.vplay);
        this.optionButton.setVisibility(View.GONE);

        // Presets cannot be saved from the alarm picker, so the button is removed there as well as
        // when the feature flag hides it.
        if (FeatureFlags.presetHidden || this.fromAlarm) {
            presetButton.setVisibility(View.GONE);
        }
        this.loadHeaderImage();

        this.artistInfoView = this.rootView.findViewById(R.id.artist_info);
        // Kept invisible until showContentIfReady reveals it, so the name, genre and bio appear
        // together with the other sections.
        this.artistInfoView.setVisibility(View.INVISIBLE);
        this.genreNameView = (TextView) this.rootView.findViewById(R.id.genre_name);
        this.artistNameView = (TextView) this.rootView.findViewById(R.id.artist_name);
        this.artistNameView.setFocusable(true);
        this.artistNameView.setFocusableInTouchMode(true);
        this.playImageButton = (ImageButton) this.rootView.findViewById(R.id.btn_play);
        this.bioView = (TextView) this.rootView.findViewById(R.id.bio);

        if (this.artist != null) {
            this.setTextIfNotNull(artistNameView, artist.name);
        }
    }

    private void loadHeaderImage() {
        if (this.artist == null) return;
        // The header image URL is built from the artist id, and the same pattern is reused as the
        // picture URL for alarms and presets.
        String artistImageUrl = String.format("https://api.napster.com/imageserver/v2/artists/%s/images/500x500.png?montage=1x1", this.artist.id);
        loadStringImage(this.headerImage, artistImageUrl);
    }

    private void initTopTracksSection() {
        // Runs only from topTracksCallback, and only the first time non-empty tracks arrive.
        // ViewStub.inflate may be called only once, which is why callers check for a null layout
        // first.
        ViewStub section = (ViewStub) this.rootView.findViewById(R.id.viewstub_top_tracks);
        section.inflate();

        this.topTracksLayout = this.rootView.findViewById(R.id.layout_top_tracks);
        this.topTracksLayout.setVisibility(View.INVISIBLE);
        this.topTracksMoreButton = (Button) this.rootView.findViewById(R.id.btn_top_tracks);
        this.topTracksMoreButton.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_More") + " >");
        this.topTracksTitle = (TextView) this.rootView.findViewById(R.id.tv_toptracks);
        this.topTracksTitle.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Top_Tracks"));
        this.topTracksList = (ExpendListView) this.rootView.findViewById(R.id.vlist_top_tracks);
        this.topTracksList.setDivider(new ColorDrawable(resources.getColor(R.color.percent_40_white)));
        this.topTracksList.setDividerHeight(0);
        this.topTracksList.setFocusable(false);
        this.topTracksAdapter = new TrackAdapter(this);
        this.topTracksAdapter.setRhapsodyMode(fromAlarm);
        // The adapter's limit is 3; the full list stays in topTracks and is passed to the More
        // page.
        this.topTracksAdapter.setLimit(3);
        this.topTracksAdapter.setItemClickListener(topTracksListener);
        this.topTracksList.setAdapter(this.topTracksAdapter);

        this.topTracksMoreButton.setOnClickListener(this.clickListener);

        this.topTracksList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // checkSubscription returning true stops playback here; whatever it shows to the
                // user is handled inside it.
                if (checkSubscription()) {
                    return;
                }
                final NapsterSourceItem sourceItem = new NapsterSourceItem();
                sourceItem.Name = FragRhapsodyArtistDetail.this.artist.name;
                sourceItem.Source = FragRhapsodyArtistDetail.this.getSourceName();
                sourceItem.loginUserName = UserLoginStore.getInstance().loadUserInfo(FragRhapsodyArtistDetail.this.deviceUuid, FragRhapsodyArtistDetail.this.getSourceName()).username;
                // The search URL is the artist's top-tracks endpoint, formatted with the artist
                // id, a fixed key string, a count of 100 and an offset of 0. The same format is
                // used by playArtist and saveAsPreset.
                sourceItem.SearchUrl = String.format(ApiUrls.getArtistTopTracksUrl(), FragRhapsodyArtistDetail.this.artist.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", 100, 0);
                // In alarm mode the choice is returned to the alarm picker before any login
                // lookup, recent-play record or playback takes place.
                if (FragRhapsodyArtistDetail.this.fromAlarm) {
                    selectAlarmMusic(sourceItem, position);
                    return;
                }

                RhapsodyGetUserInfoItem item = UserLoginStore.getInstance().loadLoginInfo(getSourceName());
                // Only a stored login whose msg is "Auto_Define" marks the source as logged in and
                // carries its username as userID; a missing login or any other msg sends isLogin
                // 0.
                if (item != null && item.msg != null && item.msg.equals("Auto_Define")) {
                    sourceItem.isLogin = 1;
                    sourceItem.userID = item.username;
                } else {
                    sourceItem.isLogin = 0;
                }

                // Records the artist's top-tracks list in the "Recently played" favorites
                // directory before playback starts.
                FavoriteDirectoryManager.getInstance()
                        .addMusicToDirectory(
                                "Recently played",
                                "favorite",
                                PlaylistBuilder.INSTANCE.buildRhapsodyList(FragRhapsodyArtistDetail.this.artist.covert2PlayItem(), sourceItem.SearchUrl));
                // One empty AlbumInfo is added per loaded track, so the list length matches
                // topTracks and the clicked position falls inside it; with 20 tracks, position 4
                // is a valid index.
                List<AlbumInfo> albumInfoList = new ArrayList<>();
                for (int i = 0; i < topTracks.size(); i++) {
                    albumInfoList.add(new AlbumInfo());
                }
                DlnaPlaybackHelper.playAlbumList(sourceItem, albumInfoList, position);
                showNowPlaying(true);
            }
        });
    }

    /**
     * Option callback from the track adapter. It converts every track so the option dialog's queue
     * holds the whole list, then shows the options menu for the track at pos.
     */
    RhapsodyTrackAdapter.OnItemClickListener2 topTracksListener = new RhapsodyTrackAdapter.OnItemClickListener2() {
        @Override
        public void onItemClick3(final int pos, List<Tracks> tracks) {
            // An empty or null list returns at once; otherwise tracks.get(pos) below could not
            // find a track.
            if (tracks == null || tracks.size() == 0) {
                return;
            }

            List<AlbumInfo> albumInfoList = new ArrayList<>();
            for (Tracks track : tracks) {
                albumInfoList.add(RhapsodyAlbumInfo.convert(track, getSourceName()));
            }

            // Each track's favorite and library state is updated first and then loaded, and the
            // song-list menu is refreshed before the options are shown.
            updateQueueInDialog(albumInfoList, pos);
            setOptionVisible(2, true);
            updateTrackFavoriteState(tracks.get(pos));
            loadTrackFavoriteState(tracks.get(pos));
            updateTrackLibraryState(tracks.get(pos));
            loadTrackLibraryState(tracks.get(pos));
            updateSongListMenu();

            // Option ids 9 and 10 are shown and 13 and 14 are hidden for this menu, in addition to
            // id 2 above.
            setOptionVisible(9, true);
            setOptionVisible(10, true);
            setOptionVisible(13, false);
            setOptionVisible(14, false);
            showOptions(rootView);
        }
    };

    private void initAlbumsSection() {
        // Inflated only from albumsCallback on the first non-empty result, so albums is already
        // set when the grid can be clicked.
        ViewStub section = (ViewStub) rootView.findViewById(R.id.viewstub_view_all_albums);
        section.inflate();

        albumsLayout = rootView.findViewById(R.id.layout_view_all_albums);
        albumsLayout.setVisibility(View.INVISIBLE);

        albumsMoreButton = (Button) rootView.findViewById(R.id.btn_all_albums);
        albumsMoreButton.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_More") + " >");
        albumsTitle = (TextView) rootView.findViewById(R.id.txt_view_albums);
        albumsTitle.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_View_All_Albums"));
        albumsGrid = (ExpendGridView) rootView.findViewById(R.id.vgrid_all_albums);
        albumsGrid.setFocusable(false);
        albumsGrid.setNumColumns(2);
        albumsGrid.setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));
        albumsGrid.setVerticalSpacing(0);
        albumsGrid.setPadding(resources.getDimensionPixelSize(R.dimen.width_20),
                0,
                resources.getDimensionPixelSize(R.dimen.width_20),
                0);
        albumsAdapter = new RhapsodyAlbumAdapter(this);
        albumsAdapter.setShowIndex(false);
        albumsAdapter.setShowTags(true);
        // Two columns with a limit of 2 give one row of albums here; the More button opens the
        // full list.
        albumsAdapter.setLimit(2);
        albumsGrid.setAdapter(albumsAdapter);

        albumsMoreButton.setOnClickListener(this.clickListener);

        albumsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                FragRhapsodyAlbumDetail fragment = new FragRhapsodyAlbumDetail();
                // Opens the album page for the clicked album. When this fragment is nested, the
                // parent fragment's container is used; otherwise the host activity's vfrag
                // container. Every navigation in this page follows that pattern.
                fragment.setAlbum(albums.get(position));
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                } else {
                    replaceFragment2(getHostActivity(), R.id.vfrag, fragment, true);
                }
            }
        });
    }

    private void initSimilarSection() {
        ViewStub section = (ViewStub) rootView.findViewById(R.id.viewstub_view_similar_artists);
        section.inflate();

        similarLayout = rootView.findViewById(R.id.layout_view_similar_artists);
        similarLayout.setVisibility(View.INVISIBLE);

        similarMoreButton = (Button) rootView.findViewById(R.id.btn_similar_artists);
        similarMoreButton.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_More") + " >");
        similarTitle = (TextView) rootView.findViewById(R.id.tv_similarartist);
        similarTitle.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_View_Similar_Artists"));
        similarGrid = (ExpendGridView) rootView.findViewById(R.id.vgrid_similar_artists);
        similarGrid.setNumColumns(2);
        similarGrid.setFocusable(false);
        similarGrid.setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));
        similarGrid.setVerticalSpacing(0);
        similarGrid.setPadding(resources.getDimensionPixelSize(R.dimen.width_20),
                0,
                resources.getDimensionPixelSize(R.dimen.width_20),
                0);
        similarAdapter = new RhapsodyArtistAdapter(this);
        similarAdapter.setLimit(2);
        similarGrid.setAdapter(similarAdapter);

        similarMoreButton.setOnClickListener(this.clickListener);

        similarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                FragRhapsodyArtistDetail fragment = new FragRhapsodyArtistDetail();
                // Lists are checked in the same priority order as similarCallback uses to fill the
                // adapter (contemporaries, followers, influencers, related). That way position
                // indexes the list actually shown in the grid.
                if (similarArtist.contemporaries != null && similarArtist.contemporaries.size() > 0) {
                    fragment.setArtist(similarArtist.contemporaries.get(position));
                } else if (similarArtist.followers != null && similarArtist.followers.size() > 0) {
                    fragment.setArtist(similarArtist.followers.get(position));
                } else if (similarArtist.influencers != null && similarArtist.influencers.size() > 0) {
                    fragment.setArtist(similarArtist.influencers.get(position));
                } else if (similarArtist.related != null && similarArtist.related.size() > 0) {
                    fragment.setArtist(similarArtist.related.get(position));
                }
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                } else {
                    replaceFragment2(getHostActivity(), R.id.vfrag, fragment, true);
                }
            }
        });
    }

    /**
     * Views are matched by identity. Section buttons stay null until their section is inflated,
     * and a clicked view is never null, so their branches cannot run before then.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                if (getParentFragment() != null) {
                    // Two FragmentUtils classes are used: the imported one for a parent fragment,
                    // and the fully qualified one for popping the host activity's stack.
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            } else if (view == moreButton) {
                FragRhapsodySearch searchFrag = new FragRhapsodySearch();
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), searchFrag, true);
                } else {
                    replaceFragment2(getHostActivity(), R.id.vfrag, searchFrag, true);
                }
            } else if (view == artistInfoView) {
                FragRhapsodyBiosBlurbs frag = new FragRhapsodyBiosBlurbs();
                // Passes the raw bio text and the current artist to the bios page, so it shows
                // whatever bioCallback has stored so far, or an empty string.
                frag.setArtistInfo(artist, bioText);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            } else if (view == playImageButton) {
                playStation();
            } else if (view == playButton) {
                playArtist();
            } else if (view == presetButton) {
                saveAsPreset();
            } else if (view == topTracksMoreButton) {
                // The three More buttons open the same page with the same data and differ only in
                // the selected tab: 0 for tracks, 1 for albums, 2 for similar artists.
                FragRhapsodyArtistMore frag = new FragRhapsodyArtistMore();
                frag.setArtist(artist);
                frag.setTracks(topTracks);
                frag.setAlbums(albums);
                frag.setSimilarArtist(similarArtist);
                frag.setSelectedTab(0);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            } else if (view == albumsMoreButton) {
                FragRhapsodyArtistMore frag = new FragRhapsodyArtistMore();
                frag.setArtist(artist);
                frag.setTracks(topTracks);
                frag.setAlbums(albums);
                frag.setSimilarArtist(similarArtist);
                frag.setSelectedTab(1);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            } else if (view == similarMoreButton) {
                FragRhapsodyArtistMore frag = new FragRhapsodyArtistMore();
                frag.setArtist(artist);
                frag.setTracks(topTracks);
                frag.setAlbums(albums);
                frag.setSimilarArtist(similarArtist);
                frag.setSelectedTab(2);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            }
        }
    };

    private ResultCallback similarCallback = new ResultCallback<SimilarArtist>() {
        private int failureCount = 0;

        @Override
        public void onSuccess(SimilarArtist object) {
            failureCount = 0;

            // A null result, or one where all four lists are empty, still marks the request done.
            // No section is inflated, so similarLayout stays null and nothing appears for it.
            if (object == null) {
                similarLoaded = true;
                showContentIfReady();
                return;
            }

            if ((object.contemporaries == null || object.contemporaries.size() == 0) &&
                    (object.followers == null || object.followers.size() == 0) &&
                    (object.influencers == null || object.influencers.size() == 0) &&
                    (object.related == null || object.related.size() == 0)) {
                similarLoaded = true;
                showContentIfReady();
                return;
            }

            if (similarLayout == null) {
                initSimilarSection();
            }

            // Stored only after the section exists, so the grid click handler always finds a
            // non-null similarArtist.
            similarArtist = object;

            // Only the first non-empty list is shown. For example, with no contemporaries but five
            // followers, the grid shows the followers.
            if (object.contemporaries != null && object.contemporaries.size() > 0) {
                similarAdapter.setArtists(object.contemporaries);
            } else if (object.followers != null && object.followers.size() > 0) {
                similarAdapter.setArtists(object.followers);
            } else if (object.influencers != null && object.influencers.size() > 0) {
                similarAdapter.setArtists(object.influencers);
            } else if (object.related != null && object.related.size() > 0) {
                similarAdapter.setArtists(object.related);
            }

            similarLoaded = true;
            showContentIfReady();
        }

        @Override
        public void onError(Throwable error) {
            // An error still counts as loaded, so one failed request cannot leave the page waiting
            // for its content.
            failureCount++;
            similarLoaded = true;
            showContentIfReady();
        }
    };

    private ListResultCallback albumsCallback = new ListResultCallback<Album>() {
        private int failureCount = 0;

        @Override
        public void onSuccess(List<Album> object) {
            failureCount = 0;

            // An empty album list marks the request done without inflating the albums section.
            if (object == null || object.size() == 0) {
                albumsLoaded = true;
                showContentIfReady();
                return;
            }

            if (albumsLayout == null) {
                initAlbumsSection();
            }

            // Stored before the grid can be clicked, because the section only becomes visible in
            // showContentIfReady after the flag is set.
            albums = object;
            albumsAdapter.setAlbums(object);

            albumsLoaded = true;
            showContentIfReady();
        }

        @Override
        public void onError(Throwable error) {
            failureCount++;
            albumsLoaded = true;
            showContentIfReady();
        }
    };

    private ListResultCallback topTracksCallback = new ListResultCallback<Tracks>() {
        private int failureCount = 0;

        @Override
        public void onSuccess(List<Tracks> object) {
            failureCount = 0;

            if (object == null || object.size() == 0) {
                topTracksLoaded = true;
                showContentIfReady();
                return;
            }

            if (topTracksLayout == null) {
                initTopTracksSection();
            }

            // Tracks are stored and given to the adapter, then checked against the device's
            // current track to set the play icon.
            topTracks = object;
            topTracksAdapter.setTracks(topTracks);
            isPlayingOnDevice(topTracks);

            topTracksLoaded = true;
            showContentIfReady();
        }

        @Override
        public void onError(Throwable error) {
            failureCount++;
            topTracksLoaded = true;
            showContentIfReady();
        }
    };

    private ResultCallback bioCallback = new ResultCallback<String>() {
        private int failureCount = 0;

        @Override
        public void onSuccess(String object) {
            failureCount = 0;
            // The flag is set before the text is parsed, so the page may already be revealed while
            // the bio view is still being filled below.
            bioLoaded = true;
            showContentIfReady();

            try {
                JSONObject json = new JSONObject(object);
                if (json.has("bio")) {
                    bioText = json.getString("bio");
                    // Each link is wrapped in a font tag coloured with the subtitle colour. For
                    // example, <a href='x'>Y</a> becomes <font color='…'><a href='x'>Y</a>
                    // </font>. Both patterns contain no regex metacharacters, so replaceAll
                    // matches them literally.
                    String newtext = bioText.replaceAll("<a", "<font color='" + HtmlImageUtils.colorToHex(ThemeColors.subtitleColor) + "'><a");
                    newtext = newtext.replaceAll("/a>", "/a> </font>");
                    bioView.setText(Html.fromHtml(newtext));
                } else {
                    setTextIfNotNull(bioView, "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // On a JSON parse failure the bio view is cleared rather than left with earlier
                // text.
                setTextIfNotNull(bioView, "");
            }
        }

        @Override
        public void onError(Throwable error) {
            bioLoaded = true;
            showContentIfReady();
            setTextIfNotNull(bioView, "");
            ++failureCount;
        }
    };

    /**
     * Sets artistLoaded before genre handling; genreLoaded is set by genreCallback, by onError
     * here, or directly when the artist's genre is null or already cached.
     */
    private ResultCallback artistCallback = new ResultCallback<Artist>() {
        private int failureCount = 0;

        public void onSuccess(Artist paramA) {
            failureCount = 0;
            // artistLoaded is set and checked before the genre is resolved, so the page stays
            // hidden until genreLoaded follows.
            artistLoaded = true;
            showContentIfReady();

            // The fetched artist replaces the one from setArtist, so later clicks, presets and
            // playback use its fields, and showGenre reads its genre id.
            artist = paramA;
            if (artist.genre != null) {
                showGenre(paramA);
            } else {
                genreLoaded = true;
                showContentIfReady();
            }
        }

        public void onError(Throwable paramThrowable) {
            artistLoaded = true;
            genreLoaded = true;
            showContentIfReady();
            ++failureCount;
        }
    };

    /**
     * Depth-first search. A genre's own id is checked before its subgenres, and the first match in
     * list order wins. For example, an id that matches a subgenre of the second top-level genre is
     * returned from the recursive call on that genre's subgenres.
     */
    private Genre findGenreById(String genreID, List<Genre> genres) {
        for(int i = 0; i < genres.size(); i++) {
            if(genres.get(i).id.equals(genreID)) {
                return genres.get(i);
            } else if(genres.get(i).subgenres != null && genres.get(i).subgenres.size() > 0) {
                Genre g = this.findGenreById(genreID, genres.get(i).subgenres);
                if(g != null) {
                    return g;
                }
            }
        }

        return null;
    }

    private Genre findGenre(String genreID) {
        // Uses the genres already cached in RhapsodyCache2; when that cache is null or empty this
        // returns null, and showGenre falls back to a network request.
        List<Genre> genres = RhapsodyCache2.getInstance().getGenres();
        return genres == null || genres.size() == 0 ? null : this.findGenreById(genreID, genres);
    }

    private void showGenre(Artist paramAlbum) {
        Genre genre = this.findGenre(this.artist.genre.id);
        // On a cache hit no request is made, so genreCallback does not run and genreLoaded is
        // set here.
        if(genre != null) {
            setTextIfNotNull(genreNameView, genre.name);
            genreLoaded = true;
            showContentIfReady();
        } else {
            // On a cache miss genreCallback sets genreLoaded later, whether the request succeeds
            // or fails.
            RhapsodyService.getGenre(paramAlbum.genre.id, genreCallback);
        }
    }

    private ResultCallback genreCallback = new ResultCallback<Genre>() {
        private int failureCount = 0;

        public void onSuccess(Genre paramStr) {
            failureCount = 0;
            // Shows the fetched genre's name in the header and marks the last flag that the artist
            // path depends on.
            setTextIfNotNull(genreNameView, paramStr.name);
            genreLoaded = true;
            showContentIfReady();
        }

        public void onError(Throwable paramThrowable) {
            genreLoaded = true;
            showContentIfReady();
            ++failureCount;
        }
    };

    /**
     * Returns true only when a device is selected, its track source contains this page's source
     * name, and one of the given tracks is the one playing. In that case the play icon is set from
     * the device's play status.
     */
    private boolean isPlayingOnDevice(List<Tracks> tracks) {
        DeviceItem selItem = WAApplication.applicationInstance.currentDevice;
        if (selItem == null) {
            return false;
        }
        DeviceInfoExt devInfo = selItem.devInfoExt;
        String trackSource = devInfo.getDlnaTrackSource();

        // For a matching source with no tracks the icon shows the STOPPED state and the method
        // returns false; a non-matching source leaves the icon unchanged.
        if (trackSource.contains(getSourceName())) {
            if (tracks == null || tracks.size() == 0) {
                updatePlayIcon("STOPPED");
                return false;
            }

            for (int i = 0; i < tracks.size(); i++) {
                // Stops at the first track that isTrackPlaying reports, so one match is enough.
                if (isTrackPlaying(tracks.get(i).id)) {
                    String status = devInfo.getDlnaPlayStatus();
                    updatePlayIcon(status);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    private void showContentIfReady() {
        // Each finished request sets its flag and calls this method, so the section views are
        // revealed and hideLoading runs once all six are true. Sections that were never inflated
        // stay null and are skipped.
        if (bioLoaded && artistLoaded && topTracksLoaded && albumsLoaded && similarLoaded && genreLoaded) {
            if (artistInfoView != null) {
                artistInfoView.setVisibility(View.VISIBLE);
            }

            if (topTracksLayout != null) {
                topTracksLayout.setVisibility(View.VISIBLE);
            }

            if (albumsLayout != null) {
                albumsLayout.setVisibility(View.VISIBLE);
            }

            if (similarLayout != null) {
                similarLayout.setVisibility(View.VISIBLE);
            }

            hideLoading();
        }
    }

    private void playArtist() {
        // From the alarm picker, playing the artist returns the top-tracks URL and artist image to
        // the alarm, starting at position 0, with no device or subscription check.
        if (fromAlarm) {
            if (this.topTracks == null || this.topTracks.size() == 0) {
                return;
            }

            final SourceItemBase sourceItem = new SourceItemBase();
            sourceItem.Name = this.artist.name;
            sourceItem.Source = this.getSourceName();
            sourceItem.SearchUrl =
                    String.format(ApiUrls.getArtistTopTracksUrl(), this.artist.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", 100, 0);
            sourceItem.PicUrl = String.format("https://api.napster.com/imageserver/v2/artists/%s/images/500x500.png?montage=1x1", this.artist.id);
            selectAlarmMusic(sourceItem, 0);
            return;
        }

        DeviceItem selItem = WAApplication.applicationInstance.currentDevice;
        if (selItem == null) {
            return;
        }

        DeviceInfoExt devInfo = selItem.devInfoExt;
        // When the device is already playing one of these tracks, the button toggles playback
        // instead of restarting it. STOPPED and PAUSED_PLAYBACK call play and become PLAYING;
        // PLAYING calls pause and becomes PAUSED_PLAYBACK.
        if (isPlayingOnDevice(topTracks)) {
            String status = devInfo.getDlnaPlayStatus();
            if (status.equals("STOPPED")) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null) {
                    return;
                }
                provider.play();
                status = "PLAYING";
            } else if (status.equals("PLAYING")) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null) {
                    return;
                }
                provider.pause();
                status = "PAUSED_PLAYBACK";
            } else if (status.equals("PAUSED_PLAYBACK")) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null) {
                    return;
                }
                provider.play();
                status = "PLAYING";
            }

            // Any other status, such as TRANSITIONING, is stored locally and shown unchanged, with
            // no call to the provider.
            devInfo.setDlnaPlayStatusByLocal(status);
            updatePlayIcon(status);
        } else {
            if (this.topTracks == null || this.topTracks.size() == 0) {
                return;
            }

            if (checkSubscription()) {
                return;
            }

            final NapsterSourceItem sourceItem = new NapsterSourceItem();
            sourceItem.Name = this.artist.name;
            sourceItem.Source = this.getSourceName();
            sourceItem.loginUserName = UserLoginStore.getInstance().loadUserInfo(deviceUuid, getSourceName()).username;
            sourceItem.SearchUrl =
                    String.format(ApiUrls.getArtistTopTracksUrl(), this.artist.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", 100, 0);

            RhapsodyGetUserInfoItem item = UserLoginStore.getInstance().loadLoginInfo(getSourceName());
            if (item != null && item.msg != null && item.msg.equals("Auto_Define")) {
                sourceItem.isLogin = 1;
                sourceItem.userID = item.username;
            } else {
                sourceItem.isLogin = 0;
            }

            FavoriteDirectoryManager.getInstance()
                    .addMusicToDirectory(
                            "Recently played",
                            "favorite",
                            PlaylistBuilder.INSTANCE.buildRhapsodyList(artist.covert2PlayItem(), sourceItem.SearchUrl));
            // Starts the top-tracks list at index 0, passing a one-element AlbumInfo list together
            // with the source item's SearchUrl.
            DlnaPlaybackHelper.playAlbumList(sourceItem, Arrays.asList(new AlbumInfo()), 0);
            showNowPlaying(true);
        }
    }

    private void playStation() {
        if (this.artist == null) {
            return;
        }

        // In alarm mode the && short-circuits, so checkSubscription is not called at all.
        if (!fromAlarm && checkSubscription()) {
            return;
        }

        final NapsterSourceItem sourceItem = new NapsterSourceItem();
        // The station name is the artist name followed by " Stations", and the station URL is
        // formatted from the artist id alone.
        sourceItem.Name = this.artist.name + " Stations";
        sourceItem.Source = this.getSourceName();
        sourceItem.loginUserName = UserLoginStore.getInstance().loadUserInfo(deviceUuid, getSourceName()).username;
        sourceItem.SearchUrl =
                String.format(ApiUrls.getStationTracksUrl(), this.artist.id);
        sourceItem.isRadio = false;

        if (fromAlarm) {
            // Only the alarm path needs the picture URL; the station is handed back to the alarm
            // picker at position 0.
            sourceItem.PicUrl = String.format("https://api.napster.com/imageserver/v2/artists/%s/images/500x500.png?montage=1x1", this.artist.id);
            selectAlarmMusic(sourceItem, 0);
            return;
        }

        RhapsodyGetUserInfoItem item = UserLoginStore.getInstance().loadLoginInfo(getSourceName());
        if (item != null && item.msg != null && item.msg.equals("Auto_Define")) {
            sourceItem.isLogin = 1;
            sourceItem.userID = item.username;
        } else {
            sourceItem.isLogin = 0;
        }

        FavoriteDirectoryManager.getInstance()
                .addMusicToDirectory(
                        "Recently played",
                        "favorite",
                        PlaylistBuilder.INSTANCE.buildRhapsodyList(artist.covert2PlayItem(), sourceItem.SearchUrl));
        DlnaPlaybackHelper.playAlbumList(sourceItem, Arrays.asList(new AlbumInfo()), 0);
        showNowPlaying(true);
    }

    private void selectAlarmMusic(SourceItemBase sourceItem, int position) {
        org.teleal.cling.support.playqueue.callback.model.ListInfoItem listInfo = new org.teleal.cling.support.playqueue.callback.model.ListInfoItem();
        listInfo.searchUrl = sourceItem.SearchUrl;
        // The stored lastPlayIndex is one more than the list position, so a click on the first
        // track (position 0) saves 1.
        listInfo.lastPlayIndex = position + 1;
        AlarmContextItem alarmContextItem = new AlarmContextItem(getSourceName(), listInfo);
        alarmContextItem.setName(sourceItem.Name);
        alarmContextItem.setAlbum_Cover(sourceItem.PicUrl);

        // The cast assumes the host is the alarm picker activity; every caller reaches this method
        // only when fromAlarm is true.
        AlarmMusicSelectActivity alarmMusicSelectActivity = (AlarmMusicSelectActivity) getHostActivity();
        alarmMusicSelectActivity.saveContextAndFinish(alarmContextItem);
    }

    private void setTextIfNotNull(TextView textView, String name) {
        // Either argument may be null, for example bioView before the header is set up or a genre
        // with no name; in that case the view keeps its current text.
        if (textView != null && name != null) {
            textView.setText(name);
        }
    }

    /**
     * Runs from showContent right after the header views are found, so only those views are
     * recoloured; sections inflated later are not styled here.
     */
    private void applyTheme() {
        if (artistNameView != null) {
            artistNameView.setTextColor(ThemeColors.subtitleColor);
        }
        if (genreNameView != null) {
            genreNameView.setTextColor(ThemeColors.hintColor);
        }
        if (bioView != null) {
            bioView.setTextColor(ThemeColors.hintColor);
        }

        // SkinUtils builds the play button's selector from one image name, tinted with
        // surfaceColor and hintColor. The background is only replaced when a drawable is returned.
        Drawable bgSel = SkinUtils.buildSelectorDrawable(WAApplication.applicationInstance, "sourcehome_raphsody_003_default",
                ThemeColors.surfaceColor, "sourcehome_raphsody_003_default", ThemeColors.hintColor);
        if (playImageButton != null && bgSel != null) {
            playImageButton.setBackgroundDrawable(bgSel);
        }
    }

    @Override
    protected void onAnimationFinished() {
        super.onAnimationFinished();

        // Without an artist no loading indicator is shown and no requests are sent.
        if (this.artist == null) return;

        // The loading indicator is scheduled with a 5000 ms delay. The five requests go out 150 ms
        // later on the handler, and their callbacks set the flags that showContentIfReady checks.
        showLoadingDelayed(5000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RhapsodyService.getBiosBlurbs(artist.id, bioCallback);
                RhapsodyService.getArtist(artist.id, artistCallback);
                // Both the track and album requests ask for up to 100 items.
                RhapsodyService.getArtistTracks(artist.id, 100, 0, topTracksCallback);
                RhapsodyService.getTagAlbums(artist.id, 100, albumsCallback);
                RhapsodyService.getSimilarArtists(artist.id, similarCallback);
            }
        }, 150);
    }

    @Override
    public void showContent() {
        SkinStyleHelper.applyStyle(rootView, true);
        applyTheme();
    }

    @Override
    public void update(final Observable observable, final Object data) {
        super.update(observable, data);
        // Only a fragment-hide menu message triggers a refresh; all other observed updates are
        // handled by the superclass alone.
        if (!(data instanceof MessageMenuObject) || ((MessageMenuObject) data).getType() != MessageMenuType.TYPE_FRAGMENT_HIDE) {
            return;
        }

        if (handler == null) {
            return;
        }

        // Posted to the handler so the adapter refresh and play-icon update run on the handler's
        // thread rather than the notifier's.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (topTracksAdapter != null) {
                    topTracksAdapter.notifyDataSetChanged();
                }
                isPlayingOnDevice(topTracks);
            }
        });
    }

    private void updatePlayIcon(String status) {
        // Alarm mode keeps the play button's default look.
        if (fromAlarm) {
            return;
        }

        // Clears the transitioning background first, so it does not stay behind a later play or
        // pause icon.
        playButton.setBackground(null);
        // STOPPED uses the pause drawable, PLAYING the play drawable, and TRANSITIONING the
        // animated image with its background. Any other status, including PAUSED_PLAYBACK, falls
        // through to the pause drawable.
        if (status.equals("STOPPED")) {
            playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
            return;
        } else if (status.equals("PLAYING")) {
            playButton.setImageResource(R.drawable.select_icon_mymusic_play);
            return;
        } else if (status.equals("TRANSITIONING")) {
            ImageUtils.loadImage(R.drawable.play_transitioning, playButton);
            playButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
            return;
        }
        playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
    }

    //预置保存
    private void saveAsPreset() {
        // A preset needs the artist and at least one loaded top track; otherwise nothing is saved.
        if (this.artist == null || this.topTracks == null || this.topTracks.size() == 0) {
            return;
        }

        PresetModeItem pre = new PresetModeItem();
        pre.activity = getHostActivity();
        pre.parent = rootView;
        pre.search_id = 0L;
        // The preset stores the same top-tracks URL that playback uses, with a queue name of the
        // artist name plus " top tracks" and the artist image as its picture.
        pre.searchUrl =
                String.format(ApiUrls.getArtistTopTracksUrl(), this.artist.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", 100, 0);
        pre.title = this.artist.name;
        pre.search_page = 0;
        pre.page_count = 0;
        pre.strImgUrl = String.format("https://api.napster.com/imageserver/v2/artists/%s/images/500x500.png?montage=1x1", this.artist.id);
        pre.albumlist = null;
        pre.queueName = this.artist.name + " top tracks";
        pre.sourceType = this.getSourceName();
        pre.Url = null;
        pre.Metadata = null;
        pre.isRadio = false;
        // Like the play paths, the preset carries the username stored for this device and source.
        pre.loginUserName = UserLoginStore.getInstance().loadUserInfo(deviceUuid, getSourceName()).username;

        PubPresetFuc fuc = new PubPresetFuc();
        fuc.savePlayPreset(pre);
    }
}
