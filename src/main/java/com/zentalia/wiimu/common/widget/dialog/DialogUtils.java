/*
 * Helpers for the dialog classes: choosing animations from a gravity value and applying a
 * DrawableIcon background to a view.
 */
package com.zentalia.wiimu.common.widget.dialog;

import android.view.Gravity;
import android.view.View;

import com.zentalia.wiimu.common.AnimRes;
import com.zentalia.wiimu.common.widget.dialog.content.DrawableIcon;

class DialogUtils {
    /**
     * Tests TOP, then BOTTOM, then CENTER as full bit masks. For BOTTOM | CENTER_HORIZONTAL
     * (0x51), 0x51 & 0x30 = 0x10 fails TOP, and 0x51 & 0x50 = 0x50 matches BOTTOM. LEFT alone
     * gives -1.
     */
    public static int getAnimationRes(int gravity, boolean enterAnimation) {
        if ((gravity & Gravity.TOP) == Gravity.TOP) {
            return enterAnimation ? AnimRes.topEnter : AnimRes.topExit;
        }

        if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            return enterAnimation ? AnimRes.bottomEnter : AnimRes.bottomExit;
        }

        if ((gravity & Gravity.CENTER) == Gravity.CENTER) {
            return enterAnimation ? AnimRes.centerEnter : AnimRes.centerExit;
        }

        return -1;
    }

    public static void applyBackground(View view, DrawableIcon resource) {
        if (view == null) {
            return;
        }

        if (resource == null) return;

        // A resource id takes priority over a drawable; -1 means no id.
        if (resource.getResId() != -1) {
            view.setBackgroundResource(resource.getResId());
        } else if (resource.getDrawable() != null) {
            view.setBackground(resource.getDrawable());
        }
    }
}
