/*
 * Lists the albums from the user's purchases, filtered by the genres checked in
 * FragQobuzFavorites.selectedGenres. onResume either re-filters the cached list or calls
 * loadPurchases, which shows a progress indicator and passes purchasesCallback to
 * QobuzAlbumLoader.reloadWifiList. The callback hides the indicator on the handler, stores the
 * album list from the first result item and calls refreshList. refreshList recomputes
 * visibleAlbums and posts the adapter update and empty-hint state to the handler. A
 * Type_Purchases_Filter_Genres message through update also re-filters, and tapping a row opens
 * FragQobuzDetail for that album.
 */
package com.galsaza.view.pagesmsccontent.qobuz.options.purchases;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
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
import com.galsaza.adapter.qobuz.SearchAlbumAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesAlbumItem;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesItem;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;
import com.galsaza.view.pagesmsccontent.qobuz.options.favorites.FragQobuzFavorites;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragPurchasesAlbums extends FragQobuzBase {
    private ImageView iconView;
    private Resources resources;
    /**
     * UI work from the loader callback and from refreshList is posted through this handler rather
     * than run in the calling code.
     */
    private Handler handler = new Handler();
    private RelativeLayout containerLayout = null;
    private RelativeLayout infoLayout = null;
    private TextView emptyHintView = null;
    /**
     * Full list from the last successful load. It is replaced by reference with the list held by
     * the result item, so it is not a copy.
     */
    private List<QobuzBaseItem> purchasedAlbums = new ArrayList<QobuzBaseItem>();
    /**
     * The list given to the adapter; row clicks index into it. With no genre selected it is the
     * same list object as purchasedAlbums.
     */
    private List<QobuzBaseItem> visibleAlbums = new ArrayList<QobuzBaseItem>();
    private SearchAlbumAdapter albumAdapter = null;
    private QobuzPurchasesItem purchasesItem = null;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_purcharses_albums;
    }

    QobuzAlbumLoader.ItemsCallback purchasesCallback = new QobuzAlbumLoader.ItemsCallback() {
        @Override
        public void onError(Throwable err, int errCode) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.featureEnabled) {
                        hideProgressDialog();
                    } else {
                        hideLoading();
                    }
                    ptrListView.onRefreshComplete();
                }
            });
            // Errors still refresh the view, so previously loaded albums stay shown, or the empty
            // hint appears if there are none.
            refreshList();
        }

        @Override
        public void onSuccess(List<QobuzBaseItem> items) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.featureEnabled) {
                        hideProgressDialog();
                    } else {
                        hideLoading();
                    }
                    ptrListView.onRefreshComplete();
                }
            });
            // Only the first result item is read and cast to QobuzPurchasesItem. A null or empty
            // result, or a null album list, keeps the previous albums.
            if (items != null && items.size() > 0) {
                purchasesItem = (QobuzPurchasesItem) items.get(0);
                if (purchasedAlbums == null) {
                    purchasedAlbums = new ArrayList<QobuzBaseItem>();
                }
                if (purchasesItem.mPurchasesAlbumList != null) {
                    purchasedAlbums = purchasesItem.mPurchasesAlbumList;
                }
            }
            refreshList();
        }
    };

    /**
     * With no genre selected, every purchased album is shown. Otherwise an album is kept when any
     * id in its genre_path equals the parsed id of a checked GenresItem. For example, path [112,
     * 80] with a checked id "80" is kept, and the labelled break ensures it is added only once.
     * Albums without a genre_path, or that are not QobuzPurchasesAlbumItem, are dropped. If
     * entries exist but none is checked, the result is empty. A non-numeric id makes
     * Integer.parseInt throw.
     */
    private void updateVisibleAlbums() {
        if (purchasedAlbums != null && purchasedAlbums.size() > 0) {
            if (visibleAlbums == null) {
                visibleAlbums = new ArrayList<QobuzBaseItem>();
            }
            List<QobuzBaseItem> selectedGenres = FragQobuzFavorites.selectedGenres;
            if (null == selectedGenres || selectedGenres.size() <= 0) {
                visibleAlbums = purchasedAlbums;
            } else {
                // keep the albums whose genre path contains a checked genre
                List<QobuzBaseItem> curList = new ArrayList<QobuzBaseItem>();
                int count = purchasedAlbums.size();
                for (int i = 0; i < count; i++) {
                    QobuzBaseItem item = purchasedAlbums.get(i);
                    if (item instanceof QobuzPurchasesAlbumItem) {
                        QobuzPurchasesAlbumItem albumItem = (QobuzPurchasesAlbumItem) item;
                        List<Integer> genres = albumItem.genre_path;
                        if (genres != null && genres.size() != 0) {
                            genreLoop:
                            for (int k = 0; k < albumItem.genre_path.size(); k++) {
                                int genre = albumItem.genre_path.get(k);
                                int selected_total = selectedGenres.size();
                                for (int j = 0; j < selected_total; j++) {
                                    QobuzBaseItem genresItem = selectedGenres.get(j);
                                    if (genresItem instanceof GenresItem) {
                                        GenresItem selectedGenre = (GenresItem) genresItem;
                                        if (selectedGenre.bChecked && genre == Integer.parseInt(selectedGenre.id)) {
                                            curList.add(item);
                                            break genreLoop;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                visibleAlbums = curList;
            }
        } else {
            // With nothing loaded, the hint is shown at once and visibleAlbums keeps its previous
            // contents.
            setEmptyHintVisible(true);
        }
    }

    /**
     * Returns early until onLayoutReady has created the adapter, so a callback arriving before
     * layout changes nothing. Filtering runs on the calling thread; only the view update is
     * posted.
     */
    private void refreshList() {
        if (null == handler) {
            return;
        }
        if (null == albumAdapter) {
            return;
        }
        updateVisibleAlbums();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (visibleAlbums == null || visibleAlbums.size() == 0) {
                    setEmptyHintVisible(true);
                } else
                    setEmptyHintVisible(false);
                // The adapter receives the same list object that click positions index into.
                albumAdapter.setItems(visibleAlbums);
                albumAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadPurchases() {
        // The hint is hidden while loading, and the callback decides whether to show it again.
        setEmptyHintVisible(false);
        if (FeatureFlags.featureEnabled) {
            // When the flag is on, the shared progressDialogItem is filled in as a dialog on the
            // host activity that the back button can dismiss. Otherwise the plain loading view is
            // used.
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = SkinUtils.localize("");
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            showProgressDialog(progressDialogItem);
        } else {
            showLoading();
        }
        QobuzAlbumLoader.reloadWifiList(purchasesCallback);
    }

    /**
     * Shows or hides the info layout, setting the localized empty-purchases text each time it
     * becomes visible.
     */
    private void setEmptyHintVisible(boolean flag) {
        if (flag) {
            infoLayout.setVisibility(View.VISIBLE);
            String info = SkinUtils.localize("qobuz_No_available_albums_in_your_purchases");
            emptyHintView.setText(info);
        } else {
            infoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        SkinStyleHelper.applyStyle(rootView, true);
        // The icon is set only when the tinted drawable could be created.
        Drawable iconResource = SkinUtils.getDrawableWithTint("sourcemanage_qobue_018", config.ThemeColors.hintColor);
        if (iconResource != null) {
            iconView.setBackground(iconResource);
        }
        if (emptyHintView != null) {
            emptyHintView.setTextColor(config.ThemeColors.subtitleColor);
        }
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
    public void onResume() {
        super.onResume();

        // Reloads from the loader only when nothing is cached, which includes an earlier load that
        // returned no albums. Otherwise it re-filters in case the genre selection changed.
        if (purchasedAlbums != null && purchasedAlbums.size() > 0)
            refreshList();
        else
            loadPurchases();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageItem) {
            MessageItem item = (MessageItem) data;
            // Only the genre-filter message re-filters; other message types are left to the base
            // class.
            if (item.getType() == MessageType.Type_Purchases_Filter_Genres) {
                refreshList();
            }
        }
    }

    @Override
    public void onViewsReady() {
        // Pulling from the end of the list, the mode set in onLayoutReady, triggers a full reload.
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPurchases();
            }
        });

        albumAdapter.setListener(new SearchAlbumAdapter.SearchAlbumListener() {
            @Override
            public void onSearchAlbumClick(int position) {
                // The position indexes visibleAlbums, so it relies on the adapter holding that
                // same filtered list.
                QobuzBaseItem item = visibleAlbums.get(position);
                FragQobuzDetail detailFragment = new FragQobuzDetail();

                QobuzPurchasesAlbumItem albumItem = null;
                if (item instanceof QobuzPurchasesAlbumItem) {
                    albumItem = (QobuzPurchasesAlbumItem) visibleAlbums.get(position);
                }
                if (albumItem != null) {
                    // The purchase item is converted to a release item with itemType 2 before
                    // being handed to the detail page.
                    QobuzNewReleasesItem releaseItem = albumItem.coverReleaseItem(albumItem);
                    releaseItem.itemType = 2;
                    detailFragment.setParentItem(releaseItem);
                }

                // A nested fragment replaces its root fragment's content; otherwise the detail
                // page replaces the host activity's vfrag container.
                Fragment root = FragmentUtils.getRootFragment(FragPurchasesAlbums.this);
                if (root != null) {
                    FragmentUtils.replaceFragment(root, detailFragment, true);
                }
                else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, detailFragment, true);
                }
            }
        });
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        iconView = rootView.findViewById(R.id.vicon);
        containerLayout = rootView.findViewById(R.id.container);
        infoLayout = rootView.findViewById(R.id.vinfolayout);
        emptyHintView = rootView.findViewById(R.id.vemptyHint);

        // The list view is a base-class field, so it must be bound here before onViewsReady adds
        // its refresh listener.
        ptrListView = rootView.findViewById(R.id.vlist);
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptrListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(config.ThemeColors.subtitleColor));
        ptrListView.getRefreshableView().setScrollingCacheEnabled(false);

        initPageView(rootView);
        // The adapter is created here, which lets refreshList proceed and lets onViewsReady attach
        // its click listener.
        albumAdapter = new SearchAlbumAdapter(getHostActivity(), this);

        ptrListView.setAdapter(albumAdapter);
    }
}
