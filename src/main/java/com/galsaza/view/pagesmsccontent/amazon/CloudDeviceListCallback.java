/*
 * Adapts a Kotlin one-argument function to the activity: each invocation casts its argument to
 * Boolean, passes it to handleCloudToken, and returns null.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import kotlin.jvm.functions.Function1;

public final class CloudDeviceListCallback implements Function1 {
   public final CloudDeviceListActivity activity;

   public CloudDeviceListCallback(final CloudDeviceListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      this.activity.handleCloudToken((Boolean)value);
      return null;
   }
}
