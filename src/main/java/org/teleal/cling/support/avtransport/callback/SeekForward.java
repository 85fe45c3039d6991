package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * The speaker's own AVTransport action SeekForward on instance 0. Seeks one step forward in the current track.
 * The output arguments are in invocation.getOutputMap() on success.
 */
public abstract class SeekForward extends ActionCallback {
    public SeekForward(Service service) {
        super(new ActionInvocation(service.getAction("SeekForward")));
        getActionInvocation().setInput("InstanceID", "0");
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
