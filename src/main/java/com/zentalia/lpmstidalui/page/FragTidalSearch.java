/*
 * Searches Tidal by keyword and type, showing saved keyword history until a search runs and paged
 * results afterwards. Typing updates keyword and the clear button. The search key, a history tap
 * or a type change go through submitSearch, and the result list's refresh and load-more listeners
 * call requestSearch, whose callback hands results to showResults on the main thread. History is
 * kept most recent first in historyList and written to the TidalManager preferences after each
 * change. pageIndex, loadingMore and totalCount are shared between these steps to drop overtaken
 * results and to decide whether another page can load. Playback notifications only redraw the
 * result rows.
 */
package com.zentalia.lpmstidalui.page;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmdpkit.utils.SharedPrefs;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter;
import com.zentalia.lpmsrecyclerview.listener.LoadMoreListener;
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener;
import com.k.state.MusicManager;
import com.player.service.TidalManager;
import com.k.w.callback.PlaylistCallback;
import com.app.res.LayoutIds;
import com.app.res.StringIds;
import com.app.res.ViewResourceIds;
import com.k.tidal.adapter.TextListAdapter;
import com.k.tidal.adapter.TidalCommonAdapter;
import com.k.x.viewfactory.ViewHolderFactory;

import java.util.ArrayList;
import java.util.List;

public class FragTidalSearch extends FragTidalBase implements LPDeviceMediaInfoObservable {

    private RecyclerView recyclerView;
    private View searchBackButton, emptyView, clearButton;
    private TextView searchTitleText;
    private TextListAdapter historyAdapter;
    private LPRecyclerView refreshRecyclerView;
    private TidalCommonAdapter resultsAdapter;
    private WrapperAdapter wrapperAdapter;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private ArrayList<String> historyList = new ArrayList<>();
    private EditText searchEditText;
    private RadioGroup typeRadioGroup;
    private RadioButton artistsRadio, tracksRadio, albumsRadio, playlistsRadio;
    /**
     * searchType is one of the strings set in selectSearchType; keyword is the trimmed text from
     * the search box or a history tap.
     */
    private String searchType, keyword;
    /**
     * pageIndex counts searches started but not yet answered: submitSearch and load more add one,
     * and showResults sets it back to 0 or 1. totalCount is the total parsed from the first
     * result's header.
     */
    private int pageIndex = 0, totalCount;
    /**
     * True while a load-more request runs, so the request starts after the rows already shown and
     * its results are appended rather than replacing them.
     */
    private boolean loadingMore = false;

    @Override
    protected int getLayoutId() {
        return LayoutIds.frag_tidal_search;
    }

    /**
     * Moves the keyword to the front without duplicating it. With history [a, b, c], saving b
     * gives [b, a, c], and a new keyword d gives [d, a, b, c].
     */
    private void saveHistory(String keyword) {
        historyList.remove(keyword);
        historyList.add(0, keyword);
        persistHistory();
    }

    /**
     * An id that matches no radio button leaves searchType as it was.
     */
    private void selectSearchType(int i) {
        if (i == artistsRadio.getId()) {
            searchType = "Artists";
        } else if (i == tracksRadio.getId()) {
            searchType = "Tracks";
        } else if (i == albumsRadio.getId()) {
            searchType = "albums";
        } else if (i == playlistsRadio.getId()) {
            searchType = "Playlists";
        }
        Log.e("LPMSTidalUI", "current type = " + searchType);
    }

    private void clearHistory() {
        // The list, the empty view and the stored copy are all cleared together, so the cleared
        // state also survives a reload.
        historyList.clear();
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        persistHistory();
    }

