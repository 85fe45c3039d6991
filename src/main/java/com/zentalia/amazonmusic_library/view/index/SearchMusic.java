/*
 * Search screen fragment: a history panel lists past searches kept in a SearchHistoryDao, and a
 * results list shows nodes from NodePresenter, which calls back through the BrowseView methods
 * here. initData must run first because it finds the views and creates the store and presenter.
 * initViews then reads the history and builds both adapters, and setListeners needs the history
 * adapter that initViews creates. Submitting a query or picking a history key runs the search and
 * hides the history and keyboard, and tapping a result opens a NodeFragment or SongListFragment in
 * containerId. hideProgress and showEmpty swap the results list and an empty-state view inside
 * resultContainer.
 */
package com.zentalia.amazonmusic_library.view.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravia.core.LayoutIds;
import com.quaravia.core.StringIds;
import com.quaravia.core.ViewIds;
import com.k.a.browse.BrowseView;
import com.k.a.browse.adapter.CompactNodeAdapter;
import com.k.a.browse.adapter.NodeAdapter;
import com.k.a.browse.adapter.SearchHistoryAdapter2;
import com.k.ui.node.NodePresenter;
import com.zentalia.amazonmusic_library.base.BaseFragment;
import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.amazonmusic_library.bean.QuaraViaSearchHistoryItem;
import com.zentalia.amazonmusic_library.utils.AccountConfig;
import com.zentalia.amazonmusic_library.utils.AppGlobals;
import com.zentalia.amazonmusic_library.utils.DialogHelper;
import com.zentalia.tuneIn.util.FragmentNavigator;
import com.zentalia.amazonmusic_library.utils.NodeType;
import com.app.amazonui.db.SearchHistoryDao;

import java.util.List;
import java.util.Observable;

public class SearchMusic extends BaseFragment implements BrowseView {

    private static String TAG = "SearchMusic";
    private RecyclerView resultsView;
    private NodeAdapter resultAdapter;
    private NodePresenter searchPresenter;
    private SearchHistoryAdapter2 historyAdapter;
    private SearchHistoryDao historyStore;
    private EditText searchInput;
    private LinearLayout searchPanel;
    private ImageView backButton;
    private RecyclerView historyList;
    private LinearLayout resultContainer;
    /**
     * Id of the view that opened pages are added into; stays 0 unless setContainerId is called
     * before a result is tapped.
     */
    private int containerId;
    private View emptyView;
    /**
     * Bound to the main looper so update() refreshes the adapter on the UI thread whatever thread
     * the Observable notifies from.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    @Override
    public void showError(String message) {

    }

    /**
     * Reverses what hideProgress does: puts the results list back, drops the empty view, then
     * reruns the search with the current input text, so it needs searchInput and searchPresenter
     * from initData.
     */
    @Override
    public void showEmpty() {
        if (resultContainer != null) {
            // A negative indexOfChild means the list is not in the container, so it is added back
            // only once.
            if (resultsView != null && resultContainer.indexOfChild(resultsView) < 0)
                resultContainer.addView(resultsView);
            if (emptyView != null)
                resultContainer.removeView(emptyView);
        }
        //搜索关键字
        searchPresenter.searchItems(searchInput.getText().toString());
    }

    @Override
    public void showTitle(String title) {
        //标题
        DialogHelper dialogHelper = AppGlobals.dialogHelper;
        // Nothing is shown when no global DialogHelper has been set.
        if (dialogHelper != null) {
            dialogHelper.showErrorReports(getHostActivity(), title);
        }
    }

