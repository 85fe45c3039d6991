/*
 * Lists every artist found for a search title in a pull-to-refresh list, fetched in pages of up to
 * 500 through QobuzAlbumLoader.searchAllArtists. The title must be set with setTitle before the
 * layout is built, since it becomes both the header text and the search query. The first request
 * runs 100 ms after the entry animation. Each pull from the list's end requests the next page,
 * using the current item count as offset. Results accumulate in the shared items list, which
 * drives the adapter and the no-results hint, and a tap on an entry opens that artist's profile in
 * the detail page.
 */
package com.galsaza.view.pagesmsccontent.qobuz.options.search;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.adapter.qobuz.QobuzSearchArtistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.search.SearchArtistsData;
import com.galsaza.model.qobuz.search.SearchArtistsItem;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class FragSeeAllArtists extends FragQobuzBase {

    private Resources resources51;
    private Handler handler27 = new Handler();


    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    private RelativeLayout containerLayout = null;
    private RelativeLayout infoLayout = null;
    private TextView emptyHintView = null;


    /**
     * Accumulates artists from every page and is never cleared here. It is null until a successful
     * response brings at least one result entry.
     */
    private List<QobuzBaseItem> items = null;
    private QobuzSearchArtistAdapter adapter = null;
    /**
     * Offset sent with each request: 0 at first, then the number of artists held, e.g. 500 after
     * one full page.
     */
    private int offset = 0;
    private String title = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pullEnabled = false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_qobuz_see_all_albums;
    }

    @Override
    public void onLayoutReady() {
        resources51 = WAApplication.applicationInstance.getResources();
        containerLayout = (RelativeLayout) contentView2.findViewById(R.id.container);
        infoLayout = (RelativeLayout) contentView2.findViewById(R.id.vinfolayout);
        emptyHintView = (TextView) contentView2.findViewById(R.id.vemptyHint);

        this.titleView = (TextView) contentView2.findViewById(R.id.vtitle);
        this.backButton = (Button) contentView2.findViewById(R.id.vback);
        this.moreButton = (Button) contentView2.findViewById(R.id.vmore);
        this.ptrListView = (PTRListView) contentView2.findViewById(R.id.vlist);
        this.ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.ptrListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.subtitleColor));
        this.ptrListView.getRefreshableView().setScrollingCacheEnabled(false);
        initPageView(contentView2);

        // A null title becomes an empty string in the header.
        this.titleView.setText(this.title == null ? "" : this.title);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.moreButton.setVisibility(View.INVISIBLE);
        this.moreButton.setBackgroundResource(R.drawable.select_icon_more);
        // The no-results hint is kept hidden until a response is handled.
        showEmptyState(false);
        // onViewsReady sets this adapter's click listener, so it depends on this method having
        // created the adapter first.
        adapter = new QobuzSearchArtistAdapter(getHostActivity(), this);
        this.ptrListView.setAdapter(adapter);
    }

    @Override
    protected void onAnimationFinished() {
        // The first page is fetched 100 ms after the transition ends rather than during layout
        // setup.
        handler27.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 100);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private void loadData() {
        // With the progress-dialog flag set, the dialog opened here is closed by the callback
        // through onRefresh. Without it, showLoading here is paired with hideLoading there.
        if (FeatureFlags.useProgressDialog){
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = SkinUtils.localize("");
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        }else {
            this.showLoading();
        }
        // Requests up to 500 artists for the title, beginning at offset, and reports back through
        // callback.
        QobuzAlbumLoader.searchAllArtists(this.title, offset, 500, callback);
    }

    /**
     * One instance serves every load, so later pages are merged by the same code as the first.
     */
    QobuzAlbumLoader.ItemsCallback callback = new QobuzAlbumLoader.ItemsCallback() {
        @Override
        public void onSuccess(final List<QobuzBaseItem> results) {

            // The indicator is closed before the guards, so an early return still leaves no
            // spinner on screen.
            if (FeatureFlags.useProgressDialog){
                onRefresh();
            }else {
                hideLoading();
            }

            if (handler27 == null)
                return;
            if (adapter == null)
                return;
            // Updates to items and the views run on handler27's looper, the one of the thread that
            // built the fragment.
            handler27.post(new Runnable() {
                @Override
                public void run() {
                    // Stops the pull-to-load animation even when the page is empty.
                    ptrListView.onRefreshComplete();
                    if (results != null && results.size() > 0) {
                        // Only results.get(0) is used, and it has to be a SearchArtistsData for
                        // the cast to succeed.
                        SearchArtistsData searchMainData = (SearchArtistsData) results.get(0);
                        List<SearchArtistsItem> commonItems = searchMainData.mArtistsItemList;
                        if (items == null) {
                            items = new ArrayList<>();
                        }
                        // Appends the page to the artists already held. An empty page changes
                        // nothing, so pulling beyond the last artist redraws the same list.
                        if (commonItems != null && commonItems.size() > 0) {
                            items.addAll(commonItems);
                        }
                    }
                    // Example: if the very first page has 0 artists, items is empty and the hint
                    // replaces the list.
                    if (items == null || items.size() == 0) {
                        showEmptyState(true);
                    } else {
                        showEmptyState(false);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }
                }
            });

        }

        @Override
        public void onError(final Throwable error, int statusCode) {
            // On failure, earlier pages stay visible; the hint shows only when no artist has ever
            // loaded.
            handler27.post(new Runnable() {
                @Override
                public void run() {
                    if (items == null || items.size() == 0) {
                        showEmptyState(true);
                    } else {
                        showEmptyState(false);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }
                    ptrListView.onRefreshComplete();
                    if (FeatureFlags.useProgressDialog){
                        onRefresh();
                    }else {
                        hideLoading();
                    }
                }
            });
        }
    };

    /**
     * Shows or hides the info layout holding the localized no-results message; the list's own
     * visibility is untouched.
     */
    private void showEmptyState(boolean isShow) {
        if (isShow) {
            infoLayout.setVisibility(View.VISIBLE);
            String str = SkinUtils.localize("qobuz_No_Results");
            emptyHintView.setText(str);
        } else {
            infoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In progress-dialog mode, onRefresh is also how the callbacks dismiss the dialog,
                // so an open one is closed before navigating back.
                if (FeatureFlags.useProgressDialog){
                    onRefresh();
                }
                // Pops the parent fragment's back stack when nested, otherwise the host
                // activity's.
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                } else {
                    FragmentUtils.popBackStack(getHostActivity());
                }
            }
        });

        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page starts after the items already loaded.
                if (items != null) {
                    // Example: after two full pages, items holds 1000 artists and the next request
                    // starts at 1000. While items is null, offset keeps its previous value.
                    offset = items.size();
                }
                loadData();
            }
        });

        adapter.setItemClickListener(new QobuzSearchArtistAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int index) {
                // index refers to items, the list handed to the adapter, so it selects the tapped
                // artist directly.
                SearchArtistsItem item = (SearchArtistsItem) items.get(index);
                // The search entry is converted into the release model the detail page expects,
                // and setArtistProfile(true) marks it as an artist profile.
                QobuzNewReleasesItem releasesItem = item.coverReleaseItem(item);
                FragQobuzDetail fragment = new FragQobuzDetail();
                fragment.setArtistProfile(true);
                fragment.setParentItem(releasesItem);
                // The detail page replaces this one inside the parent fragment if there is one,
                // otherwise inside the host activity's vfrag container.
                if (getParentFragment() != null){
                    com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                }else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragment, true);
                }
            }
        });
    }
}
