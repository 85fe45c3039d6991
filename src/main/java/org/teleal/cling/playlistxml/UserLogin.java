package org.teleal.cling.playlistxml;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.model.action.ActionInvocation;

/**
 * Callback for "UserLogin" that sends the account credentials and always sends SavePass as new
 * UnsignedIntegerFourBytes(0L).
 */
public abstract class UserLogin extends ActionCallback {

    public UserLogin(ActionInvocation invocation) {
        super(invocation);
    }

    public UserLogin(Service service, String AccountSource, String UserName, String PassWord, String Code, String Proxy) {
        this(new ActionInvocation(service.getAction("UserLogin")));
        getActionInvocation().j("AccountSource", AccountSource);
        getActionInvocation().j("UserName", UserName);
        getActionInvocation().j("PassWord", PassWord);
        // Code is set here and then set again below, after the account source has been checked.
        getActionInvocation().j("Code", Code);
        getActionInvocation().j("Proxy", Proxy);
        getActionInvocation().j("SavePass", new UnsignedIntegerFourBytes(0L));
        // For "ZentaliaSpotify", matched case-insensitively, the Code value is sent as Token and
        // Code is sent as an empty string. For every other source, Token is empty and Code keeps
        // its value.
        if ("ZentaliaSpotify".equalsIgnoreCase(AccountSource)) {
            getActionInvocation().j("Token", Code);
            getActionInvocation().j("Code", "");
        } else {
            getActionInvocation().j("Token", "");
            getActionInvocation().j("Code", Code);
        }
    }

}
