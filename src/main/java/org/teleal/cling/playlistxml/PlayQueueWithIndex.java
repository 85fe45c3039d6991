package org.teleal.cling.playlistxml;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.w;
import org.teleal.cling.model.action.ActionInvocation;

/**
 * Callback for "PlayQueueWithIndex"; Index is passed in as a w and set unchanged.
 */
public abstract class PlayQueueWithIndex extends ActionCallback {

    public PlayQueueWithIndex(Service service, String queueName, w Index) {
        this(new w(0L), service, queueName, Index);
    }

    public PlayQueueWithIndex(w instanceId, Service service, String queueName, w Index) {
        super(new ActionInvocation(service.getAction("PlayQueueWithIndex")));
        getActionInvocation().j("QueueName", queueName);
        getActionInvocation().j("Index", Index);
    }

}
