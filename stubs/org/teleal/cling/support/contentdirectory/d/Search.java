/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.support.contentdirectory.d;

import java.util.ArrayList;

import com.galsaza.model.BrowseQueueItem;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/** ContentDirectory Search under a container; the matches of the answer's DIDL-Lite Result go to received(). */
public abstract class Search extends ActionCallback {
    protected final Service service;

    public Search(Service service, String containerId, String searchCriteria, String filter, long firstResult, long maxResults, String sortCriteria) {
        super(new ActionInvocation(service.getAction("Search")));
        this.service = service;
        getActionInvocation().setInput("ContainerID", containerId);
        getActionInvocation().setInput("SearchCriteria", searchCriteria);
        getActionInvocation().setInput("Filter", filter);
        getActionInvocation().setInput("StartingIndex", String.valueOf(firstResult));
        getActionInvocation().setInput("RequestedCount", String.valueOf(maxResults));
        getActionInvocation().setInput("SortCriteria", sortCriteria);
    }

    @Override
    public void success(ActionInvocation invocation) {
        ArrayList<BrowseQueueItem> items;
        try {
            items = Browse.parse(invocation.getOutput("Result"), service);
        } catch (Exception ex) {
            failure(invocation, null, "Can't parse DIDL XML response: " + ex);
            return;
        }
        received(items);
    }

    /** The matches. */
    public abstract void received(ArrayList<BrowseQueueItem> items);
}
