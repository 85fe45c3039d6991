/*
 * Event payload with a type string and an arbitrary message, both defaulting to empty strings
 * rather than null.
 */
package com.galsaza.view.dlg.dlg_options;

import java.io.Serializable;

public class SettingOptionEventMessageItem implements Serializable {
    public static final String TYPE_IOT_REFRESH_STATUS = "refresh iot light status";

    public String type = "";
    public Object message = "";

}
