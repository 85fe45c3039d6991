/* Stand-in for RxDNSSD / DNS-SD (com.github.druk, not served by any registry here): written from the app's callers. */
package com.github.druk.dnssd;

public interface QueryListener {
    void queryAnswered(DNSSDService query, int flags, int ifIndex, String fullName, int rrtype, int rrclass, byte[] rdata, int ttl);

    void operationFailed(DNSSDService service, int errorCode);
}
