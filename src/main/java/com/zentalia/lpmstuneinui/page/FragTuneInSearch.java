/*
 * Runs a TuneIn keyword search. The keyword comes from the search action of the keyboard or from a
 * picked history entry; the result list's refresh listener calls TuneInManager.search and
 * showResults fills the list. Search history is a list of distinct words, newest first, saved as
 * one preference value in the TuneIn preferences. It is reloaded in onDelayedInit and again
 * whenever the input is emptied. The tips view and the no-result view are put in as the result
 * adapter's header, one at a time, and hideResults removes them before each search. The listeners
 * in initData and the history load use the views and adapters built in initView.
 */
package com.zentalia.lpmstuneinui.page;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.k.util.UiUtils;
import com.soltevex.tunein.TuneInManager;
import com.k.i.callback.PlayMusicListCallback;
import com.k.state.MusicManager;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.SharedPrefs;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter;
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener;
import com.zentalia.lpmstuneinui.R;
import com.zentalia.lpmstuneinui.TuneInResIds;
import com.zentalia.lpmstuneinui.TuneInViewType;
import com.zentalia.lpmstuneinui.adapter.TuneInListAdapter;
import com.zentalia.lpmstuneinui.adapter.TuneInMenuAdapter;
import com.zentalia.lpmstuneinui.factory.ViewHolderFactory;
import com.zentalia.lpmstuneinui.view.TuneInNoMessageView;
import com.zentalia.lpmstuneinui.view.TuneInSearchTipsView;
import com.zentalia.observer.LPMSNotification;

import java.util.ArrayList;
import java.util.List;

public class FragTuneInSearch extends FragTuneInBase implements LPDeviceMediaInfoObservable {
    private ImageView backButton;
    private ImageView clearButton;
    private EditText searchInput;
    private RecyclerView historyList;
    private LPRecyclerView resultList;
    private TuneInListAdapter resultAdapter;
    private WrapperAdapter resultWrapperAdapter;
    /**
     * The trimmed keyword of the last submit. When it is null or empty, a refresh ends at once
     * without searching.
     */
    private String keyword;
    private TextView noMessageText;
    private TextView titleText;
    private TuneInNoMessageView noMessageView;
    private TuneInSearchTipsView tipsView;
    private Handler handler = new Handler(Looper.getMainLooper());
    private TuneInMenuAdapter historyAdapter;
    /**
     * The list handed to historyAdapter in initView. The code changes it in place (clear, addAll,
     * remove) rather than assigning a new list.
     */
    private ArrayList<String> searchHistory = new ArrayList<>();


    /**
     * Removes an equal entry first, then inserts at the front, so a repeat moves to the top. For
     * example, [a, b, c] plus "b" gives [b, a, c]. There is no size limit here, and each change is
     * saved at once.
     */
    private void addHistory(String word) {
        searchHistory.remove(word);
        searchHistory.add(0, word);
        saveHistory();
    }


    /**
     * Empties the history, hides its list and saves the empty list.
     */
    private void clearHistory() {
        searchHistory.clear();
        historyList.setVisibility(View.GONE);
        saveHistory();
    }

    /**
     * Reads the saved history back through Gson. onDelayedInit treats a null result as empty.
     */
    private ArrayList<String> loadHistory() {
        String json = SharedPrefs.getString(TuneInManager.getInstance().getPreferences(), "TuneIn_local_search_history");
        return GsonUtils.fromModelJson(json, new TypeToken<ArrayList<String>>() {
        });
    }

    /**
     * Hides both state views and removes every header, so showView always leaves only one header.
     */
    private void hideResults() {
        noMessageView.setVisibility(View.GONE);
        tipsView.setVisibility(View.GONE);
        resultWrapperAdapter.removeAllHeaderViews();
    }


