/*
 * Builds the products XML path by appending a fixed file name to the storage root.
 */
package com.galsaza.utils.FirmwareUpdateWithApp;

import config.FeatureFlags;

public class FirmwarePaths {

	public static final String rootDir = FeatureFlags.storageDir;
	public static String productsFile = rootDir + "/products.xml";

}
