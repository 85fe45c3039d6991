/*
 * Dialog item naming a resource id, stored and exposed by ViewResource.
 */
package com.zentalia.wiimu.common.widget.dialog.content;

public class ResourceIcon extends ViewResource {
    public ResourceIcon(int resId) {
        super(resId);
    }
}
