/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model.meta;

/** Model name, number and description from a device description. */
public class ModelDetails {
    private final String modelName;
    private final String modelNumber;
    private final String modelDescription;

    public ModelDetails(String modelName, String modelNumber, String modelDescription) {
        this.modelName = modelName;
        this.modelNumber = modelNumber;
        this.modelDescription = modelDescription;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getModelDescription() {
        return modelDescription;
    }
}
