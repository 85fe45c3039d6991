/*
 * Issues "RemoveTracksInQueue" for a named queue over a range given by start and end ints. Success
 * and failure are empty, so the class is concrete and sends the removal without reacting to the
 * reply.
 */
package org.teleal.cling.playlistxml;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.model.action.ActionInvocation;

public class RemoveTracksInQueue extends ActionCallback {

    /**
     * Passes an instance id of 0 on. RangeStart and RangeEnd must be zero or more, since a
     * negative int cannot become an unsigned four-byte value.
     */
    public RemoveTracksInQueue(Service service, String QueueName, int RangeStart, int RangeEnd) {
        this(new UnsignedIntegerFourBytes(0L), service, QueueName, RangeStart, RangeEnd);
    }

    public RemoveTracksInQueue(UnsignedIntegerFourBytes instanceId, Service service, String QueueName, int RangeStart, int RangeEnd) {
        super(new ActionInvocation(service.getAction("RemoveTracksInQueue")));
        getActionInvocation().setInput("QueueName", QueueName);
        // Argument names are sent as written, "RangStart" and "RangEnd"; the int bounds are each
        // wrapped in a new UnsignedIntegerFourBytes.
        getActionInvocation().setInput("RangStart", new UnsignedIntegerFourBytes(RangeStart));
        getActionInvocation().setInput("RangEnd", new UnsignedIntegerFourBytes(RangeEnd));
    }

    @Override
    public void success(ActionInvocation invocation) {
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
    }

}
