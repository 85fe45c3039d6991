/*
 * Shows a list of albums chosen by the media that loads 50 more rows each time the user pulls past
 * its end, and opens a detail fragment when a row is tapped. Resuming the fragment or receiving a
 * genre-filter message clears the rows, sets pageOffset back to zero and fetches the first page. A
 * pull uses the current row count as the next offset. resultCallback handles each reply on
 * uiHandler, merges new rows into items by id and pushes the full list into the adapter.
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
import com.galsaza.adapter.qobuz.QobuzSelectedByTheMediaAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzSelectedByTheMediaItem;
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

public class FragSelectedByTheMedia extends FragQobuzBase {

    private Resources resources;

    /**
     * The no-argument Handler posts to the constructing thread; the callback uses it so that items
     * and views change only in posted runnables.
     */
    private Handler uiHandler = new Handler();

    private RelativeLayout containerLayout = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyTextView = null;

    /**
     * Stays null until a non-empty page arrives and returns to null in resetItems; its size drives
     * the next offset.
     */
    private List<QobuzBaseItem> items = null;
    private QobuzSelectedByTheMediaAdapter adapter = null;


    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_qobuz_selectedbyqobuz;
    }


    /**
     * Zero for a fresh load; otherwise the count of rows already held, set when the user pulls
     * from the end.
     */
    private int pageOffset = 0;

    // Appends only the new items whose id is not already in the list.
    private void mergeItems(List<QobuzBaseItem> its) {
        List<QobuzBaseItem> its2=new ArrayList<QobuzBaseItem>();
        int size=its.size();
        // A nested scan compares each new id with every held id. Example: held ids [x, y] and a
        // page with [y, z] add only z, so items becomes [x, y, z]; page entries of other types are
        // ignored.
        for(int i=0;i<size;i++){
            boolean bExisted=false;
            QobuzBaseItem ii=its.get(i);
            if(ii instanceof QobuzSelectedByTheMediaItem){
                int size2=items.size();
                for(int j=0;j<size2;j++){
                    QobuzBaseItem ii2=items.get(j);
                    if(ii2 instanceof QobuzSelectedByTheMediaItem){
                        if(((QobuzSelectedByTheMediaItem) ii2).id.equals(((QobuzSelectedByTheMediaItem) ii).id)){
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
        // Only called while items holds at least one row, so items is not null here.
        items.addAll(its2);

    }

    private void resetItems() {
        if (items != null) {
            // The list is emptied before the field is cleared because it may be the same object
            // the loader handed to onSuccess.
            items.clear();
            items = null;
        }
        pageOffset = 0;
        dropPendingReplies();
    }

    /**
     * Hides the empty view and, depending on the feature flag, opens the progress dialog or shows
     * the loading indicator, then sends the request.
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
        // Asks for 50 items from pageOffset: after a first page of 50, the next pull requests
        // items 50 onward.
        QobuzAlbumLoader.searchSelectedByTheMedia(pageOffset, 50, ifCurrent(resultCallback));
    }

    /**
     * One callback serves all requests from this fragment and is wrapped by ifCurrent for each
     * call.
     */
    QobuzAlbumLoader.ItemsCallback resultCallback = new QobuzAlbumLoader.ItemsCallback() {
        @Override
        public void onError(final Throwable throwable, int code) {

            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A failed request redraws the rows already held and adds none; the spinner
                    // and loading indicator are stopped either way.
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
            // Loading is hidden before the null checks, so the indicator goes away even if the
            // list update below does not run.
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

                    // The list is touched only when the page has rows or this is a later page.
                    // Example: an empty reply at offset 0 changes nothing, while 30 rows at offset
                    // 50 are merged.
                    if ((d != null && d.size() != 0) || (pageOffset != 0)) {
                        showEmptyView(false);
                        if (items != null && items.size() > 0) {
                            mergeItems(d);
                        } else {
                            // With no rows held, the delivered list itself becomes items, without
                            // a copy.
                            items = d;
                        }
                    }

                    // Runs on every success, so the adapter is refreshed even when nothing was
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
     * Finds the views, limits refresh to pulling from the list end and builds the adapter.
     * onViewsReady adds listeners to both ptrListView and the adapter, so this must run first.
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

        adapter = new QobuzSelectedByTheMediaAdapter(getHostActivity(), this);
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
     * Each resume throws away loaded rows and fetches again from offset 0.
     */
    @Override
    public void onResume() {
        super.onResume();

        resetItems();
        loadItems();
    }


    /**
     * The list reloads only for genre-filter messages; other messages are handled by the base
     * class alone.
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
                // When no rows are held, pageOffset is left unchanged, which is 0 after a reset,
                // so a pull fetches the first page.
                if (items != null) {
                    pageOffset = items.size();
                }
                loadItems();
            }
        });

        adapter.setClickListener(new QobuzSelectedByTheMediaAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int pos) {
                // Indexes items by pos, so the adapter must show the rows in the same order; the
                // cast expects a media-selected item at that position.
                QobuzSelectedByTheMediaItem item = (QobuzSelectedByTheMediaItem) items.get(pos);
                // Converts the row into the new-release item that the detail fragment takes as its
                // parent.
                QobuzNewReleasesItem newReleasesItem = item.coverReleaseItem(item);
                FragQobuzDetail frag = new FragQobuzDetail();
                frag.setParentItem(newReleasesItem);
                // Uses the root fragment for the swap when one exists; otherwise it replaces the
                // vfrag container in the host activity. Both calls pass true.
                Fragment rootFrag = FragmentUtils.getRootFragment(FragSelectedByTheMedia.this);
                if (rootFrag != null) {
                    FragmentUtils.replaceFragment(rootFrag, frag, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            }
        });
    }


}
