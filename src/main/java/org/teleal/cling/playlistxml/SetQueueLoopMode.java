/*
 * Sends a LoopMode to the "SetQueueLoopMode" action. Both constructors end in the typed one, the
 * only place the input is set, and subclasses handle the reply.
 */
package org.teleal.cling.playlistxml;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.model.action.ActionInvocation;

/**
 * Callback for "SetQueueLoopMode"; the int overload wraps the mode in a new UnsignedIntegerFourBytes.
 */
public abstract class SetQueueLoopMode extends ActionCallback {

    public SetQueueLoopMode(Service service, UnsignedIntegerFourBytes LoopMode) {
        super(new ActionInvocation(service.getAction("SetQueueLoopMode")));
        getActionInvocation().setInput("LoopMode", LoopMode);
    }
    /**
     * A negative mode cannot be wrapped as an unsigned value.
     */
    public SetQueueLoopMode(Service service, int LoopMode) {
        this(service, new UnsignedIntegerFourBytes(LoopMode));
    }

}
