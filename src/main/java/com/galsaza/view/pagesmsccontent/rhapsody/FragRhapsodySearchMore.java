/*
 * Shows the full result list for one search category (artists, tracks, albums or playlists) for a
 * keyword that the caller sets through setKeyword and setSearchType before the fragment is shown.
 * onCreateView inflates the layout once, then calls onLayoutReady, onViewsReady and showContent in
 * that order, because each step uses views found by the one before. Once the entry animation ends,
 * a delayed runnable calls doSearch. doSearch queries RhapsodyService with a shared
 * SearchResultCallback, which stores the returned list in the field for that type and puts a
 * matching adapter on the list. Tapping a row opens a detail fragment for that entry, and both
 * header buttons pop the back stack.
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
import com.galsaza.action.rhapsody.ListLoadCallback;
import com.galsaza.action.rhapsody.RhapsodyService;
import com.galsaza.adapter.rhapsody.RhapsodySearchAlbumAdapter;
import com.galsaza.adapter.rhapsody.RhapsodySearchArtistAdapter;
import com.galsaza.adapter.rhapsody.RhapsodySearchAdapter;
import com.galsaza.adapter.rhapsody.SearchPlaylistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Tracks;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.ViewUtils;

import java.net.URLEncoder;
import java.util.List;
import java.util.Observable;

public class FragRhapsodySearchMore extends FragRhapsodyBase {
    /**
     * Header bar, hidden by default in the layout path used here and made visible in
     * onLayoutReady.
     */
    View header;
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;

    /* 搜索关键字 */
    private String keyword = null;

    /* 搜索结果返回的艺术家 */
    private List<Artist> artists = null;
    /**
     * Each adapter is created only when its search returns a non-empty list, so it stays null
     * until then.
     */
    private RhapsodySearchArtistAdapter artistAdapter = null;
    /* 搜索结果返回的歌曲列表 */
    private List<Tracks> tracks = null;
    private RhapsodySearchAdapter trackAdapter = null;

    /* 搜索结果专辑列表 */
    private List<Album> albums = null;
    private RhapsodySearchAlbumAdapter albumAdapter = null;

    /* 搜索结果的播放列表 */
    private List<Playlists> playlists = null;
    private SearchPlaylistAdapter playlistAdapter = null;


    /**
     * 要显示的搜索Type 0 : 艺术家 1: 歌曲 2：专辑 3：播放列表
     */
    private int searchType = -1;

    /**
     * @param type 0: artists 1: tracks 2: albums 3: playlists
     */
    public void setSearchType(int type) {
        // If this is never called, searchType stays -1: no title is set, no search runs and row
        // taps are ignored.
        this.searchType = type;
    }

    @Override
    public void showContent() {
        super.showContent();
        // Skin is applied before the title is set; applyColors only sets the title text, picking
        // the string by searchType.
        ViewUtils.applySkin(contentView, true);
        applyColors();
    }

    private void applyColors() {
        if (searchType == 0) {
            titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_More_artists"));
        } else if (searchType == 1) {
            titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_More_tracks"));
        } else if (searchType == 2) {
            titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_More_albums"));
        } else if (searchType == 3) {
            titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_More_playlists"));
        }
    }

    @Override
    public void onLayoutReady() {
        // contentView must already be inflated, which onCreateView does before calling this.
        header = contentView.findViewById(R.id.vheader);
        header.setVisibility(View.VISIBLE);

        backButton = (Button) contentView.findViewById(R.id.vback);
        titleView = (TextView) contentView.findViewById(R.id.vtitle);
        moreButton = (Button) contentView.findViewById(R.id.vmore);

        moreButton.setVisibility(View.VISIBLE);

        initPageView(contentView);
        // listView and handler are inherited fields; listView is read later by the click listener
        // and the search callback, so it must be set here.
        listView = (PTRListView) contentView.findViewById(R.id.vlist);
    }

    @Override
    protected void onAnimationFinished() {
        super.onAnimationFinished();
        // With no keyword, neither the loading indicator nor a search is started and the list
        // stays empty.
        if (StringUtils2.isEmpty(keyword)) {
            return;
        }
        showLoadingDelayed(5000);
        // The search starts 150 ms after the animation ends. doSearch calls showLoadingDelayed
        // again with the same 5000 value.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Each branch passes searchType through unchanged; a value outside 0 to 3 does
                // nothing.
                if (searchType == 0) {
                    doSearch(0, keyword);
                } else if (searchType == 1) {
                    doSearch(1, keyword);
                } else if (searchType == 2) {
                    doSearch(2, keyword);
                } else if (searchType == 3) {
                    doSearch(3, keyword);
                }
            }
        }, 150);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only the first time, so returning from the back stack keeps the
        // existing list, adapter and listeners.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }

        return contentView;
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // When a fragment-hide menu message arrives, the track list is redrawn. The redraw is
        // posted to the handler so that notifyDataSetChanged runs on that handler's thread. Other
        // search types need no refresh here.
        if (data instanceof MessageMenuObject) {
            MessageMenuObject resobj = (MessageMenuObject) data;
            if (resobj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (searchType == 1) {
                            if (trackAdapter != null) trackAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }

    }

    @Override
    public void onViewsReady() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of data indexes: position 0 is dropped, and tapping
                // position 3 reads index 2.
                int pos = position - 1;
                if (pos < 0) return;
                if (searchType == 0) {// artists
                    // An empty list or an index past the end returns without navigating, which
                    // covers taps before results arrive.
                    if (artists == null || artists.size() == 0) return;
                    if (pos >= artists.size()) return;
                    Artist at = artists.get(pos);
                    FragRhapsodyArtistDetail f = new FragRhapsodyArtistDetail();
                    f.setArtist(at);
                    // Inside a parent fragment, the detail replaces content there; otherwise it is
                    // placed into R.id.vfrag of the host activity.
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), f, true);
                    } else {
                        replaceFragment2(getHostActivity(), R.id.vfrag, f, true);
                    }
                } else if (searchType == 1) {// tracks
                    if (tracks == null || tracks.size() == 0) return;
                    if (pos >= tracks.size()) return;
                    Tracks t = tracks.get(pos);
                    // A track with no album opens nothing. Otherwise the album detail opens with
                    // the tapped track's id as its target.
                    if (t.album == null) return;
                    FragRhapsodyAlbumDetail f = new FragRhapsodyAlbumDetail();
                    f.setTargetTrackId(t.id);
                    f.setAlbum(t.album);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), f, true);
                    } else {
                        replaceFragment2(getHostActivity(), R.id.vfrag, f, true);
                    }
                } else if (searchType == 2) {// albums
                    if (albums == null || albums.size() == 0) return;
                    if (pos >= albums.size()) return;
                    Album al = albums.get(pos);
                    FragRhapsodyAlbumDetail f = new FragRhapsodyAlbumDetail();
                    f.setAlbum(al);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), f, true);
                    } else {
                        replaceFragment2(getHostActivity(), R.id.vfrag, f, true);
                    }
                } else if (searchType == 3) {// playlists
                    if (playlists == null || playlists.size() == 0) return;
                    if (pos >= playlists.size()) return;
                    Playlists pl = playlists.get(pos);
                    FragRhapsodyPlaylistTracks f = new FragRhapsodyPlaylistTracks();
                    f.setPlaylist(pl);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), f, true);
                    } else {
                        replaceFragment2(getHostActivity(), R.id.vfrag, f, true);
                    }
                }
            }
        });
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
    }

    /**
     * Back and more both pop one entry off the back stack, using the same parent-or-activity
     * choice as item taps.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    // Fully qualified because the imported FragmentUtils is a different class;
                    // this one takes the host activity.
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            } else if (v == moreButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            }
        }
    };

    public void setKeyword(String k) {
        this.keyword = k;
    }

    /**
     * @param t 0: artist 1: track 2: album 3: playlist
     * @param k 关键字
     */
    private void doSearch(int t, String k) {
        // Maps the numeric type to the type string sent to the service; onSuccess matches on these
        // same strings. An unknown number leaves type null, and the method returns before loading
        // starts.
        String type = null;
        if (t == 0) {
            type = "artist";
        } else if (t == 1) {
            type = "track";
        } else if (t == 2) {
            type = "album";
        } else if (t == 3) {
            type = "playlist";
        }
        if (StringUtils2.isEmpty(type)) return;
        showLoadingDelayed(5000);
        // One callback instance is created lazily and reused for every search from this fragment.
        if (searchCallback == null) searchCallback = new SearchResultCallback();
        // The keyword is URL-encoded with the single-argument URLEncoder.encode, which uses the
        // platform default charset.
        RhapsodyService.search(100, URLEncoder.encode(k), type, true, searchCallback);
    }

    SearchResultCallback searchCallback = null;

    @SuppressWarnings("rawtypes")
    class SearchResultCallback implements ListLoadCallback {

        @Override
        public void onError(Throwable t, String type) {
            // On error only the loading indicator is hidden, so the list keeps whatever it showed
            // before.
            hideLoading();
        }

        @Override
        public void onSuccess(List models, String type, String keyword) {
            hideLoading();
            // Dispatch uses the type string passed back to the callback. A null or empty result
            // still overwrites the stored list, but no adapter is replaced, so the view keeps its
            // previous adapter while row taps see the new empty list and are ignored.
            if (type.equals("artist")) {// artist
                artists = (List<Artist>) models;
                if (artists != null && artists.size() > 0) {
                    artistAdapter = new RhapsodySearchArtistAdapter(FragRhapsodySearchMore.this);
                    artistAdapter.setArtists(artists);
                    listView.setAdapter(artistAdapter);
                }
            } else if (type.equals("track")) {// track
                tracks = (List<Tracks>) models;
                if (tracks != null && tracks.size() > 0) {
                    trackAdapter = new RhapsodySearchAdapter(FragRhapsodySearchMore.this);
                    trackAdapter.setTracks(tracks);
                    listView.setAdapter(trackAdapter);
                }
            } else if (type.equals("album")) {// album
                albums = (List<Album>) models;
                if (albums != null && albums.size() > 0) {
                    albumAdapter = new RhapsodySearchAlbumAdapter(FragRhapsodySearchMore.this);
                    albumAdapter.setAlbums(albums);
                    listView.setAdapter(albumAdapter);
                }
            } else if (type.equals("playlist")) {// playlist
                playlists = (List<Playlists>) models;
                if (playlists != null && playlists.size() > 0) {
                    playlistAdapter = new SearchPlaylistAdapter(FragRhapsodySearchMore.this);
                    playlistAdapter.setPlaylists(playlists);
                    listView.setAdapter(playlistAdapter);
                }
            }
        }
    }
}
