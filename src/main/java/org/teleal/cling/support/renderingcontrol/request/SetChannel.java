/*
 * Builds a SetChannel action on the Master channel, with InstanceID 0 unless one is given, and the
 * requested channel number in DesiredChannel. Success is logged at fine level, and failure
 * handling is left to subclasses.
 */
package org.teleal.cling.support.renderingcontrol.request;

import java.util.logging.Logger;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerTwoBytes;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.support.model.Channel;

public abstract class SetChannel extends ActionCallback {

	private static Logger logger = Logger.getLogger(SetChannel.class.getName());

	public SetChannel(Service service, int iChannel) {
		this(new UnsignedIntegerFourBytes(0L), service, iChannel);
	}

	/**
	 * iChannel must fit the UnsignedIntegerTwoBytes range of 0 to 65535, so a negative value is
	 * outside it.
	 */
	public SetChannel(UnsignedIntegerFourBytes instanceId, Service service, int iChannel){
		super(new ActionInvocation(service.getAction("SetChannel")));

		getActionInvocation().setInput("InstanceID", instanceId);
		// Channel is always the Master channel's name; only DesiredChannel varies with the caller.
		getActionInvocation().setInput("Channel", Channel.Master.toString() );
		// The int is wrapped in the UnsignedIntegerTwoBytes type before it is set as the argument.
		getActionInvocation().setInput("DesiredChannel", new UnsignedIntegerTwoBytes(iChannel));
	}

	@Override
	public void success(ActionInvocation invocation) {
		logger.fine("Executed successfully");
	}
}
