/*
 * Lists the albums of one announcer, fetched ten per page, with pull-up to load more and taps that
 * open an album's details. setAnnouncerInfo must come first; onLayoutReady then binds the views,
 * title and adapter, onActivityCreated requests page 1, and the load-more listener raises page and
 * requests again. albumCallback is the single return path: it clears the loading flag, updates
 * hasMore and page, grows the shared items list and hands it to updateItems, which refreshes the
 * adapter through mainHandler. Row images are loaded only as rows become visible.
 */
package com.galsaza.view.pagesmsccontent.ximalaya_new.zhubo;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.ximalaya.XimalayaApi;
import com.galsaza.action.ximalaya.XmlyAlbumListCallback;
import com.galsaza.adapter.VisibleItemScrollListener;
import com.galsaza.adapter.ximalaya.AlbumListHotAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListHotItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewZhuboAnnouncersItemInfo;
import com.galsaza.view.pagesmsccontent.FragTabPTRBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.ximalaya_new.FragTabXmlyNewBase;
import com.galsaza.view.pagesmsccontent.ximalaya_new.fenlei.FragTabXmlyNewAlbumListDetails;
import com.galsaza.view.pagesmsccontent.ximalaya_new.search.FragTabXmlyNewSearchMain;

import java.util.ArrayList;
import java.util.List;

public class FragTabXmlyNewZhuboDetailInfo extends FragTabXmlyNewBase {

    private TextView titleView = null;
    private TextView emptyLabel = null;
    private Button backButton = null;
    private Button moreButton = null;


