/*
 * Binds a section container made of a header row and a nested RecyclerView that renders the same
 * album. The header's flags decide whether the "more" text, the end arrow and the header tap are
 * active; both taps push a FragTuneInIndex built from the header's title and container navigation
 * URL. A layout of "Gallery" makes the nested list horizontal. A layout of "Locked" shows a lock
 * icon whose tap pushes a FragTuneInWeb. Each bind creates a new adapter and layout manager and
 * wraps the album in a one-element list.
 */
package com.zentalia.lpmstuneinui.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;
import com.zentalia.lpmstuneinui.adapter.TuneInListAdapter;
import com.zentalia.lpmstuneinui.factory.ViewHolderFactory;
import com.zentalia.lpmstuneinui.TuneInDrawableIds;
import com.zentalia.lpmstuneinui.TuneInViewIds;
import com.zentalia.lpmstuneinui.page.FragTuneInIndex;
import com.zentalia.lpmstuneinui.page.FragTuneInWeb;
import com.k.util.UiUtils;
import com.soltevex.tunein.TuneInManager;
import com.k.state.MusicManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 子列表容器
 * */
public class TuneInRevealHolder extends BaseViewHolder {

    private Fragment fragment;
    private RelativeLayout headerLayout;
    private TextView titleText;
    private TextView moreText;
    private ImageView lockIcon;
    private RecyclerView recyclerView;

    public TuneInRevealHolder(Fragment global, View itemView) {
        super(itemView);
        Log.i("RevealViewHolder", "create");
        this.fragment = global;
        headerLayout = (RelativeLayout) itemView.findViewById(TuneInViewIds.revealHeader);
        titleText = (TextView) itemView.findViewById(TuneInViewIds.revealTitle);
        moreText = (TextView) itemView.findViewById(TuneInViewIds.revealMore);
        lockIcon = (ImageView) itemView.findViewById(TuneInViewIds.revealLock);
        recyclerView = itemView.findViewById(TuneInViewIds.revealList);
    }

    @Override
    public void bind(final LPPlayMusicList album, int position) {
        if (album == null) {
            return;
        }
        final TuneInHeader header = (TuneInHeader) album.getHeader();
        // The header is used without a null check, so an album bound here must carry a
        // TuneInHeader.
        titleText.setText(header.getHeadTitle());
        // When "more" is hidden, the arrow drawable is removed and the header click listener is
        // cleared on this bind.
        if (header.isHideMore()) {
            moreText.setVisibility(View.GONE);
            headerLayout.setOnClickListener(null);
            titleText.setCompoundDrawables(null, null, null, null);
        } else {
            // Gallery sections and headers flagged with hideFooterMore lose only the "more" text;
            // the arrow and the header tap below stay active.
            if ("Gallery".equalsIgnoreCase(header.getLayout()) || header.isHideFooterMore()) {
                moreText.setVisibility(View.GONE);
            } else {
                moreText.setVisibility(View.VISIBLE);
                moreText.setText(header.getContainerNavigationTitle());
                // Opens the section's full list: a FragTuneInIndex with the head title and
                // container navigation URL, added on top of the hosting fragment.
                moreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragTuneInIndex fragment = new FragTuneInIndex();
                        fragment.setUrlAndTitle(header.getHeadTitle(), header.getContainerNavigationUrl());
                        FragmentUtils.addFragment(TuneInRevealHolder.this.fragment, fragment, true);
                    }
                });
            }

            // The arrow is placed at the end of the title to mark the header row as tappable.
            Drawable moreIcon = ContextCompat.getDrawable(MusicManager.context, TuneInDrawableIds.moreArrow);
            titleText.setCompoundDrawables(null, null, UiUtils.mutateDrawable(moreIcon), null);
            // Performs the same navigation as the "more" text, so the whole header row works as a
            // link.
            headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragTuneInIndex fragment = new FragTuneInIndex();
                    fragment.setUrlAndTitle(header.getHeadTitle(), header.getContainerNavigationUrl());
                    FragmentUtils.addFragment(TuneInRevealHolder.this.fragment, fragment, true);
                }
            });
        }

        // Reset to hidden on every bind, so only a "Locked" section on this bind shows it.
        lockIcon.setVisibility(View.GONE);
        boolean isHorizontal = false;
        if ("Gallery".equalsIgnoreCase(header.getLayout())) {
            isHorizontal = true;
        } else if ("Locked".equalsIgnoreCase(header.getLayout())) {
            // The lock icon is hidden above and shown again only for "Locked" sections.
            lockIcon.setVisibility(View.VISIBLE);
            lockIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragTuneInWeb fragment = new FragTuneInWeb();
                    FragmentUtils.addFragment(TuneInRevealHolder.this.fragment, fragment, true);
                }
            });
        }
        // The header row stays visible if the lock icon is shown, "more" is allowed, or the title
        // is non-empty. Example: hideMore true, layout "Gallery" and an empty title hides it.
        if (lockIcon.getVisibility() == View.VISIBLE || !header.isHideMore() || !TextUtils.isEmpty(titleText.getText())) {
            headerLayout.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setVisibility(View.GONE);
        }

        // The nested adapter gets a ViewHolderFactory for the same fragment, so nested rows
        // navigate from the same host.
        TuneInListAdapter mAdapter = new TuneInListAdapter(new ViewHolderFactory(fragment));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(TuneInManager.getInstance().getContext());
        // Only "Gallery" gives a horizontal list; every other layout is vertical.
        mLayoutManager.setOrientation(isHorizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // The whole album is passed as one element, so the nested adapter renders this album's
        // items.
        List<LPPlayMusicList> lists = new ArrayList<>();
        lists.add(album);
        mAdapter.setData(lists, false);
        recyclerView.setAdapter(mAdapter);
    }
}
