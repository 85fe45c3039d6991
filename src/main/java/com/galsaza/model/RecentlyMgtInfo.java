package com.galsaza.model;

import android.view.View;

/**
 * A row of the recently-played list being edited: the track, whether it is ticked, whether its
 * row is on screen, and the row's view.
 */
public class RecentlyMgtInfo {
    private AlbumInfo albumInfo;
    private boolean checked;
    private boolean visibleItem;
    private View itemView;

    public AlbumInfo getAlbumInfo() {
        return albumInfo;
    }

    public void setAlbumInfo(AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean getVisibleItem() {
        return visibleItem;
    }

    public void setVisibleItem(boolean visibleItem) {
        this.visibleItem = visibleItem;
    }

    public View getItemView() {
        return itemView;
    }

    public void setItemView(View itemView) {
        this.itemView = itemView;
    }
}
