package com.app.res;

/**
 * Constant resource ids, each named after its own value.
 */
public final class PrimaryResourceIds
{
  public static final int res2131168790 = 2131168790;
  public static final int res2131168950 = 2131168950;
}
