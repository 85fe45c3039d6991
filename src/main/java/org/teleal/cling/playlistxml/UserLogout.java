/*
 * Abstract callback that sends an AccountSource to the "UserLogout" action, or wraps an invocation
 * the caller has already built; subclasses handle the reply.
 */
package org.teleal.cling.playlistxml;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.action.ActionInvocation;

public abstract class UserLogout extends ActionCallback {

    public UserLogout(ActionInvocation invocation) {
        super(invocation);
    }

    public UserLogout(Service service, String AccountSource) {
        this(new ActionInvocation(service.getAction("UserLogout")));
        getActionInvocation().setInput("AccountSource", AccountSource);
    }

}
