/*
 * Maps the layout-type strings carried by list items to integer view types, and builds the
 * matching view holder for each type, giving every holder the fragment passed to the constructor.
 * getViewType and createViewHolder must stay in step: any LayoutIds constant that one returns
 * needs a branch in the other, or that type falls back to the header holder.
 */
package com.k.x.viewfactory;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.res.LayoutIds;
import com.k.tidal.holder.TidalAlbumHolder;
import com.k.tidal.holder.TidalIndexHolder;
import com.k.tidal.holder.TidalHeaderViewHolder;
import com.k.tidal.holder.TidalMenuHolder;
import com.k.tidal.holder.TidalTrackHolder;
import com.k.tidal.holder.TidalTrackViewHolder;
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;

/**
 * 列表中每项显示内容的holder工厂
 */
public class ViewHolderFactory implements com.zentalia.lpmsrecyclerview.factory.ViewHolderFactory {
    /**
     * Passed to every holder this factory creates; it is set once in the constructor.
     */
    private Fragment fragment;



    public ViewHolderFactory(Fragment fragment){
        this.fragment = fragment;
    }

    /**
     * 根据viewType创建每一个不同的ViewHolder对象
     * @param view
     * @param viewType
     * @return
     */
    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        // TidalHeaderViewHolder is the fallback for any viewType without a branch below, which
        // includes LayoutIds.UNKNOWN unless that constant equals one of the matched ids.
        BaseViewHolder viewHolder = new TidalHeaderViewHolder(fragment, view);
        if(viewType == LayoutIds.GALLERY) {
            viewHolder = new TidalTrackHolder(fragment, view);
        } else if(viewType == LayoutIds.INTACT) {
            viewHolder = new TidalTrackViewHolder(fragment, view);
        } else if(viewType == LayoutIds.ARTISTS_GALLERY) {
            viewHolder = new TidalAlbumHolder(fragment, view);
        } else if(viewType == LayoutIds.HOME_GALLERY) {
            viewHolder = new TidalIndexHolder(fragment, view);
        } else if(viewType == LayoutIds.HOME) {
            viewHolder = new TidalMenuHolder(fragment, view);
        }
        return viewHolder;
    }

    /**
     * 根据LayoutType确定创建holder对象的类型
     * @param layoutType
     * @return
     */
    @Override
    public int getViewType(String layoutType){
        // Matching ignores case, so "gallery" and "GALLERY" both give GALLERY; null and unlisted
        // strings such as "Reveal" give LayoutIds.UNKNOWN.
        if("Gallery".equalsIgnoreCase(layoutType)) {
            return LayoutIds.GALLERY;
        } else if("intact".equalsIgnoreCase(layoutType)) {
            return LayoutIds.INTACT;
        } else if("Artists_Gallery".equalsIgnoreCase(layoutType)) {
            return LayoutIds.ARTISTS_GALLERY;
        } else if("Home_Gallery".equalsIgnoreCase(layoutType)) {
            return LayoutIds.HOME_GALLERY;
        } else if("Home".equalsIgnoreCase(layoutType)) {
            return LayoutIds.HOME;
        }
        return LayoutIds.UNKNOWN;
    }
}
