/*
 * Abstract callback for "SetQueuePolicy" whose convenience constructor names the target queue in
 * QueueName; no other input is set, and subclass handlers receive the outcome.
 */
package org.teleal.cling.playlistxml;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.action.ActionInvocation;

public abstract class SetQueuePolicy extends ActionCallback {

    public SetQueuePolicy(ActionInvocation invocation) {
        super(invocation);
    }

    public SetQueuePolicy(Service service, String QueueName) {
        this(new ActionInvocation(service.getAction("SetQueuePolicy")));
        getActionInvocation().setInput("QueueName", QueueName);
    }

}
