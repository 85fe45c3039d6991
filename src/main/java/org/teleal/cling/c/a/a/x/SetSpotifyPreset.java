package org.teleal.cling.c.a.a.x;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class SetSpotifyPreset extends org.teleal.cling.controlpoint.SimpleActionCallback {
	public SetSpotifyPreset(org.teleal.cling.model.action.ActionInvocation invocation) {
		super(invocation);
	}
	
	public int presetIndex = 0;
	
    /**
     * preset is sent as KeyIndex wrapped in w; presetIndex is not set by this constructor and stays 0.
     */
    public SetSpotifyPreset(Service service, int preset)
    {
        this(new org.teleal.cling.model.action.ActionInvocation(service.getAction("SetSpotifyPreset")));
        getActionInvocation().setInput("KeyIndex", new UnsignedIntegerFourBytes(preset));
    }
}
