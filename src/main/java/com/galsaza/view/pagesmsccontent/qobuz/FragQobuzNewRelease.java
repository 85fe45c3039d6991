/*
 * Shows a grid of new-release albums fetched through QobuzAlbumLoader, and fetches more when the
 * user pulls up from the end. Each resume, and each genre-filter message, clears the list and
 * offset and requests again from offset zero. A pull-up sets the offset to the current item count
 * and requests again. Replies arrive in the shared callback, which closes the progress UI, merges
 * new items by id on the handler's thread and hands the list to the adapter. Tapping a cell opens
 * a detail fragment for that item.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zentalia.baseui.FragmentUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.adapter.qobuz.QobuzNewReleasesAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Qobuz new releases grid
 */
public class FragQobuzNewRelease extends FragQobuzBase {
    private Resources resources;
    /**
     * Built with the fragment, so the no-argument Handler binds to the looper of the thread that
     * constructed it; reply processing is posted there.
     */
    private Handler handler = new Handler();

    private RelativeLayout containerLayout = null;
    private RelativeLayout emptyLayout = null;

    private TextView emptyTextView = null;

    /**
     * Null after a reset until the first reply is adopted as the list itself; later pages are
     * merged into it. Item clicks also read from it by grid position.
     */
    private List<QobuzBaseItem> items = null;
    /**
     * Start position for the next request: zero after a reset, the current item count after a
     * pull-up.
     */
    private int offset = 0;

    private QobuzNewReleasesAdapter adapter = null;

