/*
 * Runs the Deezer catalogue search screen: a keyword picked from the search-history popup becomes
 * a query URL built on the static searchEntry. The top-level result is fetched through
 * DeezerRepository. It is split into artist, album, track and playlist sections, and each
 * section's URL is then fetched on its own. Each section fills a list adapter capped at three
 * rows, and a "see all" button opens the full list when there are more. The has* flags decide
 * between showing the result layout and the no-results message. onLayoutReady must look up the
 * views and create the popup and adapters before onViewsReady attaches listeners to them.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRScrollView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.deezer.DeezerRepository;
import com.galsaza.action.deezer.DeezerUserInfoStore;
import com.galsaza.adapter.deezer.DeezerBaseAdapter;
import com.galsaza.adapter.deezer.DeezerTrackListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.RecordInfo;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.alarm.AlarmMusicUtils;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.dialog.SearchHistoryPopup;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import config.ThemeColors;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Search page built on FragDeezerBase, whose rootView, alarmMode, uiHandler, empty-view and
 * options-dialog helpers it uses directly.
 */
public class FragDeezerSearch extends FragDeezerBase {
    private Button backButton = null;
    private TextView titleView = null;

    private View searchHead = null;
    private TextView searchText = null;
    private RelativeLayout searchHintLayout = null;
    private RelativeLayout searchingLayout = null;
    private ImageView loadingIcon = null;
    private TextView loadingText = null;
    private TextView searchHintText = null;
    /**
     * Current search term; empty until a history item is selected. Section callbacks compare
     * against it to drop responses that belong to an earlier keyword.
     */
    private String keyword = "";
    private RelativeLayout searchResultLayout = null;
    private LinearLayout artistsLayout = null;
    private Button seeAllArtistsButton = null;
    private TextView playlistsTitle,tracksTitle,albumsTitle,artistsTitle;
    private ExpendListView artistsList = null;
    private DeezerTrackListAdapter artistsAdapter = null;
    /**
     * Last response passed to setArtists, stored even when it has no rows; the see-all handler
     * returns early while it is null.
     */
    private DeezerEntry artistsEntry = null;

    private LinearLayout tracksLayout = null;
    private Button seeAllTracksButton = null;
    private ExpendListView tracksList = null;
    private DeezerTrackListAdapter tracksAdapter = null;
    /**
     * Besides feeding see-all, its url becomes the SearchUrl of the playback source built when a
     * track row is tapped.
     */
    private DeezerEntry tracksEntry = null;

    private LinearLayout albumsLayout = null;
    private Button seeAllAlbumsButton = null;
    private ExpendListView albumsList = null;
    private DeezerTrackListAdapter albumsAdapter = null;
    private DeezerEntry albumsEntry = null;

    private LinearLayout playlistsLayout = null;
    private Button seeAllPlaylistsButton = null;
    private ExpendListView playlistsList = null;
    private DeezerTrackListAdapter playlistsAdapter = null;
    private DeezerEntry playlistsEntry = null;

    View headerView;

    private SearchHistoryPopup searchPopup;
    private Button moreButton;

    /**
     * Static and shared by every instance, and set outside this class. Its url is the base of
     * every search query; a history selection does nothing while it is null.
     */
    public static DeezerEntry searchEntry;

