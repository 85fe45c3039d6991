package com.zentalia.lpmstidalui.helper;

/**
 * The sort state a Tidal list page offers its sort view: indexes of the selected sort key, order
 * and filter (0 is the first choice of each).
 */
public class TidalSortOption {
    public int selectedSort;
    public int selectedOrder;
    public int selectedFilter;
}
