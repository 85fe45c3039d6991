/*
 * Prepares an "AppendTracksInQueue" call on a UPnP service with a single QueueContext input.
 * Success and failure are empty handlers, and the class is still abstract, so it must be
 * subclassed, even anonymously, to be created.
 */
package org.teleal.cling.playlistxml;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.model.action.ActionInvocation;

public abstract class AppendTracksInQueue extends ActionCallback {

    /**
     * The instance id is built with new UnsignedIntegerFourBytes(0L) and handed to the full constructor.
     */
    public AppendTracksInQueue(Service service, String queueContext) {
        this(new UnsignedIntegerFourBytes(0L), service, queueContext);
    }

    public AppendTracksInQueue(UnsignedIntegerFourBytes instanceId, Service service, String queueContext) {
        super(new ActionInvocation(service.getAction("AppendTracksInQueue")));
        getActionInvocation().setInput("QueueContext", queueContext);
    }

    /**
     * Empty, so a finished call has no effect unless a subclass overrides this and reads the
     * invocation.
     */
    @Override
    public void success(ActionInvocation invocation) {
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
    }

}
