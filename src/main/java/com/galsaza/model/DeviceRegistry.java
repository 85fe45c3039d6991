/*
 * Keeps two process-wide lists of UPnP devices as ArrayAdapters: one for every device seen and one
 * for the active devices. init must run before any other method, because both adapters start null.
 * Each method that touches the lists takes the shared ReentrantLock. Adding to or removing from
 * the active list also notifies MenuSlideManager and refreshes the adapter's views. Adding a
 * device to the active list also runs refreshDeviceInfo, which sets the device's customAttribute
 * search flags, in one case later from an asynchronous UPnP callback. findDevice matches ids
 * through DeviceIdUtils.isSameId, while removeDevice requires an exact string match.
 */
package com.galsaza.model;

import android.app.Application;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.device.DeviceIdUtils;
import com.galsaza.action.log.LogManager;

import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.DeviceCustomAttribute;
import org.teleal.cling.model.meta.DeviceDetails;
import org.teleal.cling.model.meta.ModelDetails;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UpnpDeviceType;
import org.teleal.cling.model.types.UDAServiceType;

public class DeviceRegistry {
    /**
     * Built eagerly when the class loads, so getInstance never returns null.
     */
    private static DeviceRegistry instance = new DeviceRegistry();
    /**
     * Null until init runs; every method except findDevice uses it without a null check.
     */
    private ArrayAdapter<Device> allAdapter = null;
    private ArrayAdapter<Device> activeAdapter = null;
    /**
     * Reset to null by init; nothing else in this class reads or writes the selection fields.
     */
    public Device selectedDevice = null;
    public String selectedDeviceId = null;
    public int currentIndex = -1;
    public int stateIdle = 0;
    public int stateActive = 1;
    /**
     * Guards both adapters. The synchronized methods also hold this object's monitor while they
     * take the lock.
     */
    ReentrantLock lock = new ReentrantLock();

    private DeviceRegistry() {
    }

