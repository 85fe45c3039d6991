/*
 * A search page for one media server device that runs keyword searches, shows the results in a
 * pull-to-refresh list, and shows a list of past picks while the search box is empty. When the
 * text changes, onKeywordChanged stores the trimmed keyword and switches between the result and
 * history views. The search IME action or a radio change calls startSearch, which reaches
 * performSearch. Results come back through postSearchResult on the main thread into resultItems.
 * The state shared across these calls is keyword, searchType, refreshing, loadingMore and
 * resultItems. onViewsReady attaches listeners to views looked up in onLayoutReady, so it has to
 * run after it.
 */
package com.galsaza.view.pagesmsccontent.mymusic.nas.page;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.k.state.MusicManager;
import com.k.util.UiUtils;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.SourceItemAlbums;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.SkinLayoutHelper;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabLocBase;
import com.galsaza.view.pagesmsccontent.mymusic.nas.view.NASSearchHistoryFootView;
import com.galsaza.view.pagesmsccontent.mymusic.nas.view.NASSearchHistoryHeaderView;
import com.galsaza.view.pagesmsccontent.mymusic.search.MediaServerSearch;
import com.galsaza.view.pagesmsccontent.mymusic.search.adapter.NasSearchAdapter;
import com.galsaza.view.pagesmsccontent.mymusic.search.callback.SearchCallback;
import com.galsaza.view.pagesmsccontent.mymusic.search.nas.NasSourceUtil;
import com.galsaza.view.pagesmsccontent.mymusic.search.nas.SearchHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.meta.RemoteDeviceIdentity;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragNASSearch extends FragTabLocBase {

    private EditText searchEditText;
    private View deleteButton;
    private View searchContainer;
    private RadioGroup radioGroup;
    private RadioButton radioButtonOne, radioButtonTwo, radioButtonThree, radioButtonFour;
    private View backButton;

    private LPRecyclerView resultRecyclerView;
    private LPRecyclerView historyRecycler;
    private TextView emptyTextView;
    private View historyFootView;
    private View tipsView;
    private WrapperAdapter resultWrapper;
    private WrapperAdapter historyWrapperAdapter;
    private NasSearchAdapter historyAdapter;
    private NasSearchAdapter resultAdapter;
    /**
     * The server that is searched; its UDN keys the search history and its details name the
     * playback source. While it is null, album clicks and saveAlbumsToAlarm do nothing.
     */
    Device device;
    /**
     * Type code passed to MediaServerSearch; the default 3 matches the code set for radioButtonOne
     * in updateSearchTypeFor.
     */
    private int searchType = 3;
    /**
     * True from the moment a refresh or load-more search is sent until onSearchResult runs;
     * startSearch reads it to choose between searching directly and asking the list to refresh.
     */
    private boolean refreshing;
    /**
     * When true, performSearch asks for results from offset resultItems.size() and onSearchResult
     * appends instead of replacing.
     */
    private boolean loadingMore;
    private String keyword;
    /**
     * Accumulated results; the same list object is handed to resultAdapter and also read by
     * showAllAlbums.
     */
    List<LPPlayItem> resultItems = new ArrayList<>();

    /**
     * Switches the search type, empties the visible results so the previous type's items are not
     * shown under the new tab, then searches again; startSearch returns early if the keyword is
     * empty.
     */
    private void onSearchTypeChecked(RadioGroup group, int checkedId) {
        updateSearchTypeFor(checkedId);
        resultRecyclerView.setAdapter(resultWrapper);
        resultAdapter.setData(null);
        resultWrapper.notifyDataSetChanged();
        startSearch();
    }

    private void onClearClick(View v) {
        searchEditText.setText("");
    }

    private void onHistoryClearClick(View v) {
        SearchHistory.clear();
        refreshHistory();
    }

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it;
     * search callbacks and history refreshes go through it.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper()) {
    };

    /**
     * Ends the pull-refresh state and either replaces or extends resultItems. Example: 20 items
     * shown and a load-more returns 10, giving 30; a fresh search returning 10 gives 10. A null or
     * empty list (the error path) empties the results on a fresh search and leaves them unchanged
     * on load-more. The empty message shows only when nothing is listed and a keyword is set.
     */
    private void onSearchResult(List<LPPlayItem> list) {
        refreshing = false;
        resultRecyclerView.refreshComplete(0);
        if (!loadingMore) {
            resultItems.clear();
        }

        if (list != null && !list.isEmpty()) {
            resultItems.addAll(list);
        }
        resultAdapter.setData(resultItems);
        resultWrapper.notifyDataSetChanged();

        emptyTextView.setVisibility(resultAdapter.getItemCount() == 0 && !keyword.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * With a keyword set, only the result area shows. Without one, the result area hides, and the
     * history list shows if SearchHistory returns a list (even an empty one, which still shows the
     * header and footer); the tips view shows only when it returns null.
     */
    private void refreshHistoryView() {
        if (!TextUtils.isEmpty(keyword)) {
            searchContainer.setVisibility(View.VISIBLE);
            historyRecycler.setVisibility(View.GONE);
        } else {
            emptyTextView.setVisibility(View.GONE);
            searchContainer.setVisibility(View.GONE);
            List<LPPlayItem> items = SearchHistory.getEntries();
            if (items != null) {
                tipsView.setVisibility(View.GONE);
                historyRecycler.setVisibility(View.VISIBLE);
                historyAdapter.setData(items);
                historyWrapperAdapter.notifyDataSetChanged();
            } else {
                tipsView.setVisibility(View.VISIBLE);
                historyRecycler.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void postSearchResult(List<LPPlayItem> list) {
        // Search callbacks may arrive off the UI thread, so the adapter update is posted to
        // mainHandler.
        mainHandler.post(() -> {
            onSearchResult(list);
        });
    }

    /**
     * Wraps the device source and album list into an alarm context and hands it to the host
     * activity, which is cast to AlarmMusicSelectActivity; the only caller checks that type first.
     * The preset index is one-based, so startIndex 0 is stored as 1.
     */
    private void saveAlbumsToAlarm(List<AlbumInfo> list, String deviceName, SourceItemBase item, int startIndex) {
        if (device != null) {
            SourceItemAlbums sourceItemAlbums = new SourceItemAlbums(item, list);
            AlarmContextItem alarmContextItem = new AlarmContextItem("UPnPServer", sourceItemAlbums);
            alarmContextItem.setName(deviceName);
            alarmContextItem.setPresetIndex(startIndex + 1);
            ((AlarmMusicSelectActivity) getHostActivity()).saveContextAndFinish(alarmContextItem);
        }
    }

    /**
     * Null or empty text becomes "" and other text is trimmed, so "  " also counts as empty and
     * clears the results. Typing never starts a search by itself; that happens only through the
     * IME search action or a radio change.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void onKeywordChanged(String key) {
        keyword = TextUtils.isEmpty(key) ? "" : key.trim();
        refreshHistory();

        if (TextUtils.isEmpty(keyword)) {
            resultRecyclerView.setAdapter(resultWrapper);
            resultAdapter.setData(null);
            resultWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Deferred through the handler so it can be called from listeners and callbacks alike; the
     * view changes happen on a later main-loop pass.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void refreshHistory() {
        mainHandler.post(() -> {
            refreshHistoryView();
        });
    }

    /**
     * Does nothing without a keyword. It hides the keyboard, history and tips first. If a search
     * is already in flight it sends a fresh one at offset 0 directly; otherwise it calls the
     * list's refresh, whose listener is onRefreshRequested.
     */
    private void startSearch() {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        emptyTextView.setVisibility(View.GONE);
        resultRecyclerView.requestLayout();
        UiUtils.hideKeyboard(getHostActivity());
        historyRecycler.setVisibility(View.GONE);
        tipsView.setVisibility(View.GONE);

        if (refreshing) {
            loadingMore = false;
            performSearch(searchType);
        } else {
            resultRecyclerView.refresh();
        }
    }

    /**
     * A true argument hides the delete button. The caller passes whether the text is empty, so the
     * button appears only while there is text.
     */
    private void setClearVisible(boolean visible) {
        deleteButton.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Maps each radio button to a type code (3, 2, 5, 1); an unmatched id leaves searchType
     * unchanged.
     */
    private void updateSearchTypeFor(int checkedId) {
        if (checkedId == radioButtonOne.getId()) {
            searchType = 3;
        } else if (checkedId == radioButtonTwo.getId()) {
            searchType = 2;
        } else if (checkedId == radioButtonThree.getId()) {
            searchType = 5;
        } else if (checkedId == radioButtonFour.getId()) {
            searchType = 1;
        }
    }

    /**
     * Records the clicked item in the history first. For type-5 items it queues only the type-5
     * entries and recomputes startIndex by identity. Example: [A(5), B(1), C(5)] with C clicked at
     * index 2 gives albums [A, C] and startIndex 1. If the clicked object is not in the list, the
     * passed index is kept. Other types are opened through NasSourceUtil into the R.id.vfrag
     * container.
     */
    private void onResultItemClicked(List<LPPlayItem> items, LPPlayItem item, int startIndex) {
        SearchHistory.add(item);
        refreshHistory();

        if (item.getItemType() == 5) {
            List<AlbumInfo> albumsInfoList = new ArrayList<>();
            // Only items of the clicked type are queued; the start index is the clicked item's position among them
            for (LPPlayItem itemData : items) {
                if (itemData != null && itemData.getItemType() == 5) {
                    if (item == itemData) {
                        startIndex = albumsInfoList.size();
                    }
                    albumsInfoList.add(AlbumInfo.convertFromItem(itemData));
                }
            }
            if (device != null) {
                String deviceName = device.getDetails().getFriendlyName();
                SourceItemBase sourceItemBase = new SourceItemBase();
                sourceItemBase.Name = deviceName;
                // The model-name lookup sits in a try block, so a failure anywhere in the details
                // chain is printed and leaves modelName at its default instead of stopping
                // playback.
                try {
                    sourceItemBase.modelName = device.getDetails().getModelDetails().getModelName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sourceItemBase.Source = "UPnPServer";
                sourceItemBase.SearchUrl = "";
                sourceItemBase.isRadio = false;
                sourceItemBase.isLogin = 0;
                sourceItemBase.sourceVersion = "1.0";
                sourceItemBase.userID = "";
                // Inside the alarm picker the selection is saved as the alarm source; everywhere
                // else it starts playing, and the pager title is reset afterward.
                if (getHostActivity() instanceof AlarmMusicSelectActivity) {
                    saveAlbumsToAlarm(albumsInfoList, deviceName, sourceItemBase, startIndex);
                } else {
                    DlnaPlaybackHelper.playAlbumList(sourceItemBase, albumsInfoList, startIndex);
                    resetPagerTitle();
                }
            }
        } else {
            NasSourceUtil.openItem(device, item, this, getHostActivity(), R.id.vfrag);
        }
    }

    /**
     * Converts every result item regardless of type, so startIndex here is a position in
     * resultItems, unlike the filtered list built on a click.
     */
    private void showAllAlbums(int startIndex) {
        List<AlbumInfo> albumsInfoList = new ArrayList<>();
        for (LPPlayItem item : resultItems) {
            albumsInfoList.add(AlbumInfo.convertFromItem(item));
        }
        showAlbums(startIndex, albumsInfoList);
    }

    /**
     * The offset is 0 for a fresh search and the current result count when loading more. The
     * requested type is captured so onSuccess can drop a response whose type differs from the one
     * selected now. An error is reported as a null result, which still clears the refreshing
     * state.
     */
    private void performSearch(final int type) {
        int offset = loadingMore ? resultItems.size() : 0;
        MediaServerSearch.getInstance().search(device, keyword, type, offset, 0, new SearchCallback() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                postSearchResult(null);
            }

            @Override
            public void onSuccess(List<LPPlayItem> list) {
                // Results for a search type that is no longer selected are dropped
                if (type != searchType) {
                    return;
                }
                postSearchResult(list);
            }
        });
    }

    /**
     * Returns the UDN string only for a RemoteDevice whose identity and UDN are both present, and
     * "" otherwise; the value selects which stored history SearchHistory loads.
     */
    private String getDeviceUdn() {
        if (device instanceof RemoteDevice) {
            RemoteDevice newDevice = (RemoteDevice) device;
            if (newDevice.getIdentity() != null) {
                if (newDevice.getIdentity().getUdn() != null) {
                    return newDevice.getIdentity().getUdn().toString();
                }
            }
        }
        return "";
    }

    /**
     * When nested, this pops the parent fragment's back stack; otherwise it pops the host
     * activity's back stack.
     */
    private void onBackClick(View v) {
        if (getParentFragment() != null) {
            com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
        } else {
            FragmentUtils.popBackStack(getHostActivity());
        }
    }

    /**
     * Consumes only the IME search action; returning false for any other action leaves it to the
     * default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            startSearch();
            return true;
        }
        return false;
    }

    /**
     * A pull-to-refresh always starts again from offset 0 and replaces the results.
     */
    private void onRefreshRequested() {
        loadingMore = false;
        refreshing = true;
        performSearch(searchType);
    }

    /**
     * Appends the next page. Load-more is switched off on the result list in onLayoutReady, so
     * this path needs that setting changed before the list can trigger it.
     */
    private void onLoadMoreRequested() {
        loadingMore = true;
        refreshing = true;
        performSearch(searchType);
    }

    @Override
    public void showContent() {
        SkinStyleHelper.applyStyle(contentView2, true);
    }

    /**
     * Builds the history list with its header and clear-all footer, and builds the result list. It
     * then loads the history for the current device's UDN, so setDevice must be called before this
     * runs or the history is loaded for "".
     */
    @Override
    public void onLayoutReady() {
        historyRecycler = contentView2.findViewById(R.id.frag_nas_search_history_rv);
        historyAdapter = new NasSearchAdapter();
        historyAdapter.setHistoryMode(true);
        historyWrapperAdapter = new WrapperAdapter(historyAdapter);
        historyRecycler.setLayoutManager(new LinearLayoutManager(MusicManager.context));
        historyRecycler.setAdapter(historyWrapperAdapter);
        historyWrapperAdapter.addHeaderView(new NASSearchHistoryHeaderView(MusicManager.context));
        historyFootView = new NASSearchHistoryFootView(MusicManager.context);
        historyWrapperAdapter.addFooterView((NASSearchHistoryFootView) historyFootView);

        historyRecycler.setPullRefreshEnabled(false);
        backButton = contentView2.findViewById(R.id.nas_header_back);

        searchEditText = contentView2.findViewById(R.id.nas_search_ed);
        deleteButton = contentView2.findViewById(R.id.nas_search_del);
        searchContainer = contentView2.findViewById(R.id.nas_search_view);
        radioGroup = contentView2.findViewById(R.id.nas_radio_group);
        radioButtonOne = contentView2.findViewById(R.id.nas_radio_one);
        radioButtonTwo = contentView2.findViewById(R.id.nas_radio_two);
        radioButtonThree = contentView2.findViewById(R.id.nas_radio_three);
        radioButtonFour = contentView2.findViewById(R.id.nas_radio_four);
        tipsView = contentView2.findViewById(R.id.nas_search_tips);

        resultRecyclerView = contentView2.findViewById(R.id.frag_nas_search_result_rv);
        emptyTextView = contentView2.findViewById(R.id.empty_dec);
        if (emptyTextView != null) {
            emptyTextView.setText(SkinUtils.localize("search_No_search_result"));
        }
        resultAdapter = new NasSearchAdapter();
        resultWrapper = new WrapperAdapter(resultAdapter);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(MusicManager.context));
        resultRecyclerView.setAdapter(resultWrapper);

        resultRecyclerView.setLoadMoreEnabled(false);

        SearchHistory.loadForUser(getDeviceUdn());
        refreshHistory();

        SkinLayoutHelper.applySkin((ViewGroup) contentView2);

        updateLoadingState(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fills the options dialog queue with the given albums starting at startIndex, hides the save,
     * track and artist entries, and shows the dialog.
     */
    public void showAlbums(int startIndex, List<AlbumInfo> albums) {
        updateQueueInDialog(albums, startIndex);
        setSaveVisible(false);
        updateFavoriteVisible();
        setTrackDetailVisible(false);
        setArtistDetailVisible(false);
        showOptions(contentView2);
    }

    /**
     * Must be set before onLayoutReady, because the history is loaded and searches are run against
     * this device.
     */
    public void setDevice(Device device) {
        this.device = device;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * The touch listener returns true, so every touch on this page is consumed and none reach the
     * views behind it.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.requestLayout();
        view.setOnTouchListener((v, event) -> true);
    }

    /**
     * When a fragment-hide menu message arrives, both adapters are redrawn on the main thread; a
     * skin message gets no handling here beyond the superclass call.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof SkinPlaceholder) {
        } else if (data instanceof MessageMenuObject
                && ((MessageMenuObject) data).getType().equals(MessageMenuType.TYPE_FRAGMENT_HIDE)) {
            //当页面隐藏时，刷新adapter
            if (mainHandler != null) {
                mainHandler.post(new Runnable() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void run() {
                        if (resultWrapper != null) {
                            resultWrapper.notifyDataSetChanged();
                        }
                        if (historyWrapperAdapter != null) {
                            historyWrapperAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    /**
     * Wires every listener. The text watcher updates the clear button on each change and the
     * keyword after each change. Result and history clicks both go through onResultItemClicked
     * with their own adapter's data.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(this::onBackClick);
        searchEditText.setOnEditorActionListener(this::onEditorAction);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearVisible(s.length() == 0);      //根据键入的内容长度设定清除图标的可见性
            }

            @Override
            public void afterTextChanged(Editable s) {
                onKeywordChanged(s.toString());     //关键字变化时刷新历史与结果列表
            }
        });

        resultRecyclerView.setOnRefreshListener(this::onRefreshRequested);
        resultRecyclerView.setOnLoadMoreListener(this::onLoadMoreRequested);
        radioGroup.setOnCheckedChangeListener(this::onSearchTypeChecked);
        deleteButton.setOnClickListener(this::onClearClick);
        historyFootView.setOnClickListener(this::onHistoryClearClick);

        resultAdapter.setListener(new NasSearchAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(LPPlayItem item, int index) {
                onResultItemClicked(resultAdapter.getData(), item, index);
            }

            @Override
            public void onDeleteClick(LPPlayItem item) {

            }

            @Override
            public void onMoreClick(LPPlayItem item, int index) {
                showAllAlbums(index);
            }
        });

        historyAdapter.setListener(new NasSearchAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(LPPlayItem item, int index) {
                onResultItemClicked(historyAdapter.getData(), item, index);
            }

            @Override
            public void onDeleteClick(LPPlayItem item) {
                // A history row's delete action passes the item to SearchHistory.persistItem and
                // then redraws the history list.
                SearchHistory.persistItem(item);
                refreshHistory();
            }

            @Override
            public void onMoreClick(LPPlayItem item, int index) {
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_nas_search;
    }
}
