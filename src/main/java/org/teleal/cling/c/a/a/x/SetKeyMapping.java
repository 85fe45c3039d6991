package org.teleal.cling.c.a.a.x;

import org.teleal.cling.model.meta.Service;

public abstract class SetKeyMapping extends org.teleal.cling.controlpoint.SimpleActionCallback
{
	String queueContext;
	 public SetKeyMapping(org.teleal.cling.model.action.ActionInvocation invocation)
	    {
	        super(invocation);
	    }

	 /**
	  * Sends the whole key list XML, as built by KeyMappingXml.build() or buildWithActionFlag(), as the QueueContext argument of
	  * SetKeyMapping.
	  */
	 public SetKeyMapping(Service service, String queueContext)
	    {
	        this(new org.teleal.cling.model.action.ActionInvocation(service.getAction("SetKeyMapping")));

	        getActionInvocation().setInput("QueueContext", queueContext);
	        this.queueContext = queueContext;	
	    }
}