    /**
     * Shows the same list as items, so adapter row indexes are used directly as indexes into
     * items.
     */
    AlbumListHotAdapter adapter;
    /**
     * Bound to the looper of the thread that constructs the fragment; updateItems posts adapter
     * changes through it.
     */
    Handler mainHandler = new Handler();

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_xmly_new_zhubo_detail_list;
    }

    public boolean isSpecialPage() {
        return false;
    }


    @Override
    public void showContent() {
        applySkinColors();
    }

    @Override
    public void onLayoutReady() {
        this.resources = WAApplication.applicationInstance.getResources();

        this.emptyLabel = (TextView) this.rootView.findViewById(R.id.id_emptylable);
        this.titleView = (TextView) this.rootView.findViewById(R.id.vtitle);
        this.backButton = (Button) this.rootView.findViewById(R.id.vback);
        this.moreButton = (Button) this.rootView.findViewById(R.id.vmore);
        this.moreButton.setVisibility(View.VISIBLE);
        initPageView(rootView);

        // announcerInfo must already be set through setAnnouncerInfo, or this line throws.
        this.titleView.setText(announcerInfo.nickname);
        this.emptyLabel.setText(SkinUtils.localize("ximalaya_No_Results"));

        this.emptyLabel.setVisibility(View.GONE);
        initViews(rootView);
        this.adapter = this.createAdapter();
        this.listView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Load-more is enabled before the first request, and the first fetch starts only after the
        // layout has been built.
        setLoadMoreEnabled(true);

        this.loadAlbums();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.cancelPendingLoads();
    }

    /**
     * True while a request is out; loadAlbums refuses to start another until a callback clears it.
     */
    private boolean loading = false;
    private List<XmlyNewBaseItem> items = new ArrayList<>();
    /**
     * Starts false, so a load-more pull does nothing until a page has come back with rows.
     */
    private boolean hasMore = false;
    /**
     * 1-based number of the most recent page requested; raised before each load-more and lowered
     * again if that request fails.
     */
    private int page = 1;
    private Resources resources = null;
    private XmlyNewZhuboAnnouncersItemInfo announcerInfo = null;

    /**
     * Must be called before the layout is ready, because both the title and every request read
     * announcerInfo.
     */
    public void setAnnouncerInfo(XmlyNewZhuboAnnouncersItemInfo announcerInfo) {
        this.announcerInfo = announcerInfo;
    }

    @Override
    public void onViewsReady() {

        this.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // More opens the search page on top of this one in the vfrag container and adds it
                // to the back stack.
                FragTabXmlyNewSearchMain fragTabXmlyMyDownLoad = new FragTabXmlyNewSearchMain();
                FragmentUtils.addFragment(FragTabXmlyNewZhuboDetailInfo.this.getHostActivity(), R.id.vfrag, fragTabXmlyMyDownLoad, true);
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popBackStack(FragTabXmlyNewZhuboDetailInfo.this.getHostActivity());
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // hasMore only means the previous page was non-empty, so one extra request may
                // come back empty before paging stops. A pull while a request runs is left to it.
                if (hasMore && !loading) {
                    page++;
                    loadAlbums();
                } else {
                    finishLoadMore();
                }
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down refresh only ends the gesture; it does not reload data.
                pullToRefreshLayout.refreshCompleted();
            }
        });
        listView.setOnScrollListener(new VisibleItemScrollListener() {

            @Override
            public void onScrollStateShift(AbsListView view, int scrollState) {
                // The adapter is re-enabled on every scroll-state change; state 0 is AbsListView's
                // idle state.
                adapter.setEnabled(true);
                if (scrollState == 0)
                    cancelPendingLoads();
            }

            @Override
            public void onVisibleRangeChanged(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

            @Override
            public void onItemVisible(AbsListView absListView, int index) {
                final ImageView icon = FragTabPTRBase.findTaggedImageView(absListView, index, R.id.vicon);
                // No icon is found for this index, so there is nothing to load.
                if (icon == null) return;

                // The cast holds only if every loaded item is an XmlyNewAlbumListHotItem; the
                // index matches the row because the adapter shows this same list.
                XmlyNewAlbumListHotItem item = (XmlyNewAlbumListHotItem) items.get(index);


                // Requests a square image of width_60 pixels per side, with the adapter's default
                // image as both placeholder and error image. The memory cache stays on and the
                // source image is cached on disk.
                ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(WAApplication.applicationInstance.getResources()
                        .getDimensionPixelSize(R.dimen.width_60), WAApplication.applicationInstance.getResources()
                        .getDimensionPixelSize(R.dimen.width_60));
                ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false)
                        .setAsBitmap(true).setPlaceHolderResId(adapter.getImageResource()).setErrorResId(adapter.getImageResource())
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(overrideSize).build();

                GlideMgtUtil.loadStringRes(getContext(), icon, item.cover_url_large, config, null);
            }
        });
    }


    private void cancelPendingLoads() {

    }


    private AlbumListHotAdapter createAdapter() {
        AlbumListHotAdapter adapter = new AlbumListHotAdapter(this.getHostActivity());
        adapter.setListener(new AlbumListHotAdapter.AlbumListHotItemListener() {
            @Override
            public void onItemClick(int index, List<XmlyNewBaseItem> items) {
                // The items argument is ignored; the index is looked up in this fragment's own
                // list.
                XmlyNewBaseItem item = FragTabXmlyNewZhuboDetailInfo.this.items.get(index);
                FragTabXmlyNewAlbumListDetails fragTabXmlyNewAlbumListDetails = new FragTabXmlyNewAlbumListDetails();
                fragTabXmlyNewAlbumListDetails.setAlbumItem((XmlyNewAlbumListHotItem) item);
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragTabXmlyNewAlbumListDetails, true);

            }
        });
        return adapter;
    }

    private void updateItems(final List<XmlyNewBaseItem> d) {
        if (mainHandler == null) return;
        // Skipped when called before onLayoutReady has created the adapter.
        if (adapter == null) return;


        // Posted so the adapter and label change on the handler's thread even when the callback
        // runs on another one.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The empty label shows when the list is null or has no rows; for example, a first
                // page of 0 albums shows the No Results text.
                if (d != null && d.size() > 0)
                    emptyLabel.setVisibility(View.GONE);
                else
                    emptyLabel.setVisibility(View.VISIBLE);

                adapter.setItems(d);
                adapter.notifyDataSetChanged();
            }
        });
    }


    XmlyAlbumListCallback albumCallback = new XmlyAlbumListCallback() {
        @Override
        public void onError(Throwable e) {
            hideLoading();
            loading = false;
            // Undoes the increment from onLoadMore so the next pull retries the same page. For
            // example, if page 3 fails, page drops back to 2 and the next pull asks for 3 again;
            // page 1 is never lowered.
            if (page > 1) page--;
            finishLoadMore();
            updateItems(items);
        }

        @Override
        public void onSuccess(XmlyNewAlbumListItem result, List<XmlyNewBaseItem> errors) {
            hideLoading();
            loading = false;
            finishLoadMore();
            // Any non-empty page sets hasMore, so a full 10-album page and a 3-album page both
            // allow another pull.
            if (errors != null && errors.size() > 0) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            // The first non-empty result replaces the list reference, and later pages are appended
            // to it, so items and the adapter hold every page loaded so far.
            if (items != null && items.size() > 0) {
                items.addAll(errors);
            } else {
                items = errors;
            }
            updateItems(items);
        }
    };

    private void loadAlbums() {
        // Guards against overlapping requests, for example a load-more pull that arrives before
        // the first page has returned.
        if (loading) return;
        loading = true;
        showLoading();
        // page size of 10 albums per request
        XimalayaApi.fetchAlbumsByAnnouncer(announcerInfo.id, page, 10, albumCallback);
    }

    private void applySkinColors() {

    }
}
