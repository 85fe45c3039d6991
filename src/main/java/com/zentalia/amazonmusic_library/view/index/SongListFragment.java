/*
 * Shows one browse node's children as a paged list and acts as the view callback for a
 * NodePresenter. setNodeInfo must run before the views are built, because it fixes the node and
 * the request path. initData then wires the views, the presenter and a GridNodeAdapter, and
 * initViews asks for the first page. Each page comes back through showNodes, which stores the
 * next-page token and either replaces or appends adapter rows, depending on the loadType that the
 * pull listeners set. Taps on rows, the report bar and the toolbar either open a playable through
 * the presenter, show an error report dialog, or push another fragment into the same container id.
 */
package com.zentalia.amazonmusic_library.view.index;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.musiclib.core.LayoutIds;
import com.musiclib.core.StringIds;
import com.musiclib.core.ViewIds;
import com.k.a.browse.BrowseView;
import com.k.a.browse.adapter.GridNodeAdapter;
import com.k.a.browse.adapter.NodeAdapter;
import com.k.ui.node.NodePresenter;
import com.zentalia.amazonmusic_library.base.BaseFragment;
import com.zentalia.linkplayamazonmusicsdk.model.ErrorReportData;
import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.amazonmusic_library.custom.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;
import com.zentalia.amazonmusic_library.utils.AppGlobals;
import com.zentalia.amazonmusic_library.utils.AppUtils;
import com.zentalia.tuneIn.util.FragmentNavigator;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.amazonmusic_library.utils.LoadType;
import com.zentalia.amazonmusic_library.utils.NodeType;

import java.util.List;
import java.util.Observable;

public class SongListFragment extends BaseFragment implements BrowseView {
    /**
     * Request path for every load. setNodeInfo sets it first, and each showNodes then replaces it
     * with the first returned node's current URL.
     */
    private String pathUrl;
    /**
     * Token for the next page. It starts empty, so the first request and a refresh both send "",
     * and every showNodes overwrites it with the token it receives.
     */
    private String nextPageToken = "";
    private NodePresenter presenter;
    private PullLoadMoreRecyclerView listView;
    private NodeAdapter nodeAdapter;
    private int containerId;
    private NodeInfo nodeInfo;
    /**
     * Zero-based page counter. A refresh resets it to 0 and each load-more adds 1, so after two
     * load-mores it is 2; it is forwarded to openPlayable.
     */
    private int pageIndex;
    private LinearLayout pageIndicator;
    private RelativeLayout reportLayout, bottomLayout;
    private ImageView backButton, searchButton, settingsButton;
    private TextView titleText;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private LinearLayout headerContainer, contentContainer;
    private View loadingView;
    /**
     * Null until the first pull gesture, so the first showNodes takes the replace path rather than
     * the append path.
     */
    private LoadType loadType;
    /**
     * Holds only the most recent page received: after a load-more it is the appended page, not the
     * whole list.
     */
    private List<NodeInfo> nodeInfos;

    @Override
    public void showEmpty() {
        if (headerContainer != null) {
            if (contentContainer != null) {
                if (headerContainer.indexOfChild(contentContainer) < 0) {
                    headerContainer.addView(contentContainer);
                }
            }
            if (loadingView != null) {
                headerContainer.removeView(loadingView);
            }
        }

        if (nodeInfo.isLocalNode()) {
            presenter.loadNode(nodeInfo);
        } else {
            presenter.loadPath(pathUrl, nextPageToken);
        }
    }

