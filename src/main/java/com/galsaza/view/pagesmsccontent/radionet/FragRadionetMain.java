/*
 * Builds the radio.net home screen: one scrolling page with a preview section each for editor's
 * picks, top 100, podcasts and local stations, plus grids of genres, topics, countries, languages
 * and cities. onCreateView runs onLayoutReady to find views and create adapters, onViewsReady to
 * attach click listeners and start the requests, and showContent to style the page and add the
 * play listener to the list adapters. Each RadioNetApi callback stores its full list in a field
 * and puts a list of up to three items into that section's adapter. A counter of three requests
 * decides when the loading dialog is dismissed, with a six-second timer as a fallback. Taps push
 * detail or see-all fragments into R.id.vfrag, and AlbumInfoNotifier messages refresh the adapters
 * when playback state changes.
 */
package com.galsaza.view.pagesmsccontent.radionet;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.tidal.WhatsNewTracksAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.dialog.LoadingDialog;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragGenreType;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragRadiodeLogin;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragSearchMain;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragTypeSeeall;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioGridAdapter;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioListAdapter;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioNetHelper;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioPlayController;
import com.galsaza.view.pagesmsccontent.radionet.model.ApiConfig;
import com.galsaza.view.pagesmsccontent.radionet.model.AuthActions;
import com.galsaza.view.pagesmsccontent.radionet.model.ContentType;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;
import com.galsaza.view.pagesmsccontent.radionet.model.SortType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Registers itself as an Observer of AlbumInfoNotifier so that playback and menu messages reach
 * update() while the fragment is alive.
 */
public class FragRadionetMain extends FragTabRadioNetBase implements Observer {
    /**
     * Set in onCreateView before onLayoutReady runs, because the RadioListAdapter constructors,
     * showLoading3 and update() read this field rather than calling getActivity().
     */
    Activity activity;
    FragMain mainFragment;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleText = null;
    /**
     * Created when the fragment object is built, so it posts to that thread's looper; it holds the
     * loading-dialog timeout and the deferred top 100 refresh.
     */
    private Handler handler = new Handler();
    private Resources resources = null;

    private TextView genresHeader = null;
    private TextView seeAllGenres = null;

    private ExpendGridView genresGrid = null;

    private TextView topicsHeader;
    private TextView seeAllTopics = null;
    private ExpendGridView albumsGrid = null;
    private TextView emptyTextView = null;
    private TextView emptyLocalText;

    private ExpendListView podcastsList = null;
    private ExpendListView editorPicksList;

    private TextView editorPicksHeader;
    private TextView top100Header;
    private TextView podcastsHeader;
    private TextView seeAllEditorPicks = null;
    private TextView seeAllTop100;
    private TextView seeAllPodcasts;

    /**
     * Each section keeps two lists: the full result, which see-all passes on, and a preview of at
     * most three items that its adapter shows. The preview is the same list, or a subList view of
     * its first three elements.
     */
    private List<RadioItem> editorPicksPreview = new ArrayList<>();
    private List<RadioItem> editorPicks = new ArrayList<>();
    private List<RadioItem> top100Preview = new ArrayList<>();
    private List<RadioItem> top100 = new ArrayList<>();
    private List<RadioItem> genres = new ArrayList<>();
    private List<RadioItem> albums = new ArrayList<>();
    private List<RadioItem> countries = new ArrayList<>();
    private List<RadioItem> languages = new ArrayList<>();
    private List<RadioItem> cities = new ArrayList<>();
    private List<RadioItem> podcastsPreview = new ArrayList<>();
    private List<RadioItem> podcasts = new ArrayList<>();
    private List<RadioItem> localStationsPreview = new ArrayList<>();
    private List<RadioItem> localStations = new ArrayList<>();


    private TextView localStationsHeader;
    private TextView countriesHeader;
    private TextView languagesHeader;
    private TextView citiesHeader;
    private TextView seeAllLocalStations;
    private TextView seeAllCountries;
    private TextView seeAllLanguages;
    private TextView seeAllCities;
    private ExpendGridView countriesGrid;
    private ExpendGridView languagesGrid;
    private ExpendGridView citiesGrid;
    private ExpendListView localStationsList;
    /**
     * Gets a track listener in onViewsReady and is refreshed on TYPE_FRAGMENT_HIDE messages; this
     * class sets it as the adapter of no view.
     */
    private WhatsNewTracksAdapter trackAdapter = null;
    RadioListAdapter top100Adapter = null;
    RadioGridAdapter genresAdapter = null;
    RadioGridAdapter albumsAdapter = null;

