/*
 * Shows the favorites list under a header with search, menu and account controls. initView creates
 * the presenter, adapter, confirm dialog and list wiring, and initData and initListener both use
 * those fields, so initView has to run before them. initData and refreshFavorites ask the
 * presenter for the root. showFavorites receives a loaded root and chooses between the list and
 * the empty panel. Incoming messages carry a guide id for the adapter to mark. Item taps go to
 * ActionRouter or open pages in this fragment's container index, and item actions go through a
 * confirm dialog that loads a channel.
 */
package com.zentalia.tuneIn.view.page;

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
import com.zentalia.tuneIn.adapter.FollowingAdapter;
import com.zentalia.tuneIn.bean.PageType;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;
import com.zentalia.tuneIn.presenter.FavoritesPresenter;
import com.zentalia.tuneIn.custom.ConfirmDialog;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.util.FragmentNavigator;
import com.zentalia.tuneIn.util.LoginHelper;
import com.zentalia.tuneIn.view.page.contract.FavoritesView;

public class FragFavorites extends BaseFragment implements FavoritesView {

    private FollowingAdapter adapter;
    private FavoritesPresenter presenter;
    private RecyclerView recyclerView;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private LinearLayout accountLayout;
    private ImageView searchButton, favoriteButton, refreshButton, cancelButton;
    private ConfirmDialog confirmDialog;
    /**
     * Makes sure the very first message reaches the adapter whatever currentUrl holds at that
     * point.
     */
    private boolean firstLoad = true;
    /**
     * Last guide id handed to the adapter, kept so that a repeated identical message does not
     * rebind the whole list.
     */
    private String currentUrl = "";

    @Override
    public void onRemoveFailed() {

    }

    @Override
    public void onLoadFailed() {

    }

    /**
     * Treats the message as the guide id to mark in the adapter. It is applied on the first
     * message and after that only when it differs from currentUrl. For example, the sequence "a",
     * "a", "b" causes two rebinds. A message that arrives before initView has built the adapter is
     * dropped, and firstLoad stays true.
     */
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
                    currentUrl = msg;
                    adapter.setGuideId(msg);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Looks up the shared header widgets. It shows the favorite, search and menu buttons and hides
     * the logo, so this page's header has no logo and has the three action buttons.
     */
    private void initHeaderViews() {
        accountLayout = rootView.findViewById(ViewIds.header_left_layout);
        searchButton = rootView.findViewById(ViewIds.header_search);
        favoriteButton = rootView.findViewById(ViewIds.header_favorite);
        refreshButton = rootView.findViewById(ViewIds.header_menu);
        cancelButton = rootView.findViewById(ViewIds.header_logo);
        favoriteButton.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
    }

