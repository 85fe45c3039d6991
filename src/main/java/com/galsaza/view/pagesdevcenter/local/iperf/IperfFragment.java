/*
 * Screen that runs a network test against the current device and streams text lines into a list.
 * onCreateView reuses one root view, and initViews reads the device IP and attaches a fresh
 * IperfAdapter. bindClickListeners wires the back, feedback and start buttons. Start clears the
 * list and calls IperfNetwork.connect. Rows arrive as EventBusInfo events on the main thread, but
 * only while the fragment is registered between onResume and onPause. Each event whose IP matches
 * appends its body and may lock or release the buttons.
 */
package com.galsaza.view.pagesdevcenter.local.iperf;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.ndk.EventBusInfo;
import com.galsaza.ndk.IperfNetwork;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesdevcenter.local.FragSendDebugLogH5;
import com.galsaza.view.pagesdevcenter.local.SendDebugLogFragment;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IperfFragment extends Fragment {

    private View rootView;
    private View headerView;
    private TextView titleView = null;
    private Button backButton;
    private Button moreButton = null;
    private RecyclerView recyclerView;
    private IperfAdapter adapter;
    private Button startButton;

    /**
     * Events are matched against this IP by string equality, so it stays empty until initViews
     * copies the current device's IP.
     */
    private String deviceIp = "";

    /**
     * 按钮点击事件
     */
    public void bindClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                FragmentUtils.popBackStack(getActivity());
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the H5 flag on, feedback opens only while Wi-Fi is connected; otherwise a
                // toast is shown. With the flag off, SendDebugLogFragment opens with no
                // connectivity check.
                if (FeatureFlags.useH5Feedback) {
                    if (WifiUtils.isWifiConnected()){
                        FragSendDebugLogH5 fragSendDebugLogH5 = new FragSendDebugLogH5();
                        FragmentUtils.addFragment(getActivity(), R.id.vcontent, fragSendDebugLogH5, true);
                    }else {
                        WAApplication.applicationInstance.showToast(
                                getActivity(), true, SkinUtils.localize(
                                        "content_The_device_isn_t_connected_to_the_internet"));
                    }
                } else {
                    SendDebugLogFragment fragment = new SendDebugLogFragment();
                    FragmentUtils.addFragment(getActivity(), R.id.vcontent, fragment, true);
                }
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                try {
                    // setItems(null) makes getItemCount report 0, and notifyDataSetChanged redraws
                    // the empty list. The next addItem rebuilds the list.
                    adapter.setItems(null);
                    adapter.notifyDataSetChanged();
                    String ip = deviceIp;
                    IperfNetwork iperfNetwork = new IperfNetwork();
                    // Nothing is read back from this call; rows only appear through
                    // onReceiveEventMessage.
                    iperfNetwork.connect(ip, 5001, 65536, 60);

                } catch (Exception e) {
                    // Any exception is printed and swallowed, which leaves the list cleared and
                    // the buttons unchanged.
                    e.printStackTrace();
                }


            }
        });


    }

    public void initViews() {
        headerView = rootView.findViewById(R.id.vheader);
        titleView = rootView.findViewById(R.id.vtitle);
        backButton = rootView.findViewById(R.id.vback);
        moreButton = rootView.findViewById(R.id.vmore);
        recyclerView = rootView.findViewById(R.id.recycle_view);
        startButton = rootView.findViewById(R.id.btn_start);

        titleView.setText(SkinUtils.localize("Iperf Test"));

        moreButton.setVisibility(View.VISIBLE);
        moreButton.setText(SkinUtils.localize("Feedback"));
        moreButton.setBackground(null);

        // The IP is taken once per view setup; events for any other IP are ignored.
        deviceIp = WAApplication.applicationInstance.currentDevice.IP;
        // A new adapter is made on every onCreateView, so rows from an earlier view are not
        // carried over.
        adapter = new IperfAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    public void initExtras() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is kept across view recreation. Before it is returned again it must be
        // detached from its old parent, because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iperf_network, null);
        } else {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
        }

        initViews();
        bindClickListeners();
        initExtras();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so events posted while paused never reach
        // this fragment.
        EventBus.getDefault().unregister(this);
    }

    //此方法在主线程中执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEventMessage(EventBusInfo info) {
        // Events that arrive before initViews has built the adapter are ignored.
        if (adapter == null) return;
        if (TextUtils.equals(deviceIp, info.ip)) {
            // status 1 locks the buttons, status 0 releases them
            if (info.status == 1) {
                startButton.setEnabled(false);
                moreButton.setEnabled(false);
            } else if (info.status == 0) {
                startButton.setEnabled(true);
                moreButton.setEnabled(true);
            }
            // An empty body adds no row, but its status still updates the buttons above. Any
            // status other than 0 or 1 leaves them unchanged.
            adapter.addItem(info.body);
            if (adapter.getItems() != null) {
                // Scrolls after each event so the newest output stays in view.
                recyclerView.smoothScrollToPosition(adapter.getItems().size());
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
