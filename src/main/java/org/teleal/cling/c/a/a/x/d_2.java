package org.teleal.cling.c.a.a.x;

import org.teleal.cling.model.meta.Service;

public abstract class d_2 extends org.teleal.cling.controlpoint.a
{
	String h_3;
	 public d_2(org.teleal.cling.model.action.ActionInvocation invocation)
	    {
	        super(invocation);
	    }

	 /**
	  * Sends the whole key list XML, as built by b() or c(), as the QueueContext argument of
	  * SetKeyMapping.
	  */
	 public d_2(Service service, String queueContext)
	    {
	        this(new org.teleal.cling.model.action.ActionInvocation(service.a("SetKeyMapping")));

	        e().j("QueueContext", queueContext);
	        this.h_3 = queueContext;	
	    }
}
