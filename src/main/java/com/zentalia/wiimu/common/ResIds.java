/*
 * Holds two fixed integer IDs as constants, named for empty and error layouts.
 */
package com.zentalia.wiimu.common;

/**
 * 特殊资源 ID
 */
public final class ResIds {

    public static final int emptyLayoutId = 2131231085;

    public static final int errorLayoutId = 2131231093;
}
