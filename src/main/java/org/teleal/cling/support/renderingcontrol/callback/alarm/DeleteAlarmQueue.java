/*
 * Wraps the device's DeleteAlarmQueue action. The second constructor looks the action up on the
 * service and sets its AlarmName input. The class is abstract, so callers supply the result
 * handling.
 */
package org.teleal.cling.support.renderingcontrol.callback.alarm;

import org.teleal.cling.controlpoint.SimpleActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;

public abstract class DeleteAlarmQueue extends SimpleActionCallback {

	public DeleteAlarmQueue(ActionInvocation actionInvocation) {
		super(actionInvocation);
	}

	public DeleteAlarmQueue(Service<Device, Service> service, String alarmName)
	{
		this(new ActionInvocation(service.getAction("DeleteAlarmQueue")));
        getActionInvocation().setInput("AlarmName", alarmName);
	}
}