    /**
     * Dispatches by comparing the clicked view's identity against the fields. Navigation goes
     * through the parent fragment when this page is nested, otherwise through the host activity's
     * R.id.vfrag container.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v == searchHead || v == searchText) {
                searchPopup.showAt(v);
                searchPopup.setLastSearchText(keyword);
            } else if(v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            } else if(v == seeAllAlbumsButton) {
                // The four see-all branches differ only in the entry they pass. Each one
                // uppercases entry.title for the result page, so the entry must carry a non-null
                // title.
                if(albumsEntry == null) return;

                FragDeezerSearchResult frag = new FragDeezerSearchResult();
                frag.setSearchEntry(albumsEntry);
                frag.setTitle(albumsEntry.title.toUpperCase());
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            } else if (v == seeAllArtistsButton) {
                if(artistsEntry == null) return;

                FragDeezerSearchResult frag = new FragDeezerSearchResult();
                frag.setSearchEntry(artistsEntry);
                frag.setTitle(artistsEntry.title.toUpperCase());
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            } else if (v == seeAllTracksButton) {
                if(tracksEntry == null) return;

                FragDeezerSearchResult frag = new FragDeezerSearchResult();
                frag.setSearchEntry(tracksEntry);
                frag.setTitle(tracksEntry.title.toUpperCase());
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            } else if (v == seeAllPlaylistsButton) {
                if(playlistsEntry == null) return;

                FragDeezerSearchResult frag = new FragDeezerSearchResult();
                frag.setSearchEntry(playlistsEntry);
                frag.setTitle(playlistsEntry.title.toUpperCase());
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            }
        }
    };

    /**
     * Kept as a field so that SearchCallback.onError can reissue the same request; each new
     * selection overwrites it.
     */
    String searchUrl = "";
    /**
     * Handles the top-level search response. One instance is created lazily and reused for every
     * later search, so retryCount carries over between searches and is reset only by a non-null
     * success.
     */
    class SearchCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int retryCount = 0;

        @Override
        public void onSuccess(DeezerEntry current) {
            // A null response ends the spinner without retrying; the sections stay as clearResults
            // left them, which is hidden and empty.
            if(current == null) {
                showSearching(false, null);
                return;
            }
            retryCount = 0;
            // A response whose title does not contain the current keyword is treated as belonging
            // to another search and is ignored, leaving the searching layout as it is.
            if(!current.title.contains(keyword)) {
                return;
            }
            showSearching(false, null);
            showSearchResult(current, keyword);
        }

