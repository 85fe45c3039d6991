/*
 * Shows a grid of artists similar to the artist of a given release and opens an artist profile
 * when one is tapped. The owner calls setReleaseAndTitle, and optionally setItems, before the
 * fragment appears. onLayoutReady binds the views and the adapter. Once the entry animation ends,
 * either the preset items are shown or a search is sent through QobuzAlbumLoader. The loader
 * callback merges results into the shared items list, and every redraw of the grid goes through
 * updateListView on the handler, which also switches the empty message on or off.
 */
package com.galsaza.view.pagesmsccontent.qobuz.artist;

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
import com.galsaza.adapter.qobuz.QobuzSimilarArtistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.artist.SimilarArtistItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.List;
import java.util.Observable;

public class FragSimilarArtistDetail extends FragQobuzBase {
    private Resources resources = null;
    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyTextView = null;
    private Handler handler = new Handler();
    private String title = "";
    private QobuzSimilarArtistAdapter adapter = null;
    /**
     * Shared by the loader callback, the click handler and updateListView; it stays null until
     * setItems or the first load fills it, and later results are appended to it.
     */
    private List<QobuzBaseItem> items = null;
    private QobuzNewReleasesItem releaseItem = null;
    /**
     * Sent as the search offset; nothing in this class changes it, so each search starts at offset
     * 0.
     */
    private int pageOffset = 0;
    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_similar_artist_detail;
    }
    /**
     * Posts the redraw so it runs on the handler's thread even when called from the loader
     * callback; the empty message is chosen from the field items, and the adapter is handed that
     * same list reference.
     */
    private void updateListView()
    {
        if (this.handler == null) {
            return;
        }

        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (items == null || items.size() == 0) {
                    showEmptyState(true);
                } else {
                    showEmptyState(false);
                }

                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Hides the spinner on the handler first, then merges: a non-empty result is appended to the
     * items already held or, when none are held, becomes items itself, so with 3 held and 5
     * returned the grid shows 8; an empty result leaves items unchanged.
     */
    com.galsaza.action.qobuz.QobuzAlbumLoader.ItemsCallback dataCallback = new com.galsaza.action.qobuz.QobuzAlbumLoader.ItemsCallback() {
        @Override
        public void onSuccess(List<QobuzBaseItem> result) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ptrGridView.onRefreshComplete();
                    // With the flag on, onRefresh takes the place of hideLoading, closing the
                    // dialog that requestData opened.
                    if (FeatureFlags.useProgressDialog)
                    {onRefresh();}else
                    {
                        hideLoading();
                    }
                }
            });
            if ((pageOffset != 0 || result != null) && result.size() > 0) {
                if (items != null && items.size() > 0) {
                    items.addAll(result);
                } else {
                    items = result;
                }
            }

            updateListView();
        }

        @Override
        public void onError(Throwable e, int code) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ptrGridView.onRefreshComplete();

                    updateListView();

                    if (FeatureFlags.useProgressDialog)
                    {onRefresh();}else
                    {
                        hideLoading();
                    }
                }
            });
        }
    };

    /**
     * Opens either the progress dialog or the inline spinner depending on the flag, then asks for
     * up to 500 similar artists of releaseItem's artist. setReleaseAndTitle must have been called
     * first, and the reply arrives in dataCallback.
     */
    private void requestData()
    {
        if(FeatureFlags.useProgressDialog){
            progressDialogItem.cxt=getHostActivity();progressDialogItem.message=SkinUtils.localize("");progressDialogItem.visible=true;progressDialogItem.bNavigationBackClick=true;progressDialogItem.bAutoDefineDialog=true;onProgItemClick(progressDialogItem);
        } else {
            showLoading();
        }
        com.galsaza.action.qobuz.QobuzAlbumLoader.searchSimilarArtists(releaseItem.artist_id, pageOffset, 500, dataCallback);
    }

    private void showEmptyState(boolean show)
    {
        if (show) {
            emptyLayout.setVisibility(View.VISIBLE);

            String msg = SkinUtils.localize("qobuz_No_Results");
            emptyTextView.setText(msg);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent() {
        ViewUtils.applyStyle(rootView, true);
    }

    @Override
    public void onLayoutReady()
    {
        resources = WAApplication.applicationInstance.getResources();

        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emtpy_layout);
        emptyTextView = (TextView) rootView.findViewById(R.id.emtpy_textview);
        // The grid field comes from the base class; it must be bound here before onResume and the
        // callbacks use it.
        ptrGridView = (PTRGridView) rootView.findViewById(R.id.vgrid);

        // A null title is shown as an empty string.
        titleView.setText(this.title == null ? "" : this.title);
        initPageView(rootView);

        moreButton.setVisibility(View.INVISIBLE);

        // Starts hidden so the empty message does not show before the first request returns.
        showEmptyState(false);

        adapter = new QobuzSimilarArtistAdapter(getHostActivity(), this);
        ptrGridView.setAdapter(adapter);
    }

    @Override
    protected void onAnimationFinished()
    {
        // Waits 100 ms after the entry animation, then shows items passed in through setItems
        // without a network call, or requests them when none were given.
        handler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                if (items != null && items.size() > 0)
                {
                    updateListView();
                } else
                {
                    requestData();
                }
            }
        }, 100);
    }

    /**
     * To skip the request this must be called before the animation ends; the list is kept by
     * reference, and later results are appended to it.
     */
    public void setItems(List<QobuzBaseItem> items)
    {
        this.items = items;
    }

    /**
     * The title is shown in onLayoutReady and the release's artist_id drives the search, so this
     * must be called before the layout is ready.
     */
    public void setReleaseAndTitle(QobuzNewReleasesItem item, String title)
    {
        this.releaseItem = item;
        this.title = title;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        ptrGridView.setJustScrolling(true);
        // Loading is offered only from the end of the grid, that is, by pulling up past the last
        // row.
        ptrGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptrGridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.subtitleColor));
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (this.handler == null) {
                    return;
                }

                this.handler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // When the progress dialog flag is on, onRefresh runs first, as in the callbacks;
                // the back stack of the parent fragment is popped when this fragment is nested,
                // otherwise that of the host activity.
                if (FeatureFlags.useProgressDialog)onRefresh();if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                } else {
                    FragmentUtils.popBackStack(getHostActivity());
                }
            }
        });

        ptrGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Reads items by position, so the grid must show items in their stored order; the
                // entry is cast to SimilarArtistItem and turned into a release item for
                // FragQobuzDetail, which opens in artist profile mode.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SimilarArtistItem baseItem = (SimilarArtistItem) items.get(position);
                        QobuzNewReleasesItem releaseItem = baseItem.coverReleaseItem(baseItem);

                        FragQobuzDetail fragment = new FragQobuzDetail();
                        fragment.setArtistProfile(true);
                        fragment.setParentItem(releaseItem);
                        // When nested, the parent fragment swaps in the detail page; otherwise the
                        // host activity replaces R.id.vfrag.
                        if (getParentFragment() != null) {
                            com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                        } else {
                            FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragment, true);
                        }
                    }
                });
            }
        });
    }
}
