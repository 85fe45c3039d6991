/*
 * Shows one browse node as a page: a vertical layout built in code, with a title bar above a
 * pull-to-load-more list. A NodePresenter loads the node's children and reports back through the
 * BrowseView callbacks. setNodeInfo and setContainerId must be called before the fragment is
 * attached, because onActivityCreated creates the presenter, wires the listeners and calls
 * loadNodeInfo, which does nothing while nodeInfo is null. showNodes picks an adapter by node type
 * and either fills it or appends to it. Item clicks go to a new NodeFragment, a SongListFragment,
 * the presenter's openPlayable or an error dialog, and paging state passes between the load-more
 * listener and showNodes through pageToken and loadType.
 */
package com.zentalia.amazonmusic_library.view.index;

import android.os.Bundle;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.music.sdk.ColorIds;
import com.music.sdk.LayoutIds;
import com.music.sdk.StringIds;
import com.music.sdk.ViewIds;
import com.k.a.browse.BrowseView;
import com.k.a.browse.adapter.CompactNodeAdapter;
import com.k.a.browse.adapter.GridNodeAdapter;
import com.k.a.browse.adapter.ListNodeAdapter;
import com.k.a.browse.adapter.NodeAdapter;
import com.k.ui.node.NodePresenter;
import com.zentalia.linkplayamazonmusicsdk.model.ErrorReportData;
import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.amazonmusic_library.custom.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;
import com.zentalia.amazonmusic_library.utils.AppGlobals;
import com.zentalia.amazonmusic_library.utils.AppUtils;
import com.zentalia.amazonmusic_library.utils.EventBroadcaster;
import com.zentalia.tuneIn.util.FragmentNavigator;
import com.zentalia.amazonmusic_library.utils.LoadType;
import com.zentalia.amazonmusic_library.utils.NodeType;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class NodeFragment extends Fragment implements BrowseView, Observer {
    private static String TAG = "NodeFragment";
    private NodePresenter dataLoader;
    private NodeAdapter nodeItemAdapter;
    private TextView titleView;
    private int containerId;
    /**
     * Page marker from the last showNodes call. Load-more sends it back, and a marker equal to the
     * previous one ends paging.
     */
    private String pageToken = "";
    private NodeType nodeType;
    private NodeInfo nodeInfo;
    /**
     * Path given to the presenter. setNodeInfo builds it from the node's URL and description, and
     * showNodes replaces it with the first result's URL.
     */
    private String currentUrl;
    /**
     * Counts load-more requests since the last refresh and is passed to openPlayable as the page
     * index.
     */
    private int pageIndex;
    /**
     * Set by the pull listener. LoadMore makes showNodes append; any other value, including null
     * before the first pull, makes it replace the list.
     */
    private LoadType loadType;
    /**
     * Only set for the three see-more node types; it holds the description text after '#'.
     */
    private String sectionId = null;
    private PullLoadMoreRecyclerView recyclerView;
    /**
     * Lets update() post adapter redraws to the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private ImageView searchButton;
    private ImageView backButton;
    private ImageView setsButton;
    private LinearLayout rootLayout;
    /**
     * Error view that hideProgress swaps in for the list and showEmpty removes again.
     */
    private View loadingView;

    /**
     * Builds the page in code: the inflated title bar on top, then the list filling the rest. The
     * four title-bar views are looked up here so setupListeners can wire them later.
     */
    private View createContentView() {
        rootLayout = new LinearLayout(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(params);
        rootLayout.setBackgroundColor(getActivity().getResources().getColor(ColorIds.pageBackground));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        View layout = LayoutInflater.from(getActivity()).inflate(LayoutIds.nodeTitleBar, null);
        backButton = layout.findViewById(ViewIds.titleBack);
        titleView = layout.findViewById(ViewIds.titleText);
        searchButton = layout.findViewById(ViewIds.titleSearch);
        setsButton = layout.findViewById(ViewIds.titleSet);
        rootLayout.addView(layout);
        recyclerView = new PullLoadMoreRecyclerView(getActivity());
        recyclerView.setLayoutParams(params);
        rootLayout.addView(recyclerView);
        // The list starts linear with pull-to-refresh off; showNodes may switch it to a two-column
        // grid for set and station types.
        recyclerView.setLinearLayout();
        recyclerView.setPullRefreshEnable(false);
        return rootLayout;
    }

    /**
     * Puts the list back, re-adding it only if hideProgress removed it, drops the error view and
     * reloads with the current page token.
     */
    @Override
    public void showEmpty() {
        if (rootLayout != null) {
            if (recyclerView != null && rootLayout.indexOfChild(recyclerView) < 0) {
                rootLayout.addView(recyclerView);
            }
            if (loadingView != null) rootLayout.removeView(loadingView);
        }
        loadNodeInfo();
    }

    /**
     * Shows the error dialog, then pops this page. If msg parses as ErrorReportData JSON, a
     * LastNode page is pushed whose item carries the report's explanation as its title. Malformed
     * JSON is only logged, so the page is popped with nothing pushed in its place.
     */
    @Override
    public void showError(String msg) {
        if (AppGlobals.dialogHelper!=null)AppGlobals.dialogHelper.showErrorReports(getActivity(),msg);
        try {
            if (msg != null && getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
                ErrorReportData errorReportData = new Gson().fromJson(msg, ErrorReportData.class);
                if (errorReportData == null) {
                    return;
                }
                // The replacement page uses this page's container and shows this page's title as
                // its subtitle.
                LastNode lastNode = new LastNode();
                lastNode.setNodeId(containerId);
                lastNode.setSubtitle(nodeInfo.getTitle());
                // From here on, nodeInfo means this new local object, not the field read just
                // above.
                NodeInfo nodeInfo = new NodeInfo();
                nodeInfo.setTitle(errorReportData.getExplanation());
                lastNode.setNodeInfo(nodeInfo);
                FragmentNavigator.addFragment(getActivity(), containerId, lastNode, true);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTitle(String msg) {
        if (AppGlobals.dialogHelper!=null)AppGlobals.dialogHelper.handleEvent(getActivity(),msg);
    }

    /**
     * 歌单节点
     *
     * @param nodeInfos    歌单数据
     * @param nodeType     节点类型
     * @param isHavNext
     * @param pageMarkerId
     */
    @Override
    public void showNodes(List<NodeInfo> nodeInfos, NodeType nodeType,
                          boolean isHavNext, String pageMarkerId) {
        // The first result's URL becomes the base path for later refresh and load-more requests.
        if(nodeInfos!=null&&nodeInfos.size()>0)
        {
            currentUrl=nodeInfos.get(0).getCurrentUrl();
        }
        // A repeated marker is treated as the end of paging. For example, pageToken starts as "",
        // so a first response with marker "" turns load-more off at once.
        if (pageToken.equals(pageMarkerId)) {
            recyclerView.setIsLoadMore(false);
            recyclerView.setPushRefreshEnable(false);
        }

        pageToken = pageMarkerId;
        Log.d(TAG, "isHavNext=" + isHavNext);
        // Load-more is also turned off when the presenter reports no next page.
        if (!isHavNext) {
            recyclerView.setIsLoadMore(false);
            recyclerView.setPushRefreshEnable(false);
        }
        // Ends any running load-more indicator before the results are applied.
        recyclerView.setPullLoadMoreCompleted();
        // A LastNode result replaces this page: it is popped, and a LastNode fragment holding the
        // first item, if there is one, is pushed into the same container.
        if (nodeType != null)
            if (nodeType == NodeType.LastNode) {
                getActivity().getSupportFragmentManager().popBackStack();
                LastNode lastNode = new LastNode();
                lastNode.setNodeId(containerId);
                lastNode.setSubtitle(nodeInfo.getTitle());
                if (nodeInfos.size() > 0) {
                    lastNode.setNodeInfo(nodeInfos.get(0));
                }
                FragmentNavigator.addFragment(getActivity(), containerId, lastNode, true);
                return;
            } else {
                // Only non-LastNode types are stored and get a new adapter; a null nodeType keeps
                // the previous adapter and type.
                this.nodeType = nodeType;
                // ListNode gets the compact adapter, song and track types get the grid adapter,
                // and set and station types get the list adapter plus a two-column grid layout.
                // Any other type leaves nodeItemAdapter as it was.
                switch (nodeType) {

                    case ListNode:
                        nodeItemAdapter = new CompactNodeAdapter(getActivity());
                        break;
                    case Songs:
                    case SongList:
                    case catalog_tracks_search:
                    case library_tracks_search:
                        nodeItemAdapter = new GridNodeAdapter(getActivity());
                        break;
                    case SongSet:
                    case SongStation:
                    case stations_search:
                        nodeItemAdapter = new ListNodeAdapter(getActivity());

                        recyclerView.setGridLayout(2);
                        break;


                }
            }

        // Nothing is shown while no adapter has been chosen, for example when the first response
        // has a type the switch does not handle.
        if (nodeItemAdapter == null) {
            return;
        }
        Log.d(TAG, "nodeInfos=" + nodeInfos + "   listNodeType=" + nodeType + "  nodeItemAdapter=" + nodeItemAdapter);
        // On load-more the page is appended to the existing adapter; otherwise the adapter is
        // reset with this page and attached again.
        if (loadType == LoadType.LoadMore) {
            nodeItemAdapter.appendNodes(nodeInfos);
            nodeItemAdapter.notifyDataSetChanged();
        } else {
            nodeItemAdapter.setNodes(nodeInfos);
            recyclerView.setAdapter(nodeItemAdapter);
        }
        // The click listener is set again on every response, including load-more pages.
        nodeItemAdapter
                .setOnItemClickListener(new NodeAdapter.OnNodeClickListener() {
                    @Override
                    public void onNodeClick(NodeInfo nodeInfo, NodeInfo fatherNodeInfo, int position) {
                        // An item with no children, no playback and no explanation only gets a "no
                        // content" toast.
                        if (!nodeInfo.isHavChild() && !nodeInfo.isPlayNode() && TextUtils.isEmpty(nodeInfo.getExplanation())) {
                            Toast toast1 = Toast.makeText(getActivity(), getString(StringIds.noContent), Toast.LENGTH_SHORT);
                            toast1.setGravity(Gravity.CENTER, 0, 0);
                            toast1.show();
                            return;
                        }
                        Log.d(TAG, "nodeType=" + NodeFragment.this.nodeType + "   nodeInfo=" + nodeInfo.isLocalNode());
                        Log.d(TAG, "nodeInfo=" + nodeInfo.getCurrentUrl());
                        // Routing depends on the clicked item's own type, not on the page's
                        // nodeType.
                        switch (nodeInfo.getNodeType()) {
                            case ListNode:
                            case Songs:
                            case see_more:
                            case tracks_see_more:
                            case stations_seemore:
                                // Browsable types open another NodeFragment in the same container,
                                // which then loads the item's path.
                                NodeFragment recommendFragment = new NodeFragment();
                                recommendFragment.setNodeInfo(nodeInfo);
                                recommendFragment.setContainerId(containerId);
                                FragmentNavigator.addFragment(getActivity(), containerId, recommendFragment, true);

                                break;

                            case SongStation:
                            case stations_search:
                                Log.d(TAG, "点击了 SongStation");
                                Log.d("ERRORPORT",  "nodeInfo.getExplanation()="+nodeInfo.getExplanation());
                                // A non-empty explanation is shown as an error report instead of
                                // playing the station.
                                if (nodeInfo.getExplanation() != null&&!nodeInfo.getExplanation().equals("")) {
                                    Log.d("ERRORPORT",  "nodeInfo.getExplanation()="+nodeInfo.getExplanation());

                                    if ((AppGlobals.dialogHelper!=null))
                                    {
                                        AppGlobals.dialogHelper.showErrorReports(getActivity(),nodeInfo.getExplanation());
                                    }
                                    return;
                                }

                                // Marks the item, and its parent when there is one, as a station
                                // before the presenter starts playback at this position.
                                nodeInfo.setStation(true);
                                if (fatherNodeInfo!=null)fatherNodeInfo.setStation(true);
                                dataLoader.openPlayable(getActivity(), nodeInfo,fatherNodeInfo,0, pageIndex,nodeInfo.getTotlePage(), position, nodeInfo.getTitle());

                                break;


                            case SongSet:
                                Log.d(TAG, "点击了songset");
                                // Song sets open a SongListFragment for the item in the same
                                // container.
                                SongListFragment songListFragment = new SongListFragment();
                                songListFragment.setContainerId(containerId);
                                songListFragment.setNodeInfo(nodeInfo);
                                FragmentNavigator.addFragment(getActivity(), containerId, songListFragment, true);
                                break;

                            case SongList:
                            case catalog_tracks_search:
                            case library_tracks_search:
                                Log.d(TAG, "点击了songlist" + "    nodeInfo.getNodeType()=" + nodeInfo.getNodeType());
                                // Items that need buying show their explanation through showTitle
                                // and are not played.
                                if (nodeInfo.isNeedBuy()) {
                                    showTitle(nodeInfo.getExplanation());
                                    return;
                                }
                                if (nodeInfo.getExplanation() != null&& !nodeInfo.getExplanation().equals("")) {
                                    Log.d("ERRORPORT",  "nodeInfo.getExplanation()="+nodeInfo.getExplanation());
                                    if ((AppGlobals.dialogHelper!=null))
                                    { AppGlobals.dialogHelper.showErrorReports(getActivity(),nodeInfo.getExplanation());
                                    }
                                    return;
                                }
                                // Unlike the station case, this passes the page's title, not the
                                // item's title.
                                dataLoader.openPlayable(getActivity(), nodeInfo,fatherNodeInfo,0, pageIndex,nodeInfo.getTotlePage(), position, NodeFragment.this.nodeInfo.getTitle());
                                break;

                        }
                    }
                });
    }


    @Override
    public void onLoadSuccess() {
        // Hides the shared loading indicator; onLoadFailure below shows it instead.
        AppUtils.updateLoading(getActivity(), false, null);
    }

    @Override
    public void onLoadFailure() {
        AppUtils.showLoading(getActivity(), 10000L, null);
    }

    /**
     * Replaces the list with a newly inflated error view. Any earlier error view is removed first,
     * and the new one is added only if it is not already a child.
     */
    @Override
    public void hideProgress() {
        try {
            if (rootLayout != null && loadingView != null) rootLayout.removeView(loadingView);
            loadingView = LayoutInflater.from(getActivity()).inflate(LayoutIds.errorView, null);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
            loadingView.setLayoutParams(params);
            if (rootLayout != null) {
                rootLayout.removeView(recyclerView);
                if (rootLayout.indexOfChild(loadingView) < 0) {
                    rootLayout.addView(loadingView);
                    loadingView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order matters: loadNodeInfo and the listeners use the presenter, and setupListeners
        // needs the views that onCreateView built.
        super.onActivityCreated(savedInstanceState);
        EventBroadcaster.getInstance().addObserver(this);
        initPresenter();
        setupListeners();

        loadNodeInfo();
    }

    /**
     * 加载音乐列表
     */
    protected void loadNodeInfo() {
        // With no node set there is nothing to load, and the title stays unset.
        if (nodeInfo == null) {
            return;
        }
        // Local nodes are passed to the presenter whole. Other nodes load by path and page token,
        // with sectionId added for the three see-more types.
        if (this.nodeInfo.isLocalNode()) {
            dataLoader.loadNode(nodeInfo);
        } else {
            if (nodeInfo.getNodeType() == NodeType.tracks_see_more || nodeInfo.getNodeType() == NodeType.see_more||nodeInfo.getNodeType() == NodeType.stations_seemore) {
                dataLoader.loadPathWithSuffix(currentUrl, sectionId, pageToken);
            } else {
                dataLoader.loadPath(currentUrl, pageToken);
            }
        }
//设置标题
        titleView.setText(nodeInfo.getTitle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return createContentView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops observing the broadcaster joined in onActivityCreated.
        EventBroadcaster.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Any broadcast only redraws the current adapter on the main thread; no data is reloaded.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nodeItemAdapter != null) {
                    nodeItemAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    protected void setupListeners() {
        // Refresh restarts at page 0 with an empty marker, and load-more increments pageIndex and
        // sends the last marker. Both set loadType first so showNodes knows whether to replace or
        // append.
        this.recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                loadType = LoadType.Refresh;
                pageIndex = 0;
                dataLoader.loadPath(currentUrl, "");
            }

            @Override
            public void onLoadMore() {
                loadType = LoadType.LoadMore;
                pageIndex++;
                dataLoader.loadPath(currentUrl, pageToken);
            }
        });
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchMusic searchMusic = new SearchMusic();
                searchMusic.setContainerId(containerId);
                FragmentNavigator.addFragment(getActivity(), containerId, searchMusic, true);
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        // The settings page receives this page's adapter as well as the container id.
        setsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("MYexplicit", "11nodeItemAdapter=" + nodeItemAdapter);
                SetFragment setFragment = new SetFragment();
                setFragment.setSourceId(containerId);
                setFragment.setAdapter(nodeItemAdapter);
                FragmentNavigator.addFragment(getActivity(), containerId, setFragment, true);
            }
        });
    }

    protected void initPresenter() {
        NodeFragment nodeFragment = this;
        // The presenter reports results back to this fragment through BrowseView.
        this.dataLoader = new NodePresenter(getActivity(), nodeFragment);
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    /**
     * Builds currentUrl. With an empty description the node's URL is used unchanged. Otherwise any
     * query part is cut off and stripHash of the description is appended, so "a/b?x=1" with
     * description "d" becomes "a/b" plus stripHash("d").
     */
    public void setNodeInfo(NodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;


        currentUrl = nodeInfo.getCurrentUrl();
        if(nodeInfo.getDescription().equals("")) {
            currentUrl = currentUrl;
        }
        else {
            if (currentUrl.contains("?")) {
                currentUrl =currentUrl.substring(0, currentUrl.indexOf("?")) + AppUtils.stripHash(nodeInfo.getDescription());

            }else {
                currentUrl= currentUrl+ AppUtils.stripHash(nodeInfo.getDescription());

            }
        }
        // For see-more types the section id is the text after the first '#'. For example,
        // "path#42" gives "42", and with no '#' indexOf returns -1, so the whole description is
        // used.
        if (nodeInfo.getNodeType() == NodeType.tracks_see_more || nodeInfo.getNodeType() == NodeType.see_more||nodeInfo.getNodeType() == NodeType.stations_seemore) {
            sectionId = nodeInfo.getDescription()
                    .substring(nodeInfo.getDescription().indexOf("#") + 1);
            Log.d("PRIMEPATH",sectionId+"   navigationlabmNodeInfo.getDescription()="+nodeInfo.getDescription());
        }
        Log.d("PRIMEPATH",sectionId+"   navigationlabmNodeInfo.getNodeType()="+nodeInfo.getNodeType());
        Log.d("PRIMEPATH",currentUrl+"   path_url");
    }




}