        @Override
        public void onError(Throwable error) {
            // retryCount goes 1, 2, 3 on the first three errors and each of these reissues the
            // request, so at most four requests are sent. The fourth error logs, hides the spinner
            // and hands over to the base class's ensureDeezerLogin.
            if(++retryCount <= 3) { // retry
                DeezerRepository.getEntry(searchUrl, this);
            } else {
                com.galsaza.action.log.LogManager.Logger.e("MUZO-UI", "Deezer FragDeezerSearch中搜索失败超过3次");
                showSearching(false, null);
                ensureDeezerLogin(null);
            }
        }
    }
    SearchCallback searchCallback = null;

    /**
     * One flag per section, true when that section's last set call received at least one row. Only
     * the set methods change them; clearResults leaves them alone.
     */
    private boolean hasArtists = false,hasAlbums = false, hasTracks = false, hasPlaylists = false;

    /**
     * Called after every section update, so the page reflects whichever sections have arrived so
     * far. If any flag is true, the results show; otherwise the localized no-results message is
     * formatted with the keyword.
     */
    private void updateEmptyState() {
        if(hasAlbums || hasArtists || hasTracks || hasPlaylists) {
            showEmptyView(rootView, false, null);
            searchResultLayout.setVisibility(View.VISIBLE);
        } else {
            showEmptyView(rootView, true,
                    String.format(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_No_matching_results_for_______"), keyword));
            searchResultLayout.setVisibility(View.GONE);//隐藏搜索结果布局
        }
    }

    /**
     * Must run before onViewsReady, which attaches the selection listener to this popup;
     * onLayoutReady calls it.
     */
    private void initSearchPopup() {
        searchPopup = new SearchHistoryPopup(getHostActivity(), "deezer_search");
        searchPopup.setHint("");
    }

    @Override
    public void onPause() {
        super.onPause();
        if(searchPopup != null && searchPopup.isShowing()) {
            searchPopup.dismiss();
        }
    }

    @Override
    public void showContent() {
        SkinStyleHelper.ViewUtils.applyStyle(rootView,true);
        if(searchHintText != null) {
            searchHintText.setTextColor(ThemeColors.subtitleColor);
            Drawable searchDrawable = SkinUtils.getDrawableWithTint("icon_available_search_an", ThemeColors.hintColor);
            if(searchDrawable != null) {
                searchHintText.setCompoundDrawables(null, searchDrawable, null, null);
            }
        }
        if(loadingText != null) {
            loadingText.setTextColor(ThemeColors.subtitleColor);
        }
        if(artistsLayout != null) {
            artistsLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }
        if(albumsLayout != null) {
            albumsLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }
        if(tracksLayout != null) {
            tracksLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }
        if(playlistsLayout != null) {
            playlistsLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }
    }

    /**
     * Always hides the hint layout and the empty view; only the searching layout follows the flag.
     * A null keyword leaves the loading text untouched. For example, "abba" yields the localized
     * "Searching" text followed by " 'abba'...".
     */
    private void showSearching(boolean searching, String keyword) {
        searchHintLayout.setVisibility(View.GONE);
        showEmptyView(rootView, false, null);
        searchingLayout.setVisibility(searching ? View.VISIBLE : View.GONE);
        if(keyword != null) {
            loadingText.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Searching") + " '" + keyword + "'...");
        }
    }

    /**
     * An entry with no content entries clears all four sections through their set methods, which
     * drives updateEmptyState to the no-results message. Otherwise each section is located by its
     * id and fetched separately.
     */
    private void showSearchResult(DeezerEntry entry, String keyword) {
        List<DeezerEntry> entries = null;
        // Assigns entries inside the condition, so the short-circuit stops at the first null
        // before entries.size() is called.
        boolean valid = entry != null && entry.content != null && (entries = entry.content.entries) != null && entries.size() > 0;
        if(valid == false) {
            setAlbums(null);
            setArtists(null);
            setTracks(null);
            setPlaylists(null);
        } else {
            entries = entry.content.entries;

            // a section may be missing from the response; the search methods handle null
            DeezerEntry artists = findEntryByType(entries, "search.artist");
            com.galsaza.action.log.LogManager.Logger.e("MUZO-UI","Deezer search artists: " +  (artists != null ? artists.url : null));
            searchArtists(artists,keyword);

            DeezerEntry albums = findEntryByType(entries, "search.album");
            com.galsaza.action.log.LogManager.Logger.e("MUZO-UI","Deezer search albums: " +  (albums != null ? albums.url : null));
            searchAlbums(albums,keyword);

            DeezerEntry tracks = findEntryByType(entries, "search.track");
            com.galsaza.action.log.LogManager.Logger.e("MUZO-UI","Deezer search tracks: " +  (tracks != null ? tracks.url : null));
            searchTracks(tracks,keyword);

            DeezerEntry playlists = findEntryByType(entries, "search.playlist");
            com.galsaza.action.log.LogManager.Logger.e("MUZO-UI","Deezer search playlists: " +  (playlists != null ? playlists.url : null));
            searchPlaylists(playlists,keyword);
        }
    }

    /**
     * A missing section is hidden and emptied here without touching hasArtists or calling
     * updateEmptyState. Otherwise a fresh callback is created per request, so its retry count
     * covers only this URL: up to three retries, after which the section is cleared.
     */
    private void searchArtists(final DeezerEntry source, String keyword) {
        if(source == null) {
            artistsLayout.setVisibility(View.GONE);
            artistsAdapter.setEntries(null);
            return;
        }

        DeezerRepository.getEntry(source.url, new DeezerRepository.ResultCallback<DeezerEntry>() {
            private int retryCount = 0;

            @Override
            public void onSuccess(DeezerEntry current) {
                retryCount = 0;
                // The keyword parameter is the one this request was made for; if the field has
                // since moved on to another search, the result is discarded, including results
                // that came after retries.
                if(FragDeezerSearch.this.keyword.equals(keyword) == false) {
                    return;
                }
                setArtists(current);
            }

            @Override
            public void onError(Throwable error) {
                if(++retryCount <= 3) {
                    DeezerRepository.getEntry(source.url, this);
                } else {
                    setArtists(null);
                }
            }
        });
    }


    /**
     * Hides and empties every section before a new request so the rows from the previous keyword
     * are not shown alongside the spinner.
     */
    private void clearResults() {
        artistsLayout.setVisibility(View.GONE);
        artistsAdapter.setEntries(null);
        albumsLayout.setVisibility(View.GONE);
        albumsAdapter.setEntries(null);
        tracksLayout.setVisibility(View.GONE);
        tracksAdapter.setEntries(null);
        playlistsLayout.setVisibility(View.GONE);
        playlistsAdapter.setEntries(null);
    }

    /**
     * Rows show only when the response has at least one content entry. The adapter was capped with
     * setMaxCount(3), so see-all appears only beyond three: five artists give three rows plus the
     * button, while three give INVISIBLE, which keeps the button's space.
     */
    private void setArtists(DeezerEntry entry) {
        boolean result = entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0;
        artistsEntry = entry;
        if(result) {
            artistsLayout.setVisibility(View.VISIBLE);//显示artist布局
            artistsAdapter.setEntries(entry.content.entries);
            seeAllArtistsButton.setVisibility(entry.content.entries.size() > 3 ? View.VISIBLE : View.INVISIBLE);//大于三项的时候显示see all标志
        } else {
            artistsLayout.setVisibility(View.GONE);
            artistsAdapter.setEntries(null);
        }
        this.hasArtists = result;
        updateEmptyState();//更新空状态
    }


    /**
     * Same flow as searchArtists, feeding setAlbums: a null source hides the section, and
     * otherwise up to three retries are made before the section is cleared.
     */
    private void searchAlbums(final DeezerEntry source, String keyword) {
        if(source == null) {
            albumsLayout.setVisibility(View.GONE);
            albumsAdapter.setEntries(null);
            return;
        }

        DeezerRepository.getEntry(source.url, new DeezerRepository.ResultCallback<DeezerEntry>() {
            private int retryCount = 0;

            @Override
            public void onSuccess(DeezerEntry current) {
                retryCount = 0;
                if(FragDeezerSearch.this.keyword.equals(keyword) == false) {
                    return;
                }
                setAlbums(current);
            }

            @Override
            public void onError(Throwable error) {
                if(++retryCount <= 3) {
                    DeezerRepository.getEntry(source.url, this);
                } else {
                    setAlbums(null);
                }
            }
        });
    }


    /**
     * Same rule as setArtists: visible with rows when non-empty, and see-all only for more than
     * three entries, matching the adapter cap of three.
     */
    private void setAlbums(DeezerEntry entry) {
        boolean result = entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0;
        albumsEntry = entry;
        if(result) {
            albumsLayout.setVisibility(View.VISIBLE);
            albumsAdapter.setEntries(entry.content.entries);
            seeAllAlbumsButton.setVisibility(entry.content.entries.size() > 3 ? View.VISIBLE : View.INVISIBLE);
        } else {
            albumsLayout.setVisibility(View.GONE);
            albumsAdapter.setEntries(null);
        }
        this.hasAlbums = result;
        updateEmptyState();
    }


    /**
     * Same fetch-and-retry flow as the other sections, ending in setPlaylists.
     */
    private void searchPlaylists(final DeezerEntry source, String keyword) {
        if(source == null) {
            playlistsLayout.setVisibility(View.GONE);
            playlistsAdapter.setEntries(null);
            return;
        }

        DeezerRepository.getEntry(source.url, new DeezerRepository.ResultCallback<DeezerEntry>() {
            private int retryCount = 0;

            @Override
            public void onSuccess(DeezerEntry current) {
                retryCount = 0;
                if(FragDeezerSearch.this.keyword.equals(keyword) == false) {
                    return;
                }
                setPlaylists(current);
            }

            @Override
            public void onError(Throwable error) {
                if(++retryCount <= 3) {
                    DeezerRepository.getEntry(source.url, this);
                } else {
                    setPlaylists(null);
                }
            }
        });
    }

    /**
     * Matches by substring of entry.id, so each non-null entry must have a non-null id. The loop
     * does not stop at a match: if two ids both contain "search.album", the later one is returned.
     * An empty list gives null.
     */
    private DeezerEntry findEntryByType(List<DeezerEntry> entries, String type) {
        DeezerEntry result = null;
        for(int i = 0; i < entries.size(); i++) {
            DeezerEntry entry = entries.get(i);
            if(entry != null && entry.id.contains(type)) {
                result = entry;
            }
        }
        return result;
    }

    /**
     * Same fetch-and-retry flow, ending in setTracks; the stored tracksEntry is later needed for
     * playback.
     */
    private void searchTracks(final DeezerEntry source, String keyword) {
        if(source == null) {
            tracksLayout.setVisibility(View.GONE);
            tracksAdapter.setEntries(null);
            return;
        }

        DeezerRepository.getEntry(source.url, new DeezerRepository.ResultCallback<DeezerEntry>() {
            private int retryCount = 0;

            @Override
            public void onSuccess(DeezerEntry current) {
                retryCount = 0;
                if(FragDeezerSearch.this.keyword.equals(keyword) == false) {
                    return;
                }
                setTracks(current);
            }

            @Override
            public void onError(Throwable error) {
                if(++retryCount <= 3) {
                    DeezerRepository.getEntry(source.url, this);
                } else {
                    setTracks(null);
                }
            }
        });
    }

    /**
     * Same visibility rule as the other set methods; tracksEntry is stored even when empty, and
     * track clicks check it for null.
     */
    private void setTracks(DeezerEntry entry) {
        boolean result = entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0;
        tracksEntry = entry;
        if(result) {
            tracksLayout.setVisibility(View.VISIBLE);
            tracksAdapter.setEntries(entry.content.entries);
            seeAllTracksButton.setVisibility(entry.content.entries.size() > 3 ? View.VISIBLE : View.INVISIBLE);
        } else {
            tracksLayout.setVisibility(View.GONE);
            tracksAdapter.setEntries(null);
        }
        this.hasTracks = result;
        updateEmptyState();
    }

    /**
     * Same visibility rule for playlists, with see-all shown only for more than three entries.
     */
    private void setPlaylists(DeezerEntry entry) {
        boolean result = entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0;
        playlistsEntry = entry;
        if(result) {
            playlistsLayout.setVisibility(View.VISIBLE);
            playlistsAdapter.setEntries(entry.content.entries);
            seeAllPlaylistsButton.setVisibility(entry.content.entries.size() > 3 ? View.VISIBLE : View.INVISIBLE);
        } else {
            playlistsLayout.setVisibility(View.GONE);
            playlistsAdapter.setEntries(null);
        }
        this.hasPlaylists = result;
        updateEmptyState();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_deezer_search;
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        headerView = rootView.findViewById(R.id.vheader);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button)rootView.findViewById(R.id.vmore);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        // Visible text is fetched by localization key at runtime rather than from string
        // resources.
        titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0,"deezer_Deezer_Search"));

        searchHead = rootView.findViewById(R.id.search_head);
        searchText = (TextView) rootView.findViewById(com.youth.banner.R.id.text);
        searchHintLayout = (RelativeLayout) rootView.findViewById(R.id.layout_search_hint);
        searchingLayout = (RelativeLayout) rootView.findViewById(R.id.layout_searching);
        loadingIcon = (ImageView) rootView.findViewById(R.id.iv_loading);
        loadingText = (TextView) rootView.findViewById(R.id.tv_loading);
        searchHintText = (TextView) rootView.findViewById(R.id.tv_search_hint);
        searchHintText.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0,"deezer_Search_the_entire_Deezer_catalogue_for_albums__tracks__artists_and_playlists_"));
        scrollView = (PTRScrollView) rootView.findViewById(R.id.main_view);
        moreButton.setVisibility(View.INVISIBLE);
        searchText.setText(SkinUtils.localize("content_Search"));

        initPageView(rootView);

        // The loading icon's background must be an AnimationDrawable or the cast throws. It is
        // started once and loops, and it is seen only while the searching layout is visible.
        AnimationDrawable animationDrawable = (AnimationDrawable)loadingIcon.getBackground();
        animationDrawable.setOneShot(false);
        animationDrawable.start();

        initSearchPopup();

        searchResultLayout = (RelativeLayout) rootView.findViewById(R.id.layout_search_result);
        artistsLayout = (LinearLayout) rootView.findViewById(R.id.layout_artists);
        seeAllArtistsButton = (Button) rootView.findViewById(R.id.btn_artists);
        seeAllArtistsButton.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0,"deezer_See_all_artists") + " >");

        artistsTitle = (TextView)rootView.findViewById(R.id.txt_artists);
        artistsTitle.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0,"deezer_Artists"));
        artistsList = (ExpendListView) rootView.findViewById(R.id.vlist_artists);
        artistsList.setDivider(null);
        artistsAdapter = new DeezerTrackListAdapter(this);
        // The three-row cap here pairs with the "more than three" check that shows each see-all
        // button.
        artistsAdapter.setMaxCount(3);
        artistsList.setAdapter(artistsAdapter);

        tracksLayout = (LinearLayout) rootView.findViewById(R.id.layout_tracks);
        seeAllTracksButton = (Button) rootView.findViewById(R.id.btn_tracks);
        seeAllTracksButton.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0,"deezer_See_all_tracks") + " >");
        tracksTitle = (TextView)rootView.findViewById(R.id.txt_tracks);
        tracksTitle.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0,"deezer_Tracks"));
        tracksList = (ExpendListView) rootView.findViewById(R.id.vlist_tracks);
        tracksList.setDivider(null);
        tracksAdapter = new DeezerTrackListAdapter(this);
        tracksAdapter.setMaxCount(3);
        tracksList.setAdapter(tracksAdapter);

        albumsLayout = (LinearLayout) rootView.findViewById(R.id.layout_albums);
        seeAllAlbumsButton = (Button) rootView.findViewById(R.id.btn_albums);
        seeAllAlbumsButton.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0,"deezer_See_all_albums") + " >");
        albumsTitle = (TextView)rootView.findViewById(R.id.txt_albums);
        albumsTitle.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0,"deezer_Albums"));
        albumsList = (ExpendListView) rootView.findViewById(R.id.vlist_albums);
        albumsList.setDivider(null);
        albumsAdapter = new DeezerTrackListAdapter(this);
        albumsAdapter.setMaxCount(3);
        albumsList.setAdapter(albumsAdapter);

        playlistsLayout = (LinearLayout) rootView.findViewById(R.id.layout_playlists);
        seeAllPlaylistsButton = (Button) rootView.findViewById(R.id.btn_playlists);
        seeAllPlaylistsButton.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0,"deezer_See_all_playlists") + " >");
        playlistsTitle = (TextView)rootView.findViewById(R.id.txt_playlists);
        playlistsTitle.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0,"deezer_Playlists"));
        playlistsList = (ExpendListView) rootView.findViewById(R.id.vlist_playlists);
        playlistsList.setDivider(null);
        playlistsAdapter = new DeezerTrackListAdapter(this);
        playlistsAdapter.setMaxCount(3);
        playlistsList.setAdapter(playlistsAdapter);
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        searchHead.setOnClickListener(clickListener);
        searchText.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        searchPopup.setOnSelectListener(new SearchHistoryPopup.SearchHistorySelectListener() {
            @Override
            public void onSelected(RecordInfo item) {
                // Without searchEntry there is no base URL to search against, so the selection is
                // ignored and the text field is left as it was.
                if(searchEntry == null) {
                    return;
                }

                keyword = item.title;
                ((RelativeLayout.LayoutParams) searchText.getLayoutParams()).width = RelativeLayout.LayoutParams.MATCH_PARENT;
                searchText.setTextColor(resources9.getColor(
                        R.color.black));
                Drawable leftDraw = resources9.getDrawable(R.drawable.icon_search_make_f);
                leftDraw.setBounds(0, 0, leftDraw.getMinimumWidth(),
                        leftDraw.getMinimumHeight());
                Drawable rightDraw = resources9.getDrawable(R.drawable.icon_search_del_f);
                rightDraw.setBounds(0, 0, rightDraw.getMinimumWidth(),
                        rightDraw.getMinimumHeight());
                searchText.setCompoundDrawables(leftDraw, null, rightDraw, null);
                searchText.setText(keyword);

                // Order matters: spinner first, then the URL is built, the old sections are
                // cleared, and finally the request goes out, so no stale rows appear during the
                // search.
                showSearching(true, keyword);
                if(searchCallback == null) {
                    searchCallback = new SearchCallback();
                }
                // The keyword is URL-encoded before substitution; for example "daft punk" becomes
                // "daft+punk", giving the base url followed by "?t=all&q=daft+punk".
                searchUrl = searchEntry.url + "?t=all&q=%s";
                searchUrl = String.format(searchUrl, URLEncoder.encode(keyword));
                clearResults();
                DeezerRepository.getEntry(searchUrl, searchCallback);
            }
        });
        seeAllAlbumsButton.setOnClickListener(clickListener);
        seeAllArtistsButton.setOnClickListener(clickListener);
        seeAllTracksButton.setOnClickListener(clickListener);
        seeAllPlaylistsButton.setOnClickListener(clickListener);

        // Opens the tapped artist's detail page in the same container that the see-all pages use.
        artistsAdapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int position, final List<DeezerEntry> entries) {
                DeezerEntry item = entries.get(position);
                if(item == null) return;
                FragDeezerArtistDetail frag = new FragDeezerArtistDetail();
                frag.setArtist(item);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            }
        });

        // Opens the options dialog for one artist. The item is converted into a one-element
        // AlbumInfo list, and option indices 2 to 7 are switched off for this non-track menu
        // before the favourite state is fetched.
        artistsAdapter.setMoreListener(new DeezerBaseAdapter.MoreClickListener<DeezerEntry>() {
            @Override
            public void onMoreClick(int position, final List<DeezerEntry> entries) {
                DeezerEntry item = entries.get(position);
                if(item == null) return;
                final List<AlbumInfo> moreList = Arrays.asList(DeezerAlbumInfo.convert(item));
                updateQueueInDialog(moreList, 0);
                setTrackMenu(false);
                updateActionVisibility(item.actions);

                setActionsVisible(false, 2, 3, 4, 5, 6, 7);
                fetchFavoriteStatus(entries, position);
                showOptions(rootView);
            }
        });


        // Starts playback from a search-based source rather than from a fixed track list. Taps
        // outside the list's range, or before any track section has been received, are ignored.
        tracksAdapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int position, List<DeezerEntry> entries) {
                if(position < 0 || position >= entries.size()) return;
                if(tracksEntry == null) {
                    return;
                }
                SourceItemBase baseItem =new SourceItemBase();
                baseItem.Name = keyword;
                baseItem.Source = "Deezer";
                baseItem.SearchUrl = tracksEntry.url;
                List<AlbumInfo> list = new ArrayList<AlbumInfo>();
                // Three empty AlbumInfo placeholders are passed along with the tapped position;
                // the track rows themselves are not copied into this list.
                for(int i = 0; i < 3; i++) list.add(new AlbumInfo());
                // isLogin is 1 only when a current user exists and its msg equals "Auto_Define"; a
                // missing user or any other msg gives 0.
                if(DeezerUserInfoStore.getInstance().getCurrentUserInfo()!=null) {
                    baseItem.userID = DeezerUserInfoStore.getInstance().getCurrentUserInfo().user_name;
                    if(DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg!=null&&
                            DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg.equals("Auto_Define")){
                        baseItem.isLogin = 1;
                    }else{
                        baseItem.isLogin = 0;
                    }
                }else{
                    baseItem.isLogin = 0;
                }
                baseItem.sourceVersion = "1.0";
                // In alarm mode the index is stored 1-based as text, so position 0 becomes "1",
                // and the name becomes the track title. The host activity is cast to
                // AlarmMusicSelectActivity, so alarm mode needs that host.
                if(alarmMode) {
                    baseItem.LastPlayIndex = position+1+"";
                    baseItem.Name = entries.get(position).title;
                    Log.i("MYALARM", "baseitem=" + baseItem.toString());
                    AlarmMusicSelectActivity activity = (AlarmMusicSelectActivity) getHostActivity();
                    AlbumInfo info = new AlbumInfo();
                    AlarmMusicUtils.AlarmMusicPlayer.setAlarmMusic( activity, baseItem, Arrays.asList(info));
                } else {
                    // Normal mode hands the source and the position to the playback helper, then
                    // calls the base class's timed refresh.
                    DlnaPlaybackHelper.playAlbumListWithCallback(baseItem, list, position);
                    refreshWithTimeout(true);
                }
            }
        });

        // Track options use the track variant of the menu: only indices 6 and 7 are switched on
        // explicitly, and the add-to-queue state is refreshed before the dialog opens.
        tracksAdapter.setMoreListener(new DeezerBaseAdapter.MoreClickListener<DeezerEntry>() {
            @Override
            public void onMoreClick(int position, final List<DeezerEntry> entries) {
                DeezerEntry item = entries.get(position);
                if(item == null) return;
                final List<AlbumInfo> moreList = Arrays.asList(DeezerAlbumInfo.convert(item));
                updateQueueInDialog(moreList, 0);
                setTrackMenu(true);
                setActionsVisible(true, 6, 7);
                updateActionVisibility(item.actions);
                fetchFavoriteStatus(entries, position);
                updateAddToQueueState();
                showOptions(rootView);
            }
        });

        // Opens the tapped album's detail page; a null row is ignored.
        albumsAdapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int position, final List<DeezerEntry> entries) {
                DeezerEntry item = entries.get(position);
                if(item == null) return;
                FragDeezerAlbumDetail frag = new FragDeezerAlbumDetail();
                frag.setAlbum(item);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            }
        });

        // Album options mirror the artist options: a one-item AlbumInfo list is built, and the
        // non-track menu has indices 2 to 7 switched off.
        albumsAdapter.setMoreListener(new DeezerBaseAdapter.MoreClickListener<DeezerEntry>() {
            @Override
            public void onMoreClick(int position, final List<DeezerEntry> entries) {
                DeezerEntry item = entries.get(position);
                if(item == null) return;
                final List<AlbumInfo> moreList = Arrays.asList(DeezerAlbumInfo.convert(item));
                updateQueueInDialog(moreList, 0);
                setTrackMenu(false);
                updateActionVisibility(item.actions);
                setActionsVisible(false, 2, 3, 4, 5, 6, 7);
                fetchFavoriteStatus(entries, position);
                showOptions(rootView);
            }
        });

        // Opens the tapped playlist's detail page, through the parent fragment when nested or the
        // activity container otherwise.
        playlistsAdapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int position, final List<DeezerEntry> entries) {
                DeezerEntry item = entries.get(position);
                if(item == null) return;
                FragDeezerPlaylistDetail fragDeezerPlaylistDetail = new FragDeezerPlaylistDetail();
                fragDeezerPlaylistDetail.setPlaylistEntry(item);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragDeezerPlaylistDetail, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragDeezerPlaylistDetail, true);
                }
            }
        });

        // Playlist options follow the same non-track menu setup as albums and artists.
        playlistsAdapter.setMoreListener(new DeezerBaseAdapter.MoreClickListener<DeezerEntry>() {
            @Override
            public void onMoreClick(int position, final List<DeezerEntry> entries) {
                DeezerEntry item = entries.get(position);
                if(item == null) return;
                final List<AlbumInfo> moreList = Arrays.asList(DeezerAlbumInfo.convert(item));
                updateQueueInDialog(moreList, 0);
                setTrackMenu(false);
                updateActionVisibility(item.actions);
                setActionsVisible(false, 2, 3, 4, 5, 6, 7);
                fetchFavoriteStatus(entries, position);
                showOptions(rootView);
            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tracksAdapter!=null){
                            tracksAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }
}
