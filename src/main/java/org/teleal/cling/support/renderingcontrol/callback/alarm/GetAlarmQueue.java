/*
 * Wraps the device's GetAlarmQueue action. The second constructor looks the action up on the
 * service and sets its AlarmName input. The class is abstract, so callers read the result.
 */
package org.teleal.cling.support.renderingcontrol.callback.alarm;

import org.teleal.cling.controlpoint.SimpleActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;

public abstract class GetAlarmQueue extends SimpleActionCallback {

	public GetAlarmQueue(ActionInvocation actionInvocation) {
		super(actionInvocation);
	}

	public GetAlarmQueue(Service<Device, Service> service, String alarmName)
	{
		this(new ActionInvocation(service.getAction("GetAlarmQueue")));
        getActionInvocation().setInput("AlarmName", alarmName);
	}
}
