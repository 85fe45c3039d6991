/*
 * Shows a paged TuneIn list whose mode (HOME, BROWSE, FAVORITE or SETTING) decides which URL a
 * pull-to-refresh loads, and whether a settings header replaces the list. A refresh sets baseUrl
 * from the mode and calls loadData. Load-more reuses loadData with the next-page URL kept from the
 * last response header. updateList applies each result on the main thread, appending on load-more
 * and replacing otherwise. Pages never passed through applyPageType show the title from
 * setUrlAndTitle and load that URL instead. Notifications from the "newTuneIn" source trigger
 * reloads, and media-info changes redraw the rows.
 */
package com.zentalia.lpmstuneinui.page;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.k.util.UiUtils;
import com.soltevex.tunein.TuneInManager;
import com.k.i.api.TuneInUrls;
import com.k.i.callback.PlayMusicListCallback;
import com.k.state.MusicManager;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter;
import com.zentalia.lpmsrecyclerview.listener.LoadMoreListener;
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener;
import com.zentalia.tuneIn.bean.PageType;
import com.zentalia.lpmstuneinui.R;
import com.zentalia.lpmstuneinui.TuneInResIds;
import com.zentalia.lpmstuneinui.TuneInViewType;
import com.zentalia.lpmstuneinui.adapter.TuneInListAdapter;
import com.zentalia.lpmstuneinui.factory.ViewHolderFactory;
import com.zentalia.lpmstuneinui.utils.TuneInUtils;
import com.zentalia.lpmstuneinui.view.SettingView;
import com.zentalia.observer.LPMSNotification;

import java.util.List;

public class FragTuneInIndex extends FragTuneInBase implements LPDeviceMediaInfoObservable {


