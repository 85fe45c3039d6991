/* Stand-in for RxDNSSD / DNS-SD (com.github.druk, not served by any registry here): written from the app's callers. */
package com.github.druk.dnssd;

/** A running browse, resolve or query; stop() ends it. */
public interface DNSSDService {
    void stop();
}
