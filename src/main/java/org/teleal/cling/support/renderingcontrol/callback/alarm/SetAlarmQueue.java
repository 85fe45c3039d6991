/*
 * Sends one alarm to the device through the SetAlarmQueue action. AlarmContext is info.toString(),
 * which is the XML from AlarmInfo.convert2AlarmXml. Callers subclass to handle the result.
 */
package org.teleal.cling.support.renderingcontrol.callback.alarm;

import org.teleal.cling.controlpoint.SimpleActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;

public abstract class SetAlarmQueue extends SimpleActionCallback {

	public SetAlarmQueue(ActionInvocation actionInvocation) {
		super(actionInvocation);
	}
	public SetAlarmQueue(Service<Device, Service> service, AlarmInfo info)
	{
		this(new ActionInvocation(service.getAction("SetAlarmQueue")));
		getActionInvocation().setInput("AlarmContext", info.toString());
	}
}
