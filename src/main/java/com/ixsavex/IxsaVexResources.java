/*
 * Groups integer string resource ids: two fixed literals and two read from the generated R class.
 */
package com.ixsavex;

import com.galsaza.Stream.R;

public final class IxsaVexResources {
   public static final int firstStringResId = 2131762996;

   public static final int secondStringResId = 2131762997;

   public static final int appId = R.string.appId;
   public static final int appSecret = R.string.appSecret;
}
