/*
 * Shows a browse page of followed items. initView builds the list, its adapter and the header;
 * initListener wires the header back action and the adapter's child, url and more callbacks;
 * initData asks a TuneInState loader for the page at the url given through setUrl. The loader
 * answers through showBrowseRoot, which gives the whole result to the adapter and decides whether
 * a prompt message replaces the list. Playing-item ids arrive through onMessageReceived and reach
 * the adapter only when they change. The adapter and views created in initView are used by the
 * listener and callback methods, so initView has to run before them.
 */
package com.zentalia.tuneIn.view.page;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.k.resources.ViewIds;
import com.k.resources.LayoutIds;
import com.zentalia.tuneIn.BaseFragment;
import com.zentalia.tuneIn.adapter.FollowingAdapter;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;
import com.zentalia.tuneIn.presenter.TuneInState;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.util.FragmentNavigator;
import com.zentalia.tuneIn.view.page.contract.BrowseView;

public class FragTuneInBrowseFllowing extends BaseFragment implements BrowseView {

    /**
     * Read once in initView, so setTitle only affects the header when it is called before the view
     * is built. An empty title keeps the logo showing instead of a text title.
     */
    private String title = "";
    /**
     * Passed unchanged to the loader in initData, so set it through setUrl before that runs;
     * otherwise the empty default is sent as is.
     */
    private String url = "";

    private RecyclerView recyclerView;
    private RelativeLayout promptLayout;
    private TextView promptText;
    private TextView titleView;
    private ImageView iconView;
    private TuneInState loader;
    private FollowingAdapter adapter;
    private LinearLayout headerLayout;

    private final String tag = "BrowseFllowing";
    /**
     * Together with lastSongId this makes onMessageReceived refresh the adapter on the first id it
     * gets, and afterwards only when the id differs from the last one.
     */
    private boolean firstRefresh = true;
    private String lastSongId = "";

    @Override
    @SuppressLint("SetTextI18n")
    public void showBrowseRoot(BrowseRootCallBack browseRootCallBack) {
        // a single "Prompt" child is shown as a message instead of the list
        if (browseRootCallBack.getItems() != null &&
                browseRootCallBack.getItems().size() == 1) {
            // The prompt case needs exactly one item holding exactly one child. Any other shape,
            // including a null item list, falls through to the branches that show the list.
            if (browseRootCallBack.getItems().get(0).getChildren() != null &&
                    browseRootCallBack.getItems().get(0).getChildren().size() == 1) {
                // Each link of the presentation chain is null-checked before the comparison, and
                // the layout must equal the exact, case-sensitive text Prompt.
                if (browseRootCallBack.getItems().get(0).getChildren().get(0).getPresentation() != null &&
                        browseRootCallBack.getItems().get(0).getChildren().get(0).getPresentation().getLayout() != null &&
                        browseRootCallBack.getItems().get(0).getChildren().get(0).getPresentation().getLayout().equals("Prompt")) {
                    promptLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    promptText.setText("" + browseRootCallBack.getItems().get(0).getChildren().get(0).getTitle());
                } else {
                    promptLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                promptLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            promptLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // The adapter gets the result in every branch, so the list content stays current even
        // while the prompt hides it; notifyDataSetChanged then redraws all rows.
        adapter.setBrowseRoot(browseRootCallBack);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void reload() {
        showLoading();
    }

    @Override
    public void onError(Exception e, int processID) {

    }

    @Override
    public void refreshPage() {
        showLoadingWithTimeout(null);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.frag_tunein_browse_following;
    }

    @Override
    protected void initData() {
        Log.d(tag, "url=" + url);
        // Starts the request whose answer comes back through showBrowseRoot, because initView
        // registered this fragment as the loader's view.
        loader.loadShow(url);
    }

    @Override
    protected void initListener() {
        //title返回
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentNavigator.popOrFinish(getHostActivity());
            }
        });
        //item点击事件处理
        adapter.setChildClickListener(new FollowingAdapter.ChildClickListener() {
            @Override
            public void onChildClick(BrowseRootCallBack.ItemsBean.ChildrenBean childrenBean) {
                // Click handling of a child is left to ActionRouter, which is passed this page's
                // container index along with the clicked child.
                ActionRouter.handleChildClick(getHostActivity(), index, childrenBean);
            }
        });

        //查看更多点击事件处理
        adapter.setUrlClickListener(new FollowingAdapter.UrlClickListener() {
            @Override
            public void onUrlClick(String s) {
                // Both the url and the more callbacks open the same kind of FragTuneInMore page,
                // given the id they receive and this page's container index.
                FragTuneInMore fragTuneInMore = new FragTuneInMore();
                fragTuneInMore.setIndex(index);
                fragTuneInMore.setMoreId(s);
                FragmentNavigator.addFragment(getHostActivity(), index, fragTuneInMore, true);
            }
        });

        adapter.setMoreClickListener(new FollowingAdapter.MoreClickListener() {
            @Override
            public void onMoreClick(String moreId) {
                FragTuneInMore fragTuneInMore = new FragTuneInMore();
                fragTuneInMore.setIndex(index);
                fragTuneInMore.setMoreId(moreId);
                FragmentNavigator.addFragment(getHostActivity(), index, fragTuneInMore, true);
            }
        });

    }

    @Override
    protected void initView() {
        // The loader is given this fragment as its BrowseView, and that link is how showBrowseRoot
        // gets called.
        loader = new TuneInState(getHostActivity(), this);
        recyclerView = rootView.findViewById(ViewIds.browse_list);
        promptLayout = rootView.findViewById(ViewIds.prompt_layout);
        promptText = rootView.findViewById(ViewIds.prompt_text);
        headerLayout = rootView.findViewById(ViewIds.header_left_layout);
        iconView = (ImageView) rootView.findViewById(ViewIds.header_logo);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FollowingAdapter(getHostActivity());
        adapter.setHeaderView(rootView);
        recyclerView.setAdapter(adapter);

        titleView = (TextView) rootView.findViewById(ViewIds.header_title);
        // With a non-empty title the logo is hidden and the title is shown. Otherwise both views
        // keep the state the layout gives them.
        if (!TextUtils.isEmpty(title)) {
            iconView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    @Override
    protected void onMessageReceived(String message) {
        if (adapter != null) {
            // The first id is stored and pushed to the adapter unconditionally. Example: the ids
            // A, A, B give two redraws, one for the first A and one for B.
            if (firstRefresh) {
                lastSongId = message;
                firstRefresh = false;
                adapter.setGuideId(message);
                adapter.notifyDataSetChanged();
            } else {
                if (!lastSongId.equals(message)) {
                    lastSongId = message;
                    adapter.setGuideId(message);
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }


    public void setTitle(String text) {
        this.title = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
