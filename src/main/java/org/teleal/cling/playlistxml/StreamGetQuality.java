/*
 * Abstract callback that queries "StreamGetQuality" for one source. Its input name is the
 * lowercase "source", unlike the capitalized names used by most callbacks here.
 */
package org.teleal.cling.playlistxml;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.action.ActionInvocation;

public abstract class StreamGetQuality extends ActionCallback {

    public StreamGetQuality(ActionInvocation invocation) {
        super(invocation);
    }

    public StreamGetQuality(Service service, String Source) {
        this(new ActionInvocation(service.getAction("StreamGetQuality")));
        getActionInvocation().setInput("source", Source);
    }

}
