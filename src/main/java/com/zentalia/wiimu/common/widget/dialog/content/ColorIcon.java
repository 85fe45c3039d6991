/*
 * Dialog item holding only a resource id, which ViewResource stores.
 */
package com.zentalia.wiimu.common.widget.dialog.content;

public class ColorIcon extends ViewResource {
    public ColorIcon(int resId) {
        super(resId);
    }
}
