/*
 * Shows one paged list of items for the id given through setMoreId. initView builds the
 * pull-to-load list and a MoreDetailAdapter, and creates a MorePresenter that reports through
 * onMoreDetailLoaded and onError. initData requests the first page, and scrolling to the end
 * requests the page named by the last result's paging next value. Results either replace or extend
 * the adapter's items, depending on whether a load-more has happened. Item clicks are converted to
 * the browse child format by toChildrenBean so ActionRouter can handle them, while clicks on
 * locked items open a login page in buy mode.
 */
package com.zentalia.tuneIn.view.page;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.k.resources.LayoutIds;
import com.k.resources.ViewIds;
import com.zentalia.tuneIn.BaseFragment;
import com.zentalia.tuneIn.adapter.MoreDetailAdapter;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;
import com.zentalia.tuneIn.bean.callback.MoreDetailCallBack;
import com.zentalia.tuneIn.presenter.MorePresenter;
import com.zentalia.tuneIn.callback.TuneInActionListener;
import com.zentalia.amazonmusic_library.custom.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.util.FragmentNavigator;
import com.zentalia.tuneIn.util.JsonUtils;
import com.zentalia.tuneIn.util.LoginHelper;
import com.zentalia.tuneIn.util.TuneInConfig;
import com.zentalia.tuneIn.view.account.FragmentTuneInLogin;
import com.zentalia.tuneIn.view.page.contract.MoreView;

import java.util.List;

public class FragTuneInMore extends BaseFragment implements MoreView {

    private LinearLayout headerLayout;
    private TextView titleView;
    private ImageView emptyIcon;
    private PullLoadMoreRecyclerView listView;
    private MoreDetailAdapter adapter;
    private MorePresenter presenter;
    /**
     * Set before initData runs; it is the id of the first page requested.
     */
    private String moreId = "";
    /**
     * Holds the paging next value from the latest result. Empty means there is no further page,
     * and onLoadMore then stops loading.
     */
    private String nextPage = "";
    /**
     * Set by the first load-more and never cleared here, so from then on every result is appended
     * instead of replacing the list.
     */
    private boolean loadingMore;
    private boolean firstRefresh = true;
    private String lastSongId = "";

    @Override
    protected int getLayoutId() {
        return LayoutIds.frag_tunein_more;
    }

    @Override
    public void reload() {
        showLoading();
    }

    @Override
    public void refreshPage() {
        showLoadingWithTimeout(null);
    }

    @Override
    protected void initData() {
        // This first request passes true with moreId, while load-more requests pass false with the
        // next page value.
        presenter.loadMoreDetail(moreId, true);
    }

