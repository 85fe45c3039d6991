/*
 * Abstract callback for "ReplaceQueue" whose convenience constructor sends a single QueueContext
 * input; a subclass handles the outcome in success and failure.
 */
package org.teleal.cling.playlistxml;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.action.ActionInvocation;

public abstract class ReplaceQueue extends ActionCallback {

    public ReplaceQueue(ActionInvocation invocation) {
        super(invocation);
    }

    public ReplaceQueue(Service service, String QueueContext) {
        this(new ActionInvocation(service.getAction("ReplaceQueue")));
        getActionInvocation().setInput("QueueContext", QueueContext);
    }

}
