/*
 * Empty marker type implemented by ViewResource and AbstractDataHolder dialog content.
 */
package com.zentalia.wiimu.common.widget.dialog.content;

public interface DialogItem {
}