    @Override
    public void showNodes(List<NodeInfo> nodes, NodeType nodeType, boolean isProgramList, String type) {

        // Replaces the whole list and redraws every row; the click listener below is set again on
        // each call, replacing the previous one.
        resultAdapter.setNodes(nodes);
        resultAdapter.notifyDataSetChanged();
        //点击搜索出来的资源 跳转页面
        resultAdapter.setOnItemClickListener(new NodeAdapter.OnNodeClickListener() {
            @Override
            public void onNodeClick(NodeInfo item, NodeInfo parent, int position) {

                // Keyboard and history panel are hidden before any navigation or toast.
                hideSearchPanel();

                // A node opens only when it has children, is playable or carries a non-empty
                // explanation; anything else gets the centered not-available toast.
                if (item.isHavChild() || item.isPlayNode() || !TextUtils.isEmpty(item.getExplanation())) {
                    NodeType type = item.getNodeType();
                    switch (type) {
                        case ListNode:
                            NodeFragment fragment = new NodeFragment();
                            fragment.setNodeInfo(item);
                            fragment.setContainerId(containerId);
                            // Both opened page kinds get the same containerId, so further taps
                            // keep opening pages in the same container.
                            FragmentNavigator.addFragment(getHostActivity(), containerId, fragment, true);
                            break;
                        case SongSet:
                            Log.d(TAG, "点击了songset");
                            SongListFragment songListFragment = new SongListFragment();
                            songListFragment.setContainerId(containerId);
                            songListFragment.setNodeInfo(item);
                            FragmentNavigator.addFragment(getHostActivity(), containerId, songListFragment, true);
                            break;
                        // SongStation and SongList nodes are only logged; no page opens for them.
                        case SongStation:
                            Log.d(TAG, "点击了 SongStation");
                            break;
                        case SongList:
                            Log.d(TAG, "点击了songlist");
                            break;
                    }
                } else {
                    Toast toast = Toast.makeText(getHostActivity(), getString(StringIds.not_available), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            }
        });
    }

    @Override
    public void onLoadSuccess() {
        hideLoading();
    }

    /**
     * NodePresenter calls this when a search or load starts, so it shows the loading indicator.
     */
    @Override
    public void onLoadFailure() {
        showLoading(null);
    }


    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_search;
    }

    @Override
    protected void initViews() {
        //初始化 历史纪录

        List<QuaraViaSearchHistoryItem> items = historyStore.queryByType(AccountConfig.SEARCH_TYPE);
        Log.d("SEARCHVIEW11", "historyItems.size=" + items.size());
        if (items.size() > 0) {
            QuaraViaSearchHistoryItem clearItem = new QuaraViaSearchHistoryItem();
            clearItem.searchKey = getHostActivity().getResources().getString(StringIds.clear_recent_searches);
            items.add(clearItem);
        }

        //显示历史纪录


        searchPanel.setVisibility(View.VISIBLE);
        historyAdapter = new SearchHistoryAdapter2(getHostActivity(), items);
        historyList.setAdapter(historyAdapter);

        //显示 搜索到的内容
        resultAdapter = new CompactNodeAdapter(getHostActivity());
        resultsView.setAdapter(resultAdapter);
    }

    /**
     * Each call removes any previous empty view before inflating a fresh one, so showEmpty()
     * always removes the only one shown.
     */
    @Override
    public void hideProgress() {
        if (emptyView != null)
            resultContainer.removeView(emptyView);
        emptyView = LayoutInflater.from(getHostActivity()).inflate(LayoutIds.view_search_empty, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(lp);
        // The list is removed rather than hidden, which is why showEmpty checks indexOfChild
        // before adding it back.
        if (resultsView != null)
            resultContainer.removeView(resultsView);
        resultContainer.addView(emptyView);
        // A click listener makes the empty view clickable, so it consumes taps instead of passing
        // them to views beneath it.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void setListeners() {
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false lets other actions
                // keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search uses the raw text while the stored key is trimmed, so "  jazz "
                    // is searched as typed but saved as "jazz".
                    searchPresenter.searchItems(searchInput.getText().toString());
                    QuaraViaSearchHistoryItem searchItem = new QuaraViaSearchHistoryItem();
                    searchItem.searchDate = System.currentTimeMillis();
                    searchItem.searchKey = searchInput.getText().toString().trim();
                    searchItem.searchType = AccountConfig.SEARCH_TYPE;
                    // A key already stored only has its date refreshed, so repeating a search does
                    // not add a duplicate row.
                    boolean isContains = historyStore.exists(searchItem);
                    if (isContains) {
                        historyStore.updateSearchDate(searchItem);
                    } else {
                        //添加记录
                        historyStore.saveSearchItem(searchItem);
                    }
                    hideSearchPanel();
                    return true;
                } else {
                    return false;
                }
            }
        });
        //点key 搜索内容、
        historyAdapter.setListener(new SearchHistoryAdapter2.SearchHistoryListener() {
            @Override
            public void onSearchKeySelected(String keyword) {

                // Setting the input text keeps showEmpty, which re-searches from the input, in
                // step with the chosen keyword.
                searchPresenter.searchItems(keyword);
                searchInput.setText(keyword);
                hideSearchPanel();
            }

            @Override
            public void onClearHistory() {
                // 清除历史记录
                historyStore.deleteByType(AccountConfig.SEARCH_TYPE);
                searchPanel.setVisibility(View.GONE);
            }
        });
        //退出
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getHostActivity() != null) {
                    // Pops the host's back stack; the keyboard is hidden even when there is no
                    // host activity.
                    getHostActivity().getSupportFragmentManager().popBackStack();
                }
                hideSearchPanel();
            }
        });
        //滑动键盘隐藏
        historyList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                searchInput.clearFocus();
                InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                // Returning false leaves the touch to the list, so it still scrolls while the
                // keyboard closes.
                return false;
            }
        });
    }

    @Override
    protected void initData() {

        // historyStore and searchPresenter are created here, before initViews and setListeners use
        // them.
        historyStore = new SearchHistoryDao(getContext());

        searchPresenter = new NodePresenter(getHostActivity(), this);

        //显示搜索结果
        resultsView = rootView.findViewById(ViewIds.search_result_list);
        resultsView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        //初始化历史纪录
        searchPanel = rootView.findViewById(ViewIds.search_history_panel);
        historyList = rootView.findViewById(ViewIds.search_history_list);
        //换数据
        resultContainer = rootView.findViewById(ViewIds.search_result_container);
        historyList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        //初始化
        searchInput = rootView.findViewById(ViewIds.search_input);
        backButton = rootView.findViewById(ViewIds.search_back);

        // The history panel starts visible each time the screen opens.
        searchPanel.setVisibility(View.VISIBLE);
        //初始化结束
        Log.d("SEARCHVIEW11", "打开了searchView");
    }


    /**
     * Must be called before a result is tapped, since containerId is read when a page is opened.
     */
    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public void hideSearchPanel() {
        searchInput.clearFocus();
        // The input's window token tells the input method which window's keyboard to close.
        InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        searchPanel.setVisibility(View.GONE);
    }


    @Override
    public void update(Observable o, Object arg) {
        // A null adapter means initViews has not run yet, so the refresh is skipped.
        handler.post(new Runnable() {
            @Override
            public void run() {
                //刷新页面
                if (resultAdapter != null) {
                    resultAdapter.notifyDataSetChanged();
                }
            }
        });

    }
}
