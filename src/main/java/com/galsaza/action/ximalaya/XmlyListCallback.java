/*
 * Abstract callback that receives either a list of items or an error.
 */
package com.galsaza.action.ximalaya;

import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;

import java.util.List;

public abstract class XmlyListCallback {
    public abstract void onSuccess(List<XmlyNewBaseItem> list);

    public abstract void onError(Throwable aErr);
}
