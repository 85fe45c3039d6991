package com.galsaza.service.dlna.control;

import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.service.callback.UpnpActionHelper;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.support.renderingcontrol.request.AirplayAutoSyncDelay;
import org.teleal.cling.support.renderingcontrol.request.GetControlDeviceInfo;
import org.teleal.cling.support.renderingcontrol.request.SetChannel;
import org.teleal.cling.support.renderingcontrol.request.StreamServicesCapability;

/**
 * The RenderingControl requests of a device (its stream capability, its control info, volume,
 * mute, channel, AirPlay sync). Each reports to the callback exactly once: the answer's output
 * values on success, or a failure if the device has no such service or the action fails.
 */
public class DlnaRequests {

    /** Asks the device which music services it streams; tries up to {@code attempts} times. */
    public static void queryDevice(final Device device, final int attempts, final ResultCallback callback) {
        Service service = DlnaServiceProvider.Services.getRenderingControlService(device);
        if (service == null || service.getAction("StreamServicesCapability") == null) {
            UpnpActionHelper.notifyFailure(new Exception("StreamServicesCapability Error"), callback);
            return;
        }
        UpnpActionHelper.executeAction(new StreamServicesCapability(service) {
            @Override
            public void success(ActionInvocation invocation) {
                UpnpActionHelper.notifySuccess(invocation.getOutputMap(), callback);
            }

            @Override
            protected void failed(ActionInvocation invocation, UpnpResponse operation) {
                if (attempts > 1) {
                    queryDevice(device, attempts - 1, callback);
                } else {
                    UpnpActionHelper.reportActionError("StreamServicesCapability", invocation, operation, null, callback);
                }
            }
        });
    }

    /** Reads the device's control info (MultiType, SlaveMask, Status, ...). */
    public static void fetchDeviceInfo(Device device, final ResultCallback callback) {
        Service service = DlnaServiceProvider.Services.getRenderingControlService(device);
        if (service == null) {
            UpnpActionHelper.notifyFailure(new Exception("GetControlDeviceInfo Error"), callback);
            return;
        }
        String label = device.getDetails() == null ? "" : device.getDetails().getFriendlyName();
        UpnpActionHelper.executeAction(new GetControlDeviceInfo(service, label) {
            @Override
            public void success(ActionInvocation invocation) {
                UpnpActionHelper.notifySuccess(invocation.getOutputMap(), callback);
            }

            @Override
            protected void failed(ActionInvocation invocation, UpnpResponse operation) {
                super.failed(invocation, operation);
                UpnpActionHelper.reportActionError("GetControlDeviceInfo", invocation, operation, null, callback);
            }
        });
    }

    public static void setVolume(int volume, Device device, ResultCallback callback) {
        Service service = DlnaServiceProvider.Services.getRenderingControlService(device);
        if (service == null || service.getAction("SetVolume") == null) {
            UpnpActionHelper.notifyFailure(new Exception("SetVolume Error"), callback);
            return;
        }
        ActionInvocation invocation = new ActionInvocation(service.getAction("SetVolume"));
        invocation.setInput("InstanceID", new UnsignedIntegerFourBytes(0L));
        invocation.setInput("Channel", "Master");
        invocation.setInput("DesiredVolume", volume);
        UpnpActionHelper.executeAction(reporting("SetVolume", invocation, callback));
    }

    public static void setMute(boolean mute, Device device, ResultCallback callback) {
        Service service = DlnaServiceProvider.Services.getRenderingControlService(device);
        if (service == null || service.getAction("SetMute") == null) {
            UpnpActionHelper.notifyFailure(new Exception("SetMute Error"), callback);
            return;
        }
        ActionInvocation invocation = new ActionInvocation(service.getAction("SetMute"));
        invocation.setInput("InstanceID", new UnsignedIntegerFourBytes(0L));
        invocation.setInput("Channel", "Master");
        invocation.setInput("DesiredMute", mute ? "1" : "0");
        UpnpActionHelper.executeAction(reporting("SetMute", invocation, callback));
    }

    public static void setChannel(int channel, Device device, final ResultCallback callback) {
        Service service = DlnaServiceProvider.Services.getRenderingControlService(device);
        if (service == null || service.getAction("SetChannel") == null) {
            UpnpActionHelper.notifyFailure(new Exception("SetChannel Error"), callback);
            return;
        }
        UpnpActionHelper.executeAction(new SetChannel(service, channel) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                UpnpActionHelper.notifySuccess(invocation.getOutputMap(), callback);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                UpnpActionHelper.reportActionError("SetChannel", invocation, operation, defaultMsg, callback);
            }
        });
    }

    public static void setAutoSync(String open, Device device, final ResultCallback callback) {
        Service service = DlnaServiceProvider.Services.getRenderingControlService(device);
        if (service == null || service.getAction("AirplayAutoSyncDelay") == null) {
            UpnpActionHelper.notifyFailure(new Exception("AirplayAutoSyncDelay Error"), callback);
            return;
        }
        UpnpActionHelper.executeAction(new AirplayAutoSyncDelay(service, open) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                UpnpActionHelper.notifySuccess(invocation.getOutputMap(), callback);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                UpnpActionHelper.reportActionError("AirplayAutoSyncDelay", invocation, operation, defaultMsg, callback);
            }
        });
    }

    private static ActionCallback reporting(final String name, ActionInvocation invocation, final ResultCallback callback) {
        return new ActionCallback(invocation) {
            @Override
            public void success(ActionInvocation invocation) {
                UpnpActionHelper.notifySuccess(invocation.getOutputMap(), callback);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                UpnpActionHelper.reportActionError(name, invocation, operation, defaultMsg, callback);
            }
        };
    }
}