    @Override
    public void showError(String message) {
        if (AppGlobals.dialogHelper != null)
            AppGlobals.dialogHelper.showErrorReports(getHostActivity(), message);
        try {
            if (message != null && getHostActivity() != null) {
                // The pop happens before parsing, so this page leaves the back stack even when the
                // JSON is malformed and the exception below is caught.
                getHostActivity().getSupportFragmentManager().popBackStack();
                ErrorReportData errorReportData = new Gson().fromJson(message, ErrorReportData.class);
                if (errorReportData == null) {
                    return;
                }

                // Pushes a LastNode into the same container; its subtitle is this page's title and
                // its single NodeInfo carries the parsed explanation as its title.
                LastNode lastNode = new LastNode();
                lastNode.setNodeId(containerId);
                lastNode.setSubtitle(nodeInfo.getTitle());

                NodeInfo node = new NodeInfo();
                node.setTitle(errorReportData.getExplanation());
                lastNode.setNodeInfo(node);
                FragmentNavigator.addFragment(getHostActivity(), containerId, lastNode, true);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showTitle(String title) {
        if (AppGlobals.dialogHelper != null) {
            AppGlobals.dialogHelper.handleEvent(getHostActivity(), title);
        }
    }

    @Override
    public void showNodes(List<NodeInfo> nodeInfos, NodeType nodeType, final boolean have_next, String next_page_token) {
        // The page indicator is shown or hidden only on a first load or a refresh. A load-more
        // keeps the choice already made. NodePresenter passes only non-empty lists here.
        if (loadType != LoadType.LoadMore) {
            // With one node the indicator is hidden; with two or more it is shown.
            if (nodeInfos.size() < 2) {
                pageIndicator.setVisibility(View.GONE);
            } else {
                pageIndicator.setVisibility(View.VISIBLE);
            }
        }
        this.nodeInfos = nodeInfos;
        if (nodeInfos != null && nodeInfos.size() > 0) {
            pathUrl = nodeInfos.get(0).getCurrentUrl();
        }

        this.nextPageToken = next_page_token;
        // Once the source reports no further pages, both the load-more and the push-refresh
        // gestures are turned off for the rest of this fragment's life.
        if (!have_next) {
            listView.setIsLoadMore(false);
            listView.setPushRefreshEnable(false);
        }


        if (loadType == LoadType.LoadMore) {
            nodeAdapter.appendNodes(nodeInfos);
            nodeAdapter.notifyDataSetChanged();
        } else {
            // A fresh result replaces the rows and the adapter is set again, so the list is
            // rebuilt from the top.
            nodeAdapter.setNodes(nodeInfos);
            listView.setAdapter(nodeAdapter);
        }
        // Ends the pull spinner whichever path was taken above.
        listView.setPullLoadMoreCompleted();


        // The listener is installed again on every page; each call replaces the previous one on
        // the same adapter.
        nodeAdapter.setOnItemClickListener(new NodeAdapter.OnNodeClickListener() {
            @Override
            public void onNodeClick(NodeInfo node, NodeInfo lastNode, int position) {
                // A node with no children, no play flag and no explanation has nothing to open, so
                // only a centred toast appears.
                if (!node.isHavChild() && !node.isPlayNode() && TextUtils.isEmpty(node.getExplanation())) {
                    Toast toast = Toast.makeText(getHostActivity(), getString(StringIds.emptyMessage), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    Log.d("MYTOTOLEPAGE","totlepage="+node.getTotlePage());
                    if (node.getExplanation()!=null && !node.getExplanation().equals("")){
                        if (AppGlobals.dialogHelper != null)
                        AppGlobals.dialogHelper.showErrorReports(getHostActivity(),node.getExplanation());
                    }else{
                        // The presenter is called only when AppGlobals.dialogHelper is set. The
                        // -1, the page counter, the node's page total, its row position and this
                        // page's title all go to openPlayable.
                        if (AppGlobals.dialogHelper != null)
                        presenter.openPlayable(getHostActivity(), node, lastNode, -1, pageIndex,node.getTotlePage(),position,nodeInfo.getTitle());
                    }
                }
            }

        });
    }

    @Override
    public void onLoadSuccess() {
        hideLoading();
    }

    @Override
    public void onLoadFailure() {
        showLoading(null);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.songList;
    }

    @Override
    protected void initViews() {
        if (nodeInfo == null)
            return;
        listView.setAdapter(nodeAdapter);
        presenter.loadPath(pathUrl, "");
        titleText.setText(nodeInfo.getTitle());
    }

    @Override
    public void hideProgress() {
        if (getHostActivity() == null) {
            return;
        }
        if (headerContainer != null && loadingView != null) {
            headerContainer.removeView(loadingView);
        }
        loadingView = LayoutInflater.from(getHostActivity()).inflate(LayoutIds.loadingItem, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingView.setLayoutParams(params);
        if (headerContainer == null) {
            return;
        }
        headerContainer.removeView(contentContainer);
        if (headerContainer.indexOfChild(loadingView) < 0) {
            headerContainer.addView(loadingView);
            // 防止点击事件穿透
            loadingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    @Override
    protected void setListeners() {
        listView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging: counter back to 0 and an empty token, so showNodes
                // will replace the rows.
                loadType = LoadType.Refresh;
                pageIndex = 0;
                presenter.loadPath(pathUrl, "");
            }

            @Override
            public void onLoadMore() {
                // Load-more depends on the token that the previous showNodes stored; showNodes
                // then appends instead of replacing.
                loadType = LoadType.LoadMore;
                pageIndex += 1;
                presenter.loadPath(pathUrl, nextPageToken);
            }
        });

        // The report bar is disabled when the global flag is set.
        reportLayout.setEnabled(!AppGlobals.reportDisabled);
        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a page has loaded, its first node decides the action: its explanation opens
                // an error report, otherwise it is opened with the second node (null if the page
                // has one node) passed as the neighbouring node.
                if (nodeInfos!=null && nodeInfos.size()>0){
                    if (nodeInfos.get(0).getExplanation()!=null &&
                            !nodeInfos.get(0).getExplanation().equals("")){
                        Log.d("ERRORPORT","mNodeInfo.getExplanation()="+nodeInfos.get(0).getExplanation());
                        if (AppGlobals.dialogHelper != null) {
                            AppGlobals.dialogHelper.showErrorReports(getHostActivity(), nodeInfos.get(0).getExplanation());
                        }
                    }else{
                        NodeInfo node=null;
                        if (nodeInfos.size()>1){
                            node=nodeInfos.get(1);
                        }
                        presenter.openPlayable(getHostActivity(), nodeInfos.get(0), node, 0, pageIndex,nodeInfos.get(0).getTotlePage(),0,nodeInfo.getTitle());
                    }
                }else{
                    // With no page loaded, this fragment's own node is used; an explanation is
                    // only logged, otherwise it is opened with "1" as the page total.
                    if (nodeInfo.getExplanation()!=null && !nodeInfo.getExplanation().equals("")){
                        Log.d("ERRORPORT","mNodeInfo.getExplanation()="+nodeInfo.getExplanation());
                    }else{
                        presenter.openPlayable(getHostActivity(), nodeInfo, null, 0, pageIndex,"1",0,nodeInfo.getTitle());
                    }
                }
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a search screen in the same container and adds it to the back stack, so
                // back returns here.
                SearchMusic musicSearchFrgment = new SearchMusic();
                musicSearchFrgment.setContainerId(containerId);
                FragmentNavigator.addFragment(getHostActivity(), containerId, musicSearchFrgment, true);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getHostActivity() != null) {
                    getHostActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("MYexplicit","nodeItemAdapter="+nodeAdapter);
                // The settings screen receives this fragment's adapter instance and container id
                // as its source.
                SetFragment favoriteListFragment = new SetFragment();
                favoriteListFragment.setSourceId(containerId);
                favoriteListFragment.setAdapter(nodeAdapter);
                FragmentNavigator.addFragment(getHostActivity(), containerId, favoriteListFragment, true);

            }
        });
    }


    @Override
    protected void initData() {

        presenter = new NodePresenter(getHostActivity(), this);
        listView = rootView.findViewById(ViewIds.listView);
        pageIndicator = rootView.findViewById(ViewIds.pageIndicator);
        reportLayout = rootView.findViewById(ViewIds.reportLayout);
        bottomLayout = rootView.findViewById(ViewIds.bottomLayout);
        backButton = rootView.findViewById(ViewIds.backButton);
        searchButton = rootView.findViewById(ViewIds.searchButton);
        titleText = rootView.findViewById(ViewIds.titleText);
        headerContainer = rootView.findViewById(ViewIds.headerContainer);
        contentContainer = rootView.findViewById(ViewIds.contentContainer);
        settingsButton = rootView.findViewById(ViewIds.settingsButton);
        // Pull-to-refresh starts disabled here; only load-more is available until the list view's
        // settings change.
        listView.setLinearLayout();
        nodeAdapter = new GridNodeAdapter(getHostActivity());
        listView.setPullRefreshEnable(false);

    }

    @Override
    public void update(Observable o, final Object arg) {
        // Posts the refresh to the main looper, so the adapter is notified on the UI thread
        // whichever thread calls update.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nodeAdapter != null) {
                    nodeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }


    public void setNodeInfo(NodeInfo nodeInfo) {
        //don't change this nodeInfo
        this.nodeInfo = GsonUtils.fromJson(GsonUtils.toJson2(nodeInfo), NodeInfo.class);
        if (this.nodeInfo == null) {
            return;
        }

        String path = this.nodeInfo.getCurrentUrl();
        // With an empty description the full URL is kept, query included. Otherwise the query is
        // cut off and the stripped description appended: "/browse/x?page=2" becomes "/browse/x"
        // followed by AppUtils.stripHash(description).
        if (this.nodeInfo.getDescription().equals("")) {
            this.pathUrl = path;
        } else {
            if (path.contains("?")) {
                pathUrl = path.substring(0, path.indexOf("?"));
            } else {
                pathUrl = path;
            }
            pathUrl = pathUrl + AppUtils.stripHash(this.nodeInfo.getDescription());
        }

        Log.d("PRIMEPATH",pathUrl+"   SongList path_url");
    }
}