    /**
     * When i is true, shows the empty panel with text s and hides the list; when false, it does
     * the reverse. The text is set in both branches, and the list branch is called with "".
     */
    private void showEmptyState(boolean i, String s) {
        if (i) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(s);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            emptyText.setText(s);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads through the same presenter call as initData, so the outcome again arrives in
     * showFavorites.
     */
    @Override
    public void refreshFavorites() {
        presenter.loadRoot();
    }

    @Override
    public void showFavorites(BrowseRootCallBack favoritesCallBack) {
        Log.d("FAVORITES_TAG", favoritesCallBack + " favoritesCallBack");
        if (null == favoritesCallBack) {
            showEmptyState(true, getHostActivity().getResources().getString(StringIds.favorites_empty));
            return;
        }

        if (null != favoritesCallBack.getItems() && !favoritesCallBack.getItems().isEmpty()) {
            if (null == favoritesCallBack.getItems().get(0)) {
                showEmptyState(true, getHostActivity().getResources().getString(StringIds.favorites_empty));
            } else {
                if (null == favoritesCallBack.getItems().get(0).getChildren() || favoritesCallBack.getItems().get(0).getChildren().isEmpty()) {
                    String s = favoritesCallBack.getItems().get(0).getTitle();
                    showEmptyState(true, TextUtils.isEmpty(s) ? getHostActivity().getResources().getString(StringIds.favorites_empty) : s);
                    return;
                }
                showEmptyState(false, "");
                adapter.setBrowseRoot(favoritesCallBack);
                adapter.notifyDataSetChanged();
            }
        } else {
            showEmptyState(true, getHostActivity().getResources().getString(StringIds.favorites_empty));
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
        return LayoutIds.frag_favorites;
    }

    @Override
    protected void initData() {
        presenter.loadRoot();
    }

    /**
     * Every navigation here uses the inherited index, so new pages open in the same container as
     * this fragment.
     */
    @Override
    protected void initListener() {
        adapter.setChildClickListener(new FollowingAdapter.ChildClickListener() {
            @Override
            public void onChildClick(BrowseRootCallBack.ItemsBean.ChildrenBean data) {
                ActionRouter.handleChildClick(getHostActivity(), index, data);
            }
        });

        // An action on a child opens the confirm dialog primed with that child. Confirming it then
        // runs the listener set on confirmDialog below.
        adapter.setChildActionListener(new FollowingAdapter.ChildActionListener() {
            @Override
            public void onChildAction(BrowseRootCallBack.ItemsBean.ChildrenBean data) {
                confirmDialog.showGuide(data);
                confirmDialog.show();
            }
        });

        // URL links and "more" links are handled the same way: each opens FragTuneInMore with the
        // received string as its more id.
        adapter.setUrlClickListener(new FollowingAdapter.UrlClickListener() {
            @Override
            public void onUrlClick(String url) {
                FragTuneInMore fragment = new FragTuneInMore();
                fragment.setIndex(index);
                fragment.setMoreId(url);
                FragmentNavigator.addFragment(getHostActivity(), index, fragment, true);
            }
        });

        adapter.setMoreClickListener(new FollowingAdapter.MoreClickListener() {
            @Override
            public void onMoreClick(String guideId) {
                FragTuneInMore fragment = new FragTuneInMore();
                fragment.setIndex(index);
                fragment.setMoreId(guideId);
                FragmentNavigator.addFragment(getHostActivity(), index, fragment, true);

            }
        });

        accountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dereferences LoginHelper.handler without a null check, so it must
                // be set before this header can be tapped.
                LoginHelper.handler.showLoginPage(getHostActivity());
            }
        });

        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onGuideClick(String guideId) {
                // Loads the chosen channel by guide id and then closes the dialog, so the dialog
                // only closes on this path or through the dialog's own handling.
                presenter.loadChannel(guideId);
                confirmDialog.dismiss();
            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu popup is anchored to the favorite button and tagged with
                // PageType.FAVORITE to identify the calling page.
                ActionRouter.showMenuPopup(getHostActivity(), favoriteButton, index, PageType.FAVORITE);
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTuneInSearch fragment = new FragTuneInSearch();
                fragment.setIndex(index);
                FragmentNavigator.addFragment(getHostActivity(), index, fragment, true);
            }
        });

    }

    @Override
    protected void initView() {
        // The presenter receives this fragment as its view, and that is how showFavorites and the
        // loading callbacks are reached.
        presenter = new FavoritesPresenter(getHostActivity(), this);
        adapter = new FollowingAdapter(getHostActivity());
        // The adapter receives the whole root view, not just the list.
        adapter.setHeaderView(rootView);
        confirmDialog = new ConfirmDialog(getHostActivity());
        recyclerView = rootView.findViewById(ViewIds.favorites_list);
        emptyText = rootView.findViewById(ViewIds.favorites_empty_text);
        emptyLayout = rootView.findViewById(ViewIds.favorites_empty_layout);
        LinearLayoutManager lm = new LinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);
        // Runs last so that the header buttons exist before initListener attaches click handlers
        // to them.
        initHeaderViews();
    }

}
