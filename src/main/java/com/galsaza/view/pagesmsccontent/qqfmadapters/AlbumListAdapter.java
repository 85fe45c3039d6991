/*
 * Shows album rows with a cover image, a name and a description. getView casts each item to
 * AlbumListResult.AlbumListBean. setItems swaps in a new list, and getCount treats null as empty.
 * getView inflates and tags a row once, or reuses a recycled one through its holder. It then sets
 * the texts and theme colours and asks Glide to load the cover into the row's image. No tap
 * handling is attached to rows here.
 */
package com.galsaza.view.pagesmsccontent.qqfmadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galsaza.Stream.R;
import com.galsaza.adapter.ImageResourceAdapter;
import com.galsaza.view.pagesmsccontent.qqfm.model.AlbumListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.QQFMBaseItem;

import java.util.ArrayList;
import java.util.List;

import config.ThemeColors;

public class AlbumListAdapter extends ImageResourceAdapter {
    Context context;
    /**
     * The element type is the shared QQFMBaseItem bound, so callers can pass bean lists directly.
     * Each element must still be an AlbumListBean when it is bound, because getView casts it.
     */
    List<? extends QQFMBaseItem> items = new ArrayList<>();

    public AlbumListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<? extends QQFMBaseItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        AlbumListViewHolder holde;
        View result = view;
        if (null == view) {
            holde = new AlbumListViewHolder();
            result = LayoutInflater.from(context).inflate(R.layout.item_qqfm_albumlist, null);
            holde.cover = (ImageView) result.findViewById(R.id.vicon);
            holde.title = (TextView) result.findViewById(R.id.vtitle);
            holde.description = (TextView) result.findViewById(R.id.vdescription);
            result.setTag(holde);
        } else {
            holde = (AlbumListViewHolder) view.getTag();
        }
        AlbumListResult.AlbumListBean bean = (AlbumListResult.AlbumListBean) items.get(i);
        // A null bean leaves a recycled row with its previous texts and cover.
        if (bean != null) {
            holde.title.setText(bean.getAlbum_name());
            holde.description.setText(bean.getAlbum_desc());
            holde.title.setTextColor(ThemeColors.subtitleColor);
            holde.description.setTextColor(ThemeColors.hintColor);
            // Glide is started from the row's own context and targets the holder's ImageView, so a
            // recycled row gets the new cover requested into the same image view.
            Glide.with(result.getContext()).load(bean.getAlbum_cover()).into(holde.cover);
        }
        return result;
    }

    static class AlbumListViewHolder {
        ImageView cover = null;
        TextView title = null;
        TextView description = null;
    }
}
