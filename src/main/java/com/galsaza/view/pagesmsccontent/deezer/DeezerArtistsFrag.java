/*
 * Shows a preview grid of artists for a genre, with a title, a localized "See all" button and
 * empty-state text, inside a Deezer fragment. The layout is built without data, so the first
 * onResume with an entry set always asks DeezerRepository for that entry's URL. The value returned
 * at once and any later callback result both pass through showEntries, which reveals the section
 * and fills the adapter only for a non-empty list. A failed fetch is retried up to three times
 * before ensureDeezerLogin is called. A tap on a grid item opens the artist detail page, and the
 * button opens the full artist list, both replacing the root fragment or the activity's vfrag
 * container.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentalia.baseui.FragmentUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.deezer.DeezerConstants;
import com.galsaza.action.deezer.DeezerRepository;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.adapter.deezer.DeezerCompactAlbumAdapter;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import config.ThemeColors;

import java.util.List;

public class DeezerArtistsFrag extends FragDeezerBase {
    TextView emptyView;
    private String genreName = "";
    private String genreSubtitle = "";
    /**
     * Holds the entry whose url is fetched; a fetched entry with content replaces it.
     */
    private DeezerEntry entry = null;

    private LinearLayout layoutGenreArtists = null;
    private Button artistsButton = null;
    private ExpendGridView artistsGrid = null;
    private DeezerCompactAlbumAdapter artistsAdapter = null;

    private TextView titleView = null;

    @Override
    public void showContent() {
        // Views are null until onLayoutReady runs, so each is checked before its text color is
        // set.
        if (this.emptyView != null) {
            this.emptyView.setTextColor(ThemeColors.subtitleColor);
        }

        if (this.titleView != null) {
            this.titleView.setTextColor(ThemeColors.subtitleColor);
        }

        if (this.artistsButton != null) {
            this.artistsButton.setTextColor(ThemeColors.subtitleColor);
        }
    }

    @Override
    public void onLayoutReady() {
        this.titleView = this.rootView.findViewById(R.id.txt_artists);
        // The title takes genreName only once, here, so setGenreNames must be called before the
        // layout is built.
        this.titleView.setText(this.genreName);

        this.initPageView(this.rootView);
        this.rootView.setBackground(new ColorDrawable(ThemeColors.contentBackgroundColor));

        this.layoutGenreArtists = this.rootView.findViewById(R.id.layout_genre_artists);
        // Kept hidden until entries are known to exist.
        this.layoutGenreArtists.setVisibility(View.GONE);

        this.artistsButton = this.rootView.findViewById(R.id.btn_artists);
        this.artistsButton.setText(SkinUtils.localize("deezer_See_all") + " >");

        this.emptyView = this.rootView.findViewById(R.id.empty_similar);
        if (this.emptyView != null)
            this.emptyView.setText(SkinUtils.localize("deezer_No_similar_artists_are_available_"));

        this.artistsGrid = this.rootView.findViewById(R.id.vgrid_artists);
        // Two columns, with itemWidth as horizontal spacing and itemMargin as side padding.
        this.artistsGrid.setNumColumns(2);
        this.artistsGrid.setHorizontalSpacing(DeezerConstants.itemWidth);
        this.artistsGrid.setVerticalSpacing(0);
        this.artistsGrid.setPadding(DeezerConstants.itemMargin, 0, DeezerConstants.itemMargin, 0);

        // The adapter starts empty because nothing is taken from the entry here, unlike the album
        // preview.
        this.artistsAdapter = new DeezerCompactAlbumAdapter(this);
        this.artistsAdapter.setMaxCount(4);
        this.artistsGrid.setAdapter(this.artistsAdapter);
    }

    @Override
    public void onViewsReady() {
        this.artistsButton.setOnClickListener(this.artistsClickListener);

        this.artistsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                List<?> entries = DeezerArtistsFrag.this.artistsAdapter.getEntries();
                // position indexes the adapter's list, and each item is cast to DeezerEntry before
                // being passed to the detail page.
                DeezerEntry entry = (DeezerEntry) entries.get(position);

                FragDeezerArtistDetail artistDetail = new FragDeezerArtistDetail();
                artistDetail.setArtist(entry);

                // Uses the root fragment when there is one, else the activity's vfrag container.
                Fragment root = FragmentUtils.getRootFragment(DeezerArtistsFrag.this);
                if (root != null) {
                    FragmentUtils.replaceFragment(root, artistDetail, true);
                } else {
                    FragmentActivity activity = DeezerArtistsFrag.this.getActivity();
                    FragTabBackBase.replaceFragment2(activity, R.id.vfrag, artistDetail, true);
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.deezer_part_artists;
    }

    public void setEntry(DeezerEntry entry) {
        this.entry = entry;
    }

    public void setGenreNames(String name, String subtitle) {
        this.genreName = name;
        this.genreSubtitle = subtitle;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without an entry there is no URL to fetch, so the section stays hidden.
        if (this.entry == null)
            return;

        // Once the adapter holds data, later resumes only show the section and make no further
        // request.
        if (this.artistsAdapter.getEntries() != null && this.artistsAdapter.getEntries().size() != 0) {
            this.layoutGenreArtists.setVisibility(View.VISIBLE);
        } else {
            this.layoutGenreArtists.setVisibility(View.GONE);

            // The entry returned straight away is shown at once; the callback deals with the later
            // result for the same URL.
            DeezerEntry entry = DeezerRepository.getEntry(this.entry.url, new DeezerArtistsCallback());
            this.showEntries(entry, true);
        }
    }

    private void showEntries(DeezerEntry entry, boolean isCache) {
        // A null entry, or one whose content list is missing or empty, hides the section and keeps
        // the previous entry and adapter data.
        if (entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() != 0) {
            this.layoutGenreArtists.setVisibility(View.VISIBLE);
            this.entry = entry;
            this.artistsAdapter.setEntries(entry.content.entries);
        } else {
            this.layoutGenreArtists.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener artistsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == DeezerArtistsFrag.this.artistsButton) {
                FragDeezerArtists artistsMore = new FragDeezerArtists();
                artistsMore.setShowHeader(true);
                // The full list gets the upper-cased genre name as its title and the current
                // entry, which may already be the fetched one.
                artistsMore.setTitle(DeezerArtistsFrag.this.genreName.toUpperCase());
                artistsMore.setEntry(DeezerArtistsFrag.this.entry);

                Fragment root = FragmentUtils.getRootFragment(DeezerArtistsFrag.this);
                if (root != null) {
                    FragmentUtils.replaceFragment(root, artistsMore, true);
                } else {
                    FragmentActivity activity = DeezerArtistsFrag.this.getActivity();
                    FragTabBackBase.replaceFragment2(activity, R.id.vfrag, artistsMore, true);
                }
            }
        }
    };

    class DeezerArtistsCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        /**
         * The count belongs to this callback instance, which is reused for every retry of the same
         * chain.
         */
        private int retryCount = 0;

        @Override
        public void onSuccess(DeezerEntry entry) {
            // A null result is ignored, so neither the count nor the view changes.
            if (entry == null)
                return;
            this.retryCount = 0;
            DeezerArtistsFrag.this.showEntries(entry, false);
        }

        @Override
        public void onError(Throwable error) {
            // Example: the failures that bring the count to 1, 2 and 3 each trigger another
            // request. The failure that brings it to 4 logs and calls ensureDeezerLogin. A chain
            // therefore sends at most four requests.
            this.retryCount++;

            if (this.retryCount <= 3) {
                DeezerRepository.getEntry(DeezerArtistsFrag.this.entry.url, this);
            } else {
                Logger.e("MUZO-UI", "Deezer DeezerPlaylistsFrag中获取playlistEntry失败超过3次");

                DeezerArtistsFrag.this.ensureDeezerLogin(null);
            }
        }
    }
}
