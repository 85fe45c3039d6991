package com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model;

import com.google.gson.annotations.SerializedName;
import com.zentalia.tuneIn.util.JsonUtils;
import java.io.Serializable;

public class RenameModel implements Serializable {
    /**
     * The JSON keys "Line-In" and "SPDIF-In" differ from the field names, so renaming a field does
     * not change the wire format.
     */
    @SerializedName(value = "Line-In")
    private String LineIn;
    @SerializedName(value = "SPDIF-In")
    private String SPDIFIn;

    public String getLineIn() {
        return LineIn;
    }

    /**
     * Maps a source type to its field: "plm_line-in" to Line-In, "plm_optical" to SPDIF-In. Any
     * other key gives "", never null.
     */
    public String getRename(String key) {
        if ("plm_line-in".equals(key)) {
            return getLineIn();
        } else if ("plm_optical".equals(key)) {
            return getSPDIFIn();
        }
        return "";
    }

    public String getSPDIFIn() {
        return SPDIFIn;
    }

    public void setLineIn(String lineIn) {
        LineIn = lineIn;
    }

    /**
     * Unknown keys are ignored and leave the model unchanged. Returns this for chaining.
     */
    public RenameModel setRename(String key, String rename) {
        if ("plm_line-in".equals(key)) {
            setLineIn(rename);
        } else if ("plm_optical".equals(key)) {
            setSPDIFIn(rename);
        }
        return this;
    }

    public void setSPDIFIn(String SPDIFIn) {
        this.SPDIFIn = SPDIFIn;
    }

    public String toJson() {
        return JsonUtils.toJson(this);
    }
}
