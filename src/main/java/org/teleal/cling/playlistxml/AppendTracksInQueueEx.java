/*
 * Builds an "AppendTracksInQueueEx" call that carries a queue context plus a start index and a
 * direction, both converted to unsigned four-byte values. Success and failure are no-op handlers,
 * so the class can be created directly and sends the action without reacting to its outcome.
 */
package org.teleal.cling.playlistxml;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.model.action.ActionInvocation;

public class AppendTracksInQueueEx extends ActionCallback {

    /**
     * Supplies an instance id of 0. StartIndex and Direction must be zero or more, because a
     * negative int cannot become an unsigned four-byte value.
     */
    public AppendTracksInQueueEx(Service service, String queueContext, int StartIndex, int Direction) {
        this(new UnsignedIntegerFourBytes(0L), service, queueContext, StartIndex ,Direction);
    }

    /**
     * StartIndex and Direction arrive as plain ints and are each wrapped in a new UnsignedIntegerFourBytes before being
     * set.
     */
    public AppendTracksInQueueEx(UnsignedIntegerFourBytes instanceId, Service service, String queueContext, int StartIndex, int Direction) {
        super(new ActionInvocation(service.getAction("AppendTracksInQueueEx")));
        getActionInvocation().setInput("QueueContext", queueContext);
        getActionInvocation().setInput("Direction", new UnsignedIntegerFourBytes(Direction));
        getActionInvocation().setInput("StartIndex",new UnsignedIntegerFourBytes(StartIndex));
    }

    @Override
    public void success(ActionInvocation invocation) {
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
    }

}
