/*
 * Gathers device info from the hosts in the ARP table by sending a UPnP SOAP query to each IP from
 * an IO coroutine, then reports the collected list through the callback once the shared counter
 * shows that every query has finished.
 */
package com.galsaza.utils.device

import com.galsaza.action.log.LogManager
import com.galsaza.action.log.firmware.DeviceInfoParam
import com.galsaza.model.DeviceProperty
import com.galsaza.utils.upnp.UpnpSoapClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object FeedbackUtil {

    fun getDeviceList(callback: (deviceList: List<DeviceInfoParam>) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val arpList = ArpUtils.getArpItems()
            LogManager.Logger.log("Feedback",
                "getDeviceList:arpList=${arpList}")
            val count = arpList.size
            // index counts completed queries, whether they succeeded or failed; the callback fires
            // when index reaches count.
            var index = 0
            val list: ArrayList<DeviceInfoParam> = ArrayList()
            // no devices to query, report the empty list right away
            if (count == 0) {
                callback(list)
            }
            arpList.forEach { arpItem ->
                val ip = arpItem.ip
                // Each query advances index once, either in this error hook or in the subscriber;
                // for example, with 3 IPs where 1 fails and 2 answer, the callback runs on the
                // third completion.
                UpnpSoapClient.getControlDeviceInfo(ip).doOnError {
                    index++
                    if (index >= count) {
                        callback(list)
                    }
                }.subscribe{ response ->
                    LogManager.Logger.log("Feedback",
                        "getDeviceList:ip=${ip}, resp=${response}")
                    // Only responses with a non-empty Status are parsed, and the others are still
                    // counted.
                    response?.takeIf { resp ->
                        resp.Status?.let { it.length > 0 }?: false
                    }?.let { resp ->
                        val props = DeviceProperty.withJsonConvert(resp.Status)
                        val deviceParam = DeviceInfoParam().apply {
                            // Each device found is marked as a master and tagged with the IP it
                            // was queried at.
                            setbMasterDev(true)
                            masterName = props.DeviceName
                            security = props.security
                            masterDevIP = ip
                            uuid = props.uuid
                        }
                        list.add(deviceParam)
                    }

                    index++
                    if (index >= count) {
                        callback(list)
                    }
                }
            }
        }
    }
}
