/*
 * Shows one program's detail page: a back header, an optional title, and a list of the program's
 * items with follow and play state. setUrl and setTitle must be called before the fragment's views
 * are set up, because initView reads title and initData reads url. initData loads the detail, and
 * showDetail records the follow flag and a guide id before requesting the contents list. showItems
 * then collects every guide id and passes detail, items, follow flag and play status to the
 * adapter. The fragment also observes the Analytics singleton: purchase notices reload the page,
 * and play-status and favorite-state strings are posted to a main-thread handler that updates the
 * adapter. guideIds is shared by these paths to decide whether a play update concerns this page.
 */
package com.zentalia.tuneIn.view.page;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.k.resources.LayoutIds;
import com.k.resources.StringIds;
import com.k.resources.ViewIds;
import com.zentalia.tuneIn.BaseFragment;
import com.zentalia.tuneIn.adapter.ProgramDetailAdapter;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;
import com.zentalia.tuneIn.bean.callback.ProgramDetailCallBack;
import com.zentalia.tuneIn.presenter.ProgramDetailPresenter;
import com.zentalia.tuneIn.callback.TuneInActionListener;
import com.zentalia.tuneIn.util.Analytics;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.util.FragmentNavigator;
import com.zentalia.tuneIn.util.LoginHelper;
import com.zentalia.tuneIn.util.TuneInConfig;
import com.zentalia.tuneIn.view.account.FragmentTuneInLogin;
import com.zentalia.tuneIn.view.page.contract.ProgramDetailView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class FragProgramDetail extends BaseFragment implements ProgramDetailView, Observer {

    /**
     * Detail URL that setUrl supplies and initData passes to loadProgramDetail; it is read again
     * whenever a purchase notice reloads the page.
     */
    private String url;
    /**
     * Applied only in initView, so setTitle has to be called before the view is built for the
     * header text to appear.
     */
    private String title = "";
    private boolean isFollowing;
    /**
     * Every guide id seen from the detail and its items. It is never cleared, so a reload adds ids
     * again. The contains checks in showItems and update give the same answer regardless of
     * duplicates.
     */
    private List<String> guideIds = new ArrayList<>();
    private ImageView thumbnail, iconView;
    private RelativeLayout emptyLayout;
    private RecyclerView recyclerView;
    private TextView titleText, headerTitle;
    private ProgramDetailPresenter detailPresenter;
    private ProgramDetailAdapter adapter;
    /**
     * Set by showDetail before it requests the programs, so showItems can pass the detail to the
     * adapter together with the items.
     */
    private ProgramDetailCallBack programDetail;
    private BrowseRootCallBack browseRoot;
    private LinearLayout actionLayout;

    /**
     * Same first-message and last-id scheme as the favorites page, feeding setSelectedGuideId.
     */
    private boolean firstRun = true;
    private String currentUrl = "";

    // arg1 1000: play status changed, 1001: favorite state changed
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        // Observer callbacks run on the thread that notifies Analytics, so update() posts adapter
        // changes here to apply them on the main thread. For 1001, only "1" (case-insensitive)
        // means following; "0" or any other text means not following.
        @Override
        public void handleMessage(Message msg) {
            if (adapter != null) {
                int i = msg.arg1;
                if (i == 1000) {
                    String playStatus = msg.obj.toString();
                    adapter.setState(playStatus);
                    adapter.notifyDataSetChanged();
                } else if (i == 1001) {
                    String followState = msg.obj.toString();
                    adapter.setFollowing("1".equalsIgnoreCase(followState));
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void showItems(BrowseRootCallBack itemsCallback) {
        this.browseRoot = itemsCallback;
        if (itemsCallback == null || itemsCallback.getItems() == null || itemsCallback.getItems().isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            if (itemsCallback.getItems().get(0).getChildren() == null) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                titleText.setText(itemsCallback.getItems().get(0).getTitle());
            }

            for (BrowseRootCallBack.ItemsBean item : itemsCallback.getItems()) {
                if (!TextUtils.isEmpty(item.getGuideId())) {
                    guideIds.add(item.getGuideId());
                }

                if (item.getChildren() != null && item.getChildren().size() > 0) {
                    for (BrowseRootCallBack.ItemsBean.ChildrenBean child : item.getChildren()) {
                        if (!TextUtils.isEmpty(child.getGuideId())) {
                            guideIds.add(child.getGuideId());
                        }
                    }
                }
            }
        }

        String playStatus = "STOPPED";
        // Play status defaults to "STOPPED" and is taken from TuneInConfig only when the current
        // song id is one of this page's guide ids. For example, with songId "x1" present in
        // guideIds, TuneInConfig.playStatus is used.
        if (!TextUtils.isEmpty(TuneInConfig.songId) && guideIds.contains(TuneInConfig.songId)) {
            playStatus = TuneInConfig.playStatus;
        }

        adapter.setData(itemsCallback, programDetail, isFollowing, playStatus);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Exception e, int error) {

    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void showDetail(ProgramDetailCallBack detail) {
        if (detail != null && detail.getItem() != null && !TextUtils.isEmpty(detail.getItem().getGuideId())) {
            this.guideIds.add(detail.getItem().getGuideId());
        }

        if (detail != null && detail.getItem() != null && detail.getItem().getActions() != null && detail.getItem().getActions().getFollow() != null) {
            this.isFollowing = detail.getItem().getActions().getFollow().isIsFollowing();
        } else {
            this.isFollowing = false;
        }

        this.programDetail = detail;

        if (detail != null && detail.getItem() != null &&
                detail.getItem().getPivots() != null &&
                detail.getItem().getPivots().getContents() != null &&
                detail.getItem().getPivots().getContents().getUrl() != null) {
            detailPresenter.loadPrograms(detail.getItem().getPivots().getContents().getUrl());
        } else  {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            onReload();
        }

    }

    @Override
    public void onUnfollow() {
        if (getHostActivity() != null) {
            showToast(getHostActivity().getResources().getString(StringIds.unfollow_success));
        }
        adapter.setFollowing(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNetworkError() {
        if (getHostActivity() != null) {
            showToast(getHostActivity().getResources().getString(StringIds.network_error));
        }
    }

    @Override
    public void onReload() {
        showLoading();
    }

    @Override
    public void onLoadMore() {
        showLoadingWithTimeout(null);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.frag_program_detail;
    }

    @Override
    public void onFollow() {
        if (getHostActivity() != null) {
            showToast(getHostActivity().getResources().getString(StringIds.follow_success));
        }
        adapter.setFollowing(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        Log.d("FragProgramDetail", "initData: url= " + url);
        detailPresenter.loadProgramDetail(url);
    }

    @Override
    protected void initListener() {
        actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's left area acts as the back control, popping this page or finishing
                // the host.
                FragmentNavigator.popOrFinish(getHostActivity());
            }
        });

        adapter.setItemListener(new ProgramDetailAdapter.ItemListener() {
            @Override
            public void onLockedClick() {
                // Locked items open the login page in "buy" mode. A later BUY_SUCCESS notice in
                // update() reloads this page.
                FragmentTuneInLogin loginFragment = new FragmentTuneInLogin();
                loginFragment.setMode("buy");
                loginFragment.setIndex(index);
                // loginContainerIndex -1 means the login page is pushed onto this fragment's own stack.
                // Otherwise it goes into TuneInConfig.loginContainerIndex, and the host listener, when
                // set, is first notified with code 1001.
                if (TuneInConfig.loginContainerIndex == -1) {
                    FragmentNavigator.addFragment(getHostActivity(), index, loginFragment, true);
                } else {
                    TuneInActionListener tuneInActionListener = LoginHelper.handler;
                    if (tuneInActionListener != null) {
                        tuneInActionListener.startPlayback(getHostActivity(), 1001);
                    }

                    FragmentNavigator.addFragment(getHostActivity(), TuneInConfig.loginContainerIndex, loginFragment, true);
                }


            }

            @Override
            public void onItemClick(BrowseRootCallBack.ItemsBean.ChildrenBean item) {
                ActionRouter.handleChildClick(getHostActivity(), index, item);
            }
        });

        adapter.setNavigateListener(new ProgramDetailAdapter.NavigateListener() {
            @Override
            public void onNavigate(String moreUrl) {
                FragTuneInMore fragment = new FragTuneInMore();
                fragment.setIndex(index);
                fragment.setMoreId(moreUrl);
                FragmentNavigator.addFragment(getHostActivity(), index, fragment, true);
            }
        });

        adapter.setMoreListener(new ProgramDetailAdapter.MoreListener() {
            @Override
            public void onMoreClick(String moreUrl) {
                FragTuneInMore fragment = new FragTuneInMore();
                fragment.setIndex(index);
                fragment.setMoreId(moreUrl);
                FragmentNavigator.addFragment(getHostActivity(), index, fragment, true);
            }
        });

        adapter.setFollowListener(new ProgramDetailAdapter.FollowListener() {
            @Override
            public void onFollowClick(String id, boolean isFollow) {
                if (isFollow) {
                    detailPresenter.loadCategory(id);
                } else {
                    detailPresenter.loadChannelDetail(id);
                }
            }
        });

    }

    @Override
    public void showOperationFailed() {
        if (getHostActivity() != null) {
            showToast(getHostActivity().getResources().getString(StringIds.operation_failed));
        }
    }

    @Override
    protected void initView() {
        // Registers with the Analytics singleton before any view is set up, so update() can
        // receive notices for as long as the registration lasts.
        Analytics.getInstance().addObserver(this);
        actionLayout = rootView.findViewById(ViewIds.header_left_layout);
        detailPresenter = new ProgramDetailPresenter(getHostActivity(), this);
        thumbnail = rootView.findViewById(ViewIds.program_thumbnail);
        emptyLayout = rootView.findViewById(ViewIds.program_empty_layout);
        recyclerView = rootView.findViewById(ViewIds.program_list);
        titleText = rootView.findViewById(ViewIds.program_empty_text);
        headerTitle = rootView.findViewById(ViewIds.header_title);
        iconView = rootView.findViewById(ViewIds.header_logo);

        // With a non-empty title, the header shows the text and hides the logo; otherwise the
        // header is left as the layout defines it.
        if (!TextUtils.isEmpty(title)) {
            iconView.setVisibility(View.GONE);
            headerTitle.setVisibility(View.VISIBLE);
            headerTitle.setText(title);
        }

        adapter = new ProgramDetailAdapter(getHostActivity());
        // The adapter receives the root view as an anchor.
        adapter.setAnchorView(rootView);

        LinearLayoutManager lm = new LinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void onMessageReceived(String msg) {
        if (adapter != null) {
            if (firstRun) {
                currentUrl = msg;
                this.firstRun = false;
                adapter.setSelectedGuideId(msg);
                adapter.notifyDataSetChanged();
            } else {
                if (!currentUrl.equals(msg)) {
                    currentUrl = msg;
                    adapter.setSelectedGuideId(msg);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        String responseStr = arg.toString();
        if (!TextUtils.isEmpty(responseStr)) {
            if (responseStr.contains("BUY_SUCCESS")) {
                initData();
            } else {
                if (responseStr.contains("TUNEIN_PLAY_STATUS")) {
                    String jsonStr = responseStr.substring(responseStr.indexOf(":") + 1);

                    try {
                        JSONObject json = new JSONObject(jsonStr);
                        String songId = json.getString("songID");
                        String playstatus = json.getString("playstatus");
                        if (!TextUtils.isEmpty(playstatus) && !TextUtils.isEmpty(songId) && guideIds.contains(songId)) {
                            Message msg = new Message();
                            msg.arg1 = 1000;
                            msg.obj = playstatus;
                            uiHandler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (responseStr.contains("TUNEIN_UPDATE_FAVORITE_STATE:")) {
                        // For example, "TUNEIN_UPDATE_FAVORITE_STATE:1" yields "1", which the
                        // handler reads as following.
                        String isFavorite = responseStr.substring(responseStr.indexOf(":") + 1);
                        if (!TextUtils.isEmpty(isFavorite)) {
                            Message msg = new Message();
                            msg.arg1 = 1001;
                            msg.obj = isFavorite;
                            uiHandler.sendMessage(msg);
                        }
                    }
                }
            }
        }

        super.update(o, arg);
    }

    /**
     * Must be called before initView to affect the header.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