    private LPRecyclerView recyclerView;
    private TuneInListAdapter adapter;
    private WrapperAdapter wrapperAdapter;
    private String baseUrl;
    private String title;
    private ImageView menuButton;
    private ImageView searchButton;
    private TextView emptyText;
    private ImageView backButton;
    private ImageView toolbarButton;
    private SettingView settingView;
    /**
     * True from onLoadMore until the next updateList. It makes loadData use nextPageUrl and makes
     * updateList append instead of replace; onRefresh also clears it.
     */
    private boolean loadingMore;
    /**
     * Set only by applyPageType. While false, onRefresh keeps the baseUrl given by setUrlAndTitle,
     * initView hides the menu, search and toolbar buttons, and the back button pops instead of
     * opening home.
     */
    private boolean pageConfigured;
    /**
     * Taken from the first list's header. An empty value turns load-more off in updateList.
     */
    private String nextPageUrl;
    private PageType pageType = PageType.HOME;
    /**
     * Main-looper handler that updateList uses to apply TuneInManager callbacks to the views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    private void loadData() {
        // When loading more, continue from the next page URL given by the last header
        String loadUrl = baseUrl;
        if (loadingMore) {
            loadUrl = nextPageUrl;
        }
        // Success and error both end in updateList, so a failed request still stops the refresh
        // indicator and can show the empty message.
        TuneInManager.getInstance().getDataByUrl(loadUrl, new PlayMusicListCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> list) {
                updateList(list);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                updateList(null);
            }
        });
    }




    /**
     * Stops the refresh indicator, reads the first list's header for the mixed-view flag and next
     * URL, then either appends or replaces the adapter data, and shows the empty message when no
     * items remain.
     */
    private void updateList(List<LPPlayMusicList> list) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.refreshComplete(adapter.getItemCount());
                boolean isMixedView = false;
                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    // Reset before reading the header, so a header without a next link, or a
                    // BROWSE page, leaves it empty and paging stops. Example: a HOME response
                    // whose header has next set keeps load-more on; a BROWSE response always
                    // switches it off.
                    nextPageUrl = "";
                    TuneInHeader header = (TuneInHeader) list.get(0).getHeader();
                    if (header != null && pageType != PageType.BROWSE) {
                        isMixedView = header.isMixedView();
                        nextPageUrl = header.getNext();
                    }
                }
                recyclerView.setLoadMoreEnabled(!TextUtils.isEmpty(nextPageUrl));
                // Only the first list of a load-more response is appended. The flag is cleared
                // here so the next refresh replaces the data again.
                if (loadingMore) {
                    if (list != null && !list.isEmpty()) {
                        adapter.appendList(list.get(0));
                    }
                    loadingMore = false;
                } else {
                    adapter.setData(list, isMixedView);
                }
                wrapperAdapter.notifyDataSetChanged();
                // Uses the total item count after the update, so a failed load-more on a filled
                // page keeps the rows visible.
                showErrorView(adapter.getItemCount() == 0, MusicManager.getStringRes(TuneInResIds.index_empty_message));

            }
        });
    }

    /**
     * Opens a HOME-configured index page in place of the given fragment through FragmentUtils.
     */
    public static void show(Fragment fragment) {
        FragTuneInIndex fragment1 = new FragTuneInIndex();
        fragment1.applyPageType(PageType.HOME);
        FragmentUtils.replaceFragment(fragment, fragment1, true);
    }

    /**
     * Same as show, but places the HOME page in containerId of the given activity.
     */
    public static void showInActivity(FragmentActivity fragmentActivity,int containerId){
        FragTuneInIndex fragment1 = new FragTuneInIndex();
        fragment1.applyPageType(PageType.HOME);
        FragmentUtils.replaceFragmentInActivity(fragmentActivity,fragment1,containerId,true,true);
    }


    /**
     * Does nothing when the mode is unchanged. Otherwise it records the mode and reruns
     * onDelayedInit, which clears the list and either reloads or shows the settings header.
     */
    public void setPageType(PageType pageType){
        if(this.pageType==pageType){
            return;
        }
        applyPageType(pageType);
        onDelayedInit();
    }


    /**
     * 初始化设置数据
     */
    public void initSettingData(){
        if(settingView!=null){
            settingView.initData();
        }
    }



    /**
     * Only records the mode and marks the page configured. Unlike setPageType, nothing is reloaded
     * here.
     */
    public void applyPageType(PageType pageType) {
        this.pageType = pageType;
        this.pageConfigured = true;
    }


    /**
     * Meant for unconfigured pages: initView shows the title, and onRefresh loads this URL because
     * it only overwrites baseUrl when pageConfigured is true. Note the title comes first.
     */
    public void setUrlAndTitle(String title,String url){
        this.title=title;
        this.baseUrl=url;
    }

    @Override
    public void onNotification(LPMSNotification notification) {
        if (notification == null) {
            return;
        }
        if ("newTuneIn".equals(notification.getSource())) {
            // Type 6 (posted after TuneIn data is fetched) reloads every page except SETTING. The
            // FAVORITE page also reloads on any other newTuneIn notification.
            if ((6 == notification.getType() && pageType != PageType.SETTING) || pageType == PageType.FAVORITE) {
                loadData();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return TuneInViewType.frag_tunein_index;
    }


    /**
     * For configured pages the list is emptied first. SETTING turns off pull-refresh, hides the
     * error view and shows the settings header; other modes turn pull-refresh back on and drop
     * headers. Every non-SETTING page then starts a refresh, which runs onRefresh and loadData.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onDelayedInit() {
        if (pageConfigured) {
            adapter.setData(null,false);
            wrapperAdapter.notifyDataSetChanged();
            if (pageType == PageType.SETTING) {
                recyclerView.setPullRefreshEnabled(false);
                showErrorView(false, "");
                // Created on the first SETTING visit and reused afterwards.
                if (settingView == null) {
                    settingView = new SettingView(this);
                }
                wrapperAdapter.addHeaderView(settingView);
                initSettingData();
            } else {
                recyclerView.setPullRefreshEnabled(true);
                // Headers are removed only once a SettingView exists, that is, after the page has
                // been in SETTING mode.
                if (settingView != null) {
                    wrapperAdapter.removeAllHeaderViews();
                }
            }
        }

        if (pageType != PageType.SETTING) {
            recyclerView.refresh();
        }
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A configured page asks the music service to open home when it is ready.
                // Otherwise the page is simply popped.
                if (pageConfigured && MusicManager.ready && MusicManager.service != null) {
                    MusicManager.service.openHome(FragTuneInIndex.this);
                } else {
                    FragmentUtils.popBackStack(FragTuneInIndex.this);
                }
            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TuneInUtils.showMenu(FragTuneInIndex.this, menuButton, pageType);
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTuneInSearch fragment = new FragTuneInSearch();
                FragmentUtils.replaceFragment(FragTuneInIndex.this, fragment, true);
            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-refresh always restarts from the first page.
                loadingMore = false;
                if (pageConfigured) {
                    // SETTING matches no branch; its pull-refresh is turned off in onDelayedInit.
                    if (pageType == PageType.HOME) {
                        baseUrl = TuneInUrls.getHomeCategoriesUrl();
                    } else if (pageType == PageType.BROWSE) {
                        baseUrl = TuneInUrls.getRootCategoriesUrl();
                    } else if (pageType == PageType.FAVORITE) {
                        baseUrl = TuneInUrls.getFollowsUrl();
                    }
                }

                loadData();
            }
        });

        recyclerView.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more is enabled only while nextPageUrl is non-empty (see updateList).
                Log.e("LPMSTuneInUI", "load more...");
                loadingMore = true;
                loadData();
            }
        });


    }

    @Override
    protected void initView() {
        // The list adapter is wrapped in a WrapperAdapter so header views such as SettingView can
        // sit above the rows.
        recyclerView = (LPRecyclerView) contentView.findViewById(R.id.tunein_index_list);
        menuButton = (ImageView) contentView.findViewById(R.id.menu_button);
        searchButton = (ImageView) contentView.findViewById(R.id.search_button);
        backButton = (ImageView) contentView.findViewById(R.id.back_button);
        toolbarButton = (ImageView) contentView.findViewById(R.id.toolbar_button);
        // The title_text view serves as the title for unconfigured pages and is hidden on
        // configured ones.
        emptyText = (TextView) contentView.findViewById(R.id.title_text);
        adapter = new TuneInListAdapter(new ViewHolderFactory(this));
        wrapperAdapter = new WrapperAdapter(adapter);
        setReloadView( (TextView) contentView.findViewById(R.id.reload_text));

        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        if (pageConfigured) {
            menuButton.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            toolbarButton.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            menuButton.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            toolbarButton.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(title);
        }
    }

    /**
     * Redraws every row so the current playing state shows. Queue changes count only while the
     * track source is "newTuneIn"; source and metadata changes always count.
     */
    @Override
    public void updateMediaInfo(LPNotification lpNotification) {
        if (lpNotification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("newTuneIn".equalsIgnoreCase(MusicManager.trackSource)) {
                UiUtils.postOnMain(new Runnable() {
                    @Override
                    public void run() {
                        wrapperAdapter.notifyDataSetChanged();
                    }
                });

            }
        } else if (lpNotification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED || lpNotification.getType() == LPNotificationType.META_DATA_CHANGED) {
            UiUtils.postOnMain(new Runnable() {
                @Override
                public void run() {

                    wrapperAdapter.notifyDataSetChanged();
                }
            });

        }
    }


}
