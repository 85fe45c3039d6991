/*
 * Sends three actions (GetKeyMapping, SetKeyMapping, SetSpotifyPreset) to a device's play-queue
 * service and reports each outcome through a ResultCallback. Each method follows one path: look up
 * the play-queue service, and if it is absent, fail the callback at once. Otherwise it counts an
 * event in UpnpRecordStats and dispatches an anonymous action subclass through
 * UpnpActionHelper.executeAction. That subclass's failure or success override records the result
 * and forwards it. No state is kept between calls; the only shared state is the UpnpRecordStats
 * singleton, keyed by the host string that DeviceHostUtils derives from the device.
 */
package com.galsaza.service.m.preset;

import com.galsaza.action.upnpstats.UpnpRecordStats;
import com.galsaza.service.DeviceHostUtils;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.service.callback.UpnpActionHelper;

import org.teleal.cling.c.a.a.x.GetKeyMapping;
import org.teleal.cling.c.a.a.x.SetKeyMapping;
import org.teleal.cling.c.a.a.x.SetSpotifyPreset;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;

public class PresetControl extends UpnpActionHelper {
    /**
     * Sends action GetKeyMapping to the play-queue service. The outcome is counted in the stats and reported
     * under the label "GetKeyMapping".
     */
    public static void getKeyMapping(Device device, final ResultCallback callback) {
        // One try covers the service lookup, the stats call and the dispatch, so an Exception from
        // any of them reaches the caller through notifyFailure instead of propagating.
        try {
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            // A null service means the device offers no play-queue service; control skips to the
            // failure below with nothing recorded in the stats.
            if (playQueueService != null) {
                // The anonymous action subclass reads the device through this final copy so it can
                // derive the host again when the reply arrives.
                final Device device2 = device;
                // The event is counted before dispatch, so the result recorded later in failure or
                // success always follows its own event.
                UpnpRecordStats.INSTANCE.recordEvent(DeviceHostUtils.getDeviceHost(device));
                UpnpActionHelper.executeAction(new GetKeyMapping(playQueueService) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        UpnpRecordStats.INSTANCE.recordResult(false, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.reportError("GetKeyMapping", operation, defaultMsg, callback);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        UpnpRecordStats.INSTANCE.recordResult(true, DeviceHostUtils.getDeviceHost(device2));
                        // The callback receives the invocation's whole output map; no output
                        // argument is picked out or converted here.
                        UpnpActionHelper.notifySuccess(invocation.getOutputMap(), callback);
                    }
                });
                // Returning here keeps the missing-service failure below from also firing once an
                // action has been dispatched.
                return;
            }
            // Example: if the play-queue lookup returns null, the callback gets exactly one
            // failure with message GetKeyMapping Error, and UpnpRecordStats records neither an
            // event nor a result.
            UpnpActionHelper.notifyFailure(new Exception("GetKeyMapping Error"), callback);
        } catch (Exception e) {
            UpnpActionHelper.notifyFailure(e, callback);
        }
    }

    /**
     * keys goes unchecked into action SetKeyMapping. Failures are reported under the label "SetKeyMapping".
     */
    public static void setKeyMapping(String keys, Device device, final ResultCallback callback) {
        try {
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService != null) {
                final Device device2 = device;
                UpnpRecordStats.INSTANCE.recordEvent(DeviceHostUtils.getDeviceHost(device));
                UpnpActionHelper.executeAction(new SetKeyMapping(playQueueService, keys) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        UpnpRecordStats.INSTANCE.recordResult(false, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.reportError("SetKeyMapping", operation, defaultMsg, callback);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        UpnpRecordStats.INSTANCE.recordResult(true, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.notifySuccess(invocation.getOutputMap(), callback);
                    }
                });
                return;
            }
            // Reached only when the lookup returned null; each of the three methods uses its own
            // message, so callers can tell their failures apart.
            UpnpActionHelper.notifyFailure(new Exception("SetKeyMapping Error"), callback);
        } catch (Exception e) {
            UpnpActionHelper.notifyFailure(e, callback);
        }
    }

    /**
     * preset is passed unchecked to action SetSpotifyPreset along with the play-queue service.
     */
    public static void setSpotifyPreset(Device device, int preset, final ResultCallback callback) {
        try {
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService != null) {
                final Device device2 = device;
                UpnpRecordStats.INSTANCE.recordEvent(DeviceHostUtils.getDeviceHost(device));
                UpnpActionHelper.executeAction(new SetSpotifyPreset(playQueueService, preset) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        UpnpRecordStats.INSTANCE.recordResult(false, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.reportError("SetSpotifyPreset Error", operation, defaultMsg, callback);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        // The true result is recorded before the callback is notified, so the
                        // stats are already updated even if the callback throws.
                        UpnpRecordStats.INSTANCE.recordResult(true, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.notifySuccess(invocation.getOutputMap(), callback);
                    }
                });
                return;
            }
            UpnpActionHelper.notifyFailure(new Exception("SetSpotifyPreset Error"), callback);
        } catch (Exception e) {
            // This branch also catches an exception thrown by executeAction itself; in that case
            // the event is already counted but no result is recorded for it.
            UpnpActionHelper.notifyFailure(e, callback);
        }
    }
}
