package org.teleal.cling.c.a.a.w;

import org.teleal.cling.model.meta.Service;

public abstract class e extends b_2 {

    public e(Service service) {
        // Defaults the browsed queue name to "Pandora".
        this(service,"Pandora");
    }

    public e(Service service, String queueName) {
        super(service, queueName);
    }
}
