/*
 * Lists category names with one title row per item, casting each item to
 * CategoryListResult.CategoryListBean. setItems replaces the backing list, and getCount reports
 * zero for a null list. getView inflates and tags a row once, then on every reuse rebinds the
 * title text and the theme subtitle colour.
 */
package com.galsaza.view.pagesmsccontent.qqfmadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.adapter.ImageResourceAdapter;
import com.galsaza.view.pagesmsccontent.qqfm.model.CategoryListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.QQFMBaseItem;

import java.util.ArrayList;
import java.util.List;

import config.ThemeColors;

public class CategoryListAdapter extends ImageResourceAdapter {
    Context context;
    List<? extends QQFMBaseItem> items = new ArrayList<>();

    public CategoryListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list object is stored as it is. The rows change only after notifyDataSetChanged
     * is called on this adapter.
     */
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
        TitleViewHolder holde;
        View result = view;
        if (null == view) {
            holde = new TitleViewHolder();
            result = LayoutInflater.from(context).inflate(R.layout.item_qqfm_categorylist, null);
            holde.title = (TextView) result.findViewById(R.id.vtitle);
            result.setTag(holde);
        } else {
            holde = (TitleViewHolder) view.getTag();
        }
        // The cast assumes every element passed to setItems is a CategoryListBean. A null element
        // leaves the recycled row's old title.
        CategoryListResult.CategoryListBean bean = (CategoryListResult.CategoryListBean) items.get(i);
        if (bean != null) {
            holde.title.setText(bean.getCategory_name());
            holde.title.setTextColor(ThemeColors.subtitleColor);
        }
        return result;
    }

    static class TitleViewHolder {
        TextView title = null;
    }
}
