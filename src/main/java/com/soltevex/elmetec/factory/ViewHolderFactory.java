/*
 * Turns section type names into view-type ints and view-type ints into holder instances for a
 * recycler list. Each holder receives the fragment passed to the constructor.
 */
package com.soltevex.elmetec.factory;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;
import com.music.ui.ViewTypes;
import com.music.ui.holder.ElmeTecCoverHolder;
import com.music.ui.holder.ElmeTecItemHolder;
import com.music.ui.holder.ElmeTecSectionHolder;
import com.music.ui.holder.ElmeTecVideoHolder;

public class ViewHolderFactory implements com.zentalia.lpmsrecyclerview.factory.ViewHolderFactory {
    private Fragment fragment;

    public ViewHolderFactory(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        // Any view type not matched by the first three checks gets a section holder.
        if (viewType == ViewTypes.typeCover) {
            return new ElmeTecCoverHolder(fragment, view);
        } else if (viewType == ViewTypes.typeItem) {
            return new ElmeTecItemHolder(fragment, view);
        } else if (viewType == ViewTypes.typeVideo) {
            return new ElmeTecVideoHolder(fragment, view);
        } else {
            return new ElmeTecSectionHolder(fragment, view);
        }
    }

    @Override
    public int getViewType(String viewType) {
        // Matching ignores case; "Recent" and "Channel" share the cover type, and any other name,
        // including null, maps to the section type.
        if ("Browse".equalsIgnoreCase(viewType)) {
            return ViewTypes.typeItem;
        } else if ("Video".equalsIgnoreCase(viewType)) {
            return ViewTypes.typeVideo;
        } else if ("Recent".equalsIgnoreCase(viewType) || "Channel".equalsIgnoreCase(viewType)) {
            return ViewTypes.typeCover;
        } else {
            return ViewTypes.typeSection;
        }
    }
}
