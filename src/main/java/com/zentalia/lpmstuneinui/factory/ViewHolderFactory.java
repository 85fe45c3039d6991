/*
 * Maps layout keys to view-type ints, and view-type ints to TuneIn view holders, for a recycler
 * adapter. getViewType turns a layout string into a type, and createViewHolder later builds the
 * matching holder from that type. The stored fragment goes to every holder except the header one.
 */
package com.zentalia.lpmstuneinui.factory;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;
import com.zentalia.lpmstuneinui.TuneInViewType;
import com.zentalia.lpmstuneinui.viewholder.TuneInDetailHolder;
import com.zentalia.lpmstuneinui.viewholder.TuneInHeaderHolder;
import com.zentalia.lpmstuneinui.viewholder.TuneInImageTrackHolder;
import com.zentalia.lpmstuneinui.viewholder.TuneInRevealHolder;
import com.zentalia.lpmstuneinui.viewholder.TuneInTrackHolder;

public class ViewHolderFactory implements com.zentalia.lpmsrecyclerview.factory.ViewHolderFactory {
    /**
     * Held for the factory's lifetime and passed to each holder that needs a fragment.
     */
    private Fragment fragment;

    public ViewHolderFactory(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder createViewHolder(View root, int viewType) {
        if (viewType == TuneInViewType.IMAGE_TRACK) {
            return new TuneInImageTrackHolder(fragment, root);
        } else if (viewType == TuneInViewType.HEADER) {
            return new TuneInHeaderHolder(root);
        } else if (viewType == TuneInViewType.GALLERY) {
            return new TuneInTrackHolder(fragment, root);
        } else if (viewType == TuneInViewType.DETAIL) {
            return new TuneInDetailHolder(fragment, root);
        } else if (viewType == TuneInViewType.MIXED) {
            return new TuneInRevealHolder(fragment, root);
        }
        // An unmatched type returns null; getViewType only ever yields one of the five types
        // checked above.
        return null;
    }

    @Override
    public int getViewType(String key) {
        // Keys compare case-insensitively, so "gallery" and "GALLERY" both give GALLERY, which
        // createViewHolder builds as a TuneInTrackHolder.
        if ("MixedView".equalsIgnoreCase(key)) {
            return TuneInViewType.MIXED;
        } else if ("Prompt".equalsIgnoreCase(key)) {
            return TuneInViewType.HEADER;
        } else if ("Gallery".equalsIgnoreCase(key)) {
            return TuneInViewType.GALLERY;
        } else if ("OnDemandTile".equalsIgnoreCase(key)) {
            return TuneInViewType.DETAIL;
        }
        // Any other key, including null, falls back to IMAGE_TRACK.
        return TuneInViewType.IMAGE_TRACK;
    }
}
