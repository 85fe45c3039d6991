package com.soltevex.browse.factory;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentalia.lpmsrecyclerview.factory.ViewHolderFactory;
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;
import com.k.res.LayoutResIds;
import com.k.ui.holder.RevealViewHolder;
import com.k.ui.holder.TrackViewHolder;

public class FragmentViewHolderFactory implements ViewHolderFactory
{
    private Fragment fragment;

    public FragmentViewHolderFactory(Fragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder createViewHolder(View mainView, int viewType)
    {
        // A RevealViewHolder is built on every call, even when one of the branches below returns a
        // different holder.
        RevealViewHolder holder = new RevealViewHolder(fragment, mainView);
        // Any view type other than the two known ids falls through to the RevealViewHolder made
        // above.
        if (viewType == LayoutResIds.INTACT_LAYOUT)
        {
            TrackViewHolder holderB = new TrackViewHolder(fragment, mainView);
            return holderB;
        }
        else if(viewType == LayoutResIds.DEFAULT_LAYOUT){
            RevealViewHolder holderB = new RevealViewHolder(fragment, mainView);
            return holderB;
        }
        return holder;
    }

    /**
     * Maps a layout type name to a view type id: only "Intact" (any case) gives INTACT_LAYOUT;
     * null or any other value gives DEFAULT_LAYOUT.
     */
    @Override
    public int getViewType(String mainLayoutType)
    {
        // 根据mainLayoutType 计算main view 的 layoutRes
        if ("Intact".equalsIgnoreCase(mainLayoutType))
        {
            return LayoutResIds.INTACT_LAYOUT;
        } else {
            return LayoutResIds.DEFAULT_LAYOUT;
        }
    }
}
