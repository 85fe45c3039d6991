package com.galsaza.utils.device

import com.blankj.utilcode.util.Utils
import com.github.druk.rx2dnssd.BonjourService
import com.github.druk.rx2dnssd.j
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object BonjourDebug {

    private val rxDnssd: j by lazy {
        j(Utils.getApp())
    }

    fun browse(type: String): Flowable<BonjourService> {

        return rxDnssd.a(type, "local.")
            .compose(rxDnssd.t())
            .compose(rxDnssd.s())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
