package com.zentalia.wiimu.common.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Emptiness checks that treat null as empty.
 */
public class ListUtils {

    private ListUtils() {
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
