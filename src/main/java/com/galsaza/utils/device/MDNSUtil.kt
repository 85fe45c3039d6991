/*
 * Finds LAN services over mDNS and feeds Spotify Connect finds into OnlineServiceManager.
 * searchSpotify subscribes to a browse stream, keeps names starting with "FF" and routes lost
 * events to removeSpotifyService and others to addSpotifyService. Both methods share
 * spotifyServices. searchAllServices runs a 10-second discovery of fixed service types, using
 * NsdMultiTypeManager on Android 11+ and one ServiceBrowser per type below that. stopSearch
 * disposes only the searchSpotify subscription.
 */
package com.galsaza.utils.device

import android.annotation.SuppressLint
import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.github.druk.rx2dnssd.BonjourService
import com.renlelor.sdk.model.MdnsDevice
import com.renlelor.sdk.discovery.ServiceBrowser
import com.galsaza.action.log.LogManager
import com.galsaza.adapter.SimpleTransitionListener
import com.galsaza.service.nsd.NsdMultiTypeManager
import com.galsaza.service.online_service.modle.OnlineResolvedServiceInfoItem
import com.galsaza.service.online_service.util.OnlineServiceManager
import com.galsaza.utils.SdkVersionChecks
import com.galsaza.utils.device.DeviceIdUtils
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.teleal.cling.protocol.DiscoveryRecords

@SuppressLint("CheckResult")
object MDNSUtil {


    /**
     * Holds only the searchSpotify subscription, which stopSearch disposes and clears.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Only logs; it is passed to the ServiceBrowser instances that searchAllServices creates below
     * Android 11.
     */
    private val spotifyListener: SimpleTransitionListener = object : SimpleTransitionListener() {

        override fun onDeviceOnline(service: MdnsDevice?) {
            LogManager.info(
                "ExtraBonjour",
                "MDNSUtil:onServiceAdd:type=${service?.regType}, service=$service"
            )
        }
    }


    private val spotifyServices = mutableListOf<BonjourService>()
    fun searchSpotify() {
        searchDisposable = BonjourDebug.browse("_spotify-connect._tcp")
            .doOnError { LogManager.info("ExtraBonjour", "MDNSUtil:searchSpotify:error=$it") }
            .filter { it.serviceName.uppercase().startsWith("FF") }.debounce(0, TimeUnit.SECONDS, Schedulers.io())
            .subscribe {
                if (it.isLost) {
                    removeSpotifyService(it)
                } else {
                    addSpotifyService(it)
                }
            }
    }

    fun addSpotifyService(service: BonjourService) {
        // Dedup is by serviceName only, so the first record for a name wins. A later add with the
        // same name, even with a new address, is dropped until a removal clears it.
        val old = spotifyServices.firstOrNull {
            TextUtils.equals(it.serviceName, service.serviceName)
        }
        if (old != null) {
            return
        }
        spotifyServices.add(service)

        LogManager.info(
            "ExtraBonjour",
            "MDNSUtil:SpotifyServiceAdd:type=${service.regType},IP=${service.inet4Address?.hostAddress},service=$service"
        )
        // Only services with an IPv4 address are turned into an OnlineResolvedServiceInfoItem.
        service.inet4Address?.hostAddress?.let { hostAddress ->
            DiscoveryRecords.getInstance().findByHost(hostAddress)
            val security = DiscoveryRecords.getInstance().getSecurity(service.serviceName)

            // The uuid comes from the service name through toRealUUID.
            val wifiUUID = DeviceIdUtils.getInstance().toRealUUID(service.serviceName)
            val item = OnlineResolvedServiceInfoItem().apply {
                host = hostAddress
                uuid = wifiUUID
                // security is assigned only when non-empty, so the item otherwise keeps its
                // default.
                security?.takeIf { !TextUtils.isEmpty(it) }?.let { this.security = it }
                bootid = ""
                source = service.regType
                ServiceName = service.serviceName
            }

            // mergeItem's result, not the raw item, is what gets added.
            val newItem = OnlineServiceManager.getInstance().mergeItem(item)
            OnlineServiceManager.getInstance().addItem(newItem)
        }
    }

    fun removeSpotifyService(service: BonjourService) {
        spotifyServices.removeAll {
            // Removal matches on name, type and domain (BonjourService.equals), while adding
            // matches on serviceName alone.
            it == service
        }
    }

    fun searchAllServices() {
        if (SdkVersionChecks.isAtLeastAndroid11()) {
            val serviceTypes = arrayListOf<String>()
            serviceTypes.add("_printer._tcp")
            serviceTypes.add("_alexa._tcp")
            serviceTypes.add("_airplay._tcp")
            serviceTypes.add("_tidalconnect._tcp")
            NsdMultiTypeManager.getInstance().setServiceTypes(serviceTypes).startDiscovery()
            // This timer's subscription is not kept, so stopSearch does not cancel it; discovery
            // stops after 10 s regardless.
            Flowable.timer(10, TimeUnit.SECONDS).subscribe {
                NsdMultiTypeManager.getInstance().stopDiscovery()
            }
        } else {
            val services = arrayListOf<ServiceBrowser>()
            // Indices 0, 1 and 2 map to printer, alexa and airplay; _tidalconnect._tcp is searched
            // only on the Android 11+ path.
            repeat(3) {
                val sb: ServiceBrowser = ServiceBrowser(Utils.getApp(), spotifyListener).apply {
                    setServiceType(
                        when (it) {
                            0 -> {
                                "_printer._tcp"
                            }
                            1 -> {
                                "_alexa._tcp"
                            }
                            else -> {
                                "_airplay._tcp"
                            }
                        }
                    )
                }
                services.add(sb)

            }
            // Each browser created above is stopped when the 10-second timer fires.
            Flowable.timer(10, TimeUnit.SECONDS).subscribe {
                services.forEach {
                    it.stop()
                }
            }
        }
    }


    fun stopSearch() {
        searchDisposable?.dispose()
        searchDisposable = null
    }


}
