/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.support.contentdirectory.d;

import java.util.ArrayList;

import com.galsaza.model.BrowseQueueItem;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/** ContentDirectory Search under a container; the matches of the answer's DIDL-Lite Result go to m(). */
public abstract class e extends ActionCallback {
    protected final Service service;

    public e(Service service, String containerId, String searchCriteria, String filter, long firstResult, long maxResults, String sortCriteria) {
        super(new ActionInvocation(service.getAction("Search")));
        this.service = service;
        getActionInvocation().j("ContainerID", containerId);
        getActionInvocation().j("SearchCriteria", searchCriteria);
        getActionInvocation().j("Filter", filter);
        getActionInvocation().j("StartingIndex", String.valueOf(firstResult));
        getActionInvocation().j("RequestedCount", String.valueOf(maxResults));
        getActionInvocation().j("SortCriteria", sortCriteria);
    }

    @Override
    public void success(ActionInvocation invocation) {
        ArrayList<BrowseQueueItem> items;
        try {
            items = d_2.parse(invocation.e("Result"), service);
        } catch (Exception ex) {
            failure(invocation, null, "Can't parse DIDL XML response: " + ex);
            return;
        }
        m(items);
    }

    /** The matches. */
    public abstract void m(ArrayList<BrowseQueueItem> items);
}
