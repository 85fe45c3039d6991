/*
 * Runs a search page: the search key on the keyboard saves the trimmed query at the front of a
 * history list and sends the raw text to a SearchManager. That manager reports back through
 * showBrowseRoot, which shows a title panel, or showResults, which shows the result list instead.
 * The history is one in-memory list shared with the history adapter, and it is written to
 * preferences under a fixed key after every change. initData and initListener use the views and
 * adapters that initView assigns, so initView must run first. A received message sets the result
 * adapter's guide id.
 */
package com.zentalia.tuneIn.view.page;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.k.resources.LayoutIds;
import com.k.resources.StringIds;
import com.k.resources.ViewIds;
import com.zentalia.tuneIn.BaseFragment;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;
import com.zentalia.tuneIn.presenter.SearchManager;
import com.zentalia.tuneIn.adapter.FollowingAdapter;
import com.zentalia.tuneIn.adapter.TextListAdapter;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.util.FragmentNavigator;
import com.zentalia.tuneIn.util.JsonUtils;
import com.zentalia.tuneIn.util.PreferenceStore;
import com.zentalia.tuneIn.view.page.contract.SearchView2;

import java.util.ArrayList;
import java.util.Observable;

public class FragTuneInSearch extends BaseFragment implements SearchView2 {
    private SearchManager searchManager;
    private EditText searchInput;
    private TextView searchHint;
    private RecyclerView resultList;
    private RecyclerView historyView;
    private RelativeLayout resultContainer;
    private TextView resultTitle;
    private LinearLayout searchButton;
    private ImageView clearButton;
    private FollowingAdapter resultAdapter;
    private TextListAdapter historyAdapter;
    /**
     * Stays true until the first message arrives, so the first message is always applied even when
     * it equals the empty default keyword.
     */
    private boolean firstKeyword = true;
    private String keyword = "";
    /**
     * The same list instance is handed to historyAdapter in initView, so changes here show once
     * the adapter is notified; index 0 is the newest entry.
     */
    private ArrayList<String> history = new ArrayList<>();

    /**
     * Removing an equal entry first keeps entries unique and moves a repeated query to the front,
     * e.g. [b, a] plus a gives [a, b].
     */
    private void addToHistory(String element) {
        history.remove(element);
        history.add(0, element);
        saveHistory();
    }

    /**
     * Hides the list instead of redrawing it, then stores the now empty list.
     */
    private void clearHistory() {
        history.clear();
        historyView.setVisibility(View.GONE);

        saveHistory();
    }

    /**
     * Reads the JSON under the same key that saveHistory writes; initData treats a null result the
     * same as no history.
     */
    private ArrayList<String> loadHistory() {
        ArrayList<String> list = JsonUtils.parseJsonWithType(PreferenceStore.getString(getContext(), "TuneIn_local_search_history"), new TypeToken<ArrayList<String>>() {



        });

        return list;
    }

    /**
     * pos comes from the adapter's icon click and must be a valid index into history. The layout
     * manager and adapter are reattached before notifying, and the list is hidden once its last
     * entry is gone.
     */
    private void removeHistory(int pos) {
        history.remove(pos);

        historyView.setLayoutManager(new LinearLayoutManager(getContext()));
        historyView.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();

        saveHistory();

        if (history.isEmpty()) {
            historyView.setVisibility(View.GONE);
        }
    }

    /**
     * The whole list is stored on every call, so the stored copy always matches memory after a
     * change.
     */
    private void saveHistory() {
        PreferenceStore.putObject(getContext(), "TuneIn_local_search_history", history);
    }

    /**
     * Focus is cleared before hiding the soft keyboard, which is closed through the input field's
     * window token.
     */
    public void hideKeyboard() {
        searchInput.clearFocus();
        InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    @Override
    public void showBrowseRoot(BrowseRootCallBack browseRoot) {
        // When there is no usable first item with children, the title becomes the localized prefix
        // followed by the typed query in double quotes. Otherwise it is the first item's title.
        if (browseRoot == null || browseRoot.getItems() == null || browseRoot.getItems().size() == 0 || browseRoot.getItems().get(0).getChildren() == null)
        {
            String text = getHostActivity().getResources().getString(StringIds.searchResultPrefix) + "\"" + searchInput.getText() + "\"";
            resultTitle.setText(text);
        } else {
            resultTitle.setText(browseRoot.getItems().get(0).getTitle());
        }

        // The title panel and the result list are shown one at a time; showResults makes the
        // opposite choice.
        resultContainer.setVisibility(View.VISIBLE);
        searchHint.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);
    }

