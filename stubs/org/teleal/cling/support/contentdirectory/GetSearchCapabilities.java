/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.support.contentdirectory;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionArgumentValue;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/** Asks a ContentDirectory for its search capabilities (GetSearchCapabilities); received gets the SearchCaps text. */
public abstract class GetSearchCapabilities extends ActionCallback {

    public GetSearchCapabilities(Service contentDirectory) {
        super(new ActionInvocation(contentDirectory.getAction("GetSearchCapabilities")));
    }

    public abstract void received(String searchCaps);

    @Override
    public void success(ActionInvocation invocation) {
        ActionArgumentValue caps = invocation.getOutput("SearchCaps");
        received(caps == null || caps.getValue() == null ? "" : caps.getValue().toString());
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        failed(invocation, operation);
    }

    protected void failed(ActionInvocation invocation, UpnpResponse operation) {
    }
}
