/*
 * Shows a paged two-column grid of Deezer playlists for one entry and opens a playlist detail
 * screen when one is tapped. Callers configure it through setters before layout: entry, title,
 * header, empty message, compact items and fromDetail. onLayoutReady builds the header and grid
 * and rebuilds the adapter, keeping rows that were already loaded. onResume loads the first page
 * when the adapter is empty and restores the scroll position saved in onPause. Pulling up from the
 * end requests the pagination.next URL, and PlaylistEntryCallback retries failures before handing
 * each page to applyPlaylistPage, which replaces the rows for a first page or appends them for a
 * flip.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.deezer.DeezerConstants;
import com.galsaza.action.deezer.DeezerRepository;
import com.galsaza.action.log.LogManager;
import com.galsaza.adapter.deezer.DeezerAlbumCountAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import java.util.List;

public class FragDeezerPlaylists extends FragDeezerBase {
    private TextView titleView;
    private Button backButton;
    private Button moreButton;
    View headerView;

    /**
     * After each applied page, this holds the most recent page, so its pagination.next always
     * points to the page after the last one loaded.
     */
    private DeezerEntry entry = null;
    private DeezerAlbumCountAdapter adapter = null;
    /**
     * Saved in onPause and restored at the end of onResume, so the grid returns to its scroll
     * position.
     */
    private Parcelable listState;

    private boolean showHeader = false;
    /**
     * When true, onLayoutReady applies the skin to the root view; nothing else reads it.
     */
    private boolean showLoading = true;
    private boolean compactItems = false;

    /**
     * Both are only overwritten with non-null values, so they keep their empty defaults otherwise.
     */
    String title = "";
    String emptyMessage = "";

    /**
     * Passed unchanged to the detail screen together with this fragment.
     */
    private boolean fromDetail = false;

    BackClickListener backListener = null;

    /**
     * Runs through uiHandler instead of calling the grid directly, so it stops the refresh
     * indicator on that handler's thread.
     */
    private void completeRefresh() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                gridView2.onRefreshComplete();
            }
        });
    }

    public void setEmptyMessage(String emptyMessage) {
        if (emptyMessage != null) {
            this.emptyMessage = emptyMessage;
        }
    }

    public void setFromDetail(boolean fromDetail) {
        this.fromDetail = fromDetail;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /**
     * Ignores null and any entry with the same URL as the one held. A different URL replaces the
     * held entry.
     */
    public void setEntry(DeezerEntry e) {
        if (e == null) {
            return;
        }
        if (entry != null && entry.url.equals(e.url)) {
            return;
        }
        entry = e;
    }

    public void setTitle(String title) {
        if (title != null) {
            this.title = title;
        }
    }

    public void setCompactItems(boolean value) {
        compactItems = value;
    }

    /**
     * Walks backwards so removing an item does not skip the next one, and it drops every row whose
     * id matches. It edits the adapter's own list, then hands it back to the adapter so the grid
     * redraws.
     */
    public void removeEntry(DeezerEntry e) {
        if (e == null) {
            return;
        }

        List<DeezerEntry> entries = adapter.getEntries();
        if (entries == null || entries.size() == 0) {
            return;
        }

        for (int i = entries.size() - 1; i >= 0; i--) {
            DeezerEntry current = entries.get(i);
            if (!current.id.equals(e.id)) {
                continue;
            }
            entries.remove(i);
        }
        adapter.setEntries(entries);

        // Re-requests the entry URL with no callback, so the result is not applied to this grid.
        DeezerRepository.getEntry(entry.url, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        gridView2.setJustScrolling(false);
        // Pull is allowed only from the end, which the refresh listener uses to load the next
        // page.
        gridView2.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    public void onPause() {
        super.onPause();

        listState = gridView2.getRefreshableView().onSaveInstanceState();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (entry == null) {
            return;
        }

        // Loads only when no rows are shown, so returning to a filled grid keeps its rows and
        // pages.
        if (adapter.getEntries() == null || adapter.getEntries().size() == 0) {
            if (pageCallback == null) {
                pageCallback = new PlaylistEntryCallback();
            }
            showLoading();
            // Set before the request because retries in the callback reuse nextUrl.
            nextUrl = entry.url;
            DeezerEntry entry = DeezerRepository.getEntryWithStatus(nextUrl, false, pageCallback);
            // initialCallback true means a null immediate result keeps the loading view up for the
            // callback.
            applyPlaylistPage(entry, false, true);
        }

        if (listState != null) {
            gridView2.getRefreshableView().onRestoreInstanceState(listState);
        }
    }

    @Override
    public void onViewsReady() {
        gridView2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // With no pagination data there is no next page, so the pull just ends its
                // indicator.
                if (entry == null || entry.content == null || entry.content.pagination == null) {
                    completeRefresh();
                    return;
                }

                String next = entry.content.pagination.next;
                if (StringUtils2.isEmpty(next)) {
                    completeRefresh();
                    return;
                }
                if (pageCallback == null) {
                    pageCallback = new PlaylistEntryCallback();
                }
                nextUrl = entry.content.pagination.next;
                // flip true marks this as an added page, so the result is appended instead of
                // replacing the grid.
                DeezerRepository.getEntryWithStatus(nextUrl, true, pageCallback);
            }
        });


        // The buttons are only looked up when showHeader is true, hence the same guard here.
        if (showHeader) {
            if (backListener == null) {
                backListener = new BackClickListener();
            }

            if (backButton != null) {
                backButton.setOnClickListener(backListener);
            }
            if (moreButton != null) {
                moreButton.setOnClickListener(backListener);
            }
        }

        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions map straight to list indices; unlike the library list, there is
                // no header row to offset.
                DeezerEntry entry = adapter.getEntries().get(position);
                FragDeezerPlaylistDetail detail = new FragDeezerPlaylistDetail();
                detail.setPlaylistEntry(entry);
                detail.setPlaylistsParent(fromDetail, FragDeezerPlaylists.this);

                // Navigates from the root fragment rather than the direct parent, falling back to
                // the activity's vfrag container.
                Fragment parentFrag = FragmentUtils.getRootFragment(FragDeezerPlaylists.this);
                if (parentFrag != null) {
                    FragmentUtils.replaceFragment(parentFrag, detail, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, detail, true);
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_rhapsody_gridview;
    }

    @Override
    public void onLayoutReady() {
        // Header views are looked up only when a header is wanted, so backButton and moreButton
        // stay null otherwise.
        if (showHeader) {
            headerView = rootView.findViewById(R.id.vheader);
            headerView.setVisibility(View.VISIBLE);
            titleView = (TextView) rootView.findViewById(R.id.vtitle);
            titleView.setText(title);

            backButton = (Button) rootView.findViewById(R.id.vback);
            moreButton = (Button) rootView.findViewById(R.id.vmore);
            moreButton.setVisibility(View.INVISIBLE);
        }

        if (showLoading) {
            ViewUtils.applySkin(rootView, true);
        }

        initPageView(rootView);
        gridView2 = (PTRGridView) rootView.findViewById(R.id.vgrid);
        GridView grid = gridView2.getRefreshableView();

        grid.setHorizontalSpacing(DeezerConstants.itemWidth);
        gridView2.getRefreshableView().setVerticalSpacing(0);
        // Two columns, with edge padding set from DeezerConstants.itemMargin just below.
        gridView2.getRefreshableView().setNumColumns(2);
        gridView2.setPadding(DeezerConstants.itemMargin, 0, DeezerConstants.itemMargin, 0);

        // Each call builds a new adapter, so rows from the previous adapter are carried over
        // first. Without them, the emptiness check in onResume would reload page one.
        List<DeezerEntry> loaded = adapter != null ? adapter.getEntries() : null;
        adapter = new DeezerAlbumCountAdapter(this);
        if (compactItems) {
            // Compact mode turns on the track-count display in the adapter.
            adapter.setShowTrackCount(true);
        }
        gridView2.setAdapter(adapter);

        if (loaded != null && loaded.size() > 0) {
            adapter.setEntries(loaded);
        } else if (entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0) {
            adapter.setEntries(entry.content.entries);
        }
    }

    @Override
    public void showContent() {

    }

    /**
     * Example: with 20 rows shown, a flip page of 10 leaves 30 rows, while an empty flip page
     * shows a "no more" toast and keeps the 20. A non-flip page replaces all rows, or clears them
     * and shows emptyMessage when it has none. A null page is ignored, and the loading view is
     * hidden only when the page came from a callback.
     */
    private void applyPlaylistPage(DeezerEntry e, boolean flip, boolean initialCallback) {
        if (e == null) {
            if (!initialCallback) {
                hideLoading();
            }
            return;
        }

        // Replaced even on a flip, so the next pull-up follows this page's pagination.next.
        entry = e;
        boolean hasEntries = entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0;
        if (flip) {
            if (!hasEntries) {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_No_more"));
            } else {
                List<DeezerEntry> entries = adapter.getEntries();
                if (entries != null) {
                    entries.addAll(e.content.entries);
                    if (adapter != null) {
                        adapter.setEntries(entries);
                    }
                }
            }
        } else {
            if (!hasEntries) {
                adapter.setEntries(null);
                showEmptyView(rootView, true, emptyMessage);
            } else {
                adapter.setEntries(e.content.entries);
                showEmptyView(rootView, false, null);
            }
        }
        hideLoading();
    }

    // Callback
    String nextUrl = "";
    PlaylistEntryCallback pageCallback = null;

    /**
     * Retries nextUrl with the same flip flag after errors 1 to 3, so four attempts in total. Its
     * count is shared across all pages and resets only on a non-null success.
     */
    class PlaylistEntryCallback implements DeezerRepository.EntryCallback<DeezerEntry> {
        private int retryCount = 0;

        @Override
        public void onError(Throwable e, boolean flip) {
            retryCount++;
            if (retryCount <= 3) {
                DeezerRepository.getEntryWithStatus(nextUrl, flip, this);
            } else {
                // Called directly here, unlike the posted completeRefresh used on success.
                gridView2.onRefreshComplete();
                hideLoading();
                LogManager.INSTANCE.e("MUZO-UI", "Deezer FragDeezerPlaylists中获取PlaylistEntry失败超过3次");
                ensureDeezerLogin(null);
            }
        }

        @Override
        public void onSuccess(DeezerEntry entry, boolean flip) {
            if (entry == null) {
                return;
            }
            retryCount = 0;
            // The refresh indicator is stopped before the page is applied, for first pages and
            // flips alike.
            completeRefresh();
            applyPlaylistPage(entry, flip, false);
        }
    }

    /**
     * Only the back button acts. It pops the back stack of the root fragment, or the host
     * activity's when there is none.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                Fragment parentFrag = FragmentUtils.getRootFragment(FragDeezerPlaylists.this);
                if (parentFrag != null) {
                    FragmentUtils.popBackStack(parentFrag);
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            }
        }
    }
}
