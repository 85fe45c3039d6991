/*
 * Shows the user's Qobuz favorite artists as a list that can be filtered and sorted. onResume
 * either re-sorts the artists already held in cachedItems or calls loadArtists, which shows any
 * stored user items at once and then asks QobuzAlbumLoader for a fresh list through loadCallback.
 * Filter edits, sort resets, load results and artist-delete messages all go through
 * refreshArtistList, which runs sortAndFilterArtists on one background thread. That thread posts
 * the filtered list and the empty-hint visibility back through the fragment's Handler. cachedItems
 * holds the full list, and the adapter receives a new sorted, filtered copy on each pass.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.adapter.qobuz.QobuzSearchArtistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.model.qobuz.search.SearchArtistsItem;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.mymusic.sortcharacters.SortModel;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzSortBase;
import com.galsaza.view.pagesmsccontent.qobuz.QobuzSortPopup;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;
import com.galsaza.view.pagesmsccontent.qobuz.playback.QobuzPlayHelper;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Qobuz - Frag Favorite Artists
 */
public class FragFavoriteArtists extends FragQobuzSortBase {

    private ImageView iconView;
    private Resources resources;
    /**
     * Created together with the fragment, so it posts to the looper of the thread that built it.
     * Every view change made from the background sort goes through it.
     */
    private Handler handler = new Handler();

    private RelativeLayout containerLayout = null;
    private RelativeLayout infoLayout = null;
    private TextView emptyHintView = null;

    private EditText filterEditText = null;
    private ImageView clearFilterButton = null;
    private ImageView sortButton = null;
    /**
     * Null until the first text change. TextUtils.isEmpty treats both null and "" as no filter.
     */
    private String filterText;

    /**
     * The full favorites list from the loader. It is replaced as a whole on each load and is never
     * edited in place here.
     */
    private List<QobuzBaseItem> cachedItems = new ArrayList<>();
    private List<QobuzBaseItem> artistItems = new ArrayList<>();

