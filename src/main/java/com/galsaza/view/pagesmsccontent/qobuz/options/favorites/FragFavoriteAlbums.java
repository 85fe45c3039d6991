/*
 * Shows the user's favorite albums in a list that can be narrowed by checked genres and by free
 * text, and ordered by a stored sort choice. Albums arrive through QobuzAlbumLoader: first from a
 * synchronous fetchUserItems, then from an asynchronous loadItems whose callback refills
 * favoriteItems. Each refresh runs applyFilterAndSort on a single-thread executor. That pass
 * filters by genre, sorts, then matches title or artist text, and posts the result and the
 * empty-hint state through the handler to the adapter. Refreshes happen on resume, on each filter
 * edit, from clearSort and from a genre-filter message, while a delete message reloads from the
 * loader instead.
 */
package com.galsaza.view.pagesmsccontent.qobuz.options.favorites;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.Stream.R;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.adapter.qobuz.QobuzSearchAlbumAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.model.qobuz.search.SearchAlbumsItem;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzSortBase;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;
import com.galsaza.view.pagesmsccontent.qobuz.QobuzSortPopup;
import com.galsaza.view.pagesmsccontent.qobuz.playback.QobuzPlayHelper;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FragFavoriteAlbums extends FragQobuzSortBase {
    private Resources resources;
    /**
     * Bound in the constructor to the Looper of the constructing thread; every view and adapter
     * change made from the worker thread is posted through it.
     */
    private Handler handler;

    private RelativeLayout container;
    private RelativeLayout emptyLayout;
    private TextView emptyHint;

    private ImageView icon;

    private EditText filterEdit;
    private ImageView filterDeleteButton;
    private ImageView sortButton;

    /**
     * Latest text of filterEdit, written by the text watcher and read on the worker thread; null
     * or empty means no text filter.
     */
    private String filterText;

    /**
     * Full favorites list from the loader; when it already holds items it is refilled in place, so
     * genreFilteredItems may share the same object.
     */
    private List<QobuzBaseItem> favoriteItems;
    /**
     * Result of the last filterByGenres pass: either a fresh list or the very same object as
     * favoriteItems when no genres are selected.
     */
    private List<QobuzBaseItem> genreFilteredItems;

    private QobuzSearchAlbumAdapter adapter;
    /**
     * Runs every filter-and-sort pass and every favorites refill one at a time on one background
     * thread, in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private int pendingCount = 0;

    public FragFavoriteAlbums() {
        handler = new Handler();
        container = null;
        emptyLayout = null;
        emptyHint = null;

        filterEdit = null;
        filterDeleteButton = null;
        sortButton = null;

        // Starting with empty lists lets onResume and filterByGenres read sizes before any load
        // has finished.
        favoriteItems = new ArrayList<>();
        genreFilteredItems = new ArrayList<>();
        adapter = null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_qobuz_favorite_albums;
    }

    @Override
    public void showContent() {
        super.showContent();
        ViewUtils.updateViewState(rootView, false);
        // The icon is tinted with the hint color; when the skin yields no drawable the icon keeps
        // its layout background.
        Drawable drawable = com.zalsabex.SkinUtils.getDrawableWithTint("sourcemanage_qobue_018", ThemeColors.hintColor);
        if (null != drawable) {
            icon.setBackground(drawable);
        }
    }

    @Override
    public void onLayoutReady() {
        icon = (ImageView) rootView.findViewById(R.id.vicon);

        container = (RelativeLayout) rootView.findViewById(R.id.container);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.vinfolayout);
        emptyHint = (TextView) rootView.findViewById(R.id.vemptyHint);

        ptrListView = (PTRListView) rootView.findViewById(R.id.vlist);
        // The list is not refreshed by pulling; data only comes in through loadAlbums.
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
        ptrListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.subtitleColor));
        ptrListView.getRefreshableView().setScrollingCacheEnabled(false);

        filterEdit = (EditText) rootView.findViewById(R.id.qobuz_favorite_filter_et);
        filterEdit.setHint("Filter my albums");
        filterDeleteButton = (ImageView) rootView.findViewById(R.id.qobuz_favorite_filter_del);

        sortButton = (ImageView) rootView.findViewById(R.id.qobuz_favorite_sort);

        // Keep the empty layout hidden until a load or filter pass decides whether anything is
        // shown.
        showEmptyHint(false);

        initPageView(rootView);

        // onViewsReady calls adapter.setItemClickListener, so the adapter must exist by then.
        adapter = new QobuzSearchAlbumAdapter(getHostActivity(), this);
        ptrListView.setAdapter(adapter);
    }

    @Override
    public void clearSort() {
        // Resetting the sort only reruns the pass; the comparator reads the stored order itself,
        // so nothing local needs clearing.
        refreshList();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        resources = WAApplication.applicationInstance.getResources();
        super.onCreate(savedInstanceState);

        pullEnabled = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // When favorites are already in memory, coming back only re-filters them; otherwise a full
        // load starts.
        if (null != favoriteItems && favoriteItems.size() > 0) {
            refreshList();
        } else {
            loadAlbums();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageItem) {
            MessageItem item = (MessageItem) data;
            // A deletion changes the favorites themselves, so it reloads from the loader; a genre
            // selection change only needs a new filter pass over the list in memory.
            if (MessageType.Type_Delete_Albums == item.getType()) {
                loadAlbums();
            } else if (MessageType.Type_Favorites_Filter_Genres == item.getType()) {
                refreshList();
            }
        }
    }

    @Override
    public void onViewsReady() {
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling is disabled in onLayoutReady, so this callback just ends any refresh
                // animation.
                ptrListView.onRefreshComplete();
            }
        });

        adapter.setItemClickListener(new QobuzSearchAlbumAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                UiUtils.hideKeyboard(getHostActivity());

                List<QobuzBaseItem> list = adapter.getItems();
                // Positions past the end of the adapter's current list are ignored.
                if (null != list && list.size() > position) {
                    // The cast expects each adapter row to be a SearchAlbumsItem; coverReleaseItem
                    // turns it into the item type the detail page takes.
                    SearchAlbumsItem item = (SearchAlbumsItem) list.get(position);
                    QobuzNewReleasesItem itemSelect = item.coverReleaseItem(item);
                    itemSelect.itemType = 2;

                    FragQobuzDetail frag = new FragQobuzDetail();
                    frag.setParentItem(itemSelect);

                    // The detail page replaces the root fragment of this tab when there is one;
                    // otherwise it is placed into the R.id.vfrag container of the host activity.
                    Fragment tabFragment = FragmentUtils.getRootFragment(FragFavoriteAlbums.this);
                    if (null != tabFragment) {
                        FragmentUtils.replaceFragment(tabFragment, frag, true);
                    } else {
                        FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                    }
                }
            }
        });

        sortButton.setOnClickListener(v -> onSortClick(v));
        filterDeleteButton.setOnClickListener(v -> onClearFilterClick(v));

        filterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed, and only to hide the keyboard, since the
                // watcher below already filters on every change.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UiUtils.hideKeyboard(getHostActivity());
                    return true;
                }
                return false;
            }
        });

        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including clearing, queues a full filter-and-sort pass; the delete
                // button shows only while there is text.
                filterText = s.toString();
                filterDeleteButton.setVisibility(TextUtils.isEmpty(filterText) ? View.GONE : View.VISIBLE);
                refreshList();
            }
        });
    }

    // Keeps only the favorite albums whose genres match one of the checked genres; all of them if none is selected.
    private void filterByGenres() {
        // With no favorites loaded the hint shows and genreFilteredItems is emptied.
        if (favoriteItems == null || favoriteItems.size() <= 0) {
            genreFilteredItems = new ArrayList<>();
            // Posted through the handler, so this call is allowed here on the worker thread.
            showEmptyHint(true);
            return;
        }

        if (genreFilteredItems == null) {
            genreFilteredItems = new ArrayList();
        }

        // Genre checkboxes live in a static list on FragQobuzFavorites shared with that page; each
        // checked GenresItem supplies one id.
        List<QobuzBaseItem> list = FragQobuzFavorites.selectedGenres;

        // An album passes when any id in its genre_path equals a checked genre id, and albums with
        // no genre_path are skipped. For example, genre_path [112, 119] with only genre "119"
        // checked matches at k = 1, and the labeled break leaves both loops so the album is added
        // once.
        if (list != null && list.size() > 0) {
            List<QobuzBaseItem> temList = new ArrayList<>();
            for (int i = 0, len = favoriteItems.size(); i < len; i++) {
                QobuzBaseItem item = favoriteItems.get(i);

                if (item instanceof SearchAlbumsItem) {
                    SearchAlbumsItem albumItem = (SearchAlbumsItem) item;
                    if (null == albumItem.genre_path || albumItem.genre_path.size() == 0) {
                        continue;
                    }

                    genreLoop:
                    for (int k = 0; k < albumItem.genre_path.size(); k++) {
                        int genreIds = albumItem.genre_path.get(k);
                        for (int j = 0, size = list.size(); j < size; j++) {
                            QobuzBaseItem baseItem = list.get(j);
                            if (baseItem instanceof GenresItem) {
                                GenresItem genresItem = (GenresItem) baseItem;
                                if (genresItem.bChecked) {
                                    // Integer.parseInt throws NumberFormatException if a genre id
                                    // is not a decimal integer string.
                                    if (genreIds == Integer.parseInt(genresItem.id)) {
                                        temList.add(item);
                                        break genreLoop;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            genreFilteredItems = temList;
        } else {
            // Reuses the favorites list object; applyFilterAndSort copies it before sorting, so
            // favoriteItems keeps the loader's order.
            genreFilteredItems = favoriteItems;
        }
    }

    private void onSortClick(View view) {
        // This key must match the one the comparator in applyFilterAndSort reads.
        QobuzSortPopup.show(this, "qobuz_favorite_albums_order");

    }

    private void onClearFilterClick(View v) {
        // Setting empty text fires the watcher, which hides the delete button and refreshes the
        // list.
        filterEdit.setText("");
    }

    /**
     * Runs on the executor thread; only the final list and the hint state cross over to the
     * handler thread.
     */
    private void applyFilterAndSort() {
        filterByGenres();
        List<QobuzBaseItem> list = new ArrayList<>(genreFilteredItems);
        list.sort((QobuzBaseItem item1, QobuzBaseItem item2) -> {
            // 2: newest favorite first, 3: by title, 4: by artist
            int sortType = QobuzPlayHelper.getSortOrder("qobuz_favorite_albums_order");
            if (2 == sortType) {
                long newDate = 0;
                long oldDate = 0;

                if (item2 instanceof SearchAlbumsItem) {
                    newDate = ((SearchAlbumsItem) item2).getFavoriteAt();
                }

                if (item1 instanceof SearchAlbumsItem) {
                    oldDate = ((SearchAlbumsItem) item1).getFavoriteAt();
                }

                // The arguments are swapped so a later favorite time sorts first: item1 at 100 and
                // item2 at 200 give compare(200, 100) = 1, placing item2 ahead. Items that are not
                // SearchAlbumsItem count as time 0.
                return Long.compare(newDate, oldDate);
            }

            // Any other sort value leaves both strings empty, so every pair compares equal and the
            // stable List.sort keeps the genre-filtered order.
            String str1 = "";
            String str2 = "";

            if (item1 instanceof SearchAlbumsItem) {
                if (3 == sortType) {
                    str1 = ((SearchAlbumsItem) item1).title;
                } else if (4 == sortType) {
                    str1 = ((SearchAlbumsItem) item1).artist_name;
                }
            }

            if (item2 instanceof SearchAlbumsItem) {
                if (3 == sortType) {
                    str2 = ((SearchAlbumsItem) item2).title;
                } else if (4 == sortType) {
                    str2 = ((SearchAlbumsItem) item2).artist_name;
                }
            }

            if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)) {
                // String.compareTo orders by UTF-16 code unit, so it is case-sensitive: "Zoo"
                // sorts before "apple".
                return str1.compareTo(str2);
            } else {
                return 0;
            }
        });

        final List<QobuzBaseItem> filteredItems = new ArrayList<>();
        // With text entered, an album is kept when its title or its artist contains the text, both
        // upper-cased with Locale.ROOT, so "blue" keeps the title "Deep Blue". Items that are not
        // SearchAlbumsItem are dropped only in this branch.
        if (TextUtils.isEmpty(filterText)) {
            filteredItems.addAll(list);
        } else {
            for (QobuzBaseItem item : list) {
                if (item instanceof SearchAlbumsItem) {
                    if ((TextUtils.isEmpty(item.title) || !item.title.toUpperCase(Locale.ROOT).contains(filterText.toUpperCase(Locale.ROOT)))
                            && (TextUtils.isEmpty(((SearchAlbumsItem) item).artist_name)
                            || !((SearchAlbumsItem) item).artist_name.toUpperCase(Locale.ROOT).contains(filterText.toUpperCase(Locale.ROOT)))) {
                        continue;
                    }
                    filteredItems.add(item);
                }
            }
        }

        if (this.handler == null)
            return;

        // The adapter gets a new list on each pass and is touched only on the handler thread;
        // posts from the serial worker arrive in order, so the last queued pass wins.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (filteredItems.size() == 0) {
                    showEmptyHint(true);
                } else {
                    showEmptyHint(false);
                }

                if (adapter == null)
                    return;

                adapter.setItems(filteredItems);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void refreshList() {
        // One worker thread runs refreshes one at a time, in the order requested, so a later
        // filter or sort result is posted after an earlier one.
        executor.execute(() -> {
            applyFilterAndSort();
        });
    }

    private void loadAlbums() {
        // Hide the hint while loading; an empty result brings it back through refreshList.
        showEmptyHint(false);

        // fetchUserItems is called synchronously; when it returns albums they are shown at once
        // without a loading indicator, and the asynchronous loadItems below then replaces them.
        List<QobuzBaseItem> items = QobuzAlbumLoader.fetchUserItems("albums", 500);
        if (null != items && !items.isEmpty()) {
            // Refilling in place keeps any reference that genreFilteredItems holds to this same
            // list.
            if (null != favoriteItems && favoriteItems.size() > 0) {
                favoriteItems.clear();
                favoriteItems.addAll(items);
            } else {
                favoriteItems = items;
            }
            refreshList();
        } else {
            // A progress dialog or loading view appears only when nothing is available yet; both
            // callback paths dismiss it.
            if (FeatureFlags.useCustomProgressDialog) {
                progressDialogItem.cxt = getHostActivity();
                progressDialogItem.message = com.zalsabex.SkinUtils.localize("");
                progressDialogItem.visible = true;
                progressDialogItem.bNavigationBackClick = true;
                progressDialogItem.bAutoDefineDialog = true;
                showProgressDialog(progressDialogItem);
            } else {
                showLoading();
            }
        }

        // The load always starts, even when items were already returned above, so the callback's
        // result updates them.
        QobuzAlbumLoader.loadItems("albums", 500, callback);
    }

    /**
     * Posted through the handler so worker-thread code such as filterByGenres may call it; the
     * views are changed only on the handler's thread.
     */
    private void showEmptyHint(final boolean show) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    emptyLayout.setVisibility(View.VISIBLE);

                    String des = com.zalsabex.SkinUtils.localize("qobuz_No_albums_added_to_favorites");
                    emptyHint.setText(des);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Both paths dismiss whichever loading indicator loadAlbums showed, chosen by the same feature
     * flag.
     */
    QobuzAlbumLoader.ItemsCallback callback = new QobuzAlbumLoader.ItemsCallback() {
        @Override
        public void onError(Throwable e, int whichDialog) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.useCustomProgressDialog) {
                        dismissProgressDialog();
                    } else {
                        hideLoading();
                    }
                    ptrListView.onRefreshComplete();
                }
            });
            // A failed load still redraws from the favorites in memory, which shows the empty hint
            // when there are none.
            refreshList();
        }

        @Override
        public void onSuccess(List<QobuzBaseItem> items) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.useCustomProgressDialog) {
                        dismissProgressDialog();
                    } else {
                        hideLoading();
                    }
                    ptrListView.onRefreshComplete();
                }
            });

            // A null result leaves the current favorites untouched; an empty list clears them.
            // The refill runs on the worker thread so it never overlaps a filtering pass.
            if (null != items) {
                executor.execute(() -> {
                    if (null != favoriteItems && favoriteItems.size() > 0) {
                        favoriteItems.clear();
                        favoriteItems.addAll(items);
                    } else {
                        favoriteItems = items;
                    }
                });
            }
            // Queued after the refill task on the same single-thread executor, so this pass
            // already sees the new items; with a null result it re-filters the old ones.
            refreshList();
        }
    };

}
