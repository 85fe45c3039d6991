/*
 * Fragment for a leaf screen with a title and a subtitle, plus back, search and settings buttons.
 * Callers set the node id, subtitle and node info before it is shown. initData finds the views,
 * initViews fills the texts, and setListeners opens search or settings in the container given by
 * the node id, or pops the back stack.
 */
package com.zentalia.amazonmusic_library.view.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.lib.LayoutIds;
import com.music.lib.ViewIds;
import com.zentalia.amazonmusic_library.base.BaseFragment;
import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.tuneIn.util.FragmentNavigator;

public class LastNode extends BaseFragment {
    /**
     * Used both as the container id for added fragments and as the source id passed to settings.
     */
    private int nodeId;
    private NodeInfo nodeInfo;
    private ImageView backButton;
    private TextView titleView;
    private ImageView searchButton;
    private String subtitle = "";
    private TextView subtitleView;
    private ImageView settingsButton;

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_last_node;
    }

    @Override
    protected void initViews() {
        // Without node info, the title keeps the layout's text; the subtitle shows an empty string
        // unless setSubtitle was called.
        if (nodeInfo != null) {
            titleView.setText(nodeInfo.getTitle());
        }
        subtitleView.setText(subtitle);
    }

    @Override
    protected void setListeners() {
         searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchMusic searchMusic = new SearchMusic();
                // The search screen is told its container, so its own navigation stays in the same
                // container.
                searchMusic.setContainerId(nodeId);
                FragmentNavigator.addFragment(getHostActivity(), nodeId, searchMusic, true);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getHostActivity() != null) {
                    // The host activity may be gone when the click arrives, so it is checked
                    // before the back stack is popped.
                    getHostActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetFragment setFragment = new SetFragment();
                // Settings receives the node id as its source, and that same id is its container.
                setFragment.setSourceId(nodeId);
                FragmentNavigator.addFragment(getHostActivity(), nodeId, setFragment, true);
            }
        });
    }

    @Override
    protected void initData() {
        // Views are looked up here, so initViews and setListeners depend on this running first.
        backButton = rootView.findViewById(ViewIds.last_node_back);
        searchButton = rootView.findViewById(ViewIds.last_node_search);
        titleView =  rootView.findViewById(ViewIds.last_node_title);
        settingsButton =  rootView.findViewById(ViewIds.last_node_settings);
        subtitleView = rootView.findViewById(ViewIds.last_node_subtitle);
    }

    /**
     * Defaults to 0 when it is never set, and 0 is then used as the container id.
     */
    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setNodeInfo(NodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
    }
}