    private QobuzSearchArtistAdapter adapter = null;
    private int pageIndex = 0;
    /**
     * Created lazily by refreshArtistList. Having one thread means sort passes run one at a time
     * in the order they were queued, so the last pass queued sets what the adapter finally shows.
     */
    private ExecutorService executor;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_qobuz_favorite_artists;
    }

    @Override
    public void showContent() {
        super.showContent();
        ViewUtils.applySkin(rootView, false);

        // If no drawable is returned, the icon keeps its current background.
        Drawable d = SkinUtils.getDrawableWithTint("sourcemanage_qobue_019", ThemeColors.hintColor);
        if (d != null) {
            iconView.setBackground(d);
        }
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();

        iconView = rootView.findViewById(R.id.vicon);
        containerLayout = rootView.findViewById(R.id.container);
        infoLayout = rootView.findViewById(R.id.vinfolayout);
        emptyHintView = rootView.findViewById(R.id.vemptyHint);

        ptrListView = rootView.findViewById(R.id.vlist);
        // Pull-to-refresh is off, and the listener set in onViewsReady only ends the refresh.
        // Reloading happens on resume or on a delete message instead.
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
        ptrListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(config.ThemeColors.subtitleColor));
        ptrListView.getRefreshableView().setScrollingCacheEnabled(false);

        filterEditText = rootView.findViewById(R.id.qobuz_favorite_filter_et);
        filterEditText.setHint("Filter my artists");
        clearFilterButton = rootView.findViewById(R.id.qobuz_favorite_filter_del);
        sortButton = rootView.findViewById(R.id.qobuz_favorite_sort);
        initPageView(rootView);

        // onViewsReady attaches listeners to this adapter, so onLayoutReady must run before it.
        adapter = new QobuzSearchArtistAdapter(getActivity(), this);
        ptrListView.setAdapter(adapter);
    }

    @Override
    public void clearSort() {
        // Re-sorts the current cache. The comparator reads the sort order fresh on every
        // comparison, so whatever order is now stored takes effect.
        refreshArtistList();
    }

    @Override
    public void onViewsReady() {

        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                ptrListView.onRefreshComplete();

            }
        });

        adapter.setItemClickListener(new QobuzSearchArtistAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                UiUtils.hideKeyboard(getActivity());
                List<QobuzBaseItem> list = adapter.getItems();
                // Guards against a click that arrives after the list has shrunk.
                if (list == null || list.size() <= position) {
                    return;
                }
                SearchArtistsItem item = (SearchArtistsItem) list.get(position);
                // Wraps the artist as a release-style item, so the detail page can take it as its
                // parent while in artist-profile mode.
                QobuzNewReleasesItem fakeItem = item.coverReleaseItem(item);

                FragQobuzDetail pagerFrag = new FragQobuzDetail();
                pagerFrag.setArtistProfile(true);
                pagerFrag.setParentItem(fakeItem);
                // Uses the root fragment's container when there is one, and otherwise replaces the
                // activity's R.id.vfrag.
                Fragment fragment = FragmentUtils.getRootFragment(FragFavoriteArtists.this);
                if (fragment != null) {
                    FragmentUtils.replaceFragment(fragment, pagerFrag, true);
                } else {
                    FragTabBackBase.replaceFragment2(getActivity(), R.id.vfrag, pagerFrag, true);
                }
            }
        });

        sortButton.setOnClickListener(this::onSortClick);
        clearFilterButton.setOnClickListener(this::onClearFilterClick);

        filterEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, because filtering already runs live in
                // afterTextChanged.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UiUtils.hideKeyboard(getActivity());
                    return true;
                }
                return false;
            }
        });

        filterEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke queues a full sort and filter pass on the executor.
                filterText = s.toString();
                clearFilterButton.setVisibility(TextUtils.isEmpty(filterText) ? View.GONE : View.VISIBLE);
                refreshArtistList();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // Set after super.onCreate, so the base class's default is overridden for this page.
         pullEnabled = false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty cache is only re-sorted on resume, with no network load. The fetch happens
        // only when nothing has been loaded yet.
        if (cachedItems != null && cachedItems.size() > 0) {
            refreshArtistList();
        } else {
            loadArtists();
        }
    }

    private void onSortClick(@Nullable View view) {
        QobuzSortPopup.show(this, "qobuz_favorite_artists_order");
    }

    private void onClearFilterClick(@Nullable View view) {
        filterEditText.setText("");
    }

    private void loadArtists() {
        setEmptyHintVisible(false);

        // Stored items with the same 500 limit as the network request below. If any exist, they
        // are shown at once, with no progress indicator.
        List<QobuzBaseItem> cachedArtists = QobuzAlbumLoader.fetchUserItems("artists", 500);
        if (cachedArtists != null && !cachedArtists.isEmpty()) {
            cachedItems = cachedArtists;
            refreshArtistList();
        } else {
            // Dialog mode opens the progress through onProgItemClick; otherwise the inline loading
            // view is used.
            if (FeatureFlags.useDialogMode) {
                progressDialogItem.cxt = getActivity();
                progressDialogItem.message = SkinUtils.localize("");
                progressDialogItem.visible = true;
                progressDialogItem.bNavigationBackClick = true;
                progressDialogItem.bAutoDefineDialog = true;
                onProgItemClick(progressDialogItem);
            } else {
                showLoading();
            }
        }
        // Runs even on a cache hit, so the stored list shows first and is then replaced when
        // loadCallback succeeds.
        QobuzAlbumLoader.loadItems("artists", 500, loadCallback);
    }

    private void loadCachedArtists() {
        // An empty or null cache shows the hint and leaves artistItems as a new empty list for the
        // sort step.
        if (cachedItems == null || cachedItems.size() <= 0) {
            setEmptyHintVisible(true);
            artistItems = new ArrayList<>();
            return;
        }

        if (artistItems == null) {
            artistItems = new ArrayList<>();
        }

        // artistItems becomes the same list as cachedItems, not a copy. The list created just
        // above is replaced at once. When the cache is empty, the early return leaves artistItems
        // holding a new empty list.
        artistItems = cachedItems;
    }

    private void sortAndFilterArtists() {
        loadCachedArtists();
        // Sorts a copy, so the order of cachedItems and artistItems stays as the loader returned
        // it.
        final List<QobuzBaseItem> copy = new ArrayList<>(artistItems);
        copy.sort((f1, f2) -> {
            // sort order 2: newest favorites first, otherwise by name
            if (2 == QobuzPlayHelper.getSortOrder("qobuz_favorite_artists_order")) {
                // Items that are not SearchArtistsItem count as time 0, so they fall to the end.
                // For example, favoriteAt 300 against 100 gives Long.compare(100, 300) = -1, which
                // puts the 300 item first.
                long date1 = (f1 instanceof SearchArtistsItem ? ((SearchArtistsItem) f1).getFavoriteAt() : 0);
                long date2 = (f2 instanceof SearchArtistsItem ? ((SearchArtistsItem) f2).getFavoriteAt() : 0);
                return Long.compare(date2, date1);
            } else {
                // Name order uses String.compareTo, which is case-sensitive: "Zed" comes before
                // "abba". If either name is empty, the pair compares as equal.
                String title1 = ((SortModel) f1).name;
                String title2 = ((SortModel) f2).name;
                if (!TextUtils.isEmpty(title1) && !TextUtils.isEmpty(title2)) {
                    return title1.compareTo(title2);
                }
            }
            return 0;
        });

        final List<QobuzBaseItem> filtered = new ArrayList<>();
        // With no filter, every item is kept, nulls included. With a filter, null or unnamed items
        // are dropped.
        if (TextUtils.isEmpty(filterText)) {
            filtered.addAll(copy);
        } else {
            for (QobuzBaseItem item : copy) {
                if (item == null || TextUtils.isEmpty(item.name)) {
                    continue;
                }
                // A case-insensitive substring match. For example, the filter "beat" upper-cases
                // to "BEAT" and matches "The Beatles".
                if (item.name.toUpperCase(Locale.ROOT).contains(filterText.toUpperCase(Locale.ROOT))) {
                    filtered.add(item);
                }
            }
        }

        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // The hint reflects the filtered result, so a filter that matches nothing also
                // shows the no-artists message.
                if (filtered.size() == 0) {
                    setEmptyHintVisible(true);
                } else {
                    setEmptyHintVisible(false);
                }

                if (adapter == null) {
                    return;
                }
                // The adapter gets a new list on each pass, so later cache replacements do not
                // change rows that are already shown.
                adapter.setItems(filtered);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void refreshArtistList() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> sortAndFilterArtists());
    }

    private void setEmptyHintVisible(boolean visible) {
        // Posted rather than applied directly, because this is called both from the main thread
        // and from the sort executor.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    infoLayout.setVisibility(View.VISIBLE);
                    String msg = SkinUtils.localize("qobuz_No_artists_added_to_favorites");
                    emptyHintView.setText(msg);
                } else {
                    infoLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Runs the loader's result back into the page. The UI work is posted to the handler, while the
     * cache update and re-sort are queued on the executor.
     */
    QobuzAlbumLoader.ItemsCallback loadCallback = new QobuzAlbumLoader.ItemsCallback() {
        @Override
        public void onSuccess(List<QobuzBaseItem> items) {
            if (handler == null) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.useDialogMode) {
                        // Dialog mode pairs with the progress dialog opened in loadArtists and
                        // calls onRefresh; otherwise the inline loading view is hidden.
                        onRefresh();
                    } else {
                        hideLoading();
                    }
                    ptrListView.onRefreshComplete();
                }
            });

            // A null result keeps the previous cache, so items shown from storage remain visible.
            if (items != null) {
                cachedItems = items;
            }
            refreshArtistList();
        }

        @Override
        public void onError(Throwable e, int code) {
            if (handler == null) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    ptrListView.onRefreshComplete();

                    if (FeatureFlags.useDialogMode) {
                        onRefresh();
                    } else {
                        hideLoading();
                    }
                }
            });

            refreshArtistList();
        }
    };

    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        // Only Type_Delete_Artist messages trigger a reload here. Every message is still passed to
        // the base class first.
        if (arg instanceof MessageItem) {
            MessageItem message = (MessageItem) arg;
            if (message.getType() == MessageType.Type_Delete_Artist) {
                // A full reload, including the stored-items fetch and a new network request, so
                // the deleted artist drops out of cachedItems.
                loadArtists();
            }
        }
    }
}
