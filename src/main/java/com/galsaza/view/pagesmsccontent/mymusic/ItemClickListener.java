/*
 * Handles clicks in FragTabMusicRemoteDetails' single list, with navigation done inside one
 * adapter. A clicked container is marked with itself as parent container and browsed with
 * ContainerBrowseCallback. Its results come back with that item first, cached under the
 * container's id. Clicking a marked item clears the mark and restores the cached list of the
 * container's parent, so the list steps back one level without a new request.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.BrowseQueueItem;

import java.util.List;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.container.Container;

/**
 * ListView item click listener.
 */
class ItemClickListener implements AdapterView.OnItemClickListener
{
    final FragTabMusicRemoteDetails fragment;

    ItemClickListener(FragTabMusicRemoteDetails fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        BrowseQueueItem item = fragment.adapter.getItem(position);
        // A non-null parent container marks the back entry at the top of a sub-container list. For
        // example, after browsing container A whose parent id is "0", clicking A's entry looks up
        // cache key "0" and shows the root list.
        DIDLObject parentObject = item.getParentContainer();
        if (parentObject != null)
        {
            List<BrowseQueueItem> list = fragment.containerCache.get(parentObject.getParentID());
            // Clearing the mark lets the same item browse forward again when it is clicked in the
            // restored list.
            item.setParentContainer(null);

            fragment.adapter.clear();
            fragment.adapter.addAll(list);
            fragment.adapter.notifyDataSetChanged();
        }
        else if(item.isContainer())
        {
            Container container = item.getContainer();
            // The root entry that BrowseResultUpdater prepends has id "0", so clicking it does
            // nothing.
            if(container.getId().equals("0")){
                return;
            }
            // The mark is set before the request, so the item is already a back entry when
            // ContainerResultUpdater puts it first. If the service checks below return early, the
            // item keeps the mark.
            item.setParentContainer(container);


            AndroidUpnpService upnpService = WAApplication.applicationInstance.upnpService;
            if (null == upnpService) {
                Logger.e("MediaServer", "Line:262 Music Remote upnpService Null.");
                return;
            }

            Service service = item.getService();
            if (null == service) {
                Logger.e("MediaServer", "Line:270 Music Remote service Null.");
                return;
            }

            // The clicked container is both the browse target and the cache key for the results.
            upnpService.getControlPoint().execute(
                new ContainerBrowseCallback(this, service, container, item, container)
            );

        }
    }
}
