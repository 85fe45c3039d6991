/*
 * Shows the speakers found by a Bluetooth discovery run for the remote device selected in
 * WAApplication and lets the user pick one to connect. Once that speaker reports a successful
 * pair, it opens FragBTDevicesInfo. onCreate picks up the device and builds a DiscoveryPresenter
 * around this fragment. onCreateView inflates once and runs onLayoutReady, onViewsReady and
 * showContent in that order, and onLayoutReady restarts discovery. Results arrive through
 * onSuccess, which swaps speakerItems and posts to uiHandler to refresh the adapter. Row taps act
 * only while selectable is true, and device status and pairing events from EventBus are handled
 * only between onResume and onPause.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.event_bus.DeviceStatusEventMessage;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.device.DeviceIdUtils;
import com.galsaza.view.pagesdevconfig.bt_transmitter.presenter.DiscoveryPresenter;
import com.galsaza.view.pagesdevconfig.bt_transmitter.presenter.DiscoveryView;
import com.galsaza.view.pagesdevconfig.bt_transmitter.callback.BTConnectCallback;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDiscoveryResultItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTEventMessage;
import com.galsaza.view.pagesdevconfig.bt_transmitter.util.BTDeviceUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragNewAvailableSpeaker extends FragBTTransmitterBase implements BTConnectCallback {

/**
 * Taken from WAApplication.selectedRemoteDevice in onCreate; the stopDiscovery, startDiscovery and
 * connect calls all pass it.
 */
private DeviceItem deviceItem;
private TextView titleView;
private ListView speakerList;
private AvailableSpeakerAdapter speakerAdapter;

/**
 * Shared by onSuccess, the adapter and the select listener. A position reported by the adapter
 * indexes this list, so the adapter must always hold this same list.
 */
private List<BTDeviceItem> speakerItems = new ArrayList<>();

private DiscoveryView presenter;
/**
 * Set when a row is tapped; onPairStatusChanged reacts only to events whose ad equals this
 * speaker's ad.
 */
private BTDeviceItem selectedSpeaker;

private TextView availableSpeakersText;
private TextView pairingHintText;
private TextView connectFailText;

private Button backButton;
private ImageView loadingImage;
private TextView searchingText;
private Button cancelButton;

private RelativeLayout pairingLayout;
private ImageView closeImage;

private Animation loadingAnimation;
/**
 * Copy of deviceItem.uuid used to match offline events. It stays empty until onCreate runs.
 */
private String deviceUuid4 = "";
/**
 * Gate for row taps. setVisible keeps it in step with the adapter's enabled state, while the close
 * icon sets it directly.
 */
private boolean selectable = false;

/**
 * Created with the no-argument constructor, so it runs on the looper of the thread that built the
 * fragment. Message 1 pushes speakerItems into the adapter, so onSuccess never touches the adapter
 * itself.
 */
private Handler uiHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            speakerAdapter.setItems(speakerItems);
            speakerAdapter.notifyDataSetChanged();
            break;

        default:
            break;
        }
    }
};

@Override
public void onCancel() {
    // The null checks in these callbacks cover calls that arrive before onLayoutReady has found
    // the views.
    if (searchingText == null) {
        return;
    }
    searchingText.setVisibility(View.VISIBLE);
}

@Override
public void onComplete() {
    if (loadingImage == null) {
        return;
    }
    loadingImage.setVisibility(View.GONE);
    loadingImage.clearAnimation();
}

@Override
public void onConnected() {
    hideLoading();
}

@Override
public void onConnecting() {
    showLoadingText(SkinUtils.localize("devicelist_Start_connection"));
}

@Override
public void onError(String string) {
    if (StringUtils2.isEmpty(string)) {
        return;
    }
    // Only this exact error text produces a toast; any other non-empty message is ignored.
    if (string.equals("pairing failed")) {
        WAApplication.applicationInstance.showToast(this.getActivity(), true,
                SkinUtils.localize("devicelist_Pairing_Failed"));
    }
}

@Override
public void onFinish() {
    WeakReference<FragBTDevicesInfo> weakReference;
    // A new FragBTDevicesInfo is added into frmlayout_bt through FragmentUtils.addFragment, with
    // false as the last argument.
    weakReference = new WeakReference<FragBTDevicesInfo>(new FragBTDevicesInfo());
    FragmentUtils.addFragment(this.getActivity(),
            R.id.frmlayout_bt,
            weakReference.get(),
            false);
    System.gc();
}

