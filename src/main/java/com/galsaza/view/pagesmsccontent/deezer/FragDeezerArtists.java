/*
 * Shows a two-column grid of Deezer entries that pages in more results on pull-up and opens an
 * artist detail page when an item is tapped. Callers set the entry, title, empty message and
 * header or loading-bar flags before layout, since onLayoutReady reads them once to build the
 * views. onViewsReady attaches the listeners, and onResume requests entry.url from
 * DeezerRepository whenever the adapter holds nothing. All requests share one ArtistsLoadCallback,
 * which retries failed URLs and routes results into handleResult. That method saves each page as
 * entry, so its pagination link feeds the next pull-up, and it fills or extends the adapter's
 * list.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.deezer.DeezerConstants;
import com.galsaza.action.deezer.DeezerRepository;
import com.galsaza.action.log.LogManager;
import com.galsaza.adapter.deezer.DeezerCompactAlbumAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerContent;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import java.util.List;

public class FragDeezerArtists extends FragDeezerBase {
    View headerView;
    private Button backButton;
    private TextView titleView;
    private Button moreButton;
    /**
     * Saved scroll state of the inner GridView. It is written in onPause and reapplied at the end
     * of onResume.
     */
    private Parcelable listState;

    /**
     * Current page. Each non-null result in handleResult replaces it, so the next pull-up reads
     * the newest pagination.next.
     */
    private DeezerEntry entry = null;
    private DeezerCompactAlbumAdapter adapter = null;

    private boolean showHeader = false;
    private boolean showLoadingBar = true;
    String title  = "";
    String emptyMessage = "";
    ArtistsBackClickListener clickListener = null;
    /**
     * Target of the most recent request. It is kept so onError can repeat exactly that request.
     */
    String nextUrl = "";
    ArtistsLoadCallback loadCallback = null;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_rhapsody_gridview;
    }

    @Override
    public void showContent() {
    }

    /**
     * Ends the pull-to-refresh indicator through a task posted to uiHandler rather than a direct
     * call.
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
     * Turns a fetched page into grid content: first loads replace the list, load-more extends it,
     * and the loading state is cleared afterwards.
     */
    private void handleResult(DeezerEntry entry, boolean isLoadMore, boolean isOnResume) {
        if (entry == null) {
            // A null return during onResume keeps the spinner that onResume just showed. The
            // eventual callback calls back in here with isOnResume false, which hides it.
            if (!isOnResume) {
                hideLoading();
            }
            return;
        }

        this.entry = entry;
        DeezerContent deezerContent = entry.content;
        List<DeezerEntry> list = deezerContent != null ? deezerContent.entries : null;
        boolean hasContent = list != null && list.size() > 0;
        // Load-more adds the fetched entries to the end of the adapter's list, so 20 plus 20 gives
        // 40. An empty page produces only the no-more toast.
        if (isLoadMore) {
            if (!hasContent) {
                WAApplication.applicationInstance.showToast(getHostActivity(), true,
                        SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_No_more"));
            } else {
                List<DeezerEntry> entries = adapter.getEntries();
                // If the adapter has no list yet, the fetched page is dropped instead of appended.
                if (entries != null) {
                    entries.addAll(entry.content.entries);
                    adapter.setEntries(entries);
                }
            }
        } else {
            // A first load either clears the list and shows emptyMessage, or installs the new
            // entries and hides the empty view.
            if (!hasContent) {
                adapter.setEntries(null);
                showEmptyView(rootView, true, emptyMessage);
            } else {
                adapter.setEntries(entry.content.entries);
                showEmptyView(rootView, false, null);
            }
        }

        hideLoading();
    }

    /**
     * Null is ignored, and so is an entry whose url matches the current one, so pages already
     * loaded survive a repeated set. The match requires the current entry to have a url.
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
        // The header is built only when showHeader is true. In any other case backButton and
        // moreButton remain null, which onViewsReady guards against.
        if (showHeader) {
            headerView = rootView.findViewById(R.id.vheader);
            headerView.setVisibility(View.VISIBLE);
            titleView = (TextView) rootView.findViewById(R.id.vtitle);
            titleView.setText(title);
            backButton = (Button) rootView.findViewById(R.id.vback);
            moreButton = (Button) rootView.findViewById(R.id.vmore);
            // INVISIBLE keeps the more button's layout space while hiding it.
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
        adapter = new DeezerCompactAlbumAdapter(this);
        gridView2.setAdapter(adapter);
        // Prefilled entries from setEntry are shown immediately. Otherwise the grid stays empty
        // until the fetch started in onResume delivers.
        if (entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0) {
            adapter.setEntries(entry.content.entries);
        }
    }
    /**
     * Created once on demand and reused for initial and load-more requests, so retryCount is
     * shared between them.
     */
    class ArtistsLoadCallback implements DeezerRepository.EntryCallback<DeezerEntry> {
        private int retryCount = 0;

        @Override
        public void onSuccess(DeezerEntry entry, boolean isLoadMore) {
            // A null result is dropped without resetting retryCount or completing the refresh.
            if (entry == null) {
                return;
            }

            retryCount = 0;
            postRefreshComplete();
            handleResult(entry, isLoadMore, false);
        }

        @Override
        public void onError(Throwable t, boolean isLoadMore) {
            // Three retries follow the first failure as retryCount reaches 1, 2 and 3. On the
            // fourth failure in a row the refresh and loading state end, the failure is logged,
            // and ensureDeezerLogin is called.
            if (++retryCount <= 3) {
                DeezerRepository.getEntryWithStatus(nextUrl, isLoadMore, this);
            } else {
                gridView2.onRefreshComplete();
                hideLoading();

                LogManager.INSTANCE.e("MUZO-UI", "Deezer FragDeezerArtists中获取ArtistEntry失败超过3次");
                ensureDeezerLogin(null);
            }
        }
    }

    class ArtistsBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Clicks are acted on only for the back button, even though the more button also uses
            // this listener. Back pops the parent fragment's stack, or the host activity's when
            // there is no parent.
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            }
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only pull-from-end is enabled, so the single refresh gesture is load-more.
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
        // No entry means nothing to fetch. The request runs only while the adapter is empty, so
        // revisiting a filled page keeps its pages and just restores the scroll position.
        if (entry == null) {
            return;
        }

        if (adapter.getEntries() == null || adapter.getEntries().size() == 0) {
            if (loadCallback == null) {
                loadCallback = new ArtistsLoadCallback();
            }
            nextUrl = entry.url;
            showLoading();
            // A directly returned page is applied now, with isOnResume true. Any asynchronous
            // result comes in through loadCallback.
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
                // When no next-page link exists, the gesture simply ends the indicator without a
                // request.
                if (entry != null && entry.content != null && entry.content.pagination != null) {
                    if (!StringUtils2.isEmpty(entry.content.pagination.next)) {
                        if (loadCallback == null) {
                            loadCallback = new ArtistsLoadCallback();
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
                clickListener = new ArtistsBackClickListener();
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
                // position refers to the adapter's current list, including any appended pages.
                DeezerEntry entry  = adapter.getEntries().get(position);
                FragDeezerArtistDetail fragDeezerArtistDetail = new FragDeezerArtistDetail();
                fragDeezerArtistDetail.setArtist(entry);

                // The artist detail replaces the content inside the parent fragment, with
                // back-stack entry, or inside the activity's vfrag container when there is no
                // parent.
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragDeezerArtistDetail, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragDeezerArtistDetail, true);
                }
            }
        });
    }
}
