/*
 * Sends two SOAP actions by HTTP POST to port 59152 on the device at a given IP and turns each XML
 * reply into a typed result. Each method gets its envelope from SoapEnvelopes and names the
 * service and action in the SOAPACTION header. It parses the reply into UPnPResponse with the XML
 * converter, then a mapper object picks the matching element out of the reply's body. Both methods
 * return cold Observables, so nothing is sent until they are subscribed.
 */
package com.galsaza.utils.upnp

import android.os.Build
import com.blankj.utilcode.util.NetworkUtils
import com.galsaza.model.upnpResponse.GetControlDeviceInfoResponse
import com.galsaza.model.upnpResponse.SetMediaServerInfoResponse
import com.galsaza.model.upnpResponse.UPnPResponse
import io.reactivex.Observable
import io.reactivex.functions.Function
import org.lanvalia.mediaserver.MediaServerIdentity
import rxhttp.wrapper.param.RxHttpXmlBodyPostParam

object UpnpSoapClient {

    fun getControlDeviceInfo(ip: String): Observable<GetControlDeviceInfoResponse> {
        val soapEnvelope = SoapEnvelopes.buildGetControlDeviceInfoEnvelope()

        return RxHttpXmlBodyPostParam.postXmlBody("http://$ip:59152/upnp/control/rendercontrol1")
            .setBody(soapEnvelope)
            .addHeader("SOAPACTION", "\"urn:schemas-upnp-org:service:RenderingControl:1#GetControlDeviceInfo\"")
            .addHeader("Content-Type", "text/xml")
            .setAssemblyEnabled(false)
            .setXmlConverter()
            .asClass(UPnPResponse::class.java)
            .map(GetControlDeviceInfoMapper)
    }

    fun setMediaServerInfo(ip: String, mediaPort: Int): Observable<SetMediaServerInfoResponse> {
        // With BRAND google and MODEL Pixel 7 this gives Android_google_Pixel 7_RemoteLocal.
        val name = "Android_${Build.BRAND}_${Build.MODEL}_RemoteLocal"
        val uuid = MediaServerIdentity.getUuid()
        val deviceIpAddress = NetworkUtils.getIpAddressByWifi()
        // The JSON is built by hand: media_port goes in as a bare number and the other values go
        // in quotes without escaping, for example "media_port": 8080.
        val jsonInfo = "{\"name\":\"$name\", \"uuid\": \"$uuid\", \"ip\": \"$deviceIpAddress\", \"media_port\": $mediaPort}"
        val soapEnvelope = SoapEnvelopes.buildSetMediaServerInfoEnvelope(jsonInfo)

        return RxHttpXmlBodyPostParam.postXmlBody("http://$ip:59152/upnp/control/PlayQueue1")
            .setBody(soapEnvelope)
            .addHeader("SOAPACTION", "\"urn:schemas-wiimu-com:service:PlayQueue:1#SetMediaServerInfo\"")
            .addHeader("Content-Type", "text/xml")
            .setAssemblyEnabled(false)
            .setXmlConverter()
            .asClass(UPnPResponse::class.java)
            .map(SetMediaServerInfoMapper)
    }

    private object GetControlDeviceInfoMapper : Function<UPnPResponse, GetControlDeviceInfoResponse> {
        /**
         * Returns null when the reply has no body or lacks this element; RxJava does not accept
         * null from map, so the stream then ends with an error.
         */
        override fun apply(it: UPnPResponse): GetControlDeviceInfoResponse? {
            return it.body?.getControlDeviceInfoResponse
        }
    }

    private object SetMediaServerInfoMapper : Function<UPnPResponse, SetMediaServerInfoResponse> {
        override fun apply(it: UPnPResponse): SetMediaServerInfoResponse? {
            // Has the same null behavior as GetControlDeviceInfoMapper, for the SetMediaServerInfo
            // element.
            return it.body?.setMediaServerInfoResponse
        }
    }
}
