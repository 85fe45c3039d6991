/*
 * Abstract UPnP callback for the service's GetKeyMapping action; subclasses supply the result
 * handling, and the Service constructor looks up the action by name.
 */
package org.teleal.cling.c.a.a.x;

import org.teleal.cling.model.meta.Service;

public abstract class GetKeyMapping extends org.teleal.cling.controlpoint.SimpleActionCallback
{
	public GetKeyMapping(org.teleal.cling.model.action.ActionInvocation actionInvocation)
    {
        super(actionInvocation);
    }

    public GetKeyMapping(Service service)
    {
        this(new org.teleal.cling.model.action.ActionInvocation(service.getAction("GetKeyMapping")));
    }
}
