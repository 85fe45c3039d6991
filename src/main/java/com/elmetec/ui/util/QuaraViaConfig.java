package com.elmetec.ui.util;

/**
 * The field is public, static and non-final, so any code can reassign it; readers see the value
 * current when they read it.
 */
public class QuaraViaConfig {
    /**
     * Amazon Prime MUSIC 音源名字。
     */
    public static String quaraViaSource = "QuaraVia";
}
