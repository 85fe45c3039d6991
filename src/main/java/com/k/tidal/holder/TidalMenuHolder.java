/*
 * Binds one menu entry, a title plus an optional icon, and on tap chooses which Tidal page
 * replaces the host fragment. bind does nothing when the list is missing, the position is past its
 * end, the host fragment is null or the item is null. The page is chosen from the item's image
 * resource, its my-music flag and its path, checked in that order.
 */
package com.k.tidal.holder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.res.ViewResourceIds;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.MusicListViewHolder;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.page.FragTidalAccount;
import com.zentalia.lpmstidalui.page.FragTidalIndex;
import com.zentalia.lpmstidalui.page.FragTidalMyMusic;

public class TidalMenuHolder extends MusicListViewHolder {
    private Fragment fragment;

    private View rootView;
    private ImageView iconView;
    private TextView titleView;

    public TidalMenuHolder(Fragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        iconView = itemView.findViewById(ViewResourceIds.indexItemCover);
        titleView = itemView.findViewById(ViewResourceIds.indexItemTitle);
        rootView = itemView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(LPPlayMusicList lpPlayMusicList, int position) {
        if (lpPlayMusicList == null || lpPlayMusicList.getList() == null || lpPlayMusicList.getList().size() <= position || fragment == null)
            return;
        final TidalPlayItem item = (TidalPlayItem) lpPlayMusicList.getList().get(position);
        if (item == null) return;
        titleView.setText(item.getTrackName());
        // A resource id of 0 means no icon, so the icon view is hidden rather than left showing a
        // recycled image.
        if (item.getImageRes() != 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(item.getImageRes());
        } else {
            iconView.setVisibility(View.GONE);
        }

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries without an icon open an index page with a clone of the item, so the new
                // page does not share this row's item object.
                if (item.getImageRes() == 0) {
                    FragTidalIndex tidalFrag = new FragTidalIndex();
                    tidalFrag.setPlayItem(item.clone());
                    FragmentUtils.replaceFragment(fragment, tidalFrag, true);
                } else if (item.isMyMusicItem()) {
                    FragTidalMyMusic myMusicFragment = new FragTidalMyMusic();
                    myMusicFragment.setPlayItem(item);
                    FragmentUtils.replaceFragment(fragment, myMusicFragment, true);
                } else {
                    // An icon entry with no path opens the account page; one with a path opens an
                    // index page, as in the icon-less case.
                    if (TextUtils.isEmpty(item.getPath())) {
                        FragmentUtils.replaceFragment(fragment, new FragTidalAccount(), true);
                    } else {
                        FragTidalIndex tidalFrag = new FragTidalIndex();
                        tidalFrag.setPlayItem(item.clone());
                        FragmentUtils.replaceFragment(fragment, tidalFrag, true);
                    }
                }
            }
        });
    }
}
