package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * The speaker's own AVTransport action GetInfoEx on instance 0. Reads the speaker's extended playback status (transport state, track, position, volume, channel, loop mode, group) in one call.
 * The output arguments are in invocation.getOutputMap() on success.
 */
public abstract class GetInfoEx extends ActionCallback {
    public GetInfoEx(Service service) {
        super(new ActionInvocation(service.getAction("GetInfoEx")));
        getActionInvocation().setInput("InstanceID", "0");
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
