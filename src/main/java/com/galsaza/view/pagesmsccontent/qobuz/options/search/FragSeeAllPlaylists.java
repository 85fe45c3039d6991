/*
 * Shows every playlist that matches a search keyword as a list that grows in pages of up to 500 as
 * the user pulls up from the bottom. setKeyword must run before the layout is built, since
 * onLayoutReady copies the keyword into the title and loadData sends it with each request.
 * onAnimationFinished starts the first load, and each later load comes from the pull-to-refresh
 * listener, which first moves offset to the number of playlists already held. The loader's
 * callback posts results to handler, where they are appended to items and pushed into the adapter.
 * Tapping a row opens a detail page for that playlist.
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
import com.galsaza.adapter.qobuz.QobuzSearchPlaylistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.model.qobuz.search.SearchPlaylistsData;
import com.galsaza.model.qobuz.search.SearchPlaylistsItem;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class FragSeeAllPlaylists extends FragQobuzBase {

    private Resources resources;
    private RelativeLayout container;
    private Handler handler = new Handler();
    private TextView titleView = null;
    private Button backButton = null, moreButton = null;
    private RelativeLayout emptyLayout;
    private TextView emptyHintView;
    /**
     * Every playlist loaded so far, in arrival order. It stays null until the first response with
     * data, and it is the same list handed to the adapter, so row positions index straight into
     * it.
     */
    private List<QobuzBaseItem> items = null;
    private QobuzSearchPlaylistAdapter adapter = null;
    /**
     * Index of the first result to request: 0 for the first load, then set to items.size() before
     * each pull so pages don't overlap.
     */
    private int offset = 0;
    private String keyword = "";

    /**
     * Shows either the custom progress dialog or the standard loading view, chosen by the same
     * flag the callback checks when hiding it, then asks for up to 500 playlists for keyword
     * starting at offset.
     */
    private void loadData() {
        if (FeatureFlags.useCustomProgress) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = SkinUtils.localize("");
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            showProgressDialog(progressDialogItem);
        } else {
            showLoading();
        }
        QobuzAlbumLoader.searchAllPlaylists(keyword, offset, 500, callback);
    }

    /**
     * Receives loader results. List and adapter updates are posted to handler rather than run
     * directly in these methods.
     */
    QobuzAlbumLoader.ItemsCallback callback = new QobuzAlbumLoader.ItemsCallback() {

        @Override
        public void onError(Throwable e, int type) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // On failure the playlists already loaded stay on screen; the empty panel
                    // appears only when nothing has loaded yet.
                    if (items == null || items.size() == 0) {
                        showEmptyView(true);
                    } else {
                        showEmptyView(false);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }
                    // Ends the pull animation even on error, so the list can be pulled again.
                    ptrListView.onRefreshComplete();
                    if (FeatureFlags.useCustomProgress) {
                        dismissProgressDialog();
                    } else {
                        hideLoading();
                    }
                }
            });
        }

        @Override
        public void onSuccess(final List<QobuzBaseItem> data) {
            // Progress is hidden before the handler post, unlike the error path, which hides it
            // inside the posted task.
            if (FeatureFlags.useCustomProgress) {
                dismissProgressDialog();
            } else {
                hideLoading();
            }
            if (handler == null) return;
            // Until onLayoutReady has created the adapter there is nowhere to show results, so the
            // response is dropped.
            if (adapter == null) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ptrListView.onRefreshComplete();
                    if (data != null && data.size() > 0) {
                        // The response carries a wrapper as its first element, and the wrapper's
                        // inner list holds this page of playlists; a wrapper holding 20 playlists
                        // adds 20 rows.
                        SearchPlaylistsData wrapper = (SearchPlaylistsData) data.get(0);
                        List<SearchPlaylistsItem> mPlaylistsItemsLists = wrapper.mPlaylistsItemsList;
                        if (items == null) {
                            items = new ArrayList<>();
                        }
                        if (mPlaylistsItemsLists != null && mPlaylistsItemsLists.size() > 0) {
                            // Appending instead of replacing keeps earlier pages: after pages of
                            // 500 and 120, items holds 620 entries.
                            items.addAll(mPlaylistsItemsLists);
                        }
                    }

                    if (items == null || items.size() == 0) {
                        showEmptyView(true);
                    } else {
                        showEmptyView(false);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    };

    /**
     * Toggles the no-results panel; each time it is shown, its hint text is set again from the
     * localized string.
     */
    private void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
            String desc = SkinUtils.localize("qobuz_No_Results");
            emptyHintView.setText(desc);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        container = (RelativeLayout) rootView.findViewById(R.id.container);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.vinfolayout);
        emptyHintView = (TextView) rootView.findViewById(R.id.vemptyHint);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);

        ptrListView = (PTRListView) rootView.findViewById(R.id.vlist);
        // Only a pull up from the end of the list triggers a refresh, so the gesture loads more
        // results rather than reloading.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptrListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.subtitleColor));
        ptrListView.getRefreshableView().setScrollingCacheEnabled(false);

        initPageView(rootView);

        moreButton.setVisibility(View.INVISIBLE);
        moreButton.setBackgroundResource(R.drawable.select_icon_more);

        // A null keyword shows as an empty title.
        titleView.setText(keyword == null ? "" : keyword);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        // Hidden at the start so the no-results panel doesn't show before the first response
        // arrives.
        showEmptyView(false);
        adapter = new QobuzSearchPlaylistAdapter(getHostActivity(), this);
        ptrListView.setAdapter(adapter);
    }

    /**
     * The first request waits 100 ms after the page transition ends, so loading starts only once
     * the page is in place.
     */
    @Override
    protected void onAnimationFinished() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 100);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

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
        return R.layout.frag_qobuz_see_all_playlist;
    }

    /**
     * Attaches listeners to the views and the adapter created in onLayoutReady, so it must run
     * after that method.
     */
    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any custom progress dialog still open from a load, so it doesn't stay up
                // after leaving this page.
                if (FeatureFlags.useCustomProgress) {
                    dismissProgressDialog();
                }
                // Inside a parent fragment the page pops from that fragment's back stack;
                // otherwise it pops from the host activity's back stack.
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
                // offset becomes the number of playlists held, so 500 loaded gives offset 500 and
                // fetches the next 500. With nothing loaded, offset keeps its last value.
                if (items != null) {
                    offset = items.size();
                }
                loadData();
            }
        });

        adapter.setItemClickListener(new QobuzSearchPlaylistAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                // position is used directly as an index into items, the same list the adapter
                // shows.
                SearchPlaylistsItem searchPlaylistsItem = (SearchPlaylistsItem) items.get(position);
                QobuzPlaylistItem item = searchPlaylistsItem.covert(searchPlaylistsItem);

                FragQobuzDetail fragQobuzDetail = new FragQobuzDetail();
                fragQobuzDetail.setParentItem(item);

                // Nested pages swap the detail page in through the parent fragment; otherwise it
                // replaces the content of R.id.vfrag in the host activity.
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), fragQobuzDetail, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragQobuzDetail, true);
                }
            }
        });
    }
}
