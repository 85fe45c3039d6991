/*
 * Abstract callback for "CreateQueue" that sends only a QueueContext input. The shorter
 * constructor supplies an instance id of 0, and subclasses provide success and failure handling.
 */
package org.teleal.cling.playlistxml;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.model.action.ActionInvocation;

public abstract class CreateQueue extends ActionCallback {

    public CreateQueue(Service service, String queueContext) {
        this(new UnsignedIntegerFourBytes(0L), service, queueContext);
    }

    public CreateQueue(UnsignedIntegerFourBytes instanceId, Service service, String queueContext) {
        super(new ActionInvocation(service.getAction("CreateQueue")));
        getActionInvocation().setInput("QueueContext", queueContext);
    }


}
