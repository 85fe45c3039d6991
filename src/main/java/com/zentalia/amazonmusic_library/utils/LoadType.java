package com.zentalia.amazonmusic_library.utils;

/**
 * Whether a list load replaces the shown items (pull to refresh) or adds the next page.
 */
public enum LoadType {
    Refresh,
    LoadMore
}
