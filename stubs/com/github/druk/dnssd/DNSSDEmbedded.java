/* Stand-in for RxDNSSD / DNS-SD (com.github.druk, not served by any registry here): written from the app's callers. */
package com.github.druk.dnssd;

import android.content.Context;

/** The DNS-SD engine run inside the app. */
public class DNSSDEmbedded extends DNSSD {
    public DNSSDEmbedded(Context context, long stopTimeout) {
    }
}
