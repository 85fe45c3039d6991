/*
 * Lists two fixed alarm source types in a vertical list and sends a tap to the matching screen.
 * onCreateView inflates the layout once and then runs onLayoutReady, onViewsReady and showContent
 * in that order, because the click listeners need the adapter and buttons that onLayoutReady
 * creates. Choosing type 1 opens the Spotify preset screen directly. Choosing type 2 asks the last
 * connected device for its iHeartRadio user, and the reply posts a handler message that opens the
 * iHeartRadio screen, with its header shown only when a user is already logged in.
 */
package com.galsaza.view.pagesdevconfig.alexa_alarm.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iheartradio.IHeartRadioApi;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.view.custom_view.EmptyRecyclerView;
import com.galsaza.view.pagesdevconfig.alarm.adapter.AlarmSourceTypeAdapter;
import com.galsaza.view.pagesdevconfig.alexa_alarm.model.AlarmSourceTypeItem;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

public class FragAlarmSourceList extends FragAlexaAlarmBase {

    EmptyRecyclerView recyclerView;
    Button backButton;
    Button moreButton;
    TextView titleView;

    AlarmSourceTypeAdapter adapter;
    private List<AlarmSourceTypeItem> sourceItems = new ArrayList<>();

    /**
     * Builds the fixed list: type 1 is Spotify and type 2 is iHeartradio. The click handler in
     * onViewsReady tests these same numbers, so changing one means changing the other. The list is
     * never cleared, so a second call would append duplicate rows; it runs once per inflated view.
     */
    private void loadSourceTypes() {
        AlarmSourceTypeItem item = new AlarmSourceTypeItem();
        item.setSourceType(1);
        item.setName("Spotify");
        sourceItems.add(item);

        AlarmSourceTypeItem item2 = new AlarmSourceTypeItem();
        item2.setSourceType(2);
        item2.setName("iHeartradio");
        sourceItems.add(item2);
    }

    @Override
    public void showContent() {

    }

    @Override
    public void onLayoutReady() {
        // Views are looked up in rootView12, which onCreateView has just inflated, so this method
        // cannot run before inflation.
        recyclerView = rootView12.findViewById(R.id.recycle_view);

        titleView = rootView12.findViewById(R.id.vtitle);
        backButton = rootView12.findViewById(R.id.vback);
        moreButton = rootView12.findViewById(R.id.vmore);
        titleView.setText("AUDIO");
        initPageView(rootView12);

        // The list is filled before it is handed to the adapter below, so the first bind already
        // shows both rows.
        loadSourceTypes();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);

        // The adapter is created here, and onViewsReady registers its click listener on it, so
        // onViewsReady must run after this method.
        adapter = new AlarmSourceTypeAdapter(getActivity());
        adapter.setItems(sourceItems);
        recyclerView.setAdapter(adapter);
    }

    // 1: an iHeartRadio user is already logged in on the device, 2: no user logged in
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1) {
                showIHeartMain(true);
            } else if(msg.what == 2) {
                showIHeartMain(false);
            }
        }
    };

    /**
     * Callback for fetchUserInfo; the success and failure paths both hide the loading indicator
     * shown in requestIHeartUserInfo. On success the msg text picks the case: "Auto_Define" stores
     * the user and sends message 1, while "not login" and "action timeout" both send message 2.
     * Any other text only hides the indicator and opens nothing.
     */
    IHeartRadioApi.UserInfoCallback iHeartCallback = new IHeartRadioApi.UserInfoCallback() {
        @Override
        public void onFailure(Throwable error) {
            Logger.e("MUZO-UI", "IHEART_NEW 从盒子获取用户信息失败: " + error.getMessage());
            hideLoading();
            WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("iheart_radio_loadfail"));
        }

        @Override
        public void onSuccess(NIHeartRadioGetUserInfoItem item) {
            hideLoading();
            if (item.msg.equals("Auto_Define")) {
                Logger.e("MUZO-UI", "IHEART_NEW 盒子已经有iHeartRadio用户登录！！！      msg: " + item.msg + "  customRadio: " + item.customRadio
                        + ", name: " + item.name + ", profileId: " + item.profileId);
                // The account is saved under the UUID of the current lastDevice, so each device
                // keeps its own stored iHeartRadio user.
                String uuid = WAApplication.applicationInstance.lastDevice.devInfoExt.getDeviceUUID();
                IHeartRadioAccountStore.getInstance().saveUserInfo(item, uuid);
                // The screen is opened through the handler rather than directly, so a message
                // still queued when the page pauses is dropped by onPause.
                handler.sendEmptyMessage(1);
            } else if (item.msg.equals("not login")) {
                Logger.e("MUZO-UI", "IHEART_NEW 盒子没有iHeartRadio用户登录！！！");
                handler.sendEmptyMessage(2);
            } else if (item.msg.equals("action timeout")) {
                Logger.e("MUZO-UI", "IHEART_NEW 用户登录超时！！！");
                handler.sendEmptyMessage(2);
            }
        }
    };

    /**
     * isHeaderVisible is true for message 1 (user logged in) and false for message 2, and is
     * passed on before the fragment replaces the content of R.id.vfrag.
     */
    private void showIHeartMain(boolean isHeaderVisible) {
        FragAlarmiHeartMain fragMain = new FragAlarmiHeartMain();
        fragMain.setHeaderVisible(isHeaderVisible);
        FragmentUtils.replaceFragment(getActivity(), R.id.vfrag, fragMain, true);
    }

    public void requestIHeartUserInfo() {
        // Without a last device nothing happens and no loading indicator appears; otherwise the
        // indicator stays up until iHeartCallback answers.
        if(WAApplication.applicationInstance.lastDevice == null) return ;
        showLoading();
        IHeartRadioApi.getInstance().fetchUserInfo(WAApplication.applicationInstance.lastDevice, "iHeartRadio", iHeartCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first request for the view; later requests return the cached
        // rootView12 with its listeners and list intact, so loadSourceTypes does not append rows
        // again.
        if (rootView12 == null) {
            rootView12 = inflater.inflate(R.layout.frag_alarms_source_list, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView12;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing queued messages stops a late user-info reply from opening the iHeartRadio
        // screen after the user has left this page.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() == null) return;
                FragmentUtils.popBackStack(getActivity());
            }
        });

        adapter.setOnItemClickListener(new AlarmSourceTypeAdapter.AlarmSourceClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes sourceItems directly; this holds because the same list object
                // was given to the adapter through setItems.
                AlarmSourceTypeItem item = sourceItems.get(position);
                if(item.getSourceType() == 1) {
                    FragAlarmSpotify fragment = new FragAlarmSpotify();
                    fragment.setSourceItem(item);
                    FragmentUtils.replaceFragment(getActivity(), R.id.vfrag, fragment, true);
                } else if (item.getSourceType() == 2) {
                    requestIHeartUserInfo();
                }
            }
        });
    }
}
