/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model.message.header;

/** Search target header ST: ssdp:all unless another target is given. */
public class f {
    private final String target;

    public f() {
        this("ssdp:all");
    }

    public f(String target) {
        this.target = target;
    }

    public String a() {
        return target;
    }
}
