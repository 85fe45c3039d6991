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
        getActionInvocation().setInput("AccountSource", AccountSource);
        getActionInvocation().setInput("UserName", UserName);
        getActionInvocation().setInput("PassWord", PassWord);
        // Code is set here and then set again below, after the account source has been checked.
        getActionInvocation().setInput("Code", Code);
        getActionInvocation().setInput("Proxy", Proxy);
        getActionInvocation().setInput("SavePass", new UnsignedIntegerFourBytes(0L));
        // For "ZentaliaSpotify", matched case-insensitively, the Code value is sent as Token and
        // Code is sent as an empty string. For every other source, Token is empty and Code keeps
        // its value.
        if ("ZentaliaSpotify".equalsIgnoreCase(AccountSource)) {
            getActionInvocation().setInput("Token", Code);
            getActionInvocation().setInput("Code", "");
        } else {
            getActionInvocation().setInput("Token", "");
            getActionInvocation().setInput("Code", Code);
        }
    }

}
