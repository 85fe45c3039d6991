package com.galsaza.view.pagesmsccontent.deezer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.pulltorefresh.library.view.PTRScrollView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.deezer.DeezerRepository;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.utils.SkinStyleHelper;

import java.util.List;

/**
 * Genre page that fetches the genre entry when it has no children. Its sections (selection,
 * albums, playlists, artists, tracks) are placed into fixed containers.
 */
public class FragDeezerGenreDetail extends FragDeezerBase {
    
    // Header Views
    View headerView;
    private TextView titleView;
    private Button backButton;
    private Button moreButton;
    private ImageView coverImage = null;
    
    private DeezerEntry genreEntry = null;
    private DeezerEntry genreDetailEntry = null;
    
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (view == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            }
        }
    };
    
    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_deezer_genre_detail;
    }
    
    @Override
    public void showContent() {

        SkinStyleHelper.ViewUtils.updateSkin(rootView,true);
    }
    
    @Override
    public void onLayoutReady() {

        headerView = rootView.findViewById(R.id.vheader);
        scrollView = (PTRScrollView) rootView
                .findViewById(R.id.main_view);
        rootView.findViewById(R.id.vheader).setVisibility(View.VISIBLE);
        
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        // genreEntry must be set before layout for the title and cover to appear. A null entry
        // shows an empty title and no image.
        titleView.setText((genreEntry == null) ? "" : genreEntry.title);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(rootView);
        coverImage = (ImageView) rootView.findViewById(R.id.vimg);
        
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coverImage
                .getLayoutParams();
        // The cover height comes from the application's drawerMode value.
        layoutParams.height = WAApplication.applicationInstance.drawerMode;
        coverImage.setLayoutParams(layoutParams);
        if (genreEntry != null) {
            loadImage(coverImage, DeezerEntry.getImageUrl(genreEntry.images));
        }
    }
    
    /**
     * Retries the same url after each failure and gives up after the third retry. In total that is
     * four requests before the loading view is hidden and a login check runs.
     */
    class GenreEntryCallback
            implements DeezerRepository.ResultCallback<DeezerEntry> {
        
        private int failureCount = 0;
        
        @Override
        public void onSuccess(DeezerEntry result) {

            if (null == result) {
                return;
            }
            // A good result resets the count, so later failures get three retries again.
            failureCount = 0;
            // bTried false means an empty result still hides the loading view.
            dispatchGenreEntries(result, false);
        }
        
        @Override
        public void onError(Throwable ex) {

             if (++failureCount <= 3) {
                    // Assumes genreEntry is still non-null, as checked in onResume before the
                    // first request.
                    DeezerRepository.getEntry(genreEntry.url, this);
                } else {
                    hideLoading();
                    LogManager.e(
                            "MUZO-UI",
                            "FragDeezerGenreDetail中获取genreEntry失败超过3次");
                    ensureDeezerLogin(null);
                }
        }
    };
    
    GenreEntryCallback entryCallback = null;
    DeezerEntry selectionEntry = null;
    DeezerAlbumsFrag selectionFrag = null;
    DeezerEntry albumsEntry = null;
    DeezerAlbumsFrag albumsFrag = null;
    DeezerEntry playlistsEntry = null;
    DeezerPlaylistsFrag playlistsFrag = null;
    DeezerEntry artistsEntry = null;
    DeezerArtistsFrag artistsFrag = null;
    DeezerEntry tracksEntry = null;
    DeezerTracksFrag tracksFrag = null;
    
    /**
     * The same guard is used in every section loader: a null entry or the current url does
     * nothing, otherwise the entry is stored and its fragment added after a delay. Selection waits
     * 250 ms and the other sections 500 ms, so the selection section is attached first.
     */
    private void loadSelectionSection(final DeezerEntry entry) {

        if (entry == null) {
            return;
        }
        if (selectionEntry != null) {
            if (selectionEntry.url.equals(entry.url)) {
                return;
            }
        }
        
        // The entry is stored before the delayed add, so a second call with the same url during
        // the delay is dropped.
        this.selectionEntry = entry;
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {

                selectionFrag = new DeezerAlbumsFrag();
                selectionFrag.setGenreNames(
                        SkinUtils.getLocalizedString(WAApplication.applicationInstance,
                                0,"deezer_Selection"),SkinUtils.getLocalizedString(WAApplication.applicationInstance,
                                                      0,"deezer_See_all") );
                selectionFrag.setSourceEntry(entry);
                FragmentUtils.addChildFragment(FragDeezerGenreDetail.this,
                        selectionFrag, R.id.deezer_genre_selection, false);
            }
        }, 250);
    }
    
    private void loadAlbumsSection(final DeezerEntry entry) {

        if (entry == null) {
            return;
        }
        if (albumsEntry != null) {
            if (albumsEntry.url.equals(entry.url)) {
                return;
            }
        }
        this.albumsEntry = entry;
        rootView.postDelayed(new Runnable() {
            
            @Override
            public void run() {

                albumsFrag = new DeezerAlbumsFrag();
                albumsFrag.setGenreNames(
                        SkinUtils.getLocalizedString(WAApplication.applicationInstance,
                                0,"deezer_Top_Albums"),SkinUtils.getLocalizedString(WAApplication.applicationInstance,
                                                      0,"deezer_See_all") );
                albumsFrag.setSourceEntry(entry);
                FragmentUtils.addChildFragment(FragDeezerGenreDetail.this,
                        albumsFrag, R.id.deezer_genre_albums, false);
            }
        }, 500);
    }
    
    private void loadPlaylistsSection(final DeezerEntry entry) {

        if (entry == null) {
            return;
        }
        if (playlistsEntry != null) {
            if (playlistsEntry.url.equals(entry.url)) {
                return;
            }
        }
        this.playlistsEntry = entry;
        rootView.postDelayed(new Runnable() {
            
            @Override
            public void run() {

                playlistsFrag = new DeezerPlaylistsFrag();
                playlistsFrag.setTitles(
                        SkinUtils.getLocalizedString(WAApplication.applicationInstance,
                                0,"deezer_Top_Playlists"),
                                SkinUtils.getLocalizedString(WAApplication.applicationInstance,
                                                      0,"deezer_See_all"));
                playlistsFrag.setSourceEntry(entry);
                FragmentUtils.addChildFragment(FragDeezerGenreDetail.this,
                        playlistsFrag, R.id.deezer_genre_playlists, false);
            }
        }, 500);
    }
    
    private void loadArtistsSection(final DeezerEntry entry) {

        if (entry == null) {
            return;
        }
        if (artistsEntry != null) {
            if (artistsEntry.url.equals(entry.url)) {
                return;
            }
        }
        this.artistsEntry = entry;
        rootView.postDelayed(new Runnable() {
            
            @Override
            public void run() {

                artistsFrag = new DeezerArtistsFrag();
                artistsFrag.setGenreNames(
                        SkinUtils.getLocalizedString(WAApplication.applicationInstance,
                                0,"deezer_Top_Artists"),SkinUtils.getLocalizedString(WAApplication.applicationInstance,
                                                      0,"deezer_See_all") );
                artistsFrag.setEntry(entry);
                FragmentUtils.addChildFragment(FragDeezerGenreDetail.this,
                        artistsFrag, R.id.deezer_genre_artists, false);
            }
        }, 500);
    }
    
    private void loadTracksSection(final DeezerEntry entry) {

        if (entry == null) {
            return;
        }
        if (tracksEntry != null) {
            if (tracksEntry.url.equals(entry.url)) {
                return;
            }
        }
        this.tracksEntry = entry;
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {

                tracksFrag = new DeezerTracksFrag();
                tracksFrag.setTitles(
                        SkinUtils.getLocalizedString(WAApplication.applicationInstance,
                                0,"deezer_Top_Tracks"),SkinUtils.getLocalizedString(WAApplication.applicationInstance,
                                                      0,"deezer_See_all") );
                tracksFrag.setSourceEntry(entry);
                // Tracks also get the renamed genre copy as parent. It is set in setGenreEntry and
                // may be null if that was never called.
                tracksFrag.setParentEntry(genreDetailEntry);
                FragmentUtils.addChildFragment(FragDeezerGenreDetail.this,
                        tracksFrag, R.id.deezer_genre_tracks, false);
            }
        }, 500);
    }
    
    /**
     * Skips an entry with the current url. Otherwise it keeps the entry and a separate JSON copy
     * whose title gains the prefix "Deezer Genre ".
     */
    public void setGenreEntry(DeezerEntry entry) {

        if (entry == null) {
            return;
        }
        
        if (genreEntry != null) {
            if (genreEntry.url.equals(entry.url)) {
                return;
            }
        }
        this.genreEntry = entry;
        this.genreDetailEntry = GsonUtils.fromJson(GsonUtils
                .toJson2(entry), DeezerEntry.class);
        genreDetailEntry.title = "Deezer Genre " + entry.title;
    }
    
    /**
     * bTried true marks a call from onResume with a value that may not be ready yet. In that case
     * an empty result leaves the loading view shown for the callback to finish.
     */
    private void dispatchGenreEntries(DeezerEntry genreEntry,
                                      boolean bTried) {

        if (genreEntry == null) {
            if (!bTried) {
                hideLoading();
            }
            return;
        }
        if (genreEntry.content == null) {
            if (!bTried) {
                hideLoading();
            }
            return;
        }
        if (genreEntry.content.entries == null
                || genreEntry.content.entries.size() == 0) {
            if (!bTried) {
                hideLoading();
            }
            return;
        }
        // Replaces the field with the loaded entry. It then has children, so the next onResume
        // returns without fetching again.
        this.genreEntry = genreEntry;
        List<DeezerEntry> list = genreEntry.content.entries;
        for (int i = 0; i < list.size(); i++) {
            DeezerEntry entry = list.get(i);
            if (entry == null) {
                continue;
            }
            // The id, lowercased, must contain "genre.", one or more digits, "." and a section
            // name. For example "x.genre.12.albums" goes to albums. The first matching pattern
            // wins.
            if (entry.id.toLowerCase()
                    .matches(".*[g][e][n][r][e][.][0-9]+[.][s][e][l][e][c][t][i][o][n].*")) {
                loadSelectionSection(entry);
            } else if (entry.id.toLowerCase()
                    .matches(".*[g][e][n][r][e][.][0-9]+[.][a][l][b][u][m][s].*")) {
                loadAlbumsSection(entry);
            } else if (entry.id.toLowerCase()
                    .matches(".*[g][e][n][r][e][.][0-9]+[.][p][l][a][y][l][i][s][t][s].*")) {
                loadPlaylistsSection(entry);
            } else if (entry.id.toLowerCase()
                    .matches(".*[g][e][n][r][e][.][0-9]+[.][a][r][t][i][s][t][s].*")) {
                loadArtistsSection(entry);
            } else if (entry.id.toLowerCase()
                    .matches(".*[g][e][n][r][e][.][0-9]+[.][t][r][a][c][k][s].*")) {
                loadTracksSection(entry);
            }
        }
        // After at least one child was handled, the loading view is hidden whether or not any id
        // matched.
        hideLoading();
    }
    
    @Override
    public void onResume() {

        super.onResume();
        DeezerEntry entry = genreEntry;
        if (entry == null) {
            return;
        }
        // An entry that already has children is kept as is. Sections that are already loaded are
        // not rebuilt.
        if (entry.content != null) {
            if (entry.content.entries != null
                    && entry.content.entries.size() != 0) {
                return;
            }
        }
        if (entryCallback == null) {
            entryCallback = new GenreEntryCallback();
        }
        showLoading();
        // getEntry may return a result at once and also report through the callback. The returned
        // value is dispatched with bTried true, so a null return keeps the loading view shown.
        DeezerEntry _en = DeezerRepository.getEntry(genreEntry.url, entryCallback);
        dispatchGenreEntries(_en, true);
    }
    
    @Override
    public void onViewsReady() {

        backButton.setOnClickListener(backClickListener);
        moreButton.setOnClickListener(backClickListener);
    }
}
