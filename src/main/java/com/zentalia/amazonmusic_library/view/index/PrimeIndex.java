/*
 * Root browse page: a BaseFragment whose layout holds a button bar and a compact list loaded from
 * the presenter's root path. initData finds the views and creates the presenter and adapter, so it
 * must run before initViews and setListeners, which use them. initViews marks the presenter as the
 * root page and applies the stored explicit setting, and setListeners wires item clicks and the
 * search, settings and account buttons. Each list item that has content opens a NodeFragment in
 * the container given to setContainerId, and errors replace the list with an error view showing
 * the report's explanation.
 */
package com.zentalia.amazonmusic_library.view.index;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.music.sdk.LayoutIds;
import com.music.sdk.StringIds;
import com.music.sdk.ViewIds;
import com.k.a.browse.BrowseView;
import com.k.a.browse.adapter.CompactNodeAdapter;
import com.k.a.browse.adapter.NodeAdapter;
import com.k.ui.node.NodePresenter;
import com.zentalia.amazonmusic_library.base.BaseFragment;
import com.zentalia.linkplayamazonmusicsdk.model.ErrorReportData;
import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.amazonmusic_library.utils.AccountConfig;
import com.zentalia.amazonmusic_library.utils.AppGlobals;
import com.zentalia.amazonmusic_library.utils.AppUtils;
import com.zentalia.tuneIn.util.FragmentNavigator;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.amazonmusic_library.utils.NodeType;

import java.util.List;
import java.util.Observable;

public class PrimeIndex extends BaseFragment implements BrowseView {
    private RecyclerView recyclerView;
    private NodeAdapter nodeItemAdapter;
    private ImageView searchButton;
    private ImageView accountButton;
    /**
     * Stays -1 until setContainerId is called; the value is also copied into AccountConfig.
     */
    private int containerId = -1;
    private ImageView setButton;
    private String musicToken;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private NodePresenter dataLoader;
    private LinearLayout rootLayout;
    private View loadingView;
    Gson gson;

    /**
     * Puts the list back in place of any error view and reloads the root with an empty path and an
     * empty marker.
     */
    @Override
    public void showEmpty() {
        if (rootLayout != null) {
            if (recyclerView != null && rootLayout.indexOfChild(recyclerView) < 0) {
                rootLayout.addView(recyclerView);
            }
            if (loadingView != null) rootLayout.removeView(loadingView);
        }
        dataLoader.loadPath("", "");
    }

    @Override
    public void showError(String errorMsg) {
        if (AppGlobals.dialogHelper!=null)AppGlobals.dialogHelper.showErrorReports(getActivity(),errorMsg);
        // After the dialog, the view swap is posted to the main thread. A report that fails to
        // parse, or has a null explanation, ends in the catch and is only logged.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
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
                            TextView textView = loadingView.findViewById(ViewIds.errorText);
                            if (textView != null) {
                                ErrorReportData errorReportData = GsonUtils.fromJson(errorMsg, ErrorReportData.class);
                                // The explanation may carry the HTML entity "&#x2F;", so it is
                                // turned back into "/" before display.
                                textView.setText(errorReportData.getExplanation().replaceAll("&#x2F;", "/"));
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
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
    public void showNodes(List<NodeInfo> nodeInfos, NodeType nodeType, boolean isHavNext, String pageMarkerId) {


        nodeItemAdapter.setNodes(nodeInfos);
        recyclerView.setAdapter(nodeItemAdapter);




    }

    @Override
    public void onLoadSuccess() {
        // Loading state goes through BaseFragment's hideLoading and showLoading helpers.
        hideLoading();
    }

    @Override
    public void onLoadFailure() {
        showLoading(null);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.primeIndex;
    }

    /**
     * Reads the explicit setting, treating a failed read as 0. The dialog helper is given mode 0
     * for 0 and mode 1 for any other value.
     */
    @Override
    protected void initViews() {
        Log.d("QuaraVia", "加载了");
        dataLoader.setRootPage(true);
        int explicit = 0;
        try {
            explicit = AppUtils.getExplicit(getActivity());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (explicit == 0) {
            if (AppGlobals.dialogHelper!=null) AppGlobals.dialogHelper.setExplicitMode(getActivity(), 0);
        } else {
            if (AppGlobals.dialogHelper!=null) AppGlobals.dialogHelper.setExplicitMode(getActivity(), 1);
        }
    }

    /**
     * Same swap as in NodeFragment: a newly inflated error view replaces the list and is added
     * only once.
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

    /**
     * Every root item that has content opens a NodeFragment, whatever its type; items with no
     * children, no playback and no explanation only get a toast.
     */
    @Override
    protected void setListeners() {
        nodeItemAdapter
                .setOnItemClickListener(new NodeAdapter.OnNodeClickListener() {
                    @Override
                    public void onNodeClick(NodeInfo nodeInfo, NodeInfo fatherNodeInfo, int position) {
                        if (!nodeInfo.isHavChild() && !nodeInfo.isPlayNode() && TextUtils.isEmpty(nodeInfo.getExplanation())) {
                            Toast toast1 = Toast.makeText(getActivity(), getString(StringIds.noContent), Toast.LENGTH_SHORT);
                            toast1.setGravity(Gravity.CENTER, 0, 0);
                            toast1.show();
                            return;
                        }
                        NodeFragment recommendFragment = new NodeFragment();
                        recommendFragment.setNodeInfo(nodeInfo);
                        recommendFragment.setContainerId(containerId);
                        FragmentNavigator.addFragment(getActivity(), containerId, recommendFragment, true);
                    }
                });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchMusic searchMusic = new SearchMusic();
                searchMusic.setContainerId(containerId);
                FragmentNavigator.addFragment(getActivity(), containerId, searchMusic, true);
            }
        });

        // Unlike NodeFragment, the settings page here gets no adapter.
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetFragment setFragment = new SetFragment();
                setFragment.setSourceId(containerId);
                FragmentNavigator.addFragment(getActivity(), containerId, setFragment, true);
            }
        });
        // The account button asks the dialog helper to confirm logout for this container.
        accountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppGlobals.dialogHelper!=null)
                {
                    AppGlobals.dialogHelper.confirmLogout(getActivity(), containerId);
                }


            }
        });
    }

    @Override
    protected void initData() {
        // rootView holds the layout from getLayoutId. The list uses a linear layout manager and a
        // compact adapter.
        dataLoader = new NodePresenter(getActivity(), this);
        recyclerView = (RecyclerView) rootView.findViewById(ViewIds.nodeList);
        searchButton = (ImageView) rootView.findViewById(ViewIds.indexSearch);
        setButton = (ImageView) rootView.findViewById(ViewIds.indexSet);
        accountButton = (ImageView) rootView.findViewById(ViewIds.indexAccount);
        rootLayout = (LinearLayout) rootView.findViewById(ViewIds.indexContent);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        nodeItemAdapter = new CompactNodeAdapter(getActivity());
        gson = new Gson();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Disables the shared dialog helper each time this root page starts.
        if (AppGlobals.dialogHelper!=null)AppGlobals.dialogHelper.setEnabled(false);

    }

    public void setMusicToken(String musicToken) {
        this.musicToken = musicToken;
        // The token is also written to the static AccountConfig field.
        AccountConfig.musicToken=musicToken;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
        AccountConfig.containerId=containerId;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Redraws the current adapter on the main thread; no data is reloaded.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nodeItemAdapter != null) {
                    nodeItemAdapter.notifyDataSetChanged();
                }
            }
        });
    }


}
