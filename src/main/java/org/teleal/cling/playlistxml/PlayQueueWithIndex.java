/*
 * Abstract callback for "PlayQueueWithIndex" that sends a queue name and an Index already typed as
 * UnsignedIntegerFourBytes, so callers wrap plain ints themselves. The short constructor fills in
 * an instance id of 0.
 */
package org.teleal.cling.playlistxml;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.model.action.ActionInvocation;

public abstract class PlayQueueWithIndex extends ActionCallback {

    public PlayQueueWithIndex(Service service, String queueName, UnsignedIntegerFourBytes Index) {
        this(new UnsignedIntegerFourBytes(0L), service, queueName, Index);
    }

    public PlayQueueWithIndex(UnsignedIntegerFourBytes instanceId, Service service, String queueName, UnsignedIntegerFourBytes Index) {
        super(new ActionInvocation(service.getAction("PlayQueueWithIndex")));
        getActionInvocation().setInput("QueueName", queueName);
        getActionInvocation().setInput("Index", Index);
    }

}
