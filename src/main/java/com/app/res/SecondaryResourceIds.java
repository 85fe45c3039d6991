/*
 * Exposes Android style resource ids as constants, some as fixed integers and others taken from
 * generated R.style fields.
 */
package com.app.res;

import com.galsaza.Stream.R;

public final class SecondaryResourceIds
{
  public static final int res2131820796 = 2131820796;
  public static final int res2131821449 = 2131821449;

  public static final int dialog_style = R.style.dialog_style;
  public static final int popupAnimation = R.style.popupAnimation;
  public static final int menuAnimation = R.style.menuAnimation;
}
