/*
 * Runs a repeated reboot test against one device and shows timing statistics. Start sends a
 * request through DeviceActions.getWlanSettings, and whether that succeeds or fails the device is
 * removed from the UPnP registry and DeviceManager and a 0.1 s ticker begins. When an
 * EventRebootMessage with status 4 reports the same uuid, the ticker stops, the elapsed time is
 * logged and folded into max, min and average, and after 5 seconds the next cycle is sent to the
 * reported host. onDestroy stops timing and clears pending handler work.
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
import com.galsaza.action.DeviceActions;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragSpeakerBase;

import config.ThemeColors;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.teleal.cling.model.types.UDN;

public class FragDevRebootUnitTest extends FragSpeakerBase {
    /**
     * Set to true on each send and on a non-matching online event; within this class it is only
     * written, never read.
     */
    public static boolean rebootTestRunning = true;
    RecyclerView recyclerView;
    Button backButton, startButton;
    TextView titleView, maxView, minView, averageView, countView, currentView;
    /**
     * Message 6 drives tickTimer, which reposts it every 100 ms while timing is true.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 6:
                    tickTimer();
                    break;
            }
        }
    };
    private DeviceItem deviceItem;
    private View rootView = null;
    RebootInfoAdapter adapter = null;
    private String uuid = "";
    /**
     * Seconds since the last reboot request, grown by tickTimer; timing gates the ticker and is
     * cleared when the matching device reports online.
     */
    float elapsed = 0f;
    boolean timing = false;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    Date currentDate = new Date();
    /**
     * Every recorded reboot duration, used for the average and the cycle count.
     */
    private List<Float> samples = new ArrayList<>();

    /**
     * Max and min read their current values back from their text views, while the average keeps
     * the full sample list.
     */
    private void updateStats(float sample) {
        updateMax(sample);
        updateMin(sample);
        updateAverage(sample);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEventMessage(EventRebootMessage event) {
        if (event == null) {
            return;
        }


        // When the address holds "Descriptor", 10 skips that word and the extra 1 skips one
        // following character; the rest is parsed as a URL and reduced to its host. On failure the
        // stack trace is printed and strText keeps its last value.
        String strText = null;
        try {
            strText = event.getIP();
            if (strText.contains("Descriptor")) {
                int nStart = strText.indexOf("Descriptor") + 10;
                strText = strText.substring(nStart + 1);
                strText = new URL(strText).getHost();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }


        // Only status 4 acts; status 5 is accepted but does nothing.
        if (event.getStatus() == 4) {
            onDeviceOnline(event.getUpnp_uuid(), strText);
        } else if (event.getStatus() == 5) {
        }

    }

    /**
     * Removes every "uuid:" and every dash, so "uuid:ab-cd" becomes "abcd"; null or empty input
     * gives an empty string.
     */
    private String normalizeUuid(String uuid) {
        if (StringUtils.isEmpty(uuid)) {
            return "";
        }

        if (uuid.contains("uuid:")) {
            uuid = uuid.replaceAll("uuid:", "");
        }

        if (uuid.contains("-")) {
            uuid = uuid.replaceAll("-", "");
        }
        return uuid;
    }

    private void onDeviceOnline(String udn, String ipaddr) {
        String tempUUID = normalizeUuid(uuid);
        String tempUUID2 = normalizeUuid(udn);
        boolean overlap = false;
        // Matching is case-insensitive containment in either direction, so one id may be a longer
        // form of the other. An empty normalized id is contained in any string and therefore
        // matches.
        if (tempUUID.toLowerCase().contains(tempUUID2.toLowerCase())) {
            overlap = true;
        } else if (tempUUID2.toLowerCase().contains(tempUUID.toLowerCase())) {
            overlap = true;
        }


        if (!overlap) {
            rebootTestRunning = true;
            return;
        }
        // Clearing timing makes the next tickTimer return without reposting, which freezes elapsed
        // for the log line and the statistics.
        timing = false;
        long timestamp = System.currentTimeMillis();
        currentDate.setTime(timestamp);

        // Elapsed is shown with one decimal; for example 42 ticks give 4.2 s.
        adapter.addItem("设备上线: " + ipaddr + "#当前时间：" + dateFormat.format(currentDate) + "#本次上线共用:" + String.format("%.1f", elapsed) + " s");
        recyclerView.scrollToPosition(0);
        updateStats(elapsed);

        // 再次reboot
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateCount();

                DeviceItem temp = new DeviceItem();
                temp.IP = ipaddr;
                sendReboot(temp);
            }
        }, 5000);


    }


    /**
     * Both callbacks do the same work: reset elapsed, start the ticker and remove the device by
     * its stored uuid from the UPnP registry and from DeviceManager. Timing therefore also starts
     * when the request fails.
     */
    private void sendReboot(DeviceItem deviceItem) {
        DeviceActions.getWlanSettings(deviceItem, new EmptyCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                elapsed = 0;
                timing = true;
                tickTimer();
                rebootTestRunning = true;


                // 移除设备
                UDN udn = new UDN(uuid);
                WAApplication.applicationInstance.upnpService.getRegistry().removeDevice(udn);
                DeviceManager.getInstance().removeDevice(uuid);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                elapsed = 0;
                timing = true;
                tickTimer();
                rebootTestRunning = true;


                // 移除设备
                UDN udn = new UDN(uuid);
                WAApplication.applicationInstance.upnpService.getRegistry().removeDevice(udn);
                DeviceManager.getInstance().removeDevice(uuid);
            }
        });
    }


    /**
     * The first sample is written as its raw value; then the sample is added and the mean of all
     * samples is shown with one decimal, so samples 4.0 and 5.0 show 4.5. total is at least 1
     * after the add, so the division never divides by zero.
     */
    private void updateAverage(float sample) {
        if (averageView == null) {
            return;
        }
        if (samples == null || samples.size() <= 0) {
            averageView.setText("" + sample);
        }

        samples.add(sample);
        int total = 0;

        float tempValue = 0;
        total = samples.size();
        for (int i1 = 0; i1 < total; i1++) {
            tempValue += samples.get(i1);
        }

        tempValue = tempValue / total;
        averageView.setText("" + String.format("%.1f", tempValue));
    }


    // Adds 0.1 s to the elapsed time every 100 ms while timing
    private void tickTimer() {
        if (!timing) return;
        // Repeated float additions of 0.1 drift slightly, which the one-decimal format hides.
        elapsed += 0.1;
        currentView.setText("" + String.format("%.1f", elapsed));
        handler.sendEmptyMessageDelayed(6, 100);
    }

    /**
     * The current maximum is parsed from the view's text; empty text leaves it unchanged, and zero
     * or below is replaced by any sample. With 3.2 shown, a sample of 4.0 replaces it and 2.5 does
     * not.
     */
    private void updateMax(float sample) {
        if (maxView == null) {
            return;
        }
        String tempValue = maxView.getText().toString();
        if (StringUtils.isEmpty(tempValue)) {
            return;
        }
        float max = Float.parseFloat(tempValue);

        if (max <= 0 || sample > max) {
            maxView.setText("" + String.format(Locale.ENGLISH, "%.1f", sample));
        }
    }

    /**
     * Like updateMax, a stored value of zero or below is always replaced, so an initial 0 gives
     * way to the first sample; after that only a smaller sample replaces it.
     */
    private void updateMin(float sample) {
        if (minView == null) {
            return;
        }

        String tempValue = minView.getText().toString();
        if (StringUtils.isEmpty(tempValue)) {
            return;
        }
        float current = Float.parseFloat(tempValue);

        if (current <= 0 || sample < current) {
            minView.setText("" + String.format(Locale.ENGLISH, "%.1f", sample));
        }
    }

    /**
     * Shows the number of the cycle about to start: samples hold finished cycles, so with 3
     * samples it shows 4 and with none it shows 1. It runs before each send, from the start button
     * and from the delayed restart.
     */
    private void updateCount() {
        if (countView == null) {
            return;
        }
        int count = 0;
        if (samples != null && samples.size() > 0) {
            count = samples.size();
            countView.setText("" + (count + 1));
            return;
        }
        countView.setText("1");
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


        // Disabled after one tap so only one test loop is started; nothing in this class enables
        // it again.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceItem == null) {
                    return;
                }

                startButton.setEnabled(false);
                updateCount();
                sendReboot(deviceItem);

            }
        });
    }


    public void setBackground() {
        rootView.setBackgroundColor(ThemeColors.buttonBackgroundColor);
    }

    public void initViews() {
        maxView = (TextView) rootView.findViewById(R.id.tv_max_lable);
        minView = (TextView) rootView.findViewById(R.id.tv_min_lable);
        averageView = (TextView) rootView.findViewById(R.id.tv_average_lable);
        countView = (TextView) rootView.findViewById(R.id.tv_count_lable);
        startButton = (Button) rootView.findViewById(R.id.btn_start);
        currentView = (TextView) rootView.findViewById(R.id.tv_current_lable);
        // The count reads 0 until the first start.
        countView.setText("0");
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        titleView.setText("重启测试用例");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RebootInfoAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }


    /**
     * Only uuid is kept for matching; the stored item is what the first send targets.
     */
    public void setDeviceItem(DeviceItem deviceItem) {
        this.deviceItem = deviceItem;
        uuid = deviceItem.uuid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_dev_reboot_test, null);
            initViews();
            bindListeners();
            setBackground();

        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        timing = false;
        // Stopping timing and removing every message and callback keeps both the ticker and a
        // pending restart from running after destroy.
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Events are received only between onResume and onPause, so an online report arriving
        // while paused is missed and the cycle does not continue.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


}
