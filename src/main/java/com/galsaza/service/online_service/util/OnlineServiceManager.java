package com.galsaza.service.online_service.util;

import android.net.nsd.NsdServiceInfo;
import android.text.TextUtils;

import com.galsaza.service.online_service.modle.OnlineResolvedServiceInfoItem;
import com.galsaza.utils.device.DeviceIdUtils;
import com.renlelor.sdk.model.MdnsDevice;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The speakers found by mDNS/NSD, by uuid: items are made from a resolved NSD service or an mDNS
 * device (address, and uuid/security/bootid from the TXT record) and kept until replaced.
 */
public class OnlineServiceManager {

    private static final OnlineServiceManager instance = new OnlineServiceManager();

    private final Map<String, OnlineResolvedServiceInfoItem> items = new LinkedHashMap<>();

    private OnlineServiceManager() {
    }

    public static OnlineServiceManager getInstance() {
        return instance;
    }

    /** An item from a resolved NSD service; the uuid is the TXT record's, else the service name's. */
    public OnlineResolvedServiceInfoItem parseServiceInfo(NsdServiceInfo info) {
        OnlineResolvedServiceInfoItem item = new OnlineResolvedServiceInfoItem();
        if (info == null) {
            return item;
        }
        InetAddress host = info.getHost();
        item.host = host == null ? "" : host.getHostAddress();
        item.ServiceName = info.getServiceName() == null ? "" : info.getServiceName();
        item.source = info.getServiceType() == null ? "" : info.getServiceType();
        Map<String, byte[]> txt = info.getAttributes();
        String uuid = txt(txt, "uuid");
        item.uuid = !TextUtils.isEmpty(uuid) ? uuid : DeviceIdUtils.getInstance().toRealUUID(item.ServiceName);
        String security = txt(txt, "security");
        if (!TextUtils.isEmpty(security)) {
            item.security = security;
        }
        item.bootid = txt(txt, "bootid");
        return item;
    }

    public OnlineResolvedServiceInfoItem createItemFromServiceInfo(NsdServiceInfo info) {
        return parseServiceInfo(info);
    }

    /** An item from an mDNS device; null if it has no address. */
    public OnlineResolvedServiceInfoItem createItemFromDevice(MdnsDevice device) {
        if (device == null || TextUtils.isEmpty(device.getIp())) {
            return null;
        }
        OnlineResolvedServiceInfoItem item = new OnlineResolvedServiceInfoItem();
        item.host = device.getIp();
        item.ServiceName = device.getServiceName() == null ? "" : device.getServiceName();
        item.source = device.getRegType() == null ? "" : device.getRegType();
        String uuid = device.getUuid();
        item.uuid = !TextUtils.isEmpty(uuid) ? uuid : DeviceIdUtils.getInstance().toRealUUID(item.ServiceName);
        if (!TextUtils.isEmpty(device.getSubtypeName())) {
            item.security = device.getSubtypeName();
        }
        Map<String, String> txt = device.getTxtRecord();
        if (txt != null && txt.get("bootid") != null) {
            item.bootid = txt.get("bootid");
        }
        return item;
    }

    /** The item with what is already known of the same speaker filled in where the item lacks it. */
    public synchronized OnlineResolvedServiceInfoItem mergeItem(OnlineResolvedServiceInfoItem item) {
        if (item == null) {
            return null;
        }
        OnlineResolvedServiceInfoItem old = items.get(item.uuid);
        if (old != null) {
            if (TextUtils.isEmpty(item.host)) item.host = old.host;
            if (TextUtils.isEmpty(item.security)) item.security = old.security;
            if (TextUtils.isEmpty(item.bootid)) item.bootid = old.bootid;
            if (TextUtils.isEmpty(item.ServiceName)) item.ServiceName = old.ServiceName;
            if (TextUtils.isEmpty(item.source)) item.source = old.source;
        }
        return item;
    }

    public synchronized void addItem(OnlineResolvedServiceInfoItem item) {
        if (item == null || TextUtils.isEmpty(item.uuid)) {
            return;
        }
        items.put(item.uuid, item);
    }

    public void addResolvedItem(OnlineResolvedServiceInfoItem item) {
        addItem(mergeItem(item));
    }

    public void updateResolvedItem(OnlineResolvedServiceInfoItem item) {
        addItem(mergeItem(item));
    }

    private static String txt(Map<String, byte[]> txt, String key) {
        byte[] value = txt == null ? null : txt.get(key);
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }
}
