/*
 * Holds one fixed integer constant named resourceId.
 */
package com.quaravia.module;

public final class DrawableIds {

  public final static int resourceId = 0x7f080638;
}
