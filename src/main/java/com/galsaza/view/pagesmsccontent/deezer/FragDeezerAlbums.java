/*
 * Shows a two-column grid of Deezer entries that loads further pages on pull-up and opens an album
 * detail page for a tapped item. The host configures the page through setEntry, setTitle,
 * setEmptyMessage and the show flags before layout, because onLayoutReady reads them to build the
 * header and grid. onViewsReady then wires the listeners, and onResume fetches entry.url through
 * DeezerRepository while the adapter is empty. Every fetch, first page or next page, reports to
 * one shared AlbumsLoadCallback. That callback retries failures and passes successes to
 * handleResult. handleResult keeps the returned page as entry, so that page's pagination.next
 * drives the following pull-up, and it either replaces the adapter's list or appends to it.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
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
import com.galsaza.adapter.deezer.DeezerAlbumAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerContent;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import java.util.List;

public class FragDeezerAlbums extends FragDeezerBase {
    View headerView;
    private Button backButton;
    private TextView titleView;
    private Button moreButton;
    /**
     * Grid scroll position. It is captured in onPause and restored in onResume, so coming back to
     * the page keeps the user's place.
     */
    private Parcelable listState;

    /**
     * The page most recently set or fetched. handleResult overwrites it with each non-null result,
     * so content.pagination.next points past the last loaded page.
     */
    private DeezerEntry entry = null;
    private DeezerAlbumAdapter adapter = null;

    private boolean showHeader = false;
    private boolean showLoadingBar = true;
    String title  = "";
    String emptyMessage = "";
    AlbumsBackClickListener clickListener = null;
    /**
     * URL of the latest request. onError retries this same URL, so it is assigned before each
     * getEntryWithStatus call.
     */
    String nextUrl = "";
    AlbumsLoadCallback loadCallback = null;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_rhapsody_gridview;
    }

    @Override
    public void showContent() {
    }

    /**
     * Queues onRefreshComplete on uiHandler instead of calling it inline. The pull indicator ends
     * once the handler runs the task.
     */
    private void postRefreshComplete() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                gridView2.onRefreshComplete();
            }
        });
    }

    /**
     * Applies one fetched page to the grid: it stores the page as entry, then appends for
     * load-more or replaces for a first load, and finally hides loading.
     */
    private void handleResult(DeezerEntry entry, boolean isLoadMore, boolean isOnResume) {
        if (entry == null) {
            // On the onResume path a null return leaves up the loading indicator that onResume
            // just showed. The callback's later handleResult call, with isOnResume false, hides
            // it.
            if (!isOnResume) {
                hideLoading();
            }

            return;
        }

        this.entry = entry;
        DeezerContent deezerContent = entry.content;
        List<DeezerEntry> list = deezerContent != null ? deezerContent.entries : null;
        boolean hasContent = list != null && list.size() > 0;
        // Load-more appends the new page to the adapter's list, so 25 shown plus 25 fetched gives
        // 50. An empty page shows only the no-more toast and leaves the list unchanged.
        if (isLoadMore) {
            if (!hasContent) {
                WAApplication.applicationInstance.showToast(getHostActivity(), true,
                        SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_No_more"));
            } else {
                List<DeezerEntry> entries = adapter.getEntries();
                // With no list in the adapter there is nothing to append to, so the fetched page
                // is not displayed.
                if (entries != null) {
                    entries.addAll(entry.content.entries);
                    adapter.setEntries(entries);
                }
            }
        } else {
            // A first-page load replaces the whole list and shows or hides the empty view with
            // emptyMessage.
            if (!hasContent) {
                adapter.setEntries(null);
                showEmptyView(rootView, true, emptyMessage);
            }  else {
                adapter.setEntries(entry.content.entries);
                showEmptyView(rootView, false, null);
            }
        }

        hideLoading();
    }

    /**
     * Ignores null, and ignores an entry with the same url as the current one, so setting the same
     * entry again keeps the pages already fetched. The comparison needs the current entry's url to
     * be non-null.
     */
    public void setEntry(DeezerEntry entry) {
        if (entry == null) {
            return;
        }
        if (this.entry != null && this.entry.url.equals(entry.url)) {
            return;
        }
        this.entry = entry;
    }

    public void setEmptyMessage(String emptyMessage) {
        if (emptyMessage != null) {
            this.emptyMessage = emptyMessage;
        }
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setShowLoadingBar(boolean showLoadingBar) {
        this.showLoadingBar = showLoadingBar;
    }

    public void setTitle(String title) {
        if (title != null) {
            this.title = title;
        }
    }


    @Override
    public void onLayoutReady() {
        // Header views are looked up only when showHeader is set. backButton and moreButton
        // therefore stay null otherwise, and onViewsReady checks for that.
        if (showHeader) {
            headerView = rootView.findViewById(R.id.vheader);
            headerView.setVisibility(View.VISIBLE);
            titleView = (TextView) rootView.findViewById(R.id.vtitle);
            titleView.setText(title);
            backButton = (Button) rootView.findViewById(R.id.vback);
            moreButton = (Button) rootView.findViewById(R.id.vmore);
            // INVISIBLE hides the more button while keeping its space in the header layout.
            moreButton.setVisibility(View.INVISIBLE);
        }

        if (showLoadingBar) {
            ViewUtils.applyLoadingBar(rootView, true);
        }

        initPageView(rootView);
        gridView2 = (PTRGridView) rootView.findViewById(R.id.vgrid);
        GridView grid = gridView2.getRefreshableView();

        grid.setHorizontalSpacing(DeezerConstants.itemWidth);
        grid.setVerticalSpacing(0);
        grid.setNumColumns(2);
        gridView2.setPadding(DeezerConstants.itemMargin, 0, DeezerConstants.itemMargin, 0);
        adapter = new DeezerAlbumAdapter(this);
        gridView2.setAdapter(adapter);
        // Content prefilled via setEntry appears at once. Otherwise the empty view shows, with a
        // localized default when no message was set, until a fetch in onResume fills the grid.
        if (entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0) {
            adapter.setEntries(entry.content.entries);
        } else {
            if (TextUtils.isEmpty(emptyMessage)) {
                emptyMessage = SkinUtils.localize("deezer_No_results");
            }
            showEmptyView(rootView, true, emptyMessage);
        }
    }
    /**
     * A single lazily created instance serves both first-page and pull-up loads, so retryCount
     * counts consecutive failures across both.
     */
    class AlbumsLoadCallback implements DeezerRepository.EntryCallback<DeezerEntry> {
        private int retryCount = 0;

        @Override
        public void onSuccess(DeezerEntry entry, boolean isLoadMore) {
            // A null result is ignored. It neither resets retryCount nor ends the pull indicator.
            if (entry == null) {
                return;
            }

            retryCount = 0;
            postRefreshComplete();
            handleResult(entry, isLoadMore, false);
        }

        @Override
        public void onError(Throwable t, boolean isLoadMore) {
            // After the first failure, retryCount goes 1, 2 and 3, with a retry of nextUrl each
            // time. The fourth consecutive failure stops retrying, ends the refresh and loading
            // state, logs, and calls ensureDeezerLogin.
            if (++retryCount <= 3) {
                DeezerRepository.getEntryWithStatus(nextUrl, isLoadMore, this);
            } else {
                gridView2.onRefreshComplete();
                hideLoading();

                LogManager.INSTANCE.e("MUZO-UI", "FragDeezerAlbums中获取AlbumEntry失败超过3次");
                ensureDeezerLogin(null);
            }
        }
    }

    class AlbumsBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only the back button acts here; the more button shares this listener but its clicks
            // do nothing. Back pops the root fragment's stack, or the host activity's stack when
            // there is no root fragment.
            if (v == backButton) {
                Fragment fRoot = FragmentUtils.getRootFragment(FragDeezerAlbums.this);
                if (fRoot != null) {
                    FragmentUtils.popBackStack(fRoot);
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            }
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // PULL_FROM_END allows only the pull-up gesture, which is the load-more trigger; the
        // pull-down handler below is empty.
        gridView2.setJustScrolling(false);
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
        // Without an entry there is nothing to load. A fetch happens only while the adapter is
        // empty, so returning to a filled page keeps the loaded pages and just restores the
        // scroll.
        if (entry == null) {
            return;
        }

        if (adapter.getEntries() == null || adapter.getEntries().size() == 0) {
            if (loadCallback == null) {
                loadCallback = new AlbumsLoadCallback();
            }
            nextUrl = entry.url;
            showLoading();
            // The return value is handled immediately with isOnResume true. A result delivered
            // later arrives through loadCallback.
            DeezerEntry entryWithStatus = DeezerRepository.getEntryWithStatus(nextUrl, false, loadCallback);
            handleResult(entryWithStatus, false, true);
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
                // Without a non-empty pagination.next there is no further page to request, so the
                // pull indicator is simply ended.
                if (entry != null && entry.content != null && entry.content.pagination != null) {
                    if (!StringUtils2.isEmpty(entry.content.pagination.next)) {
                        if (loadCallback == null) {
                            loadCallback = new AlbumsLoadCallback();
                        }
                        nextUrl = entry.content.pagination.next;
                        DeezerRepository.getEntryWithStatus(nextUrl, true, loadCallback);
                        return;
                    }
                }

                postRefreshComplete();
            }
        });

        if (showHeader) {
            if (clickListener == null) {
                clickListener = new AlbumsBackClickListener();
            }

            if (backButton != null) {
                backButton.setOnClickListener(clickListener);
            }
            if (moreButton != null) {
                moreButton.setOnClickListener(clickListener);
            }
        }

        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current list, which includes any pages appended
                // by load-more.
                DeezerEntry entry  = adapter.getEntries().get(position);
                FragDeezerAlbumDetail fragDeezerAlbumDetail = new FragDeezerAlbumDetail();
                fragDeezerAlbumDetail.setAlbum(entry);

                // The detail page is pushed with a back-stack entry onto the root fragment when
                // one exists, otherwise into the activity's vfrag container.
                Fragment fRoot = FragmentUtils.getRootFragment(FragDeezerAlbums.this);
                if (fRoot != null) {
                    FragmentUtils.replaceFragment(fRoot, fragDeezerAlbumDetail, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragDeezerAlbumDetail, true);
                }
            }
        });
    }
}
