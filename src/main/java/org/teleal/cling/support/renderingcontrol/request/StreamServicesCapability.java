/*
 * Asks the service's StreamServicesCapability action about instance 0 or a given InstanceID,
 * always reporting AppVersion 1.0. success does nothing here, so subclasses read the reply.
 */
package org.teleal.cling.support.renderingcontrol.request;

import java.util.logging.Logger;

import org.teleal.cling.controlpoint.SimpleActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class StreamServicesCapability extends SimpleActionCallback {
	private static Logger logger = Logger.getLogger(StreamServicesCapability.class.getName());

	public StreamServicesCapability(Service service) {
		this(new UnsignedIntegerFourBytes(0L), service);
	}
	public StreamServicesCapability(UnsignedIntegerFourBytes instanceId, Service service){
		super(new ActionInvocation(service.getAction("StreamServicesCapability")));

		getActionInvocation().setInput("InstanceID", instanceId);
		// The version is fixed text, not read from the running application.
		getActionInvocation().setInput("AppVersion", "1.0");
	}

	@Override
	public void success(ActionInvocation invocation) {
	}
}