@Override
public void onLayoutReady() {
    backButton = (Button) rootView13.findViewById(R.id.vback);
    titleView = (TextView) rootView13.findViewById(R.id.vtitle);
    speakerList = (ListView) rootView13.findViewById(R.id.vlist);
    availableSpeakersText = (TextView) rootView13.findViewById(R.id.tv_1);
    pairingHintText = (TextView) rootView13.findViewById(R.id.tv_2);
    loadingImage = (ImageView) rootView13.findViewById(R.id.iv_loading);
    searchingText = (TextView) rootView13.findViewById(R.id.tv_search);
    cancelButton = (Button) rootView13.findViewById(R.id.btnCancel);
    pairingLayout = (RelativeLayout) rootView13.findViewById(R.id.relayout2);
    connectFailText = (TextView) rootView13.findViewById(R.id.tv_3);
    closeImage = (ImageView) rootView13.findViewById(R.id.iv_close);

    backButton.setVisibility(View.INVISIBLE);
    titleView.setMaxWidth(resources.getDimensionPixelOffset(R.dimen.width_260));
    titleView.setTextSize(18f);
    titleView.setText(SkinUtils.localize("devicelist_Bluetooth_Setting"));
    availableSpeakersText.setText(SkinUtils.localize("devicelist_Available_Speakers"));
    pairingHintText.setText(SkinUtils.localize("devicelist_Please_make_sure_your_speaker_is_in_pairing_mode_"));
    connectFailText.setText(SkinUtils.localize("devicelist_Unable_to_connect_to_your_Bluetooth_device__Please_try_again_"));
    closeImage.setBackgroundResource(R.drawable.deviceaddflow_bluetooth_003);

    searchingText.setText(SkinUtils.localize("content_Searching") + "...");
    cancelButton.setText(SkinUtils.localize("devicelist_Cancel_Bluetooth_Setup"));

    loadingAnimation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.anim_circle);
    LinearInterpolator lin = new LinearInterpolator();
    loadingAnimation.setInterpolator(lin);

    // The footer is added before setAdapter, which older ListView versions require.
    speakerList.addFooterView(new ViewStub(this.getActivity()));
    // The adapter receives the application context rather than the activity.
    speakerAdapter = new AvailableSpeakerAdapter(this.getActivity().getApplicationContext());
    speakerList.setAdapter(speakerAdapter);

    // Rows start disabled through setVisible(false) and stay that way until setVisible(true) runs
    // or the close icon sets selectable. Discovery is then stopped and restarted for deviceItem.
    hidePairingLayout();
    setVisible(false);
    presenter.stopDiscovery(deviceItem, null);
    presenter.startDiscovery(deviceItem, null);
}

@Override
public void onRetry() {
    if (loadingImage == null) {
        return;
    }
    if (loadingAnimation == null) {
        return;
    }
    loadingImage.setVisibility(View.VISIBLE);
    loadingImage.startAnimation(loadingAnimation);
}

@Override
public void showPairingLayout() {
    if (pairingLayout == null) {
        return;
    }
    pairingLayout.setVisibility(View.VISIBLE);
}

@Override
public void onPairing() {
    showLoadingText(SkinUtils.localize("devicelist_Pairing_On"));
}

@Override
public void onReset() {
    if (searchingText == null) {
        return;
    }
    searchingText.setVisibility(View.GONE);
}

@Override
public void onSuccess(Object object) {
    if (object == null) {
        return;
    }
    // Null or non-BTDiscoveryResultItem payloads are dropped. The list is replaced with the
    // result's list rather than merged, and the refresh goes through uiHandler.
    if (!(object instanceof BTDiscoveryResultItem)) {
        return;
    }
    BTDiscoveryResultItem resultItem = (BTDiscoveryResultItem) object;
    if (speakerItems == null) {
        speakerItems = new ArrayList<>();
    }
    speakerItems = resultItem.btDeviceItemList;
    uiHandler.sendEmptyMessage(1);
}

@Override
public void onViewsReady() {
    speakerAdapter.setSelectListener(new AvailableSpeakerAdapter.SpeakerSelectListener() {
        @Override
        public void onSpeakerSelected(int position) {
            // Taps are ignored until selection is enabled. Otherwise the tapped speaker is
            // remembered for the pair-status check and passed to presenter.connect together with
            // the current device.
            if (!selectable) {
                return;
            }
            selectedSpeaker = speakerItems.get(position);
            presenter.connect(deviceItem, selectedSpeaker);
        }
    });
    cancelButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() == null) {
                return;
            }
            // Marks the presenter as cancelled before leaving, then opens the info page through
            // onFinish.
            presenter.setCancelled(true);
            onFinish();
        }
    });

    closeImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismissing the pairing layout also lets row taps pass the selectable check.
            selectable = true;
            hidePairingLayout();
        }
    });
}

