/* Stand-in for RxDNSSD's RxJava 2 layer (com.github.druk.rx2dnssd, not served by any registry here): written from the app's callers. */
package com.github.druk.rx2dnssd;

import android.content.Context;

import com.github.druk.dnssd.BrowseListener;
import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDEmbedded;
import com.github.druk.dnssd.DNSSDException;
import com.github.druk.dnssd.DNSSDService;
import com.github.druk.dnssd.QueryListener;
import com.github.druk.dnssd.ResolveListener;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Map;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableTransformer;

/**
 * DNS-SD as RxJava 2 streams over the embedded engine ({@link DNSSDEmbedded}): a browse emits the
 * services found and lost; resolve and queryIPV4Records complete each found service.
 */
public class Rx2DnssdEmbedded {

    private static final int TYPE_A = 1;
    private static final int CLASS_IN = 1;

    private final DNSSD dnssd;

    public Rx2DnssdEmbedded(Context context) {
        dnssd = new DNSSDEmbedded(context, 0);
    }

    /** The services of regType in domain as they are found (and lost); cancelling stops the browse. */
    public Flowable<BonjourService> browse(final String regType, final String domain) {
        return Flowable.create(emitter -> {
            DNSSDService service = dnssd.browse(regType, new BrowseListener() {
                @Override
                public void serviceFound(DNSSDService browser, int flags, int ifIndex, String serviceName, String type, String dom) {
                    emitter.onNext(new BonjourService(false, flags, ifIndex, serviceName, type, dom, null, 0, null, null));
                }

                @Override
                public void serviceLost(DNSSDService browser, int flags, int ifIndex, String serviceName, String type, String dom) {
                    emitter.onNext(new BonjourService(true, flags, ifIndex, serviceName, type, dom, null, 0, null, null));
                }

                @Override
                public void operationFailed(DNSSDService s, int errorCode) {
                    emitter.tryOnError(new DNSSDException("browse failed: " + errorCode, null));
                }
            });
            emitter.setCancellable(service::stop);
        }, BackpressureStrategy.BUFFER);
    }

    /** Adds host name, port and TXT data to each found service; lost ones pass as they are. */
    public FlowableTransformer<BonjourService, BonjourService> resolve() {
        return upstream -> upstream.flatMap(service -> {
            if (service.isLost()) {
                return Flowable.just(service);
            }
            return Flowable.<BonjourService>create(emitter -> {
                DNSSDService s = dnssd.resolve(service.getFlags(), service.getIfIndex(), service.getServiceName(),
                        service.getRegType(), service.getDomain(), new ResolveListener() {
                            @Override
                            public void serviceResolved(DNSSDService r, int flags, int ifIndex, String fullName, String hostName, int port, Map<String, String> txtRecord) {
                                emitter.onNext(service.withResolved(hostName, port, txtRecord));
                                emitter.onComplete();
                            }

                            @Override
                            public void operationFailed(DNSSDService r, int errorCode) {
                                emitter.onComplete();
                            }
                        });
                emitter.setCancellable(s::stop);
            }, BackpressureStrategy.BUFFER);
        });
    }

    /** Adds the IPv4 address of each resolved service's host; services without a host pass as they are. */
    public FlowableTransformer<BonjourService, BonjourService> queryIPV4Records() {
        return upstream -> upstream.flatMap(service -> {
            if (service.isLost() || service.getHostname() == null) {
                return Flowable.just(service);
            }
            return Flowable.<BonjourService>create(emitter -> query(service, emitter), BackpressureStrategy.BUFFER);
        });
    }

    private void query(BonjourService service, FlowableEmitter<BonjourService> emitter) throws DNSSDException {
        DNSSDService s = dnssd.queryRecord(0, service.getIfIndex(), service.getHostname(), TYPE_A, CLASS_IN, new QueryListener() {
            @Override
            public void queryAnswered(DNSSDService q, int flags, int ifIndex, String fullName, int rrtype, int rrclass, byte[] rdata, int ttl) {
                try {
                    InetAddress address = InetAddress.getByAddress(rdata);
                    if (address instanceof Inet4Address) {
                        emitter.onNext(service.withInet4Address((Inet4Address) address));
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    emitter.onComplete();
                }
            }

            @Override
            public void operationFailed(DNSSDService q, int errorCode) {
                emitter.onComplete();
            }
        });
        emitter.setCancellable(s::stop);
    }
}
