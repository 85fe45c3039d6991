package org.teleal.cling.playlistxml;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.w;
import org.teleal.cling.model.action.ActionInvocation;

/**
 * Concrete callback for "RemoveTracksInQueue" that sends a start and an end value for the range.
 */
public class RemoveTracksInQueue extends ActionCallback {

    public RemoveTracksInQueue(Service service, String QueueName, int RangeStart, int RangeEnd) {
        this(new w(0L), service, QueueName, RangeStart, RangeEnd);
    }

    public RemoveTracksInQueue(w instanceId, Service service, String QueueName, int RangeStart, int RangeEnd) {
        super(new ActionInvocation(service.getAction("RemoveTracksInQueue")));
        getActionInvocation().j("QueueName", QueueName);
        // Argument names are sent as written, "RangStart" and "RangEnd"; the int bounds are each
        // wrapped in a new w.
        getActionInvocation().j("RangStart", new w(RangeStart));
        getActionInvocation().j("RangEnd", new w(RangeEnd));
    }

    @Override
    public void success(ActionInvocation invocation) {
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
    }

}