    @Override
    protected void initListener() {
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.popOrFinish(getHostActivity());
            }
        });
        adapter.setListener(new MoreDetailAdapter.ItemActionListener() {
            @Override
            public void onLockedItemClick() {
                FragmentTuneInLogin fragmentTuneInLogin = new FragmentTuneInLogin();
                fragmentTuneInLogin.setMode("buy");
                fragmentTuneInLogin.setIndex(index);
                // A loginContainerIndex of -1 puts the login page in this page's own container.
                // Otherwise the handler, if present, first gets startPlayback with 1001, and the
                // login page goes into the configured login container.
                if(TuneInConfig.loginContainerIndex == -1){
                    FragmentNavigator.addFragment(getHostActivity(), index, fragmentTuneInLogin, true);
                }else{
                    TuneInActionListener listener = LoginHelper.handler;
                    if (listener != null){
                        listener.startPlayback(getHostActivity(),1001);
                    } 
                    FragmentNavigator.addFragment(getHostActivity(), TuneInConfig.loginContainerIndex, fragmentTuneInLogin, true);
                }
            }

            @Override
            public void onItemClick(MoreDetailCallBack.ItemsBean item) {
                // Items here use the more-detail format, so they are converted before the shared
                // click handling.
                BrowseRootCallBack.ItemsBean.ChildrenBean childrenBean = toChildrenBean(item);
                ActionRouter.handleChildClick(getHostActivity(), index,  childrenBean);
            }

        });
        listView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadingMore = true;
                // With no next page the pending load is closed at once and push loading is turned
                // off, so the list stops asking for more.
                if (!TextUtils.isEmpty(nextPage)) {
                    presenter.loadMoreDetail(nextPage, false);
                } else {
                    listView.setPullLoadMoreCompleted();
                    listView.setPushRefreshEnable(false);
                }
            }

            // Left empty; pull refresh is turned off in initView.
            @Override
            public void onRefresh() {

            }
        });
    }

    @Override
    protected void initView() {
        presenter = new MorePresenter(getHostActivity(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView = (PullLoadMoreRecyclerView) rootView.findViewById(ViewIds.more_list);
        titleView = (TextView) rootView.findViewById(ViewIds.header_title);
        titleView.setVisibility(View.VISIBLE);
        emptyIcon = (ImageView) rootView.findViewById(ViewIds.header_logo);
        headerLayout = rootView.findViewById(ViewIds.header_left_layout);
        // The header shows a text title by default. onMoreDetailLoaded brings the logo back when
        // the result has no title.
        emptyIcon.setVisibility(View.GONE);

        adapter = new MoreDetailAdapter(getHostActivity());
        adapter.setContainerView(rootView);
        listView.setLinearLayout();
        // Both directions start disabled. Push loading is enabled only once a result carries a
        // non-empty next page.
        listView.setPullRefreshEnable(false);
        listView.setPushRefreshEnable(false);
        listView.setAdapter(adapter);
    }

    @Override
    public void onError(Exception e, int processID) {
        Log.e("TUNEMOREEE", "load failed, processID=" + processID, e);
        // Closing the pull-load state ends the failed load. nextPage is kept, so a later load-more
        // asks for the same page again.
        listView.setPullLoadMoreCompleted();
    }

    @Override
    public void onMoreDetailLoaded(MoreDetailCallBack moreDetailCallBack) {
        Log.d("TUNEMOREEE", "moreDetailCallBack=" + moreDetailCallBack);
        // A null result is ignored entirely, including the pull-load completion.
        if (moreDetailCallBack != null) {
            if (moreDetailCallBack.getHeader() != null) {
                Log.d("TUNEMOREEE", "moreDetailCallBack.getHeader().getTitle()=" + moreDetailCallBack.getHeader().getTitle());
                if (!TextUtils.isEmpty(moreDetailCallBack.getHeader().getTitle())) {
                    titleView.setText(moreDetailCallBack.getHeader().getTitle());
                } else {
                    emptyIcon.setVisibility(View.VISIBLE);
                }
            } else {
                emptyIcon.setVisibility(View.VISIBLE);
            }

            List<MoreDetailCallBack.ItemsBean> childrenItems = null;
            // When the first item has children, those children become the rows: they are written
            // to JSON and read back as ItemsBean to change their type. Otherwise the top-level
            // items are the rows. Example: one section item with 20 children gives 20 rows.
            if (moreDetailCallBack.getItems() != null &&
                    moreDetailCallBack.getItems().size() > 0 &&
                    moreDetailCallBack.getItems().get(0).getChildren() != null) {
                String json = JsonUtils.toJson(moreDetailCallBack.getItems().get(0).getChildren());
                childrenItems = JsonUtils.parseJsonWithType(json, new TypeToken<List<MoreDetailCallBack.ItemsBean>>() {
                });
            } else {
                childrenItems = moreDetailCallBack.getItems();
            }
            // A non-empty next turns push loading on. An empty next leaves the current state as it
            // is, and a missing paging block turns push loading off.
            if (moreDetailCallBack.getPaging() != null) {
                nextPage = moreDetailCallBack.getPaging().getNext();
                if (!TextUtils.isEmpty(nextPage)) {
                    listView.setPushRefreshEnable(true);
                }
            } else {
                listView.setPushRefreshEnable(false);
            }


            // Example: a first page of 20 replaces the list; after a scroll the next 20 are added,
            // giving 40 rows.
            if (loadingMore) {
                adapter.addItems(childrenItems);
            } else {
                adapter.setItems(childrenItems);
            }

            listView.setPullLoadMoreCompleted();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onMessageReceived(String message) {
        // The first message always sets the selected id; after that the id is set only when it
        // changes.
        if (adapter != null) {
            if (firstRefresh) {
                lastSongId = message;
                firstRefresh = false;
                adapter.setSelectedGuideId(message);
                adapter.notifyDataSetChanged();
            } else {
                if (!lastSongId.equals(message)) {
                    lastSongId = message;
                    adapter.setSelectedGuideId(message);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * more中使用的歌曲item格式和首页搜索使用的歌曲item格式不同，需要统一
     */
    private BrowseRootCallBack.ItemsBean.ChildrenBean toChildrenBean(MoreDetailCallBack.ItemsBean itemsBean) {

        //actions
        BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean actionsBean = new BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean();
        // Without actions the result keeps an empty ActionsBean with no browse, play, profile or
        // share parts set. With actions each part is always created, and its fields are copied
        // only when the source part exists.
        if (itemsBean.getActions() != null) {
            //browse
            BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean.BrowseBean browseBean = new BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean.BrowseBean();
            if (itemsBean.getActions().getBrowse() != null) {
                browseBean.setCanBrowse(itemsBean.getActions().getBrowse().isCanBrowse());
                browseBean.setUrl(itemsBean.getActions().getBrowse().getUrl());
            }
            actionsBean.setBrowse(browseBean);
            //play
            BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean.PlayBean playBean = new BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean.PlayBean();

            // Play fields are copied one by one. The two live flags come from separate getters and
            // are kept apart.
            if (itemsBean.getActions().getPlay() != null) {
                playBean.setCanCast(itemsBean.getActions().getPlay().isCanCast());
                playBean.setCanPlay(itemsBean.getActions().getPlay().isCanPlay());
                playBean.setGuideId(itemsBean.getActions().getPlay().getGuideId());
                playBean.setStream(itemsBean.getActions().getPlay().getStream());
                playBean.setIsLive(itemsBean.getActions().getPlay().isIsLive());
                playBean.setLive(itemsBean.getActions().getPlay().isLive());
                playBean.setPublishTime(itemsBean.getActions().getPlay().getPublishTime());
                playBean.setStartTime(itemsBean.getActions().getPlay().getStartTime());
                playBean.setSubscriptionRequired(itemsBean.getActions().getPlay().isSubscriptionRequired());
            }
            actionsBean.setPlay(playBean);
            //profile
            BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean.ProfileBean profileBean = new BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean.ProfileBean();
            if (itemsBean.getActions().getProfile() != null) {
                profileBean.setCanViewProfile(itemsBean.getActions().getProfile().isCanViewProfile());
                profileBean.setUrl(itemsBean.getActions().getProfile().getUrl());
            }
            actionsBean.setProfile(profileBean);
            //share
            BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean.ShareBean shareBean = new BrowseRootCallBack.ItemsBean.ChildrenBean.ActionsBean.ShareBean();
            if (itemsBean.getActions().getShare() != null) {
                shareBean.setCanShare(itemsBean.getActions().getShare().isCanShare());
                shareBean.setCanShareOnFacebook(itemsBean.getActions().getShare().isCanShareOnFacebook());
                shareBean.setCanShareOnTwitter(itemsBean.getActions().getShare().isCanShareOnTwitter());
                shareBean.setShareText(itemsBean.getActions().getShare().getShareText());
                shareBean.setShareUrl(itemsBean.getActions().getShare().getShareUrl());
            }
            actionsBean.setShare(shareBean);
        }

        //behaviors
        BrowseRootCallBack.ItemsBean.ChildrenBean.BehaviorsBean behaviorsBean = new BrowseRootCallBack.ItemsBean.ChildrenBean.BehaviorsBean();
        // Behaviors follow the same rule: the default bean is set only when behaviors exist, and
        // filled only when the source has a default.
        if (itemsBean.getBehaviors() != null) {
            BrowseRootCallBack.ItemsBean.ChildrenBean.BehaviorsBean.DefaultBean defaultBean = new BrowseRootCallBack.ItemsBean.ChildrenBean.BehaviorsBean.DefaultBean();
            if (itemsBean.getBehaviors().getDefault() != null) {
                defaultBean.setActionName(itemsBean.getBehaviors().getDefault().getActionName());
            }
            behaviorsBean.setDefault(defaultBean);
        }

        //context
        BrowseRootCallBack.ItemsBean.ChildrenBean.ContextBean contextBean = new BrowseRootCallBack.ItemsBean.ChildrenBean.ContextBean();
        // The context and presentation beans are always attached, and are left empty when the
        // source lacks them.
        if (itemsBean.getContext() != null) {
            contextBean.setToken(itemsBean.getContext().getToken());
        }

        //presentation
        BrowseRootCallBack.ItemsBean.ChildrenBean.PresentationBeanX presentationBeanX = new BrowseRootCallBack.ItemsBean.ChildrenBean.PresentationBeanX();
        if (itemsBean.getPresentation() != null) {
            presentationBeanX.setLayout(itemsBean.getPresentation().getLayout());
        }

        //all actions created already
        BrowseRootCallBack.ItemsBean.ChildrenBean childrenBean = new BrowseRootCallBack.ItemsBean.ChildrenBean();
        // The remaining plain fields are copied as they are, so null values pass through
        // unchanged.
        childrenBean.setActions(actionsBean);
        childrenBean.setBehaviors(behaviorsBean);
        childrenBean.setContainerType(itemsBean.getContainerType());
        childrenBean.setContext(contextBean);
        childrenBean.setDescription(itemsBean.getDescription());
        childrenBean.setGuideId(itemsBean.getGuideId());
        childrenBean.setImage(itemsBean.getImage());
        childrenBean.setPresentation(presentationBeanX);
        childrenBean.setShowMore(itemsBean.isShowMore());
        childrenBean.setSubtitle(itemsBean.getSubtitle());
        childrenBean.setTitle(itemsBean.getTitle());
        childrenBean.setType(itemsBean.getType());

        return childrenBean;
    }

    /**
     * Must be called before initData, which requests this id.
     */
    public void setMoreId(String moreId) {
        this.moreId = moreId;
    }

}
