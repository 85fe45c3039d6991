package com.galsaza.view.pagesmsccontent.mesh_wireless;

import com.galsaza.model.ApScanItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The speaker's full access-point scan (getwlanApFullList) as JSON gives it: the "aplist" entries.
 */
public class DeviceMeshWirelessWLanItem {
    public List<ApScanItem> aplist = new ArrayList<>();
}
