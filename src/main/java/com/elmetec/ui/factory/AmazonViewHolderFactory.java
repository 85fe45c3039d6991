/*
 * Maps list layout names to view types and builds Amazon track view holders tied to one fragment.
 * getViewType returns the gallery layout only for "Gallery" in any case and the default layout
 * otherwise, while createViewHolder ignores viewType and always makes an AmazonTrackViewHolder.
 */
package com.elmetec.ui.factory;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentalia.lpmsrecyclerview.factory.ViewHolderFactory;
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;
import com.app.amazonui.AmazonConstants;
import com.app.amazonui.holder.AmazonTrackViewHolder;

public class AmazonViewHolderFactory implements ViewHolderFactory {
    private Fragment fragment;

    public AmazonViewHolderFactory(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getViewType(String layout) {
        if ("Gallery".equalsIgnoreCase(layout)) {
            return AmazonConstants.galleryItemLayout;
        }
        return AmazonConstants.defaultItemLayout;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView, int viewType) {
        return new AmazonTrackViewHolder(fragment, itemView);
    }

}
