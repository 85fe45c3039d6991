/*
 * Exposes Android dimension resource ids under constant names, some as fixed integers and some as
 * references to generated R.dimen fields.
 */
package com.app.res;

import com.galsaza.Stream.R;

public final class PrimaryResourceIds
{
  public static final int res2131168790 = 2131168790;
  public static final int res2131168950 = 2131168950;

  public static final int tag_padding = R.dimen.tag_padding;
  public static final int navigationBarHeight = R.dimen.navigationBarHeight;
  public static final int navigationBarPadding = R.dimen.navigationBarPadding;
}
