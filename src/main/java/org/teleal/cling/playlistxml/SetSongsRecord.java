/*
 * Abstract callback for "SetSongsRecord" that sends a queue name, a song id as SongID and an
 * Action string in one invocation; subclasses supply success and failure.
 */
package org.teleal.cling.playlistxml;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.action.ActionInvocation;

public abstract class SetSongsRecord extends ActionCallback {

    public SetSongsRecord(ActionInvocation invocation) {
        super(invocation);
    }

    public SetSongsRecord(Service service, String QueueName, String songID, String Action) {
        this(new ActionInvocation(service.getAction("SetSongsRecord")));
        getActionInvocation().setInput("QueueName", QueueName);
        getActionInvocation().setInput("SongID", songID);
        getActionInvocation().setInput("Action", Action);
    }

}
