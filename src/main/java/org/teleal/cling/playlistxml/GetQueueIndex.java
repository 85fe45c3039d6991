/*
 * Issues "GetQueueIndex" for a named queue through the QueueName input. Because success and
 * failure are empty, the class is concrete, and a caller who needs the returned index overrides
 * success to read the invocation's outputs.
 */
package org.teleal.cling.playlistxml;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.model.action.ActionInvocation;

public class GetQueueIndex extends ActionCallback {

    /**
     * Supplies an instance id of 0 to the full constructor.
     */
    public GetQueueIndex( Service service, String queueName) {
        this(new UnsignedIntegerFourBytes(0L), service, queueName);
    }

    public GetQueueIndex(UnsignedIntegerFourBytes instanceId, Service service, String queueName) {
        super(new ActionInvocation(service.getAction("GetQueueIndex")));
        getActionInvocation().setInput("QueueName", queueName);
    }

    @Override
    public void success(ActionInvocation invocation) {
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
    }

}
