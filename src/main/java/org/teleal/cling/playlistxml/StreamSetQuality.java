/*
 * Abstract callback for "StreamSetQuality" that sends a source and the requested quality under the
 * lowercase input names "source" and "quality"; subclasses handle the reply.
 */
package org.teleal.cling.playlistxml;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.action.ActionInvocation;

public abstract class StreamSetQuality extends ActionCallback {

    public StreamSetQuality(ActionInvocation invocation) {
        super(invocation);
    }

    public StreamSetQuality(Service service, String Source, String Quality) {
        this(new ActionInvocation(service.getAction("StreamSetQuality")));
        getActionInvocation().setInput("source", Source);
        getActionInvocation().setInput("quality", Quality);
    }

}
