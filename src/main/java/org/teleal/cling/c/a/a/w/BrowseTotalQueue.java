/*
 * BrowseQueue callback that requests the queue named TotalQueue by default, or any name passed to
 * the two-argument constructor.
 */
package org.teleal.cling.c.a.a.w;

import org.teleal.cling.model.meta.Service;

public abstract class BrowseTotalQueue extends BrowseQueueCallback {


    public BrowseTotalQueue(Service service) {
        this(service,"TotalQueue");
    }

    public BrowseTotalQueue(Service service, String queueName) {
        super(service, queueName);
    }
}
