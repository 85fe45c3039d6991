/*
 * Shows a list of albums that loads 50 more rows each time the user pulls past its end, and opens
 * a detail fragment when a row is tapped. Every resume and every genre-filter message discards the
 * rows, rewinds pageOffset to zero and requests the first page. A pull sets pageOffset to the
 * current row count and requests the next page. resultCallback receives each page, posts the work
 * to uiHandler, merges new rows into items by id and passes the whole list to the adapter.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.adapter.qobuz.QobuzSelectedByQobuzAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzSelectedByQobuzItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragSelectedByQobuz extends FragQobuzBase {

    private Resources resources;

    /**
     * Built with no Looper argument, so it posts to the thread that constructs the fragment; both
     * callback branches go through it before touching views or items.
     */
    private Handler uiHandler = new Handler();

    private RelativeLayout containerLayout = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyTextView = null;

    /**
     * Null until a non-empty page arrives, and null again after resetItems; its size becomes the
     * offset of the next page.
     */
    private List<QobuzBaseItem> items = null;
    private QobuzSelectedByQobuzAdapter adapter = null;


    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_qobuz_selectedbyqobuz;
    }


    /**
     * Offset of the first album to request: 0 for a fresh load, otherwise the number of rows
     * already held, set by the pull listener.
     */
    private int pageOffset = 0;

    // Appends only the new items whose id is not already in the list.
    private void mergeItems(List<QobuzBaseItem> its) {
        List<QobuzBaseItem> its2=new ArrayList<QobuzBaseItem>();
        int size=its.size();
        // Each new item is checked against every held item, so the cost grows with new times
        // existing rows. Example: held ids [a, b] and page ids [b, c] append only c, giving [a, b,
        // c]; page items of any other type are skipped.
        for(int i=0;i<size;i++){
            boolean bExisted=false;
            QobuzBaseItem ii=its.get(i);
            if(ii instanceof QobuzSelectedByQobuzItem){
                int size2=items.size();
                 for(int j=0;j<size2;j++){
                     QobuzBaseItem ii2=items.get(j);
                     if(ii2 instanceof QobuzSelectedByQobuzItem){
                         if(((QobuzSelectedByQobuzItem) ii2).id.equals(((QobuzSelectedByQobuzItem) ii).id)){
                             bExisted=true;
                             break;
                         }
                     }
                 }
                 if(!bExisted){
                     its2.add(ii);
                 }
            }
        }
        // The caller merges only when items is non-empty, so items is not null here.
        items.addAll(its2);

    }

    private void resetItems() {
        if (items != null) {
            items.clear();
            // Clearing before nulling matters because items may be the very list the loader
            // delivered, which onSuccess assigns without copying.
            items = null;
        }
        pageOffset = 0;
        dropPendingReplies();
    }

    /**
     * Hides the empty view and shows either the progress dialog or the inline loading indicator,
     * depending on the feature flag, before sending the request.
     */
    private void loadItems() {
        showEmptyView(false);
        if (FeatureFlags.progressDialogEnabled) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = SkinUtils.localize("");
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        } else {
            showLoading();
        }
        // Pages hold 50 items: with 50 rows held, a pull asks for offset 50 and count 50.
        QobuzAlbumLoader.searchTypedAlbums(pageOffset, 50, ifCurrent(resultCallback));
    }

    /**
     * Shared by every request from this fragment; it is passed through ifCurrent rather than
     * directly.
     */
    QobuzAlbumLoader.ItemsCallback resultCallback = new QobuzAlbumLoader.ItemsCallback() {
        @Override
        public void onError(final Throwable throwable, int code) {

            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // On failure, the rows already held are shown again and nothing is added; the
                    // pull spinner and the loading indicator are stopped in either case.
                    if (items != null && items.size() != 0) {
                        showEmptyView(false);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }

                    ptrListView.onRefreshComplete();
                    if (FeatureFlags.progressDialogEnabled) {
                        onRefresh();
                    } else {
                        hideLoading();
                    }
                }
            });
        }

        @Override
        public void onSuccess(final List<QobuzBaseItem> d) {
            // The loading indicator is hidden before the null checks, so it is dismissed even when
            // the list work below is skipped.
            if (FeatureFlags.progressDialogEnabled) {
                onRefresh();
            } else {
                hideLoading();
            }

            if (uiHandler == null) return;
            if (adapter == null) return;

            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ptrListView.onRefreshComplete();

                    // Rows change only when the page has data or a later page was requested.
                    // Example: a first load at offset 0 that returns no rows leaves items
                    // unchanged, while a pull at offset 50 that returns 20 rows merges them.
                    if ((d != null && d.size() != 0) || (pageOffset != 0)) {
                        showEmptyView(false);
                        if (items != null && items.size() > 0) {
                            mergeItems(d);
                        } else {
                            // An empty or absent list is replaced by the delivered list itself.
                            items = d;
                        }
                    }

                    // The adapter is refreshed on every success, including when no rows were
                    // added.
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };


    private void showEmptyView(boolean show) {
        if (show) {
            emptyLayout.setVisibility(View.VISIBLE);
            String str = SkinUtils.localize("qobuz_No_Results");
            emptyTextView.setText(str);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent() {
        super.showContent();

        SkinStyleHelper.applyThemeToView(contentView, false);
    }

    /**
     * Binds the views from contentView, lets the list refresh only when pulled from its end, and
     * creates the adapter. onViewsReady attaches listeners to ptrListView and the adapter, so it
     * needs this method to have run first.
     */
    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();

        containerLayout = (RelativeLayout) contentView.findViewById(R.id.container);
        emptyLayout = (RelativeLayout) contentView.findViewById(R.id.emtpy_layout);
        emptyTextView = (TextView) contentView.findViewById(R.id.emtpy_textview);

        ptrListView = (PTRListView) contentView.findViewById(R.id.vlist);
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptrListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.subtitleColor));
        ptrListView.getRefreshableView().setScrollingCacheEnabled(false);

        showEmptyView(false);
        initPageView(contentView);

        adapter = new QobuzSelectedByQobuzAdapter(getHostActivity(), this);
        ptrListView.setAdapter(adapter);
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


    /**
     * Every return to this fragment restarts from offset 0 with an empty list.
     */
    @Override
    public void onResume() {
        super.onResume();

        resetItems();
        loadItems();
    }


    /**
     * Only genre-filter messages reload the list; all other messages get only the base class
     * handling.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageItem) {
            MessageItem item = (MessageItem) data;
            if (item.getType() == MessageType.Type_MainPage_Filter_Genres) {
                resetItems();
                loadItems();
            }
        }
    }

    @Override
    public void onViewsReady() {
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no rows held, the offset stays at its current value, which is 0 after a
                // reset, so the first page is requested again.
                if (items != null) {
                    pageOffset = items.size();
                }
                loadItems();
            }
        });

        adapter.setClickListener(new QobuzSelectedByQobuzAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int pos) {
                // pos is used as an index into items, so it relies on the adapter showing the rows
                // in the same order; the cast assumes that row is a selected-by item.
                QobuzSelectedByQobuzItem item = (QobuzSelectedByQobuzItem) items.get(pos);
                // Converts the row into the new-release form that the detail fragment takes as its
                // parent.
                QobuzNewReleasesItem newReleasesItem = item.coverReleaseItem(item);
                FragQobuzDetail frag = new FragQobuzDetail();
                frag.setParentItem(newReleasesItem);
                // Swaps in the detail fragment through the root fragment when there is one;
                // otherwise it replaces the vfrag container in the host activity. Both calls pass
                // true.
                Fragment rootFrag = FragmentUtils.getRootFragment(FragSelectedByQobuz.this);
                if (rootFrag != null) {
                    FragmentUtils.replaceFragment(rootFrag, frag, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            }
        });
    }


}