    /**
     * ArrayAdapter.getPosition matches by equals. A match is removed and reinserted at the same
     * index, so the newer Device object replaces the old one without moving. For example, a match
     * at index 2 is removed and reinserted at index 2, and the other entries keep their order.
     */
    public synchronized void addToAll(Device device) {
        lock.lock();
        try {
            int pos = this.allAdapter.getPosition(device);
            if (pos >= 0) {
                this.allAdapter.remove(device);
                this.allAdapter.insert(device, pos); // Replace the old version
            } else {
                this.allAdapter.add(device);
            }
            this.allAdapter.notifyDataSetChanged();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Uses the same replace-in-place rule as addToAll. refreshDeviceInfo is also synchronized on
     * this object; that nested call works because Java monitors are reentrant.
     */
    public synchronized void addToActive(Device device) {
        lock.lock();
        try {
            int pos = this.activeAdapter.getPosition(device);
            if (pos >= 0) {
                this.activeAdapter.remove(device);
                this.activeAdapter.insert(device, pos); // Replace the old version
            } else {
                this.activeAdapter.add(device);
            }
            // Runs before the menu is notified, so listeners see customAttribute already created
            // and any synchronous search flags already set.
            refreshDeviceInfo(device);
            MenuSlideManager.getInstance().notifyMdsChanged();
            this.activeAdapter.notifyDataSetChanged();
        } finally {
            lock.unlock();
        }
    }

    public void clearAll() {
        lock.lock();
        try {
            this.allAdapter.clear();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Unlike clearAll, this also tells MenuSlideManager that the active set changed.
     */
    public void clearActive() {
        lock.lock();
        try {
            this.activeAdapter.clear();
            MenuSlideManager.getInstance().notifyMdsChanged();
            this.activeAdapter.notifyDataSetChanged();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns null for an empty uuid, for an uninitialised or empty list, and when nothing
     * matches. Entries with a null identity are skipped. The first device whose UDN string
     * isSameId accepts is returned.
     */
    public Device findDevice(String uuid) {
        if (StringUtils2.isEmpty(uuid))
            return null;

        lock.lock();
        // This early return happens before the try block, so the lock is released by hand here;
        // without that unlock the lock would stay held.
        if (this.allAdapter == null || this.allAdapter.getCount() == 0) {
            lock.unlock();
            return null;
        }

        try {
            int count = this.allAdapter.getCount();
            for (int i = 0; i < count; i++) {
                Device dv = this.allAdapter.getItem(i);
                if (dv == null || null == dv.getIdentity())
                    continue;
                String jgUid = dv.getIdentity().getUdn().toString();
                if (DeviceIdUtils.getInstance().isSameId(jgUid, uuid)) {
                    return dv;
                }
            }

            return null;
        } finally {
            lock.unlock();
        }
    }

    public int getActiveCount() {
        lock.lock();
        try {
            return this.activeAdapter.getCount();
        } finally {
            lock.unlock();
        }
    }

    /**
     * The lock covers only the read. Callers then use the live adapter outside the lock.
     */
    public ArrayAdapter<Device> getActiveAdapter() {
        lock.lock();
        try {
            return activeAdapter;
        } finally {
            lock.unlock();
        }
    }

    public static DeviceRegistry getInstance() {
        return instance;
    }

    /**
     * Scans the all-devices list for a UDN string exactly equal to uuid, removes the first match
     * and returns it, or returns null. The active list and the menu are not touched.
     */
    public Device removeDevice(String uuid) {
        lock.lock();
        try {
            Device old = null;
            for (int i = 0; i < this.allAdapter.getCount(); i++) {
                old = this.allAdapter.getItem(i);
                String oldId = old.getIdentity().getUdn().toString();
                if (oldId != null && oldId.equals(uuid))
                    break;
                // Clearing old after each miss makes it non-null after the loop only when the
                // break was taken.
                old = null;
            }
            if (old != null)
                this.allAdapter.remove(old);

            return old;
        } finally {
            lock.unlock();
        }
    }

    /**
     * The menu and the adapter are notified even when the device was not in the list.
     */
    public synchronized void removeFromActive(Device device) {
        lock.lock();
        try {
            if (this.activeAdapter.getPosition(device) >= 0)
                this.activeAdapter.remove(device);

            MenuSlideManager.getInstance().notifyMdsChanged();
            this.activeAdapter.notifyDataSetChanged();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Creates customAttribute if it is missing, then sets bRemoteService and bSupportSearch from
     * the device's ContentDirectory service. It returns early, leaving any earlier flag values
     * unchanged, when the device has no such service or the application has no UPnP service yet.
     */
    private synchronized void refreshDeviceInfo(final Device deviceToRefresh) {
        if (deviceToRefresh == null)
            return;

        // Stays an empty string when the device has no details or no model details, which sends it
        // to the final else branch.
        String modelName = "";
        DeviceDetails details = deviceToRefresh.getDetails();
        if (null != details) {
            ModelDetails mds = details.getModelDetails();
            if (null != mds)
                modelName = mds.getModelName();
        }

        if (null == deviceToRefresh.customAttribute)
            deviceToRefresh.customAttribute = new DeviceCustomAttribute();

        Service contentDirectory = deviceToRefresh.findService(new UDAServiceType(UpnpDeviceType.ContentDirectory.getHeaderString()));
        if (contentDirectory == null)
            return;

        AndroidUpnpService service = WAApplication.applicationInstance.upnpService;
        if (service == null)
            return;

        // A ContentDirectory service without a Search action is marked as remote but not
        // searchable, and no query is sent.
        if (null == contentDirectory.getAction("Search")) { // not support search
            deviceToRefresh.customAttribute.bRemoteService = true;
            deviceToRefresh.customAttribute.bSupportSearch = false;
            return;
        }

        // Only a device whose model name is exactly "Serviio Media Server" and that offers
        // GetSearchCapabilities is queried. Its flags change later, on the callback, and keep
        // their earlier values until then.
        if (null != contentDirectory.getAction("GetSearchCapabilities") && TextUtils.equals(modelName, "Serviio Media Server")) {
            // A final copy so the anonymous callback can put the model name in its failure log.
            final String capturedModelName = modelName;
            service.getControlPoint().execute(new org.teleal.cling.support.contentdirectory.GetSearchCapabilities(contentDirectory) {
                @Override
                public void received(String capabilities) {
                    if (deviceToRefresh != null
                            && deviceToRefresh.customAttribute != null) {
                        deviceToRefresh.customAttribute.bRemoteService = true;
                        // Any non-empty capabilities string counts as search support; a null or
                        // empty reply counts as none.
                        if (capabilities != null
                                && capabilities.length() > 0) {
                            deviceToRefresh.customAttribute.bSupportSearch = true;
                        } else
                            deviceToRefresh.customAttribute.bSupportSearch = false;
                    }
                }

                @Override
                protected void failed(org.teleal.cling.model.action.ActionInvocation actionInvocation, UpnpResponse operation) {
                    // On failure the device is still marked remote, but search is turned off.
                    super.failed(actionInvocation, operation);
                    String responsestr = "";
                    if (operation != null)
                        responsestr = operation.toString();
                    LogManager.log("UPNP-SEARCH", capturedModelName + " GetSearchCapabilities:failure:" + responsestr);
                    if (deviceToRefresh != null
                            && deviceToRefresh.customAttribute != null) {
                        deviceToRefresh.customAttribute.bRemoteService = true;
                        deviceToRefresh.customAttribute.bSupportSearch = false;
                    }
                }
            });
        } else {
            // Every other device that has a Search action is assumed to support search, without
            // being asked.
            deviceToRefresh.customAttribute.bRemoteService = true;
            deviceToRefresh.customAttribute.bSupportSearch = true;
        }
    }

    /**
     * Creates both adapters on the given Application context with the platform's simple list
     * layout and clears the selection. A second call replaces the adapters, so every entry listed
     * so far is dropped.
     */
    public void init(Application context) {
        lock.lock();
        try {
            this.allAdapter = new ArrayAdapter<Device>(context, android.R.layout.simple_list_item_1);
            this.activeAdapter = new ArrayAdapter<Device>(context, android.R.layout.simple_list_item_1);
            selectedDevice = null;
            selectedDeviceId = null;
        } finally {
            lock.unlock();
        }
    }
}
