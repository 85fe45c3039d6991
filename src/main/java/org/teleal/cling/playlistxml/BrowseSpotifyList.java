/*
 * Abstract callback that invokes "BrowseSpotifyList" with no inputs set. The one-argument form
 * passes an instance id of 0 to the two-argument form, and a subclass reads the result in success.
 */
package org.teleal.cling.playlistxml;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.model.action.ActionInvocation;

public abstract class BrowseSpotifyList extends ActionCallback {

    public BrowseSpotifyList( Service service) {
        this(new UnsignedIntegerFourBytes(0L), service);
    }

    public BrowseSpotifyList(UnsignedIntegerFourBytes instanceId, Service service) {
        super(new ActionInvocation(service.getAction("BrowseSpotifyList")));
    }
}