@Override
public void setBusy(boolean isBusy) {
    if (this.getActivity() == null) {
        return;
    }
    if (isBusy) {
        WAApplication.applicationInstance.showToast(this.getActivity(), true,
                SkinUtils.localize("devicelist_Please_wait"));
    } else {
        WAApplication.applicationInstance.showToast(this.getActivity(), false, null);
    }
}

@Override
public void setVisible(boolean isVisible) {
    // Calling setItems after setSelectable makes the adapter rebind, so the new enabled state
    // reaches the rows already on screen.
    selectable = isVisible;
    if (speakerAdapter != null) {
        speakerAdapter.setSelectable(isVisible);
        speakerAdapter.setItems(speakerItems);
    }
}

@Override
public void showContent() {

}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    deviceItem = WAApplication.applicationInstance.selectedRemoteDevice;
    deviceUuid4 = deviceItem.uuid;
    presenter = new DiscoveryPresenter(this);
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // When rootView13 is already set, the existing view is returned and no setup repeats.
    // onViewsReady must follow onLayoutReady because it uses speakerAdapter, cancelButton and
    // closeImage, which are created there.
    if (rootView13 == null) {
        rootView13 = inflater.inflate(R.layout.frag_new_available_speaker, null);
        onLayoutReady();
        onViewsReady();
        showContent();
    }
    return rootView13;
}

@Override
public void onDestroyView() {
    super.onDestroyView();
}

@Override
public void onPause() {
    super.onPause();
    // Unregistering here pairs with the register call in onResume, so events are delivered only
    // while the fragment is resumed.
    EventBus.getDefault().unregister(this);
}

@Override
public void onResume() {
    super.onResume();
    EventBus.getDefault().register(this);
}

@Subscribe(threadMode = ThreadMode.MAIN)
public void onDeviceStatusEventMessage(DeviceStatusEventMessage messageModel) {
    LogManager.INSTANCE.e("BLUETOOTH", "搜索蓝牙页面设备掉线回调响应: " + messageModel.toString() + ", 当前操作设备的数据: " + deviceUuid4);
    // Only status 1 leads to the offline check; other status values are just logged.
    if (messageModel.getEvent_dev_status() == 1) {
        onDeviceOffline(messageModel);
    }
}

@Subscribe(threadMode = ThreadMode.MAIN)
public void onBTEventMessage(BTEventMessage btEventMessage) {
    LogManager.INSTANCE.e("BLUETOOTH", "搜索蓝牙页面连接变化时回调响应: " + btEventMessage.toString());
    onPairStatusChanged(btEventMessage.getAd(), btEventMessage.getBTPairStatus());
}

////////////////////////////////////////////////////////////////////////////

/**
 * 设备掉线时需要结束当前页面
 */
private void onDeviceOffline(DeviceStatusEventMessage messageModel) {
    // Events without a uuid are ignored. If the current device or its uuid is missing, any offline
    // event ends the page; otherwise the page ends only when DeviceIdUtils reports the two ids as
    // the same device.
    String uuid = messageModel.getUuid();
    if (StringUtils2.isEmpty(uuid)) {
        return;
    }
    if (deviceItem == null || StringUtils2.isEmpty(deviceUuid4)) {
        getActivity().finish();
        return;
    }
    /**
     * 只要有uuid对应的设备掉线，就结束当前页面
     */
    if (DeviceIdUtils.getInstance().isSameDevice(uuid, deviceUuid4) &&
            this.getActivity() != null) {
        LogManager.INSTANCE.e("BLUETOOTH", "当前操作的设备掉线");
        this.getActivity().finish();
    }
}

/**
 * 当前设备已被配对
 */
private void onPairStatusChanged(String ad, int btPairStatus) {
    // Only an event for the speaker chosen here with status BT_STATUS_OK acts: it hides the
    // loading view and opens the info page. Any other status changes nothing.
    if (selectedSpeaker == null || StringUtils2.isEmpty(selectedSpeaker.ad)) {
        return;
    }
    if (!selectedSpeaker.ad.equals(ad)) {
        return;
    }
    if (btPairStatus == BTDeviceUtils.BT_PairStatus.BT_STATUS_OK.toInt()) {
        onConnected();
        onFinish();
        return;
    }
}

/**
 * Does nothing until onLayoutReady has found the pairing layout.
 */
public void hidePairingLayout() {
    if (pairingLayout == null) {
        return;
    }
    pairingLayout.setVisibility(View.GONE);
}

}
