/*
 * Shows one category's programs as a list, fetched from the Qingting API in pages of 50 and
 * appended as the user pulls to load more. onCreateView inflates or reuses the root view, then
 * runs layout setup, listener wiring and skinning in that order, while onActivityCreated starts
 * the first fetch. loadData, loadCallback and the load-more listener share pageIndex, loading,
 * hasMore, totalCount, loadedCount and items to decide which page to ask for next and when to stop
 * asking. The category must be set before the view is created, because both the title and every
 * request read it.
 */
package com.galsaza.view.pagesmsccontent.qingtingfm;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.qingting.AccessTokenStore;
import com.galsaza.action.qingting.QingtingApi;
import com.galsaza.adapter.media.StationDetailAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.qingting.QingtingCategoryItem;
import com.galsaza.model.qingting.QingtingProgramItem;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.qingtingfm.search.FragQingTingSearchMain;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FragQingTingdianBoClassifyInfo extends FragTabQingTingBase implements Observer {

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private QingtingCategoryItem category = null;
    private StationDetailAdapter adapter = null;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment; it runs the loading timeout and the list updates.
     */
    private Handler handler = new Handler();
    /**
     * Page numbers start at 1 and only move forward after a page that returned rows.
     */
    private int pageIndex = 1;
    /**
     * Set while a request is in flight, so a second loadData call returns at once.
     */
    private boolean loading = false;
    private boolean hasMore = false;
    /**
     * Total reported by the server in the last successful response; zero until the first one
     * arrives.
     */
    private int totalCount = 0;
    /**
     * Sum of the rows received so far. Compared with totalCount to skip requests once every row is
     * loaded.
     */
    private int loadedCount = 0;
    /**
     * Kept on the fragment, not the adapter, so a rebuilt view can show the rows already fetched.
     */
    private List<QingtingProgramItem> items = null;
    private Resources resources = null;

    public void onViewReady() {
        SkinStyleHelper.applySkin(rootView, true);
        initData();
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        backButton = rootView.findViewById(R.id.vback);
        titleView = rootView.findViewById(R.id.vtitle);
        moreButton = rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(rootView);

        // Reads category.name, so setCategory must have been called before the view is created.
        titleView.setText(category.name);

        initViews(rootView);
        setEmptyText(rootView, SkinUtils.localize("qingtingfm_NO_Result") );
        setEmptyVisible(false);

        adapter = new StationDetailAdapter(getHostActivity());
        // Re-fills a new adapter from earlier pages when the fragment's view is created again.
        if (items != null) {
            adapter.setItems(items);
        }
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loading = false;
        // loading is cleared first so the first page is always requested, even if an earlier
        // request never finished.
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated only once; on later calls it is detached from its old parent
        // so it can be returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_qingting_stations_details, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // Layout setup must run before onViewsReady, because that method attaches listeners to the
        // buttons and list found here.
        onLayoutReady();
        onViewsReady();
        onViewReady();

        return rootView;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Hide messages from the menu are recognised but lead to no action.
        if (data instanceof MessageMenuObject) {
            MessageMenuObject obj = (MessageMenuObject) data;
            MessageMenuType menuType = obj.getType();
            if (menuType == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                // hiding this page needs no extra handling
            }
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                FragmentUtils.popBackStack(getHostActivity());
            } else if (v == moreButton) {
                FragQingTingSearchMain fr = new FragQingTingSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fr, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragQingTingdianBoClassifyInfo.this);
            }
        }
    };

    public void setCategory(QingtingCategoryItem category) {
        this.category = category;
    }

    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.refreshCompleted();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The row position indexes straight into the adapter's list, so the adapter must
                // hold the same rows the list view shows.
                QingtingProgramItem item = adapter.getItems().get(position);

                FragQingTingdianBoCategoriesShowDetails fr2 = new FragQingTingdianBoCategoriesShowDetails();
                fr2.setCategory(item);
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fr2, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragQingTingdianBoClassifyInfo.this);
            }
        });

        // Load more moves to the next page only after the previous page returned rows; after an
        // empty page or an error the same page is asked for again.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (hasMore) {
                    pageIndex++;
                }

                loadData();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Refresh does not reload; it only ends the pull gesture.
                cancelRequests();
                pullToRefreshLayout.refreshCompleted();
            }
        });
    }

    private void initData() {

    }

    private void cancelRequests() {

    }

    private void loadData() {
        if (loading) {
            return;
        }

        // The delayed runnable hides the spinner after 15 seconds if no answer has arrived yet.
        cancelRequests();
        loading = true;

        showLoading();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 15 * 1000);

        setEmptyVisible(false);
        // everything reported by the server is already loaded
        if (totalCount == loadedCount && totalCount != 0) {
            if ((handler == null)) {
                hideLoading();
                finishLoadMore();

                return;
            }
            // Drops the pending 15-second timeout before posting the finish step; this step also
            // clears loading.
            handler.removeCallbacksAndMessages(null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideLoading();

                    loading = false;
                    finishLoadMore();
                }
            });

        } else {
            // Page size is fixed at 50, and the access token comes from the shared token store.
            QingtingApi.fetchChannels(AccessTokenStore.getInstance().getToken().code, category.id, pageIndex, 50, loadCallback);
        }
    }

    QingtingApi.ChannelListCallback loadCallback = new QingtingApi.ChannelListCallback() {
        @Override
        public void onSuccess(final int total, final List<QingtingProgramItem> channels) {
            // Counts are updated at once on the callback's thread, while the list itself is
            // changed inside the posted runnable.
            loading = false;
            finishLoadMore();
            totalCount = total;
            loadedCount += (channels != null ? channels.size() : 0);
            if ((handler == null)) {
                hideLoading();
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (channels != null && channels.size() > 0) {
                        setEmptyVisible(false);
                        // Any page that returns rows allows the next load-more to advance
                        // pageIndex, even when it was the last page; the count check in loadData
                        // then stops further requests.
                        hasMore = true;
                        if (items == null) {
                            // The first non-empty page is kept as the backing list itself, and
                            // later pages are appended to it.
                            items = channels;
                        } else {
                            items.addAll(channels);
                        }

                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        hideLoading();
                        return;
                    }
                    // An empty page shows the empty view only when no earlier page filled the
                    // list, and stops further page increments.
                    hideLoading();
                    if (items == null || items.size() <= 0) {
                        setEmptyVisible(true);
                    }
                    hasMore = false;
                }
            });
        }

        @Override
        public void onError(Throwable e) {
            loading = false;
            // Clearing hasMore keeps pageIndex where it was, so the next load-more asks for the
            // failed page again.
            hasMore = false;
            hideLoading();
            finishLoadMore();

            if ( handler == null)
                return;
            if (adapter == null)
                return;
            // Reads the adapter's rows rather than the field, so the empty view is shown only when
            // nothing is on screen.
            List<QingtingProgramItem> items = adapter.getItems();
            if (items == null || items.size() <= 0)
                setEmptyVisible(true);

            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("qingtingfm_Fail"));
        }
    };
}
