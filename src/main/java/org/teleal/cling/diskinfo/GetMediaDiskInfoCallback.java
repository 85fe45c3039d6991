/*
 * Invokes the UPnP GetMediaDiskInfo action of the given service through the control-point
 * callback. The success and failure overrides do nothing with the outcome.
 */
package org.teleal.cling.diskinfo;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public class GetMediaDiskInfoCallback extends ActionCallback {

    /**
     * Uses instance id 0 when none is given.
     */
    public GetMediaDiskInfoCallback(Service service) {
        this(new UnsignedIntegerFourBytes(0L), service);
    }

    public GetMediaDiskInfoCallback(UnsignedIntegerFourBytes instanceId, Service service) {
        super(new ActionInvocation<>(service.getAction("GetMediaDiskInfo")));
    }

    @Override
    public void success(ActionInvocation actionInvocation) {

    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
    }
}
