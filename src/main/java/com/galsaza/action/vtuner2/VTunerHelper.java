package com.galsaza.action.vtuner2;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The vTuner stations in the user's favourites, as last read from the service and changed since by
 * adding or removing one, so lists can mark them without asking the service again.
 */
public class VTunerHelper {
    private static final Set<String> favoriteIds = new HashSet<>();

    public static synchronized boolean isFavorite(String stationId) {
        return stationId != null && favoriteIds.contains(stationId);
    }

    /** Replaces the known favourites with the ids of a freshly loaded favourites list. */
    public static synchronized void setFavorites(Collection<String> stationIds) {
        favoriteIds.clear();
        if (stationIds != null) {
            favoriteIds.addAll(stationIds);
        }
    }

    public static synchronized void setFavorite(String stationId, boolean favorite) {
        if (stationId == null) return;
        if (favorite) {
            favoriteIds.add(stationId);
        } else {
            favoriteIds.remove(stationId);
        }
    }
}
