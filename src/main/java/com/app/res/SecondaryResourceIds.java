package com.app.res;

/**
 * Constant resource ids, each named after its own value.
 */
public final class SecondaryResourceIds
{
  public static final int res2131820796 = 2131820796;
  public static final int res2131821449 = 2131821449;
}
