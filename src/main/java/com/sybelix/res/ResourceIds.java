/*
 * Holds two fixed integer constants, firstId and secondId, one apart.
 */
package com.sybelix.res;

public final class ResourceIds {

  public final static int firstId = 0x7f090a82;
  public final static int secondId = 0x7f090a83;
}
