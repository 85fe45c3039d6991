package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * The speaker's own AVTransport action SetPDADeviceInfo: tells the speaker about the control app
 * (its friendly name, device name, version, render mode and port), on instance 0.
 */
public abstract class SetPDADeviceInfo extends ActionCallback {
    public SetPDADeviceInfo(Service service, String friendlyName, String deviceName, String version,
                            String renderMode, String port) {
        super(new ActionInvocation(service.getAction("SetPDADeviceInfo")));
        getActionInvocation().setInput("InstanceID", "0");
        getActionInvocation().setInput("FriendlyName", friendlyName);
        getActionInvocation().setInput("DeviceName", deviceName);
        getActionInvocation().setInput("Version", version);
        getActionInvocation().setInput("RenderMode", renderMode);
        getActionInvocation().setInput("Port", port);
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
