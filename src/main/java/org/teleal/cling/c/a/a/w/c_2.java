package org.teleal.cling.c.a.a.w;

import org.teleal.cling.model.meta.Service;

public abstract class c_2 extends b_2 {

    public c_2(Service service) {
        // Browses the queue named "CurrentQueue".
        super(service, "CurrentQueue");
    }
}
