/*
 * Invokes the service's AirplayAutoSyncDelay action with the given Name input. Success is only
 * logged at fine level. The class is abstract, so subclasses supply failure handling.
 */
package org.teleal.cling.support.renderingcontrol.request;

import java.util.logging.Logger;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

public abstract class AirplayAutoSyncDelay extends ActionCallback {
	private static Logger logger = Logger.getLogger(AirplayAutoSyncDelay.class.getName());

	public AirplayAutoSyncDelay(Service service, String name) {
		super(new ActionInvocation(service.getAction("AirplayAutoSyncDelay")));
		getActionInvocation().setInput("Name", name);
	}

	@Override
	public void success(ActionInvocation invocation) {
		logger.fine("Executed successfully");
	}
}
