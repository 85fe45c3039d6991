/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model.meta;

/** A named action of a service. */
public class Action {
    private final Service service;
    private final String name;

    public Action(Service service, String name) {
        this.service = service;
        this.name = name;
    }

    public Service getService() {
        return service;
    }

    public String getName() {
        return name;
    }
}
