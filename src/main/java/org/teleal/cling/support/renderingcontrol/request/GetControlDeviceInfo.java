/*
 * Calls GetControlDeviceInfo on the service for instance 0 or a given InstanceID. On failure it
 * writes a line to the app log naming the device label. When a response exists, the line also
 * carries its status code, message and details.
 */
package org.teleal.cling.support.renderingcontrol.request;

import org.teleal.cling.controlpoint.SimpleActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

import com.galsaza.action.log.LogManager;

public abstract class GetControlDeviceInfo extends SimpleActionCallback {

	public GetControlDeviceInfo(Service service, String deviceLabel) {
		this(new UnsignedIntegerFourBytes(0L), service);
		// The field initializer below runs inside the delegated this(...) call, so this assignment
		// comes after it and is not reset to empty.
		this.deviceLabel = deviceLabel;
	}
	private String deviceLabel = "";
	public GetControlDeviceInfo(UnsignedIntegerFourBytes instanceId, Service service) {
		super(new ActionInvocation(service.getAction("GetControlDeviceInfo")));

		getActionInvocation().setInput("InstanceID", instanceId);
	}
	@Override
	protected void failed(ActionInvocation invocation, UpnpResponse operation) {
		super.failed(invocation, operation);
		LogManager.Logger.log("UPnP", "GetControlDeviceInfo:failure: " + deviceLabel + (operation==null?"":(", " + operation.getStatusCode() + ", " + operation.getStatusMessage() + ", " + operation.getResponseDetails())));
	}
	
}
