package com.galsaza.model.deezer;

import java.util.List;

/**
 * The content of a Deezer entry, as DeezerJsonParser reads it: its entries, and the paging and
 * size of the list they belong to.
 */
public class DeezerContent {
    public List<DeezerEntry> entries;
    public Pagination pagination;
    public Collection collection;
}
