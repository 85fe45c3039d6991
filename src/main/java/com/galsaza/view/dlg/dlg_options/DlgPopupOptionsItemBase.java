package com.galsaza.view.dlg.dlg_options;

/**
 * One row of the device settings list: its icon and text, its status (1 shown, 2 disabled), the
 * option type the row opens and the text shown at its right.
 */
public class DlgPopupOptionsItemBase {
    public String icon = "";
    public String name = "";
    public int status = 1;
    public String type = "";
    public String more = "";
    /** Whether the row shows the chevron that leads to another page. */
    public boolean bMoreIcon = true;
}
