package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * The speaker's own AVTransport action GetPDADeviceInfo on instance 0. Reads the control-app settings the speaker keeps (those SetPDADeviceInfo sent).
 * The output arguments are in invocation.getOutputMap() on success.
 */
public abstract class GetPDADeviceInfo extends ActionCallback {
    public GetPDADeviceInfo(Service service) {
        super(new ActionInvocation(service.getAction("GetPDADeviceInfo")));
        getActionInvocation().setInput("InstanceID", "0");
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
