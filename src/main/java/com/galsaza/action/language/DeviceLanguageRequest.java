/*
 * Sends a device command over the client chosen for that device, adding an Accept-Language header
 * set to LanguageTagUtils.getLanguageTag(); the result goes straight to the caller's callback.
 */
package com.galsaza.action.language;

import com.galsaza.action.command.DeviceCommands;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.LanguageTagUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;

import java.util.ArrayList;
import java.util.List;

public class DeviceLanguageRequest {
    public static void sendWithLanguage(DeviceItem item, final String command, final EmptyCallback callback) {
        final HttpClientBase client = HttpClientBase.clientForItem(item);
        // DeviceCommands.buildParamCommand wraps the command into the device URL.
        String url = DeviceCommands.buildParamCommand(item, command);

        List<HttpClientBase.Header> headers = new ArrayList<>();
        headers.add(new HttpClientBase.Header("Accept-Language", LanguageTagUtils.getLanguageTag()));

        client.getWithHeaders(headers, url, callback);
    }
}