    /**
     * On the main thread: stops the refresh indicator, turns pull-refresh off until the next
     * doSearch, takes the mixed-view flag from the first header and replaces the data. If nothing
     * is shown afterwards, including the null passed on error, the no-result header appears.
     */
    private void showResults(List<LPPlayMusicList> list) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                resultList.refreshComplete(resultAdapter.getItemCount());
                resultList.setPullRefreshEnabled(false);
                boolean isMixedView = false;
                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    TuneInHeader header = (TuneInHeader) list.get(0).getHeader();
                    if (header != null) {
                        isMixedView = header.isMixedView();
                    }
                }
                resultAdapter.setData(list, isMixedView);
                resultWrapperAdapter.notifyDataSetChanged();
                if (resultAdapter.getItemCount() == 0) {
                    showNoMessage();
                }

            }
        });
    }


    /**
     * pos is an index into searchHistory. The layout manager and adapter are set again before
     * notifying, and the list hides once the last entry is gone.
     */
    private void removeHistory(int pos) {
        searchHistory.remove(pos);
        historyList.setLayoutManager(new LinearLayoutManager(getContext()));
        historyList.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();
        saveHistory();
        if (searchHistory.isEmpty()) {
            historyList.setVisibility(View.GONE);
        }
    }

    private void saveHistory() {
        SharedPrefs.putObject(TuneInManager.getInstance().getPreferences(), "TuneIn_local_search_history", searchHistory);
    }

    /**
     * Trims the word before storing it, so "  jazz " becomes "jazz" and is added to history. A
     * whitespace-only word becomes "", is not stored, and makes the next refresh a no-op.
     */
    private void setKeyword(String word) {
        if (!TextUtils.isEmpty(word)) {
            word = word.trim();
        }
        this.keyword = word;
        if (!TextUtils.isEmpty(this.keyword)) {
            addHistory(this.keyword);
        }


    }


    /**
     * The shown text is the prefix string followed by the keyword in double quotes. For example,
     * for jazz the text is the prefix plus "jazz" in quotes.
     */
    private void showNoMessage() {
        showView(noMessageView);
        String temp = MusicManager.getStringRes(TuneInResIds.search_no_result_prefix) + "\"" + keyword + "\"";
        noMessageText.setText(temp);
    }

    /**
     * Clears existing headers first, then shows the given view as the single header of the result
     * list.
     */
    private void showView(View view) {
        hideResults();
        view.setVisibility(View.VISIBLE);
        resultWrapperAdapter.addHeaderView(view);
    }


    /**
     * Hides the keyboard first. 200 ms later it clears the headers, turns pull-refresh back on
     * (showResults turned it off), hides the history and starts a refresh, which runs the search
     * through onRefresh.
     */
    private void doSearch() {
        hideKeyboard();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultList.requestLayout();
                hideResults();
                resultList.setPullRefreshEnabled(true);
                historyList.setVisibility(View.GONE);
                resultList.refresh();
            }
        }, 200);

    }

    public void hideKeyboard() {
        searchInput.clearFocus();
        // The input method manager comes from MusicManager.context, and the window token comes
        // from the search field.
        InputMethodManager imm = (InputMethodManager) MusicManager.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    @Override
    public void onNotification(LPMSNotification notification) {
        if (notification == null) {
            return;
        }
        if ("newTuneIn".equals(notification.getSource())) {
            // A newTuneIn type-6 notification reruns the current keyword search. With no keyword,
            // the refresh ends straight away.
            if (6 == notification.getType()) {
                UiUtils.postOnMain(new Runnable() {
                    @Override
                    public void run() {
                        resultList.refresh();
                    }
                });

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return TuneInViewType.frag_tunein_search;
    }

    /**
     * Replaces the in-memory history with the saved copy, and shows the history list only when it
     * has entries.
     */
    @Override
    protected void onDelayedInit() {
        ArrayList<String> temp = loadHistory();
        searchHistory.clear();
        if (temp != null && !temp.isEmpty()) {
            historyList.setVisibility(View.VISIBLE);
            searchHistory.addAll(temp);
            historyAdapter.notifyDataSetChanged();
        } else {
            historyList.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setKeyword(searchInput.getText().toString());
                    doSearch();
                    return true;
                }
                return false;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Emptying the input hides the clear button and reloads the history. This brings
                // back the history list that doSearch hid.
                if (TextUtils.isEmpty(charSequence)) {
                    clearButton.setVisibility(View.GONE);
                    onDelayedInit();
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        resultList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a keyword, the indicator is stopped and no request is made.
                if (TextUtils.isEmpty(keyword)) {

                    resultList.refreshComplete(resultAdapter.getItemCount());
                    return;
                }
                TuneInManager.getInstance().search(keyword, new PlayMusicListCallback() {
                    @Override
                    public void onSuccess(List<LPPlayMusicList> list) {
                        showResults(list);
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        showResults(null);
                    }
                });
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                FragmentUtils.popBackStack(FragTuneInSearch.this);
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.setText("");
            }
        });

        // A tap on an entry's item action removes it, selecting an entry searches that word, and
        // the add action clears the whole history.
        historyAdapter.setListener(new TuneInMenuAdapter.OnMenuListener() {
            @Override
            public void onItemClick(int pos) {
                removeHistory(pos);
            }

            @Override
            public void onItemSelected(String data) {
                setKeyword(data);
                // The keyword is non-empty here, so the text change only shows the clear button
                // and does not reload the history.
                searchInput.setText(keyword);
                doSearch();
            }

            @Override
            public void onAddClick() {
                clearHistory();
            }
        });

    }

    @Override
    protected void initView() {
        historyList = (RecyclerView) contentView.findViewById(R.id.search_history_list);
        historyList.setLayoutManager(new LinearLayoutManager(getContext()));
        historyAdapter = new TuneInMenuAdapter(getContext().getApplicationContext());
        historyAdapter.setItems(searchHistory);
        historyList.setAdapter(historyAdapter);

        noMessageView = new TuneInNoMessageView(getHostActivity());
        tipsView = new TuneInSearchTipsView(getHostActivity());
        TextView tips = (TextView) tipsView.findViewById(R.id.search_tips_text);
        tips.setText(MusicManager.getStringRes(TuneInResIds.search_tips));
        noMessageText = (TextView) noMessageView.findViewById(R.id.no_message_text);
        backButton = (ImageView) contentView.findViewById(R.id.back_button);
        titleText = (TextView) contentView.findViewById(R.id.title_text);
        clearButton = (ImageView) contentView.findViewById(R.id.clear_button);
        searchInput = (EditText) contentView.findViewById(R.id.search_input);
        searchInput.setHint(MusicManager.getStringRes(TuneInResIds.search_hint));
        resultList = (LPRecyclerView) contentView.findViewById(R.id.search_result_list);
        resultAdapter = new TuneInListAdapter(new ViewHolderFactory(this));
        resultWrapperAdapter = new WrapperAdapter(resultAdapter);
        resultList.setLayoutManager(new LinearLayoutManager(MusicManager.context));
        resultList.setAdapter(resultWrapperAdapter);

        // Starts with the tips header in the result list.
        showView(tipsView);

        titleText.setVisibility(View.VISIBLE);
        // Search results come in one page, so load-more stays off.
        resultList.setLoadMoreEnabled(false);
        titleText.setText(MusicManager.getStringRes(TuneInResIds.search_hint));

    }

    /**
     * Redraws the result rows on queue changes while the track source is "newTuneIn", and on any
     * track-source or metadata change.
     */
    @Override
    public void updateMediaInfo(LPNotification lpNotification) {
        if (lpNotification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("newTuneIn".equalsIgnoreCase(MusicManager.trackSource)) {

                UiUtils.postOnMain(new Runnable() {
                    @Override
                    public void run() {

                        resultWrapperAdapter.notifyDataSetChanged();
                    }
                });

            }
        } else if (lpNotification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED || lpNotification.getType() == LPNotificationType.META_DATA_CHANGED) {

            UiUtils.postOnMain(new Runnable() {
                @Override
                public void run() {


                    resultWrapperAdapter.notifyDataSetChanged();
                }
            });

        }
    }
}
