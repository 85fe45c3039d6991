/*
 * Base fragment for a searchable Tidal track list, with the layout manager, source id, sort option
 * and playlist name left to subclasses. playMusicList holds the full list. Each edit trims the
 * keyword and posts refreshListViewTask on the main handler. That task shows either a
 * name-filtered list with paging off, or the full list with load-more allowed while the header's
 * total exceeds the loaded count. Item callbacks map positions in a filtered list back to the full
 * list before opening menus or playing. Queue, source and metadata notifications redraw the
 * adapter on the main thread.
 */
package com.zentalia.lpmstidalui.page;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.baseui.FragmentUtils;
import com.k.state.MusicManager;
import com.k.util.UiUtils;
import com.k.x.tidal.TidalPlaylists;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.listener.OnLoadMoreListener;
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.R;
import com.zentalia.lpmstidalui.callback.TidalItemCallback;
import com.zentalia.lpmstidalui.helper.TidalHelper;
import com.zentalia.lpmstidalui.helper.TidalSortOption;

import java.util.ArrayList;
import java.util.List;

public abstract class FragTidalSearchBase extends FragTidalBase implements LPDeviceMediaInfoObservable {
    /**
     * Milliseconds to wait before opening a popup when the keyboard had to be hidden; otherwise 20
     * ms.
     */
    private static final int DELAY_UPDATE = 500;
    private ImageView sortIcon;
    private EditText searchEditText;
    private LPRecyclerView recyclerView;
    private View deleteView;
    com.zentalia.lpmstidalui.adapter.TidalMusicAdapter adapter;
    com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter wrapperAdapter;
    /**
     * Main-looper handler, so view work posted from listeners or notifications runs on the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    LPPlayMusicList playMusicList;
    /**
     * Must be set before initViews to hide the icon at creation; the refresh task also never shows
     * it while set.
     */
    boolean isSortIconHidden;
    boolean isLoadingMore;
    /**
     * Header total used to decide whether more pages exist; it keeps its previous value if parsing
     * fails.
     */
    private int totalCount;
    private String keyword;
    private Runnable refreshListViewTask = new Runnable() {
        public void run() {
            // Ends any pull-refresh indicator before the list is replaced.
            recyclerView.refreshComplete(0);
            if (!TextUtils.isEmpty(keyword)) {
                sortIcon.setVisibility(View.GONE);
                // Pull refresh and load more are switched off while a keyword is set and come back
                // when it is cleared.
                recyclerView.setPullRefreshEnabled(false);
                recyclerView.setLoadMoreEnabled(false);
                LPPlayMusicList music = playMusicList;
                music = TidalPlaylists.filterByName(keyword, music);
                showMusicList(music);
            } else {
                if (!isSortIconHidden)
                    sortIcon.setVisibility(View.VISIBLE);
                recyclerView.setPullRefreshEnabled(true);
                try {
                    // A null list or header, or a non-numeric total, is caught and printed here,
                    // leaving totalCount unchanged.
                    totalCount = Integer.parseInt(playMusicList.getHeader().getTotalTracks());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (null != playMusicList && null != playMusicList.getList()) {
                    // For example, a total of 120 with 50 loaded enables load more; 50 of 50
                    // disables it.
                    recyclerView.setLoadMoreEnabled(totalCount > playMusicList.getList().size());
                }
                showMusicList(playMusicList);
            }
        }
    };
    TidalItemCallback callback = new TidalItemCallback() {
        @Override
        public void onRefresh() {
            // Clears the shown items and restarts a pull refresh on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    adapter.setData(null);
                    wrapperAdapter.notifyDataSetChanged();
                    recyclerView.refresh();
                }
            });
        }

        @Override
        public String getCurrentName() {
            return getPlaylistName();
        }

        @Override
        public void onMoreClick(final TidalHeader header, final TidalPlayItem item, final int index) {
            // Wait longer when the soft keyboard had to be hidden first
            long delay = UiUtils.hideKeyboard(getActivity()) ? DELAY_UPDATE : 20;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The index is translated to the full list, so the menu sees the real position
                    // even while filtered.
                    com.zentalia.lpmstidalui.view.TidalMoreView.show(fragment, header, item.clone(), resolveIndex(index, item), callback);
                }
            }, delay);
        }

        @Override
        public void onItemClick(LPPlayMusicList playList, TidalPlayItem item) {
            // Nothing happens without a music service.
            if (null != MusicManager.service) {
                int index = resolveIndex(playList.getIndex(), item);
                // For example, a resolved index of 5 with offset 0 stores 6.
                playList.setIndex(index + 1 - item.offset);
                if (LPMSConfig.usePlayView) {
                    LPMSConfig.pageListener.openPlayView(fragment, playList);
                } else {
                    MusicManager.play(fragment.getActivity(), playList, item.getTrackId());
                }
            }
        }

        @Override
        public void onHeaderClick(String header, String tag) {
            TidalHelper.openPage(fragment, header, tag, isRootPage());
        }
    };

    // While a keyword filter is active, map the item back to its position in the full list
    private int resolveIndex(int index, TidalPlayItem item) {
        // With no keyword or an empty full list, the caller's index is used unchanged. Otherwise
        // the item is looked up in the full list, giving -1 if it is not there.
        if (TextUtils.isEmpty(keyword) || null == playMusicList || null == playMusicList.getList() || playMusicList.getList().isEmpty()) {
            return index;
        } else {
            return this.playMusicList.getList().indexOf(item);
        }
    }

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            Log.i("FragTidalSearchBase", "onLoadMore...");
            isLoadingMore = true;
            // Once the adapter holds at least totalCount items, loading stops and load more is
            // turned off; otherwise the sort icon is disabled while the next page loads.
            if (adapter.getItemCount() >= totalCount) {
                isLoadingMore = false;
                recyclerView.refreshComplete(adapter.getItemCount());
                recyclerView.setLoadMoreEnabled(false);
            } else {
                disableSortIcon();
            }
        }
    };

    protected void disableSortIcon() {
        this.sortIcon.setEnabled(false);
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A refresh drops any pending load-more state and hides the error view before
            // reloading.
            isLoadingMore = false;
            showErrorView(false, "");
            disableSortIcon();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_tidal_my_music;
    }

    @Override
    protected void initViews() {
        searchEditText = rootView.findViewById(R.id.tidal_search_ed);
        deleteView = rootView.findViewById(R.id.tidal_search_del);
        sortIcon = rootView.findViewById(R.id.tidal_header_end_icon);
        sortIcon.setImageResource(R.drawable.select_tidal_sort_bg);
        if (isSortIconHidden)
            sortIcon.setVisibility(View.GONE);
        recyclerView = rootView.findViewById(R.id.frag_tidal_my_music_rv);
        setReloadView((TextView) rootView.findViewById(R.id.empty_dec));
        // The track adapter is wrapped, and changes are announced on the wrapper because it is
        // what the recycler view holds.
        adapter = new com.zentalia.lpmstidalui.adapter.TidalMusicAdapter(new com.zentalia.lpmstidalui.delegate.TidalItemDelegate(fragment, callback), true);
        wrapperAdapter = new com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter(adapter);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(wrapperAdapter);
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract String getSourceId();

    protected abstract TidalSortOption getSortOption();

    @Override
    protected void bindListeners() {
        recyclerView.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // The delete button shows only while the field has text; the list is re-filtered
                // after every edit.
                setDeleteViewHidden(charSequence.length() == 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                onKeywordChanged(editable.toString());
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which resets the keyword and brings back
                // the full list.
                searchEditText.setText("");
                UiUtils.hideKeyboard(getActivity());
            }
        });
        rootView.findViewById(R.id.tidal_header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.hideKeyboard(getActivity());
                // A root page with a music service returns home instead of popping the back stack.
                if (FragTidalSearchBase.this.isRootPage()) {
                    if (null != MusicManager.service) {
                        MusicManager.service.openHome(fragment);
                        return;
                    }
                }
                FragmentUtils.popBackStack(fragment);
            }
        });
        sortIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same delay rule as the more menu, so the sort popup opens after the keyboard is
                // gone.
                long delay = UiUtils.hideKeyboard(getActivity()) ? DELAY_UPDATE : 20;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        com.zentalia.lpmstidalui.view.TidalSortView.show(rootView, getSourceId(), getSortOption(), callback);
                    }
                }, delay);
            }
        });
    }

    @Override
    protected void loadData() {
        // Starts a pull refresh, which runs onRefreshListener.
        recyclerView.refresh();
    }

    private void setDeleteViewHidden(boolean hidden) {
        deleteView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    private void onKeywordChanged(String text) {
        // Whitespace-only input trims to an empty string, so "  " shows the full list; null or
        // empty is kept as given.
        keyword = !TextUtils.isEmpty(text) ? text.trim() : text;
        updateListView();
    }

    void updateListView() {
        // Posting runs the rebuild on the main thread after the current input event.
        handler.post(refreshListViewTask);
    }

    private void showMusicList(LPPlayMusicList playMusicList) {
        LogUtils.logDebug("FragTidalSearchBase", "music list = " + GsonUtils.toJson2(playMusicList));
        // The adapter takes a list of playlists, so the single list is wrapped in one.
        List<LPPlayMusicList> list = new ArrayList<>();
        list.add(playMusicList);
        adapter.setData(list);
        wrapperAdapter.notifyDataSetChanged();
        showErrorView(adapter.getItemCount() == 0, MusicManager.getStringRes(R.string.new_tidal_NO_Result));
        // Sorting is allowed only when the full list, not the shown filtered one, has more than
        // one item.
        this.sortIcon.setEnabled(null != this.playMusicList && null != this.playMusicList.getList() && this.playMusicList.getList().size() > 1);
    }

    protected abstract String getPlaylistName();

    @Override
    public void updateMediaInfo(LPNotification notification) {
        // Queue changes redraw only when the current source is Tidal; source and metadata changes
        // redraw regardless.
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Tidal".equalsIgnoreCase(MusicManager.trackSource)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        wrapperAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED
                || notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    wrapperAdapter.notifyDataSetChanged();
                }
            });
        }
    }

}
