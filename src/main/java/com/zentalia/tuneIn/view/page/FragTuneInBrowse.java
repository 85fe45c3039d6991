/*
 * Shows a browse column as a vertical list of rows under a header with search, menu and account
 * controls. setUrl supplies the column URL, which initData passes to the presenter; showBrowse
 * then hands the loaded root to the adapter without any empty-state check. initView builds the
 * presenter, adapter and header views that initData and initListener use. Child taps are routed by
 * their default action name to either a nested browse page or a program detail page in the same
 * container. Incoming messages carry a guide id for the adapter to mark.
 */
package com.zentalia.tuneIn.view.page;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.k.resources.LayoutIds;
import com.k.resources.ViewIds;
import com.zentalia.tuneIn.BaseFragment;
import com.zentalia.tuneIn.adapter.BrowseRootAdapter;
import com.zentalia.tuneIn.adapter.RootChildAdapter;
import com.zentalia.tuneIn.bean.PageType;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;
import com.zentalia.tuneIn.presenter.BrowsePresenter;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.util.FragmentNavigator;
import com.zentalia.tuneIn.util.LoginHelper;
import com.zentalia.tuneIn.view.page.contract.BrowseRootView;

public class FragTuneInBrowse extends BaseFragment implements BrowseRootView {

    private BrowsePresenter browsePresenter;
    private RecyclerView recyclerView;
    private BrowseRootAdapter adapter;
    private LinearLayout accountLayout;
    private ImageView searchButton, favoriteButton, menuButton, logoView;
    /**
     * First-message flag and last id, used as on the favorites page to skip redundant rebinds in
     * onMessageReceived.
     */
    private boolean firstLoad = true;
    private String currentUrl = "";


    @Override
    protected void onMessageReceived(String msg) {
        if (adapter != null) {
            if (firstLoad) {
                currentUrl = msg;
                this.firstLoad = false;
                adapter.setGuideId(msg);
                adapter.notifyDataSetChanged();
            } else {
                if (!currentUrl.equals(msg)) {
                    currentUrl =msg;
                    adapter.setGuideId(msg);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Shows the favorite, search and menu buttons and hides the logo for this page.
     */
    private void initHeaderViews() {
        accountLayout = rootView.findViewById(ViewIds.header_left_layout);
        searchButton = rootView.findViewById(ViewIds.header_search);
        favoriteButton = rootView.findViewById(ViewIds.header_favorite);
        menuButton = rootView.findViewById(ViewIds.header_menu);
        logoView = rootView.findViewById(ViewIds.header_logo);
        favoriteButton.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.VISIBLE);
        logoView.setVisibility(View.GONE);
    }

    @Override
    public void showBrowse(BrowseRootCallBack browseCallBack) {
        adapter.setBrowseRoot(browseCallBack);
        adapter.notifyDataSetChanged();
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
    public void onError(Exception e, int error) {

    }

    /**
     * Must be called before initData runs, or loadColumn receives the field's initial empty value.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.frag_tunein_browse;
    }

    private String url = "";

    @Override
    protected void initData() {
        browsePresenter.loadColumn(url);
    }

    @Override
    protected void initListener() {
        accountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As on the favorites page, LoginHelper.handler has to be set before the account
                // area is tapped.
                LoginHelper.handler.showLoginPage(getHostActivity());
            }
        });

        // The adapter hands the click listener to each row's own adapter on bind, so it applies to
        // every nested row list.
        adapter.setChildClickListener(new RootChildAdapter.RootChildClickListener() {
            @Override
            public void onChildClick(BrowseRootCallBack.ItemsBean.ChildrenBean data) {
                // Expects the behaviors, default behavior and action name to be present. "Browse"
                // opens a nested browse page with the child's browse URL and title. "Profile"
                // opens a program detail page with the profile URL and title, and that title
                // replaces the header logo there. Any other action name does nothing.
                if (data.getBehaviors().getDefault().getActionName().equals("Browse")) {
                    FragTuneInBrowseFllowing browseFollowingFragment = new FragTuneInBrowseFllowing();
                    browseFollowingFragment.setIndex(index);
                    browseFollowingFragment.setTitle(data.getTitle());
                    browseFollowingFragment.setUrl(data.getActions().getBrowse().getUrl());
                    FragmentNavigator.addFragment(getHostActivity(), index, browseFollowingFragment, true);
                    Log.d("FragTuneInBrowse", "url=" + data.getActions().getBrowse().getUrl());
                } else {
                    if (data.getBehaviors().getDefault().getActionName().equals("Profile")) {
                        FragProgramDetail detailFragment = new FragProgramDetail();
                        detailFragment.setUrl(data.getActions().getProfile().getUrl());
                        detailFragment.setIndex(index);
                        detailFragment.setTitle(data.getTitle());
                        FragmentNavigator.addFragment(getHostActivity(), index, detailFragment, true);
                        Log.d("FragProgramDetail", "url=" + data.getActions().getProfile().getUrl());
                    }
                }
            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same menu popup as the favorites page, tagged with PageType.BROWSE.
                ActionRouter.showMenuPopup(getHostActivity(), favoriteButton, index, PageType.BROWSE);
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens in this fragment's container index, stacked on top of this page.
                FragTuneInSearch fragment = new FragTuneInSearch();
                fragment.setIndex(index);
                FragmentNavigator.addFragment(getHostActivity(), index, fragment, true);
            }
        });
    }

    /**
     * The adapter must be built here, before initListener sets its child click listener.
     * initHeaderViews must also run here, because initListener uses the header buttons.
     */
    @Override
    protected void initView() {
        browsePresenter = new BrowsePresenter(getHostActivity(), this);
        recyclerView = rootView.findViewById(ViewIds.browse_list);
        adapter = new BrowseRootAdapter(getHostActivity());
        LinearLayoutManager lm = new LinearLayoutManager(getHostActivity());
        lm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);
        initHeaderViews();
    }

}
