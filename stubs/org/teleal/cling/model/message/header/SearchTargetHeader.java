/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model.message.header;

/** Search target header ST: ssdp:all unless another target is given. */
public class SearchTargetHeader {
    private final String target;

    public SearchTargetHeader() {
        this("ssdp:all");
    }

    public SearchTargetHeader(String target) {
        this.target = target;
    }

    public String getString() {
        return target;
    }
}
