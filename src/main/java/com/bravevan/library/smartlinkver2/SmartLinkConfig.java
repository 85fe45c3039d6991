package com.bravevan.library.smartlinkver2;

import com.bravevan.library.smartlinkver2.matcheasylink.ssdp.ProductType;

/** Settings of the running smart-link session, read by the reply parsers. */
public class SmartLinkConfig {
    /** The product type the current run looks for; set when a run starts. */
    public static ProductType productType = ProductType.MAINMUZO;
}
