/*
 * Shows a list's section title in a single row and hides the whole row when there is no title to
 * show.
 */
package com.zentalia.lpmstuneinui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;
import com.zentalia.lpmstuneinui.TuneInViewIds;

public class TuneInHeaderHolder extends BaseViewHolder {
    private View itemView;
    private TextView headerText;

    public TuneInHeaderHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        headerText = (TextView) itemView.findViewById(TuneInViewIds.headerTitle);
    }


    @Override
    public void bind(final LPPlayMusicList album, int position) {
        // The row is hidden when the album, its header or the header title is null or empty. The
        // else branch sets it VISIBLE again because a recycled row may have been hidden by an
        // earlier bind.
        if( album==null ||  album.getHeader()==null|| TextUtils.isEmpty(album.getHeader().getHeadTitle())){
            itemView.setVisibility(View.GONE);
        }else{
            itemView.setVisibility(View.VISIBLE);
            headerText.setText(album.getHeader().getHeadTitle());
        }
    }
}
