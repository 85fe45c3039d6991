/*
 * Abstract callback for "BackUpQueue" whose convenience constructor sends the given queue name
 * under the QueueContext input; subclasses handle the outcome in success and failure.
 */
package org.teleal.cling.playlistxml;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.action.ActionInvocation;

public abstract class BackUpQueue extends ActionCallback {

    public BackUpQueue(ActionInvocation invocation) {
        super(invocation);
    }

    public BackUpQueue(Service service, String QueueName) {
        this(new ActionInvocation(service.getAction("BackUpQueue")));
        getActionInvocation().setInput("QueueContext", QueueName);
    }

}
