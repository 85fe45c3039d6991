/* Stand-in for RxDNSSD / DNS-SD (com.github.druk, not served by any registry here): written from the app's callers. */
package com.github.druk.dnssd;

import java.util.Map;

public interface ResolveListener {
    void serviceResolved(DNSSDService resolver, int flags, int ifIndex, String fullName, String hostName, int port, Map<String, String> txtRecord);

    void operationFailed(DNSSDService service, int errorCode);
}
