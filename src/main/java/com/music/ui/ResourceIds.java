package com.music.ui;

/**
 * Holds a dimension resource id that cover holders read through the app resources.
 */
public final class ResourceIds {

  // Dimension resource used as the top margin of the first row of covers
  public static final int itemTopMargin = 2131168812;
}