    RadioListAdapter editorPicksAdapter;
    RadioListAdapter podcastsAdapter;
    RadioGridAdapter countriesAdapter;
    RadioGridAdapter languagesAdapter;
    RadioGridAdapter citiesAdapter;
    RadioListAdapter localStationsAdapter = null;

    /**
     * Holds the dialog that is showing, or null once it has been dismissed. Only setLoadingDialog
     * reads or writes it, and it does so on the UI thread.
     */
    LoadingDialog loadingDialog = null;
    /**
     * Turns a tapped track list into a play queue and opens the options panel with the actions for
     * a single track enabled.
     */
    WhatsNewTracksAdapter.TrackClickListener trackCallback = new WhatsNewTracksAdapter.TrackClickListener() {
        @Override
        public void onTrackClick(int index, List<TiDalTracksBaseItem> items) {
            // An empty or null list opens nothing; with items present, the tapped index goes to
            // updateQueueInDialog unchanged.
            if (items != null && items.size() > 0) {
                int size = items.size();
                List<AlbumInfo> albumInfos = new ArrayList<AlbumInfo>();
                for (int i = 0; i < size; i++) {
                    TiDalTracksBaseItem trackItem = items.get(i);
                    // Items that cannot be converted are skipped. The queue can then be shorter
                    // than the source list, while index still counts positions in the source list.
                    AlbumInfo albumInfo = TiDalTracksBaseItem.covert2AlbumInfo(trackItem);
                    if (albumInfo != null) {
                        albumInfos.add(albumInfo);
                    }
                }
                // Options state is set before showOptions, so the panel opens with saving hidden
                // and the favorite, artist, track-detail and play-next controls already updated.
                updateQueueInDialog(albumInfos, index);
                setSaveVisible(false);
                updateFavoriteVisible();
                setAllowAll(true);
                setArtistDetailVisible(true);
                setTrackDetailVisible(true);
                updatePlayNextEnabled();
                showOptions(podcastsList);
            }
        }
    };
    /**
     * Attached to all four RadioListAdapters in showContent; the adapter passes back the clicked
     * position and the list it shows.
     */
    RadioListAdapter.OnMoreClickListener itemListener = new RadioListAdapter.OnMoreClickListener() {
        @Override
        public void onMoreClick(int id, List<RadioItem> items) {
            // Plays the whole list starting at the given position. Success and failure are both
            // ignored, so this screen gives no feedback if playback cannot start.
            RadioPlayController.getInstance(activity).playList(items, id, new ResultCallback() {
                @Override
                public void onSuccess(Map result) {

                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
        }
    };
    /**
     * One listener for the back button, the search button and all nine see-all links, told apart
     * by comparing the view identity with each stored field.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Back pops the fragment stack; the other branches push a new fragment into
            // R.id.vfrag.
            if (view == backButton) {
                FragmentUtils.popBackStack(getActivity());
            } else if (view == moreButton) {
                // The more button opens the search screen instead of a menu.
                FragSearchMain f = new FragSearchMain();
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, f, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragRadionetMain.this);

            } else if (view == seeAllGenres) {

                // Category see-alls pass a RadioCategories constant and a localized title to
                // FragTypeSeeall; the null argument stands for the second parameter, which is not
                // used here.
                FragTypeSeeall f = new FragTypeSeeall();
                String title = SkinUtils.localize("radionet_Genres");
                f.setParams(RadioCategories.genres, null, title);
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, f, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragRadionetMain.this);

            } else if (view == seeAllTopics) {
                FragTypeSeeall f = new FragTypeSeeall();
                String title = SkinUtils.localize("radionet_Topics");
                f.setParams(RadioCategories.topics, null, title);
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, f, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragRadionetMain.this);

            } else if (view == seeAllLocalStations) {
                // Station see-alls pass the full list rather than the three-item preview. For
                // example, with 12 local stations the main page shows 3 and this screen receives
                // all 12.
                FragEditorsPicksAll f = new FragEditorsPicksAll();
                f.setData(localStations, SkinUtils.localize("radionet_Local_Stations"), ContentType.stationType);
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, f, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragRadionetMain.this);

            } else if (view == seeAllCountries) {

                FragTypeSeeall f = new FragTypeSeeall();
                String title = SkinUtils.localize("radionet_Countries");
                f.setParams(RadioCategories.countries, null, title);
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, f, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragRadionetMain.this);

            } else if (view == seeAllLanguages) {
                FragTypeSeeall f = new FragTypeSeeall();
                String title = SkinUtils.localize("radionet_Languages");
                f.setParams(RadioCategories.languages, null, title);
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, f, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragRadionetMain.this);

            } else if (view == seeAllCities) {
                FragTypeSeeall f = new FragTypeSeeall();
                String title = SkinUtils.localize("radionet_Cities");
                f.setParams(RadioCategories.cities, null, title);
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, f, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragRadionetMain.this);

            } else if (view == seeAllEditorPicks) {


                // Editor's picks open the same station list screen as local stations, with its own
                // title and the full editorPicks list.
                FragEditorsPicksAll f = new FragEditorsPicksAll();
                f.setData(editorPicks, SkinUtils.localize("radionet_Editor_s_Picks"), ContentType.stationType);
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, f, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragRadionetMain.this);

            } else if (view == seeAllTop100) {


                // Top 100 and podcasts each have their own see-all fragment and pass the literal
                // type "tracks" rather than a ContentType constant.
                FragTop100All f = new FragTop100All();
                f.setData(top100, SkinUtils.localize("radionet_Top_100_on_radio_net"), "tracks");
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, f, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragRadionetMain.this);

            } else if (view == seeAllPodcasts) {


                FragPodcastsAll f = new FragPodcastsAll();
                f.setData(podcasts, SkinUtils.localize("radionet_Podcasts"), "tracks");
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, f, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragRadionetMain.this);
            }
        }
    };

    /**
     * Only hides the header bar with id vheader, because the page draws its own back, title and
     * more controls.
     */
    private void applyColors() {
        rootView.findViewById(R.id.vheader).setVisibility(View.GONE);
    }

    /**
     * Must run after onLayoutReady, which creates the adapters; if any of the four list adapters
     * were still null, the listener calls here would throw.
     */
    @Override
    public void showContent() {
        super.showContent();
        ViewUtils.applyStyle(rootView, true);
        applyColors();
        // Attaches the play listener to every list section; the grid adapters have no such
        // listener.
        top100Adapter.setOnMoreClickListener(itemListener);
        editorPicksAdapter.setOnMoreClickListener(itemListener);
        podcastsAdapter.setOnMoreClickListener(itemListener);
        localStationsAdapter.setOnMoreClickListener(itemListener);
    }

    /**
     * Opens the detail screen for a grid item. The position indexes the same list that was given
     * to that grid's adapter, and the item's title becomes the screen title.
     */
    private void openGenre(String type, int position, List<RadioItem> items) {
        FragGenreType fragment = new FragGenreType();

        RadioItem item = items.get(position);
        fragment.setGenreInfo(type, item, item.title);
        FragmentUtils.addFragment(getActivity(), R.id.vfrag, fragment, true);
        FragmentUtils.noOperationWithFragment(getActivity(), this);
    }

    /**
     * Passes the tapped podcast with the literal type "playlists" to the podcast detail screen.
     */
    private void openPodcast(int position, List<RadioItem> items) {
        FragPodcastDetail fragment = new FragPodcastDetail();
        fragment.setItem(items.get(position), "playlists");
        FragmentUtils.addFragment(getActivity(), R.id.vfrag, fragment, true);
        FragmentUtils.noOperationWithFragment(getActivity(), this);
    }

    /**
     * Station detail screens are opened from the preview lists, whose positions match the rows the
     * list shows.
     */
    private void openStation(int position, List<RadioItem> items) {
        FragStationDetail fragment = new FragStationDetail();
        RadioItem item = items.get(position);
        fragment.setStationData(item, "playlists");
        FragmentUtils.addFragment(getActivity(), R.id.vfrag, fragment, true);
        FragmentUtils.noOperationWithFragment(getActivity(), this);
    }

    /**
     * Finds every view, creates and attaches all adapters and sets the localized texts. It must
     * run before onViewsReady and showContent, which both use the fields set here.
     */
    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleText = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // The more button is made visible because it opens search in clickListener.
        moreButton.setVisibility(View.VISIBLE);
        initPageView(rootView);
        titleText.setText("radio.net");

        genresHeader = (TextView) rootView.findViewById(R.id.grounp_playlists);
        seeAllGenres = rootView.findViewById(R.id.vmore_playlists);
        genresGrid = (ExpendGridView) rootView.findViewById(R.id.vgrid_genres);
        albumsGrid = (ExpendGridView) rootView.findViewById(R.id.vgrid_albums);
        countriesGrid = (ExpendGridView) rootView.findViewById(R.id.grid_countries);
        localStationsList = (ExpendListView) rootView.findViewById(R.id.grid_local_stations);
        languagesGrid = (ExpendGridView) rootView.findViewById(R.id.grid_languages);
        citiesGrid = (ExpendGridView) rootView.findViewById(R.id.grid_cities);
        emptyLocalText = rootView.findViewById(R.id.empty_local);

        editorPicksList = (ExpendListView) rootView.findViewById(R.id.listview_editor_picks);

        // Each grid adapter is built with the same literal type and size argument; the grids show
        // whole result lists, not previews.
        genresAdapter = new RadioGridAdapter(getActivity(), "playlists", 100);
        genresGrid.setAdapter(genresAdapter);
        albumsAdapter = new RadioGridAdapter(getActivity(), "playlists", 100);
        albumsGrid.setAdapter(albumsAdapter);

        countriesAdapter = new RadioGridAdapter(getActivity(), "playlists", 100);
        languagesAdapter = new RadioGridAdapter(getActivity(), "playlists", 100);
        citiesAdapter = new RadioGridAdapter(getActivity(), "playlists", 100);
        // The list adapters take the activity field, which onCreateView has assigned by this
        // point.
        localStationsAdapter = new RadioListAdapter(activity, 200);
        countriesGrid.setAdapter(countriesAdapter);
        languagesGrid.setAdapter(languagesAdapter);
        citiesGrid.setAdapter(citiesAdapter);
        localStationsList.setAdapter(localStationsAdapter);


        topicsHeader = (TextView) rootView.findViewById(R.id.grounp_albums);
        seeAllTopics = rootView.findViewById(R.id.vmore_albums);
        seeAllCountries = rootView.findViewById(R.id.see_all_country);
        seeAllLanguages = rootView.findViewById(R.id.see_all_languages);
        seeAllCities = rootView.findViewById(R.id.see_all_cities);
        seeAllLocalStations = rootView.findViewById(R.id.see_all_localstation);
        localStationsHeader = rootView.findViewById(R.id.grounp_albums2);
        countriesHeader = rootView.findViewById(R.id.grounp_albums3);
        languagesHeader = rootView.findViewById(R.id.grounp_albums4);
        citiesHeader = rootView.findViewById(R.id.grounp_albums5);
        editorPicksHeader = (TextView) rootView.findViewById(R.id.grounp_tracks);
        top100Header = (TextView) rootView.findViewById(R.id.grounp_tracks2);
        podcastsHeader = (TextView) rootView.findViewById(R.id.grounp_tracks3);


        seeAllEditorPicks = (TextView) rootView.findViewById(R.id.vmore_tracks);
        seeAllTop100 = rootView.findViewById(R.id.see_all_top100);
        seeAllPodcasts = rootView.findViewById(R.id.see_all_podcast);

        // Podcasts use a list view even though the id is named like a grid; top 100 uses the
        // shared topListView field.
        podcastsList = rootView.findViewById(R.id.grid_podcasts);
        topListView = rootView.findViewById(R.id.listview_top);
        trackAdapter = new WhatsNewTracksAdapter(getActivity(), 10);
        podcastsAdapter = new RadioListAdapter(activity, 20);
        podcastsList.setAdapter(podcastsAdapter);
        top100Adapter = new RadioListAdapter(activity, 20);
        topListView.setAdapter(top100Adapter);

        editorPicksAdapter = new RadioListAdapter(activity, 200);
        editorPicksList.setAdapter(editorPicksAdapter);

        // Holds the text for a search with no results, set from the localized string table.
        emptyTextView = rootView.findViewById(R.id.emtpy_textview);
        emptyTextView.setText(SkinUtils.localize("radionet_No_Result"));

        // Only top stations and podcast search are called through this instance; the other
        // requests use static methods.
        radioNetApi = new RadioNetApi();

        // All labels come from SkinUtils.localize keys, so nothing about a header depends on the
        // layout's default text.
        editorPicksHeader.setText(SkinUtils.localize("radionet_Editor_s_Picks"));
        top100Header.setText(SkinUtils.localize("radionet_Top_100_on_radio_net"));
        podcastsHeader.setText(SkinUtils.localize("radionet_Podcasts"));
        genresHeader.setText(SkinUtils.localize("radionet_Genres"));
        topicsHeader.setText(SkinUtils.localize("radionet_Topics"));
        localStationsHeader.setText(SkinUtils.localize("radionet_Local_Stations"));
        countriesHeader.setText(SkinUtils.localize("radionet_Countries"));
        languagesHeader.setText(SkinUtils.localize("radionet_Languages"));
        citiesHeader.setText(SkinUtils.localize("radionet_Cities"));
        seeAllEditorPicks.setText(SkinUtils.localize("radionet_See_all__"));
        seeAllTop100.setText(SkinUtils.localize("radionet_See_all__"));
        seeAllGenres.setText(SkinUtils.localize("radionet_See_all__"));
        seeAllTopics.setText(SkinUtils.localize("radionet_See_all__"));
        seeAllLocalStations.setText(SkinUtils.localize("radionet_See_all__"));
        seeAllCountries.setText(SkinUtils.localize("radionet_See_all__"));
        seeAllLanguages.setText(SkinUtils.localize("radionet_See_all__"));
        seeAllCities.setText(SkinUtils.localize("radionet_See_all__"));
        seeAllPodcasts.setText(SkinUtils.localize("radionet_See_all__"));
        emptyLocalText.setText(SkinUtils.localize("radionet_There_are_no_local_stations_available_"));

    }


    /**
     * Top 100 list, found in onLayoutReady and given a click listener in onViewsReady.
     */
    private ExpendListView topListView;
    RadioNetApi radioNetApi;
    // Requests still pending before the loading dialog is dismissed
    int pendingRequests = 3;

    /**
     * Decrements first and dismisses when the result reaches exactly zero. With three requests the
     * count goes 3 to 2 to 1 to 0, and the dialog closes on the third call; further calls go below
     * zero and do nothing.
     */
    void onRequestFinished() {
        int remaining = --pendingRequests;
        if (remaining == 0) {
            setLoadingDialog(getActivity(), false, null);
        }
    }

    /**
     * Shows the dialog, schedules an unconditional dismissal after 6000 ms so the dialog cannot
     * stay up if a callback never arrives, and resets the count to three.
     */
    synchronized void showLoading3() {
        setLoadingDialog(activity, true, SkinUtils.localize("radionet_Loading____"));
        // The timed dismissal is not cancelled when all requests finish early; dismissing an
        // already closed dialog does nothing, because setLoadingDialog checks isShowing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setLoadingDialog(getActivity(), false, null);
            }
        }, 6000);
        // Three matches the callbacks that call onRequestFinished: editor's picks, top 100 and
        // podcasts. The other five requests do not affect the dialog.
        pendingRequests = 3;
    }

    /**
     * Counts toward the loading dialog on both success and error, so a failed request still lets
     * the dialog close.
     */
    RadioNetApi.RadioNetCallback editorPicksCallback = new RadioNetApi.RadioNetCallback() {
        @Override
        public void onResult(String type, int c, List<RadioItem> items) {
            // Counted before any checks, so an empty result also moves the counter on.
            onRequestFinished();
            if (items == null || items.size() <= 0) {

            } else {
                editorPicks = items;
                // Keeps the first three items. For example, 10 results give a three-item preview
                // and see-all receives all 10; two results are shown as they are.
                if (items.size() > 3) {
                    editorPicksPreview = items.subList(0,3);
                } else {
                    editorPicksPreview = items;
                }
                editorPicksAdapter.setItems(editorPicksPreview);
                editorPicksAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(Throwable e) {
            onRequestFinished();
        }

        @Override
        public void onPagedResult(String type, int c, int l, List<RadioItem> items) {

        }
    };

    /**
     * Unlike the other sections, retries failed requests and only counts the request as finished
     * once it succeeds or gives up.
     */
    RadioNetApi.RadioNetCallback top100Callback = new RadioNetApi.RadioNetCallback() {
        // Number of retries already made after a failed request
        int retryCount = 0;

        @Override
        public void onResult(String type, int c, List<RadioItem> items) {
            onRequestFinished();
            // A null or empty list leaves the previous top 100 data shown.
            if (items == null || items.size() <= 0) {

            } else {
                top100 = items;
                if (items.size() > 3) {
                    top100Preview = items.subList(0,3);
                } else {
                    top100Preview = items;
                }
                top100Adapter.setItems(top100Preview);
                // Defers the refresh to the handler's thread instead of calling it inline as the
                // editor's picks callback does.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        top100Adapter.notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public void onError(Throwable e) {
            // The check runs before incrementing, so retryCount takes the values 0 to 3 here: four
            // retries, five attempts in all, before the request counts as finished. The counter is
            // never reset, so later failures in the same fragment share this budget.
            if (retryCount <= 3) {
                retryCount++;
                radioNetApi.getTopStations(this, 3);
            } else {
                onRequestFinished();
            }

        }

        @Override
        public void onPagedResult(String type, int c, int l, List<RadioItem> items) {

        }
    };

    /**
     * Results arrive through onPagedResult, because searchPodcasts reports paged data; onResult is
     * left empty.
     */
    RadioNetApi.RadioNetCallback podcastsCallback = new RadioNetApi.RadioNetCallback() {
        @Override
        public void onResult(String type, int c, List<RadioItem> items) {

        }

        @Override
        public void onError(Throwable e) {
            onRequestFinished();
        }

        // Counts toward the loading dialog and then fills the podcast preview like the other list
        // sections; an empty page changes nothing.
        @Override
        public void onPagedResult(String type, int c, int l, List<RadioItem> items) {
            onRequestFinished();
            if (items != null && items.size() > 0) {
                podcasts = items;
                if (items.size() > 3) {
                    podcastsPreview = items.subList(0,3);
                } else {
                    podcastsPreview = items;
                }
                podcastsAdapter.setItems(podcastsPreview);
                podcastsAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Also shows the empty message when there are no stations, and shows see-all only when there
     * are more than the three shown.
     */
    RadioNetApi.RadioNetCallback localStationsCallback = new RadioNetApi.RadioNetCallback() {
        @Override
        public void onResult(String type, int c, List<RadioItem> items) {
            localStations = items;
            if (items.size() > 3) {
                localStationsPreview = items.subList(0,3);
            } else {
                localStationsPreview = items;
            }
            // With zero items the list and see-all are hidden and the no-local-stations text is
            // shown in their place.
            if (items.size() == 0) {
                emptyLocalText.setVisibility(View.VISIBLE);
                localStationsList.setVisibility(View.GONE);
                seeAllLocalStations.setVisibility(View.GONE);
            } else {
                emptyLocalText.setVisibility(View.GONE);
                localStationsList.setVisibility(View.VISIBLE);
                // See-all appears only for more than three items, because up to three all fit in
                // the preview.
                if (items.size() > 3) {
                    seeAllLocalStations.setVisibility(View.VISIBLE);
                } else {
                    seeAllLocalStations.setVisibility(View.GONE);
                }
            }

            localStationsAdapter.setItems(localStationsPreview);
            localStationsAdapter.notifyDataSetChanged();
        }

        // An error shows the empty message and hides the list, but leaves the see-all link as it
        // was.
        @Override
        public void onError(Throwable e) {
            emptyLocalText.setVisibility(View.VISIBLE);
            localStationsList.setVisibility(View.GONE);
        }

        @Override
        public void onPagedResult(String type, int c, int l, List<RadioItem> items) {

        }
    };

    /**
     * Grid sections show the whole result and do not count toward the loading dialog.
     */
    RadioNetApi.RadioNetCallback genresCallback = new RadioNetApi.RadioNetCallback() {
        @Override
        public void onResult(String type, int c, List<RadioItem> items) {
            genres = items;

            genresAdapter.setItems(genres);
            genresAdapter.notifyDataSetChanged();
        }

        // Errors leave the grid empty or with its earlier items; nothing is shown to the user.
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onPagedResult(String type, int c, int l, List<RadioItem> items) {

        }
    };

    /**
     * Fills the topics grid; the fields keep the names albums and albumsAdapter.
     */
    RadioNetApi.RadioNetCallback albumsCallback = new RadioNetApi.RadioNetCallback() {
        @Override
        public void onResult(String type, int c, List<RadioItem> items) {
            // Results are dropped if the handler has been cleared.
            if (handler == null) return;
            albums = items;
            albumsAdapter.setItems(albums);
            albumsAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onPagedResult(String type, int c, int l, List<RadioItem> items) {

        }
    };

    /**
     * Replaces the country list, and openGenre later indexes this same list, so tapped positions
     * stay in line with what the grid shows.
     */
    RadioNetApi.RadioNetCallback countriesCallback = new RadioNetApi.RadioNetCallback() {
        @Override
        public void onResult(String type, int c, List<RadioItem> items) {
            countries = items;
            countriesAdapter.setItems(countries);
            countriesAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onPagedResult(String type, int c, int l, List<RadioItem> items) {

        }
    };
    RadioNetApi.RadioNetCallback languagesCallback = new RadioNetApi.RadioNetCallback() {
        @Override
        public void onResult(String type, int c, List<RadioItem> items) {
            languages = items;
            languagesAdapter.setItems(languages);
            languagesAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onPagedResult(String type, int c, int l, List<RadioItem> items) {

        }
    };
    RadioNetApi.RadioNetCallback citiesCallback = new RadioNetApi.RadioNetCallback() {
        @Override
        public void onResult(String type, int c, List<RadioItem> items) {
            cities = items;
            citiesAdapter.setItems(cities);
            citiesAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onPagedResult(String type, int c, int l, List<RadioItem> items) {

        }
    };

    public void setMainFragment(FragMain f) {
        mainFragment = f;
    }

    /**
     * Shows or dismisses the loading dialog on the UI thread.
     *
     * @param activity activity hosting the dialog
     * @param show     true to show the dialog, false to dismiss it
     * @param message  text shown in the dialog
     */
    public void setLoadingDialog(Activity activity, final boolean show, final String message) {
        // Without an activity there is nothing to post to or build a dialog on, so the call does
        // nothing.
        if (activity == null)
            return;
        if (WAApplication.applicationInstance.getApplicationContext() == null)
            return;
        // Dialogs must be shown and dismissed on the UI thread, and the callbacks that call this
        // may run on other threads.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (show) {
                        // show loading
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            // If a dialog is already showing, only its message changes, so
                            // repeated show calls never stack dialogs.
                            loadingDialog.setMessage(message);
                        } else {
                            loadingDialog = new LoadingDialog(activity);
                            loadingDialog.setMessage(message);
                            loadingDialog.setCanceledOnTouchOutside(false);
                            // The dialog can't be cancelled by touch or back; only a dismiss call
                            // here or the six-second timer closes it.
                            loadingDialog.setCancelable(false);
                            loadingDialog.show();
                        }
                    } else {
                        // dismiss loading
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            // Set to null so the next show call creates a fresh dialog instead of
                            // reusing a dismissed one.
                            loadingDialog = null;
                        }
                    }
                } catch (Exception e) {
                    // Any failure while showing or dismissing, such as the window going away, is
                    // printed and ignored.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the page only the first time; later calls return the same rootView with its adapters
     * and data intact, so requests are not sent again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_radionet_main, null);
            // Registered here and removed in onDestroy; if the view is reused, the null check
            // keeps the observer from being added twice.
            AlbumInfoNotifier.getInstance().addObserver(this);

            // Order matters: activity is needed by the adapters in onLayoutReady, onViewsReady
            // needs the views, and showContent needs the adapters.
            activity = getActivity();
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView;
    }

    /**
     * Stops messages from reaching a destroyed fragment and closes any dialog still showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AlbumInfoNotifier.getInstance().deleteObserver(this);
        setLoadingDialog(getActivity(), false, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ApiConfig.apiVersion && grantResults.length > 0) {
            int resultcode = grantResults[0];
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reacts to two kinds of message: a fragment-hide menu message and an album play-status
     * update; other data is left to the superclass.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        // On fragment hide, redraws the track adapter through the handler so the change runs on
        // its thread.
        if (data instanceof MessageMenuObject) {
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (trackAdapter != null) {
                            trackAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        // A play-status change redraws the three adapters that show playback state; the local
        // stations and grid adapters are not refreshed.
        if (data instanceof AlbumMessage) {
            AlbumMessage msg = (AlbumMessage) data;
            if (msg.getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                // Uses the activity field captured in onCreateView, because notifications can come
                // from non-UI threads.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (top100Adapter != null) {
                            top100Adapter.notifyDataSetChanged();
                        }
                        if (editorPicksAdapter != null) {
                            editorPicksAdapter.notifyDataSetChanged();
                        }
                        if (podcastsAdapter != null) {
                            podcastsAdapter.notifyDataSetChanged();
                        }

                    }
                });
            }
        }
    }

    /**
     * Wires all listeners, checks the login state and then sends all eight content requests at
     * once; views and adapters from onLayoutReady must already exist.
     */
    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        seeAllGenres.setOnClickListener(clickListener);
        seeAllTopics.setOnClickListener(clickListener);
        seeAllCountries.setOnClickListener(clickListener);
        seeAllEditorPicks.setOnClickListener(clickListener);
        seeAllTop100.setOnClickListener(clickListener);
        seeAllPodcasts.setOnClickListener(clickListener);
        seeAllLanguages.setOnClickListener(clickListener);
        seeAllCities.setOnClickListener(clickListener);
        seeAllLocalStations.setOnClickListener(clickListener);

        // Each grid passes its own RadioCategories constant and the list its adapter shows, so
        // openGenre opens the matching category.
        genresGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openGenre(RadioCategories.genres, position, genres);
            }
        });

        albumsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openGenre(RadioCategories.topics, position, albums);
            }
        });
        languagesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openGenre(RadioCategories.languages, position, languages);
            }
        });
        countriesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openGenre(RadioCategories.countries, position, countries);
            }
        });

        citiesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openGenre(RadioCategories.cities, position, cities);
            }
        });

        // List taps index the preview lists because those are what the lists show; using the full
        // lists would still give the same item for positions 0 to 2.
        editorPicksList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openStation(position, editorPicksPreview);
            }
        });

        topListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openStation(position, top100Preview);
            }
        });
        localStationsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openStation(position, localStationsPreview);
            }
        });
        podcastsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               openPodcast(position, podcastsPreview);
            }
        });
        // Attached even though trackAdapter is not shown in a view here, so any track taps it
        // reports reach trackCallback.
        trackAdapter.setTrackListener(trackCallback);
        // If the saved radio state is none of login, logged in or login skipped, the login
        // fragment is pushed over this page while the content still loads underneath.
        String state = RadioNetHelper.getRadioState(activity);
        if (!state.equals(AuthActions.actionLogin) && !state.equals(AuthActions.actionLoggedIn) && !state.equals(AuthActions.actionLoginSkipped)) {
            FragRadiodeLogin fragment = new FragRadiodeLogin();
            FragmentUtils.addFragment(getActivity(), R.id.vfrag, fragment, true);
        }

        // The loading dialog must be shown and the counter reset before any callback can arrive;
        // otherwise an early result could decrement a count that is then reset to three.
        showLoading3();
        RadioNetApi.getEditorsTips(editorPicksCallback);
        // Top stations are asked for with argument 3, the same value the retry in top100Callback
        // passes.
        radioNetApi.getTopStations(top100Callback, 3);
        RadioNetApi.getCustomGenres( genresCallback);
        RadioNetApi.getCustomTopics(albumsCallback);
        RadioNetApi.getCustomCountries(countriesCallback);
        RadioNetApi.getCustomLanguages(languagesCallback);
        RadioNetApi.getCustomCities(citiesCallback);
        radioNetApi.searchPodcasts(SortType.podcastSort, "1", 1, podcastsCallback);
    }


}
