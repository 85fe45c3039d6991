/*
 * Test screen that logs each time one chosen device comes online or goes offline. While resumed it
 * receives EventDevOnlineMessage events from EventBus, extracts a host from the reported address,
 * and for events whose uuid matches the device set through setDeviceItem adds a timestamped line
 * to the list and scrolls to the top. setDeviceItem must be called before events arrive, since the
 * uuid field starts empty. The display is kept awake while resumed, and the back button clears
 * that flag before finishing the activity.
 */
package com.galsaza.view.pagesdevcenter.device_unity_test;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.device.DeviceIdUtils;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragSpeakerBase;

import config.ThemeColors;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragDevOnOffUnitTest extends FragSpeakerBase {
    /**
     * Has no cases, so any message sent to it only reaches the base handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }

        }
    };
    private DeviceItem deviceItem;
    private View rootView = null;
    RecyclerView recyclerView;
    Button backButton;
    TextView titleView;
    InfoListAdapter adapter = null;
    private String uuid = "";
    private String ip = "";
    /**
     * The formatter and the reused Date are touched only from the main-thread event handlers.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    Date currentDate = new Date();


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEventMessage(EventDevOnlineMessage event) {
        if (event == null) {
            return;
        }


        // When the address holds "Descriptor", 10 skips that word and the extra 1 skips one
        // following character; the rest is parsed as a URL and reduced to its host. If parsing
        // fails the stack trace is printed and strText keeps its last value, either the raw text,
        // the cut substring or null.
        String strText = null;
        try {
            strText = event.getDevIP();
            if (strText.contains("Descriptor")) {
                int nStart = strText.indexOf("Descriptor") + 10;
                strText = strText.substring(nStart + 1);
                strText = new URL(strText).getHost();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }


        // Status 4 goes to the online handler and 5 to the offline handler; other values are
        // ignored. uuid filtering happens inside those handlers.
        if (event.getStatus() == 4) {
            onDeviceOnline(event.getUuid(), strText);
        } else if (event.getStatus() == 5) {
            onDeviceOffline(event.getUuid(), strText);
        }

    }


    private void onDeviceOffline(String udn, String ipaddr) {
        // Both ids are normalized before comparing, so differently formatted forms of the same
        // uuid still match; events for other devices return early.
        String tempUUID = DeviceIdUtils.getInstance().normalizeUuid(uuid);
        String tempUUID2 = DeviceIdUtils.getInstance().normalizeUuid(udn);

        if (!DeviceIdUtils.getInstance().isSameUuid(tempUUID, tempUUID2)) {
            return;
        }

        //设备掉线
        long timestamp = System.currentTimeMillis();
        currentDate.setTime(timestamp);

        adapter.addItem("设备掉线-> " + ipaddr + "#当前时间：" + dateFormat.format(currentDate));
        // Scrolling to position 0 after each entry shows the top of the list.
        recyclerView.scrollToPosition(0);
    }

    private void onDeviceOnline(String udn, String ipaddr) {
        String tempUUID = DeviceIdUtils.getInstance().normalizeUuid(uuid);
        String tempUUID2 = DeviceIdUtils.getInstance().normalizeUuid(udn);


        if (!DeviceIdUtils.getInstance().isSameUuid(tempUUID, tempUUID2)) {
            return;
        }
        long timestamp = System.currentTimeMillis();
        currentDate.setTime(timestamp);

        adapter.addItem("设备上线-> " + ipaddr + "#当前时间：" + dateFormat.format(currentDate));
        recyclerView.scrollToPosition(0);
    }


    public void bindListeners() {
        // 返回
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    getActivity().finish();
                }
            }
        });
    }


    public void setBackground() {
        rootView.setBackgroundColor(ThemeColors.buttonBackgroundColor);
    }

    /**
     * Needs rootView already inflated; creates the list adapter that the event handlers write to.
     */
    public void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        titleView.setText("设备上线下线统计");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new InfoListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }


    /**
     * Copies uuid and IP out of the item; the uuid is what the event handlers match against.
     */
    public void setDeviceItem(DeviceItem deviceItem) {
        this.deviceItem = deviceItem;
        uuid = deviceItem.uuid;
        ip = deviceItem.IP;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflation and wiring run once per fragment
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_dev_on_off_line_test, null);
            initViews();
            bindListeners();
            setBackground();

        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Registration lasts only from onResume to onPause, so events arriving while the screen is
        // paused are not logged.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Keeps the screen on while the test screen is shown; the back button clears it.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