    private void removeHistoryAt(int i) {
        // The adapter is reattached after the removal, and the empty view replaces the list once
        // the last entry is gone.
        historyList.remove(i);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();
        persistHistory();
        if (historyList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void persistHistory() {
        // Stores the whole list as one object under tidal_local_search_history, the same key that
        // loadHistory reads.
        SharedPrefs.putObject(TidalManager.getInstance().getPreferences(), "tidal_local_search_history", historyList);
    }

    private void setKeyword(String keyword) {
        // Trims non-empty text, so "  jazz " becomes "jazz" and text of only spaces becomes empty;
        // pull-to-refresh is allowed only while the result is non-empty.
        if (!TextUtils.isEmpty(keyword)) {
            keyword = keyword.trim();
        }
        this.keyword = keyword;
        refreshRecyclerView.setPullRefreshEnabled(!TextUtils.isEmpty(keyword));
    }

    private void submitSearch() {
        // With an empty keyword nothing happens, which also covers a type change before anything
        // was typed.
        if (!TextUtils.isEmpty(keyword)) {
            refreshRecyclerView.requestLayout();
            showErrorView(false, "");
            hideKeyboard();
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            // Counts one more search in flight before refreshing the result list; showResults uses
            // this count to spot a result that a newer search has overtaken.
            pageIndex++;
            refreshRecyclerView.refresh();
        }
    }

    private void requestSearch() {
        int startIndex = 0;
        // A load-more request starts at the current row count, so 50 rows shown gives start index
        // 50 and asks for up to 50 more; any other request starts at 0.
        if (loadingMore) {
            startIndex = resultsAdapter.getItemCount();
        }
        TidalManager.getInstance().search(keyword, searchType, startIndex,
                50, new PlaylistCallback() {
                    @Override
                    public void onError(Exception ex) {
                        ex.printStackTrace();
                        // An error is passed on as a null list, so showResults still completes the
                        // refresh and resets the counters.
                        showResults(null);
                    }

                    @Override
                    public void onSuccess(List<LPPlayMusicList> result) {
                        showResults(result);
                    }
                });
    }

    private void showResults(final List<LPPlayMusicList> results) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // another search was started while this one ran: drop this result and search again
                if (pageIndex > 1) {
                    // Two submits before the first answer leave pageIndex at 2. It drops to 1 so
                    // that the repeated request counts as the one in flight.
                    pageIndex = 1;
                    loadingMore = false;
                    requestSearch();
                    return;
                }
                // No newer search is pending, so the counter goes back to idle.
                pageIndex = 0;
                // Ends the refresh or load-more state using the row count from before this page is
                // added.
                refreshRecyclerView.refreshComplete(resultsAdapter.getItemCount());
                if (loadingMore) {
                    resultsAdapter.appendItems(results);
                    loadingMore = false;
                    Log.i("FragIntact", resultsAdapter.getItemCount() + " == " + totalCount);
                    // Once the rows shown reach the reported total, no further pages are offered.
                    if (resultsAdapter.getItemCount() >= totalCount) {
                        refreshRecyclerView.setNoMore(true);
                    }
                } else {
                    resultsAdapter.setMusicLists(results);
                }
                if (results != null && !results.isEmpty() && results.get(0) != null &&
                        results.get(0).getHeader() != null) {
                    // The total comes from the first result's header text. Load more stays enabled
                    // only while the total exceeds the rows shown: a total of 120 with 50 rows
                    // enables it, and 120 rows disables it.
                    totalCount = Integer.parseInt(results.get(0).getHeader().getTotalTracks());
                    Log.e("LPMSTidalUI", "total = " + totalCount + " current = " + resultsAdapter.getItemCount());
                    refreshRecyclerView.setLoadMoreEnabled(totalCount > resultsAdapter.getItemCount());
                }
                wrapperAdapter.notifyDataSetChanged();
                // show empty view
                showErrorView(resultsAdapter.getItemCount() == 0, MusicManager.getStringRes(StringIds.no_results));
            }
        });
    }

    private void setClearButtonVisible(boolean textEmpty) {
        clearButton.setVisibility(textEmpty ? View.GONE : View.VISIBLE);
    }

    public void hideKeyboard() {
        if (searchEditText != null) {
            // Clears focus first, then hides the soft keyboard for the search box's window;
            // nothing happens while the box has not been found yet.
            searchEditText.clearFocus();
            InputMethodManager imm = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            }
        }
    }

    private ArrayList<String> loadHistory() {
        // Returns whatever GsonUtils parses from the stored JSON; loadData treats a null or empty
        // result as no history.
        return GsonUtils.fromModelJson(SharedPrefs.getString(TidalManager.getInstance().getPreferences(), "tidal_local_search_history"),
                new TypeToken<ArrayList<String>>() {
                }
        );
    }

    @Override
    protected void loadData() {
        ArrayList<String> historyList = loadHistory();
        if (historyList != null && !historyList.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Appends the loaded entries to the field list, then hands that list to the adapter
            // again before redrawing.
            this.historyList.addAll(historyList);
            historyAdapter.setItems(this.historyList);
            historyAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindListeners() {
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search action is refused with a toast when the keyword is empty;
                    // otherwise the keyword is saved to history before searching. Returning true
                    // consumes the action in both cases.
                    if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
                        LPStringUtils.showToast(getContext(), MusicManager.getStringRes(StringIds.empty_keyword));
                    } else {
                        saveHistory(keyword);
                        submitSearch();
                    }
                    return true;
                }
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is hidden only while the box is empty.
                setClearButtonVisible(s.length() == 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit updates keyword, so the search key and type changes use the latest
                // text.
                setKeyword(s.toString());
            }
        });

        historyAdapter.setListener(new TextListAdapter.OnItemActionListener() {
            @Override
            public void onTextSelected(String text) {
                setKeyword(text);
                // Putting the chosen text in the box also runs the text watcher, which sets
                // keyword to the same value again.
                searchEditText.setText(keyword);
                saveHistory(keyword);
                submitSearch();
            }

            @Override
            public void onFooterClick() {
                clearHistory();
            }

            @Override
            public void onItemClick(int position) {
                removeHistoryAt(position);
            }
        });

        refreshRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always requests a fresh first page instead of appending.
                loadingMore = false;
                requestSearch();
            }
        });

        refreshRecyclerView.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.i("LPMSTidalUI", "onLoadMore...");
                loadingMore = true;
                // If every row is already shown, no request is sent and load more is closed and
                // disabled. Otherwise pageIndex counts the new request as in flight.
                if (resultsAdapter.getItemCount() >= totalCount) {
                    loadingMore = false;
                    refreshRecyclerView.refreshComplete(resultsAdapter.getItemCount());
                    refreshRecyclerView.setLoadMoreEnabled(false);
                } else {
                    pageIndex++;
                    requestSearch();
                }
            }
        });

        searchBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                FragmentUtils.popBackStack(FragTidalSearch.this);
            }
        });

        typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                Log.e("LPMSTidalUI", "onCheckedChanged...");
                selectSearchType(i);
                // The old results are cleared and the adapter is reattached before searching again
                // with the new type.
                refreshRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                refreshRecyclerView.setAdapter(wrapperAdapter);
                resultsAdapter.setMusicLists(null);
                wrapperAdapter.notifyDataSetChanged();
                submitSearch();
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text goes through the watcher, which hides this button and clears
                // keyword.
                searchEditText.setText("");
            }
        });
    }

    @Override
    protected void initViews() {
        recyclerView = rootView.findViewById(ViewResourceIds.history_list);
        emptyView = rootView.findViewById(ViewResourceIds.history_empty_layout);
        ((TextView) rootView.findViewById(ViewResourceIds.history_empty_title_text)).setText(MusicManager.getStringRes(StringIds.history_empty_title));
        ((TextView) rootView.findViewById(ViewResourceIds.history_empty_hint_text)).setText(MusicManager.getStringRes(StringIds.history_empty_hint));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        historyAdapter = new TextListAdapter(this);
        historyAdapter.setItems(historyList);
        recyclerView.setAdapter(historyAdapter);
        refreshRecyclerView = rootView.findViewById(ViewResourceIds.result_list);
        searchTitleText = rootView.findViewById(ViewResourceIds.title_text);
        searchBackButton = rootView.findViewById(ViewResourceIds.back_button);
        searchEditText = rootView.findViewById(ViewResourceIds.search_edit);
        searchEditText.setHint(MusicManager.getStringRes(StringIds.search_hint));
        clearButton = rootView.findViewById(ViewResourceIds.clear_button);
        typeRadioGroup = rootView.findViewById(ViewResourceIds.type_group);
        artistsRadio = rootView.findViewById(ViewResourceIds.artists_radio);
        tracksRadio = rootView.findViewById(ViewResourceIds.tracks_radio);
        albumsRadio = rootView.findViewById(ViewResourceIds.albums_radio);
        playlistsRadio = rootView.findViewById(ViewResourceIds.playlists_radio);
        artistsRadio.setText(MusicManager.getStringRes(StringIds.artists));
        tracksRadio.setText(MusicManager.getStringRes(StringIds.tracks));
        albumsRadio.setText(MusicManager.getStringRes(StringIds.albums));
        playlistsRadio.setText(MusicManager.getStringRes(StringIds.playlists));

        setReloadView((TextView) rootView.findViewById(ViewResourceIds.empty_text));
        // searchType is set directly as well as by checking the radio button, so it holds Artists
        // even if no checked-change listener is attached yet.
        selectSearchType(artistsRadio.getId());
        typeRadioGroup.check(artistsRadio.getId());
        resultsAdapter = new TidalCommonAdapter(new ViewHolderFactory(this), true);
        wrapperAdapter = new WrapperAdapter(resultsAdapter);
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshRecyclerView.setAdapter(wrapperAdapter);
        // Pull-to-refresh stays off until setKeyword sees a non-empty keyword.
        refreshRecyclerView.setPullRefreshEnabled(false);

        searchTitleText.setText(MusicManager.getStringRes(StringIds.search_title).toUpperCase());
    }

    @Override
    public void updateMediaInfo(LPNotification notification) {
        // Transport and queue changes redraw the result rows only when the current track source is
        // Tidal, while a source change always redraws them. Each redraw is posted to the main
        // thread.
        if (notification.getType() == LPNotificationType.TRANSPORT_STATE_CHANGED) {
            if ("Tidal".equalsIgnoreCase(MusicManager.trackSource)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        wrapperAdapter.notifyDataSetChanged();
                    }
                });
            }

        } else if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Tidal".equalsIgnoreCase(MusicManager.trackSource)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        wrapperAdapter.notifyDataSetChanged();
                    }
                });
            }

        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    wrapperAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