    /**
     * Results come back through this shared callback; replies to requests made before the last
     * reset are dropped before they reach it.
     */
    QobuzAlbumLoader.ItemsCallback callback = new QobuzAlbumLoader.ItemsCallback() {
        @Override
        public void onError(Throwable error, int code) {
            // Keeps whatever was already loaded on screen; with nothing loaded the grid is left as
            // it is.
            if ((items != null) && (items.size() != 0)) {
                showEmptyView(false);
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
            // Ends the pull-up animation, then closes whichever progress UI loadData opened,
            // chosen by the same feature flag.
            ptrGridView.onRefreshComplete();
            if(FeatureFlags.useCustomProgressDialog) {
                onRefresh();
            } else {
                hideLoading();
            }
        }

        @Override
        public void onSuccess(final List<QobuzBaseItem> resultItems) {
            // The progress UI is closed before the null checks, so it closes even when a reply
            // arrives before onLayoutReady has created the adapter.
            if(FeatureFlags.useCustomProgressDialog) {
                onRefresh();
            } else {
                hideLoading();
            }
            if (handler == null) return;
            if (adapter == null) return;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    ptrGridView.onRefreshComplete();
                    // Example: after a reset, with offset 0 and items null, a 50-item reply
                    // becomes the list itself; a later pull-up at offset 50 merges the next page
                    // into it. An empty reply at offset 0 leaves items unchanged, so right after a
                    // reset the adapter is given null.
                    if (((resultItems != null) && (resultItems.size() != 0)) || (offset != 0)) {
                        showEmptyView(false);

                        if (items != null && items.size() > 0) {
                            addUniqueItems(resultItems);
                        } else {
                            items = resultItems;
                        }
                    }

                    // Runs for every reply, so the adapter is handed the current list reference
                    // even when nothing was merged.
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };

    // Appends the new-release items whose id is not already in the list
    private void addUniqueItems(List<QobuzBaseItem> list) {
        // Each incoming item is checked only against items, not against earlier incoming items.
        // With existing ids {a, b} and incoming {b, c, c}, both c entries are appended. Incoming
        // items of any other type are skipped, and the cost grows with the product of the two
        // sizes.
        List<QobuzBaseItem> targetList = new ArrayList<QobuzBaseItem>();
        int listCnt = list.size();
        for (int i = 0; i < listCnt; i++) {
            QobuzBaseItem beanWapper = list.get(i);
            if (beanWapper instanceof QobuzNewReleasesItem) {
                boolean bNeedAdd = true;
                int len = items.size();

                for (int j = 0; j < len; j++) {
                    QobuzBaseItem old = items.get(j);
                    if (old instanceof QobuzNewReleasesItem) {
                        if (((QobuzNewReleasesItem) old).id.equals(((QobuzNewReleasesItem) beanWapper).id)) {
                            bNeedAdd = false;
                            break;
                        }
                    }
                }

                if (bNeedAdd) {
                    targetList.add(beanWapper);
                }
            }
        }
        // New entries are collected first and appended in one step, so items is not modified while
        // it is being scanned.
        items.addAll(targetList);
    }

    private void resetData() {
        // Empties the list object before dropping the reference, so any other holder of the same
        // list sees it cleared too.
        if(items != null) {
            items.clear();
            items = null;
        }
        offset = 0;
        dropPendingReplies();
    }

    private void loadData() {
        // Hides the empty view, then opens either the custom progress dialog or the standard
        // loader; the callback later closes the same one.
        showEmptyView(false);
        if(FeatureFlags.useCustomProgressDialog) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = SkinUtils.localize("");
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            this.onProgItemClick(progressDialogItem);
        } else {
            showLoading ();
        }

        // Passes the constant 50 and the current offset, so the request made right after a reset
        // starts at zero.
        QobuzAlbumLoader.initViews(50, offset, ifCurrent(callback));
    }

    /**
     * Only the true branch fills in the localized no-results text; false just hides the layout.
     */
    private void showEmptyView(boolean b) {
        if(b) {
            emptyLayout.setVisibility(View.VISIBLE);
            String emptyStr = SkinUtils.localize("qobuz_No_Results");
            emptyTextView.setText(emptyStr);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent() {
        super.showContent();

        ViewUtils.applyViewStyle(rootView, false);
    }

    @Override
    public void onLayoutReady() {
        // These views must be found before showEmptyView or the callback touch them.
        containerLayout = (RelativeLayout)rootView.findViewById(R.id.container);
        emptyLayout = (RelativeLayout)rootView.findViewById(R.id.emtpy_layout);
        emptyTextView = (TextView)rootView.findViewById(R.id.emtpy_textview);
        ptrGridView = (PTRGridView)rootView.findViewById(R.id.vgrid);

        initPageView(rootView);

        showEmptyView(false);

        // Until this runs, adapter is null and onSuccess returns without touching the list.
        adapter = new QobuzNewReleasesAdapter(getHostActivity(), this);
        ptrGridView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated (savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        resources = WAApplication.applicationInstance.getResources();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_qobuz_new_releases;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pull only from the end: the pull-down handler below is empty, so new data loads only on
        // pull-up.
        ptrGridView.setJustScrolling(false);
        ptrGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptrGridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.subtitleColor));

        // Every resume, including a return from the detail page, discards the loaded pages and
        // refetches from offset zero.
        resetData();
        loadData();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageItem) {
            MessageItem msgObj = (MessageItem) data;
            if (msgObj.getType() == MessageType.Type_MainPage_Filter_Genres) {
                resetData();
                loadData();
            }
        }
    }

    @Override
    public void onViewsReady() {
        ptrGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Example: with 50 items loaded, the next request starts at offset 50; with items
                // null, the offset keeps its current value.
                if (items != null) {
                    offset = items.size();
                }
                loadData();
            }
        });

        ptrGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes items directly and is cast to QobuzNewReleasesItem,
                // so it depends on the adapter showing this same list in the same order.
                QobuzNewReleasesItem qItem = (QobuzNewReleasesItem) items.get(position);
                FragQobuzDetail frag = new FragQobuzDetail();
                frag.setParentItem(qItem);

                // Navigates through the root fragment when there is one; otherwise it replaces the
                // content of R.id.vfrag in the host activity.
                Fragment root = FragmentUtils.getRootFragment(FragQobuzNewRelease.this);
                if(root != null) {
                    FragmentUtils.replaceFragment(root, frag, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }
            }
        });
    }
}
