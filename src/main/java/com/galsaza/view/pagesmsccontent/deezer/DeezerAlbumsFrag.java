/*
 * Shows a genre's albums as a preview grid, with a title, a "more" button and empty-state text,
 * inside a Deezer fragment. Callers set the genre names and the entry before the layout is built.
 * onLayoutReady fills the views, and also fills the adapter when the entry already carries
 * content. onResume then either reveals the filled section or fetches the entry's URL from
 * DeezerRepository. Results go through showEntries, which replaces the stored entry and the
 * adapter data together. DeezerAlbumsCallback retries failed fetches before falling back to the
 * login check, and taps open a detail or full-list page.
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
import com.galsaza.adapter.deezer.DeezerAlbumAdapter;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import config.ThemeColors;

import java.util.List;

public class DeezerAlbumsFrag extends FragDeezerBase {
    TextView emptyView;
    private String genreName = "";
    private String genreSubtitle = "";
    /**
     * Holds the genre entry whose url is fetched; showEntries replaces it with the fetched entry
     * when that has content.
     */
    private DeezerEntry entry = null;

    private LinearLayout layoutGenreAlbums = null;
    private Button albumsButton = null;
    private ExpendGridView albumsGrid = null;
    private DeezerAlbumAdapter albumsAdapter = null;

    private TextView titleView = null;

    @Override
    public void showContent() {
        // Views are null until onLayoutReady runs, hence the checks; only text colors are applied
        // here.
        if (this.emptyView != null) {
            this.emptyView.setTextColor(ThemeColors.subtitleColor);
        }

        if (this.titleView != null) {
            this.titleView.setTextColor(ThemeColors.subtitleColor);
        }

        if (this.albumsButton != null)
        {
            this.albumsButton.setTextColor(ThemeColors.subtitleColor);
        }
    }

    @Override
    public void onLayoutReady() {
        this.titleView = rootView.findViewById(R.id.txt_albums);
        // genreName and genreSubtitle are read only here, so setGenreNames must be called before
        // the layout is built for them to appear.
        this.titleView.setText(this.genreName);

        this.initPageView(rootView);
        this.rootView.setBackground(new ColorDrawable (ThemeColors.contentBackgroundColor));

        this.layoutGenreAlbums = this.rootView.findViewById(R.id.layout_genre_albums);
        // Stays hidden until onResume or showEntries finds entries to show.
        this.layoutGenreAlbums.setVisibility(View.GONE);

        this.albumsButton = this.rootView.findViewById(R.id.btn_albums);

        this.emptyView = this.rootView.findViewById(R.id.empty_albums);
        if (this.emptyView != null)
            this.emptyView.setText(SkinUtils.localize("deezer_No_albums_are_currently_available_"));

        this.albumsButton.setText(this.genreSubtitle + " >");

        this.albumsGrid = this.rootView.findViewById(R.id.vgrid_albums);
        // Two columns, with itemWidth as horizontal spacing and itemMargin as side padding.
        this.albumsGrid.setNumColumns(2);
        this.albumsGrid.setHorizontalSpacing(DeezerConstants.itemWidth);
        this.albumsGrid.setVerticalSpacing(0);
        this.albumsGrid.setPadding(DeezerConstants.itemMargin, 0, DeezerConstants.itemMargin, 0);

        this.albumsAdapter = new DeezerAlbumAdapter(this);
        this.albumsAdapter.setMaxCount(4);
        this.albumsGrid.setAdapter(this.albumsAdapter);

        // Fills the adapter from an entry that already holds content, so the first onResume finds
        // the adapter non-empty and skips the fetch.
        if (this.entry != null && this.entry.content != null && this.entry.content.entries != null && this.entry.content.entries.size() > 0) {
            this.albumsAdapter.setEntries(this.entry.content.entries);
        }
    }

    @Override
    public void onViewsReady() {
        this.albumsButton.setOnClickListener(this.albumsClickListener);

        this.albumsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                List<?> entries = DeezerAlbumsFrag.this.albumsAdapter.getEntries();
                // position indexes the adapter's own list, whose items are cast to DeezerEntry.
                DeezerEntry entry = (DeezerEntry) entries.get(position);

                FragDeezerAlbumDetail albumDetail = new FragDeezerAlbumDetail();
                albumDetail.setAlbum(entry);

                // Replaces the root fragment when one exists; otherwise swaps the page into the
                // activity's vfrag container.
                Fragment root = FragmentUtils.getRootFragment(DeezerAlbumsFrag.this);
                if (root != null) {
                    FragmentUtils.replaceFragment(root, albumDetail, true);
                } else {
                    FragmentActivity activity = DeezerAlbumsFrag.this.getActivity();
                    FragTabBackBase.replaceFragment2(activity, R.id.vfrag, albumDetail, true);
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.deezer_part_albums;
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

        // Without an entry there is nothing to fetch, and the section stays hidden.
        if (this.entry == null)
            return;

        if (this.albumsAdapter.getEntries() != null && this.albumsAdapter.getEntries().size() != 0) {
            this.layoutGenreAlbums.setVisibility(View.VISIBLE);
        } else {
            this.layoutGenreAlbums.setVisibility(View.GONE);

            // The entry returned at once is shown immediately; the callback handles a later
            // success or error for the same URL.
            DeezerEntry entry = DeezerRepository.getEntry(this.entry.url, new DeezerAlbumsCallback());
            this.showEntries(entry, true);
        }
    }

    private void showEntries(DeezerEntry entry, boolean isCache) {
        // A null entry, or one with no content or an empty list, hides the section and keeps the
        // previous entry and adapter data.
        if (entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() != 0) {
            this.layoutGenreAlbums.setVisibility(View.VISIBLE);
            this.entry = entry;
            this.albumsAdapter.setEntries(entry.content.entries);
        } else {
            this.layoutGenreAlbums.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener albumsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == DeezerAlbumsFrag.this.albumsButton) {
                // Passes the current entry, which after a successful fetch is the fetched one; the
                // title is the genre name in upper case.
                FragDeezerAlbums albumsMore = new FragDeezerAlbums();
                albumsMore.setShowHeader(true);
                albumsMore.setTitle(DeezerAlbumsFrag.this.genreName.toUpperCase());
                albumsMore.setEntry(DeezerAlbumsFrag.this.entry);

                Fragment root = FragmentUtils.getRootFragment(DeezerAlbumsFrag.this);
                if (root != null) {
                    FragmentUtils.replaceFragment(root, albumsMore, true);
                } else {
                    FragmentActivity activity = DeezerAlbumsFrag.this.getActivity();
                    FragTabBackBase.replaceFragment2(activity, R.id.vfrag, albumsMore, true);
                }
            }
        }
    };

    class DeezerAlbumsCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        /**
         * The same callback instance is passed on every retry, so the count accumulates across
         * attempts.
         */
        private int retryCount = 0;

        @Override
        public void onSuccess(DeezerEntry entry) {
            // A null result neither resets the count nor changes the view.
            if (entry == null)
                return;
            this.retryCount = 0;
            DeezerAlbumsFrag.this.showEntries(entry, false);
        }

        @Override
        public void onError(Throwable error) {
            // Example: the first failure makes the count 1 and retries, as do the failures at 2
            // and 3. The fourth failure makes it 4, which is over 3, so the error is logged and
            // ensureDeezerLogin is called. That allows at most four requests per chain.
            this.retryCount++;

            if (this.retryCount <= 3) {
                DeezerRepository.getEntry(DeezerAlbumsFrag.this.entry.url, this);
            } else {
                Logger.e("MUZO-UI", "Deezer DeezerAlbumsFrag中获取albumsEntry失败超过3次");

                DeezerAlbumsFrag.this.ensureDeezerLogin(null);
            }
        }
    }
}
