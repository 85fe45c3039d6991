/*
 * Mutable state of one music list: position, title, loaded items, and loading and more-available
 * flags.
 */
package com.galsaza.model.local_music;

import java.util.ArrayList;
import java.util.List;

public class MusicListState {
    public int index = 0;
    public String title = "";
    public List<MainItem> items = new ArrayList<>();
    public boolean loading = false;
    public boolean hasMore = false;

    public MusicListState() {
    }

}
