/* Stand-in for RxDNSSD / DNS-SD (com.github.druk, not served by any registry here): written from the app's callers. */
package com.github.druk.dnssd;

import android.content.Context;

/** The DNS-SD engine of the system daemon; here the same multicast DNS client. */
public class DNSSDBindable extends DNSSD {
    public DNSSDBindable(Context context) {
    }
}
