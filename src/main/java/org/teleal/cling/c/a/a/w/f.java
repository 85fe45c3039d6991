package org.teleal.cling.c.a.a.w;

import org.teleal.cling.model.meta.Service;

public abstract class f extends b_2 {


    public f(Service service) {
        // Defaults the browsed queue name to "TotalQueue".
        this(service,"TotalQueue");
    }

    public f(Service service, String queueName) {
        super(service, queueName);
    }
}
