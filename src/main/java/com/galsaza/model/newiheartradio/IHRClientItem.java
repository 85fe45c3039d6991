/*
 * Holds client, duration and error values as strings, with "0" or empty defaults; toString prints
 * all four fields.
 */
package com.galsaza.model.newiheartradio;

public class IHRClientItem {
    public String clientInstanceId = "0";
    public String duration = "";
    public String errors = "0";
    public String firstError = "0";

    @Override
    public String toString() {
        return "IHRClientItem [clientInstanceId=" + clientInstanceId + ", duration=" + duration + ", errors=" + errors
                + ", firstError=" + firstError + "]";
    }
}
