/*
 * Finds services of a given type on the local mDNS domain, resolving each one and adding its IPv4
 * records before they are emitted.
 */
package com.galsaza.utils.device

import com.blankj.utilcode.util.Utils
import com.github.druk.rx2dnssd.BonjourService
import com.github.druk.rx2dnssd.Rx2DnssdEmbedded
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object BonjourDebug {

    private val rxDnssd: Rx2DnssdEmbedded by lazy {
        Rx2DnssdEmbedded(Utils.getApp())
    }

    fun browse(type: String): Flowable<BonjourService> {

        // The work runs on the IO scheduler, and results arrive on the main thread.
        return rxDnssd.browse(type, "local.")
            .compose(rxDnssd.resolve())
            .compose(rxDnssd.queryIPV4Records())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
