/*
 * Builds device command URLs by appending a fixed command name to the base URL that HttpClientBase
 * derives from a DeviceInfoParam; DevicePropertyLoader uses statusExUrl for its status requests.
 */
package com.galsaza.action.status;

import com.galsaza.model.DeviceInfoParam;
import com.galsaza.utils.http.HttpClientBase;

public class DeviceUrls
{



    public static String mvRemoteUpdateStartUrl(
            DeviceInfoParam devParam) {
        return HttpClientBase.baseUrlForDevice(devParam) + "getMvRemoteUpdateStart";
    }

    public static String mvRomDownloadV2StatusUrl(
            DeviceInfoParam devParam) {
        return HttpClientBase.baseUrlForDevice(devParam) + "getMvRomDownloadV2Status";
    }






    public static String statusExUrl(DeviceInfoParam devParam)
    {
        return HttpClientBase.baseUrlForDevice(devParam) + "getStatusEx";
    }






}
