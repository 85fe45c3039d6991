/*
 * Abstract callback for "DeleteQueue" that names the queue in the QueueName input, or wraps an
 * invocation the caller has already prepared.
 */
package org.teleal.cling.playlistxml;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.action.ActionInvocation;

public abstract class DeleteQueue extends ActionCallback {

    public DeleteQueue(ActionInvocation invocation) {
        super(invocation);
    }

    public DeleteQueue(Service service, String QueueName) {
        this(new ActionInvocation(service.getAction("DeleteQueue")));
        getActionInvocation().setInput("QueueName", QueueName);
    }

}
