/*
 * BrowseQueue callback that requests the queue named CurrentQueue; subclasses handle the result in
 * onQueueContext.
 */
package org.teleal.cling.c.a.a.w;

import org.teleal.cling.model.meta.Service;

public abstract class BrowseCurrentQueue extends BrowseQueueCallback {

    public BrowseCurrentQueue(Service service) {
        super(service, "CurrentQueue");
    }
}
