/*
 * Binds one titled section that hosts its own nested RecyclerView. The "Browse" and "Video" layout
 * types get a two-column grid capped at six items, plus a visible see-all button that opens the
 * index page with the full, uncapped playlist. Every other layout type scrolls horizontally over
 * all items, with the button hidden. A new PlaylistAdapter and a new layout manager are built on
 * every bind.
 */
package com.music.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.ui.StringIds;
import com.music.ui.ViewIds;
import com.music.ui.adapter.PlaylistAdapter;
import com.soltevex.elmetec.factory.ViewHolderFactory;
import com.k.state.MusicManager;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradio.bean.ElmeTecHeader;
import com.zentalia.lpmscalmradioui.page.FragElmeTecIndex;
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ElmeTecSectionHolder extends BaseViewHolder {
    private TextView headerTitle;
    private TextView moreButton;
    private RecyclerView recyclerView;

    private Fragment fragment;

    public ElmeTecSectionHolder(Fragment fragment, View view) {
        super(view);
        this.fragment = fragment;

        headerTitle = view.findViewById(ViewIds.sectionTitle);
        recyclerView = view.findViewById(ViewIds.sectionList);
        moreButton = view.findViewById(ViewIds.sectionMore);
    }

    @Override
    public void bind(LPPlayMusicList playMusicList, int bindPosition) {
        if (playMusicList == null) return;

        ElmeTecHeader header = (ElmeTecHeader) playMusicList.getHeader();
        if (header == null) return;

        headerTitle.setText(header.getHeadTitle());

        boolean showMoreButton = false;
        // Both comparisons ignore case, so "browse" or "VIDEO" also take the grid path.
        if ("Browse".equalsIgnoreCase(header.getLayoutType()) || "Video".equalsIgnoreCase(header.getLayoutType())) {
            showMoreButton = true;
        }

        // The section playlist becomes the single element of this list; for any layout type other
        // than "Reveal", the adapter counts and binds the entries of that first element.
        List<LPPlayMusicList> sectionItems = new ArrayList<>();

        // Example: a Browse section of 10 items shows the first 6, in three rows of two; with 6 or
        // fewer items the original playlist is passed as is.
        if (showMoreButton && playMusicList.getList() != null && playMusicList.getList().size() > 6) {
            LPPlayMusicList limitedList = new LPPlayMusicList();
            limitedList.setHeader(header);
            limitedList.setAccount(playMusicList.getAccount());
            // subList is a view backed by the original list, not a copy, so the capped list reads
            // through to the original entries.
            limitedList.setList(playMusicList.getList().subList(0, 6));

            sectionItems.add(limitedList);
        } else {
            sectionItems.add(playMusicList);
        }

        PlaylistAdapter adapter = new PlaylistAdapter(new ViewHolderFactory(this.fragment), header.getLayoutType());

        if (showMoreButton) {
            // Grid layout: 2 columns
            recyclerView.setLayoutManager(new GridLayoutManager(MusicManager.context, 2));
        } else {
            // Horizontal scrolling
            recyclerView.setLayoutManager(new LinearLayoutManager(MusicManager.context, LinearLayoutManager.HORIZONTAL, false));
        }

        adapter.setItems(sectionItems);
        recyclerView.setAdapter(adapter);

        if (showMoreButton) {
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setText(MusicManager.getStringRes(StringIds.seeAll));
            moreButton.setOnClickListener(v -> openIndex(playMusicList, v));
        } else {
            moreButton.setVisibility(View.GONE);
        }
    }

    private void openIndex(LPPlayMusicList sectionList, View view) {
        FragElmeTecIndex fragElmeTecIndex = new FragElmeTecIndex();
        fragElmeTecIndex.setPlaylist(sectionList);
        FragmentUtils.replaceFragment(this.fragment, fragElmeTecIndex, true);
    }
}
