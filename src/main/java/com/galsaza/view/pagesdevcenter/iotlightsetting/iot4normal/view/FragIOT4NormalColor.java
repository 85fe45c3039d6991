/*
 * Shows a color disk for the selected remote device and sends each picked color as an
 * IOT4NormalCmd color command over the device's TCP connection. onCreateView reuses an already
 * inflated root view, then runs onLayoutReady, onViewsReady and showContent in that order. That
 * order matters because the touch listener needs colorDisk to be found first. Touches are
 * throttled, and they are dropped when no device, DLNA helper or connection exists.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.k.y.socket.SocketThread;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.view.custom_view.ColorFullDiskView;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalCmd;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalStatus;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

public class FragIOT4NormalColor extends FragTabBackBase {

    DeviceItem deviceItem;
    ColorFullDiskView colorDisk;
    IOT4NormalStatus status;
    private long lastSendTime = 0;
    private long lastTouchTime = 0;

    @Override
    public void onLayoutReady() {
        deviceItem = WAApplication.applicationInstance.selectedRemoteDevice;
        colorDisk = rootView.findViewById(R.id.vimg_color);
    }

    @Override
    public void showContent() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused rootView must first be detached from its old parent, because a view can have
        // only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot4normal_color, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onTabShown();
        }
    }

    @Override
    public void onViewsReady() {
        colorDisk.setImageTouchListener(color -> sendColor(color));
    }

    // 限制发送频率，150ms 内的触摸不重复发送
    private void sendColor(int color) {
        // lastTouchTime updates on every touch, but lastSendTime only when a touch passes the
        // throttle, so a steady drag sends roughly every 150 ms. For example, touches at 0, 100
        // and 160 ms send at 0 and 160.
        lastTouchTime = System.currentTimeMillis();
        long l = lastTouchTime - lastSendTime;
        if (l < 150) {
            return;
        }
        lastSendTime = lastTouchTime;
        if (deviceItem == null) {
            return;
        }
        DlnaServiceProvider dlna = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);
        if (dlna == null) {
            return;
        }
        SocketThread tcp = dlna.getTcpConnection();
        if (tcp != null) {
            tcp.send(IOT4NormalCmd.getColorCmd(color));
        }
    }

    private void onTabShown() {
    }

    public void setStatus(IOT4NormalStatus status) {
        this.status = status;
    }
}
