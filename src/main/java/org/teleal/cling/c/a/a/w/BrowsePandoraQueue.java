/*
 * BrowseQueue callback whose one-argument constructor fixes the queue name and whose two-argument
 * form passes any name through.
 */
package org.teleal.cling.c.a.a.w;

import org.teleal.cling.model.meta.Service;

public abstract class BrowsePandoraQueue extends BrowseQueueCallback {

    public BrowsePandoraQueue(Service service) {
        this(service,"Pandora");
    }

    public BrowsePandoraQueue(Service service, String queueName) {
        super(service, queueName);
    }
}
