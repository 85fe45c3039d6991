/*
 * Abstract callback for "BrowseQueue" that sends a QueueName and keeps it in queueName for
 * subclasses; the single-argument form browses "USBDiskQueue".
 */
package org.teleal.cling.playlistxml;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.action.ActionInvocation;

public abstract class BrowseQueue extends ActionCallback {

    /**
     * Set only by the service-and-name constructor; it stays null when the object is built from a
     * ready ActionInvocation.
     */
    String queueName;

    public BrowseQueue(ActionInvocation invocation) {
        super(invocation);
    }

    public BrowseQueue(Service service, String QueueName) {
        this(new ActionInvocation(service.getAction("BrowseQueue")));
        getActionInvocation().setInput("QueueName", QueueName);
        queueName=QueueName;
    }

    public BrowseQueue(Service service) {
        this(service, "USBDiskQueue");
    }

}
