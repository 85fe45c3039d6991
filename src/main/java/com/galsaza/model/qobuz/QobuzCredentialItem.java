package com.galsaza.model.qobuz;

/**
 * The Qobuz subscription of the signed-in user: its label and what it allows.
 */
public class QobuzCredentialItem {
    public String id = "";
    public String lable = "";
    public String description = "";
    public String parameters_label = "";
    public String parameters_short_label = "";
    public boolean parameters_lossy_streaming;
    public boolean parameters_lossless_streaming;
    public boolean parameters_hires_streaming;
    public boolean parameters_hires_purchases_streaming;
    public boolean parameters_mobile_streaming;
    public boolean parameters_offline_streaming;
    public boolean parameters_hfp_purchase;
}
