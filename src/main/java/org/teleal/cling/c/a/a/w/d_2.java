package org.teleal.cling.c.a.a.w;

import org.teleal.cling.model.meta.Service;

public abstract class d_2 extends b_2 {
    
    public d_2(Service service) {
        // Defaults the browsed queue name to "Douban".
        this(service,"Douban");
    }

    public d_2(Service service, String queueName) {
        super(service, queueName);
    }
}
