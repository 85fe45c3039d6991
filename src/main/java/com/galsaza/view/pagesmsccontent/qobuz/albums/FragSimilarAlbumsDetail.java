/*
 * Shows a pull-to-refresh grid of albums suggested for one release item, which is handed in
 * through setReleaseData before the fragment is displayed. onLayoutReady binds the views and the
 * adapter, and onViewsReady wires the back button and grid taps. 100 ms after the entry animation,
 * the fragment either loads suggestions through QobuzAlbumLoader.getAlbumSuggest or shows a list
 * preset with setItems. The loader callback ends the refresh, closes the loading UI and merges
 * results into the shared items list. refreshList then pushes that list to the adapter, and
 * tapping a cell opens FragQobuzDetail for that album.
 */
package com.galsaza.view.pagesmsccontent.qobuz.albums;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.adapter.qobuz.NewReleasesAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragSimilarAlbumsDetail extends FragQobuzBase {
    private Resources resources;
    private TextView titleView;
    private Button backButton;
    private RelativeLayout emptyLayout;
    private TextView emptyTextView;
    private Button moreButton;
    private Handler handler;
    private String title;
    private NewReleasesAdapter adapter;
    /**
     * Backing list shared by the loader callback, refreshList and the item click handler; grid
     * positions index straight into it.
     */
    private List<QobuzBaseItem> items;
    private QobuzNewReleasesItem newReleasesItem;
    /**
     * Page number passed to getAlbumSuggest; it starts at 0, so the first load requests the first
     * page.
     */
    private int pageIndex;
    QobuzAlbumLoader.ItemsCallback itemsCallback;

    public FragSimilarAlbumsDetail() {
        this.resources = null;
        this.titleView = null;
        this.backButton = null;
        this.emptyLayout = null;
        this.emptyTextView = null;
        // The no-argument Handler binds to the looper of the constructing thread, so every post
        // below runs UI work on that thread.
        this.handler = new Handler();
        this.title = "";
        this.adapter = null;
        this.items = new ArrayList<>();
        this.newReleasesItem = null;
        this.pageIndex = 0;
        this.itemsCallback = new QobuzAlbumLoader.ItemsCallback() {
            @Override
            public void onError(Throwable error, final int msg) {
                // Work is posted so the grid and loading UI are touched on the handler's thread;
                // refreshList still runs, so whatever items already exist, or the empty view, stay
                // on screen after a failure.
                FragSimilarAlbumsDetail.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FragSimilarAlbumsDetail.this.ptrGridView.onRefreshComplete();
                        FragSimilarAlbumsDetail.this.refreshList();
                        // Closes the loading UI the same way loadAlbums opened it: onRefresh for
                        // the custom progress dialog, otherwise hideLoading.
                        if (FeatureFlags.useCustomProgressDialog) {
                            FragSimilarAlbumsDetail.this.onRefresh();
                        } else {
                            FragSimilarAlbumsDetail.this.hideLoading();
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final List<QobuzBaseItem> result) {
                FragSimilarAlbumsDetail.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FragSimilarAlbumsDetail.this.ptrGridView.onRefreshComplete();
                        if (FeatureFlags.useCustomProgressDialog) {
                            FragSimilarAlbumsDetail.this.onRefresh();
                        } else {
                            FragSimilarAlbumsDetail.this.hideLoading();
                        }
                    }
                });
                // Append further pages, otherwise replace the current list
                if ((FragSimilarAlbumsDetail.this.pageIndex != 0 || result != null) && result.size() > 0) {
                    if (FragSimilarAlbumsDetail.this.items == null || FragSimilarAlbumsDetail.this.items.size() <= 0) {
                        // The result list itself is adopted rather than copied, so later pages are
                        // appended into that same list.
                        FragSimilarAlbumsDetail.this.items = result;
                    } else {
                        FragSimilarAlbumsDetail.this.items.addAll(result);
                    }
                }
                // refreshList posts to the same handler after the runnable above, so the refresh
                // is completed before the adapter is updated.
                FragSimilarAlbumsDetail.this.refreshList();
            }
        };
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_similar_albums_detail;
    }

    /**
     * Safe to call from the loader callback because the work is posted. It needs adapter to be
     * set, which happens in onLayoutReady. The adapter receives the same list reference that items
     * holds.
     */
    private void refreshList() {
        if (this.handler != null) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    // A null or empty list switches to the "no results" view; any other size hides
                    // it.
                    if (FragSimilarAlbumsDetail.this.items == null || FragSimilarAlbumsDetail.this.items.size() == 0) {
                        FragSimilarAlbumsDetail.this.showEmptyView(true);
                    } else {
                        FragSimilarAlbumsDetail.this.showEmptyView(false);
                    }
                    FragSimilarAlbumsDetail.this.adapter.setItems(FragSimilarAlbumsDetail.this.items);
                    FragSimilarAlbumsDetail.this.adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Opens the loading UI first, either by filling progressDialogItem for the custom dialog or
     * through showLoading. It then requests page pageIndex, and the outcome arrives in
     * itemsCallback.
     */
    private void loadAlbums() {
        if (FeatureFlags.useCustomProgressDialog) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = SkinUtils.localize("");
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        } else {
            showLoading();
        }
        QobuzAlbumLoader.getAlbumSuggest(this.newReleasesItem, this.pageIndex, 500, this.itemsCallback);
    }

    /**
     * Uses views bound in onLayoutReady, so it must not run before layout. The message text is
     * localized each time the view is shown.
     */
    private void showEmptyView(boolean show) {
        if (show) {
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.emptyTextView.setText(SkinUtils.localize("qobuz_No_Results"));
            return;
        }
        this.emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        SkinStyleHelper.ViewUtils.applyStyle(this.rootView, true);
    }

    @Override
    public void onLayoutReady() {
        // Binds every view reference. The rest of the fragment assumes these are non-null, so this
        // must precede onViewsReady and any refresh.
        this.resources = WAApplication.applicationInstance.getResources();
        this.titleView = (TextView) this.rootView.findViewById(R.id.vtitle);
        this.backButton = (Button) this.rootView.findViewById(R.id.vback);
        this.moreButton = (Button) this.rootView.findViewById(R.id.vmore);
        this.emptyLayout = (RelativeLayout) this.rootView.findViewById(R.id.emtpy_layout);
        this.emptyTextView = (TextView) this.rootView.findViewById(R.id.emtpy_textview);
        this.ptrGridView = (PTRGridView) this.rootView.findViewById(R.id.vgrid);
        // A null title from setReleaseData is shown as an empty string.
        this.titleView.setText(this.title == null ? "" : this.title);
        this.initPageView(this.rootView);
        // The empty view stays hidden until the first load or refresh decides whether there is
        // anything to show.
        this.showEmptyView(false);
        this.adapter = new NewReleasesAdapter(getHostActivity(), this);
        this.ptrGridView.setAdapter(this.adapter);
    }

    @Override
    protected void onAnimationFinished() {
        // Work is deferred 100 ms after the animation. A preset non-empty list is only displayed,
        // otherwise a network load starts. Any exception is swallowed, leaving the grid as it was.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (FragSimilarAlbumsDetail.this.items == null || FragSimilarAlbumsDetail.this.items.size() <= 0) {
                        FragSimilarAlbumsDetail.this.loadAlbums();
                        return;
                    }
                    FragSimilarAlbumsDetail.this.refreshList();
                } catch (Exception e) {
                }
            }
        }, 100);
    }

    /**
     * Call before the entry animation finishes to skip the network load; the given list is
     * displayed and later extended in place.
     */
    public void setItems(List<QobuzBaseItem> items) {
        this.items = items;
    }

    /**
     * Must be called before layout so the title is shown; the item is the source passed to
     * getAlbumSuggest.
     */
    public void setReleaseData(QobuzNewReleasesItem item, String title) {
        this.newReleasesItem = item;
        this.title = title;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // PULL_FROM_END allows pulling only from the bottom of the grid, which fits appending
        // further pages.
        this.ptrGridView.setJustScrolling(true);
        this.ptrGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.ptrGridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.subtitleColor));
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE && this.handler != null) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    public void onViewsReady() {
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the custom dialog enabled, onRefresh closes any open progress dialog before
                // leaving.
                if (FeatureFlags.useCustomProgressDialog) {
                    FragSimilarAlbumsDetail.this.onRefresh();
                }
                // When nested, pops the parent fragment's back stack; otherwise pops the host
                // activity's.
                if (FragSimilarAlbumsDetail.this.getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.popBackStack(FragSimilarAlbumsDetail.this.getParentFragment());
                } else {
                    FragmentUtils.popBackStack(FragSimilarAlbumsDetail.this.getHostActivity());
                }
            }
        });
        this.ptrGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                FragSimilarAlbumsDetail.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The tap position indexes items directly; the cast requires every entry
                        // to be a QobuzNewReleasesItem.
                        QobuzNewReleasesItem detail = (QobuzNewReleasesItem) FragSimilarAlbumsDetail.this.items.get(position);
                        detail.itemType = 2;
                        FragQobuzDetail frag = new FragQobuzDetail();
                        frag.setParentItem(detail);
                        // When nested, the detail page is added through the parent fragment;
                        // otherwise it replaces the vfrag container in the host activity.
                        if (FragSimilarAlbumsDetail.this.getParentFragment() != null) {
                            com.zentalia.baseui.FragmentUtils.addFragment(FragSimilarAlbumsDetail.this.getParentFragment(), frag, true);
                        } else {
                            FragTabBackBase.replaceFragment2(FragSimilarAlbumsDetail.this.getHostActivity(), R.id.vfrag, frag, true);
                        }
                    }
                });
            }
        });
    }
}
