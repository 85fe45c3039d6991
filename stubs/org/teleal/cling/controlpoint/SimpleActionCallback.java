/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.controlpoint;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;

/** An action callback whose subclasses take the result in success() and failures, without the default message, in failed(). */
public abstract class SimpleActionCallback extends ActionCallback {
    protected SimpleActionCallback(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }

    public void success(ActionInvocation invocation) {
    }

    protected void failed(ActionInvocation invocation, UpnpResponse operation) {
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        failed(invocation, operation);
    }
}
