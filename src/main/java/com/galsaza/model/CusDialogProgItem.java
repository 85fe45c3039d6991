package com.galsaza.model;

import android.content.Context;

/**
 * What the loading (progress) dialog of a page shows: whether it is shown, its message, the
 * screen it belongs to, and how it behaves.
 */
public class CusDialogProgItem {
    public Context cxt;
    public boolean visible;
    public String message = "";
    /** The page draws its own dialog rather than the common one. */
    public boolean bAutoDefineDialog;
    /** The back button of the page's navigation bar was pressed while it showed. */
    public boolean bNavigationBackClick;
}
