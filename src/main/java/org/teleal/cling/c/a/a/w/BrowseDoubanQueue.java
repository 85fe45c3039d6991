/*
 * BrowseQueue callback that requests a fixed default queue unless the two-argument constructor
 * supplies another queue name.
 */
package org.teleal.cling.c.a.a.w;

import org.teleal.cling.model.meta.Service;

public abstract class BrowseDoubanQueue extends BrowseQueueCallback {
    
    public BrowseDoubanQueue(Service service) {
        this(service,"Douban");
    }

    public BrowseDoubanQueue(Service service, String queueName) {
        super(service, queueName);
    }
}
