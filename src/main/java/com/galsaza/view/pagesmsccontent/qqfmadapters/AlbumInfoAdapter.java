/*
 * Binds a list of AlbumInfo entries to rows that show only each entry's title, reusing the
 * category-list row layout. The caller supplies the list through setAlbums and a tap handler
 * through setOnAlbumClickListener. getView fills a new or recycled row, and a tap passes the row
 * position and the whole current list to that handler, so the receiver picks the entry itself.
 */
package com.galsaza.view.pagesmsccontent.qqfmadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.adapter.ImageResourceAdapter;
import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

import config.ThemeColors;

public class AlbumInfoAdapter extends ImageResourceAdapter {
    Context context;
    /**
     * setAlbums replaces this whole list with the caller's own list object. A null list makes
     * getCount report zero rows.
     */
    private List<AlbumInfo> albums = new ArrayList<>();
    AlbumInfoAdapter.OnAlbumClickListener clickListener;

    public AlbumInfoAdapter(Context context) {
        this.context = context;
    }

    public List<AlbumInfo> getAlbums() {
        return albums;
    }

    public void setAlbums(List<AlbumInfo> albums) {
        this.albums = albums;
    }

    public void setOnAlbumClickListener(AlbumInfoAdapter.OnAlbumClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int i) {
        return albums.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        CategoryViewHolder holde;
        View result = view;
        // A row is inflated only when the list view supplies no recycled view. The holder is
        // stored as the view's tag so that reuse skips the findViewById lookups.
        if (null == view) {
            holde = new CategoryViewHolder();
            result = LayoutInflater.from(context).inflate(R.layout.item_qqfm_categorylist, null);
            holde.title = (TextView) result.findViewById(R.id.vtitle);
            holde.root = result;
            result.setTag(holde);
        } else {
            holde = (CategoryViewHolder) view.getTag();
        }
        AlbumInfo info = albums.get(i);
        // A null entry leaves a recycled row showing whatever title it held before.
        if (info != null) {
            holde.title.setText(info.getTitle());
            holde.title.setTextColor(ThemeColors.subtitleColor);
        }

        // The listener is attached again on every bind, so the captured position i always matches
        // the row's current content rather than the position it was first inflated for.
        holde.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onAlbumClick(i, albums);
            }
        });
        return result;
    }


    public interface OnAlbumClickListener {
        void onAlbumClick(int pos, List<AlbumInfo> albums);
    }

    static class CategoryViewHolder {
        View root = null;
        TextView title = null;
    }
}
