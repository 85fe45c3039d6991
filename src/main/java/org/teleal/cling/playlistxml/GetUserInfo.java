/*
 * Abstract callback for "GetUserInfo" keyed by an AccountSource, with overloads that optionally
 * add a RefreshToken flag or a Version string before the call is sent.
 */
package org.teleal.cling.playlistxml;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.action.ActionInvocation;

public abstract class GetUserInfo extends ActionCallback {

    public GetUserInfo(ActionInvocation invocation) {
        super(invocation);
    }

    public GetUserInfo(Service service, String AccountSource) {
        this(new ActionInvocation(service.getAction("GetUserInfo")));
        getActionInvocation().setInput("AccountSource", AccountSource);
    }

    public GetUserInfo(Service service, String AccountSource,boolean RefreshToken) {
        this(new ActionInvocation(service.getAction("GetUserInfo")));
        getActionInvocation().setInput("AccountSource", AccountSource);
        // True sends the string "1"; false leaves RefreshToken unset instead of sending "0".
        if (RefreshToken) {
            getActionInvocation().setInput("RefreshToken", "1");
        }
    }
    /**
     * Sets Version alongside AccountSource; RefreshToken is never set on this path.
     */
    public GetUserInfo(Service service, String AccountSource,String Version) {
        this(new ActionInvocation(service.getAction("GetUserInfo")));
        getActionInvocation().setInput("AccountSource", AccountSource);
        getActionInvocation().setInput("Version", Version);
    }

}
