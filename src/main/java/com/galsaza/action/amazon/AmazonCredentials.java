/*
 * Reads the access and security key strings from the app's string resources through the
 * application instance, each time one is requested.
 */
package com.galsaza.action.amazon;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

public class AmazonCredentials {

  public static String accessKey() {
    return WAApplication.applicationInstance.getResources().getString(R.string.access_key);
  }

  public static String securityKey() {
    return WAApplication.applicationInstance.getResources().getString(R.string.security_key);
  }
}
