package org.teleal.cling.playlistxml;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.w;
import org.teleal.cling.model.action.ActionInvocation;

/**
 * Callback for "CreateQueue"; only QueueContext is set, and the instanceId parameter is not sent.
 */
public abstract class CreateQueue extends ActionCallback {

    public CreateQueue(Service service, String queueContext) {
        this(new w(0L), service, queueContext);
    }

    public CreateQueue(w instanceId, Service service, String queueContext) {
        super(new ActionInvocation(service.getAction("CreateQueue")));
        getActionInvocation().j("QueueContext", queueContext);
    }


}