    @Override
    public void showResults(BrowseRootCallBack result) {
        // The adapter gets the new data before the list becomes visible, so the list never shows
        // stale rows.
        resultAdapter.setBrowseRoot(result);
        resultAdapter.notifyDataSetChanged();

        resultContainer.setVisibility(View.GONE);
        searchHint.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRetry() {
        showLoading();
    }

    @Override
    public void onRefresh() {
        showLoadingWithTimeout(null);
    }

    @Override
    public void onError(Exception ex, int operation) {
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragSearch;
    }

    @Override
    protected void initData() {
        // Stored entries are appended to the shared list, and setItems passes that same list to
        // the adapter again.
        ArrayList<String> historyCache = loadHistory();
        if (historyCache != null && !historyCache.isEmpty()) {
            historyView.setVisibility(View.VISIBLE);
            history.addAll(historyCache);

            historyAdapter.setItems(history);
            historyAdapter.notifyDataSetChanged();
        } else {
            historyView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initListener() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field holds text, including text that
                // is only spaces.
                if (TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled, and returning true consumes it; any other
                // action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = searchInput.getText().toString();
                    // Blank or whitespace-only queries are not saved. loadSubList still receives
                    // the untrimmed text, even when it is empty.
                    if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
                       addToHistory(text.trim());
                    }
                    searchManager.loadSubList(text);
                    historyView.setVisibility(View.GONE);
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        resultAdapter.setChildClickListener(new FollowingAdapter.ChildClickListener() {
            @Override
            public void onChildClick(BrowseRootCallBack.ItemsBean.ChildrenBean children) {
                ActionRouter.handleChildClick(getHostActivity(), index, children);
            }
        });
        // This listener is set on the view found as backLayout: it pops this page or finishes the
        // host, then hides the keyboard.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.popOrFinish(getHostActivity());
                hideKeyboard();
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.setText("");
            }
        });
        // URL clicks and "more" clicks both open the same kind of page at this page's index; only
        // the id passed to setMoreId differs.
        resultAdapter.setUrlClickListener(new FollowingAdapter.UrlClickListener() {
            @Override
            public void onUrlClick(String url) {
                FragTuneInMore fragTuneInMore = new FragTuneInMore();
                fragTuneInMore.setIndex(index);
                fragTuneInMore.setMoreId(url);
                FragmentNavigator.addFragment(getHostActivity(), index, fragTuneInMore, true);
            }
        });
        resultAdapter.setMoreClickListener(new FollowingAdapter.MoreClickListener() {
            @Override
            public void onMoreClick(String guideId) {
                FragTuneInMore fragTuneInMore = new FragTuneInMore();
                fragTuneInMore.setIndex(index);
                fragTuneInMore.setMoreId(guideId);
                FragmentNavigator.addFragment(getHostActivity(), index, fragTuneInMore, true);
            }
        });

        // Picking an entry refills the input, moves the entry to the front and searches for it.
        // onAddClick clears the whole history.
        historyAdapter.setListener(new TextListAdapter.SelectionListener() {
            @Override
            public void onItemSelected(String element) {
                searchInput.setText(element);
                addToHistory(element);
                searchManager.loadSubList(element);
                historyView.setVisibility(View.GONE);
            }

            @Override
            public void onIconClick(int pos) {
                removeHistory(pos);
            }

            @Override
            public void onAddClick() {
                clearHistory();
            }
        });
    }

    @Override
    protected void initView() {
        // The history list is wired before the other views so that historyAdapter and the shared
        // list exist when initData fills them.
        historyView = rootView.findViewById(ViewIds.historyList);
        historyView.setLayoutManager(new LinearLayoutManager(getContext()));
        historyAdapter = new TextListAdapter(getContext().getApplicationContext());
        historyAdapter.setItems(history);
        historyView.setAdapter(historyAdapter);

        searchManager = new SearchManager(getHostActivity(), this);
        searchInput = rootView.findViewById(ViewIds.searchInput);
        searchHint = rootView.findViewById(ViewIds.searchHint);
        resultList = rootView.findViewById(ViewIds.resultList);
        resultContainer = rootView.findViewById(ViewIds.resultContainer);
        resultTitle = rootView.findViewById(ViewIds.resultTitle);
        searchButton =  rootView.findViewById(ViewIds.backLayout);
        clearButton = rootView.findViewById(ViewIds.clearButton);
        resultAdapter = new FollowingAdapter(getHostActivity());
        resultAdapter.setHeaderView(rootView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostActivity());
        resultList.setLayoutManager(linearLayoutManager);
        resultList.setAdapter(resultAdapter);
    }

    @Override
    protected void onMessageReceived(String message) {
        // A message can arrive before initView creates the adapter; it is then dropped, and
        // firstKeyword stays true.
        if (resultAdapter == null) {
            return;
        }
        // Only refresh the adapter on the first value or when it changes
        if (firstKeyword) {
            keyword = message;
            firstKeyword = false;
            resultAdapter.setGuideId(message);
            resultAdapter.notifyDataSetChanged();
        } else if (!keyword.equals(message)) {
            keyword = message;
            resultAdapter.setGuideId(keyword);
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no host activity there is no window to configure. ADJUST_PAN pans the window to
        // keep the focused field visible when the keyboard opens, instead of resizing the layout.
        if (getHostActivity() == null) {
            return;
        }
        getHostActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void update(Observable o, Object data) {
        super.update(o, data);
        // data must not be null. The keyboard is hidden whenever the marker appears anywhere in
        // the message.
        String dataStr = data.toString();
        if (!TextUtils.isEmpty(dataStr) && dataStr.contains("TUNEIN_HIDE_INPUT:")) {
            hideKeyboard();
        }
    }
}
