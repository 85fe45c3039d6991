package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * The speaker's own AVTransport action SeekBackward on instance 0. Seeks one step backward in the current track.
 * The output arguments are in invocation.getOutputMap() on success.
 */
public abstract class SeekBackward extends ActionCallback {
    public SeekBackward(Service service) {
        super(new ActionInvocation(service.getAction("SeekBackward")));
        getActionInvocation().setInput("InstanceID", "0");
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
