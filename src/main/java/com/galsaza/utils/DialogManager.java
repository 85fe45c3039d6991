package com.galsaza.utils;

import android.app.Activity;

import com.galsaza.app.WAApplication;
import com.galsaza.model.CusDialogProgItem;

/** The app-wide progress dialog of the music-service pages: an item opens it or closes it. */
public class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /** Opens the progress dialog with the item's message when it is visible, else closes it. */
    public void showDialog(CusDialogProgItem item) {
        if (item == null) {
            return;
        }
        Activity activity = item.cxt instanceof Activity ? (Activity) item.cxt : null;
        WAApplication.applicationInstance.showProgressDialog(activity, item.visible, item.message);
    }

    public void show(CusDialogProgItem item) {
        showDialog(item);
    }
}
