/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model.meta;

/** Friendly name, manufacturer and model of a device. */
public class DeviceDetails {
    private final String friendlyName;
    private final String manufacturer;
    private final ModelDetails modelDetails;

    public DeviceDetails(String friendlyName, String manufacturer, ModelDetails modelDetails) {
        this.friendlyName = friendlyName;
        this.manufacturer = manufacturer;
        this.modelDetails = modelDetails;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public ModelDetails getModelDetails() {
        return modelDetails;
    }
}
